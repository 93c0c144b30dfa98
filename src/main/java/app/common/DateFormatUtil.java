/*
 * Static helpers that format epoch-millisecond timestamps with a pattern, and turn second counts
 * into durations by delegating to TimeUtils.
 */
package app.common;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateFormatUtil {

    /**
     * Uses the default time zone and locale, and builds a new formatter on each call.
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatTime(long mdate, String strFormat) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(mdate);
        SimpleDateFormat format = new SimpleDateFormat(strFormat);
        return format.format(mCalendar.getTime());
    }

    /**
     * Same result as formatTime, with the arguments in the opposite order.
     */
    public static String format(String strFormat, long mdate) {
        return formatTime(mdate, strFormat);
    }

    /** Seconds given as text, as HH:mm:ss. */
    public static String formatDuration(String seconds) {
        return TimeUtils.formatDurationString(seconds);
    }

    public static String formatUserDuration(String seconds) {
        return formatDuration(seconds);
    }
}
