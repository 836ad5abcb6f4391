/*
 * A bottom sheet that lets the user pick a start and end date for a task query and reports the
 * choice through DateRangeListener. onCreate binds the views and then computes default dates.
 * Tapping either date field records which end is being edited in pickIndex and opens a wheel
 * DatePicker, whose callback onDatePicked writes the text field and view for that end. The submit
 * button checks both strings and calls the listener with result 1, while the cancel icon and
 * cancel button call it with empty strings and result 0. The string fields startDate and endDate
 * carry the state between these steps.
 */
package com.telnobex.sq.sh.PopWin;

import util.StringUtils2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.utils.DateHelper;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import logging.AppLog;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;

public class QueryTaskDatePopup extends BottomPopupView implements OnDatePickedListener
{

    private int mode = 0;

    private Date startDateValue;
    private Date endDateValue;
    private String rangeText = "";

    private ArrayList<String> history = new ArrayList<String>();
    /**
     * 0 while the start field is being edited, 1 for the end field; onDatePicked reads it to
     * decide which end the picked date updates.
     */
    private int pickIndex = 0;
    /**
     * Optional preset range, used only when it holds exactly two yyyy-MM-dd strings, start first.
     */
    private ArrayList<String> initialDates;

    private Button cancelButton, submitButton;
    private ImageView cancelIcon;

    private TextView startDateView;
    private TextView endDateView;

    /**
     * startDate and endDate are the values submit checks. They stay null until a preset range
     * parses or a date is picked, so submitting without one shows a toast and returns.
     */
    private String todayDate, yesterdayDate, weekStartDate, weekEndDate, monthStartDate, monthEndDate, startDate, endDate;
    private Context context;

    private DateRangeListener dateListener;

    public interface DateRangeListener
    {
        /**
         * result is 1 with the chosen strings on submit, and 0 with empty strings on cancel.
         */
        void onRangeSelected(String start, String end, int result);
    }

    public QueryTaskDatePopup(@NonNull Context context, List<String> dates, int mode, DateRangeListener listener)
    {
        super(context);
        this.context = context;
        this.dateListener = listener;
        // The cast requires dates to be an ArrayList or null.
        this.initialDates = (ArrayList<String>) dates;
    }

    @Override
    protected int getImplLayoutId()
    {
        return R.layout.custom_bottom_querydate_task_popup;
    }

    @Override
    protected int getMaxHeight()
    {
        // Caps the sheet at 70% of the screen height; a 2000 px screen gives 1400 px.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .7f);
    }

    @Override
    protected void onCreate()
    {
        super.onCreate();

        // initViews must run first because initDefaultDates writes the preset text into the date
        // views it looks up.
        initViews();
        initDefaultDates();
    }

    private void initDefaultDates()
    {


        Calendar c = Calendar.getInstance();

        // Adding zero days leaves c at the current moment, so the later add of -1 lands on
        // yesterday.
        c.add(Calendar.DAY_OF_MONTH, 0);
        Date currentDate = c.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        todayDate = format.format(currentDate);
        // Only a two-element list is used. Otherwise both Date values default to today while the
        // text fields stay null.
        if (null != initialDates && initialDates.size() == 2)
        {
            try
            {
                startDateValue = format.parse(initialDates.get(0));
                endDateValue = format.parse(initialDates.get(1));

                // Formatting the parsed dates again writes them back in zero-padded yyyy-MM-dd
                // form.
                startDate = format.format(startDateValue);
                endDate = format.format(endDateValue);

                startDateView.setText(startDate);
                endDateView.setText(endDate);

            } catch (ParseException e)
            {
                // On a malformed preset the text fields and views are left unfilled.
                e.printStackTrace();
            }
        } else
        {
            startDateValue = currentDate;
            endDateValue = currentDate;
        }

        c.add(Calendar.DAY_OF_MONTH, -1);
        yesterdayDate = format.format(c.getTime());

        // Weeks start on Monday here, so setting DAY_OF_WEEK to the first day moves to the Monday
        // of the current week.
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setTime(currentDate);
        c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
        weekStartDate = format.format(c.getTime());

        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setTime(currentDate);
        // Calendar.MONDAY is 2, so this sets the field to 8, which lies past SATURDAY (7) and is
        // resolved by Calendar's lenient rules.
        c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek() + 6);
        weekEndDate = format.format(c.getTime());

        c.setTime(currentDate);
        // Moves to day 1 of the current month.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1);
        monthStartDate = format.format(c.getTime());

