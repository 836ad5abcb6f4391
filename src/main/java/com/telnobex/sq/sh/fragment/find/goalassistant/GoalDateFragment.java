/*
 * Shows a goal overview for either days or months: a horizontal strip of selectable periods, a
 * totals panel with two achievement rates, and a list of per-target rows for the chosen period.
 * Creating the view loads the period list through the presenter. The date-list callbacks pick a
 * starting entry, set up the strip and request that period's targets. onGoalUpdated then fills the
 * totals and rows. Arrow buttons and strip taps move the adapter's selected index and request
 * again, and tapping a row asks the host activity to navigate. A waiting dialog is shown before
 * each request and closed on a result, an error or a back press.
 */
package com.telnobex.sq.sh.fragment.find.goalassistant;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import app.event.OptionItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.goalmanage.GoalManageData;
import com.telnobex.sq.bean.respone.goalmanage.GoalManageRes;
import com.telnobex.sq.bean.respone.goalmanage.GoalManageResList;
import com.telnobex.sq.bean.respone.goalmanage.TargetList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_GoalActivity;
import com.telnobex.sq.sh.adapter.common.RecycleAdapter_HGoal;
import com.telnobex.sq.sh.adapter.find.TargetListAdapter;
import com.telnobex.sq.sh.presenter.AnalysisView;
import com.telnobex.sq.sh.presenter.GoalDatePresenterImpl;
import com.telnobex.sq.sh.view.GoalManageView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import failure.ActivityCallback;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import failure.PageRequest;

