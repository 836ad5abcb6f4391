/*
 * Chart value formatter that labels each entry with the name of the KeyBean stored as its data,
 * followed by the value with one decimal and a percent sign.
 */
package com.telnobex.sq.sh.view.common;

import android.text.TextUtils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.telnobex.sq.sh.entity.KeyBean;

import java.text.DecimalFormat;

/**
 * @Description: 显示数据项名称和百分比
 */
public class KeyBeanPercentFormatter implements IValueFormatter {

    protected DecimalFormat formatter;

    public int getDecimalDigits() {
        return 1;
    }

    public KeyBeanPercentFormatter(String suffix) {
       // The pattern groups thousands and keeps one decimal: 12.34 becomes "12.3", so a label
       // reads "name : 12.3 %".
       formatter = new DecimalFormat("###,###,##0.0");
    }

    private void updateSuffix(String suffix) {
        if (TextUtils.isEmpty(suffix)) {
            formatter = new DecimalFormat("###.## %");//百分比格式
        } else {
            formatter = new DecimalFormat("###.##" + suffix);
        }
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int i, ViewPortHandler viewPortHandler) {
        // Entry data must be a KeyBean; any other data type fails the cast.
        return ((KeyBean) entry.getData()).getName() + " : " + formatter.format(value) + " %";
    }
}
