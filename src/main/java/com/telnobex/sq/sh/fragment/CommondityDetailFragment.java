/*
 * Shows one commodity's detail page as a RecyclerView backed by CommondityDetailAdapter, while
 * ShopDataPresenter fetches each section and calls back through the SaleAnalysisView methods here.
 * The first layout pass opens a waiting dialog and requests the detail. After that, the
 * detailPending, trendPending and branchSalePending flags let later callbacks request the trend,
 * then the branch sales, then the summary, until showSummaryItem sets dataLoaded. Adapter tab
 * clicks load the other sections on demand, and onConfirm stores a new date and store, clears
 * dataLoaded and starts the chain again. Every request reads the shared queryInfo filter, store
 * and date.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Activity;
import com.telnobex.sq.view.DialogHelper;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.ReloadAllEvent;
import app.event.TextHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.CommonditySaleTrendByTime.CommonditySaleTrendByTimeResponeBean;
import com.telnobex.sq.bean.respone.branchshopsaleinfo.BranchShopSaleInfoResponeBean;
import com.telnobex.sq.bean.respone.branchshopsprocurementinfo.BranchShopsProcurementInfoResponeBean;
import com.telnobex.sq.bean.respone.commonditydetail.CommondityDetailResponeBean;
import com.telnobex.sq.bean.respone.dynamiclistinfo.DynamicListInfoResponeBean;
import com.telnobex.sq.bean.respone.saleanalysislistinfo.SaleAnalysisListInfoResponeBean;
import com.telnobex.sq.bean.respone.summanrylistinfoanalysis.SummaryListInfoAnalysisiResponeBean;
import com.telnobex.sq.bean.respone.summarylistinfo.SummaryListInfoResponBean;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.common.FileUtils2;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.screenshot.RecyclerScreenshotHelper;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_GoodsNotesActivity;
import com.telnobex.sq.sh.activity.MessageActivity;
import com.telnobex.sq.sh.adapter.common.CommondityDetailAdapter;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.telnobex.sq.sh.presenter.ShopDataPresenter;
import com.telnobex.sq.sh.view.GoodsBottomButton;
import com.telnobex.sq.sh.view.SaleAnalysisView;
import com.telnobex.sq.view.WaitingDialog;

import failure.ActivityCallback;
import failure.PageRequest;

import app.config2.AppConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view, the adapter's tab listener, the picker's confirm listener and
 * the bottom bar's listener, so every section load and refresh passes through this one object.
 */
public class CommondityDetailFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, SaleAnalysisView, ViewTreeObserver.OnGlobalLayoutListener, CommondityDetailAdapter.OnTabSelectListener, DatePickerFragment_Commondity.OnConfirmListener, GoodsBottomButton.GoodsBottomButtonListener {

    /**
     * While false, the pending-flag callbacks keep requesting the next section. showSummaryItem
     * and showSaleRetry set it to true, and from then on those callbacks only refresh the list.
     * onConfirm clears it again.
     */
    boolean dataLoaded = false;

    /**
     * Holds the filter, store and dates sent with every presenter request. initViews may replace
     * it with a new instance that keeps the start date, filter and store.
     */
    GoodsParams queryInfo = new GoodsParams();

    /**
     * Starts at -1 and is read or written only through the accessors at the end of the class.
     */
    private int selectedIndex = -1;    //选的什么


    public static final String TAG = "CommondityDetailFragment";

    /**
     * Created in initViews. It is detached in onDestroyView, and also when the waiting dialog
     * reports a back press.
     */
    ShopDataPresenter presenter;

    /**
     * Filled by showUserData or setUserData, and returned by getUserData.
     */
    Data userData;

    View rootView;

    /**
     * Keeps only the most recent server-message toast. A new message replaces the reference and
     * does not cancel the earlier toast.
     */
    Toast toast;

