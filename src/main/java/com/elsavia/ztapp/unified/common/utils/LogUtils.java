package com.elsavia.ztapp.unified.common.utils;

import android.util.Log;

/**
 * Log 工具 debug 标志为 true 的情况可以打印Log，否则 不可以
 */
public final class LogUtils {

    /**
     * 日志标签前缀
     */
    private static final String TAG = "Acme Unified ";
    /**
     * 调试标志
     */
    private static boolean debug = false;

    /**
     * 设置调试标志
     * @param debug
     */
    public static void setDebug(boolean debug) {
        // Logging is off by default, so nothing is printed until a caller enables it. The flag is
        // static and shared by every caller.
        LogUtils.debug = debug;
    }

    /**
     * Debug
     *
     * @param tag    日志标记
     * @param rMsg 日志信息
     * @return
     */
    public static int d(String tag, String rMsg) {
        // TAG is prepended to the given tag, so tag "Login" is logged under TAG + "Login". When
        // logging is disabled, 0 is returned, the same as no bytes written.
        if (debug)
            return Log.d(TAG + tag, rMsg);
        return 0;
    }

    /**
     * Error
     *
     * @param tag    日志标记
     * @param rMsg 日志信息
     * @return
     */
    public static int e(String tag, String rMsg) {
        if (debug)
            return Log.e(TAG + tag, rMsg);
        return 0;
    }

    /**
     * info
     *
     * @param tag    日志标记
     * @param rMsg 日志信息
     * @return
     */
    public static int i(String tag, String rMsg) {
        if (debug)
            return Log.i(TAG + tag, rMsg);

        return 0;
    }

    /**
     * warn
     *
     * @param tag    日志标记
     * @param rMsg 日志信息
     * @return
     */
    public static int w(String tag, String rMsg) {
        if (debug)
            return Log.w(TAG + tag, rMsg);
        return 0;
    }


}
