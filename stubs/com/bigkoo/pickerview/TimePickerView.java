// Stand-in for Android-PickerView 3.x (not served here): a date picker dialog that hands the picked date to its listener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        /**
         * Divider colour, content size, centre label, labels and decor view are stored but never
         * read here. The library applies them to its wheel picker and shows the picker inside the
         * decor view.
         */
        private int dividerColor = 0xffd5d5d5;
        private int contentSize = 17;
        private boolean centerLabel = true;
        private String[] labels = new String[6];
        private ViewGroup decorView;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second can be picked. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /** Where the picker attaches; null means the activity window, as a dialog. */
        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Builder builder;
    private AlertDialog dialog;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private View clickedView;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    /** Shows the picker; v is handed back with the picked date. */
    public void show(View v) {
        clickedView = v;
        if (dialog == null) {
            dialog = createDialog();
        }
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        if (timePicker != null) {
            timePicker.setHour(date.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(date.get(Calendar.MINUTE));
        }
        dialog.show();
    }

    private AlertDialog createDialog() {
        Context context = builder.context;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(context);
        datePicker.setCalendarViewShown(false);
        if (builder.startDate != null) {
            datePicker.setMinDate(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            datePicker.setMaxDate(builder.endDate.getTimeInMillis());
        }
        content.addView(datePicker);
        boolean[] type = builder.type;
        // A system date picker stands in for the library's wheels, and a 24-hour time picker is
        // added only when hour or minute is asked for. The seconds flag is ignored here, while the
        // library shows a seconds wheel for it.
        if (type.length > 4 && (type[3] || type[4])) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            content.addView(timePicker);
        }
        return new AlertDialog.Builder(context)
                .setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (builder.listener != null) {
                        builder.listener.onTimeSelect(pickedDate(), clickedView);
                    }
                })
                .create();
    }

    private Date pickedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        boolean[] type = builder.type;
        int day = type.length > 2 && type[2] ? datePicker.getDayOfMonth() : 1;
        int month = type.length > 1 && type[1] ? datePicker.getMonth() : 0;
        calendar.set(datePicker.getYear(), month, day);
        if (timePicker != null) {
            calendar.set(Calendar.HOUR_OF_DAY, type[3] ? timePicker.getHour() : 0);
            calendar.set(Calendar.MINUTE, type[4] ? timePicker.getMinute() : 0);
        }
        return calendar.getTime();
    }
}
