/*
 * Shows a paged, pull-to-refresh list of report records in one of two modes picked by type. The
 * inspection mode loads pages through ShopPatrolViewModel, whose LiveData result reaches
 * showInspectionList. The submission mode loads through the presenter, whose result reaches
 * showSpecialCheck. Both modes share pageIndex, storeIds, the start and end dates and a single
 * CruiseListAdapter, and each result handler clears its list on page one and otherwise appends
 * after dropping overlapping rows. The filter popup, the search box, EventBus messages and
 * onResume all end in refresh_explosive.autoRefresh, which fires the refresh listener initView
 * chose for the mode.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.event.EventMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import com.telnobex.sq.base.CommonBaseFragment;
import com.telnobex.sq.bean.respone.appraise.AppraiseBeanRes_n;
import com.telnobex.sq.bean.respone.appraise.BaseRespone;
import com.telnobex.sq.bean.respone.appraise.ScoreBeanRes_n;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBodyList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopData;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n;
import com.telnobex.sq.bean.respone.datamanage.DataBody;
import com.telnobex.sq.bean.respone.datamanage.DataManaData;
import com.telnobex.sq.bean.respone.sign.SignListBeanRes;
import com.telnobex.sq.bean.respone.sign.SignListBody;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.network.RxViewModelKt;
import com.telnobex.sq.sh.PopWin.PopupHelper;
import com.telnobex.sq.sh.PopWin.TreeCommonWin;
import com.telnobex.sq.sh.PopWin.WeekDatePopup;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.adapter.find.CruiseListAdapter;
import com.telnobex.sq.sh.adapter.find.TreeDataRecycleAdapt;
import com.telnobex.sq.sh.bean.BaseBody;
import com.telnobex.sq.sh.discovery.shopPatrol.ShopPatrolViewModel;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter2;
import com.telnobex.sq.sh.view.CruiseShopView;
import com.telnobex.sq.sh.view.DataManageView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import failure.ActivityCallback;
import failure.PageRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmORInsRecordFragment extends CommonBaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, AdapterView.OnItemClickListener, DataManageView, CruiseShopView, TreeCommonWin.SelectionListener
{
    public static final String TAG = SmORInsRecordFragment.class.getName();

    public static final int TYPE_SPECIAL = 0;//专项报告
    public static final int TYPE_INSPECTION = 1;//巡检报告

    private Context context;
    @BindView(R.id.report_error_txtv)
    TextView report_error_txtv;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.rltShopPerformHeadRoot)
    RelativeLayout rltShopPerformHeadRoot;
    @BindView(R.id.value_tvs)
    TextView value_tvs;
    @BindView(R.id.name_tvs)
    TextView name_tvs;
    @BindView(R.id.explosive_list)
    ListView explosive_list;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    @BindView(R.id.refresh_explosive)
    SmartRefreshLayout refresh_explosive;
    @BindView(R.id.searchEt)
    EditText searchEt;
    @BindView(R.id.clearSearchIv)
    ImageView clearSearchIv;
    @BindView(R.id.searchBtn)
    Button searchBtn;
    @BindView(R.id.searchLayout)
    View searchLayout;


    //报告记录
    CruiseListAdapter adapter;
    private View rootView;

    //提示框
    private PopupHelper dialog;
    private CruiseShopPresenter presenter;
    /**
     * 1-based page number shared by both loading paths: refresh handlers reset it to 1, load-more
     * handlers advance it, and the request-failure callbacks step it back so a failed page is
     * asked for again.
     */
    private int pageIndex = 1;
    /**
     * Rows per request, passed unchanged to both the view model and the presenter.
     */
    private int pageSize = 15;
    //巡检报告
    private List<CruiseList> cruiseList = new LinkedList<CruiseList>();
    /**
     * Store filter sent with every request; onSelectionConfirmed clears and refills this same list
     * in place.
     */
    private List<String> storeIds = new LinkedList<>();
    /**
     * Both dates are yyyy-MM-dd strings: initView sets a default window ending today, and
     * onSelectionConfirmed replaces them with the popup's choice.
     */
    private String startDate;
    private String endDate;

    //专项报告（提报
    private List<CruiseList> reportList = new LinkedList<CruiseList>();
    /**
     * Chooses the mode; onCreateView overwrites it from saved state or dataHolder.index, so this
     * default only holds until then.
     */
    public int type = TYPE_SPECIAL;
    private String deletedId;
    private TreeCommonWin treeWindow;
    private ShopPatrolViewModel viewModel;

    /**
     * Search and filter values passed to loadPatrolList, where null means no value for that
     * filter; keyword comes from doSearch and the three Integer filters from onSelectionConfirmed.
     */
    private String keyword = null;
    private Integer scoreFilter = null;
    private Integer typeFilter = null;
    private Integer statusFilter = null;

    /**
     * Wired only in inspection mode. Shows the search bar, keeps the clear icon visible only while
     * the box holds text, and starts a search from the keyboard's search action or the search
     * button; clicks on clearSearchIv and searchBtn are routed through onClick.
     */
    private void initSearchListeners()
    {
        searchLayout.setVisibility(View.VISIBLE);
        searchEt.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s)
            {
                if (TextUtils.isEmpty(s))
                {
                    clearSearchIv.setVisibility(View.GONE);
                }
                else
                {
                    clearSearchIv.setVisibility(View.VISIBLE);
                }
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    doSearch();
                    // Returning true consumes the search action, so the editor does no further
                    // handling of it; other actions return false and keep their default behaviour.
                    return true;
                }
                return false;
            }
        });
        clearSearchIv.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
    }

    /**
     * The header's primary colour is Color.alpha(0), which is 0 and so a fully transparent colour
     * int; the ball footer's idle colour has alpha 153 of 255, about 60 percent opacity.
     */
    private void initRefreshHeader()
    {
        MaterialHeader materialHeader = new MaterialHeader(context);
        materialHeader.setPrimaryColors(Color.alpha(0));
        refresh_explosive.setRefreshHeader(materialHeader);
        BallPulseFooter cf = new BallPulseFooter(context);
        cf.setNormalColor(Color.argb(153, 30, 144, 255));
        cf.setAnimatingColor(Color.rgb(33, 129, 210));
        cf.setBackgroundColor(Color.alpha(0));
        refresh_explosive.setRefreshFooter(cf);
    }

    /**
     * Registered in both modes, but only onRefreshViewModel and onLoadMoreViewModel call
     * loadPatrolList. Each non-null emission of the patrol list is converted and passed to
     * showInspectionList.
     */
    private void initViewModel()
    {
        viewModel = RxViewModelKt.getViewModel(this, ShopPatrolViewModel.class);
        viewModel.getNetLifecycle().attach(this, this);
        viewModel.getPatrolList().observe(this, new Observer<BaseBody<CruiseShopData>>()
        {
            @Override
            public void onChanged(BaseBody<CruiseShopData> body)
            {
                // A null emission is ignored. Otherwise the view-model result is copied into a
                // CruiseShopBody so both data paths share showInspectionList.
                if (body != null)
                {
                    CruiseShopBody cruiseShopBody = new CruiseShopBody();
                    cruiseShopBody.setResult(body.getResult());
                    cruiseShopBody.setInfo(body.getInfo());
                    cruiseShopBody.setData(body.getData());
                    cruiseShopBody.setTotal(body.getTotal());
                    cruiseShopBody.setCode(body.getCode());
                    showInspectionList(cruiseShopBody);
                }
            }
        });
    }
    /**
     * Refresh listener for inspection mode: restarting at page 1 makes showInspectionList clear
     * cruiseList before adding the result, and the current dates, stores, keyword and filters are
     * all re-sent.
     */
    private void onRefreshViewModel(RefreshLayout refreshlayout)
    {
        pageIndex = 1;
        viewModel.loadPatrolList(pageIndex, pageSize, 1,
                startDate, endDate, storeIds,
                keyword, scoreFilter, typeFilter, statusFilter
        );
    }
    /**
     * Load-more listener for inspection mode; advancing first means that after page 1 the next 15
     * rows are asked for as page 2, and showInspectionList appends them because pageIndex is no
     * longer 1.
     */
    private void onLoadMoreViewModel(RefreshLayout refreshlayout)
    {
        ++pageIndex;
        viewModel.loadPatrolList(pageIndex, pageSize, 1,
                startDate, endDate, storeIds,
                keyword, scoreFilter, typeFilter, statusFilter
                );
    }

    private void onRefreshPresenter(RefreshLayout refreshlayout)
    {
        // Resets to page one so showSpecialCheck clears the submission list.
        pageIndex = 1;
        presenter.loadSpecialCheckList(pageIndex,pageSize,storeIds,startDate,endDate);
    }
    private void onLoadMorePresenter(RefreshLayout refreshlayout)
    {
        // The page number is advanced before the request, so showSpecialCheck appends the result.
        ++pageIndex;
        presenter.loadSpecialCheckList(pageIndex,pageSize,storeIds,startDate,endDate);
    }

    @Override
    public void initView(@NonNull View view)
    {
        rltBackRoot.setOnClickListener(this);
        // The same Calendar first gives today as endDate and is then moved back to give the start
        // of the default window.
        Calendar calendar = Calendar.getInstance();
        endDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        if (type == TYPE_INSPECTION)
        {
            txtvTitle.setText("巡检报告");
            // last 30 days
            calendar.add(Calendar.DAY_OF_YEAR, -29);
            startDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
            value_tvs.setText(startDate + " " + endDate);
            // These method references make every pull, load-more or autoRefresh in this mode go
            // through loadPatrolList.
            refresh_explosive.setOnRefreshListener(this::onRefreshViewModel);
            refresh_explosive.setOnLoadMoreListener(this::onLoadMoreViewModel);
            initSearchListeners();
        }
        else
        {
            txtvTitle.setText("提报记录");
            searchLayout.setVisibility(View.GONE);
            // last 7 days
            calendar.add(Calendar.DAY_OF_YEAR, -6);
            startDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
            value_tvs.setText(startDate + " " + endDate);
            // In this mode pulls and autoRefresh go to the presenter, whose result arrives in
            // showSpecialCheck.
            refresh_explosive.setOnRefreshListener(this::onRefreshPresenter);
            refresh_explosive.setOnLoadMoreListener(this::onLoadMorePresenter);
        }
        explosive_list.setOnItemClickListener(this);
        initViewModel();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_submission;
    }


    //搜索
    private void doSearch()
    {
        // Empty input becomes a null keyword, so the request carries no search term. finishRefresh
        // then fires onRefreshViewModel, which also sets page 1, so the result replaces the list
        // instead of being appended.
        String input = searchEt.getText().toString();
        this.keyword = TextUtils.isEmpty(input) ? null : input;
        pageIndex = 1;//查新
        finishRefresh();
    }

    /**
     * Public entry for reloading the current mode's first page; the EventBus handler calls it for
     * its refresh message.
     */
    public void refreshData() {
        finishRefresh();
    }
    /**
     * Like the other error callbacks that take a message, this closes every DialogHelper dialog
     * before showing the message as a toast.
     */
    @Override
    public void showDataAttrSetDetailError(String s) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, s);
    }

    @Override
    public void showDataAttrSetDeleted(DataBody body) {

    }

    @Override
    public void showDataAttrSetUpdateError(String s) {

    }

    @Override
    public void showDataAttrSetDeleteError(String s) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, s);
    }

    @Override
    public void showDataAttrSetInsertError(String s) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, s);
    }

    @Override
    public void showDataAttrSetInserted(DataBody body) {

    }

    @Override
    public void showDataAttrSetUpdated(DataBody body) {
        // After an update, posts an EventMessage with code 3 and then leaves the screen through
        // the activity's back handling; getActivity must not be null at this point.
        EventBus.getDefault().post(new EventMessage(3));
        getActivity().onBackPressed();

    }

    @Override
    public void showConfigSetListError(String msg) {

    }

    @Override
    public void showConfigChildSetList(DataManaData body) {

    }

    @Override
    public void showConfigSetList(DataManaData body)
    {
    }

    @Override
    public void showConfigChildSetListError(String s) {

    }
    @Override
    public void showDataAttrSetDetail(DataManaData body) {

    }

    @Override
    public void showSheetListFailed(CruiseShopBeanResList body) {

    }

    @Override
    public void showCategoryBottomItems(CruiseShopBeanRes body) {

    }

    @Override
    public void showTimeRanges(CruiseShopBodyList body)
    {

    }

    @Override
    public void showSheetList(CruiseShopBodyList body) {

    }

    @Override
    public void showTempInspectionInserted(CruiseShopBody body) {

    }

    @Override
    public void showDeductionItemList(CruiseShopBeanRes body)
    {

    }

    @Override
    public void showCorrectStatsThird(CruiseShopBeanRes body)
    {

    }

    @Override
    public void showCachedInspectionsFailed(CruiseShopBeanResList body)
    {

    }

    @Override
    public void showTimeRangesFailed(CruiseShopBeanResList body)
    {

    }

    @Override
    public void showTempInspectionInsertFailed(CruiseShopBeanRes body) {

    }

    @Override
    public void showTempInspectionDetail(CruiseShopBody body) {

    }

    @Override
    public void showRecordDeleted(CruiseShopBeanRes body) {

    }

    @Override
    public void showInspectionScoresSaved(CruiseShopBeanRes body) {

    }

    @Override
    public void showBaseResult(BaseRespone res) {

    }

    @Override
    public void showStoreList(StoreResponeBean body)
    {

    }

    @Override
    public void showInspectionListFailed(CruiseShopBeanRes body) {

    }

    @Override
    public void showInspectionDetail(CruiseShopBeanRes_n body) {

    }

    @Override
    public void showInspectionCreated(CruiseShopBeanRes body) {

    }

    @Override
    public void showSpecialCheckSaved(CruiseShopBeanRes body) {

    }

    @Override
    public void showSignList(SignListBeanRes body) {

    }

    @Override
    public void showProblemSaved(CruiseShopBeanRes body) {

    }

    @Override
    public void showCachedInspections(CruiseShopBodyList body) {

    }

    @Override
    public void showProblemRecordList(CruiseShopBeanRes body) {

    }

    @Override
    public void showTempInspectionUpdated(CruiseShopBody body) {

    }

    @Override
    public void showTask(TaskpeopleRespon body) {

    }

    @Override
    public void showTaskList(TaskpeopleResponList body) {

    }

    @Override
    public void showShopNew(CruiseShopBean_New body) {

    }

    @Override
    public void showCorrectStatsSecond(CruiseShopBeanResList body) {

    }

    @Override
    public void showTrendChart(CruiseShopBeanRes body) {

    }

    @Override
    public void showDeductionHistogram(CruiseShopBeanRes body) {

    }

    @Override
    public void showTrendBottomItems(CruiseShopBeanRes body) {

    }

    @Override
    public void showShopError(String msg) {

    }

    @Override
    public void showShopMessage(String msg) {

    }

    @Override
    public void showCategoryChart(CruiseShopBeanRes body) {

    }

    @Override
    public void showCorrectRecordSaved(CruiseShopBeanRes body) {

    }

    @Override
    public void showSignBody(SignListBody body) {

    }

    @Override
    public void showProblemCorrect(CruiseShopBeanRes body) {

    }

    @Override
    public void showScore(ScoreBeanRes_n body)
    {

    }

    @Override
    public void showInspectionUpdated(CruiseShopBeanRes body) {

    }

    @Override
    public void showStoreBody(com.telnobex.sq.bean.respone.userbelongstores.Body body) {

    }

    @Override
    public void showTempInspectionDeleted(CruiseShopBody body)
    {

    }

    @Override
    public void showInspectionList(CruiseShopBody body)
    {

        // A missing data object or list counts as a failure: both spinners stop after a 500 ms
        // delay, the response info is shown, and the current list is left as it was.
        if (body.getData() == null || body.getData().getList() == null)
        {
            DialogHelper.getInstance().dismissAll();
            refresh_explosive.finishLoadMore(500);
            refresh_explosive.finishRefresh(500);
            AppUtils.showToast(context, body.getInfo());
            return;
        }

        // The filter header only becomes clickable after a usable response, so the popup cannot
        // open before data has loaded.
        rltShopPerformHeadRoot.setOnClickListener(this);

        // Page one replaces the list; any later page is appended.
        if(pageIndex==1){
            cruiseList.clear();
        }
        // Drops the leading rows of the new page whose time key is at or after the last held row,
        // stopping at the first older one, so rows repeated by shifting pages are not shown twice.
        // This relies on newest-first order: with a last held key of 100530 and incoming keys
        // 100530, 100000, 95900, only the first is removed.
        if (cruiseList.size() > 0) {
            // getGmtCreate must reduce to digits alone once formatDateKey strips its separators,
            // or Long.parseLong throws NumberFormatException.
            long lastDate = Long.parseLong(formatDateKey(cruiseList.get(cruiseList.size() - 1).getGmtCreate()));
            for(Iterator<CruiseList> iterator = body.getData().getList().iterator(); iterator.hasNext(); ) {
                // The iterator removes from the response's own list, which addAll then copies
                // from.
                if (Long.parseLong(formatDateKey(iterator.next().getGmtCreate())) >= lastDate) {
                    iterator.remove();
                } else {
                    break;
                }
            }
        }
        cruiseList.addAll(body.getData().getList());

        // The adapter is created on the first result and again after onSelectionConfirmed nulls
        // it; it wraps cruiseList itself, so later pages only need notifyDataSetChanged.
        if (adapter == null)
        {
            adapter = new CruiseListAdapter(context, cruiseList, type);
            explosive_list.setAdapter(adapter);
        }
        else
        {
            adapter.notifyDataSetChanged();
        }
        // The ListView shows emp_ll with this text only while the adapter has no rows.
        report_error_txtv.setText("当前状态暂无报告");
        explosive_list.setEmptyView(emp_ll);
        DialogHelper.getInstance().dismissAll();

        // Both spinners are ended because either a pull or a load-more may have started this
        // request.
        refresh_explosive.finishLoadMore(500);
        refresh_explosive.finishRefresh(500);
    }

    /**
     * Turns a timestamp string into a digit string by removing dashes, spaces and colons; for
     * example 10:05:30 becomes 100530. Keys only compare in time order when every value has the
     * same fixed-width layout.
     */
    String formatDateKey(String val)
    {
        return val.replace("-", "").replace(" ", "").replace(":", "");
    }

    @Override
    public void showInspectTimeRangePieChart(CruiseShopBeanRes body) {

    }

    @Override
    public void showInspectionScoreSheet(CruiseShopBeanRes_n body)
    {

    }

    @Override
    public WeekDatePopup createWeekPopup(View.OnClickListener listener, String selectedDate)
    {
        return null;
    }

    @Override
    public void handleMessage(Message msg)
    {

    }

    @Override
    public void showTempInspectionUpdateFailed(CruiseShopBeanRes body) {

    }

    /**
     * The context kept here is the one the adapters, toasts and refresh styles use.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    /**
     * Back pressed while a waiting dialog is up only closes the DialogHelper dialogs.
     */
    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // When hosted by Assistant_CruiseShopActivity, adds this fragment to the host's
        // fragmentStack; the contains check stops a duplicate if onCreate runs again for the same
        // instance.
        if (getActivity() instanceof Assistant_CruiseShopActivity)
        {
            if(!((Assistant_CruiseShopActivity) getActivity()).fragmentStack.contains(this))
            {
                ((Assistant_CruiseShopActivity) getActivity()).fragmentStack.add(this);
            }
        }
        // The isRegistered guard avoids EventBus throwing on a second registration; onDestroy
        // unregisters to match.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        // Reading the flag key written in onSaveInstanceState lets a recreated fragment keep its
        // mode; a fresh one takes the mode from dataHolder.index.
        if (savedInstanceState != null)
        {
            type = savedInstanceState.getInt("flag");
        }
        else
        {
            type = dataHolder.index;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewBound(@NonNull View rootView)
    {
        // Views are bound before the presenter and refresh styles are set up, since
        // initRefreshHeader uses refresh_explosive.
        ButterKnife.bind(this, rootView);
        // CruiseShopPresenter2 receives this fragment as its view, so its special-check results
        // arrive in showSpecialCheck.
        presenter = new CruiseShopPresenter2(this);
        //刷新样式初始化
        initRefreshHeader();
    }

    @Override
    public void navigate(PageRequest mPageRequest) {

    }

    @Override
    public void onRequestFailed(int ac, @Nullable String err)
    {
        super.onRequestFailed(ac,err);
        // A failed later page is requested again on the next load-more.
        if (pageIndex > 1)
            pageIndex--;
        refresh_explosive.finishLoadMore(500);
        refresh_explosive.finishRefresh(500);
    }

    @Override
    public void onRequestError(ErrorInfo errorInfo)
    {
        // Same page rollback as onRequestFailed: a failed page 3 leaves pageIndex at 2. This path
        // also closes dialogs and shows the error message.
        if (pageIndex > 1)
            pageIndex--;
        refresh_explosive.finishRefresh(500);
        refresh_explosive.finishLoadMore(500);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, errorInfo.getMessage());
    }

    @Override
    public void onClick(View v)
    {
        if (R.id.rltBackRoot == v.getId())
        {
            // Back navigation goes through the host with action 37; the host must implement
            // ActivityCallback, or this cast and the one in onItemClick throw ClassCastException.
            PageRequest mPageRequest = new PageRequest();
            mPageRequest.action = 37;
            ((ActivityCallback) getActivity()).navigate(mPageRequest);
        }
        else if (R.id.rltShopPerformHeadRoot == v.getId())
        {
            // The popup is built once and reused, so its item list and its starting dates come
            // from the first opening; each confirmed choice comes back through
            // onSelectionConfirmed.
            if(treeWindow==null){
                List<TreeDataRecycleAdapt.TreeItem> items = new LinkedList<>();
                items.add(new TreeDataRecycleAdapt.TreeItem(1, "时间"));
                // The three extra tree items are offered only in inspection mode, since only
                // loadPatrolList sends the type, status and score filters.
                if (type == TYPE_INSPECTION) {
                    items.add(new TreeDataRecycleAdapt.TreeItem(5, "类型"));
                    items.add(new TreeDataRecycleAdapt.TreeItem(6, "状态"));
                    items.add(new TreeDataRecycleAdapt.TreeItem(7, "评价"));
                }
                items.add(new TreeDataRecycleAdapt.TreeItem(3, "门店"));

                treeWindow = new TreeCommonWin(context, items, startDate, endDate);
                treeWindow.setListener(this);
            }

            treeWindow.showAsDropDown(rltShopPerformHeadRoot);
        }
        else if (R.id.searchBtn == v.getId()) {
            doSearch();
        } else if (R.id.clearSearchIv == v.getId()) {
            clearSearchText();
        }
    }

    /**
     * Setting null empties the box and the TextWatcher then hides the clear icon; no new search is
     * started.
     */
    private void clearSearchText()
    {
        searchEt.setText(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {

        // Both branches send the tapped row's id; the mode picks the target fragment tag and the
        // extra option or flag value.
        if (parent.getId() == R.id.explosive_list)
        {
            PageRequest mPageRequest = new PageRequest();
            if(type == TYPE_INSPECTION)
            {
                mPageRequest.action = 18;
                mPageRequest.tag = InspectionScoreFragment.TAG;
                mPageRequest.option = 2;
                // The cast to CruiseList holds because both adapters are built from CruiseList
                // lists.
                mPageRequest.data = ((CruiseList) parent.getAdapter().getItem(position)).getId();
            }
            else
            {
                mPageRequest.action = 6;
                mPageRequest.tag = SpecialReportFragment.TAG;
                mPageRequest.flag = 0;
                mPageRequest.data = ((CruiseList) parent.getAdapter().getItem(position)).getId();
            }

            ((ActivityCallback) getActivity()).navigate(mPageRequest);

        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Each resume reloads page one of the current mode through the refresh listener set in
        // initView.
        refresh_explosive.autoRefresh();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saved under the flag key that onCreateView reads back.
        outState.putInt("flag", type);
    }

    @Override
    public void showTaskDetail(TaskpeopleRespon body) {

    }

    @Override
    public void showInspectTimeRangeList(CruiseShopBeanRes body) {

    }


    @Override
    public void showTopics(CruiseShopBeanResList body) {

    }

    @Override
    public void showTempInspectionDeleteFailed(CruiseShopBeanRes body) {

    }
    @Override
    public void showCorrectRecordDeleted(CruiseShopBeanRes body)
    {

    }

    @Override
    public void showTempInspectionDetailFailed(CruiseShopBeanRes body) {

    }

    @Override
    public void showAppraise(AppraiseBeanRes_n res)
    {

    }

    @Override
    public void showCorrectStatsFirst(CruiseShopBeanResList body)
    {

    }

    @Override
    public void showCachedCounts(CruiseShopBeanRes body)
    {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage event)
    {
        // Removes every row whose id matches event.value from reportList, the submission list;
        // adapter must already exist when this message arrives.
        if (event.code == 11)
        {
            deletedId = event.value;
            for (Iterator<CruiseList> iterator = reportList.iterator(); iterator.hasNext(); )
            {
                if (iterator.next().getId().equals(deletedId))
                {
                    iterator.remove();
                }
            }
            adapter.notifyDataSetChanged();
        }
        else if (event.code == 1111)
        {
            refreshData();
        }
    }

    @Override
    public void showSpecialCheck(CruiseShopBeanRes body)
    {
        // body.getBody() must be non-null. A result counts as usable only when its code is 0 and
        // it carries a list; otherwise dialogs are closed, spinners stopped and the info message
        // shown as a toast.
        if (body.getBody().getCode() == 0 && body.getBody().getData() != null && body.getBody().getData().getList() != null)
        {

            if(pageIndex==1){
                reportList.clear();
            }

            rltShopPerformHeadRoot.setOnClickListener(this);

            // Same overlap trimming as in showInspectionList, applied to reportList.
            if (reportList.size() > 0) {
                long lastDate = Long.parseLong(formatDateKey(reportList.get(reportList.size() - 1).getGmtCreate()));
                for(Iterator<CruiseList> iterator = body.getBody().getData().getList().iterator(); iterator.hasNext(); ) {
                    if (Long.parseLong(formatDateKey(iterator.next().getGmtCreate())) >= lastDate) {
                        iterator.remove();
                    } else {
                        break;
                    }
                }
            }
            reportList.addAll(body.getBody().getData().getList());

            // The shared adapter field wraps reportList in this mode, so the rows appended above
            // are what the ListView shows.
            if(adapter==null){
                adapter = new CruiseListAdapter(context, reportList, type);
                explosive_list.setAdapter(adapter);
            }
            else
            {
                adapter.notifyDataSetChanged();
            }
            explosive_list.setEmptyView(emp_ll);
            DialogHelper.getInstance().dismissAll();
            refresh_explosive.finishLoadMore(500);
            refresh_explosive.finishRefresh(500);
        }
        else
        {
            DialogHelper.getInstance().dismissAll();
            refresh_explosive.finishLoadMore(500);
            refresh_explosive.finishRefresh(500);
            AppUtils.showToast(context, body.getBody().getInfo());
        }
    }

    /**
     * Builds a one-button notice from dialog_input: the input box, divider and negative button are
     * hidden, and the positive button only dismisses. The popup is kept in dialog so
     * onDialogPositiveClick can close it, and each call replaces that reference.
     */
    void showTipDialog(String title, String msg)
    {
        View v = View.inflate(getContext(), R.layout.dialog_input, null);
        final EditText et = v.findViewById(R.id.input_et);
        TextView title_tv = v.findViewById(R.id.title);
        TextView contentTv = v.findViewById(R.id.content_tv);
        View center_line = v.findViewById(R.id.center_line);
        final TextView positiveButton = v.findViewById(R.id.positiveButton);
        final TextView negativeButton = v.findViewById(R.id.negativeButton);
        et.setVisibility(View.GONE);
        center_line.setVisibility(View.GONE);
        contentTv.setVisibility(View.VISIBLE);
        contentTv.setText(msg);
        negativeButton.setVisibility(View.GONE);
        negativeButton.setOnClickListener(SmORInsRecordFragment::onDialogNegativeClick);
        positiveButton.setText("我知道了");
        positiveButton.setOnClickListener(this::onDialogPositiveClick);
        title_tv.setText(title);
        dialog = new PopupHelper.Builder(getContext()).setCustomView(v).create();
        dialog.show();
    }

    private static void onDialogNegativeClick(View v)
    {
    }

    private void onDialogPositiveClick(View v)
    {
        dialog.dismiss();
    }

    /**
     * Starts the refresh animation and fires the current mode's refresh listener, which resets
     * pageIndex and requests page one; doSearch and refreshData depend on this.
     */
    private void finishRefresh() {
        refresh_explosive.autoRefresh();
    }

    @Override
    public void onSelectionConfirmed
            (String start, String end, List<String> shopNames, List<String> shopIds
                    , List<String> typeNames, String typeIds
                    , Integer scoreFilter, Integer typeFilter, Integer statusFilter
            )
    {
        // Applies the popup's choice and then reloads page one with it.
        this.startDate = start;
        this.endDate = end;

        // Refilled in place, so storeIds keeps the same list object.
        this.storeIds.clear();
        this.storeIds.addAll(shopIds);

        value_tvs.setText(startDate + " " + endDate);

        // A trailing comma is stripped before display, so "A,B," becomes "A,B"; if nothing
        // remains, a fixed prompt label is shown instead.
        if (typeIds.endsWith(","))
        {
            typeIds = typeIds.substring(0, typeIds.length() - 1);
        }
        String typeDesc;
        if (!TextUtils.isEmpty(typeIds))
        {
            typeDesc = typeIds;
        }
        else
        {
            typeDesc = "筛选门店";
        }
        name_tvs.setText(typeDesc);

        // Dropping the adapter makes the next result build a new one and set it on the ListView.
        adapter = null;

        // Stored for the next loadPatrolList call; the presenter path does not send them.
        this.scoreFilter = scoreFilter;
        this.typeFilter = typeFilter;
        this.statusFilter = statusFilter;
        refresh_explosive.autoRefresh();
    }
}
