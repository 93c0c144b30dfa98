package com.elsavia.film.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Progress of a film's background job (export, subtitles) in percent, 0 to 100, drawn as a
 * determinate bar.
 */
public class RingProgress extends ProgressBar {
    public RingProgress(Context context) {
        this(context, null);
    }

    public RingProgress(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
