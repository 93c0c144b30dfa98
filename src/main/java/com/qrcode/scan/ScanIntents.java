package com.qrcode.scan;

import android.content.Intent;

/**
 * The result intent that a scan screen hands back to the screen that started it.
 */
public final class ScanIntents {
    public static final String KEY_RESULT = "scan_result";

    public static Intent resultIntent(String text) {
        return new Intent().putExtra(KEY_RESULT, text);
    }

    /**
     * @return the scanned text, or null when the screen returned none
     */
    public static String parseResult(Intent data) {
        return data == null ? null : data.getStringExtra(KEY_RESULT);
    }
}
