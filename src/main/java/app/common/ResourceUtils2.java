/*
 * Looks up strings, colors and drawables through the application context kept by BaseApp.
 */
package app.common;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.elsavia.film.BaseApp;
import com.elsavia.film.R;

/**
 *一些资源获取的方法
 */
@Deprecated
public class ResourceUtils2 {

    /**
     * colorPrimary
     */
    public static int colorPrimary = getColor3(R.color.colorPrimary);
    /**
     * These colors are read once, when the class is first loaded, so BaseApp's context must
     * already exist at first use of any member.
     */
    public static int colorSecondary = getColor3(R.color.color_9597ff);
    public static int colorAccent = getColor3(R.color.colorAccent);

    /**
     * Same result as getString3.
     */
    public static String getString(@StringRes int resId) {
        return getString3(resId);
    }

    public static String getString3(@StringRes int resId) {
        BaseApp.getInstance();
        return BaseApp.getContext().getResources().getString(resId);
    }

    public static int getColor3(@ColorRes int resId) {
        BaseApp.getInstance();
        return BaseApp.getContext().getResources().getColor(resId);
    }

    public static Drawable getDrawable2(int resId) {
        BaseApp.getInstance();
        return BaseApp.getContext().getResources().getDrawable(resId);
    }
}
