/*
 * Looks up colors and strings from the current activity's resources, or the application's when no
 * activity is current, and returns a neutral fallback when a resource is missing. isLightColor
 * classifies a color as light or dark by its weighted gray level.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import com.android.elsavia.framework.ElsaviaFramework;

public class ResourceUtils2 {
    public static int getColor2(int res) {
        try {
            return getResources2().getColor(res);
        } catch (Resources.NotFoundException e) {
            Logger.error(e);
            // A missing color id gives fully transparent black after the error is logged.
            return Color.parseColor("#00000000");
        }
    }

    public static Resources getResources2() {
        ElsaviaFramework framework = ElsaviaFramework.getInstance();
        Context context = framework.getCurrentActivity();
        // Prefers the activity's Resources so activity-level configuration applies; otherwise uses
        // the application's.
        if (context != null) return context.getResources();

        return framework.getApplication().getResources();
    }

    public static String getString2(int res) {
        try {
            return getResources2().getString(res);
        } catch (Resources.NotFoundException e) {
            Logger.error(e);
            // A missing string id gives an empty string after the error is logged.
            return "";
        }
    }

    public static String getStringWithArg(int res, Object arg) {
        try {
            return getResources2().getString(res, arg);
        } catch (Resources.NotFoundException e) {
            Logger.error(e);
            return "";
        }
    }

    public static String getStringWithArgs(int res, Object... args) {
        try {
            // The varargs array is passed through as the format arguments.
            return getResources2().getString(res, args);
        } catch (Resources.NotFoundException e) {
            Logger.error(e);
            return "";
        }
    }

    public static boolean isLightColor(int color) {
        // 灰度 = 0.299r(red) + 0.587g(green) + 0.114b(blue)
        // 灰度值>0.5为亮，否则为暗
        double gray =
                (0.299 * Color.red(color)
                        + 0.587 * Color.green(color)
                        + 0.114 * Color.blue(color)) / 255;
        // Alpha is ignored. White gives gray 1.0 and returns true; an equal channel value of 128
        // gives about 0.502, light, while 127 gives about 0.498, dark.
        if (1.0 - gray < 0.5) {
            return true; // 亮色
        } else {
            return false; // 暗色
        }
    }
}
