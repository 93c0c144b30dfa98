/*
 * Draws a five-bar audio level meter as a horizontal row of bar views, with invisible weighted
 * spacers between the bars. Audio bytes arrive through onAudioData, which turns them into a
 * decibel level and posts that level to the UI thread. A self-reposting runnable runs every 150 ms
 * while refreshing is true. Each run puts the full level on the centre bar, gives the other bars
 * random smaller values, and animates each bar's height to its share of the view height. setError
 * swaps the bar backgrounds, and detaching from the window stops the loop.
 */
package com.elsavia.film.base.widget.child;

import app.util.Logger;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.elsavia.film.R;

import ui.DensityUtils;

/**
 * 录音波形动画View.
 */
public class AudioCaptureAnimView extends LinearLayout {

    /**
     * Fixed at 5 in the constructor; the layout holds barCount*2-1 children, with bars at the even
     * child indices.
     */
    public final int barCount;

    /**
     * 每个bar对应的音量值
     */
    public final double[] barLevels;
    /**
     * Set in onSizeChanged, so it is 0 before the first layout and every bar then animates to
     * height 0.
     */
    public float viewHeight;
    public double audioLevel;//当前录音音量(dB)，未录音时为0
    /**
     * Levels are scaled against this value, so a level of 100 fills the whole height and the floor
     * of 8 fills 8%.
     */
    public final float maxLevel = 100f;

