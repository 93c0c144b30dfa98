/*
 * Draws a scan viewfinder over a preview. onSizeChanged computes a centred square whose side is
 * FRAME_SHARE of the shorter view side. onDraw paints four translucent black strips around it,
 * then strokes its outline in white.
 */
package com.elsavia.qrcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drawn over the camera preview: dims everything but a centred square, where the code is to be
 * held, and outlines that square.
 */
public class ViewfinderView extends View {
    public static final float FRAME_SHARE = 0.7f;

    public final Paint maskPaint = new Paint();
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Rect frame = new Rect();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 0x99 is 153 of 255, about 60% opaque black.
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        // 4 dp converted to pixels for the screen's density.
        framePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Example: 1080x1920 gives side 756 and the frame (162, 582) to (918, 1338).
        int side = (int) (Math.min(w, h) * FRAME_SHARE);
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // The top and bottom strips span the full width, and the side strips cover only the
        // square's rows, so no area is painted twice and the dimming stays even.
        canvas.drawRect(0, 0, w, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, w, h, maskPaint);
        canvas.drawRect(frame, framePaint);
    }
}