    /**
     * The bound view fields are assigned by CommondityDetailFragment_ViewBinding when initViews
     * calls ButterKnife.bind, and they stay null until then.
     */
    @BindView(R.id.rccvCommondityDetail)
    RecyclerView rccvCommondityDetail;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.rltUpdateTimeRoot)
    RelativeLayout rltUpdateTimeRoot;
    @BindView(R.id.txtvCommondityInfo)
    TextView txtvCommondityInfo;
    @BindView(R.id.txtvUpdateTime)
    TextView txtvUpdateTime;
    /**
     * Bottom tool bar. It is hidden when mode is 1 or when no city name is configured.
     */
    @BindView(R.id.lnrBottomToolRoot)
    GoodsBottomButton lnrBottomToolRoot;

    /**
     * Rebuilt on every initViews call, so section data set on an earlier adapter is not carried
     * over.
     */
    CommondityDetailAdapter adapter;

    /**
     * Chain flags. -1 means nothing is waiting; 1 means that section's items have arrived and the
     * next callback may request the following section. Each flag goes back to -1 once it is
     * consumed, or when the server sends a message bean instead of items.
     */
    int detailPending = -1, trendPending = -1, branchSalePending = -1;
    /**
     * False until the first retry or notice callback. After that, later ones also scroll to
     * position 3. Opening the date picker sets it back to false.
     */
    boolean scrolled = false;

    /**
     * When true, onDestroyView posts a TextHolder event carrying the city name.
     */
    boolean needRefresh = false;

    /**
     * Public, so the host can set it before the view is built. A value of 1 hides the update-time
     * row and the bottom bar.
     */
    public int mode = 0;

    private void initViews(View v) {
        // Must run before any bound view field is used, because it assigns them.
        ButterKnife.bind(this, v);
        if (mode == 1) {
            rltUpdateTimeRoot.setVisibility(View.GONE);
            lnrBottomToolRoot.setVisibility(View.GONE);
        }
        rltBackRoot.setOnClickListener(this);
        rltUpdateTimeRoot.setOnClickListener(this);
        LinearLayoutManager managerJobWait = new LinearLayoutManager(getActivity());
        rccvCommondityDetail.setLayoutManager(managerJobWait);
        managerJobWait.setOrientation(LinearLayoutManager.VERTICAL);

        // The adapter gets this fragment as its tab listener, and the presenter gets it as its
        // view.
        adapter = new CommondityDetailAdapter(this);
        rccvCommondityDetail.setAdapter(adapter);
        presenter = new ShopDataPresenter(this);
        // Defers the first data request to onGlobalLayout, which removes this listener so the
        // request is sent only once.
        rltBackRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // The info line shows the start date, or is empty when no start date is set.
        String startDateStr = "";
        if (queryInfo.getStartDate() != null) {
            startDateStr = queryInfo.getStartDate();
            txtvCommondityInfo.setText(startDateStr);
        } else {
            txtvCommondityInfo.setText("");
        }

        String endDateStr = "";

        // With no end date supplied, the default is yesterday: the current time is moved by
        // Calendar.DATE -1 and formatted as yyyy-MM-dd.
        if (queryInfo.getDate() != null) {
            endDateStr = queryInfo.getDate();
        } else {
            Date date = new Date();
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            calendar.add(java.util.Calendar.DATE, -1); // 默认取前一天
            date = calendar.getTime();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            endDateStr = formatter.format(date);

            startDateStr = queryInfo.getStartDate();

            // 保存原有筛选条件
            String filterTemp = queryInfo.getFilter();

            com.telnobex.sq.bean.respone.userbelongstores.Data storeTemp = queryInfo.getStore();
            // The fresh GoodsParams receives only the date, start date, filter and store, so other
            // values set on the previous object are not carried over.
            queryInfo = new GoodsParams();
            queryInfo.setDate(endDateStr);
            queryInfo.setStartDate(startDateStr);
            queryInfo.setFilter(filterTemp);
            queryInfo.setStore(storeTemp);
        }


        txtvUpdateTime.setText(endDateStr);

        // Without a city name the bar is hidden and never gets a listener or the query. Otherwise
        // it receives the city, province, host activity and current queryInfo before it refreshes
        // its remind state.
        if(TextUtils.isEmpty(AppConfig.cityName)) {
            lnrBottomToolRoot.setVisibility(View.GONE);
        }
        else {
            lnrBottomToolRoot.setGroupAndKey(AppConfig.cityName, AppConfig.provinceName);
            lnrBottomToolRoot.setListener(this);
            lnrBottomToolRoot.setActivity(getActivity());
            lnrBottomToolRoot.setCommondityInfo(queryInfo);
            lnrBottomToolRoot.refreshRemindState();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the bus for the fragment's lifetime rather than the view's; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        // Inside MessageActivity the fragment adds itself to that activity's backStack once, and
        // the contains check keeps it from being added twice.
        if (getActivity() instanceof MessageActivity && !((MessageActivity) getActivity()).backStack.contains(this)) {

            ((MessageActivity) getActivity()).backStack.add(CommondityDetailFragment.this);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        this.registerFragment(savedInstanceState);
        // The inflated root is kept and reused, but initViews still runs each time and rebinds the
        // views, rebuilds the adapter and the presenter, and attaches a new layout listener.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_commonditydetail, container, false);
        }
        initViews(rootView);
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ReloadAllEvent event) {

    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            // Clears every sticky event on the default bus, not only the ones this fragment
            // received.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {

        // The null checks cover a view that was never built, because presenter and the bar are
        // assigned only in initViews.
        if(null!=presenter)
            presenter.detachView();
        if(null != lnrBottomToolRoot)
            lnrBottomToolRoot.unregisterEventBus();

        // needRefresh is set when the update-time row is opened or when onActionDone runs.
        if(needRefresh){
            EventBus.getDefault().post(new TextHolder(AppConfig.cityName));
        }
        DialogHelper.getInstance().dismissAll();
        super.onDestroyView();
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so later layout passes do not send the request again.
        rltBackRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this);
        // queryInfo.getStore() must not be null, because getStoreId is called on it directly. The
        // filter is concatenated onto an empty string, so a null filter is sent as the text
        // "null".
        presenter.loadCommodityDetail(AppConfig.loginUserId, "" + queryInfo.getFilter(), queryInfo.getStore().getStoreId(), queryInfo.getDate());

    }

    /**
     * A back press on the waiting dialog detaches the presenter and closes every dialog.
     */
    @Override
    public void onBackPressRequested() {
        presenter.detachView();
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public boolean allowBackPress() {
        return super.allowBackPress();
    }

    /**
     * The server returned a message instead of detail data. It is shown, and detailPending is
     * cleared so that showSaleEmpty does not continue to the trend request.
     */
    @Override
    public void showCommondityDetail(CommondityDetailResponeBean bean) {
        toast = Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG);
        toast.show();

        detailPending = -1;
    }

    @Override
    public void showCommondityDetailItem(com.telnobex.sq.bean.respone.commonditydetail.Data data) {
        adapter.setGoodsData(data);
        detailPending = 1;
    }

    @Override
    public void onDetailError(ErrorInfo error) {
        Logs.error(error.getMessage());
    }

    @Override
    public void showSaleNotice() {
        // From the second call on, the list scrolls to position 3 on the next message loop of the
        // inherited handler. Every call closes all dialogs after 1000 ms.
        if (scrolled) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String info = rccvCommondityDetail.getChildCount() + "";
                    rccvCommondityDetail.smoothScrollToPosition(3);
                }
            });
        }
        scrolled = true;


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogHelper.getInstance().dismissAll();
            }
        }, 1000);
    }

    @Override
    public void showSaleRetry() {
        // Unlike showSaleNotice, this also marks the data as loaded, so later pending-flag
        // callbacks only refresh the list.
        if (!dataLoaded) {
            dataLoaded = true;
        }

        if (scrolled) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String info = rccvCommondityDetail.getChildCount() + "";
                    rccvCommondityDetail.smoothScrollToPosition(3);
                }
            });
        }
        scrolled = true;


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogHelper.getInstance().dismissAll();
            }
        }, 1000);
    }

    @Override
    public void onSaleError(ErrorInfo error) {
        Logs.error(error.getMessage());
    }

    @Override
    public void showSummaryItem(com.telnobex.sq.bean.respone.summarylistinfo.Data data) {
        // Final step of the initial chain: setting dataLoaded means later pending-flag callbacks
        // refresh the list instead of sending requests.
        adapter.setSummary(data);
        if (!dataLoaded) {
            dataLoaded = true;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideSaleLoading() {
        // The flag is only ever -1 or 1, so >= 0 means branch sales arrived. While the chain is
        // running, the summary list is requested next. Once loaded, the list is only refreshed.
        // With no pending data, dialogs are simply closed.
        if (branchSalePending >= 0) {
            if (!dataLoaded) {
                presenter.loadSummaryListInfo(AppConfig.loginUserId, queryInfo.getFilter() + "", queryInfo.getDate());
            } else {
                adapter.notifyDataSetChanged();
                DialogHelper.getInstance().dismissAll();
            }
        } else {
            DialogHelper.getInstance().dismissAll();
        }
        branchSalePending = -1;
    }

    @Override
    public void onSummaryClick() {
        // Jumps to adapter position 3 without any request.
        rccvCommondityDetail.scrollToPosition(3);
    }

    @Override
    public void onMoreClick(View v) {
        // Forwards to onClick, where the view's id chooses the action.
        onClick(v);
    }

    @Override
    public void showSummaryList(SummaryListInfoResponBean bean) {
        toast = Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void hideSaleDialog() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showSummaryItems(List<com.telnobex.sq.bean.respone.summanrylistinfoanalysis.Data> data) {
        adapter.setSummaryAnalysisList(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSummaryAnalysis(SummaryListInfoAnalysisiResponeBean bean) {
        DialogHelper.getInstance().dismissAll();
        toast = Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void onSummaryAnalysisClick() {

        // Loads once only. With at least one analysis item it just scrolls to position 3; with an
        // empty list it shows the loading dialog and sends the request. getSummaryAnalysisList
        // must not return null.
        if (adapter != null && adapter.getSummaryAnalysisList().size() >= 1) {
            rccvCommondityDetail.scrollToPosition(3);
        } else {
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "加载中", this);
            presenter.loadSummaryAnalysis(AppConfig.loginUserId, queryInfo.getFilter() + "", queryInfo.getDate());
        }
    }



    @Override
    public void onDynamicClick() {

        // Same rule for the dynamic list: if there are items it scrolls, and if the list is empty
        // it loads.
        if (adapter != null && adapter.getDynamicList().size() >= 1) {
            rccvCommondityDetail.scrollToPosition(3);
        } else {
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "加载中", this);
            presenter.loadDynamicList(AppConfig.loginUserId, queryInfo.getFilter() + "", queryInfo.getDate());
        }

    }


    @Override
    public void onDynamicError(ErrorInfo error) {
        Logs.error(error.getMessage());
    }

    @Override
    public void onNotesClick(View v) {
        // Forwards to onClick. For btnAddNotes the view must carry String tags under tag1 and
        // tag2.
        onClick(v);
    }

    @Override
    public void showDynamicItems(List<com.telnobex.sq.bean.respone.dynamiclistinfo.Data> data) {
        adapter.setDynamicList(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBranchSaleClick() {
        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this);
        // Unlike the detail and trend requests, this request sends no store id.
        presenter.loadBranchShopSale(AppConfig.loginUserId, queryInfo.getFilter() + "", queryInfo.getDate());
    }

    @Override
    public void onSellBriefAnalysisClick() {
        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this);
        presenter.loadSaleAnalysis(AppConfig.loginUserId, queryInfo.getFilter() + "", queryInfo.getDate());
    }

    @Override
    public void onBranchProcurementClick() {
        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this);
        presenter.loadProcurementInfo(AppConfig.loginUserId, queryInfo.getFilter() + "", queryInfo.getDate());
    }

    @Override
    public void hideDynamicLoading() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showDynamicEmpty() {
        // Second step. Once trend items have arrived and the chain is still running, branch tab 1
        // is selected and branch sales are requested. After dataLoaded, the list is only
        // refreshed.
        if (trendPending > 0) {
            if (!dataLoaded) {
                adapter.setBranchTab(1);
                presenter.loadBranchShopSale(AppConfig.loginUserId, queryInfo.getFilter() + "", queryInfo.getDate());
            } else {
                adapter.notifyDataSetChanged();
                DialogHelper.getInstance().dismissAll();
            }
        } else {
            DialogHelper.getInstance().dismissAll();
        }
        trendPending = -1;
    }

    @Override
    public void onTrendTabClick(int tab) {
        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this);
        // Reloads the trend for the tapped tab with the current store and date.
        presenter.loadSaleTrendByTime(AppConfig.loginUserId, queryInfo.getFilter() + "", queryInfo.getStore().getStoreId(), queryInfo.getDate(), tab);
    }

    @Override
    public void showSaleEmpty() {
        // First step. Once detail items have arrived and the chain is still running, the trend is
        // requested for the adapter's current trend tab.
        if (detailPending > 0) {
            if (!dataLoaded) {
                presenter.loadSaleTrendByTime(AppConfig.loginUserId, queryInfo.getFilter() + "", queryInfo.getStore().getStoreId(), queryInfo.getDate(), adapter.getTrendTab());
            } else {
                adapter.notifyDataSetChanged();
                DialogHelper.getInstance().dismissAll();
            }
        } else {
            DialogHelper.getInstance().dismissAll();
        }
        detailPending = -1;
    }

    @Override
    public void onTrendError(ErrorInfo error) {
        Logs.error(error.getMessage());
    }

    @Override
    public void showTrendItems(List<com.telnobex.sq.bean.respone.CommonditySaleTrendByTime.Data> data) {
        adapter.setSaleTrendList(data);
        // Stores the items and sets trendPending to 1. The list is refreshed later in the chain.
        trendPending = 1;
    }

    @Override
    public void showSaleTrend(CommonditySaleTrendByTimeResponeBean bean) {
        toast = Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG);
        toast.show();
        // A message instead of trend data stops the chain at showDynamicEmpty.
        trendPending = -1;
    }

    @Override
    public void onBranchError(ErrorInfo error) {
        Logs.error(error.getMessage());
    }

    @Override
    public void showBranchSales(List<com.telnobex.sq.bean.respone.branchshopsaleinfo.Data> data) {
        adapter.setBranchSaleList(data);
        // Stores the items and sets branchSalePending to 1 so that hideSaleLoading requests the
        // summary.
        branchSalePending = 1;
    }

    @Override
    public void showBranchSaleInfo(BranchShopSaleInfoResponeBean bean) {
        toast = Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG);
        toast.show();
        // A message instead of branch-sale data stops the chain at hideSaleLoading.
        branchSalePending = -1;
    }

    @Override
    public void showDynamicList(DynamicListInfoResponeBean bean) {
        DialogHelper.getInstance().dismissAll();
        toast = Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void showDynamicRetry() {

        // Scroll and delayed close work as in showSaleNotice, but this callback does not set
        // dataLoaded.
        if (scrolled) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String info = rccvCommondityDetail.getChildCount() + "";
                    rccvCommondityDetail.smoothScrollToPosition(3);
                }
            });
        }
        scrolled = true;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogHelper.getInstance().dismissAll();
            }
        }, 1000);

    }

    @Override
    public void showSaleAnalysisList(SaleAnalysisListInfoResponeBean bean) {
        DialogHelper.getInstance().dismissAll();
        toast = Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void showSaleAnalysisItem(com.telnobex.sq.bean.respone.saleanalysislistinfo.Data data) {
        adapter.setSaleAnalysis(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showUserInfo(UserInfoResponeBean bean) {

        toast = Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void showUserData(Data data) {
        // Saves the login user id, not any field of data, to the private SQ_ASK preferences with a
        // blocking commit. getContext() must not be null here.
        SharedPreferences mySharedPreferences = getContext().getSharedPreferences("SQ_ASK", Activity.MODE_PRIVATE);

        SharedPreferences.Editor editor = mySharedPreferences.edit();

        editor.putString("UserId", AppConfig.loginUserId);

        editor.commit();
        userData = data;
    }

    @Override
    public void onUserInfoError(ErrorInfo error) {
        Logs.error(error.getMessage());
    }

    @Override
    public void getUserInfoCompleted() {
        // If a login user id is present, the detail request goes out directly. If it is empty,
        // user info is requested with the access token and all dialogs are closed.
        if (!TextUtils.isEmpty(AppConfig.loginUserId)) {

            presenter.loadCommodityDetail(AppConfig.loginUserId, queryInfo.getFilter() + "", queryInfo.getStore().getStoreId(), queryInfo.getDate());

        } else {
            presenter.getUserInfo(AppConfig.accessToken);

            DialogHelper.getInstance().dismissAll();
        }
    }

    @Override
    public void showProcurementInfo(BranchShopsProcurementInfoResponeBean bean) {
        DialogHelper.getInstance().dismissAll();
        toast = Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG);
        toast.show();
    }


    @Override
    public void onProcurementError(ErrorInfo error) {
        Logs.error(error.getMessage());
    }

    @Override
    public void onSummaryError(ErrorInfo error) {
        Logs.error(error.getMessage());
    }

    @Override
    public void onLoadError(ErrorInfo error) {
        Logs.error(error.getMessage());
    }

    @Override
    public void showProcurementItems(List<com.telnobex.sq.bean.respone.branchshopsprocurementinfo.Data> data) {
        adapter.setProcurementList(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFocusChanged(String type) {

        // Asks the host for page request 127, passing the type as data and the start date as
        // extra. The cast assumes the activity implements ActivityCallback.
        PageRequest request = new PageRequest(127);
        request.data = type;

        request.extra = queryInfo.getStartDate();
        PageRequest pageRequest = request;
        ((ActivityCallback) getActivity()).navigate(pageRequest);
    }

    @Override
    public void onConfirm(String date, com.telnobex.sq.bean.respone.userbelongstores.Data store) {
        // store must not be null. The label shows the store name, a space and the date, so store
        // "A" with date "D" gives "A D". For store id "9999" only the date is shown.
        queryInfo.setStore(store);
        queryInfo.setDate(date);
        String storeName;
        if (!"9999".equals(store.getStoreId()))
            storeName = store.getStoreName() + " " + date;
        else
            storeName = date;
        txtvUpdateTime.setText(storeName);
        // Clearing dataLoaded makes the pending-flag callbacks run the whole chain again for the
        // new date and store.
        dataLoaded = false;

        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", CommondityDetailFragment.this);
        presenter.loadCommodityDetail(AppConfig.loginUserId, queryInfo.getFilter() + "", queryInfo.getStore().getStoreId(), queryInfo.getDate());


    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = getActivity();
        if (R.id.rltBackRoot == v.getId()) {

            // The back row sends request 101 to the host, and only when the host implements
            // ActivityCallback.
            if (null != activity && activity instanceof ActivityCallback) {
                PageRequest request = new PageRequest(101);
                ((ActivityCallback) activity).navigate(request);
            }
        } else if (R.id.rltUpdateTimeRoot == v.getId()) {
            if (null != activity && activity instanceof ActivityCallback) {
                PageRequest request = new PageRequest(111);
                // Passes the current queryInfo as data and this fragment as extra.
                request.data = queryInfo;
                request.extra = this;
                ((ActivityCallback) activity).navigate(request);
            }
            // Resets scrolled so the next retry callback does not scroll, and sets needRefresh for
            // onDestroyView.
            scrolled = false;
            needRefresh = true;
        } else if (R.id.btnAddNotes == v.getId()) {
            // The tags are cast to String, so a tag of any other type throws ClassCastException.
            String inputId = (String) v.getTag(R.id.tag1);
            String inputName = (String) v.getTag(R.id.tag2);

            activity = getActivity();
            Intent intent = new Intent(activity,
                    Assistant_GoodsNotesActivity.class);
            Bundle datas = new Bundle();
            datas.putString("goodId", inputId);
            datas.putString("goodName", inputName);
            intent.putExtra("name", "商品速记");
            intent.putExtra("data", datas);
            startActivity(intent);
            getActivity().overridePendingTransition(
                    R.anim.translate_right_alpha_in, R.anim.translate_left_out);
        } else if (R.id.btnshare == v.getId()) {

            // The whole RecyclerView is captured as one bitmap. A copy is saved in the brand
            // screenshot directory, named by the current millisecond time, and the same bitmap is
            // inserted into MediaStore so its URI can be shared.
            RecyclerScreenshotHelper helper = new RecyclerScreenshotHelper();
            Bitmap temBitmap = helper.captureLongScreenshot(rccvCommondityDetail);

            String temDir = AppConfig.packageBrand + "/" + AppConfig.screenshotDirName;

            File temFilePath = new File(temDir);

            // The directory is created, including any missing parents, before the bitmap is
            // written to it.
            if (!temFilePath.exists()) {
                temFilePath.mkdirs();

            }
            // 保存截图
            FileUtils2.saveBitmap(temDir + System.currentTimeMillis() + ".jpg", temBitmap);
            System.gc();

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            Uri uri;
            // Only API level 24 exactly adds read and write grants to the MediaStore URI. Every
            // other level uses the MediaStore URI without them.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {

                uri = Uri.parse(MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), temBitmap, null, null));
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                uri = Uri.parse(MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), temBitmap, null, null));
            }
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(shareIntent, "来自示例分享"));

            // Recycled only after saveBitmap and insertImage have both used it. Moving this line
            // earlier would pass them a recycled bitmap.
            temBitmap.recycle();

        }
    }

    /**
     * Called by the bottom bar's listener interface; the refresh event is sent later, in
     * onDestroyView.
     */
    @Override
    public void onActionDone() {
        needRefresh = true;
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void onTimeout(ErrorInfo error) {
        Logs.error(error.getMessage());
    }

    public GoodsParams getQueryInfo() {
        return queryInfo;
    }

    public Data getUserData() {
        return userData;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * If called before the view is built, initViews reads this object. If called afterwards, later
     * requests send it.
     */
    public void setQueryInfo(GoodsParams queryInfo) {
        this.queryInfo = queryInfo;
    }

    public void setUserData(Data userData) {
        this.userData = userData;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Returns null; the waiting dialog in this class is always shown and closed through
     * DialogHelper.
     */
    @Override
    public Dialog getLoadingDialog() {
        return null;
    }

    /**
     * This and the lifecycle overrides below only delegate to the superclass.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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

}
