/*
 * A RelativeLayout that measures its children with no size limit and then takes exactly the size
 * its parent offered. Each child is placed centered horizontally with its bottom edge on the
 * view's bottom, so a child larger than the view extends past its left, right and top edges.
 */
package com.elsavia.film.ui.business.films.edit.layout.display;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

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
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // UNSPECIFIED lets children measure as large as they need, ignoring the offered width and
        // height.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED);
        super.onMeasure(childWidthSpec, childHeightSpec);
        // The view's own size is the offered size whatever its children measured, so oversized
        // children do not enlarge it.
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            // Left and top can be negative: in a view 100 wide and 80 tall, a child 160 by 120
            // gets left (100-160)/2 = -30 and top 80-120 = -40.
            int left = (r - l - childWidth) / 2;
            int top = b - t - childHeight;
            childView.layout(left, top, left + childWidth, top + childHeight);
        }
    }

}
