// Stand-in for AndroidPicker WheelPicker (not served here): year, month and day wheels kept inside a date range.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.impl.UnitDateFormatter;

import java.util.Calendar;

public class DateWheelLayout extends LinearLayout {

    /** Wheels shown: 0 year, month and day; 1 year and month; 2 month and day. */
    private int dateMode = 0;
    private DateFormatter formatter = new UnitDateFormatter();
    private DateEntity startValue = DateEntity.target(1970, 1, 1);
    private DateEntity endValue = DateEntity.dayOnFuture(365 * 30);
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private boolean resetWhenLinkage = true;

    public DateWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        // Platform NumberPickers stand in for the library's custom wheel views, so these wheels
        // look and scroll as NumberPicker does.
        yearWheel = new NumberPicker(context);
        monthWheel = new NumberPicker(context);
        dayWheel = new NumberPicker(context);
        for (NumberPicker wheel : new NumberPicker[]{yearWheel, monthWheel, dayWheel}) {
            wheel.setWrapSelectorWheel(false);
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        yearWheel.setOnValueChangedListener((p, o, n) -> linkage());
        monthWheel.setOnValueChangedListener((p, o, n) -> linkage());
        setDefaultValue(DateEntity.today());
    }

    public void setDateMode(int dateMode) {
        this.dateMode = dateMode;
        yearWheel.setVisibility(dateMode == 2 ? GONE : VISIBLE);
        dayWheel.setVisibility(dateMode == 1 ? GONE : VISIBLE);
    }

    public void setDateFormatter(DateFormatter formatter) {
        this.formatter = formatter;
        yearWheel.setFormatter(formatter::formatYear);
        monthWheel.setFormatter(formatter::formatMonth);
        dayWheel.setFormatter(formatter::formatDay);
    }

    public void setRange(DateEntity startValue, DateEntity endValue) {
        setRange(startValue, endValue, null);
    }

    /** Limits the wheels to [startValue, endValue] and selects defaultValue (clamped), or the start when null. */
    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        setDefaultValue(defaultValue != null ? defaultValue : startValue);
    }

    public void setDefaultValue(DateEntity value) {
        long millis = Math.max(startValue.toTimeInMillis(), Math.min(endValue.toTimeInMillis(), value.toTimeInMillis()));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        yearWheel.setMinValue(startValue.getYear());
        yearWheel.setMaxValue(endValue.getYear());
        yearWheel.setValue(calendar.get(Calendar.YEAR));
        updateMonths(calendar.get(Calendar.MONTH) + 1);
        updateDays(calendar.get(Calendar.DAY_OF_MONTH));
    }

    private void linkage() {
        updateMonths(resetWhenLinkage ? 1 : monthWheel.getValue());
        updateDays(resetWhenLinkage ? 1 : dayWheel.getValue());
    }

    private void updateMonths(int wanted) {
        int year = yearWheel.getValue();
        int min = year == startValue.getYear() ? startValue.getMonth() : 1;
        int max = year == endValue.getYear() ? endValue.getMonth() : 12;
        monthWheel.setMinValue(1);
        monthWheel.setMaxValue(max);
        monthWheel.setMinValue(min);
        monthWheel.setValue(Math.max(min, Math.min(max, wanted)));
    }

    private void updateDays(int wanted) {
        int year = yearWheel.getValue();
        int month = monthWheel.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int min = year == startValue.getYear() && month == startValue.getMonth() ? startValue.getDay() : 1;
        int max = year == endValue.getYear() && month == endValue.getMonth()
                ? endValue.getDay() : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayWheel.setMinValue(1);
        dayWheel.setMaxValue(max);
        dayWheel.setMinValue(min);
        dayWheel.setValue(Math.max(min, Math.min(max, wanted)));
    }

    /** Whether changing the year or month sends the later wheels back to their first value. */
    public void setResetWhenLinkage(boolean resetWhenLinkage) {
        this.resetWhenLinkage = resetWhenLinkage;
    }

    /** Shows a band behind the selected row. */
    public void setCurtainEnabled(boolean enabled) {
        for (NumberPicker wheel : new NumberPicker[]{yearWheel, monthWheel, dayWheel}) {
            // Only the selection divider lines are shown or hidden here; no filled band is drawn,
            // as the library's curtain does.
            wheel.setSelectionDividerHeight(enabled ? (int) getResources().getDisplayMetrics().density : 0);
        }
    }

    public void setTextColor(int color) {
        for (NumberPicker wheel : new NumberPicker[]{yearWheel, monthWheel, dayWheel}) {
            wheel.setTextColor(color);
        }
    }

    public void setTextSize(float px) {
        for (NumberPicker wheel : new NumberPicker[]{yearWheel, monthWheel, dayWheel}) {
            wheel.setTextSize(px);
        }
    }

    public int getSelectedYear() {
        return yearWheel.getValue();
    }

    public int getSelectedMonth() {
        return monthWheel.getValue();
    }

    public int getSelectedDay() {
        return dayWheel.getValue();
    }
}
