/*
 * Styles an activity's status and navigation bars through window flags and the decor view's system
 * UI flags. Every styling method first checks that the activity is not null, finishing or
 * destroyed, and does nothing if it is. Several public methods are aliases that forward unchanged
 * to one implementation, so a change to that implementation changes every alias with it.
 */
package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status and navigation bar styling of an activity's window, and whether an activity can still
 * show anything.
 */
public final class ActivityUtils2 {
    /**
     * Private constructor, so the class is never instantiated and is used only through its static
     * methods.
     */
    private ActivityUtils2() {
    }

    public static boolean isAlive(Activity activity) {
        // The null check comes first, so the short-circuit never calls isFinishing or isDestroyed
        // on null.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isValid(Activity activity) {
        return isAlive(activity);
    }

    public static boolean isActivityAlive(Activity activity) {
        return isAlive(activity);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (isAlive(activity)) {
            Window window = activity.getWindow();
            // The window must be flagged to draw the system bar backgrounds itself, or the status
            // bar color set next has no visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    public static void setNavigationBarColor(Activity activity, int color) {
        if (isAlive(activity)) {
            activity.getWindow().setNavigationBarColor(color);
        }
    }

    /** Dark status bar icons and text when dark is true (for light backgrounds). */
    public static void setStatusBarDarkText(Activity activity, boolean dark) {
        if (!isAlive(activity)) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Sets or clears only the light-status-bar bit and keeps every other flag already on the
        // decor view; for example, dark=false removes just that bit.
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public static void setLightStatusBar(Activity activity, boolean light) {
        // Passes light on as the dark-text flag: a light status bar here means dark icons on it.
        setStatusBarDarkText(activity, light);
    }

    public static void setLightMode(Activity activity, boolean light) {
        setStatusBarDarkText(activity, light);
    }

    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        setStatusBarDarkText(activity, dark);
    }

    /** Content is laid out behind a transparent status bar. */
    public static void setTranslucentStatus(Activity activity) {
        if (!isAlive(activity)) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // ORs the layout flags onto the existing ones so earlier settings, such as the
        // light-status-bar bit, survive, and content extends under the status bar with stable
        // insets.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // A transparent color lets the content laid out behind the bar show through, and
        // setStatusBarColor checks again that the activity is alive.
        setStatusBarColor(activity, Color.TRANSPARENT);
    }

    public static void setTranslucentStatusBar(Activity activity) {
        setTranslucentStatus(activity);
    }

    public static void initWindow(Activity activity) {
        setTranslucentStatus(activity);
    }

    /** Full screen: content also behind the navigation bar. */
    public static void setImmersive(Activity activity) {
        if (!isAlive(activity)) {
            return;
        }
        // The status bar setup runs first and already sets the fullscreen and stable layout flags;
        // the navigation-hiding flag is then added on top of them.
        setTranslucentStatus(activity);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        setNavigationBarColor(activity, Color.TRANSPARENT);
    }
}
