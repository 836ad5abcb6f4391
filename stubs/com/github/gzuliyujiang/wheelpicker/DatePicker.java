// Stand-in for AndroidPicker WheelPicker (not served here): a bottom dialog with date wheels that reports the confirmed date.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

public class DatePicker {

    private final Activity activity;
    private final DateWheelLayout wheelLayout;
    private OnDatePickedListener onDatePickedListener;
    private AlertDialog dialog;

    public DatePicker(Activity activity) {
        this.activity = activity;
        this.wheelLayout = new DateWheelLayout(activity);
    }

    public DateWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.onDatePickedListener = listener;
    }

    public void show() {
        if (dialog == null) {
            // A plain AlertDialog with the system OK and Cancel buttons stands in for the
            // library's bottom-sheet dialog with its own title bar.
            dialog = new AlertDialog.Builder(activity)
                    .setView(wheelLayout)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (d, which) -> {
                        if (onDatePickedListener != null) {
                            onDatePickedListener.onDatePicked(wheelLayout.getSelectedYear(),
                                    wheelLayout.getSelectedMonth(), wheelLayout.getSelectedDay());
                        }
                    })
                    .create();
        }
        dialog.show();
    }
}
