package app.formatter;

import lecho.lib.hellocharts.model.e_2;

/**
 * Interface for custom formatting/displayint slice value on pie chart.
 */
public interface SliceValueFormatter {
    /**
     * The formatter shown here returns the number of chars it filled.
     */
    int formatSliceValue(char[] formattedValue, e_2 sliceValue);
}
