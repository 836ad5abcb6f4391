/*
 * Shows a paged list of market-survey records split over three radio tabs, loads the pages through
 * a MarketSurveyPresenter, and opens a detail page for a tapped record. The fragment acts as the
 * presenter's MarketStatsView: showMarketChart merges a page of rows into marketList,
 * showMarketHeader writes a count into the record_join label, and onError rolls back paging state.
 * The shared fields page and recordType decide which tab and page are requested and how each reply
 * is merged. Pull-to-refresh, load-more, tab changes and some EventBus DetailInfo events all end
 * in loadSurveyList calls. Navigation goes through the host activity, which is cast to
 * ActivityCallback.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.event.DetailInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.assistant_market.MarketList;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.adapter.find.MarketListAdapter2;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketSurveyPresenter;
import com.telnobex.sq.sh.view.MarketStatsView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import failure.ActivityCallback;
import failure.PageRequest;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MkRecordListFragment extends BaseFragment implements AdapterView.OnItemClickListener, WaitingDialog.BackPressCallback, MarketStatsView, View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    public static final String TAG = MkRecordListFragment.class.getName();

    View rootView;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.radiogroup_record)
    RadioGroup radiogroup_record;
    @BindView(R.id.record_all)
    RadioButton record_all;
    @BindView(R.id.record_join)
    RadioButton record_join;
    @BindView(R.id.record_my)
    RadioButton record_my;
    @BindView(R.id.record_all_lv)
    ListView record_all_lv;
    @BindView(R.id.discuss_frame)
    SmartRefreshLayout refresh_frame;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    private MarketPresenter presenter;
    private Context context;
    private ArrayList<RadioButton> radioButtons = new ArrayList<>();
    private MarketListAdapter2 adapter;
    /**
     * page is 1-based for list requests. onLoadMore raises it before asking, and the failure paths
     * step it back so that the same page is asked for again.
     */
    int page = 1;
    int pageSize = 15;
    int recordType = 3;//1 我参与的 2.我发起的 3.全部
    /**
     * Holds all loaded rows of the current tab. The adapter is passed this list, and load-more
     * relies on calling notifyDataSetChanged after addAll rather than building a new adapter.
     */
    private List<MarketList> marketList = new LinkedList<>();

    /**
     * Runs on every onCreateView, so it re-binds the views and builds a fresh presenter each time
     * a view is created. The old presenter is detached in onDestroyView.
     */
    private void initViews(View view) {

        ButterKnife.bind(this, view);
        // 置入接口
        presenter = new MarketSurveyPresenter(this);

        rltBackRoot.setOnClickListener(this::onBackClick);
        txtvTitle.setText("市调记录");
        record_all_lv.setOnItemClickListener(this);

        this.initRefresh();
    }

    /**
     * Back is handed to the host activity as a PageRequest with code 88. allowBackPress routes the
     * system back key here as well.
     */
    private void onBackClick(View view) {
        PageRequest request = new PageRequest(88);
        ((ActivityCallback) getActivity()).navigate(request);

    }

    /**
     * Each tab resets page to 1 and sets recordType, so the reply in showMarketChart clears
     * marketList and builds a new adapter for that type. The waiting dialog is closed when the
     * reply or an error arrives. Example: on page 3 of all records, tapping record_my sends
     * loadSurveyList(2, 1, 15).
     */
    private void onRecordTabChanged(RadioGroup group, int checkedId) {
        page = 1;
        switch (checkedId) {
            case R.id.record_all:

                page = 1;
                recordType = 3;

                DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this::onBackPressRequested);
                presenter.loadSurveyList(recordType, page, pageSize);
                // The old rows stay on screen until the reply replaces them, so setSelection(0)
                // puts the list back at its top. Only this tab also smooth-scrolls first.
                record_all_lv.smoothScrollToPosition(0);
                record_all_lv.setSelection(0);
                break;
            case R.id.record_join:
                page = 1;
                recordType = 1;

                DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this::onBackPressRequested);
                presenter.loadSurveyList(recordType, page, pageSize);
                record_all_lv.setSelection(0);
                break;
            case R.id.record_my:
                page = 1;
                recordType = 2;

                DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this::onBackPressRequested);
                presenter.loadSurveyList(recordType, page, pageSize);
                record_all_lv.setSelection(0);
                break;
            default:
                break;
        }
    }

    /***
     * 初始化Refresh
     */
    private void initRefresh() {
        MaterialHeader materialHeader = new MaterialHeader(getContext());
        // Color.alpha(0) takes the alpha byte of 0, which is 0, so the header's primary color and
        // the footer's background are fully transparent values.
        materialHeader.setPrimaryColors(Color.alpha(0));
        refresh_frame.setRefreshHeader(materialHeader);

        BallPulseFooter footer = new BallPulseFooter(getContext());
        footer.setPrimaryColors(Color.rgb(33, 129, 210));
        footer.setBackgroundColor(Color.alpha(0));
        refresh_frame.setRefreshFooter(footer);
        refresh_frame.setOnRefreshListener(this);
        refresh_frame.setOnLoadMoreListener(this);

        // Uses the context stored in onAttach, which runs before onCreateView, so it is already
        // set here.
        DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);

        radioButtons.add(record_all);
        radioButtons.add(record_join);
        radioButtons.add(record_my);
        // The starting tab follows recordType as set from dataHolder or saved state in
        // onCreateView. Any value other than 1 or 2 falls back to the all-records tab.
        if (recordType == 1) {
            record_join.setChecked(true);
        } else if (recordType == 2) {
            record_my.setChecked(true);
        } else {
            record_all.setChecked(true);
        }

        // Asks for the first page of the selected tab, followed by a separate request for type 1
        // with page 0. onRefresh sends the same pair.
        presenter.loadSurveyList(recordType, page, pageSize);

        presenter.loadSurveyList(1, 0, pageSize);


        // Registered after the initial setChecked, so checking the starting tab does not fire
        // onRecordTabChanged and send a duplicate load.
        radiogroup_record.setOnCheckedChangeListener(this::onRecordTabChanged);
    }

    @Override//加载更多
    public void onLoadMore(RefreshLayout refreshlayout) {
        // page is raised before the request. If the reply fails, showMarketChart or onError lowers
        // it again.
        ++page;
        presenter.loadSurveyList(recordType, page, pageSize);
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void showMarketChart(MarketResBean marketResBean) {

        // Success is code 0 in the body. On page 1 the list is replaced and a new adapter is built
        // with the current recordType, since a tab change may have altered it. On later pages the
        // rows are appended and the existing adapter is notified.
        if (marketResBean != null && marketResBean.getBody().getCode() == 0) {
            if (page == 1) {
                marketList.clear();
            }
            marketList.addAll(marketResBean.getBody().getData().getList());
            if (adapter != null && page != 1) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new MarketListAdapter2(context, marketList,recordType);
                record_all_lv.setAdapter(adapter);
            }

        } else if (marketResBean != null) {
            // A failed later page steps page back. For example, a failed page 3 leaves page at 2,
            // so the next load-more asks for 3 again; page 1 is never lowered.
            if (page > 1) {
                --page;
            }
            AppUtils.showToast(context, marketResBean.getBody().getInfo());
        }

        // Both finish calls run whichever gesture started the load, and the 500 ms delay keeps the
        // header or footer visible briefly.
        refresh_frame.finishRefresh(500);
        refresh_frame.finishLoadMore(500);

        // With no rows, the empty-state layout replaces the whole refresh layout.
        if (marketList.size() < 1) {
            emp_ll.setVisibility(View.VISIBLE);
            refresh_frame.setVisibility(View.GONE);
        } else {
            emp_ll.setVisibility(View.GONE);
            refresh_frame.setVisibility(View.VISIBLE);
        }
        // dismissAll closes the waiting dialog opened by initRefresh or by a tab change.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showMarketsAll(MarketResBeans marketResBeans) {

    }

    @Override
    public void showMarketsGrid(MarketResBeans marketResBeans) {

    }

    @Override
    public void showMarketRank(MarketResBean marketResBean) {

    }

    @Override
    public void showMarketStats(MarketResBean marketResBean) {

    }

    @Override
    public void showMarketUpdate(MarketResBean marketResBean) {

    }

    @Override
    public void showMarketBadge(MarketResBean marketResBean) {

    }

    @Override
    public void showMarketCard(MarketResBean marketResBean) {

    }

    @Override
    public void showMarketAt(int cardId, MarketResBean marketResBean) {

    }

    @Override
    public void showMarketLabel(MarketResBean marketResBean, String label) {

    }

    @Override
    public void showMarketHeader(MarketResBean marketResBean) {
        if (marketResBean != null && marketResBean.getBody().getCode() == 0) {
            // A total below 1 shows the bare label. Otherwise the count follows the label and a
            // space and is colored from index 4 to the end; for example "待完成 12" colors only "12".
            if (marketResBean.getBody().getData().getTotalCount() < 1) {
                record_join.setText("待完成");
            } else {
                SpannableString spannableString = new SpannableString("待完成 " + marketResBean.getBody().getData().getTotalCount());
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#f33513")), 4, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                record_join.setText(spannableString);
            }
        }
    }

    @Override
    public void showMarketFooter(MarketResBean marketResBean) {

    }

    @Override
    public void showMarketTip(MarketResBean marketResBean) {

    }


    @Override
    public void onError(ErrorInfo errorInfo) {
        // Only a failed load-more, detected through isLoading, gives back the page it raised. A
        // failed refresh or tab load leaves page at 1.
        if (refresh_frame.isLoading() && page > 1)
            --page;
        // The false argument marks the refresh or load-more as failed.
        refresh_frame.finishRefresh(500, false);
        refresh_frame.finishLoadMore(500, false);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, errorInfo.getMessage());
    }

    @Override//刷新
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets to page 1 of the current tab and repeats the two requests made by initRefresh, in
        // reverse order.
        page = 1;
        presenter.loadSurveyList(1, 0, pageSize);
        presenter.loadSurveyList(recordType, page, pageSize);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Joins the host activity's fragmentStack, and the contains check keeps this instance from
        // being added twice.
        if (getActivity() instanceof Assistant_MarketSurveyActivity) {
            if (!((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
        }
        // Registers for DetailInfo events. onCreateView repeats the check because onDestroyView
        // unregisters, and a view created again needs the registration back.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is created again, but initViews still
        // binds and sets it up anew.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_record_choose, container, false);
        }
        // The pages that open this list name the tab in flag (2 my surveys); without it all are shown.
        if (this.dataHolder != null && this.dataHolder.flag != 0) {
            recordType = this.dataHolder.flag;
        }
        // Saved state overrides dataHolder.flag because it is applied second. The key "flag"
        // matches the one written in onSaveInstanceState.
        if (savedInstanceState != null) {
            recordType = savedInstanceState.getInt("flag");
        }
        initViews(rootView);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;

    }

    @Override
    public void onDestroyView() {
        if (this.presenter != null)
            presenter.detachView();
        // Unregisters so that refresh events stop reaching refresh_frame once the view is gone;
        // onCreateView registers again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();

    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public boolean allowBackPress() {
        // Forwards the back key to the title bar's back handler through its click listener, then
        // returns false.
        this.rltBackRoot.callOnClick();
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MarketList marketList = (MarketList) parent.getAdapter().getItem(position);
        // Type 2 rows open only on tabs 1 and 2 and only when they have a survey id; on the all
        // tab, or without a survey id, the tap does nothing. Other types are routed by tab: the
        // all tab by status, tab 2 with a survey id to the more-list page, and everything else to
        // the survey form.
        if (marketList.getType() == 2) {  //快速调研
            if (recordType == 1 && !TextUtils.isEmpty(marketList.getSurveyId())) {//未完成的快速调研
                PageRequest pageRequest = new PageRequest(1);
                pageRequest.fragmentTag = MkInstantMarketFragment.TAG;
                pageRequest.data = marketList;
                pageRequest.flag = 1;
                ((ActivityCallback) getActivity()).navigate(pageRequest);
            } else if (recordType == 2 && !TextUtils.isEmpty(marketList.getSurveyId())) {//我发起的快速调研
                PageRequest pageRequest = new PageRequest(1);
                pageRequest.fragmentTag = MkRecordMoreListFragment.TAG;
                pageRequest.param = marketList.getSurveyId();
                pageRequest.title = marketList.getTitle();
                ((ActivityCallback) getActivity()).navigate(pageRequest);
            }
        } else {//常规调研
            // On the all tab, status 0 opens the form with the list id in data, and any other
            // status opens the record list.
            if (recordType == 3) {//全部
                if (marketList.getStatus() == 0) {//进行中的市调计划，直接进去填表
                    PageRequest pageRequest = new PageRequest(1);
                    pageRequest.fragmentTag = MkComlistMarketFragment.CLASS_NAME;
                    pageRequest.flag = 1;
                    pageRequest.data = marketList.getListId();
                    pageRequest.title = marketList.getTitle();
                    ((ActivityCallback) getActivity()).navigate(pageRequest);
                } else {//非进行中的市调记录，点击去记录列表
                    PageRequest pageRequest = new PageRequest(1);
                    pageRequest.fragmentTag = MkComRecordMoreListFragment.TAG;
                    // In this branch the title goes in data and the list id in extra, the
                    // reverse of the branch above.
                    pageRequest.data = marketList.getTitle();
                    pageRequest.extra = marketList.getListId();
                    ((ActivityCallback) getActivity()).navigate(pageRequest);
                }
            } else if (recordType == 2 && !TextUtils.isEmpty(marketList.getSurveyId())) {//我发起的进行中的市调记录
                // Uses the same target and keys as the type 2 branch for recordType 2, with flag
                // set to 1 as well.
                PageRequest pageRequest = new PageRequest(1);
                pageRequest.fragmentTag = MkRecordMoreListFragment.TAG;
                pageRequest.param = marketList.getSurveyId();
                pageRequest.title = marketList.getTitle();
                pageRequest.flag = 1;
                ((ActivityCallback) getActivity()).navigate(pageRequest);
            } else {//常规调研待操作、已完成 跳转常规调研填表
                PageRequest pageRequest = new PageRequest(1);
                pageRequest.fragmentTag = MkSurveyMarketFragment.TAG;
                // flag tells the target which key it got: flag 0 passes the list id in data,
                // flag 1 passes the survey id in extra.
                if (TextUtils.isEmpty(marketList.getSurveyId())) {
                    pageRequest.flag = 0;
                    pageRequest.data = marketList.getListId();
                } else {
                    pageRequest.flag = 1;
                    pageRequest.extra = marketList.getSurveyId();
                }
                pageRequest.title = marketList.getTitle();
                ((ActivityCallback) getActivity()).navigate(pageRequest);

            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreateView under the same key.
        outState.putInt("flag", this.recordType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(DetailInfo info) {
        // autoRefresh fires onRefresh through the listener set in initRefresh, which reloads page
        // 1 of the current tab.
        if (info.rank == 4 || info.rank == 7 || info.rank == 12) {//刷新列表根据mark
            refresh_frame.autoRefresh();
        }
    }
}
