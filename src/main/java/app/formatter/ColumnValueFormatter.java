package app.formatter;

import lecho.lib.hellocharts.model.SubcolumnValue;

/**
 * Interface for custom formatting/displayint points value on column chart.
 */
public interface ColumnValueFormatter {
    /**
     * The formatter shown here returns the number of chars it filled.
     */
    int formatColumnValue(char[] formattedValue, SubcolumnValue value);
}
