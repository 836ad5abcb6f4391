package app.formatter;

import lecho.lib.hellocharts.model.c_2;

/**
 * Interface for custom formatting/displayint point value on chart.
 */
public interface PointValueFormatter {
    /**
     * The formatters shown here return the number of chars they filled.
     */
    int formatPointValue(char[] formattedValue, c_2 value);

    int formatPointValueWithScale(char[] formattedValue, float value, int scale);
}
