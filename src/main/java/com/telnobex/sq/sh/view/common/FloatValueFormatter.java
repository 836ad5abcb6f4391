/*
 * Chart value formatter that renders every value through TextFormatUtils.formatNumber with 2,
 * ignoring the entry, data-set index and viewport.
 */
package com.telnobex.sq.sh.view.common;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.telnobex.sq.sh.holder.TextFormatUtils;

public class FloatValueFormatter implements IValueFormatter {


    @Override
    public String getFormattedValue(float value, Entry entry, int i, ViewPortHandler viewPortHandler) {
        return TextFormatUtils.formatNumber(value, 2);
    }
}
