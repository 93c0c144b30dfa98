/*
 * Draws a read-only time scale from a shared RulerData, which converts between milliseconds and
 * pixels and supplies the playhead time and the duration. setRulerData must come first. Position
 * changes only redraw, while scale changes may move one zoom step and reset the tick interval.
 * Each draw labels even ticks and puts dots on odd ones.
 */
package com.elsavia.film.ui.business.films.edit.layout.preview.ruler.time;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.TimeUnit;

import ui.DensityUtils;
import app.media2.MediaFileUtils;
import ruler.RulerChildView;
import ruler.RulerData;

/**
 * Time ruler view.
 *
 * The view itself does not scroll:
 * 1. The ruler view stays fixed
 * 2. The playhead is fixed at the horizontal center
 * 3. The first visible tick is located from the current time of the ruler data
 * 4. Ticks are drawn at the zoom interval until the view width or the duration is reached
 */
public class TimeRulerView extends View implements RulerChildView {
    public static String TAG = TimeRulerView.class.getSimpleName();
    /**
     * Tick step in seconds for each zoom index; onScaleChanged multiplies it by 1000 to get
     * tickInterval, so index 0 gives 50 ms ticks and index 9 gives 10 s ticks.
     */
    public static final double[] ZOOM_LEVELS = {
            1 / 20d,
            1 / 12d,
            1 / 6d,
            1 / 4d,
            1 / 2d,
            1,
            3 / 2d,
            5 / 2d,
            5,
            10};

    public static double getZoomStep(int zoomLevel) {
        if ((zoomLevel < 0) || (zoomLevel >= ZOOM_LEVELS.length)) {
            return 1;
        } else {
            return ZOOM_LEVELS[zoomLevel];
        }
    }

    public static final int MAX_TICK_SPACING = RulerData.TICK_SPACING;

    public boolean showHours = false;
    public RulerData rulerData;

    public float tickInterval = 1000;
    public int zoomLevel = 6;

    public final Paint paint = new Paint();

    public TimeRulerView(Context context) {
        this(context, null);
    }

    public TimeRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TimeRulerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        paint.setColor(0xFF8E8E8F);
        paint.setStrokeWidth(DensityUtils.dp2px(1));
        paint.setTextSize(DensityUtils.sp2px(10));
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void setRulerData(RulerData rulerData) {
        // Only the first assignment redraws here; later replacements wait for onPositionChanged or
        // onScaleChanged to redraw.
        boolean isFirstRulerData = (this.rulerData == null);
        this.showHours = rulerData.getDuration() >= TimeUnit.HOURS.toMillis(1);
        this.rulerData = rulerData;
        if (isFirstRulerData) {
            invalidate();
        }
    }

    @Override
    public void onPositionChanged() {
        invalidate();
    }

    @Override
    public void onScaleChanged() {
        if (rulerData == null) {
            return;
        }
        float interval = rulerData.timeToPx(tickInterval);
        // Moves at most one level per call. Spacing at or below half the maximum picks the next
        // coarser step, and spacing above the maximum picks the next finer one, so a large zoom
        // settles over several calls.
        if ((interval <= (MAX_TICK_SPACING / 2f)) && (zoomLevel < ZOOM_LEVELS.length - 1)) {
            zoomLevel++;
        }
        if ((interval > MAX_TICK_SPACING) && (zoomLevel > 0)) {
            zoomLevel--;
        }
        tickInterval = (float) (getZoomStep(zoomLevel) * 1000);
        invalidate();
    }

    public final String formatTickLabel(int tickIndex, float tickTime, double zoomStep) {
        long time = (long) tickTime;
        long millis = time % 1000L;

        // For sub-second steps, round(1/zoomStep) ticks make one second (a step of 1/12 gives 12).
        // Such an index is labelled as a whole time even when float drift truncated its time to
        // 999 ms.
        boolean isInteger = (zoomStep < 1) && (tickIndex % (int) Math.round(1d / zoomStep) == 0);
        if ((millis == 0L) || isInteger) {
            return MediaFileUtils.formatTime(time, showHours);
        } else {
            // Other ticks print a frame number at 30 fps, so 500 ms gives 15f.
            double frame = (double) millis * 30 / 1000;
            return ((int) Math.round(frame)) + "f";
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Don't allow user interaction here.
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rulerData == null) {
            return;
        }

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float rulerPlayheadX = (float) width / 2;
        float rulerY = (float) height / 2;
        // ascent is negative and descent positive, so half the magnitude of their sum centers the
        // text vertically on rulerY.
        float textBaseLineY = rulerY + (Math.abs(paint.ascent() + paint.descent()) / 2);

        long duration = rulerData.getDuration();
        long startTime = rulerData.getCurrentTime();
        float scrollX = rulerData.pxToTime(rulerPlayheadX);

        // startTime - scrollX is the time at the left edge, and rounding up finds the first tick
        // at or after it. With startTime 5000, scrollX 1200 and tickInterval 1000 this gives 4000;
        // a left edge before zero gives 0.
        float time = (startTime > scrollX) ? (float) (Math.ceil((startTime - scrollX) * 1.0 / tickInterval) * tickInterval) : 0;
        float interval = rulerData.timeToPx(tickInterval);
        float x = rulerPlayheadX - rulerData.timeToPx(startTime - time) - interval;
        // Starting one tick left of the edge keeps a centered label that straddles the edge partly
        // visible; any negative time this produces is skipped in the loop.
        time -= tickInterval;
        double zoomStep = getZoomStep(zoomLevel);
        while ((x <= width + interval) && (time <= duration)) {
            // tick
            if (time >= 0) {
                int tickIndex = (int) Math.round(time * 1.0 / tickInterval);
                if (tickIndex % 2 == 0) {
                    canvas.drawText(formatTickLabel(tickIndex, time, zoomStep), x, textBaseLineY, paint);
                } else {
                    canvas.drawCircle(x, rulerY, DensityUtils.dp2px(1), paint);
                }
            }
            // next
            x += interval;
            time += tickInterval;
        }
    }
}
