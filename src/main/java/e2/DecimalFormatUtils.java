package e2;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Number text helpers of the fee views: reads a price text as a number (0 when empty or not a
 * number) and writes a number with a DecimalFormat pattern such as "0.##".
 */
public class DecimalFormatUtils {

    public static double toDouble(String value) {
        if (value == null || value.trim().isEmpty()) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String formatDouble(double value, String pattern) {
        DecimalFormat format = new DecimalFormat(pattern);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    public static String formatString(String value, String pattern) {
        return formatDouble(toDouble(value), pattern);
    }

    public static String format(String value, String pattern) {
        return formatString(value, pattern);
    }
}
