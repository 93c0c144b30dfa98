package com.elsavia.film.transformers.loadanim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A connecting indicator: a rim circle with a bar arc that spins from startAnim until
 * setIsShow(false).
 */
public class LoadingAnimLayout extends FrameLayout {
    private static final int DEGREES_PER_FRAME = 12;
    private static final float BAR_SWEEP = 90;

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean show;
    private float angle;

    public LoadingAnimLayout(Context context) {
        this(context, null);
    }

    public LoadingAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float stroke = 3 * getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(stroke);
        rimPaint.setColor(Color.LTGRAY);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(stroke);
        barPaint.setColor(Color.BLUE);
    }

    public void setProgressWheelBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    public void setProgressWheelRimColor(int color) {
        rimPaint.setColor(color);
        invalidate();
    }

    public void startAnim() {
        show = true;
        invalidate();
    }

    public void setIsShow(boolean show) {
        this.show = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!show) {
            return;
        }
        float inset = rimPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        canvas.drawArc(bounds, angle, BAR_SWEEP, false, barPaint);
        angle = (angle + DEGREES_PER_FRAME) % 360;
        postInvalidateOnAnimation();
    }
}
