/*
 * Image view that clips its drawing to a rounded rectangle, rebuilding the path from the current
 * size on each draw and drawing with anti-aliasing and bitmap filtering.
 */
package com.elsavia.film.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import ui.DensityUtils;

public class CircleImageView extends AppCompatImageView {

    private Path roundPath = new Path();

    private static final float twoDp  = DensityUtils.dp2px(2f);
    /**
     * Static, so one array is shared by every instance; the first four values are the top corners'
     * x and y radii, the last four the bottom corners'.
     */
    private static final float[] RADII = {
            twoDp, twoDp,
            twoDp, twoDp,
            0, 0,
            0, 0
    };

    private RectF rectF;
    private PaintFlagsDrawFilter paintFlagsDrawFilter;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPath();
    }

    private void initPath() {
        for (int i = 0; i <RADII.length ; i++) {
            // Overwrites all eight radii with 4 dp on each construction, so every corner is
            // rounded by 4 dp whatever the initializer set.
            RADII[i] = DensityUtils.dp2px(4f);
        }
        paintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas) {
        roundPath.reset();
        // rectF is set by onSizeChanged to the view's full bounds.
        roundPath.addRoundRect(rectF, RADII, Path.Direction.CW);
        canvas.setDrawFilter(paintFlagsDrawFilter);
        // Saving before the clip and restoring after keeps the clip from reaching drawing outside
        // this view's content.
        canvas.save();
        canvas.clipPath(roundPath);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rectF = new RectF(0,0,w,h);
    }
}
