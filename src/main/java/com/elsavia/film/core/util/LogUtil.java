package com.elsavia.film.core.util;

import app.util.Logger;

/** The camera view's log: debug, info and error lines under the camera's tag. */
public class LogUtil {
    private static final String TAG = "Camera";

    public static void d(String msg) {
        Logger.debug(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Logger.debug(tag, msg);
    }

    public static void e(String msg) {
        Logger.error(TAG, msg);
    }
}
