package com.elsavia.film.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The microphone level of the recording screen: a bar whose length follows the loudness of the
 * last PCM buffer (16-bit little-endian) handed to updateVolume, from silence to about 90 dB.
 */
public class VolumeView extends View {
    private static final double MAX_DB = 90;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private volatile float level;

    public VolumeView(Context context) {
        this(context, null);
    }

    public VolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GREEN);
    }

    /** Called from the audio thread with the count of valid bytes in data. */
    public void updateVolume(int length, byte[] data) {
        double db = 0;
        if (data != null && length > 1) {
            long energy = 0;
            int samples = Math.min(length, data.length) / 2;
            for (int i = 0; i < samples; i++) {
                short value = (short) ((data[i * 2 + 1] & 0xFF) << 8 | (data[i * 2] & 0xFF));
                energy += value * value;
            }
            double mean = samples > 0 ? (double) energy / samples : 0;
            db = mean > 1 ? 10 * Math.log10(mean) : 0;
        }
        level = (float) Math.min(1, db / MAX_DB);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth() * level, getHeight(), paint);
    }
}
