/*
 * Builds a title bar by inflating a fixed layout into this RelativeLayout on a white background,
 * keeping the back, title and right views found in it. A tap on the back view calls onBackPressed
 * when the construction context is an Activity. The icon setters and the resource-id title setters
 * skip a view the layout lacks.
 */
package com.android.elsavia.framework.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.elsavia.framework.R;
import ui.ViewUtils;
public class TitleLayout extends RelativeLayout {

    public final ImageView ivBack;
    public final ImageView ivRight;
    public final TextView tvTitle;

    public TitleLayout(Context context) {
        this(context, null);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TitleLayout(final Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.elsavia_framework_layout_defaylt_title, this, true);
        setBackgroundColor(getResources().getColor(R.color.color_white));
        // findViewById returns null when the inflated layout has no view with that id, and the
        // null checks below allow for that.
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        ivRight = findViewById(R.id.iv_right);
        ViewUtils.setOnClickListener(ivBack, view -> {
            // A context wrapped around an activity, such as a ContextThemeWrapper, fails this
            // check, so the back tap then does nothing.
            if (context instanceof Activity) {
                ((Activity) (context)).onBackPressed();
            }
        });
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

    /**
     * 设置返回键Drawable
     *
     * @param drawable
     */
    public void setBackDrawable(Drawable drawable) {
        if (ivBack != null) ivBack.setImageDrawable(drawable);
    }

    /**
     * 设置返回键
     *
     * @param id
     */
    public void setBackResource(int id) {
        if (ivBack != null) ivBack.setImageResource(id);
    }

    /**
     * 设置标题
     *
     * @param content
     */
    public void setTitle(CharSequence content) {
        ViewUtils.setText(tvTitle, content);
    }

    /**
     * 设置标题
     *
     * @param id
     */
    public void setTitle(int id) {
        // setText(int) looks the id up as a string resource, so an id that names no string throws
        // Resources.NotFoundException.
        if (tvTitle != null) tvTitle.setText(id);
    }

    /**
     * 设置标题颜色
     *
     * @param color
     */
    public void setTitleColor(int color) {
        if (tvTitle != null) tvTitle.setTextColor(color);
    }
}
