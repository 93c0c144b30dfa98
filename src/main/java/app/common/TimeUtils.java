/*
 * Formats millisecond timestamps as date strings through SimpleDateFormat patterns, and formats
 * durations as zero-padded hours:minutes:seconds. The string variants parse their input through
 * NumberUtils and then reuse the numeric ones.
 */
package app.common;

import android.annotation.SuppressLint;

import util.NumberUtils;

import java.text.SimpleDateFormat;

// 时间管理工具类
public class TimeUtils {

    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 格式化时间 HH:mm:ss
     *
     * @param milliSeconds 毫秒为单位
     * @return 00:00:00
     */
    public static String formatMillisAsDuration(long milliSeconds) {
        // Integer division drops the remainder: 59,999 ms becomes 59 s, which gives "00:00:59".
        return formatDuration(milliSeconds / 1000);
    }

    public static String formatWithPattern(long milliSeconds, String varFormat) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(varFormat);
        // format(Object) accepts the boxed long as a Number and treats it as epoch milliseconds in
        // the default time zone.
        return simpleDateFormat.format(milliSeconds);
    }

    public static String formatDateTimeString(String milliSeconds) {
        return formatDateTime(NumberUtils.parseLong(milliSeconds));
    }

    public static String formatDateTime(long milliSeconds) {
        return formatWithPattern(milliSeconds, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDotDate(long milliSeconds) {
        return formatWithPattern(milliSeconds, "yyyy.MM.dd");
    }

    /**
     * 格式化时间 HH:mm:ss
     *
     * @param seconds 秒为单位
     * @return 00:00:00
     */
    public static String formatDuration(long seconds) {
        // Zero and negative durations both give "00:00:00".
        if (seconds <= 0) return "00:00:00";
        // Example with 3725 s: hour 1, minute 3725 % 3600 / 60 = 2, second 5, giving "01:02:05";
        // hours above 99 simply print more digits.
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        seconds = seconds % 60;

        String timer = "";
        timer += hour < 10 ? "0" + hour : hour;
        timer += ":";

        timer += minute < 10 ? "0" + minute : minute;
        timer += ":";

        timer += seconds < 10 ? "0" + seconds : seconds;
        return timer;
    }

    public static String formatDurationString(String seconds) {
        // Parsed as an int and then widened, so the duration is bounded by int range.
        long duration = NumberUtils.parseInt(seconds);
        return TimeUtils.formatDuration(duration);
    }
}
