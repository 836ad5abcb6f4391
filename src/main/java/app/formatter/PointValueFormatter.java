package app.formatter;

import lecho.lib.hellocharts.model.PointValue;

/**
 * Interface for custom formatting/displayint point value on chart.
 */
public interface PointValueFormatter {
    /**
     * The formatters shown here return the number of chars they filled.
     */
    int formatPointValue(char[] formattedValue, PointValue value);

    int formatPointValueWithScale(char[] formattedValue, float value, int scale);
}
