/*
 * Draws a row of three rounded bars that bounce with microphone loudness. updateVolumeFromPcm
 * turns a PCM buffer into a decibel figure and posts it into amplitude. updateRunnable is started
 * from the constructor and reposts itself every 150 ms; it turns that amplitude into per-bar
 * values in barHeights. animateBars then tweens each bar's height toward viewHeight * value /
 * maxAmplitude. viewHeight is set in onSizeChanged, so before the first layout every bar targets 0
 * px.
 */
package com.elsavia.film.conversation.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.elsavia.film.base.R;

import ui.DensityUtils;

public class CSSoundVolumeView extends LinearLayout {
    /**
     * Number of bars; the layout holds 2 * barCount - 1 children, so the bar with index k is child
     * 2k.
     */
    public final int barCount;
    /**
     * Per-bar target on the same 0..maxAmplitude scale as amplitude, with 8 as the resting floor.
     */
    public final double[] barHeights;
    public final float maxAmplitude;
    public float viewHeight;
    /**
     * Latest loudness in decibels, written through post so that updateRunnable reads it on the
     * view's thread; 0 means silence.
     */
    public double amplitude;

    public final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // Silence drops every bar to the floor value 8; in a 40 px tall view that animates to
            // (int)(40 * 8 / 100) = 3 px.
            if (getAmplitude() <= 0) {
                for (int i = 0; i < getBarCount(); i++) {
                    getBarHeights()[i] = 8;
                }
            } else {
                // With three bars centralIndex is 1, so the centre bar takes the full amplitude
                // and each side loop runs once, giving its bar amplitude * random in [0,
                // amplitude), raised to at least 8.
                int centralIndex = getBarCount() / 2;
                getBarHeights()[centralIndex] = getAmplitude();

                // Random heights for the bars left of the center
                double lastHeight = -1;
                for (int i = centralIndex - 1; i >= 0; i--) {
                    if (lastHeight == -1) {
                        lastHeight = getAmplitude() * Math.random();
                        getBarHeights()[i] = Math.max(lastHeight, 8);
                    } else {
                        // Reached only when a side has more than one bar; lastHeight is not
                        // reassigned here, so each further bar scales the first side bar's height
                        // by a fresh random factor.
                        getBarHeights()[i] = Math.max(lastHeight * Math.random(), 8);
                    }
                }
                // Random heights for the bars right of the center
                lastHeight = -1;
                for (int i = centralIndex + 1; i < getBarCount(); i++) {
                    if (lastHeight == -1) {
                        lastHeight = getAmplitude() * Math.random();
                        getBarHeights()[i] = Math.max(lastHeight, 8);
                    } else {
                        getBarHeights()[i] = Math.max(lastHeight * Math.random(), 8);
                    }
                }
            }
            // Exceptions from the animation are printed and swallowed so that the postDelayed
            // below still runs and the loop continues.
            try {
                triggerAnimation();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reschedules itself, so the 140 ms tween in animateBars ends just before the next 150
            // ms tick.
            postDelayed(this, 150);
        }
    };


    public CSSoundVolumeView(Context context) {
        this(context, null);
    }

    public CSSoundVolumeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CSSoundVolumeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CSSoundVolumeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);

        barCount = 3;
        // Even children are the bars, odd children are invisible spacers
        for (int i = 0; i < barCount * 2 - 1; i++) {
            View view = new View(context);
            boolean gap = i % 2 != 0;
            LayoutParams lp;
            if (!gap) {
                // Bars are 4 dp wide and spacers 7 dp; both start 1 dp tall, and only the height
                // is animated afterwards.
                lp = new LayoutParams(DensityUtils.dp2px(4f), DensityUtils.dp2px(1f));
                view.setBackgroundResource(R.drawable.film_shape_corners_radius_10dp_solid_color_1e64ff);
            } else {
                lp = new LayoutParams(DensityUtils.dp2px(7f), DensityUtils.dp2px(1f));
            }
            // animateBars skips any child that is not VISIBLE, which is how it tells the spacers
            // apart from the bars.
            view.setVisibility(gap ? View.INVISIBLE : View.VISIBLE);
            addView(view, lp);
        }
        this.barHeights = new double[barCount];
        this.maxAmplitude = 100;

        post(updateRunnable);
    }

    private double getAmplitude() {
        return amplitude;
    }

    private int getBarCount() {
        return barCount;
    }

    private double[] getBarHeights() {
        return barHeights;
    }

    private void triggerAnimation() {
        animateBars();
    }

    public final void animateBars() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            // Visible children sit at positions 0, 2 and 4, so i / 2 maps them to bar indexes 0, 1
            // and 2.
            int barIndex = i / 2;
            double amplitude = barHeights[barIndex];
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            // Tweens from the current layout height to the target; for example, a value of 57 in a
            // 40 px view gives (int)(40 * 57 / 100) = 22 px.
            ValueAnimator animator = ValueAnimator
                    .ofInt(params.height, (int) (viewHeight * amplitude / maxAmplitude))
                    .setDuration(140);
            animator.addUpdateListener(animation -> {
                params.height = ((int) animation.getAnimatedValue());
                child.requestLayout();
            });
            animator.start();
        }
    }

    private void setAmplitude(double amplitude) {
        this.amplitude = amplitude;
    }


    public void updateVolumeFromPcm(int length, byte[] pcm) {
        // Example: samples that all equal 1000 give an energy per byte of 1000000 / 2 = 500000,
        // and 10 * log10(500000) ≈ 57 dB. Zero length, null pcm or all-zero samples leave 0.
        double db = 0;
        if (length > 0 && pcm != null) {
            short[] audioData = new short[pcm.length / 2];

            // Convert the little-endian byte array to a short array
            for (int i = 0; i < length / 2; i++) {
                audioData[i] = (short) ((pcm[i * 2 + 1] & 0xFF) << 8 | (pcm[i * 2] & 0xFF));
            }

            // Calculate the total energy
            long energy = 0;
            for (short value : audioData) {
                // Each square is at most 32768 * 32768 = 2^30, so it fits in an int before it is
                // added to the long total.
                energy += value * value;
            }

            // Energy per byte of input
            double meanEnergy = (double) energy / length;
            // Convert the mean energy to decibels
            db = meanEnergy > 0 ? 10 * Math.log10(meanEnergy) : 0;
        }
        double finalDb = db;
        // The final copy is needed by the lambda; posting makes amplitude change on the view's
        // thread, even when PCM arrives from another thread.
        post(() -> setAmplitude(finalDb));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Kept for animateBars, which scales every bar target by this height.
        viewHeight = getHeight();
    }
}
