/*
 * Reads the screen's width and height in pixels, and the status bar height, either from the system
 * Resources or from a given Context's Resources; both status bar overloads share one lookup.
 */
package util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen size and status bar height.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        return statusBarHeight(Resources.getSystem());
    }

    public static int getStatusBarHeight(Context context) {
        return statusBarHeight(context.getResources());
    }

    private static int statusBarHeight(Resources res) {
        // The dimension is looked up by name in the platform's "android" package. getIdentifier
        // returns 0 when no such resource exists, so the method then returns 0 rather than
        // failing.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
