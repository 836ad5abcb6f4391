/*
 * Shows a detail list for a date range together with the user's finished/total count and score.
 * When the view is created it fills the start and end fields with the date six days ago and today,
 * shows a waiting dialog and asks the presenter for page 1 of that range. Tapping the start field
 * opens a picker. Confirming it writes the start date and then opens the end picker, whose
 * earliest allowed day is the chosen start. Confirming the end picker shows the waiting dialog and
 * reloads. Results come back through showMustUpdate, which fills the counters, rebuilds the shared
 * list and binds or refreshes the adapter; the error callbacks dismiss dialogs and show a toast.
 */
package com.telnobex.sq.sh.fragment.find;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.must.MustData;
import com.telnobex.sq.bean.respone.must.MustList;
import com.telnobex.sq.bean.respone.must.MustResponse;
import com.telnobex.sq.bean.respone.must.Myself;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_MustDailyActivity;
import com.telnobex.sq.sh.adapter.common.MustDetailAdapter;
import com.telnobex.sq.sh.presenter.MustPresenter;
import com.telnobex.sq.sh.presenter.ReportPresenter3;
import com.telnobex.sq.sh.view.MustView;
import com.telnobex.sq.sh.view.TitledDatePickerDialog;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import callback.ErrorInfo;
import failure.PageRequest;

public class MustDetailFragment extends BaseFragment implements View.OnClickListener, MustView, WaitingDialog.BackPressCallback {

