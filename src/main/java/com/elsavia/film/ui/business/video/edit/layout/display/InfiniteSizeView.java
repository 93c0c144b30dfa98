package com.elsavia.film.ui.business.video.edit.layout.display;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class InfiniteSizeView extends RelativeLayout {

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
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        //自定义布局方式
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int width = childView.getMeasuredWidth();
            int height = childView.getMeasuredHeight();

            //计算组件位于父布局的位置
            int top = b - t - height;
            // This centres each child horizontally, with any overflow split evenly. For example, a
            // 1080 px view and a 1500 px child give left = -210. top = b - t - height puts the child's
            // bottom edge at the view's bottom.
            int left = (r - l - width) / 2;

            //组件位置布局
            childView.layout(left, top, left + width, top + height);
        }
    }
}
