package com.elsavia.ztapp.unified.common.utils.ui;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes and dp conversion.
 */
public class AbScreenUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The screen width, in dp when inDp is set, else in pixels.
     */
    public static int getScreenWidth(Context context, boolean inDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return inDp ? (int) (metrics.widthPixels / metrics.density) : metrics.widthPixels;
    }
}
