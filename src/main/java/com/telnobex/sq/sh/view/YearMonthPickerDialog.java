/*
 * Extends DatePickerDialog so the user picks only a year and a month. The themed constructor
 * titles the dialog with the year and the one-based month and hides one picker column, and each
 * date change rewrites the title the same way.
 */
package com.telnobex.sq.sh.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

public class YearMonthPickerDialog extends DatePickerDialog {

    public YearMonthPickerDialog(Context context, int theme,
                                 OnDateSetListener callBack,
                                 int year, int monthOfYear, int dayOfMonth) {
        super(context, 3,callBack, year, monthOfYear, dayOfMonth);
        this.setTitle(year +"年"+ (monthOfYear + 1)+"月");

        // Hide the day column so that only year and month can be picked
        DatePicker picker = this.getDatePicker();
        // The lookup walks the picker's child views by position, so the first child and its first
        // child must be ViewGroups and the inner one must hold a view at index 2; otherwise a cast
        // or the setVisibility call throws.
        ViewGroup linearLayout = (ViewGroup) picker.getChildAt(0);
        ViewGroup firstLinearLayout = (ViewGroup) linearLayout.getChildAt(0);
        View view = firstLinearLayout.getChildAt(2);
        view.setVisibility(View.GONE);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        super.onDateChanged(view, year, month, day);
        this.setTitle(year +"年"+ (month + 1)+"月");
    }

    /**
     * This constructor neither sets the year-month title nor hides the day column, so the full
     * date picker shows.
     */
    public YearMonthPickerDialog(Context context, OnDateSetListener callBack,
                                 int year, int monthOfYear, int dayOfMonth) {
        super(context, callBack, year, monthOfYear, dayOfMonth);
    }

    @Override
    public void updateDate(int year, int month, int dayOfMonth) {
        super.updateDate(year, month, dayOfMonth);
    }
}
