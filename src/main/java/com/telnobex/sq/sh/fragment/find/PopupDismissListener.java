/*
 * Turns the closed hour-minute popup into the fragment's deadline. The date captured at confirm
 * time plus the popup's hour and minute becomes a machine-readable string in limitTime and a
 * display string shown in time_sets_tv.
 */
package com.telnobex.sq.sh.fragment.find;

import android.widget.PopupWindow;

import com.telnobex.sq.sh.PopWin.HourMinutePopWin;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class PopupDismissListener implements PopupWindow.OnDismissListener {
  final DateConfirmListener dateConfirmListener;

  PopupDismissListener(DateConfirmListener dateConfirmListener, int year, int month, int day) {
    this.dateConfirmListener = dateConfirmListener;
      this.year=year;
      this.month=month;
      this.day=day;
  }
  final int year, month, day;

  @Override
  public void onDismiss() {
    Calendar calendar = dateConfirmListener.calendar;
    HourMinutePopWin[] pickerHolder = dateConfirmListener.pickerHolder;
    TaskNewFragment fragment = dateConfirmListener.fragment;
    // Seconds are forced to zero, so limitTime always ends in ":00".
    calendar.set(year, month, day, pickerHolder[0].getHour(), pickerHolder[0].getMinute(), 0);
    fragment.limitTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
    // The literal + in the pattern is swapped for tempText, which DateConfirmListener set before
    // showing the popup.
    fragment.limitTimeShow = new SimpleDateFormat("MM月dd日 + HH:mm").format(calendar.getTime()).replace("+", fragment.tempText);
    fragment.time_sets_tv.setText(fragment.limitTimeShow);
  }
}