    View rootView = null;
    public static final String TAG = "MustDetailFragment";

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.txtvMore)
    TextView txtvMore;
    @BindView(R.id.score_change_lv)
    ListView score_change_lv;

    @BindView(R.id.select_time_tve)
    TextView select_time_tve;

    @BindView(R.id.task_count_tv)
    TextView task_count_tv;

    @BindView(R.id.score_count_tv)
    TextView score_count_tv;

    @BindView(R.id.select_time_tvs)
    TextView select_time_tvs;


    MustPresenter presenter;


    /**
     * Both values are sent with every load. Since page stays 1 here, showMustUpdate clears
     * mustList before adding, so each result replaces the shown rows instead of appending.
     */
    private int page = 1, pageSize = 15;

    MustDetailAdapter adapter;
    InputMethodManager inputMethodManager;
    private List<MustList> mustList = new LinkedList<>();
    /**
     * Shared by the start and end pickers: each positive-button callback reads its DatePicker from
     * this field, so it must refer to the dialog that is currently open.
     */
    TitledDatePickerDialog dateDialog;
    private Myself myself;

    private void initView(View rootView) {
        // Binding has to happen first, because every view field used below is null until
        // ButterKnife fills it.
        ButterKnife.bind(this, rootView);
        presenter = new ReportPresenter3(this);

        txtvTitle.setText("详情");
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        rltBackRoot.setOnClickListener(this);


        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载...", this);

        // Both ends of the default range use the same format the pickers parse. Moving back 6 days
        // gives a seven-day range including today: if today is the 10th, the start becomes the
        // 4th.
        Calendar c = Calendar.getInstance();
        String e = new SimpleDateFormat("yyyy-MM-dd").format(c
                .getTime());
        c.add(Calendar.DAY_OF_YEAR, -6);
        String date1 = new SimpleDateFormat("yyyy-MM-dd")
                .format(c.getTime());
        select_time_tvs.setText(date1);
        select_time_tve.setText(e);


        // One Calendar is shared by both pickers. Each picker resets it from its field's text
        // before reading it, so an earlier value only matters when parsing fails.
        final Calendar c1 = Calendar
                .getInstance();

        select_time_tvs.setOnClickListener(v -> showStartDatePicker(c1, v));



        select_time_tve.setOnClickListener(v -> showEndDatePicker(c1, v));


        presenter.loadMyMustSeeDetail(pageSize,page,date1,e);

    }

    // 时间对话框_开始
    private void showStartDatePicker(Calendar c, View v) {
        // If the text does not parse, date stays null and the calendar keeps its previous time,
        // which is today on first use.
        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(select_time_tvs.getText().toString());
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        if (null != date) {
            c.setTime(date);
        }

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // The listener passed here is null because the positive button is replaced just below so
        // that it routes to onStartDateSet.
        dateDialog = new TitledDatePickerDialog(getContext(), 0,
                null, year, month, day,
                "开始时间");
        dateDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", (dialog, which) -> onStartDateSet(dialog, which));
        dateDialog.show();
    }

    // 时间对话框_开始确定
    private void onStartDateSet(DialogInterface dialog,
                                int which) {
        DatePicker dp = dateDialog.getDatePicker();
        int year = dp.getYear();
        int month = dp.getMonth();
        int day = dp.getDayOfMonth();

        // DatePicker months count from 0, so March (2) becomes 3 and is padded to "03". The day is
        // not padded (5 becomes "5"), and lenient yyyy-MM-dd parsing in the pickers still reads
        // it.
        month += 1;
        if (month < 10) {
            select_time_tvs.setText((year + "-" + "0" + month + "-" + day));
        } else {
            select_time_tvs.setText((year + "-" + month + "-" + day));

        }
        dateDialog.dismiss();
        // 触发结束时间事件
        select_time_tve.callOnClick();

    }


    // 时间对话框_结束
    private void showEndDatePicker(Calendar c, View v) {
        // Both dates are parsed in one try block, so if the end text fails to parse, the start is
        // never parsed and dateBefore stays null.
        Date date = null;
        Date dateBefore = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(select_time_tve.getText().toString());
            dateBefore = new SimpleDateFormat("yyyy-MM-dd").parse(select_time_tvs.getText().toString());
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        if (null != date) {
            c.setTime(date);
        }

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // The dialog is built from the end date before c is moved to the start date. Swapping
        // these steps would open the picker on the start date.
        dateDialog = new TitledDatePickerDialog(getContext(), 0,
                null, year, month, day,
                "结束时间");
        // If the start did not parse, c still holds the end date, so the minimum becomes the end
        // date itself.
        if (null != dateBefore) {
            c.setTime(dateBefore);
        }
        // 开始时间之前的日期不可选
        long dateBeforeL = c.getTimeInMillis();
        dateDialog.getDatePicker().setMinDate(dateBeforeL);
        dateDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", (dialog, which) -> onEndDateSet(dialog, which));
        dateDialog.show();
    }

    // 时间对话框_结束确定
    private void onEndDateSet(DialogInterface dialog,
                              int which) {
        DatePicker dp = dateDialog.getDatePicker();
        int year = dp.getYear();
        int month = dp.getMonth();
        int day = dp.getDayOfMonth();

        // Same conversion as for the start date: the month is shifted from 0-based and zero-padded
        // below 10, and the day is left unpadded.
        month += 1;
        if (month < 10) {
            select_time_tve.setText((year + "-" + "0" + month + "-" + day));
        } else {
            select_time_tve.setText((year + "-" + month + "-" + day));

        }
        dateDialog.dismiss();
//  调用网络请求
        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this::onBackPressRequested);
        // Reloads using the current text of both fields, with the same page and pageSize as the
        // first load.
        presenter.loadMyMustSeeDetail(pageSize,page,select_time_tvs.getText().toString(),select_time_tve.getText().toString());
    }

    @Override
    public void showMustDetail(MustData info) {

    }

    @Override
    public void showMustList(MustResponse info) {

    }

    @Override
    public void showMustAdd(MustData info) {

    }

    /**
     * Closes the waiting dialog before showing the message, so a failed load does not leave the
     * spinner up.
     */
    @Override
    public void showMustError(String error) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(this.getContext(), error);
    }

    @Override
    public void showMustWarning(String error) {

    }

    /**
     * The result is expected to carry a non-null myself; its counts are shown as "finished/total",
     * for example "3/10".
     */
    @Override
    public void showMustUpdate(MustData info) {

        // 设置个人任务数与得分
        myself = info.getMyself();
        task_count_tv.setText(myself.getFinishCount() + "/" + myself.getTotalCount());
        score_count_tv.setText(myself.getScore() + "");

        // A null list leaves the current rows in place. Otherwise page 1 clears the rows and any
        // other page appends.
        if (info.getList() != null) {
            if (page == 1) {
                mustList.clear();
            }
            mustList.addAll(info.getList());
        }
        // The adapter is created on the first result and bound to mustList. Later results only
        // notify it, because the list it was built with has already been changed in place.
        if (adapter == null) {
            adapter = new MustDetailAdapter(this.getContext(), mustList);
            score_change_lv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showMustItem(MustData info) {

    }

    @Override
    public void showMustMessage(String info) {

    }

    @Override
    public void showMustNotice(String error) {

    }

    @Override
    public void showMustFailure(String error) {

    }

    /**
     * Network-level failures are handled like showMustError: the message is toasted and all
     * dialogs are dismissed.
     */
    @Override
    public void onRequestError(ErrorInfo info) {
        AppUtils.showToast(this.getContext(), info.getMessage());
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void navigate(PageRequest request) {

    }

    /**
     * Only the header back area is handled; it forwards to the activity's back handling.
     */
    @Override
    public void onClick(View v) {

        int viewID = v.getId();
        if (R.id.rltBackRoot == viewID) {
            getActivity().onBackPressed();
        }

    }

    /**
     * When hosted by Assistant_MustDailyActivity, registers itself once in that activity's
     * fragmentStack; the contains check stops duplicates when onCreate runs again.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof Assistant_MustDailyActivity) {
            if (!((Assistant_MustDailyActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_MustDailyActivity) getActivity()).fragmentStack.add(this);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused. initView still runs every time, so the date fields
        // are reset to the default range and a new load is issued whenever the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mustdetail, container, false);
        }
        initView(rootView);
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Pressing back while the waiting dialog is up only dismisses dialogs; the presenter call
     * already made is not touched here.
     */
    @Override
    public void onBackPressRequested() {

        DialogHelper.getInstance().dismissAll();
    }
}