    /**
     * Reposts itself while refreshing is true; setRefreshState and onDetachedFromWindow stop it
     * with removeCallbacks.
     */
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Silence or no data drops every bar to the floor of 8 instead of 0, so the bars stay
            // visible.
            if (audioLevel <= 0) {
                for (int i = 0; i < barCount; i++) {
                    barLevels[i] = 8;
                }
            } else {
                // With 5 bars this is index 2, the centre bar.
                int maxBarIndex = barCount / 2;
                barLevels[maxBarIndex] = audioLevel;
                // -1 means the bar next to the centre has not been drawn yet; later bars take a
                // random fraction of that first raw value, e.g. audioLevel 60, first draw 30, next
                // bar about 12, never below 8.
                double random = -1;
                for (int i = maxBarIndex - 1; i >= 0; i--) {
                    if (random == -1) {
                        random = Math.random() * audioLevel;
                        barLevels[i] = Math.max(random, 8);
                    } else {
                        barLevels[i] = Math.max(Math.random() * random, 8);
                    }
                }
                // Reset so the right side draws its own first neighbour instead of reusing the
                // left one.
                random = -1;
                for (int i = maxBarIndex + 1; i < barCount; i++) {
                    if (random == -1) {
                        random = Math.random() * audioLevel;
                        barLevels[i] = Math.max(random, 8);
                    } else {
                        barLevels[i] = Math.max(Math.random() * random, 8);
                    }
                }
            }
            // The exception is caught so the repost below still runs and the loop does not stop.
            try {
                animateBars();
            } catch (Exception ex) {
                Logger.error(ex);
            }
            // The 150 ms delay is longer than the 140 ms animation, so each height animation ends
            // before the next one starts.
            if (refreshing)
                postDelayed(this, 150);
        }
    };
    /**
     * Called only through post in onAudioData, so the field is written on the UI thread that reads
     * it.
     */
    private void setAudioLevel(double audioLevel) {
        this.audioLevel = audioLevel;
    }
    /**
     * Null when the attribute is absent; applyBarBackground then falls back to built-in drawables.
     */
    public final Drawable normalBackground;
    public final Drawable errorBackground;

    public AudioCaptureAnimView(Context context) {
        this(context, null);
    }

    public AudioCaptureAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioCaptureAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AudioCaptureAnimView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.ElsaviaAudioCaptureAnimView);
        normalBackground = typedArray.getDrawable(R.styleable.ElsaviaAudioCaptureAnimView_normalAnimBackground);
        errorBackground = typedArray.getDrawable(R.styleable.ElsaviaAudioCaptureAnimView_errorAnimBackground);
        typedArray.recycle();

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        barCount = 5;
        final int barWidth = DensityUtils.dp2px(1.8f);
        // For 5 bars this builds 9 children: even indices are fixed-width visible bars, odd
        // indices are weight-1 invisible spacers that spread the bars evenly, and all start 1dp
        // tall.
        for (int i = 0; i < barCount * 2 - 1; i++) {
            View view = new View(getContext());
            boolean bar = i % 2 == 0;
            LayoutParams layoutParams;
            if (bar) {
                layoutParams = new LayoutParams(barWidth, DensityUtils.dp2px(1));
                applyBarBackground(view, false);
            } else {
                layoutParams = new LayoutParams(0, DensityUtils.dp2px(1));
                layoutParams.weight = 1f;
            }
            view.setVisibility(bar ? VISIBLE : INVISIBLE);
            addView(view, layoutParams);
        }
        barLevels = new double[barCount];
        // refreshing is initialised to true, so a new view starts its refresh loop here.
        setRefreshState(refreshing);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the loop that onDetachedFromWindow cancelled.
        if (refreshing)
            setRefreshState(true);
    }

    @Override
    public void onDetachedFromWindow() {
        removeCallbacks(this.refreshRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = getHeight();
    }

    public boolean refreshing = true;

    /**
     * Only visible children, which are the bars, are recoloured; the spacers are skipped.
     */
    public void setError(boolean e) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            if (v.getVisibility() == VISIBLE) {
                applyBarBackground(v, e);
            }
        }
    }

    /**
     * Pending runs are removed first, so repeated calls never leave two loops running.
     */
    public void setRefreshState(boolean refresh) {
        this.refreshing = refresh;
        removeCallbacks(this.refreshRunnable);
        if (refresh)
            post(this.refreshRunnable);
    }

    /**
     * Child i maps to bar i/2 (child 4 is bar 2). The target height is viewHeight*level/100, e.g.
     * 40px at level 50 gives 20px, animated from the current height over 140 ms.
     */
    public final void animateBars() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            if (v.getVisibility() != VISIBLE) continue;
            int barIndex = i / 2;
            double level = barLevels[barIndex];
            LayoutParams layoutParams = (LayoutParams) v.getLayoutParams();
            final int max = (int) ((viewHeight * level) / maxLevel);
            ValueAnimator height = ValueAnimator.ofInt(layoutParams.height, max).
                    setDuration(140);
            height.addUpdateListener(animation -> {
                layoutParams.height = (int) animation.getAnimatedValue();
                v.requestLayout();
            });
            height.start();
        }
    }

    public final void applyBarBackground(final View view, final boolean isErr) {
        if (view == null) return;
        if (isErr) {
            if (errorBackground != null)
                view.setBackground(errorBackground);
            else
                view.setBackgroundResource(R.drawable.elsavia_shape_corners_radius_10dp_solid_color_ff525e);
        } else {
            if (normalBackground != null)
                view.setBackground(normalBackground);
            else
                view.setBackgroundResource(R.drawable.film_shape_corners_radius_10dp_solid_color_242424);
        }
    }

    /**
     * Reads 16-bit little-endian samples from the first bufferReadResult bytes. The sum of squares
     * is divided by bufferReadResult, and vol = 10*log10 of that, e.g. 10000 gives 40. Null data
     * or silence leaves vol at 0, which puts the bars at the floor. The result is posted, so this
     * may be called off the UI thread.
     */
    public void onAudioData(int bufferReadResult, final byte[] audiodata) {
        double vol = 0;

        if (audiodata != null) {
            final short[] shortArray = new short[audiodata.length / 2];
            for (int i = 0; i < bufferReadResult / 2; i++) {
                // pack into short (little endian)
                shortArray[i] = (short) ((audiodata[i * 2 + 1] & 0xFF) << 8 | (audiodata[2 * i] & 0xFF));
            }
            long sumOfSquares = 0;

            for (short value : shortArray) {
                sumOfSquares += value * value;
            }
            final double meanSquare = (double) sumOfSquares / bufferReadResult;
            if(meanSquare > 0)
                vol = 10 * Math.log10(meanSquare);
        }
        final double finalVol = vol;
        post(() -> setAudioLevel(finalVol));
    }
}
