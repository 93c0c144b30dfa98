/*
 * Static logging helpers behind a shared enabled flag. Each method checks the flag and may build a
 * prefixed tag or a stack-trace string, then returns without passing it on. logThrowable forwards
 * non-null throwables to logException with a null entry.
 */
package util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public class DebugLog {
    /**
     * Public and mutable, so any code can switch every method here on or off at runtime.
     */
    public static boolean enabled = true;

    public static void logVerbose(String msg) {
    }

    public static void logDebugTagged(String tag, String msg) {
        isEnabled();
    }

    public static void logInfo(String msg) {
    }

    public static void logWarning(String tag, String msg) {
        if (isEnabled())
            prefixedTag(tag);
    }

    public static void logError(String tag, String msg, Throwable throwable) {
        if (isEnabled())
            prefixedTag(tag);
    }

    private static String prefixedTag(String tag) {
        // For example, the tag "net" becomes "DebugLog_net".
        return "DebugLog_" + tag;
    }

    public static void logTrace(String tag, String msg) {
        if (isEnabled())
            prefixedTag(tag);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void logException(String entry, Throwable throwable) {
        if (!enabled)
            return;
        // Null throwables and UnknownHostException are skipped, so failed host lookups produce no
        // trace.
        if (throwable == null || throwable instanceof UnknownHostException)
            return;
        StringWriter stringwriter = new StringWriter();
        PrintWriter printwriter = new PrintWriter(stringwriter);
        // Renders the full stack trace into the StringWriter through the PrintWriter.
        throwable.printStackTrace(printwriter);
        stringwriter.toString();
        if (entry == null)
            entry = "";
        if (entry.equals("")) {
        }
    }

    public static void logThrowable(Throwable throwable) {
        if (!enabled)
            return;
        if (throwable != null) {
            logException(null, throwable);
        }

    }

    public static void logNotice(String tag, String msg) {
        if (isEnabled())
            prefixedTag(tag);
    }

    public static void logFine(String tag, String msg) {
        if (isEnabled())
            prefixedTag(tag);
    }
}
