/*
 * Lays out each child at its measured size, flush with the bottom and centred horizontally. Before
 * that, children are measured with UNSPECIFIED specs so the offered size does not cap them, while
 * this view still reports exactly the width and height its parent offered. onMeasure produces the
 * measured child sizes that onLayout then reads.
 */
package com.elsavia.film.ui.business.video.edit.subtitle.display;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import common.lib.core.base.log.LogUtil;

/**
 * 不设定child view的 最大宽度，高度。
 * 将child view 高度居于view的底部
 */
public class InfiniteSizeView extends RelativeLayout {
    public static final String TAG = InfiniteSizeView.class.getSimpleName();

    public InfiniteSizeView(Context context) {
        super(context);
    }

    public InfiniteSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InfiniteSizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        LogUtil.d(TAG, "onLayout->changed=" + changed + ",l=" + left + ",t=" + top + ",r=" + right + ",b=" + bottom);
        int childrenCount = getChildCount();
        for (int i = 0; i < childrenCount; i++) {
            View childView = getChildAt(i);
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            LogUtil.d(TAG, "onLayout->child=" + childView + ",childWidth=" + childWidth + ",childHeight=" + childHeight);
            // The child's top is the view's height minus the child's height, in the view's own
            // coordinates. For example, top 0, bottom 600 and a child 100 high give childTop 500,
            // which sits the child on the bottom edge.
            int childTop = bottom - top - childHeight;
            // Centres horizontally: a 1080-wide view and a 400-wide child give (1080 - 400) / 2 =
            // 340. A child wider than the view gets a negative left and overhangs both sides
            // equally.
            int childLeft = (right - left - childWidth) / 2;
            childView.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //计算出所有的childView的宽和高
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Each spec keeps its size but switches to UNSPECIFIED, so RelativeLayout measures the
        // children without an AT_MOST or EXACTLY limit.
        int heightSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.UNSPECIFIED);
        int widthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.UNSPECIFIED);
        LogUtil.i(TAG, "onMeasure->widthSize=" + widthSize + ",heightSize=" + heightSize);
        super.onMeasure(widthSpec, heightSpec);
        // Replaces whatever size super.onMeasure derived from the children, so this view always
        // takes the incoming sizes, whatever their mode.
        setMeasuredDimension(widthSize, heightSize);
    }
}
