package app.formatter;

import lecho.lib.hellocharts.model.SubcolumnValue;

/**
 * Delegates to ValueFormatterHelper. The decimal separator comes from the default locale unless it
 * is set later.
 */
public class ColumnChartValueFormatter implements ColumnValueFormatter {
    private ValueFormatterHelper valueFormatterHelper;

    public ColumnChartValueFormatter() {
        valueFormatterHelper = new ValueFormatterHelper();
        valueFormatterHelper.initDecimalSeparator();
    }

    @Override
    public int formatColumnValue(char[] formattedValue, SubcolumnValue value) {
        // A non-null char array argument is shown in place of the number. Otherwise the value gets
        // zero decimal digits unless setDigits gave a non-negative count.
        return valueFormatterHelper.formatValueWithPrefix(formattedValue, value.getValue(), value.getLabelAsChars());
    }

    /**
     * Create formatter with preset digits.
     *
     * @param digits Sets default number of decimal digits
     */
    public ColumnChartValueFormatter(int digits) {
        // Must run first so the helper exists before digits is applied.
        this();
        valueFormatterHelper.setDigits(digits);
    }

    /**
     * Set chars to be placed at the end of the formatted text.
     *
     * @param prefixChars : A chars array placed at the end of the formatted text.
     */
    public ColumnChartValueFormatter setPrefixChars(char[] prefixChars) {
        // A null array is ignored and the previous chars are kept.
        valueFormatterHelper.setPrefixChars(prefixChars);
        return this;
    }

    /**
     * @see {@link ValueFormatterHelper#setSuffixChars(char[])}.
     */
    public ColumnChartValueFormatter setSuffixChars(char[] suffixChars) {
        valueFormatterHelper.setSuffixChars(suffixChars);
        return this;
    }

    /**
     * @see {@link ValueFormatterHelper#setDigits(int)}.
     */
    public ColumnChartValueFormatter setDigits(int digits) {
        // A negative value makes the helper use the per-call digit argument.
        valueFormatterHelper.setDigits(digits);
        return this;
    }

    /**
     * @see {@link ValueFormatterHelper#setDecimalSeparator(char)}.
     */
    public ColumnChartValueFormatter setDecimalSeparator(char decimalSeparator) {
        // A zero char is ignored.
        valueFormatterHelper.setDecimalSeparator(decimalSeparator);
        return this;
    }

    public char[] getPrefixChars() {
        return valueFormatterHelper.getPrefixChars();
    }

    public char[] getSuffixChars() {
        return valueFormatterHelper.getSuffixChars();
    }

    public int getDigits() {
        return valueFormatterHelper.getDigits();
    }

    public char getDecimalSeparator() {
        return valueFormatterHelper.getDecimalSeparator2();
    }
}