public class GoalDateFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, AdapterView.OnItemClickListener, GoalManageView {

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.time_select_rl)
    RecyclerView time_select_rl;
    @BindView(R.id.date_tv)
    TextView date_tv;
    /**
     * Written to the saved state and read back on the first inflate; it picks the loader in
     * loadData, the type code in selectDate and the row content of TargetListAdapter.
     */
    public int flag = 0;//0-日目标 1-月目标
    /**
     * When non-empty, replaces the server's default entry in both date callbacks; it must equal a
     * list entry exactly, unit characters included, or the screen shows "no date" and stops.
     */
    public String selectedDate;

    /**
     * Captured in onAttach because toasts, dialogs, the layout manager and the row adapter all
     * need a Context.
     */
    private Context context;

    /**
     * Kept across view re-creation so that binding, listeners and the first load run once per
     * fragment instance rather than on every onCreateView.
     */
    private View rootView;
    private AnalysisView presenter;

    private RecycleAdapter_HGoal dateAdapter;
    private TargetListAdapter targetAdapter;
    /**
     * Replaced whole by each successful date response; its indexes match dateAdapter's selected
     * position, which the arrows, selectDate and onItemClick all read back.
     */
    private List<String> dateList = new LinkedList<>();

    @BindView(R.id.left_date)
    ImageView left_date;
    @BindView(R.id.right_date)
    ImageView right_date;

    @BindView(R.id.date_list_lv)
    ListView date_list_lv;

    @BindView(R.id.total_rl)
    RelativeLayout total_rl;

    @BindView(R.id.value_tv)
    TextView value_tv;
    @BindView(R.id.yield_rate_tv)
    TextView yield_rate_tv;
    @BindView(R.id.value_challenge_tv)
    TextView value_challenge_tv;
    @BindView(R.id.yield_rate_tvs)
    TextView yield_rate_tvs;
    private List<TargetList> targetList;

    public static final String TAG = GoalDateFragment.class.getName();

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored before onCreate, so context is set by the time initView and any presenter
        // callback run.
        this.context = context;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 注册
        if (getActivity() instanceof Assistant_GoalActivity) {
            if (!((Assistant_GoalActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_GoalActivity) getActivity()).fragmentStack.add(this);
            }
        }
        // EventBus throws if one subscriber registers twice, hence the check; the matching
        // unregister in onDestroy stops events reaching a destroyed fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", flag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // On a second call the cached view is returned as it is, so savedInstanceState is only
        // applied on the first inflate.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_goaldate, container, false);
            if (savedInstanceState != null) {
                flag = savedInstanceState.getInt("flag", 0);
            }
            initView(rootView);
        }
        return rootView;
    }

    private void initView(View rootView) {
        // Must run first: every @BindView field used below is null until bound.
        ButterKnife.bind(this, rootView);

        presenter = new GoalDatePresenterImpl( this);

        rltBackRoot.setOnClickListener(this);
        left_date.setOnClickListener(this);
        right_date.setOnClickListener(this);

        // White rounded rectangle with a 4dp radius; the outline provider below gives the list and
        // the totals panel a rectangular shadow at a quarter of full opacity.
        Drawable background = AppUtils.createRoundRectDrawable(getResources().getDimension(R.dimen.dp_4), Color.parseColor("#ffffffff"));
        date_list_lv.setBackground(background);

        ViewOutlineProvider sVO = new ViewOutlineProvider()
        {
            @Override
            public void getOutline(View view, Outline outline)
            {
                outline.setRect(0, 0, view.getWidth(), view.getHeight());
                outline.setAlpha(0.25f);
            }
        };
        date_list_lv.setOutlineProvider(sVO);// 控件阴影
        total_rl.setOutlineProvider(sVO);

        // Requires the layout to give date_tv a shape (GradientDrawable) background, otherwise
        // this cast throws ClassCastException.
        GradientDrawable myGrad = (GradientDrawable)date_tv.getBackground();
        myGrad.setColor(Color.parseColor("#F5B214"));

        date_list_lv.setOnItemClickListener(this::onItemClick);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        time_select_rl.setLayoutManager(layoutManager);

        // Snaps the horizontal date strip so that one item settles centred after a fling.
        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(time_select_rl);

        // Called last because it uses the presenter created above and the bound title view.
        loadData();
    }

    /**
     * Requests the targets for dateList[index]: flag 0 sends type 2, any other flag sends type 1,
     * with the unit characters stripped from the label. The waiting dialog opened here stays up
     * until onGoalUpdated or onError.
     */
    void selectDate(int index) {
        date_tv.setText(dateList.get(index) + "累计");
        DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this);
        if (flag == 0) {
            presenter.loadTargetList(
                     stripDateUnits(dateList.get(index)),
                    2);
        } else {
            presenter.loadTargetList(
                    stripDateUnits(dateList.get(index)), 1);
        }
    }

    /**
     * Handles a date-list response: code 0 means success. The start index is the entry equal to
     * getInYear(), or to selectedDate when that is set. It then marks and shows that entry and
     * requests its targets with type 1, leaving the dialog open for the next result.
     */
    @Override
    public void onGoalCreated(GoalManageRes rsp) {
        if (rsp != null && rsp.getBody().getCode() == 0) {
            dateList = rsp.getBody().getData().getList();
            // Each strip item is given twice the left arrow's current width.
            dateAdapter = new RecycleAdapter_HGoal(this, dateList, left_date.getWidth() * 2);
            int selectIndex = dateList.indexOf(rsp.getBody().getData().getInYear());
            if (!TextUtils.isEmpty(selectedDate)) {
                selectIndex = dateList.indexOf(selectedDate);
            }
            // indexOf returns -1 when no entry matches; the dialog is closed here because no
            // further request will close it.
            if (selectIndex < 0) {
                DialogHelper.getInstance().dismissAll();
                AppUtils.showToast(context, "无日期信息");
                return;
            }
            dateAdapter.setSelectedPosition(selectIndex);
            time_select_rl.setAdapter(dateAdapter);
            time_select_rl.scrollToPosition(selectIndex);
            date_tv.setText(dateList.get(selectIndex) + "累计");
            presenter.loadTargetList(
                     stripDateUnits(dateList.get(selectIndex)), 1);
        } else {
            DialogHelper.getInstance().dismissAll();
            if (rsp != null) {
                AppUtils.showToast(context, rsp.getBody().getInfo());
            }
        }
    }

    /**
     * Flag 0 shows the daily title and asks for months, flag 1 the monthly title and asks for
     * years; any other flag value does nothing, not even show the dialog.
     */
    void loadData() {
        switch (flag) {
            case 0:
                txtvTitle.setText("日目标概况");
                DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this);
                presenter.loadTargetMonths();
                break;
            case 1:
                txtvTitle.setText("月目标概况");
                DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this);
                presenter.loadTargetYears();
                break;
        }
    }

    String formatAmount(String value) {
        if (TextUtils.isEmpty(value) || value.equals("0")) {
            return "--";
        }
        DecimalFormat decimalFormat = new DecimalFormat(",###");
        return decimalFormat.format(Double.parseDouble(value));
    }

    /**
     * Maps empty, "0" and "0%" to "--" so a missing rate is not shown as zero; anything else, such
     * as "85%", passes through unchanged.
     */
    String formatRate(String value) {
        if (TextUtils.isEmpty(value) || value.equals("0") || value.equals("0%")) {
            return "--";
        }
        return value;
    }

    /**
     * Removes the year, month and day characters so a label can be sent as a request parameter,
     * e.g. "3月" becomes "3".
     */
    String stripDateUnits(String date) {
        return date.replace("年", "")
                .replace("月", "")
                .replace("日", "");
    }

    @Override
    public void onGoalUpdated(GoalManageRes rsp) {
        // Dismissed first, so the dialog closes on every outcome, including a null response.
        DialogHelper.getInstance().dismissAll();
        if (rsp != null && rsp.getBody().getCode() == 0) {
            GoalManageData data = rsp.getBody().getData();
            value_tv.setText("" + data.getTotalTarget());
            yield_rate_tv.setText("达成率" + formatRate(data.getTotalTargetPerc()));
            value_challenge_tv.setText("" + data.getTotalChallengeTarget());
            yield_rate_tvs.setText("达成率" + formatRate(data.getTotalChallengeTargetPerc()));
            targetList = data.getTargetList();
            // A new adapter is built per response; flag lets it choose between day and month rows.
            targetAdapter = new TargetListAdapter(context, targetList, flag);
            date_list_lv.setAdapter(targetAdapter);

        } else if (rsp != null) {
            AppUtils.showToast(context, rsp.getBody().getInfo());
        }
    }

    @Override
    public void onError(ErrorInfo err) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, err.getMessage());
    }

    /**
     * Same flow as onGoalCreated, but the default entry is getInMonth() and the targets are
     * requested with type 2.
     */
    @Override
    public void onGoalRejected(GoalManageRes rsp) {
        if (rsp != null && rsp.getBody().getCode() == 0) {
            dateList = rsp.getBody().getData().getList();
            dateAdapter = new RecycleAdapter_HGoal(this, dateList, left_date.getWidth() * 2);
            int selectIndex = dateList.indexOf(rsp.getBody().getData().getInMonth());
            if (!TextUtils.isEmpty(selectedDate)) {
                selectIndex = dateList.indexOf(selectedDate);
            }
            if (selectIndex < 0) {
                DialogHelper.getInstance().dismissAll();
                AppUtils.showToast(context, "无日期信息");
                return;
            }
            dateAdapter.setSelectedPosition(selectIndex);
            time_select_rl.setAdapter(dateAdapter);
            time_select_rl.scrollToPosition(selectIndex);
            date_tv.setText(dateList.get(selectIndex) + "累计");
            presenter.loadTargetList(
                     stripDateUnits(dateList.get(selectIndex)), 2);
        } else {
            DialogHelper.getInstance().dismissAll();
            if (rsp != null) {
                AppUtils.showToast(context, rsp.getBody().getInfo());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.ritem_item_rl == v.getId()) {
            // The strip adapter stores each item's position in its view tag; this cast needs that
            // tag to be an Integer.
            int position = (int) v.getTag();
            dateAdapter.setSelectedPosition(position);
            dateAdapter.notifyDataSetChanged();
            selectDate(position);
            try {
                time_select_rl.scrollToPosition(position + 1);
            } catch (Exception e) {

            }
        } else if (R.id.left_date == v.getId()) {
            // Only moves when there is an earlier entry: at index 0 the left arrow does nothing.
            if (dateAdapter != null && dateAdapter.getSelectedPosition() > 0) {
                int position = dateAdapter.getSelectedPosition() - 1;
                dateAdapter.setSelectedPosition(position);

                time_select_rl.scrollToPosition(position);

                dateAdapter.notifyDataSetChanged();
                selectDate(position);
            }
        } else if (R.id.right_date == v.getId()) {
            // Only moves when a later entry exists; with five entries and index 4 selected, the
            // right arrow does nothing.
            if (dateAdapter != null && dateAdapter.getSelectedPosition() < dateAdapter.getItemCount() - 1) {
                int position = dateAdapter.getSelectedPosition() + 1;
                dateAdapter.setSelectedPosition(position);

                time_select_rl.scrollToPosition(position);

                dateAdapter.notifyDataSetChanged();
                selectDate(position);
            }


        }
    }

    @Override
    public void onGoalListLoaded(GoalManageResList goalManageResList) {

    }

    @Override
    public void onGoalLoaded(GoalManageRes rsp) {

    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void onGoalSubmitted(GoalManageRes rsp) {

    }

    @Override
    public void onGoalApproved(GoalManageRes rsp) {

    }

    @Override
    public void onGoalStatusChanged(GoalManageRes rsp) {

    }

    @Override
    public void onGoalClosed(GoalManageRes rsp) {

    }

    @Override
    public void onGoalDeleted(GoalManageRes rsp) {

    }

    @Override
    public void onGoalRevoked(GoalManageRes rsp) {

    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Needs dateAdapter to exist; rows can only appear after a date response has created it.
        time_select_rl.scrollToPosition(dateAdapter.getSelectedPosition());
        // The request carries this screen's flag and the selected period label joined to the
        // tapped row's day string (flag 0) or month string (other flags).
        PageRequest pageRequest = new PageRequest(2);
        pageRequest.flag = flag;
        String date = ((TargetList) parent.getAdapter().getItem(position)).getMonthStr();
        if (flag == 0) {
            date = ((TargetList) parent.getAdapter().getItem(position)).getDayStr();
        }
        try {
            pageRequest.date = dateList.get(dateAdapter.getSelectedPosition()) + date;
        } catch (Exception e) {

        }
        ((ActivityCallback) getActivity()).navigate(pageRequest);
    }

    /**
     * Runs on the main thread because loadData touches views; only event type 2 reloads, other
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(OptionItem event) {
        switch (event.type) {
            case 2:
                loadData();
                break;
        }
    }
}
