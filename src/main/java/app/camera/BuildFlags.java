/*
 * Exposes two int flags derived from isSupported(), which returns true, so LEGACY_FLAG is 0 and
 * MODERN_FLAG is 1.
 */
package app.camera;

import android.annotation.TargetApi;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class BuildFlags {

    public static boolean isSupported() {
        return true;
    }

    public static final int LEGACY_FLAG = (isSupported() ? 0 : 1);
    public static final int MODERN_FLAG = (isSupported() ? 1 : 0);
}
