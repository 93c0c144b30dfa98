package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the lists show them.
 */
public final class DateFormatUtils {
    private DateFormatUtils() {
    }

    /** The time (milliseconds since 1970) in the pattern, e.g. "MM月dd日 HH:mm:ss". */
    public static String format(String pattern, long timeMillis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeMillis));
    }
}
