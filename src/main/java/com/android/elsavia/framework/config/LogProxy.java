package com.android.elsavia.framework.config;

import androidx.annotation.Keep;

/**
 * 打印代理
 *
 */
@Keep
public interface LogProxy {

    @Keep
    enum Level {
        /**
         * Priorities equal the android.util.Log constants, so priority can be passed straight to
         * Log.println.
         */
        VERBOSE(2),  //Log.VERBOSE
        DEBUG(3),  //Log.DEBUG
        INFO(4),  //Log.INFO
        WARN(5),  //Log.WARN
        ERROR(6);   //Log.ERROR

        public final int priority;

        Level(int priority) {
            this.priority = priority;
        }
    }


    /**
     * 打印日志
     *
     * @param level   日志级别。
     * @param tag     标签。
     * @param message 打印的消息。
     */
    @Keep
    void log(Level level, String tag, String message);

}
