/*
 * Forwards messages to AppLog behind its own enabled switch, which is on by default, so output
 * appears only when both this flag and AppLog.enabled are true. debug and error use the fixed tag
 * "DebugLog_". infoWithTag and verboseWithTag put that prefix before the caller's tag, and the
 * other tagged methods pass the tag unchanged.
 */
package app.log;

@Deprecated
public class DebugLog {
    public static boolean enabled = true;

    public static void debug(String message) {
        if (!enabled) {
            return;
        }
        AppLog.debug("DebugLog_", message);
    }


    public static void debugWithTag(String tag, String message) {
        if (!isEnabled()) {
            return;
        }

        // With a null throwable, AppLog adds nothing after the message.
        AppLog.debugWithThrowable(tag, message, null);
    }

    public static void error(String message) {
        if (!enabled) return;
        AppLog.error("DebugLog_", message);
    }

    public static void errorWithTag(String tag, String message) {
        if (!isEnabled()) {
            return;
        }

        AppLog.errorWithThrowable(tag, message, null);
    }


    public static void errorWithThrowable(String tag, String message, Throwable throwable) {
        if (!isEnabled()) {
            return;
        }

        AppLog.errorWithThrowable(tag, message, throwable);
    }


    public static void infoWithTag(String tag, String message) {
        if (!isEnabled()) {
            return;
        }

        AppLog.info("DebugLog_" + tag, message);
    }

    public static boolean isEnabled() {
        return enabled;
    }


    public static void verboseWithTag(String tag, String message) {
        if (!isEnabled()) {
            return;
        }

        AppLog.verbose("DebugLog_" + tag, message);
    }
}
