/*
 * Turns the date dialog's confirm into the next step of picking a plan time: it reads the chosen
 * day, opens an hour-and-minute popup and leaves finishing the timestamp to a
 * PickerDismissListener. The popup is kept in a one-element array so that the listener reads the
 * same instance.
 */
package com.telnobex.sq.sh.fragment.find;

import android.content.DialogInterface;
import android.widget.DatePicker;

import com.telnobex.sq.sh.PopWin.HourMinutePopWin;

import java.util.Calendar;

class DatePickConfirmListener implements DialogInterface.OnClickListener {
   final TaskDscFragment fragment;
   final int currentMonth;
   final int currentDay;
   /**
    * Slot 0 is replaced by a new popup on every confirm.
    */
   final HourMinutePopWin[] popWin;
   final int minHr;
   final Calendar calendar;

   DatePickConfirmListener(final TaskDscFragment fragment, final int currentMonth, final int currentDay, final HourMinutePopWin[] popWin, final int minHr, final Calendar calendar) {
      this.fragment = fragment;
      this.currentMonth = currentMonth;
      this.currentDay = currentDay;
      this.popWin = popWin;
      this.minHr = minHr;
      this.calendar = calendar;
   }

   @Override
   public void onClick(final DialogInterface dialog, final int which) {
      final DatePicker datePicker = this.fragment.date_picker.getDatePicker();
      final int year = datePicker.getYear();
      final int month = datePicker.getMonth();
      final int dayOfMonth = datePicker.getDayOfMonth();
      // the hour limit only applies when the picked day is the current one
      if(this.currentMonth == month && this.currentDay == dayOfMonth) {
         this.popWin[0] = new HourMinutePopWin(this.fragment.context, this.fragment, Integer.valueOf(this.minHr));
      } else {
         this.popWin[0] = new HourMinutePopWin(this.fragment.context, this.fragment, (Integer)null);
      }

      this.calendar.set(year, month, dayOfMonth);
      // 17 is Gravity.CENTER, so the popup is centred over the window that holds child_task_lv.
      this.popWin[0].showAtLocation(this.fragment.child_task_lv, 17, 0, 0);
      // The picked values go to the dismiss listener, which adds the hour and minute to them.
      this.popWin[0].setOnDismissListener(new PickerDismissListener(this, year, month, dayOfMonth));
   }
}
