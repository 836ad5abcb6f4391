/*
 * Handles the positive button of the date dialog. It reads the chosen year, month and day from the
 * fragment's date picker, creates an hour-minute popup, stores it in slot 0 of the shared
 * pickerHolder array and shows it centred over add_accessory. It also sets the calendar date and
 * the weekday prefix in fragment.tempText, then attaches a PopupDismissListener that carries the
 * date; the final date-time is written only when that popup is dismissed.
 */
package com.telnobex.sq.sh.fragment.find;

import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.DatePicker;

import com.telnobex.sq.sh.PopWin.HourMinutePopWin;

import java.util.Calendar;

class DateConfirmListener implements DialogInterface.OnClickListener {
  final TaskNewFragment fragment;
  final int initialMonth;
  final int initialDay;
  /**
   * One-element array, so the popup created in onClick can be read back by PopupDismissListener
   * through this object.
   */
  final  HourMinutePopWin[] pickerHolder;
  final   int initialValue;
  final   Calendar calendar;

  DateConfirmListener(TaskNewFragment fragment, int initialMonth, int initialDay, HourMinutePopWin[] pickerHolder, int initialValue, Calendar calendar) {
    this.fragment = fragment;
    this.initialMonth = initialMonth;
    this.initialDay = initialDay;
    this.pickerHolder = pickerHolder;
    this.initialValue = initialValue;
      this.calendar=calendar;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    DatePicker datePicker = fragment.datePicker.getDatePicker();
    final int year = datePicker.getYear();
    final int month = datePicker.getMonth();
    final int day = datePicker.getDayOfMonth();
    // The year is compared with the current one, the month and day with those captured when the
    // dialog was built. A match passes initialValue to the popup; any other day passes null.
    if (year == Calendar.getInstance().get(Calendar.YEAR) && initialMonth == month && initialDay == day) {
      pickerHolder[0] = new HourMinutePopWin(fragment.getContext(), fragment, initialValue);
    } else {
      pickerHolder[0] = new HourMinutePopWin(fragment.getContext(), fragment, null);
    }
    // Only the date fields are set here; hour and minute are filled in on dismiss. DatePicker
    // months are zero-based, which matches Calendar.set.
    calendar.set(year, month, day);
    fragment.tempText= fragment.getWeekdayPrefix(calendar.getTime());
    pickerHolder[0].showAtLocation(fragment.add_accessory, Gravity.CENTER, 0, 0);
    pickerHolder[0].setOnDismissListener(new PopupDismissListener(this, year, month, day));
    // limitTime still holds the value from the previous dismissal, since it is only rewritten in
    // onDismiss.
    System.err.println("selected Time ： " + fragment.limitTime);
  }
}
