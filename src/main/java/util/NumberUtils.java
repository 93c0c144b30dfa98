package util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Lenient number parsing (text that is no number gives the default, 0 without one) and decimal
 * formatting of prices and durations.
 */
public final class NumberUtils {
    private NumberUtils() {
    }

    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static long parseLong(String text) {
        return parseLong(text, 0L);
    }

    public static long parseLong(String text, long defaultValue) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static long toLong(String text) {
        return parseLong(text);
    }

    public static double parseDouble(String text, double defaultValue) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static double parseDoubleOrDefault(String text, double defaultValue) {
        return parseDouble(text, defaultValue);
    }

    public static double parseNumber(String text) {
        return parseDouble(text, 0.0);
    }

    /**
     * The number rounded half up to scale decimals; without keepZeros trailing zeros are dropped
     * ("9.90" gives "9.9", "10.00" gives "10"). Text that is no number gives "0".
     */
    public static String formatDecimal(String number, int scale, boolean keepZeros) {
        return formatDecimal(parseDouble(number, 0.0), scale, keepZeros);
    }

    public static String formatDecimal(double number, int scale, boolean keepZeros) {
        BigDecimal value = BigDecimal.valueOf(number).setScale(scale, RoundingMode.HALF_UP);
        if (!keepZeros) {
            value = value.stripTrailingZeros();
            if (value.scale() < 0) {
                value = value.setScale(0);
            }
        }
        return value.toPlainString();
    }

    public static String formatPrice(String number, int scale, boolean keepZeros) {
        return formatDecimal(number, scale, keepZeros);
    }
}
