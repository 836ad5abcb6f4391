package app.formatter;

import lecho.lib.hellocharts.model.SliceValue;

/**
 * Interface for custom formatting/displayint of points' values on combo chart.
 */
public interface ComboValueFormatter {
    /**
     * The formatter shown here returns the number of chars it filled.
     */
    int formatComboValue(char[] formattedValue, SliceValue value);
}
