package com.elsavia.film.conversation.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Turns off fallback line spacing so that fallback fonts do not add extra line height
 */
public class CSSubtitleTextView extends AppCompatTextView {
    public CSSubtitleTextView(Context context) {
        this(context, null);
    }

    public CSSubtitleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CSSubtitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // setFallbackLineSpacing exists only from API 28. Older versions keep their default
        // spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setFallbackLineSpacing(false);
        }
    }
}
