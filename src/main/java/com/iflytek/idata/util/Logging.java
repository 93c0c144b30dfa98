/*
 * Static logging helpers at levels e, d, i, v and w. Each call joins a fixed prefix to the
 * caller's tag. The e overloads do this unconditionally, while d, i, v and w first check the
 * shared static flag set by setDebugLogging.
 */
package com.iflytek.idata.util;

/**
 * Logging helpers; apart from errors, messages are only handled when enabled
 * using {@link #setDebugLogging(boolean)} method.
 *
 */
public class Logging {
	
	/**
	 * Prefix put in front of every caller tag; for example, the tag "Collector" gives
	 * "iData_Collector".
	 */
	private static final String TAG = "iData_";

	/**
	 * Defaults to false, so until it is enabled only the e overloads get past the check; being
	 * public, it can also be set directly.
	 */
	public static boolean mLoggingEnabled;

	/**
	 * Error level, run whether or not the flag is set.
	 */
	public static void e(String tag, String msg) {
		new StringBuilder().append(TAG).append(tag);
	}
	public static void d(String tag, String msg) {
		if (mLoggingEnabled) {
			new StringBuilder().append(TAG).append(tag);
		}
	}
	public static void i(String tag, String msg) {
		if (mLoggingEnabled) {
			new StringBuilder().append(TAG).append(tag);
		}
	}
	public static void v(String tag, String msg) {
		if (mLoggingEnabled) {
			new StringBuilder().append(TAG).append(tag);
		}
	}
	public static void w(String tag, String msg) {
		if (mLoggingEnabled) {
			new StringBuilder().append(TAG).append(tag);
		}
	}

	public static void e(String tag, String msg, Throwable tr) {
		new StringBuilder().append(TAG).append(tag);
	}
	public static void d(String tag, String msg, Throwable tr) {
		if (mLoggingEnabled) {
			new StringBuilder().append(TAG).append(tag);
		}
	}
	public static void i(String tag, String msg, Throwable tr) {
		if (mLoggingEnabled) {
			new StringBuilder().append(TAG).append(tag);
		}
	}
	public static void v(String tag, String msg, Throwable tr) {
		if (mLoggingEnabled) {
			new StringBuilder().append(TAG).append(tag);
		}
	}
	public static void w(String tag, String msg, Throwable tr) {
		if (mLoggingEnabled) {
			new StringBuilder().append(TAG).append(tag);
		}
	}

	/**
	 * Overload taking no message, gated like the other w methods.
	 */
	public static void w(String tag, Throwable tr) {
		if (mLoggingEnabled) {
			new StringBuilder().append(TAG).append(tag);
		}
	}

	/**
	 * @param loggingEnabled
	 *            whether to handle non-error messages.
	 */
	public static void setDebugLogging(boolean loggingEnabled) {
		// Read again on every gated call, so the change applies from the next log call onward.
		mLoggingEnabled = loggingEnabled;
	}
}
