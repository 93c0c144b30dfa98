/*
 * Draws a time scale whose centre line marks the current play time of the shared RulerData, with
 * ticks one interval apart: even tick indexes carry a label, odd ones a dot. refresh adapts the
 * interval to the current scale, moving one level through zoomSteps per call, while
 * syncScrollToTime only redraws.
 */
package com.elsavia.film.ui.business.video.edit.layout.preview.ruler.time;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.film.core.common.util.DensityUtils;
import app.film.core.ui.business.video.edit.preview.ruler.child.RulerChildView;
import app.film.core.ui.business.video.edit.preview.ruler.child.RulerData;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间标尺刻度View
 */
public class TimeRulerView extends View implements RulerChildView {
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss", Locale.US);

    static {
        //按时长格式化，不受设备时区影响
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    private float tickInterval = 1000;//刻度时间间隔
    private int zoomLevel = 6;//刻度时间间隔级别
    /**
     * Tick intervals in seconds, finest first; zoomLevel indexes this table.
     */
    private static final double[] zoomSteps = {1 / 20d, 1 / 12d, 1 / 6d, 1 / 4d, 1 / 2d, 1d, 3 / 2d, 5 / 2d, 5d, 10d};

    private static final int defaultGap = RulerData.DEFAULT_GAP;

    private final Paint paint = new Paint();
    private RulerData rulerData;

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
        paint.setStrokeWidth(DensityUtils.dpToPx(1));
        paint.setTextSize(DensityUtils.spToPx(10));
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false means the view never consumes a touch.
        return false;
    }

    @Override
    public void syncScrollToTime() {
        invalidate();
    }

    @Override
    public void refresh() {
        if (rulerData == null) {
            return;
        }
        // If one interval spans at most half the default gap in pixels, the step becomes coarser,
        // and if it spans more than the gap, finer; a large scale change is therefore followed
        // over several refresh calls.
        float width = rulerData.toPixels(tickInterval);
        final int mGap = defaultGap;
        if (width <= mGap / 2f && zoomLevel < zoomSteps.length - 1) {
            zoomLevel++;
        }
        if (width > mGap && zoomLevel > 0) {
            zoomLevel--;
        }
        tickInterval = (float) (getStepValue(zoomLevel) * 1000);
        invalidate();
    }

    private static double getStepValue(int index) {
        return index >= 0 && index < zoomSteps.length ? zoomSteps[index] : 1d;
    }

    private static String formatTick(int index, float ms, double step) {
        //没有毫秒或处于整秒刻度时用分:秒显示，否则显示帧数
        long millsecond = (long) ms % 1000;
        boolean emptyMillsecond = millsecond == 0;
        // True on a whole-second tick when steps are under one second. Example: step 1/4 gives a
        // modulus of 4, so index 4 (1000 ms) shows 00:01, while index 3 (750 ms) shows round(22.5)
        // = 23f.
        boolean halfSeconds = step < 1 && index % (int) Math.round(1 / step) == 0;
        if (!emptyMillsecond && !halfSeconds) {
            int frame = (int) Math.round(millsecond * 30.0 / (double) 1000);
            return frame + "f";
        } else {
            // The float is taken as a Number of milliseconds and formatted in UTC, so it reads as
            // elapsed minutes and seconds.
            return timeFormat.format(ms);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rulerData == null) {
            return;
        }

        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        final float center = width / 2f;
        final float centerY = height / 2f;
        //使baseLine处于整体的y轴中心
        float baseLine2 = centerY + Math.abs(paint.ascent() + paint.descent()) / 2;
        long duration = rulerData.getDuration();
        long time = rulerData.getCurrentTime();
        float leftTime = rulerData.getTimeAtPosition(center);
        float gapWidth = rulerData.toPixels(tickInterval);

        double step = getStepValue(zoomLevel);

        // The first tick at or after the time at the left edge, rounded up to the interval.
        // Example: interval 1000, half width 4500 ms, time 10000: 5500 rounds up to 6000.
        float currentTimeStart = time <= leftTime ? 0 : (float) (Math.ceil((time - leftTime) * 1d / tickInterval) * tickInterval);
        // Drawing starts one interval earlier, past the left edge, so a label cut by the edge is
        // still drawn.
        float left = center - rulerData.toPixels(time - currentTimeStart) - gapWidth;
        float currentTime = currentTimeStart - tickInterval;
        while (left <= width + gapWidth && currentTime <= duration) {
            if (currentTime >= 0) {
                int index = (int) Math.round(currentTime * 1.0 / tickInterval);
                if (index % 2 == 0) {
                    canvas.drawText(formatTick(index, currentTime, step), left, baseLine2, paint);
                } else {
                    canvas.drawCircle(left, centerY, DensityUtils.dpToPx(1), paint);
                }
            }
            left += gapWidth;
            currentTime += tickInterval;
        }
    }

    @Override
    public void setRulerData(RulerData rulerData) {
        boolean first = this.rulerData == null;
        this.rulerData = rulerData;
        // Only the first assignment redraws; later ones wait for syncScrollToTime or refresh.
        if (first) {
            invalidate();
        }
    }
}
