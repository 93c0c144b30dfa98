/*
 * Formats millisecond durations as clock strings and tests byte buffers for silence. The static
 * block pins both shared formatters to GMT+0, so a duration is read as an offset from the epoch
 * and is not shifted by the device time zone.
 */
package interpret;

import android.annotation.SuppressLint;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 音频工具类
 **/
public class AudioUtils {

    @SuppressLint("ConstantLocale")
    public static final SimpleDateFormat HOUR_FORMAT = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    @SuppressLint("ConstantLocale")
    public static final SimpleDateFormat MINUTE_FORMAT = new SimpleDateFormat("mm:ss", Locale.getDefault());

    static {
        //消除时区影响
        HOUR_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        MINUTE_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT+0"));
    }

    /**
     * 格式化毫秒时间
     *
     * @param duration 时长 ms
     * @return 格式化后的时间
     */
    public static String formatDuration(long duration) {
        // Example: 3,725,000 ms is at least one hour, so HOUR_FORMAT gives 01:02:05; 65,000 ms is
        // under an hour, so MINUTE_FORMAT gives 01:05.
        if (duration >= DateUtils.HOUR_IN_MILLIS) {
            return HOUR_FORMAT.format(duration);
        }
        return MINUTE_FORMAT.format(duration);
    }

    /**
     * 判断音频是否静音
     *
     * @param buffer 待检查的音频数据
     * @return 如果音频静音则返回true，否则返回false
     */
    public static boolean isSilent(byte[] buffer) {
        if (buffer == null || buffer.length == 0) {
            return true;
        }
        double rms = 0;
        for (byte value : buffer) {
            rms += value * value;
        }
        // Bytes are squared as signed values, so the root mean square is zero only when every byte
        // is zero; a null or empty buffer also counts as silent.
        rms = Math.sqrt(rms / buffer.length);
        return rms <= 0.0;
    }

}
