/*
 * Each onDraw draws a full rim and a 90 degree bar arc over it. While spinning is set, it then
 * advances the arc's start and requests the next animation frame. So spin starts a self-sustaining
 * redraw loop, and stopSpinning ends it after the current frame.
 */
package com.elsavia.film.transformers.loadanim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A spinning wait indicator: a full rim circle with a bar arc turning over it.
 */
public class ProgressWheel extends View {
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float angle;
    private boolean spinning;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both strokes are 3dp wide, which at density 2 is 6px.
        float width = 3 * getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[]{rimPaint, barPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(width);
        }
        rimPaint.setColor(Color.LTGRAY);
        barPaint.setColor(Color.BLUE);
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    public void setRimColor(int color) {
        rimPaint.setColor(color);
        invalidate();
    }

    public void spin() {
        spinning = true;
        invalidate();
    }

    public void stopSpinning() {
        spinning = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets by the full stroke width so the stroke, which is centred on the arc, stays inside
        // the view. A 100px view with a 6px stroke draws from 6 to 94.
        float inset = barPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        canvas.drawArc(bounds, angle, 90, false, barPaint);
        if (spinning) {
            // Steps 8 degrees per frame and wraps at 360, so 356 becomes 4.
            angle = (angle + 8) % 360;
            postInvalidateOnAnimation();
        }
    }
}
