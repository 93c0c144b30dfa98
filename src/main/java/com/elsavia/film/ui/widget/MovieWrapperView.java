/*
 * Frame layout that keeps the width its parent allows and forces the height to nine sixteenths of
 * that width.
 */
package com.elsavia.film.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 强制把宽高设置成16:9
 */
public class MovieWrapperView extends FrameLayout {
    public MovieWrapperView(Context context) {
        super(context);
    }

    public MovieWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MovieWrapperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // The first measure yields the width, and the second fixes both sizes exactly for the
        // children. The width is divided by 16 before multiplying, so 1080 gives 67 * 9 = 603, not
        // 607.
        int height = (width / 16) * 9;
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
