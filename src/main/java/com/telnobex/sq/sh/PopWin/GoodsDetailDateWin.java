/*
 * A full-screen bottom popup for choosing a date range, with six preset labels and a custom start
 * and end picked on a date wheel. The preset labels and the submit button go to the caller's click
 * listener, and dateType marks which preset is shown as selected. Tapping the start or end field
 * sets pickingIndex and opens a DatePicker; onDatePicked then writes the date to that field and to
 * AppSession, so a later window built with dateType -1 shows the same range.
 */
package com.telnobex.sq.sh.PopWin;

import com.github.gzuliyujiang.wheelpicker.impl.UnitDateFormatter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;

import java.util.Calendar;

import logging.AppLog;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

public class GoodsDetailDateWin extends BasePopupWindow implements OnDatePickedListener {
    @BindView(R.id.close_more)
    ImageView close_more;
    @BindView(R.id.more_win)
    RelativeLayout more_win;

    @BindView(R.id.today_tv)
    TextView today_tv;
    @BindView(R.id.lastWeek_tv)
    TextView lastWeek_tv;
    @BindView(R.id.toWeek_tv)
    TextView toWeek_tv;
    @BindView(R.id.lastMonth_tv)
    TextView lastMonth_tv;
    @BindView(R.id.toMonth_tv)
    TextView toMonth_tv;
    @BindView(R.id.recent_tv)
    TextView recent_tv;

    private View.OnClickListener clickListener;
    /**
     * Values 0 to 5 select today, last week, this week, last month, this month or recent; -1
     * restores the last custom range from AppSession.
     */
    int dateType;

    private Button cancelButton;
    private Button submitButton;
    private TextView startDateView;
    private TextView endDateView;
    private String startDate;
    private String endDate;
    /**
     * 0 while picking the start date, 1 while picking the end date; onDatePicked reads it to
     * choose which field to fill.
     */
    private int pickingIndex = 0;
    private String placeholderText = "";
    /**
     * Cast to Activity in showDatePicker, so the window must be built with an Activity context.
     */
    private Context pickerContext;
    private Context context;

    public GoodsDetailDateWin(Context context, View.OnClickListener onClickListener, int dateType) {
        super(context);
        this.context = context;
        this.dateType = dateType;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置动画
        setAnimationStyle(R.style.BottomDialogAnimation);
        pickerContext = context;
        this.clickListener = onClickListener;
        initView(onClickListener);
    }

    private void initView(View.OnClickListener onClickListener) {

        // These labels are not handled here; the caller's listener tells them apart.
        recent_tv.setOnClickListener(onClickListener);
        toMonth_tv.setOnClickListener(onClickListener);
        lastMonth_tv.setOnClickListener(onClickListener);
        toWeek_tv.setOnClickListener(onClickListener);
        lastWeek_tv.setOnClickListener(onClickListener);
        today_tv.setOnClickListener(onClickListener);

        // At most one label is selected: values 0 to 5 select one each, any other value selects
        // none.
        today_tv.setSelected(dateType== 0);
        lastWeek_tv.setSelected(dateType== 1);
        toWeek_tv.setSelected(dateType== 2);
        lastMonth_tv.setSelected(dateType== 3);
        toMonth_tv.setSelected(dateType== 4);
        recent_tv.setSelected(dateType== 5);

        more_win.setBackground(AppUtils.createRoundRectDrawable(context.getResources().getDimension(R.dimen.dp_8), Color.parseColor("")));


        close_more.setOnClickListener(view -> dismissOnClick(view));


        startDateView = (TextView) findView(R.id.tv_date_start);
        endDateView = (TextView) findView(R.id.tv_date_end);
        // The custom range controls are wired only when the layout has a start-date view, and the
        // cancel and submit buttons are looked up only in that case as well.
        if (null != startDateView) {
            if (dateType == -1) {
                startDateView.setText(AppSession.chosenStartDate);
                endDateView.setText(AppSession.chosenEndDate);
            } else {
                startDateView.setText("点击开始时间");
                endDateView.setText("点击结束时间");
            }

            startDateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickingIndex = 0;
                    showDatePicker();
                }

            });
            endDateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickingIndex = 1;
                    showDatePicker();
                }
            });
            cancelButton = (Button) findView(R.id.btn_cancel);
            submitButton = (Button) findView(R.id.btn_submit);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }

            });
            // Submit is handled by the caller's listener, not by this window.
            submitButton.setOnClickListener(onClickListener);
        }

    }

    /**
     * A new picker is built on every tap. The Calendar is moved back two years only to read its
     * year, so the range runs from 1 January two years ago through today; if today falls in year
     * Y, the range starts at Y-2, month 1, day 1.
     */
    public void showDatePicker() {
        DatePicker picker = new DatePicker(((Activity) pickerContext));
        DateWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setDateMode(0);
        wheelLayout.setDateFormatter(new UnitDateFormatter());
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -2);
        // 可选范围：两年前的1月1日至今天
        wheelLayout.setRange(DateEntity.target(calendar.get(Calendar.YEAR), 1, 1), DateEntity.today());
        wheelLayout.setCurtainEnabled(true);
        wheelLayout.setTextColor(0xCCCC0000);
        picker.setOnDatePickedListener(this);
        // Turns off the wheel's reset on linkage, so changing one wheel does not reset the other
        // wheels.
        picker.getWheelLayout().setResetWhenLinkage(false);
        picker.show();
    }

    @Override
    public void onDatePicked(int year, int month, int day) {
        if (pickingIndex == 0) {
            // Parts are joined with "-" and no zero padding, so year Y, month 3, day 5 gives
            // "Y-3-5". The value is also stored in AppSession so it can be restored later.
            startDate = "" + year + "-" + month + "-" + day;
            startDateView.setText(year + "-" + month + "-" + day);
            AppSession.chosenStartDate = startDate;
        } else {
            endDate = "" + year + "-" + month + "-" + day;
            endDateView.setText(year + "-" + month + "-" + day);
            AppSession.chosenEndDate = endDate;
        }
        // Logs the three numbers run together with no separators.
        AppLog.debug("" + year + "" + month + "" + day);
    }


    private void dismissOnClick(View view) {
        dismiss();
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.goods_detail_date);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

}
