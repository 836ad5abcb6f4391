/*
 * Axis formatter that maps an axis value to a label by its position in the list.
 */
package com.telnobex.sq.sh.view.common;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class ListAxisFormatter implements IAxisValueFormatter {

    private List<String> labels;

    public ListAxisFormatter(List<String> labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast truncates toward zero, so 2.7 reads index 2; values outside the list's range
        // throw.
        return labels.get((int) value);
    }
}
