/*
 * Finishes the plan time when the hour-minute popup closes: it joins the stored date with the
 * popup's hour and minute, writes the text to the fragment's selectedId and opens the plan reason
 * dialog.
 */
package com.telnobex.sq.sh.fragment.find;

import android.widget.PopupWindow;

import java.text.SimpleDateFormat;

class PickerDismissListener implements PopupWindow.OnDismissListener {
   final DatePickConfirmListener confirmListener;
   final int year;
   final int month;
   final int dayOfMonth;

   PickerDismissListener(final DatePickConfirmListener confirmListener, final int year, final int month, final int dayOfMonth) {
      this.confirmListener = confirmListener;
      this.year = year;
      this.month = month;
      this.dayOfMonth = dayOfMonth;
   }

   @Override
   public void onDismiss() {
      this.confirmListener.calendar.set(this.year, this.month, this.dayOfMonth, this.confirmListener.popWin[0].getHour(), this.confirmListener.popWin[0].getMinute(), 0);
      // Calendar months are zero-based but MM prints them one-based, so month 0 with hour 9 and
      // minute 5 gives month 01 and time 09:05:00.
      this.confirmListener.fragment.selectedId = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(this.confirmListener.calendar.getTime());
      this.confirmListener.fragment.showPlanReasonDialog();
   }
}
