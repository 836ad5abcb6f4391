/*
 * A popup for picking a year and a week: the year picker runs from minYear to currentYear, and the
 * week picker lists the weeks of the chosen year, each labelled with its date span.
 * setupYearPicker seeds both pickers from initialRange, in "year-week" form, and installs the
 * listeners; every year change calls updateWeeks, which rebuilds the week options and labels and
 * reattaches the week listener. setRange moves the bounds and rebuilds. The sure button goes to
 * the caller's listener, which can read getSelectedYear and getSelectedWeek.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telnobex.sq.sh.R;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class WeekDatePopup extends BasePopupWindow implements View.OnClickListener {
    private NumberPicker yearPicker;
    private NumberPicker weekPicker;
    private Button cancelButton;
    private Button sureButton;
    private TextView dateText;
    private TextView titleText;
    private LinearLayout winArea;

    private String selectedYearText;

    private int currentYear;
    /**
     * minYear and firstWeek are the earliest selectable year and week. maxWeek caps the last week
     * shown in currentYear, and 0 means no cap.
     */
    private int minYear = 1974, maxWeek = 0, firstWeek = 1;
    public int pickedYear = 0, pickedWeek = 0;
    private int selectedWeek;
    private boolean fillDefault;

    private View.OnClickListener listener;
    public String rangeStart;
    public String rangeEnd;
    public String initialRange;


    public WeekDatePopup(Context context, View.OnClickListener listener, String initialRange, boolean fullScreen) {
        this(context, listener, initialRange, fullScreen, true);
    }

    /**
     * With fillDefault false the pickers stay unfilled until setRange, which calls
     * setupYearPicker.
     */
    public WeekDatePopup(Context context, View.OnClickListener listener, String initialRange, boolean fullScreen, boolean fillDefault) {
        super(context, fullScreen);
        this.listener = listener;
        this.initialRange = initialRange;
        this.fillDefault = fillDefault;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        initViews(getContentView());
    }

    private void initViews(View view) {
        bindViews(view);
        afterInit();
    }

    private void bindViews(View view) {
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        yearPicker = view.findViewById(R.id.year_np);
        weekPicker = view.findViewById(R.id.week_np);
        dateText = view.findViewById(R.id.date_txtv);
        winArea = view.findViewById(R.id.win_area_ll);
        titleText = view.findViewById(R.id.tv_title);
        sureButton = view.findViewById(R.id.sure_date);
        cancelButton = view.findViewById(R.id.cancel_date);
        // The outline covers the whole area at half alpha, so any elevation shadow is drawn at
        // half strength.
        winArea.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRect(0, 0, view.getWidth(), view.getHeight());
                outline.setAlpha(0.50f);
            }
        });
        if (fillDefault) {
            setupYearPicker();
        }
    }

    private void afterInit() {
    }

    private void setupYearPicker() {
        final List<String> yearOptions = new LinkedList<>();
        // This yields one string per year, currentYear - minYear + 1 in all, which matches the
        // picker's value range as setDisplayedValues requires.
        for (int i = minYear; i <= currentYear; i++) {
            yearOptions.add(i + "");
        }
        yearPicker.setMaxValue(currentYear);
        yearPicker.setMinValue(minYear);
        // A "year-week" string sets both picked values. A string without a "-" or with non-numeric
        // parts leaves them unchanged (0 at first), while an empty string starts at minYear and
        // firstWeek.
        if (!TextUtils.isEmpty(initialRange)) {
            String[] initPickedYearWeek = initialRange.split("-");
            if (initPickedYearWeek.length > 1)
                try {
                    pickedYear = Integer.parseInt(initPickedYearWeek[0]);
                    pickedWeek = Integer.parseInt(initPickedYearWeek[1]);
                } catch (Exception e) {
                }
        } else {
            pickedYear = minYear;
            pickedWeek = firstWeek;
        }
        yearPicker.setValue(pickedYear);
        yearPicker.setDisplayedValues(yearOptions.toArray(new String[yearOptions.size()]));
        yearPicker.setWrapSelectorWheel(false);
        weekPicker.setWrapSelectorWheel(false);
        weekPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        selectedYearText = pickedYear + "";
        // A one-element array, so the anonymous scroll listener can store the latest scroll state.
        int scrollState[] = {0};
        cancelButton.setOnClickListener(this);
        // Sure goes straight to the caller's listener, while cancel comes back to this class's
        // onClick.
        sureButton.setOnClickListener(listener);
        tintDivider(yearPicker);
        tintDivider(weekPicker);
        yearPicker.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollStateInner) {
                scrollState[0] = scrollStateInner;
            }
        });
        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedYearText = picker.getValue() + "";
                new StringBuilder().append(": ").append(oldVal).append("     ").append(newVal);


                // Passing init 0 makes a year change reset the week picker to the first week shown
                // for that year.
                updateWeeks(selectedYearText, 0);

            }
        });
        // Passing init 1 makes the first build select defaultWeek() instead of the first week.
        updateWeeks(pickedYear + "", 1);
    }

    /**
     * This finds NumberPicker's private mSelectionDivider field by reflection and replaces it with
     * a blue drawable. If the field is absent the loop ends without a change, and a failed set is
     * only printed.
     */
    private void tintDivider(NumberPicker picker) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.blue_light)));
                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;
            }
        }
    }

    private void updateWeeks(final String years, final int init) {
        // The listener is detached while the picker is reshaped and reattached at the end, bound
        // to the new options list.
        weekPicker.setOnValueChangedListener(null);
        weekPicker.stopNestedScroll();
        final int selected = Integer.parseInt(years);
        Calendar calendar = Calendar.getInstance();

        Date date = calendar.getTime();
        String now = new SimpleDateFormat("MM/dd").format(date);
        // Monday-first weeks with 7 minimal days make week 1 the first full week starting on a
        // Monday, so Dec 31's week number equals the number of Mondays in the year.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(7);
        calendar.set(selected, Calendar.DECEMBER, 31);
        int maxWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        int thisWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        int firstWeekWeek = 1;
        if (selected == this.minYear) {
            firstWeekWeek = this.firstWeek;
        }
        List<String> options = new LinkedList<>();
        List<String> weekOptions = new LinkedList<>();
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        int firstDayIndex = calendar.get(Calendar.DAY_OF_WEEK);
        int day = 1;
        // a year not starting on Monday gets an extra, partial first week
        switch (firstDayIndex) {
            case Calendar.SUNDAY:
                maxWeek++;
                day = 2;
                break;
            case Calendar.MONDAY:
                break;
            default:
                maxWeek++;
                day = 9 - firstDayIndex + 1;

        }
        int lastWeek = maxWeek;
        // The field maxWeek, not the local one, caps only the current year; other years show every
        // week.
        if (selected == currentYear && this.maxWeek > 0) {
            lastWeek = this.maxWeek;
        }
        // Cleared, then only the year set, so the walk starts on Jan 1, then moved to the first
        // shown week's first day.
        calendar.clear();
        calendar.set(Calendar.YEAR, selected);
        if (firstWeekWeek > 1) {
            // When the year does not start on a Monday, week 2 begins at day, so week k begins at
            // day + 7(k-2). For example, with day 6 and firstWeekWeek 3, startDay is 13, and
            // adding 12 days to Jan 1 reaches it.
            int startDay = firstDayIndex == Calendar.MONDAY ? 1 + 7 * (firstWeekWeek - 1) : day + 7 * (firstWeekWeek - 2);
            calendar.add(Calendar.DAY_OF_YEAR, startDay - 1);
        }
        for (int week = firstWeekWeek; week <= lastWeek; week++) {
            StringBuffer sb = new StringBuffer();
            // i takes only 0 and 6: the week's first day, then its last day. For a partial week 1
            // the step is day - 2, landing on the Sunday before the first Monday; a Sunday start
            // gives "01/01 - 01/01".
            for (int i = 0; i < 7; i += 6) {
                if (week == 1 && i == 6 && firstDayIndex != Calendar.MONDAY)
                    calendar.add(Calendar.DAY_OF_YEAR, day - 2);
                else
                    calendar.add(Calendar.DATE, i);
                date = calendar.getTime();
                if (week == 1 && i == 0 && firstDayIndex != Calendar.MONDAY) {
                    sb.append(new SimpleDateFormat("MM/dd").format(date) + " - ");
                } else if (week == maxWeek && i == 6) {
                    sb.append("12/31");
                }
                if (i != 0 || (week == 1 && firstDayIndex != Calendar.MONDAY)) {
                    if (i == 6 && week != maxWeek) {
                        sb.append(new SimpleDateFormat("MM/dd").format(date));
                    }
                } else {
                    sb.append(new SimpleDateFormat("MM/dd").format(date) + " - ");
                }
            }
            // This moves past the week's Sunday, so the next iteration starts on the following
            // Monday.
            calendar.add(Calendar.DATE, 1);
            options.add(sb + "");
            weekOptions.add(week + "");
        }
        // The old labels are cleared before the range changes, because NumberPicker indexes
        // displayed values by value - min, and an array shorter than a new range would be read out
        // of bounds.
        weekPicker.setDisplayedValues(null);
        weekPicker.setMinValue(firstWeekWeek);
        weekPicker.setMaxValue(lastWeek);
        if (init == 1) {
            weekPicker.setValue(defaultWeek());
        } else {
            weekPicker.setValue(firstWeekWeek);
        }
        weekPicker.setDisplayedValues(weekOptions.toArray(new String[weekOptions.size()]));
        // options is indexed from the first shown week: with firstWeekWeek 3 and a value of 5, the
        // label is options[2].
        dateText.setText(options.get(weekPicker.getValue() - firstWeekWeek));
        titleText.setText(selectedYearText + "年 第" + weekPicker.getValue() + "周 (" + options.get(weekPicker.getValue() - firstWeekWeek) + ")");

        selectedWeek = weekPicker.getValue();

        final int firstShownWeek = firstWeekWeek;
        weekPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            picker.getValue();
            titleText.setText(selectedYearText + "年 第" + newVal + "周 (" + options.get(newVal - firstShownWeek) + ")");
            dateText.setText(options.get(newVal - firstShownWeek));
            selectedWeek = newVal;
        });
    }


    /**
     * This returns pickedWeek, or if that is 0, the clock's week of year minus one, computed with
     * the default Calendar settings rather than the Monday rules used in updateWeeks; week 20
     * gives 19.
     */
    int defaultWeek() {
        int insWeek = pickedWeek;
        if (insWeek == 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            insWeek = calendar.get(Calendar.WEEK_OF_YEAR) - 1;
        }
        return insWeek;
    }

    /**
     * start supplies the latest year and week (currentYear, maxWeek), and end the earliest
     * (minYear, firstWeek), each in "year-week" form. A null, a missing week part or a non-numeric
     * part throws, and a blank string leaves that bound unchanged.
     */
    public void setRange(String start, String end) {
        if (!TextUtils.isEmpty(start.trim())) {
            String[] initPickedYearWeek = start.split("-");
            currentYear = Integer.parseInt(initPickedYearWeek[0]);
            maxWeek = Integer.parseInt(initPickedYearWeek[1]);
        }
        if (!TextUtils.isEmpty(end.trim())) {
            String[] initPickedYearWeek = end.split("-");
            minYear = Integer.parseInt(initPickedYearWeek[0]);
            firstWeek = Integer.parseInt(initPickedYearWeek[1]);

        }
        setupYearPicker();
    }

    @Override
    View createContentView() {
        if (fullScreen) {
            return inflateView(R.layout.win_week_datepicker);
        } else {
            return inflateView(R.layout.win_week_datepicker);
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.cancel_date == v.getId()) {
            dismiss();
        }
    }

    /**
     * This stays null until setupYearPicker has run, and then follows each year-picker change.
     */
    public String getSelectedYear() {
        return selectedYearText;
    }

    /**
     * This is set on every week rebuild and user change, and stays 0 before the first build.
     */
    public int getSelectedWeek() {
        return selectedWeek;
    }
}
