package app.formatter;

import lecho.lib.hellocharts.model.SliceValue;

/**
 * Interface for custom formatting/displayint slice value on pie chart.
 */
public interface SliceValueFormatter {
    /**
     * The formatter shown here returns the number of chars it filled.
     */
    int formatSliceValue(char[] formattedValue, SliceValue sliceValue);
}
