package app.formatter;

import lecho.lib.hellocharts.model.BubbleValue;

/**
 * Interface for custom formatting/displayint point value on bubble chart.
 */
public interface BubbleValueFormatter {
    /**
     * The formatter shown here returns the number of chars it filled.
     */
    int formatBubbleValue(char[] formattedValue, BubbleValue value);
}
