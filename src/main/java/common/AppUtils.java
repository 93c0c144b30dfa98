package common;

import android.provider.Settings;

import com.elsavia.film.BaseApp;

/**
 * Identity of this app installation.
 */
public class AppUtils {

    /**
     * The device's ANDROID_ID, which stays the same for this app on this device.
     */
    public static String getUniqueId() {
        return Settings.Secure.getString(BaseApp.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
