/*
 * Extends DatePickerDialog so its title shows the year and the week of the year for the chosen
 * day. The themed constructor sets this title once, and each date change sets it again.
 */
package com.telnobex.sq.sh.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

public class WeekPickerDialog extends DatePickerDialog {

    public WeekPickerDialog(Context context, int theme,
                            OnDateSetListener callBack,
                            int year, int monthOfYear, int dayOfMonth) {
        super(context, 3,callBack, year, monthOfYear, dayOfMonth);
        Calendar c = Calendar.getInstance();
        c.set(year,monthOfYear,dayOfMonth);
        // Week numbering comes from Calendar.getInstance, so the first day of the week and the
        // minimal days in the first week follow the default locale; the month passed to set is
        // zero-based, as DatePicker also uses.
        int week = c.get(Calendar.WEEK_OF_YEAR);
        this.setTitle(year+"年"+week+"周");
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        super.onDateChanged(view, year, month, day);
        Calendar c = Calendar.getInstance();
        c.set(year,month,day);
        int week = c.get(Calendar.WEEK_OF_YEAR);
        this.setTitle(year+"年"+week+"周");
    }

    /**
     * This constructor leaves the title as the superclass sets it until onDateChanged first runs.
     */
    public WeekPickerDialog(Context context, OnDateSetListener callBack,
                                 int year, int monthOfYear, int dayOfMonth) {
        super(context, callBack, year, monthOfYear, dayOfMonth);
    }

    @Override
    public void updateDate(int year, int month, int dayOfMonth) {
        super.updateDate(year, month, dayOfMonth);
    }
}
