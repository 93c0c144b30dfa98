/*
 * Static helpers for checking blank or integer text, taking a suffix, trimming and normalising
 * text, and copying text to the clipboard.
 */
package app.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public class StringUtils2 {
    private static final Map<String, Pattern> patternCache = new ConcurrentHashMap<>();

    /**
     * 判断字符串是否为null或空白
     *
     * @param str
     * @return true：字符串为null或空白  false：字符串有内容
     */
    public static boolean isEmpty(String str) {
        // True for null, "" and white-space-only text such as " \t".
        return str == null || "".equals(str) || str.trim().length() == 0;
    }

    /**
     * An Integer passes at once; anything else passes when its toString is an optional sign
     * followed by digits, e.g. "+12" or a Long 5, but not "1.0".
     */
    public static boolean isInteger(Object object) {
        if (isEmptyObject(object)) {
            return false;
        } else {
            return object instanceof Integer ? true : object.toString().matches("[-+]?\\d+");
        }
    }

    /**
     * Only null or a toString of "" count; "  " is non-empty here, unlike isEmpty.
     */
    public static boolean isEmptyObject(Object data) {
        return data == null || "".equals(data.toString());
    }

    /**
     * Returns the text from the last underscore on, underscore included: "clip_01.mp4" gives
     * "_01.mp4"; no underscore or blank input gives "".
     */
    public static String getUnderscoreSuffix(String filePath) {
        if (isEmpty(filePath)) {
            return "";
        }
        int underscoreIndex = filePath.lastIndexOf("_");
        String underscoreSuffix = underscoreIndex < 0 ? "" : filePath.substring(underscoreIndex);
        return underscoreSuffix;
    }

    /** The text without surrounding white space; "" for null. */
    public static String trim(String str) {
        return str == null ? "" : str.trim();
    }

    /** The text without leading white space; "" for null. */
    public static String trimLeading(String str) {
        if (str == null) {
            return "";
        }
        int start = 0;
        while (start < str.length() && Character.isWhitespace(str.charAt(start))) {
            start++;
        }
        return str.substring(start);
    }

    /**
     * The text as the start of a paragraph: without leading white space and punctuation (a
     * recognised sentence can begin with the comma or full stop that closed the one before).
     */
    public static String normalize(String str) {
        if (str == null) {
            return "";
        }
        int start = 0;
        while (start < str.length()) {
            char c = str.charAt(start);
            int type = Character.getType(c);
            // Opening brackets and opening quotes fall outside these categories, so "(a" keeps its
            // bracket while ", a" becomes "a".
            boolean punctuation = type == Character.OTHER_PUNCTUATION || type == Character.END_PUNCTUATION
                    || type == Character.CONNECTOR_PUNCTUATION || type == Character.DASH_PUNCTUATION
                    || type == Character.FINAL_QUOTE_PUNCTUATION;
            if (!Character.isWhitespace(c) && !punctuation) {
                break;
            }
            start++;
        }
        return str.substring(start);
    }

    /**
     * Same result as normalize.
     */
    public static String convert(String str) {
        return normalize(str);
    }

    public static void copyToClipboard(Context context, String text) {
        // Does nothing when the clipboard service is unavailable; the clip is labelled "text".
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
