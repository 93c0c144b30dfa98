/*
 * Deprecated title bar that inflates a fixed layout holding a back icon, a title and a right icon
 * on a white background. A click on the back icon asks an activity context to handle back; any
 * other context ignores it. The setters check the looked-up views before use.
 */
package com.elsavia.film.base.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import com.elsavia.film.R;

import ui.ViewUtils;
@Deprecated
public class TitleLayout extends RelativeLayout {
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final ImageView ivRight;

    public TitleLayout(Context context) {
        this(context, null);
    }

    public TitleLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TitleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // attachToRoot is true, so the layout's children are added straight into this
        // RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.elsavia_framework_layout_defaylt_title, this, true);
        setBackgroundColor(getResources().getColor(R.color.color_white));
        // findViewById gives null when the layout lacks an id, which is why the setters check each
        // view.
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        ivRight = findViewById(R.id.iv_right);
        // The listener uses the constructor's context, not the view's current one.
        ViewUtils.setClickListener(ivBack, v -> onBackClicked(context, v));
    }

    public static void onBackClicked(Context context, View view) {
        // A context that is not an Activity, such as a wrapper around one, makes the click do
        // nothing.
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }

    public ImageView getIvBack() {
        return ivBack;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public void setTitle(int resId) {
        if (tvTitle != null) {
            tvTitle.setText(resId);
        }
    }

    /**
     * Goes through ViewUtils.setText rather than checking for null here.
     */
    public void setTitle(CharSequence text){
        ViewUtils.setText(tvTitle, text);
    }

    /**
     * Takes a colour value, not a colour resource id.
     */
    public void setTitleColor(@ColorInt int color) {
        if (tvTitle != null) {
            tvTitle.setTextColor(color);
        }
    }

    public void setBackDrawable(Drawable drawable) {
        if (ivBack != null) {
            ivBack.setImageDrawable(drawable);
        }
    }

    public void setBackResource(@DrawableRes int resId) {
        if (ivBack != null) {
            ivBack.setImageResource(resId);
        }
    }
}
