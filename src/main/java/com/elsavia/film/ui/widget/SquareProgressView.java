/*
 * Keeps progress as a 0 to 100 percentage plus a set of style flags; every setter stores its value
 * and invalidates. onDraw rebuilds the edge path from the current size each time, so setters may
 * be called in any order, even before layout. The stroke covers the part of the edge's length that
 * matches the percentage.
 */
package com.elsavia.film.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import app.common.TextStyle;

/**
 * Draws a progress stroke clockwise along the edge of its bounds, with the percentage in the
 * middle when asked.
 */
public class SquareProgressView extends View {
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path edgePath = new Path();
    private final Path progressPath = new Path();
    private double progress;
    private float strokeWidth;
    private boolean outline;
    private boolean showProgress;
    private boolean roundedCorners;
    private float cornerRadius;
    private TextStyle percentStyle = new TextStyle(Paint.Align.CENTER, 40f, false);

    public SquareProgressView(Context context) {
        this(context, null);
    }

    public SquareProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStyle(Paint.Style.STROKE);
        setWidthInDp(1);
        setColor(Color.WHITE);
    }

    public void setProgress(double progress) {
        // Clamps the value, so 120 draws a full edge and -5 draws an empty one.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setColor(int color) {
        progressPaint.setColor(color);
        outlinePaint.setColor(color);
        // Alpha is set after the colour because setColor also replaces the alpha. The outline is
        // the same colour at alpha 0x40 out of 0xFF.
        outlinePaint.setAlpha(0x40);
        invalidate();
    }

    public void setWidthInDp(int widthDp) {
        // Density converts dp to pixels, so 2dp at density 3 gives a 6px stroke.
        strokeWidth = widthDp * getResources().getDisplayMetrics().density;
        progressPaint.setStrokeWidth(strokeWidth);
        outlinePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public void setOutline(boolean outline) {
        this.outline = outline;
        invalidate();
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        invalidate();
    }

    public void setRoundedCorners(boolean roundedCorners, float radius) {
        this.roundedCorners = roundedCorners;
        // The radius is stored converted even when roundedCorners is false, in which case onDraw
        // uses 0 instead.
        this.cornerRadius = radius * getResources().getDisplayMetrics().density;
        invalidate();
    }

    public void setPercentStyle(TextStyle percentStyle) {
        this.percentStyle = percentStyle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = strokeWidth / 2f;
        // Insets by half the stroke so the stroke, which is centred on the path, stays inside the
        // view.
        RectF bounds = new RectF(half, half, getWidth() - half, getHeight() - half);
        float radius = roundedCorners ? cornerRadius : 0f;
        edgePath.reset();
        edgePath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        if (outline) {
            canvas.drawPath(edgePath, outlinePaint);
        }
        PathMeasure measure = new PathMeasure(edgePath, true);
        progressPath.reset();
        // The segment runs from the path's start to the given share of its length. In a 100px
        // square with a 2px stroke the edge is 392 long, so 25 draws 98 pixels, which is one side.
        measure.getSegment(0, (float) (measure.getLength() * progress / 100.0), progressPath, true);
        canvas.drawPath(progressPath, progressPaint);
        if (showProgress) {
            textPaint.setColor(percentStyle.getColor());
            textPaint.setTextSize(percentStyle.getSize());
            textPaint.setTextAlign(percentStyle.getAlign() != null ? percentStyle.getAlign() : Paint.Align.CENTER);
            textPaint.setTypeface(percentStyle.isBold() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // Shifts the baseline by half of ascent plus descent so the glyphs sit vertically
            // centred.
            float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
            // The cast drops the fraction, so 99.7 shows as 99 plus the suffix. x is the view's
            // centre, which centres the text only with CENTER alignment.
            canvas.drawText((int) progress + percentStyle.getSuffix(), getWidth() / 2f, baseline, textPaint);
        }
    }
}
