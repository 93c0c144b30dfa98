package app.common;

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
        // Whitespace-only strings count as empty, so "  " returns true.
        return str == null || "".equals(str) || str.trim().length() == 0;
    }

    public static boolean isInteger(Object object) {
        if (isEmptyObject(object)) {
            return false;
        } else {
            // Accepts an Integer or text with an optional sign and digits only. "+12" and a Long 5
            // pass; "1.0" fails.
            return object instanceof Integer ? true : object.toString().matches("[-+]?\\d+");
        }
    }

    public static boolean isEmptyObject(Object data) {
        return data == null || "".equals(data.toString());
    }

    public static String getUnderscoreSuffix(String filePath) {
        if (isEmpty(filePath)) {
            return "";
        }
        // Keeps everything from the last underscore on, underscore included. "a_b_c.mp4" gives
        // "_c.mp4".
        String underscoreSuffix = filePath.substring(filePath.lastIndexOf("_"));
        return underscoreSuffix;
    }
}