        c.setTime(currentDate);
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1);
        // Unlike add, roll keeps the month fixed, so rolling day 1 back by one wraps to the
        // month's last day, for example 31 in a 31-day month.
        c.roll(Calendar.DAY_OF_MONTH, -1);
        monthEndDate = format.format(c.getTime());

        AppLog.log( "" + todayDate + "" + weekStartDate + "" + weekEndDate + "" + monthStartDate + "" + monthEndDate);
    }


    private void initViews()
    {

        cancelButton = (Button) findViewById(R.id.btn_cancel);
        submitButton = (Button) findViewById(R.id.btn_submit);
        cancelIcon = findViewById(R.id.tv_cancel);

        startDateView = findViewById(R.id.tv_date_start);
        endDateView = findViewById(R.id.tv_date_end);

        // Each date field sets pickIndex before opening the picker, so onDatePicked knows which
        // end to update.
        startDateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pickIndex = 0;
                showDatePicker(startDateValue);
            }
        });

        endDateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                pickIndex = 1;
                showDatePicker(endDateValue);
            }
        });

        // The cancel icon and cancel button behave the same way: they dismiss first, then report
        // result 0 with empty strings.
        cancelIcon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                dismiss();
                if (null != dateListener)
                {
                    dateListener.onRangeSelected("", "", 0);
                }
            }
        });
        cancelButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                dismiss();
                if (null != dateListener)
                {
                    dateListener.onRangeSelected("", "", 0);
                }
            }
        });

        submitButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // These local Dates shadow the fields and are only overwritten by the parse below.
                // The range check uses DateHelper instead.
                Date startDate = new Date();
                Date endDate = new Date();

                // A missing start is reported before a missing end, so each tap shows at most one
                // toast.
                if (StringUtils2.isEmpty(QueryTaskDatePopup.this.startDate))
                {
                    Toast.makeText(context, "请选择开始日期", Toast.LENGTH_SHORT).show();
                    return;
                } else if (StringUtils2.isEmpty(QueryTaskDatePopup.this.endDate))
                {
                    Toast.makeText(context, "请选择结束日期", Toast.LENGTH_SHORT).show();
                    return;
                }
                SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");

                try
                {
                    startDate = fmt.parse(QueryTaskDatePopup.this.startDate);
                    endDate = fmt.parse(QueryTaskDatePopup.this.endDate);
                } catch (ParseException e)
                {
                    e.printStackTrace();
                }

                int dayCount = DateHelper.daysBetween(DateHelper.parseDate(QueryTaskDatePopup.this.startDate), DateHelper.parseDate(QueryTaskDatePopup.this.endDate));
                // Only a negative count from DateHelper.daysBetween aborts, and the popup stays
                // open so the user can correct the dates.
                if (dayCount < 0)
                {
                    Toast.makeText(context, "结束日期不得小于或等于开始日期!", Toast.LENGTH_SHORT).show();
                    return;
                }

                rangeText = QueryTaskDatePopup.this.startDate + "~" + QueryTaskDatePopup.this.endDate;
                // Dismisses before notifying the listener, as the cancel paths do.
                dismiss();

                if (null != dateListener)
                {
                    dateListener.onRangeSelected(QueryTaskDatePopup.this.startDate, QueryTaskDatePopup.this.endDate, 1);
                }
            }
        });
    }

    @Override
    public void onDatePicked(int year, int month, int day)
    {
        // Month and day are joined without zero padding, so this text can be shorter than the
        // yyyy-MM-dd form used for presets. Submit still parses it with that pattern.
        if (pickIndex == 0)
        {
            startDate = year + "-" + month + "-" + day;
            startDateView.setText("" + year + "-" + month + "-" + day);
        } else
        {
            endDate = year + "-" + month + "-" + day;
            endDateView.setText("" + year + "-" + month + "-" + day);
        }
        AppLog.log( "" + year + "" + month + "" + day);
    }

    @Override
    protected void onShow()
    {
    }

    @Override
    protected void onDismiss()
    {
        super.onDismiss();
    }

    public void showDatePicker(Date date)
    {
        // The picker is built on an Activity, so the popup must be created with an Activity
        // context.
        DatePicker picker = new DatePicker((Activity) context);
        DateWheelLayout layout = picker.getWheelLayout();
        layout.setDateMode(0);
        layout.setDateFormatter(new com.github.gzuliyujiang.wheelpicker.impl.UnitDateFormatter());
        // Selectable days run from DateEntity.dayOnFuture(-5) up to today, and the wheel starts at
        // the given date.
        layout.setRange(DateEntity.dayOnFuture(-5), DateEntity.today(), DateEntity.target(date));

        layout.setCurtainEnabled(true);
        layout.setTextColor(0xCCCC0000);
        // Converts 14 sp to pixels with the display's scaled density; a density of 2.0 gives 28
        // px.
        layout.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);

        // The popup itself receives the picked date through onDatePicked.
        picker.setOnDatePickedListener(this);
        picker.getWheelLayout().setResetWhenLinkage(false);
        picker.show();
    }

    /**
     * Replaces the listener passed to the constructor.
     */
    public void setOnClickListener(DateRangeListener listener)
    {
        this.dateListener = listener;
    }
}
