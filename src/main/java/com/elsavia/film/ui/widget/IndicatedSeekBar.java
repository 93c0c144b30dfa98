package com.elsavia.film.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.elsavia.film.databinding.ViewSeekbarIndicatedBinding;

/**
 * A seek bar with a bubble above it that shows the value while it is dragged. The bar runs from 0
 * to max; the bubble shows progress + indicateMin (e.g. a gain of -10 to +10 for 0 to 20).
 */
public class IndicatedSeekBar extends LinearLayout {
    private final ViewSeekbarIndicatedBinding binding;
    private int indicateMin;
    private SeekBar.OnSeekBarChangeListener listener;

    public IndicatedSeekBar(Context context) {
        this(context, null);
    }

    public IndicatedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = ViewSeekbarIndicatedBinding.inflate(LayoutInflater.from(context), this);
        binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showIndicatedValue();
                if (listener != null) {
                    listener.onProgressChanged(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /** The touches of the bar itself go to the listener first; true from it keeps the bar still. */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        binding.seekbar.setOnTouchListener(listener);
    }

    public void setMax(int max) {
        binding.seekbar.setMax(max);
    }

    public void setValue(int value) {
        binding.seekbar.setProgress(value);
        showIndicatedValue();
    }

    public void setIndicateMin(int indicateMin) {
        this.indicateMin = indicateMin;
        showIndicatedValue();
    }

    /** Shows or hides the value bubble (View.VISIBLE, INVISIBLE or GONE). */
    public void setBgVisible(int visibility) {
        binding.wrapperSeekbarIndicator.setVisibility(visibility);
    }

    public void setProgressDrawable(int drawableRes) {
        binding.seekbar.setProgressDrawable(ContextCompat.getDrawable(getContext(), drawableRes));
    }

    public void setThumb(int drawableRes) {
        binding.seekbar.setThumb(ContextCompat.getDrawable(getContext(), drawableRes));
    }

    private void showIndicatedValue() {
        binding.txtSeekbarIndicatedProgress.setText(String.valueOf(binding.seekbar.getProgress() + indicateMin));
    }
}
