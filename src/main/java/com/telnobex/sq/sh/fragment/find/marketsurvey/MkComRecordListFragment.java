/*
 * Shows a paged, pull-to-refresh list of survey lists that can be filtered by a status picked from
 * a drop-down popup. onCreateView inflates the layout once and calls initViews, which wires the
 * refresh layout and asks the presenter for page 1. Results come back in showMarketTitle, which
 * either replaces or extends marketList depending on page; failures come back in onError. The
 * fields page and stateId are shared by refresh, load-more and the filter, so every request
 * carries the current filter. Tapping a row navigates through the host activity's ActivityCallback
 * to one of two fragments, chosen by the row's status.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.DetailInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.assistant_market.MarketList;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.TaskWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.adapter.find.MkRecordListItemRAdapter;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketSurveyPresenter;
import com.telnobex.sq.sh.view.MarketView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.LinkedList;
import java.util.List;

import failure.ActivityCallback;
import failure.PageRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品清单列表
 */
public class MkComRecordListFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, OnRefreshListener, OnLoadMoreListener, MarketView, AdapterView.OnItemClickListener {

    public static final String TAG = MkComRecordListFragment.class.getName();
    /**
     * Host context captured in onAttach; it is used for dialogs, toasts, the adapter and the
     * status popup.
     */
    private Context context;
    /**
     * Status popup; a new one is created on each tap of state_sel_rl, and onItemClick dismisses it
     * once a status is picked.
     */
    private TaskWin taskWin;
    private MarketPresenter presenter;

