package app.formatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

import lecho.lib.hellocharts.util.FloatUtils;

/**
 * A helper class to make value formatter can format the way we want.
 */

public class ValueFormatterHelper {
    private static final String TAG = "ValueFormatterHelper";

    /**
     * A negative value means unset, and resolveDigits then uses the caller's digits.
     */
    private int digits = Integer.MIN_VALUE;
    /**
     * These start empty and the setters ignore null, so .length needs no null check.
     */
    private char[] prefixChars = new char[]{};
    private char[] suffixChars = new char[]{};

    public static final int NO_DECIMAL_DIGITS = 0;
    /**
     * Kept when the locale's NumberFormat is not a DecimalFormat.
     */
    private char decimalSeparator = '.';

    /**
     * Copies suffixChars directly in front of the formatted number.
     *
     * @param formattedChars : formatted chars.
     */
    public void appendSuffix(char[] formattedChars, int charsNum) {
        // The suffix lands directly before the number, assuming the number fills the charsNum
        // slots that end where prefixChars begin. For example, with length 16, prefix 1, suffix 2
        // and a 4-char number, the suffix goes at 9..10, the number at 11..14 and the prefix at
        // 15.
        if (suffixChars.length > 0) {
            System.arraycopy(
                    suffixChars,
                    0,
                    formattedChars,
                    formattedChars.length - charsNum - prefixChars.length - suffixChars.length,
                    suffixChars.length
            );
        }
    }

    /**
     * Copies prefixChars to the end of formattedChars.
     *
     * @param formattedChars : formatted chars.
     */
    public void appendPrefix(char[] formattedChars) {
        if (prefixChars.length > 0) {
            System.arraycopy(
                    prefixChars,
                    0,
                    formattedChars,
                    formattedChars.length - prefixChars.length,
                    prefixChars.length
            );
        }
    }

    /**
     * Each language will have its own decimal separator.
     * This method tries getting separator from DecimalFormat.
     */
    public void initDecimalSeparator() {
        NumberFormat nf = NumberFormat.getInstance();
        if (nf instanceof DecimalFormat) {
            DecimalFormat format = (DecimalFormat) nf;
            DecimalFormatSymbols dfs = format.getDecimalFormatSymbols();
            decimalSeparator = dfs.getDecimalSeparator();
        }
    }

    /**
     * Format data to chars.
     *
     * @param formattedChars  format result of data.
     * @param n               float type data to be parsed.
     * @param digits          digit count of decimal.
     * @param suffixChars     chars copied to the end of formattedChars instead of the formatted value, or null.
     * @return formatted chars count
     */
    public int formatValue(char[] formattedChars, float n, int digits, char[] suffixChars){
        // A non-null array replaces the number entirely. It is right-aligned, and only its first
        // buffer-length chars are kept.
        if (suffixChars != null) {
            int charsNum = suffixChars.length > formattedChars.length ? formattedChars.length : suffixChars.length;
            System.arraycopy(suffixChars, 0, formattedChars, formattedChars.length - charsNum, charsNum);
            return charsNum;
        }

        // A non-negative value from setDigits overrides the argument.
        digits = resolveDigits(digits);
        int charsNum = formatNumber(formattedChars, n, digits);
        // appendSuffix needs charsNum from formatNumber, so it must come after it. If the three
        // parts exceed the buffer, arraycopy throws ArrayIndexOutOfBoundsException.
        appendPrefix(formattedChars);
        appendSuffix(formattedChars, charsNum);
        // For example, 4 number chars plus a suffix of 2 and a prefix of 1 gives 7.
        return charsNum + getSuffixChars().length + getPrefixChars().length;
    }


    /**
     * Setter and getter methods.
     **/

    public ValueFormatterHelper setPrefixChars(char[] prefixChars) {
        if (prefixChars != null) {
            this.prefixChars = prefixChars;
        }
        return this;
    }

    public ValueFormatterHelper setSuffixChars(char[] postString) {
        if (postString != null) {
            this.suffixChars = postString;
        }
        return this;
    }

    public char[] getPrefixChars() {
        return prefixChars;
    }

    public char[] getSuffixChars() {
        return suffixChars;
    }

    public int formatNumber(char[] formattedChars, float data, int decimalDigits) {
        // The end index leaves room for prefixChars at the end of the buffer.
        return FloatUtils.formatFloat(formattedChars, data, formattedChars.length - prefixChars.length, decimalDigits, decimalSeparator);
    }

    public int formatValueAuto(char[] formattedChars, float n, int digits) {
        return formatValue(formattedChars, n, digits, null);
    }

    public int formatValueWithPrefix(char[] formattedChars, float n, char[] prefixString) {
        // The digit count is used only when prefixString is null.
        return formatValue(formattedChars, n, NO_DECIMAL_DIGITS, prefixString);
    }

    public int resolveDigits(int digits){
        if (this.digits >= 0) {
            return this.digits;
        } else {
            return digits;
        }
    }

    public ValueFormatterHelper setDigits(int digits) {
        this.digits = digits;
        return this;
    }

    public ValueFormatterHelper setDecimalSeparator(char decimalSeparator) {
        // A zero char leaves the separator unchanged.
        if (decimalSeparator != 0) {
            this.decimalSeparator = decimalSeparator;
        }
        return this;
    }

    public int getDigits() {
        return digits;
    }

    public char getDecimalSeparator2() {
        return decimalSeparator;
    }
}
