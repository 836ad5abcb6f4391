/*
 * Lets the user pick a date and a store, then hands both to a confirm listener and asks the host
 * activity to navigate. onCreateView inflates the layout and binds the views. It then registers
 * this instance as the click handler and sets the defaults: yesterday's date and a placeholder
 * store. Last, it builds the wheel picker from that date. The shared fields selectedDate and
 * storeData are changed by the preset buttons, onTimeSelect and onShopPicked, and are read when OK
 * is tapped. shopListVisible must be set before the view is created.
 */
package com.telnobex.sq.sh.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.userbelongstores.Data;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.ShopSelectPopup;
import com.telnobex.sq.sh.R;

import failure.ActivityCallback;
import failure.PageRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The same instance listens to the wheel picker, to button clicks, to the alert's button and to
 * the shop popup, so every callback reads and writes the same fields.
 */
public class DatePickerFragment_Commondity extends BaseFragment implements TimePickerView.OnTimeSelectListener, View.OnClickListener, DialogInterface.OnClickListener, ShopSelectPopup.ShopPickListener {
    @BindView(R.id.rltHeaderRoot)
    RelativeLayout rltHeaderRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.btnRealTime)
    Button btnRealTime;
    @BindView(R.id.btnLasDayOfLastMonth)
    Button btnLasDayOfLastMonth;
    @BindView(R.id.btnYestoday)
    Button btnYestoday;
    @BindView(R.id.btnCustomTime)
    Button btnCustomTime;
    @BindView(R.id.rltShopListRoot)
    RelativeLayout rltShopListRoot;
    @BindView(R.id.rltOKRoot)
    RelativeLayout rltOKRoot;
    @BindView(R.id.btnOK)
    Button btnOK;
    @BindView(R.id.txtvSelShopName)
    TextView txtvSelShopName;
    @BindView(R.id.rltShowAllShopRoot)
    RelativeLayout rltShowAllShopRoot;

    /**
     * Store passed to the confirm listener. initDefaultState sets a placeholder, and onShopPicked
     * or setStoreData replace it.
     */
    Data storeData;
    /**
     * Every write inside this class uses the yyyy-MM-dd pattern. A value given to setSelectedDate
     * before the view exists is overwritten by initDefaultState.
     */
    private String selectedDate;
    /**
     * Read only in initDefaultState. A change made after onCreateView neither hides nor shows the
     * shop row until the view is created again.
     */
    public boolean shopListVisible = true; //是否包含门店获取控制区域

    private View rootView;

    public static final String TAG = "DatePickerFragment_Commondity";

    /**
     * Built per view by initDatePicker and opened from the custom-date button. A confirmed value
     * comes back through onTimeSelect.
     */
    TimePickerView datePicker;
    /**
     * Created on the first tap of the shop row and reused after that.
     */
    ShopSelectPopup shopPopup;
    /**
     * Receives the date and store on OK. It may stay null, in which case OK only navigates.
     */
    private OnConfirmListener listener;

    /**
     * Page requests sent to this fragment are ignored. Navigation goes outward through the host's
     * ActivityCallback.
     */
    @Override
    public void navigate(PageRequest pageRequest) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //初始化布局
    private void initViews(View rv) {
        // Binding must come first, because bindListeners and initDefaultState dereference the
        // injected view fields.
        ButterKnife.bind(this, rv);
        bindListeners(rv);
        initDefaultState();
    }

    //页面事件绑定
    private void bindListeners(View rv) {
        // The header is looked up again by id. The title is then searched inside the header, so
        // the title view under rltHeaderRoot is the one that gets written.
        rltHeaderRoot = rv.findViewById(R.id.rltHeaderRoot);
        rltHeaderRoot.setOnClickListener(this);
        txtvTitle = rltHeaderRoot.findViewById(R.id.txtvTitle);
        btnRealTime.setOnClickListener(this);
        btnLasDayOfLastMonth.setOnClickListener(this);
        btnYestoday.setOnClickListener(this);
        btnCustomTime.setOnClickListener(this);
        rltShowAllShopRoot.setOnClickListener(this);
        btnOK.setOnClickListener(this);

        txtvSelShopName = rv.findViewById(R.id.txtvSelShopName);
    }

    //初始化日期选择器
    private void initDatePicker() {
        Calendar instance = Calendar.getInstance();
        // Month is passed one-based here (Calendar.MONTH plus one). The resulting last day of this
        // month is used only for its year.
        Date endDate = AppUtils.getLastDayOfMonth(instance.get(Calendar.YEAR),instance.get(Calendar.MONTH) + 1);

        Calendar startDate = Calendar.getInstance();
        // Lower bound is January 1 of year 1, since Calendar months are zero-based and 0 is
        // January.
        startDate.set(1, 0, 1);
        Calendar endDataC = Calendar.getInstance();
        endDataC.setTime(endDate);
        // Month 11 is December, so the upper bound is December 31 of the current year.
        endDataC.set(endDataC.get(Calendar.YEAR),11,31);
        //年,月,日

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        java.text.ParsePosition pos = new java.text.ParsePosition(0);
        // selectedDate must already hold a yyyy-MM-dd string here, which is why initDefaultState
        // assigns it before calling this method.
        Date strtodate = dateFormat.parse(selectedDate, pos);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(strtodate);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // This instance is the select listener, so a confirmed wheel value calls onTimeSelect. The
        // flags show the year, month and day wheels and hide hour, minute and second, and every
        // label is blank.
        datePicker = new TimePickerView.Builder(getContext(), this)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(0xFF444444)
                .setContentSize(21)
                .setDate(calendar)
                .setRangDate(startDate, endDataC)
                .setDecorView(null)
                .build();
    }

    private void initDefaultState() {
        // Placeholder store with a display name and an empty id, shown in txtvSelShopName until
        // onShopPicked replaces it.
        storeData = new Data();
        storeData.setStoreName("全部门店");
        storeData.setStoreId("");

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Subtracting one day carries across month and year boundaries, so the first of a month
        // becomes the last day of the previous month.
        calendar.add(Calendar.DATE, -1);
        selectedDate = dateFormat.format(calendar.getTime());
        // btnRealTime starts highlighted. Its click branch also yields yesterday, and the custom
        // button shows that same date as its unselected label.
        btnRealTime.setSelected(true);
        btnYestoday.setSelected(false);
        btnLasDayOfLastMonth.setSelected(false);
        btnCustomTime.setText(selectedDate);
        btnCustomTime.setSelected(false);

        txtvTitle.setText("筛选时间");
        txtvSelShopName.setText(storeData.getStoreName());
        // Runs after selectedDate is assigned, because the picker parses it for its starting
        // position.
        initDatePicker();
        //是否显示门店（默认显示）
        if (!shopListVisible) {
            // The OK area gets fresh MATCH_PARENT params that anchor it under the visible section.
            // That is the time section when the shop row is gone, otherwise the shop row.
            rltShopListRoot.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.BELOW, R.id.rltTimeSetRoot);
            rltOKRoot.setLayoutParams(params);
        } else {
            rltShopListRoot.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.BELOW, R.id.rltShopListRoot);
            rltOKRoot.setLayoutParams(params);
        }
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // Full timestamps are compared, down to the millisecond. A date after the present instant
        // opens an alert, which onClick(DialogInterface) dismisses, and leaves selectedDate
        // unchanged.
        Date currDate = new Date();
        long time = currDate.getTime();
        long time1 = date.getTime();
        if (time1 > time) {
            new AlertDialog.Builder(getContext())
                    .setMessage("您选择的日期不能超过今天，请重新选择")
                    .setPositiveButton("确定", this).show();

            return;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // v is the view handed to datePicker.show. onClick passes the custom-date button there, so
        // this cast gets that same button.
        btnCustomTime = (Button) v;

        selectedDate = dateFormat.format(date);
        btnCustomTime.setText(selectedDate);
    }

    @Override
    public void onShopPicked(Data storeData) {
        this.storeData = storeData;
        // String concatenation shows the text null instead of throwing when the store name is
        // null.
        txtvSelShopName.setText("" + storeData.getStoreName());
    }

    @Override
    public void onClick(View v) {
        // Created on every click, but only the preset-date branches use them.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (R.id.rltHeaderRoot == v.getId()) {
            FragmentActivity activity = getActivity();
            // The header and OK both send PageRequest 101, but only to a host that implements
            // ActivityCallback. Any other host gets nothing.
            if (activity != null && activity instanceof ActivityCallback) {
                PageRequest pageRequest = new PageRequest(101);
                ((ActivityCallback) activity).navigate(pageRequest);
            }
        } else if (R.id.btnRealTime == v.getId() || R.id.btnYestoday == v.getId()) {
            // Tapping a preset that is already selected returns early, so the date is not
            // recomputed.
            if (v.isSelected()) return;
            Date date = new Date();

            calendar.setTime(date);
            // Both presets compute yesterday. They differ only in which button is marked selected.
            calendar.add(Calendar.DATE, -1);
            selectedDate = dateFormat.format(calendar.getTime());
            btnLasDayOfLastMonth.setSelected(false);
            if (R.id.btnRealTime == v.getId()) {
                btnRealTime.setSelected(true);
                btnYestoday.setSelected(false);
            } else {
                btnRealTime.setSelected(false);
                btnYestoday.setSelected(true);
            }

            btnCustomTime.setText(selectedDate);
            btnCustomTime.setSelected(false);
        } else if (R.id.btnLasDayOfLastMonth == v.getId()) {
            if (v.isSelected()) return;

            // The zero-based Calendar.MONTH is passed without the plus one used in initDatePicker,
            // so AppUtils gets a month number one lower. In May, for example, it passes 4 where
            // initDatePicker passes 5.
            selectedDate = ""+dateFormat.format(AppUtils.getLastDayOfMonth(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)));

            btnRealTime.setSelected(false);
            btnYestoday.setSelected(false);
            btnLasDayOfLastMonth.setSelected(true);
            btnCustomTime.setText(selectedDate);
            btnCustomTime.setSelected(false);
        } else if (R.id.btnCustomTime == v.getId()) {
            // Selection switches here, before any date comes back from the picker. onTimeSelect
            // only updates the label and selectedDate.
            btnRealTime.setSelected(false);
            btnYestoday.setSelected(false);
            btnLasDayOfLastMonth.setSelected(false);

            v.setSelected(true);

            datePicker.show(v);

        } else if (R.id.rltShowAllShopRoot == v.getId()) {
            // Creates the popup on the first tap, with this fragment as its pick listener.
            if (shopPopup == null)
                shopPopup = new ShopSelectPopup(getActivity(), this);

            if (!shopPopup.isShowing()) {
                shopPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
            }
        } else if (R.id.btnOK == v.getId()) {
            if (listener != null) {
                // selectedDate and storeData are delivered as they stand at the moment of the tap.
                listener.onConfirm(selectedDate, storeData);
            }

            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof ActivityCallback) {
                PageRequest pageRequest = new PageRequest(101);
                ((ActivityCallback) activity).navigate(pageRequest);
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager adds the view to container itself.
        rootView = inflater.inflate(R.layout.fragment_date_comodt, container, false);

        applyStatusBar();
        initViews(rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view is torn down, so the popup window is not left showing over a
        // destroyed view.
        if (shopPopup != null && shopPopup.isShowing()) {
            shopPopup.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * Messages sent to this fragment are ignored.
     */
    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Handles the positive button of the future-date alert from onTimeSelect.
        dialog.dismiss();
    }

    /**
     * Implemented by the caller to receive the yyyy-MM-dd date string and the chosen store when OK
     * is tapped.
     */
    public interface OnConfirmListener {
        void onConfirm(String date, Data storeData);
    }

    public OnConfirmListener getListener() {
        return listener;
    }

    public Data getStoreData() {
        return storeData;
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    public boolean isShopListVisible() {
        return shopListVisible;
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect only after onCreateView, because initDefaultState replaces storeData with the
     * placeholder.
     */
    public void setStoreData(Data storeData) {
        this.storeData = storeData;
    }

    public void setShopListVisible(boolean shopListVisible) {
        this.shopListVisible = shopListVisible;
    }

    /**
     * Takes effect only after onCreateView. Before that, initDefaultState overwrites it with
     * yesterday.
     */
    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }
}