    /**
     * Page number of the latest request, starting at 1. onRefresh and a filter change reset it to
     * 1, onLoadMore increments it, and onError steps back a failed load-more.
     */
    int page = 1;
    int pageSize = 15;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.state_sel_rl)
    RelativeLayout state_sel_rl;
    @BindView(R.id.state_sel_tv)
    TextView state_sel_tv;

    @BindView(R.id.record_all_rv)
    RecyclerView record_all_rv;
    /**
     * Created on the first successful response and only notified afterwards, so it keeps working
     * on this same marketList instance.
     */
    private MkRecordListItemRAdapter adapter;

    @BindView(R.id.discuss_frame)
    SmartRefreshLayout refresh_frame;

    View rootView;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;


    /**
     * Rows gathered across pages; they are cleared when a page 1 response arrives.
     */
    private List<MarketList> marketList = new LinkedList<>();
    /**
     * Popup labels, filled the first time the popup opens.
     */
    private List<String> stateNames = new LinkedList<>();

    /**
     * Status code sent with every request; it starts empty, the same value the 全部 entry maps to in
     * onItemClick.
     */
    private String stateId = "";

    /**
     * Binds views, creates the presenter and sets up the refresh header and footer, then shows the
     * waiting dialog and requests page 1 with the current stateId. It runs on every onCreateView,
     * so a recreated view repeats the first load.
     */
    private void initViews(View view) {

        // Binding must come first, because every later step uses the bound fields.
        ButterKnife.bind(this, view);
        presenter = new MarketSurveyPresenter(this);


        // Color.alpha(0) evaluates to 0, which as a colour is fully transparent.
        MaterialHeader header = new MaterialHeader(getContext());
        header.setPrimaryColors(Color.alpha(0));
        refresh_frame.setRefreshHeader(header);

        BallPulseFooter footerView = new BallPulseFooter(getContext());
        footerView.setPrimaryColors(Color.rgb(33, 129, 210));
        footerView.setBackgroundColor(Color.alpha(0));
        refresh_frame.setRefreshFooter(footerView);


        refresh_frame.setOnRefreshListener(this);
        refresh_frame.setOnLoadMoreListener(this);
        /**
         * 标题
         */
        {
            txtvTitle.setText("商品清单");
        }

        record_all_rv.setLayoutManager(new LinearLayoutManager(context));

        /**
         * 返回键
         */
        {
            rltBackRoot.setOnClickListener(this::onBackClicked);
        }
        // The dialog is closed by dismissAll in showMarketTitle or onError.
        DialogHelper.getInstance().showWaitingDialog(context, this);
        // 初始化远程信息
        page = 1;
        presenter.loadDetailedList(stateId, page, pageSize);
    }

    /**
     * 返回键
     *
     * @param v
     */
    private void onBackClicked(View v) {
        getActivity().onBackPressed();
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request; if the request fails, onError steps it back.
        page++;
        presenter.loadDetailedList(stateId, page, pageSize);
    }

    @Override
    public void onError(callback.ErrorInfo errorInfo) {
        // Only a load-more in progress rolls the page back, and the page > 1 guard keeps it at 1
        // or above. Example: page 3 fails, page returns to 2, and the next pull asks for 3 again.
        if (refresh_frame.isLoading() && page > 1)
            page--;
        // Both indicators are finished because either gesture may have started the request; false
        // marks the attempt as failed.
        refresh_frame.finishRefresh(500, false);
        refresh_frame.finishLoadMore(500, false);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, errorInfo.getMessage());
    }

    /**
     * 下来刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        presenter.loadDetailedList(stateId, page, pageSize);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.state_sel_rl) {
            // Labels are added only once, so reopening the popup does not duplicate entries.
            if (this.stateNames.size() < 1) {
                stateNames.add("全部");
                stateNames.add("未开始");
                stateNames.add("进行中");
                stateNames.add("已完成");
            }
            // The label stays selected while the popup is open; onStateWinDismiss clears it.
            state_sel_tv.setSelected(true);
            taskWin = new TaskWin(this.context, this, stateNames, 6, stateId, null, null);
            taskWin.setOnDismissListener(this::onStateWinDismiss);
            taskWin.showAsDropDown(state_sel_rl);
        } else if (v.getId() == R.id.list_fl) {
            // The clicked row's MarketList travels as the view's tag.
            MarketList list = (MarketList) v.getTag();

            // Status 0 opens MkComlistMarketFragment with the list id as data. Any other status
            // opens MkComRecordMoreListFragment with flag 0, the title as data and the list id as
            // extra, which is exactly what that fragment reads in onCreateView.
            if (list.getStatus() == 0) {
                PageRequest pageRequest = new PageRequest(1);
                pageRequest.targetTag = MkComlistMarketFragment.CLASS_NAME;
                pageRequest.flag = 1;
                pageRequest.data = list.getListId();
                pageRequest.title = list.getTitle();
                ((ActivityCallback) getActivity()).navigate(pageRequest);

            } else {
                PageRequest pageRequest = new PageRequest(1);
                pageRequest.targetTag = MkComRecordMoreListFragment.TAG;
                pageRequest.flag = 0;
                pageRequest.data = list.getTitle();
                pageRequest.extra = list.getListId();
                ((ActivityCallback) getActivity()).navigate(pageRequest);
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adds this fragment to the host activity's fragmentStack; the contains check prevents a
        // duplicate entry when onCreate runs again for this instance.
        if (getActivity() instanceof Assistant_MarketSurveyActivity) {
            if (!((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
            }
        }

        // onCreateView registers too, since onDestroyView unregisters. The isRegistered guard
        // matters because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused across view destruction, but initViews still runs
        // each time, binding and loading again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_record_list, container, false);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews(rootView);

        return rootView;
    }


    @Override
    public void onDestroyView() {
        if (this.presenter != null) {
            this.presenter.detachView();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only clicks from the popup's lv_task_list are handled.
        if (parent.getId() == R.id.lv_task_list) {
            if (taskWin != null) {
                taskWin.dismiss();
            }

            // Maps the picked label to the code sent with requests: 全部 becomes empty, 未开始 becomes
            // "2", 进行中 becomes "1", 已完成 becomes "3". A label outside these four is sent unchanged.
            String stateName = (String) parent.getAdapter().getItem(position);
            String statesId = stateName;
            if (stateName.equals("全部")) {
                statesId = "";
            } else if (stateName.equals("未开始")) {
                statesId = "2";
            } else if (stateName.equals("进行中")) {
                statesId = "1";
            } else if (stateName.equals("已完成")) {
                statesId = "3";
            }

            // Picking the filter that is already active causes no reload. For example, choosing
            // 进行中 twice keeps stateId "1" and skips the request.
            if (stateId.equals(statesId)) {
                return;
            }

            stateId = statesId;

            state_sel_tv.setText(parent.getAdapter().getItem(position) + "");
            page = 1;
            DialogHelper.getInstance().showWaitingDialog(context, this);
            presenter.loadDetailedList(stateId, page, pageSize);
        }
    }

    @Override
    public void onFragmentMessage(Message message) {

    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void showMarketFooter(MarketResBean marketResBean) {

    }

    @Override
    public void showMarketTitle(MarketResBean marketResBean) {
        // The status filter becomes clickable only after the first response has arrived.
        state_sel_rl.setOnClickListener(this);
        // Code 0 counts as success; any other code only shows the server's info text.
        if (marketResBean.getBody().getCode() == 0) {
            if (marketResBean.getBody().getData().getList() != null) {
                // Page 1 replaces the rows and later pages append. For example, page 2 with 15
                // items grows a 15-row list to 30.
                if (page == 1) {
                    marketList.clear();
                }
                marketList.addAll(marketResBean.getBody().getData().getList());
            } else {
                AppUtils.showToast(context, marketResBean.getBody().getInfo());
            }
            if (adapter == null) {
                adapter = new MkRecordListItemRAdapter(context, marketList, this);
                record_all_rv.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            // The empty view is shown only when no rows have been collected on any page.
            if (marketList.size() < 1) {
                emp_ll.setVisibility(View.VISIBLE);
            } else {
                emp_ll.setVisibility(View.GONE);
            }
        } else {
            AppUtils.showToast(context, marketResBean.getBody().getInfo());
        }
        // The dialog and both indicators are finished on every response, whether it succeeded or
        // not.
        DialogHelper.getInstance().dismissAll();
        refresh_frame.finishLoadMore(500);
        refresh_frame.finishRefresh(500);
    }

    @Override
    public void showMarketInfo(MarketResBean marketResBean) {

    }

    @Override
    public void showMarketHeader(MarketResBean marketResBean) {

    }

    @Override
    public void showMarketBrief(MarketResBean marketResBean) {

    }

    @Override
    public void showMarketsBrief(MarketResBeans marketResBeans) {

    }

    @Override
    public void showMarketNote(MarketResBean marketResBean) {

    }

    @Override
    public void showMarketStatus(MarketResBean marketResBean) {

    }

    @Override
    public void showMarketAtPosition(int position, MarketResBean marketResBean) {

    }

    @Override
    public void showMarketWithCount(MarketResBean marketResBean, int count) {

    }

    @Override
    public void showMarketsList(MarketResBeans marketResBeans) {

    }

    @Override
    public void showMarketsPage(MarketResBeans marketResBeans) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onBackPressRequested() {
        // Closes every dialog held by DialogHelper.
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * 刷新
     *
     * @param info
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(DetailInfo info) {

        // Only DetailInfo events with rank 12 are acted on. autoRefresh fires onRefresh, which
        // reloads page 1 with the current filter.
        if (info.rank == 12) {
            this.refresh_frame.autoRefresh();
        }

    }


    /**
     * 弹窗关闭
     */
    private void onStateWinDismiss() {
        // Undoes the selected state set when the popup opened.
        state_sel_tv.setSelected(false);
    }
}
