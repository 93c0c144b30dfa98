package com.elsavia.film.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A switch that shows a state owned elsewhere (e.g. the system's notification permission): a
 * click reaches its click listener but does not flip it; only setChecked changes it.
 */
public class NotClickableSwitchCompat extends SwitchCompat {

    public NotClickableSwitchCompat(Context context) {
        super(context);
    }

    public NotClickableSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void toggle() {
    }
}
