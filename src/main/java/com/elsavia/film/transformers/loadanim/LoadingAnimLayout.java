/*
 * Inflates its layout into itself and keeps only the wheel, so showing or hiding this layout also
 * starts or stops the wheel's redraw loop. The colour setters pass straight through to the wheel.
 */
package com.elsavia.film.transformers.loadanim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.elsavia.film.databinding.LayoutLoadingAnimBinding;

/**
 * A row's "connecting" indicator: layout_loading_anim with its ProgressWheel, spinning while shown.
 */
public class LoadingAnimLayout extends RelativeLayout {
    private final ProgressWheel wheel;

    public LoadingAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToParent true, the inflated layout becomes a child of this view.
        wheel = LayoutLoadingAnimBinding.inflate(LayoutInflater.from(context), this, true).progressWheel;
    }

    public void setProgressWheelBarColor(int color) {
        wheel.setBarColor(color);
    }

    public void setProgressWheelRimColor(int color) {
        wheel.setRimColor(color);
    }

    public void startAnim() {
        setIsShow(true);
    }

    public void setIsShow(boolean show) {
        // Hiding sets GONE and also stops the spin, so the wheel stops scheduling frames.
        setVisibility(show ? VISIBLE : GONE);
        if (show) {
            wheel.spin();
        } else {
            wheel.stopSpinning();
        }
    }
}
