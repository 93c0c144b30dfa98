package app.common;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateFormatUtil {

    @SuppressLint("SimpleDateFormat")
    public static String formatTime(long mdate, String strFormat) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(mdate);
        SimpleDateFormat format = new SimpleDateFormat(strFormat);
        return format.format(mCalendar.getTime());
    }

}
