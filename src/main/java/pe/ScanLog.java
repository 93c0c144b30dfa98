package pe;

import android.util.Log;

/**
 * Log of the QR scan screens, under one tag.
 */
public final class ScanLog {
    public static final String TAG = "QrScan";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
