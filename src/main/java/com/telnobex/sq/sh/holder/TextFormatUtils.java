/*
 * Provides static text helpers: masking the middle of an ID, and formatting numbers with capped
 * decimals and trailing zeros removed, with a null-safe variant.
 */
package com.telnobex.sq.sh.holder;

import org.apache.commons.lang3.StringUtils;

import java.text.NumberFormat;

public class TextFormatUtils {
    public static String maskMiddle(String memberId) {
        if (isNotBlank(memberId)) {
            // Keeps the first 3 and last 4 word characters and replaces the rest with four
            // asterisks; "abcdefghijk" becomes "abc****hijk". Input with fewer than 7 word
            // characters is returned unchanged.
            String mobile = memberId.replaceAll("(\\w{3})\\w*(\\w{4})", "$1****$2");
            return mobile;
        } else {
            return "";
        }
    }

    // Formats without grouping and strips trailing zeros from the fraction
    public static String formatNumber(double number, int fractionDigits) {
        // Uses the default locale and rounds to at most fractionDigits places. If that locale's
        // decimal separator is not ".", the text skips the split and is returned as formatted.
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(fractionDigits);
        format.setGroupingUsed(false);
        String text = format.format(number);
        if (text.contains(".")) {
            String prefix = text.split("\\.")[0];
            String suffix = text.split("\\.")[1];
            int index = suffix.length();
            while (index > 0) {
                String charAt = suffix.substring(index - 1, index);
                if (charAt.equals("0")) {

                } else {
                    // Returns at the last nonzero digit; for example, 1234.5 with 2 digits gives
                    // "1234.5" without grouping.
                    return prefix + "." + suffix.substring(0, index);
                }
                --index;
            }
            // Reached only when every fraction digit is zero.
            return prefix;
        } else {
            return text;
        }
    }

    /**
     * A null number returns defaultText; any other value is unboxed and formatted.
     */
    public static String formatNumberOrDefault(Double number, int fractionDigits, String defaultText) {
        if (number == null) {
            return defaultText;
        }

        return formatNumber(number, fractionDigits);
    }

    public static boolean isNotBlank(final CharSequence cs) {
        // Checks only for null or empty, so whitespace-only text counts as not blank.
        return !StringUtils.isEmpty(cs);
    }
}
