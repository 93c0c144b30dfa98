/*
 * Each conversion reads the system display metrics, not those of an app's own resources, and
 * rounds to the nearest whole pixel.
 */
package ui;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Converts dp and sp to pixels and back with the display metrics of the system.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds: 10 dp at density 2.75 is 27.5, which becomes 28.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()) + 0.5F);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int sp2px(float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics()) + 0.5F);
    }

    public static int spToPx(float sp) {
        return sp2px(sp);
    }

    public static int px2sp(float px) {
        // Divides by scaledDensity, the sp scale that includes the user's font size setting, then
        // rounds.
        return (int) (px / Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5F);
    }
}
