package effect;

import util.DebugLog;

/** Marks a step of the effects in the debug log. */
public class TraceUtil {
    public static void trace(String step) {
        DebugLog.logTrace("effect", step);
    }
}
