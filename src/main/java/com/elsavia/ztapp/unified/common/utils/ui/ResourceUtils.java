/*
 * Resource lookups for strings, colors, dimensions, drawables and string arrays go through the
 * context held by UnifiedConfigureManager, so callers need no Context of their own. Each call
 * fetches that context again, and nothing is cached except the three color fields.
 */
package com.elsavia.ztapp.unified.common.utils.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.elsavia.ztapp.unified.R;
import com.elsavia.ztapp.unified.common.config.UnifiedConfigureManager;

public class ResourceUtils {
    /**
     * These colors are read during class initialization, so the manager must already hold its
     * context the first time ResourceUtils is touched. The fields keep the values read at that
     * moment.
     */
    public static int COLOR_GRAY_LIGHT = getColor(R.color.unified_light_gray);
    public static int COLOR_BLUE_NORMAL = getColor(R.color.unified_normal_blue);
    public static int COLOR_RED = getColor(R.color.unified_error);

    public static String getString(int id) {
        Context context = UnifiedConfigureManager.getInstance().getContext();
        return context.getResources().getString(id);
    }

    public static String getString(int id, Object formatArgs) {
        Context context = UnifiedConfigureManager.getInstance().getContext();
        // A single argument resolves to this overload rather than the varargs one, and it is
        // passed on as a one-element format list.
        return context.getResources().getString(id, formatArgs);
    }

    public static String getString(int id, Object... formatArgs) {
        Context context = UnifiedConfigureManager.getInstance().getContext();
        return context.getResources().getString(id, formatArgs);
    }

    public static int getColor(int id) {
        Context context = UnifiedConfigureManager.getInstance().getContext();
        return context.getResources().getColor(id);
    }

    public static float getDimension(int id) {
        Context context = UnifiedConfigureManager.getInstance().getContext();
        return context.getResources().getDimension(id);
    }

    public static int getDimensionPixelSize(int id) {
        Context context = UnifiedConfigureManager.getInstance().getContext();
        // Unlike getDimension, this rounds the size to whole pixels, and a nonzero value becomes
        // at least 1.
        return context.getResources().getDimensionPixelSize(id);
    }

    public static Drawable getDrawable(int id) {
        Context context = UnifiedConfigureManager.getInstance().getContext();
        return context.getResources().getDrawable(id);
    }

    public static String[] getStringArray(int id) {
        Context context = UnifiedConfigureManager.getInstance().getContext();
        return context.getResources().getStringArray(id);
    }
}
