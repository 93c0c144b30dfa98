package app.util;

import android.os.Build;

/**
 * Switches of features by platform.
 */
public final class FeatureSwitch {
    private FeatureSwitch() {
    }

    /** Below Android 9, where text layout lacks the line-spacing controls the subtitle views use. */
    public static boolean isLowVersion() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
    }
}
