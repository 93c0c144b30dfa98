/*
 * Static helpers that turn ImportFileItem fields into row text: a source label, a whole-number
 * size in KB or MB, and date labels from millisecond timestamps. The date helpers use the current
 * time in place of zero or negative input.
 */
package com.elsavia.film.ui.business.films.imports;

import com.elsavia.film.data.entity.file.FileFromType;

import java.util.Calendar;

import app.common.DateFormatUtil;

/**
 * 格式化日期，文件大小等
 */
public class FileFormatter {

    /**
     * 获取音视频来源名称
     */
    public static String getSourceLabel(FileFromType fromType) {
        // Null and every type other than ELSAVIA_FILM get the other-apps label.
        if (fromType == null) {
            return "来自系统其他应用";
        }
        if (FileFromType.ELSAVIA_FILM == fromType) {
            return "来自示例APP";
        } else {
            return "来自系统其他应用";
        }
    }

    /**
     * 格式化文件大小
     */
    public static String formatSize(long bytes) {
        if (bytes < 0) {
            bytes = 0;
        }
        // Integer division truncates: 1023 bytes shows 0KB, 1536 shows 1KB and 5,500,000 shows
        // 5MB, while negatives were clamped to 0KB above.
        if (bytes < 1024 * 1024L) {
            long kb = bytes / 1024;
            return kb + "KB";
        } else {
            long mb = bytes / (1024 * 1024);
            return mb + "MB";
        }
    }
    /**
     * 获取日期标签
     */
    public static String formatDateMonthDay(long dateModified) {
        if (dateModified <= 0) {
            dateModified = System.currentTimeMillis();
        }
        return DateFormatUtil.formatTime(dateModified, "M月d日");
    }
    /**
     * 获取日期标签
     */
    public static String formatMonthOrYear(long dateModified) {
        if (dateModified <= 0) {
            dateModified = System.currentTimeMillis();
        }
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        Calendar item = Calendar.getInstance();
        item.setTimeInMillis(dateModified);
        // Only the year is compared: an item from the current year shows the month alone, and
        // older items add the year.
        if (now.get(Calendar.YEAR) == item.get(Calendar.YEAR)) {
            return DateFormatUtil.formatTime(dateModified, "M月");
        } else {
            return DateFormatUtil.formatTime(dateModified, "yyyy年M月");
        }
    }
}
