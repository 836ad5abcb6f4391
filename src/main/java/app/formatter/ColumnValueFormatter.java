package app.formatter;

import lecho.lib.hellocharts.model.p_2;

/**
 * Interface for custom formatting/displayint points value on column chart.
 */
public interface ColumnValueFormatter {
    /**
     * The formatter shown here returns the number of chars it filled.
     */
    int formatColumnValue(char[] formattedValue, p_2 value);
}
