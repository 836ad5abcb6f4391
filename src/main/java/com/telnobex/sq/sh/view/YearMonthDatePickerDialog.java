/*
 * A DatePickerDialog whose themed constructor forces the holo light theme and hides two of the
 * picker's inner children. It also sets the title to the bare year whenever the picked date
 * changes. The other constructor keeps the default theme and every column.
 */
package com.telnobex.sq.sh.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

public class YearMonthDatePickerDialog extends DatePickerDialog {

    public YearMonthDatePickerDialog(Context context,  int themeResId, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        // themeResId is not used; THEME_HOLO_LIGHT is passed instead. The nested getChildAt(0)
        // calls reach the inner row, and its children at indices 1 and 2 are hidden, which depends
        // on the platform picker's view layout.
        super(context, THEME_HOLO_LIGHT, callBack, year, monthOfYear, dayOfMonth);
            ((ViewGroup) ((ViewGroup) getDatePicker().getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
            ((ViewGroup) ((ViewGroup) getDatePicker().getChildAt(0)).getChildAt(0)).getChildAt(1).setVisibility(View.GONE);

    }

    public YearMonthDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        super(context, callBack, year, monthOfYear, dayOfMonth);

    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        super.onDateChanged(view, year, month, day);
        // Replaces the default title with the year alone; the month and day are not shown.
        setTitle("" + (year));
    }

    @Override
    public void updateDate(int year, int month, int day) {
        super.updateDate(year, month, day);
    }
}
