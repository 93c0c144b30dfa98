package util;

/**
 * Number parsing that gives 0 instead of throwing.
 */
public class NumberUtils {

    /**
     * "42" gives 42; null, empty or non-numeric text gives 0.
     */
    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
