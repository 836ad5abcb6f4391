/*
 * Offers a time picker popup with an hour wheel and a minute wheel in ten-minute steps, plus a
 * label that echoes the current choice. Each constructor stores its arguments before initViews,
 * because bindViews reads minHour, limitMode and context to set the hour range and tint the
 * dividers. The two wheels' change listeners keep the hour and minute fields and the label in
 * step. The confirm button dismisses the window and reports hour and minute to the
 * OnHourMinuteSelectedListener, if one was given.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telnobex.sq.sh.R;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;

public class HourMinutePopWin extends BasePopupWindow implements View.OnClickListener {


    private NumberPicker yearPicker;
    private NumberPicker weekPicker;
    private TextView dateText;
    private TextView dateDescText;
    private Button sureButton;
    private Button cancelButton;
    /**
     * Current hour; starts at 12 to match the default wheel, and bindViews overwrites it whenever
     * minHour is given.
     */
    private int hour = 12;
    /**
     * Always a multiple of ten, from 0 to 50, taken from the minute wheel's index times ten.
     */
    private int minute = 0;
    private Context context;

    private View.OnClickListener clickListener;

    /**
     * Filled with six labels, "00" through "50", by each bindViews call; its count must match the
     * minute wheel's 0..5 range.
     */
    public List<String> minuteLabels = new LinkedList<>();

    /**
     * Bound for the hour wheel; null means no bound. In limitMode it is an exclusive upper bound,
     * otherwise an exclusive lower bound.
     */
    private Integer minHour;

    private boolean limitMode = false;

    public HourMinutePopWin(Context context, View.OnClickListener clickListener, Integer hour) {
        super(context);
        this.context = context;
        this.clickListener = clickListener;
        this.minHour = hour;

        setWidth(context.getResources().getDisplayMetrics().widthPixels);
        setHeight(context.getResources().getDisplayMetrics().heightPixels);
        initViews();
    }

    /**
     * Told the time shown when the window is closed: isSubmit is true for the confirm button.
     */
    public interface OnHourMinuteSelectedListener {
        void onSelected(boolean isSubmit, int hour, int minute);
    }

    private OnHourMinuteSelectedListener selectedListener;

    public HourMinutePopWin(Context context, Integer hour, OnHourMinuteSelectedListener selectedListener) {
        // selectedListener is still null while the chained constructor runs initViews; it is only
        // read later, when a button is clicked.
        this(context, (View.OnClickListener) null, hour);
        this.selectedListener = selectedListener;
    }

    /** Shows the window over the whole screen of the activity. */
    public void showPopWin(Activity activity) {
        // Anchored to the activity's decor view at the bottom with zero offsets.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public HourMinutePopWin(Context context, View.OnClickListener clickListener, Integer hour, boolean limitMode) {
        super(context);
        this.context = context;
        this.clickListener = clickListener;
        this.minHour = hour;
        this.limitMode = limitMode;

        this.setFocusable(true);
        this.setWidth(context.getResources().getDisplayMetrics().widthPixels);
        this.setHeight(context.getResources().getDisplayMetrics().heightPixels);
        this.setOutsideTouchable(false);
        // Sets a background drawable after disabling outside touches; focusable is set first so
        // the window takes key focus when shown.
        this.setBackgroundDrawable(new BitmapDrawable());
        initViews();
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.win_datepicker);
    }

    private void initViews() {
        bindViews(getContentView());
        afterInit();
    }

    private void bindViews(View contentView) {
        yearPicker = (NumberPicker) contentView.findViewById(R.id.year_np);
        weekPicker = (NumberPicker) contentView.findViewById(R.id.week_np);
        dateText = (TextView) contentView.findViewById(R.id.date_txtv);
        dateDescText = (TextView) contentView.findViewById(R.id.date_des_txtv);
        sureButton = (Button) contentView.findViewById(R.id.sure_date);
        cancelButton = (Button) contentView.findViewById(R.id.cancel_date);

        dateText.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);


        // Worked ranges: minHour 8 with limitMode gives 0..7; 0 with limitMode gives 0..0; 9
        // without it gives 10..23, starting at 10; 23 without it wraps to the single value 0.
        if (this.minHour != null) {
            if (limitMode) {
                if (this.minHour > 0) {
                    // Caps the wheel one hour below minHour, so the chosen hour is strictly
                    // earlier than it.
                    yearPicker.setMaxValue(this.minHour - 1);
                } else {
                    yearPicker.setMaxValue(this.minHour);
                }

                yearPicker.setMinValue(0);
                yearPicker.setValue(0);
                hour = 0;
                dateDescText.setText("0" + " 时 " + "00" + " 分");
            } else if (this.minHour == 23) {
                hour = 0;
                // setMaxValue(0) runs before setMinValue(0), so the range collapses to just hour 0
                // without the minimum ever exceeding the maximum.
                yearPicker.setMaxValue(0);
                yearPicker.setMinValue(this.hour);
                yearPicker.setValue(hour);
                dateDescText.setText("0" + " 时 " + "00" + " 分");
            } else {
                hour = this.minHour + 1;
                yearPicker.setMaxValue(23);
                // Maximum is set to 23 before the minimum is raised to minHour + 1, keeping min <=
                // max at every step.
                yearPicker.setMinValue(hour);
                yearPicker.setValue(hour);
                dateDescText.setText(hour + " 时 " + "00" + " 分");
            }
        } else {
            yearPicker.setMinValue(0);
            yearPicker.setMaxValue(23);
            yearPicker.setValue(12);
            dateDescText.setText("12" + " 时 " + "00" + " 分");
        }
        // Called after the range is set, because changing the range recalculates whether the wheel
        // can wrap.
        yearPicker.setWrapSelectorWheel(false);

        weekPicker.setMaxValue(5);
        weekPicker.setMinValue(0);
        weekPicker.setValue(0);

        for (int i = 0; i <= 50; i += 10) {
            if (i == 0)
                minuteLabels.add("00");
            else
                minuteLabels.add(i + "");
        }
        // Shows "00","10",…,"50" in place of the raw values 0..5; the array length of 6 matches
        // maxValue - minValue + 1.
        weekPicker.setDisplayedValues(minuteLabels.toArray(new String[minuteLabels.size()]));

        weekPicker.setWrapSelectorWheel(false);

        // Stops the wheels' inner text fields from taking focus, so tapping a wheel scrolls it
        // instead of opening the soft keyboard.
        weekPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        // Needs context, which is why every constructor assigns it before initViews.
        tintDivider(yearPicker);
        tintDivider(weekPicker);

        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Reads the wheel's value, so hour always stays within the range bindViews set.
                HourMinutePopWin.this.hour = picker.getValue();

                String m = "";
                if (HourMinutePopWin.this.minute < 10) {
                    m = "0" + HourMinutePopWin.this.minute;
                } else {
                    m = HourMinutePopWin.this.minute + "";
                }


                // Pads both parts to two digits here, e.g. hour 5 and minute 0 shows "05 时 00 分".
                if (HourMinutePopWin.this.hour < 10) {
                    dateDescText.setText("0" + HourMinutePopWin.this.hour + " 时 " + m + " 分");
                } else {
                    dateDescText.setText(HourMinutePopWin.this.hour + " 时 " + m + " 分");
                }


            }
        });

        weekPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Turns the wheel index into minutes, e.g. index 3 gives 30.
                HourMinutePopWin.this.minute = picker.getValue() * 10;

                if (HourMinutePopWin.this.minute == 0) {
                    // The hour is not zero-padded on this path, e.g. hour 5 and index 2 shows "5 时
                    // 20 分".
                    dateDescText.setText(HourMinutePopWin.this.hour + " 时 " + "00" + " 分");
                } else {
                    dateDescText.setText(HourMinutePopWin.this.hour + " 时 " + HourMinutePopWin.this.minute + " 分");
                }


            }
        });
    }

    private void afterInit() {

    }

    // Recolors the picker's private selection divider through reflection.
    private void tintDivider(NumberPicker picker) {
        // Scans the framework's own declared fields by name; if none matches, the loop ends and
        // the default divider stays.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    // A failed write is only printed, and the picker keeps its normal divider.
                    pf.set(picker, new ColorDrawable(ContextCompat.getColor(context, R.color.blue_light)));
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            }
        }
    }

    @Override
    public void onClick(View view) {

        // The window is dismissed before the listener runs; isSubmit is true only for the confirm
        // button.
        if (R.id.cancel_date == view.getId() || R.id.sure_date == view.getId()) {
            dismiss();
            if (selectedListener != null) {
                selectedListener.onSelected(R.id.sure_date == view.getId(), hour, minute);
            }
        }
    }

    /**
     * Returns the last hour chosen, or the starting value set by bindViews if the wheel was never
     * moved.
     */
    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }
}
