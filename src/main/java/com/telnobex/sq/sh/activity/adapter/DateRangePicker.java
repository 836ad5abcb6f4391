/*
 * Shows a date dialog that starts at the given current date, or at now when that is null, limited
 * by the optional min and max dates, and passes the chosen date to the listener as text. The
 * caller builds it, may choose a mode with setMode, then calls show. The mode picks both the
 * dialog class and the output pattern.
 */
package com.telnobex.sq.sh.activity.adapter;

import android.app.DatePickerDialog;
import android.content.Context;

import com.telnobex.sq.sh.view.YearMonthDatePickerDialog;
import com.telnobex.sq.sh.view.YearMonthPickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date dialog for the filter window: picks a year, a month or a day between two bounds and hands
 * the pick back as text in the mode's format (yyyy, yyyy-MM or yyyy-MM-dd).
 */
public class DateRangePicker {

    public enum PickerMode {
        Y("yyyy"), YM("yyyy-MM"), YMD("yyyy-MM-dd");

        final String pattern;

        PickerMode(String pattern) {
            this.pattern = pattern;
        }
    }

    public interface OnPickedListener {
        void onPicked(String picked);
    }

    private final Context context;
    private final OnPickedListener listener;
    private final Date current, minDate, maxDate;
    /**
     * Defaults to YMD, so without setMode the full day dialog opens and yields yyyy-MM-dd.
     */
    private PickerMode mode = PickerMode.YMD;

    public DateRangePicker(Context context, OnPickedListener listener, Date current, Date minDate, Date maxDate) {
        this.context = context;
        this.listener = listener;
        this.current = current;
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    public void setMode(PickerMode mode) {
        this.mode = mode;
    }

    public void show() {
        Calendar c = Calendar.getInstance();
        if (current != null) {
            c.setTime(current);
        }
        // clear() zeroes the time fields before set, so the text depends only on year, month and
        // day. Month is zero based as in Calendar, so month 0 formats as 01 under yyyy-MM.
        DatePickerDialog.OnDateSetListener cb = (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, day);
            // mode is read when the pick arrives, not when the dialog opened, so a later setMode
            // changes the output pattern.
            listener.onPicked(new SimpleDateFormat(mode.pattern, Locale.CHINA).format(picked.getTime()));
        };
        int year = c.get(Calendar.YEAR), month = c.get(Calendar.MONTH), day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog;
        if (mode == PickerMode.YM) {
            dialog = new YearMonthPickerDialog(context, 0, cb, year, month, day);
        } else if (mode == PickerMode.Y) {
            dialog = new YearMonthDatePickerDialog(context, 0, cb, year, month, day);
        } else {
            dialog = new DatePickerDialog(context, 0, cb, year, month, day);
        }
        // Bounds are given in epoch milliseconds, and a null bound leaves that side open.
        if (minDate != null) {
            dialog.getDatePicker().setMinDate(minDate.getTime());
        }
        if (maxDate != null) {
            dialog.getDatePicker().setMaxDate(maxDate.getTime());
        }
        dialog.show();
    }
}
