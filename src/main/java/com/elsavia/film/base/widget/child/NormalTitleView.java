/*
 * Builds a title bar in code from styled attributes. It shows a back icon on the left, an optional
 * right icon, a centred title and an optional bottom divider. The back icon calls onBackPressed
 * when the context is an Activity. Attributes are read once and recycled before any child view is
 * created, and the setters let callers change the icons, title text and colour afterwards.
 */
package com.elsavia.film.base.widget.child;

import app.util.ResourceUtils2;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsavia.film.base.R;

import ui.DensityUtils;
import ui.ViewUtils;

public class NormalTitleView extends RelativeLayout {
    public final ImageView ivBack;
    public final ImageView ivRight;
    public final TextView tvTitle;

    public NormalTitleView(Context context) {
        this(context, null);
    }

    public NormalTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NormalTitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.ElsaviaNormalTitleView);
        Drawable iconLeft =
                typedArray.getDrawable(R.styleable.ElsaviaNormalTitleView_leftBackIconSrc);
        Drawable iconRight =
                typedArray.getDrawable(R.styleable.ElsaviaNormalTitleView_rightIcon);
        String textTitle =
                typedArray.getString(R.styleable.ElsaviaNormalTitleView_titleTextName);
        int textTitleColor = typedArray
                .getColor(R.styleable.ElsaviaNormalTitleView_titleTextColor,
                        ResourceUtils2.getColor2(R.color.colorLightTextLevel1));
        // The 17sp default is converted to pixels here and later applied with COMPLEX_UNIT_PX, so
        // the size is not scaled twice.
        float textTitleSize = typedArray
                .getDimension(R.styleable.ElsaviaNormalTitleView_titleTextSize,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17,
                                context.getResources().getDisplayMetrics()));
        // -1 marks the divider colour as absent; because -1 is also opaque white in ARGB, that
        // colour yields no divider either.
        int lineColor = typedArray.getColor(R.styleable.ElsaviaNormalTitleView_dividerLineColor, -1);
        typedArray.recycle();

        // Each view is created before its setter runs, because the setters skip their work while
        // the field is null.
        ivBack = new ImageView(context);
        if (iconLeft != null) {
            setBackDrawable(iconLeft);
        } else {
            setBackResource(R.drawable.film_base_icon_back_left_dark_vector);
        }
        // A 56dp-wide, full-height touch target, with 16dp of padding on each side around the
        // icon.
        LayoutParams layoutParams =
                new LayoutParams(DensityUtils.dp2px(56), LayoutParams.MATCH_PARENT);
        ivBack.setPadding(DensityUtils.dp2px(16), 0, DensityUtils.dp2px(16), 0);
        addView(ivBack, layoutParams);
        ViewUtils.setOnClickListener(ivBack, v -> {
            onBackClicked(context, v);
        });

        // Always created but added to the layout only when rightIcon is set, so a later setIvRight
        // call on a bar without that attribute changes a view that is not shown.
        ivRight = new ImageView(context);
        if (iconRight != null) {
            setIvRight(iconRight);
            LayoutParams layoutParamsRight =
                    new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            layoutParamsRight.rightMargin = DensityUtils.dp2px(16);
            layoutParamsRight.addRule(ALIGN_PARENT_RIGHT);
            addView(ivRight, layoutParamsRight);
        }

        // Added after the icons and centred in the parent, so the title stays centred whatever
        // icons are present.
        tvTitle = new TextView(context);
        setTitle(textTitle);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textTitleSize);
        setTitleColor(textTitleColor);
        tvTitle.setGravity(Gravity.CENTER);
        LayoutParams layoutParamsTitle =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParamsTitle.addRule(CENTER_IN_PARENT);
        addView(tvTitle, layoutParamsTitle);

        if (lineColor != -1) {
            View vDivider = new View(context);
            vDivider.setBackgroundColor(lineColor);
            LayoutParams lineParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT, DensityUtils.dp2px(0.5f));
            lineParams.addRule(ALIGN_PARENT_BOTTOM);
            addView(vDivider, lineParams);
        }
    }

    /**
     * Does nothing when the context is not an Activity itself, for example when it is a
     * ContextWrapper around one.
     */
    public static void onBackClicked(final Context context, final View view) {
        if (context instanceof Activity)
            ((Activity) context).onBackPressed();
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

    public void setBackDrawable(final Drawable icon) {
        if (this.ivBack != null) ivBack.setImageDrawable(icon);
    }

    public void setBackResource(final int iconId) {
        if (this.ivBack != null) ivBack.setImageResource(iconId);
    }

    public void setIvRight(final Drawable icon) {
        if (this.ivRight != null) ivRight.setImageDrawable(icon);
    }

    public void setTitle(final CharSequence title) {
        ViewUtils.setText(this.tvTitle, title);
    }

    /**
     * Resolves the string through ResourceUtils2 rather than tvTitle.setText(int).
     */
    public void setTitle(final int titleId) {
        if (this.tvTitle != null) tvTitle.setText(ResourceUtils2.getString2(titleId));
    }

    public void setTitleColor(final int color) {
        if (this.tvTitle != null) tvTitle.setTextColor(color);
    }
}
