/*
 * Extends the platform DatePickerDialog so a caller can give the dialog a title when creating it;
 * the date methods pass straight through to the parent.
 */
package com.telnobex.sq.sh.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

public class TitledDatePickerDialog extends DatePickerDialog {

    public TitledDatePickerDialog(Context context, int theme, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth, String title) {
        super(context, 3, listener, year, monthOfYear, dayOfMonth);
        // setTitle runs after the parent constructor, so the dialog shows the caller's title.
        setTitle(title);
    }

    /**
     * Sets no title and keeps the parent's default. monthOfYear is zero-based as in
     * DatePickerDialog, so March is 2.
     */
    public TitledDatePickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, listener, year, monthOfYear, dayOfMonth);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        super.onDateChanged(view, year, month, day);
    }

    @Override
    public void updateDate(int year, int month, int day) {
        super.updateDate(year, month, day);
    }
}
