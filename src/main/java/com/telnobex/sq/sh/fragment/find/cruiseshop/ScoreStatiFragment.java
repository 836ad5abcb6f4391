/*
 * Shows inspection score statistics in one of four modes chosen by flag (0 to 3), each made of a
 * chart in score_rv above a sortable list in score_lv, filtered by a date range, store ids and a
 * sheet id. reloadData resets page to 1 and asks the presenter for the mode's chart. Each chart
 * callback installs a ChartFragmentAdapt and, when two or more entries arrive, requests the mode's
 * list, whose callback installs a new DataChartAdapter. Filter values live both in fields here and
 * in the inherited viewModel, whose observers write them back into the fields and reload. Modes 1
 * and 3 page the list 15 rows at a time through the refresh layout's load-more, and header taps
 * change sortKey and sortOrderIndex, which every list request carries.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.bean.request.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.commonreport.Chart.DataChart;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBodyList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopData;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.TreeUserManageWin;
import com.telnobex.sq.sh.PopWin.UserManageWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.ChartFragmentAdapt;
import com.telnobex.sq.sh.adapter.find.DataChartAdapter;
import com.telnobex.sq.sh.holder.DataChartMarker;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter2;
import com.telnobex.sq.sh.view.CruiseShopView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.telnobex.sq.view.treestyle.treelist.TreeItemClickListener;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import callback.ErrorInfo;

import failure.ActivityCallback;
import failure.PageRequest;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * One instance serves as the presenter's view callbacks, the click and item-click listener, the
 * tree pick listener, the dialog button listener and the chart marker selection listener, so
 * `this` is passed wherever any of these is needed.
 */
public class ScoreStatiFragment extends ScoreStatiBaseFragment implements WaitingDialog.BackPressCallback,
        View.OnClickListener, AdapterView.OnItemClickListener, TreeItemClickListener, DialogInterface.OnClickListener,
        CruiseShopView, DataChartMarker.DataSelectListener
{

    /**
     * Header row above score_lv, hidden and shown together with both lists by setListVisibility.
     */
    @BindView(R.id.first_ll)
    LinearLayout first_ll;
    @BindView(R.id.item_tv_1)
    TextView item_tv_1;
    @BindView(R.id.item_tv_2)
    TextView item_tv_2;
    @BindView(R.id.item_tv_3)
    TextView item_tv_3;

    /**
     * Marked selected while their date picker is open; resetStartImg and resetEndImg clear the
     * mark when the picker is dismissed.
     */
    @BindView(R.id.start_time_img)
    ImageView start_time_img;
    @BindView(R.id.end_time_img)
    ImageView end_time_img;

    /**
     * Anchor for both drop-down filter windows; its window position also sizes the sheet drop-down
     * in onClick.
     */
    @BindView(R.id.screen_ll)
    LinearLayout screen_ll;

    @BindView(R.id.score_rv)
    RecyclerView score_rv;

    /**
     * Shown in place of the chart, list and header when a chart response has fewer than two
     * entries.
     */
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    public static final String TAG6 = ScoreStatiFragment.class.getName();
    /**
     * Replaced by each chart callback, which also hands this fragment to it as showList.
     */
    ChartFragmentAdapt chartAdapter = null;

    /**
     * Reused by the two date-picker branches of onClick to seed the picker with the shown date;
     * initViews uses its own local Calendar instead.
     */
    private Calendar calendar;

    /**
     * Declared as CruiseShopPresenter but built as CruiseShopPresenter2 in initViews; null until
     * then, so no request can be made before the view is created.
     */
    private CruiseShopPresenter presenter;
    /**
     * Created on the first store tap and reused afterwards, so its tree and selection persist
     * between openings; userWin, by contrast, is rebuilt on every sheet tap.
     */
    private TreeUserManageWin treeUserWin = null;
    private UserManageWin userWin = null;

    @BindView(R.id.score_lv)
    ListView score_lv;

    /**
     * One row of header texts per flag value, so flag indexes this array directly in
     * refreshSortHeaders.
     */
    private String[][] headerTitles={{"门店","巡检次数","平均分"},{"日期","扣分项/巡检项","平均分"},{"时段","巡检次数","平均分"},{"日期","扣分项","扣分"}};
    /**
     * sortKeysA serves flag 0, sortKeysB flag 1, timeRangeKeys flag 2 and itemSortKeys flag 3;
     * refreshSortHeaders copies them into the header views' tags, and onClick reads the tag back
     * as the sort key.
     */
    private String[] sortKeysA={"avg","totalCount"};
    private String[] sortKeysB={"avg","gmtCreate"};
    private String[] timeRangeKeys={"timeRangeAvg","timeRangeNum"};
    private String[] itemSortKeys={"gmtModified","items","deducScore"};

    /**
     * One-based page for the paged lists. reloadData and onDataSelected reset it to 1, the
     * load-more handlers raise it, and onRequestError lowers it.
     */
    private int page=1;
    /**
     * Starts empty. onTreeItemClick fills it with the picked node's id first and then its
     * children's ids, and setStoreList replaces it with the viewModel's list.
     */
    private List<String> storeIds = new LinkedList<>();
    /**
     * The empty string is also the id of the "全部标准" entry that showSheetList puts first, so
     * picking that entry restores this starting value.
     */
    private String sheetId = "";
    /**
     * Set only by onDataSelected in flag 3; cleared whenever the dates, store or sheet change, so
     * a new filter drops the chosen deduction item.
     */
    private String itemsId = "";
    private String sortKey="";//排序字段
    /**
     * The seven-day range computed in initViews, which onDestroyView writes back into the
     * viewModel.
     */
    private String defaultStartDate = "";
    private String defaultEndDate = "";
    /**
     * Indexes sortOrders, where 0 is "desc" and 1 is "asc"; sortIcons[sortOrderIndex + 1] is the
     * matching arrow.
     */
    private int sortOrderIndex=0;

    private String[] sortOrders={"desc","asc"};
    /**
     * Index 0 is the neutral icon, 1 the down arrow and 2 the up arrow.
     */
    Drawable[] sortIcons=new Drawable[3];
    DataChartAdapter scoreAdapter;
    /**
     * Sheet entries for the score_tv drop-down; null until showSheetList sets it.
     */
    List<CruiseShopData> shopList;
    /**
     * Rows accumulated across pages for flags 1 and 3; cleared only when a page-1 response
     * arrives.
     */
    private List<DataChart> chartItems=new LinkedList<>();

    /**
     * flag picks the mode and indexes headerTitles, so it must be 0 to 3 when refreshSortHeaders
     * runs. initViews reads it once to set headers and filter visibility, while reloadData reads
     * it on every load.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            // Only the first call inflates, binds and wires the views; later calls return the kept
            // rootView unchanged.
            rootView = inflater.inflate(R.layout.fragment_scorestati, container, false);
            // Restored before initViews because initViews and refreshSortHeaders branch on flag.
            if (savedInstanceState != null) {
                flag = savedInstanceState.getInt("flag");
            }
            initViews(rootView);


            ClassicsFooter footer = new ClassicsFooter(getContext());
            footer.setAccentColor(Color.rgb(255, 255, 255));
            footer.setBackgroundColor(Color.parseColor("#fff5f5f5"));
            refresh_smart.setRefreshFooter(footer);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Puts the viewModel filters back to their defaults: the seven-day range computed in
        // initViews, no stores, an empty sheet id and the "all" labels for sheet and store.
        viewModel.setRecentType("seven");//最近7天
        viewModel.setStoreIds(new LinkedList<>());
        viewModel.setSheetId("");
        viewModel.setSheetName("全部标准");
        viewModel.setStoreName("全部门店");
        viewModel.setStartDate(defaultStartDate);
        viewModel.setEndDate(defaultEndDate);
        super.onDestroyView();
    }

    private void initViews(View rootView) {
        // Every @BindView field stays null until this runs, so binding must come before any
        // listener setup below.
        ButterKnife.bind(this, rootView);

        refresh_smart.setEnableOverScrollBounce(false);
        presenter = new CruiseShopPresenter2(this);

        recent_seven.setOnClickListener(this);
        recent_thty.setOnClickListener(this);
        start_time_rl.setOnClickListener(this);
        end_time_rl.setOnClickListener(this);
        score_tv.setOnClickListener(this);
        shop_tv.setOnClickListener(this);
        recent_seven.setSelected(true);

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        score_rv.setHasFixedSize(true);
        score_rv.setNestedScrollingEnabled(false);
        score_rv.setLayoutManager(linearLayoutManager);

        // Placeholder adapter with no rows; the first list response replaces it.
        scoreAdapter=new DataChartAdapter(context,null,1);
        score_lv.setAdapter(scoreAdapter);

        sortIcons[0]= getContext().getResources().getDrawable(R.drawable.sort_none);
        sortIcons[1]= getContext().getResources().getDrawable(R.drawable.sort_down);
        sortIcons[2]= getContext().getResources().getDrawable(R.drawable.sort_up);
        // setCompoundDrawables draws each drawable within its bounds, so the bounds are set once
        // here to each drawable's minimum size.
        sortIcons[0].setBounds(0, 0, sortIcons[0].getMinimumWidth(), sortIcons[0].getMinimumHeight());
        sortIcons[1].setBounds(0, 0, sortIcons[1].getMinimumWidth(), sortIcons[1].getMinimumHeight());
        sortIcons[2].setBounds(0, 0, sortIcons[2].getMinimumWidth(), sortIcons[2].getMinimumHeight());
        // Today and the six days before it make a seven-day range with both ends inclusive; the
        // text views show the dates with dots in place of dashes.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String endDate=format.format(calendar.getTime());
        endTime = endDate;

        calendar.add(Calendar.DAY_OF_YEAR, -6);
        String startDate=format.format(calendar.getTime());
        startTime = startDate;
        defaultEndDate=endDate;
        defaultStartDate=startDate;

        //默认近7天
        start_time_tv.setText(startDate.replace("-", "."));
        end_time_tv.setText(endTime.replace("-", "."));
        // Each of these four observers stores the new value in its field and calls reloadData, so
        // a change to the dates, stores or sheet through the viewModel starts a fresh load.
        viewModel.getStoreIds().observe(getViewLifecycleOwner(), stores -> setStoreList(stores));
        viewModel.getSheetId().observe(getViewLifecycleOwner(), id -> setSheetId(id));
        viewModel.getStartDate().observe(getViewLifecycleOwner(), date -> setStartDate(date));
        viewModel.getEndDate().observe(getViewLifecycleOwner(), date -> setEndDate(date));

        // These three only update button selection and labels; they trigger no load.
        viewModel.getRecentType().observe(getViewLifecycleOwner(), type -> updateRecentSelection(type));
        viewModel.getSheetName().observe(getViewLifecycleOwner(), name -> setScoreText(name));
        viewModel.getStoreName().observe(getViewLifecycleOwner(), name -> setShopText(name));

        // Sets the headers, the initial sortKey and load-more for the current flag, and starts the
        // first chart request.
        refreshSortHeaders();
        // Flag 0 has no sheet or store filter, so those controls are hidden and the sheet list is
        // not requested.
        if(flag==0)
        {
            score_tv.setVisibility(View.GONE);
            score_img.setVisibility(View.GONE);
            shop_img.setVisibility(View.GONE);
            shop_tv.setVisibility(View.GONE);
        }
        else
        {
            presenter.loadSheetItems();//获取评分标准列表
            score_tv.setVisibility(View.VISIBLE);
            score_img.setVisibility(View.VISIBLE);
            shop_img.setVisibility(View.VISIBLE);
            shop_tv.setVisibility(View.VISIBLE);
        }

        item_tv_1.setOnClickListener(this);
        item_tv_2.setOnClickListener(this);
        item_tv_3.setOnClickListener(this);

    }

    /**
     * The list is kept by reference, not copied, so later in-place changes by onTreeItemClick act
     * on this same object.
     */
    private void setStoreList(List list){
        storeIds = list;
        reloadData();
    }
    private void setSheetId(String s){
        sheetId = s;
        reloadData();
    }
    /**
     * Accepts a dashed date, shows it with dots and reloads; setEndDate does the same for the end
     * of the range.
     */
    private void setStartDate(String s){
        startTime = s;
        start_time_tv.setText(s.replace("-", "."));
        reloadData();
    }
    private void setEndDate(String s){
        endTime = s;
        end_time_tv.setText(s.replace("-", "."));
        reloadData();
    }
    /**
     * Any type other than "seven" or "thirty", such as the empty string set after a date is
     * picked, clears both buttons.
     */
    private void updateRecentSelection(String type){
        if (type.equals("seven")){
            recent_seven.setSelected(true);
            recent_thty.setSelected(false);
        }else if (type.equals("thirty")){
            recent_seven.setSelected(false);
            recent_thty.setSelected(true);
        }else{
            recent_seven.setSelected(false);
            recent_thty.setSelected(false);
        }
    }
    /**
     * Next-page handler for mode 1. page is advanced before the request and is moved back by
     * onRequestError when the request fails.
     */
    private void loadNextPage(RefreshLayout refreshLayout)
    {
        page++;
        // Uses the same filters and sort as the first page, with 15 rows per page.
        presenter.loadTrendBottomItems(startTime,endTime,storeIds,sheetId,sortKey,sortOrders[sortOrderIndex],page,15);
    }
    /**
     * Load-more handler for mode 3. It builds the same CruiseShopBody as showDeductionHistogram
     * and onDataSelected, including itemsId, but with page first raised by one.
     */
    private void loadNextItems(RefreshLayout refreshLayout)
    {
        page++;
        CruiseShopBody body = new CruiseShopBody();
        body.setParam(sortKey);
        body.setSortType(sortOrders[sortOrderIndex]);
        body.setSheetId(sheetId);
        body.setItemsId(itemsId);
        body.setStoreIds(storeIds);
        body.setEndTime(endTime);
        body.setStartTime(startTime);
        body.setPage(page);
        body.setLimit(15);
        presenter.loadDeductionItemList(body);
    }

    @Override
    public void showInspectTimeRangeList(CruiseShopBeanRes model) {
        DialogHelper.getInstance().dismissAll();
        if (model == null || model.getBody().getCode() != 0)
            return;
        scoreAdapter=new DataChartAdapter(context,model.getBody().getData().getClasslist(),flag);
        score_lv.setAdapter(scoreAdapter);



    }

    @Override
    public void showSheetList(CruiseShopBodyList list) {
        if (list.getData() == null) {
            AppUtils.showToast(context, list.getInfo());
            return;
        }
        shopList = list.getData();
        CruiseShopData data = new CruiseShopData();
        data.setName("全部标准");
        data.setId("");
        shopList.add(0, data);
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showTrendBottomItems(CruiseShopBeanRes beanRes) {
        // finishLoadMore(500) closes the footer after 500 ms, even when the response is then
        // rejected below.
        refresh_smart.finishLoadMore(500);
        DialogHelper.getInstance().dismissAll();
        if (beanRes == null || beanRes.getBody().getCode() != 0 || beanRes.getBody().getData().getClasslist()==null)
            return;
        // Page 1 replaces chartItems and later pages append to it; for example, two full pages
        // leave 30 rows in the new adapter.
        if (page==1) {
            chartItems.clear();
        }
        chartItems.addAll(beanRes.getBody().getData().getClasslist());
        scoreAdapter = new DataChartAdapter(context, chartItems, flag);
        score_lv.setAdapter(scoreAdapter);
    }

    @Override
    public void showCategoryChart(CruiseShopBeanRes beanRes) {
        if (beanRes == null ||beanRes.getBody().getCode() != 0)
        {
            DialogHelper.getInstance().dismissAll();
            return;
        }
        chartAdapter = new ChartFragmentAdapt(context, beanRes.getBody().getData().getClasslist());
        chartAdapter.showList=this;
        // viewType comes from the first element's Z, which must be a decimal integer; an empty
        // classlist leaves it unset. The same rule holds in the other three chart callbacks.
        if (!beanRes.getBody().getData().getClasslist().isEmpty()) {
            chartAdapter.viewType = Integer.parseInt(beanRes.getBody().getData().getClasslist().get(0).getZ());
        }
        score_rv.setAdapter(chartAdapter);

        if (beanRes.getBody().getData().getClasslist().size() < 2) {
            //数据不足 无法查看最差 最佳 的数据

            setListVisibility(View.GONE);
            emp_ll.setVisibility(View.VISIBLE);
            DialogHelper.getInstance().dismissAll();
        } else {
            setListVisibility(View.VISIBLE);
            emp_ll.setVisibility(View.GONE);
            presenter.loadCategoryBottomItems(startTime,endTime,sortKey,sortOrders[sortOrderIndex]);
        }
    }

    @Override
    public void showSheetListFailed(CruiseShopBeanResList beanRes) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context,beanRes.getBody().getInfo());
    }

    @Override
    public void showDeductionItemList(CruiseShopBeanRes beanRes) {
        //请求列表
        refresh_smart.finishLoadMore(500);
        DialogHelper.getInstance().dismissAll();
        if (beanRes == null|| beanRes.getBody().getCode() != 0|| beanRes.getBody().getData().getClasslist()==null)
            return;
        if (page == 1) {
            chartItems.clear();
        }
        chartItems.addAll(beanRes.getBody().getData().getClasslist());
        scoreAdapter = new DataChartAdapter(context, chartItems, flag);
        score_lv.setAdapter(scoreAdapter);
        score_lv.setOnItemClickListener(this);


    }

    @Override
    public void onRequestError(ErrorInfo error) {
        // A failed next-page request moves page back so the same page is requested again.
        if (page > 1) {
            page--;
        }
        // With no delay argument, finishLoadMore closes the footer at once.
        refresh_smart.finishLoadMore();
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context,error.getMessage());
    }

    @Override
    public void showTrendChart(CruiseShopBeanRes beanRes) {
        if (beanRes == null ||beanRes.getBody().getCode() != 0)
        {
            DialogHelper.getInstance().dismissAll();
            return;
        }
        chartAdapter = new ChartFragmentAdapt(context, beanRes.getBody().getData().getClasslist());
        chartAdapter.showList=this;
        if (!beanRes.getBody().getData().getClasslist().isEmpty()) {
            chartAdapter.viewType = Integer.parseInt(beanRes.getBody().getData().getClasslist().get(0).getZ());
        }
        score_rv.setAdapter(chartAdapter);
        if (beanRes.getBody().getData().getClasslist().size() < 2) {
            //数据不足 无法查看最差 最佳 的数据

            setListVisibility(View.GONE);
            emp_ll.setVisibility(View.VISIBLE);
            DialogHelper.getInstance().dismissAll();
        } else {
            setListVisibility(View.VISIBLE);
            emp_ll.setVisibility(View.GONE);
            presenter.loadTrendBottomItems(startTime,endTime,storeIds,sheetId,sortKey,sortOrders[sortOrderIndex],page,15);
        }
    }

    @Override
    public void showDeductionHistogram(CruiseShopBeanRes beanRes) {
        if (beanRes == null || beanRes.getBody().getCode() != 0) {
            DialogHelper.getInstance().dismissAll();
            return;
        }
        chartAdapter = new ChartFragmentAdapt(context, beanRes.getBody().getData().getClasslist());
        chartAdapter.showList=this;
        if (!beanRes.getBody().getData().getClasslist().isEmpty()) {
            chartAdapter.viewType = Integer.parseInt(beanRes.getBody().getData().getClasslist().get(0).getZ());
        }
        score_rv.setAdapter(chartAdapter);

        if (beanRes.getBody().getData().getClasslist().size() < 2) {
            //数据不足 无法查看最差 最佳 的数据

            setListVisibility(View.GONE);
            emp_ll.setVisibility(View.VISIBLE);
            DialogHelper.getInstance().dismissAll();
        } else {
            setListVisibility(View.VISIBLE);
            emp_ll.setVisibility(View.GONE);
            CruiseShopBody body = new CruiseShopBody();
            body.setParam(sortKey);
            body.setSortType(sortOrders[sortOrderIndex]);
            body.setSheetId(sheetId);
            body.setItemsId(itemsId);
            body.setStoreIds(storeIds);
            body.setEndTime(endTime);
            body.setStartTime(startTime);
            body.setPage(page);
            body.setLimit(15);
            presenter.loadDeductionItemList(body);

        }
    }

    @Override
    public void showInspectTimeRangePieChart(CruiseShopBeanRes beanRes) {
        if (beanRes == null || beanRes.getBody().getCode() != 0)
        {
            DialogHelper.getInstance().dismissAll();
            return;
        }
        chartAdapter = new ChartFragmentAdapt(context, beanRes.getBody().getData().getClasslist());
        chartAdapter.showList=this;
        if (!beanRes.getBody().getData().getClasslist().isEmpty()) {
            chartAdapter.viewType = Integer.parseInt(beanRes.getBody().getData().getClasslist().get(0).getZ());
        }
        score_rv.setAdapter(chartAdapter);

        if (beanRes.getBody().getData().getClasslist().size() < 2) {
            //数据不足 无法查看最差 最佳 的数据

            setListVisibility(View.GONE);
            emp_ll.setVisibility(View.VISIBLE);
            DialogHelper.getInstance().dismissAll();
        } else {
            setListVisibility(View.VISIBLE);
            emp_ll.setVisibility(View.GONE);
            presenter.loadInspectTimeRangeList(startTime,endTime,storeIds,sheetId,sortKey,sortOrders[sortOrderIndex]);
        }
    }

    /**
     * Resets page so the first response replaces the list. Any flag other than 0, 1 or 2 falls
     * through to loadDeductionHistogram.
     */
    public void reloadData() {
        page = 1;

        // A back press on the waiting dialog only dismisses it through onBackPressRequested;
        // nothing here cancels the request.
        DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this::onBackPressRequested);
        if (flag==0) {
            presenter.loadCategoryItems(startTime, endTime);
        }
        else if (flag==1)
        {
            presenter.loadTrendItems(startTime,endTime,storeIds,sheetId);
        }
        else if (flag==2)
        {
            presenter.loadInspectTimeRangePieChart(startTime,endTime,storeIds,sheetId);
        }
        else {
            presenter.loadDeductionHistogram(startTime, endTime, storeIds, sheetId);
        }
    }

    /**
     * Tapping the active column flips the order. For example, with sortOrderIndex 0 (desc, down
     * arrow) a tap gives 1, so sortOrders[1] is "asc" and sortIcons[2] is the up arrow. A
     * different column always starts at desc with the down arrow. Only sortTv's icon is set here;
     * callers reset the other columns.
     */
    public void onSortClicked(String sortKey, TextView sortTv)
    {
        if (this.sortKey.equals(sortKey))
        {
            sortOrderIndex =sortOrderIndex<=0?1:0;
            sortTv.setCompoundDrawables(null,null, sortIcons[sortOrderIndex +1],null);
        }
        else
        {
            this.sortKey=sortKey;
            sortOrderIndex =0;
            sortTv.setCompoundDrawables(null,null, sortIcons[1],null);
        }
        reloadData();
    }
   /**
    * For each flag this sets which header columns show an arrow and carry a sort-key tag, picks
    * the initial sortKey (shown with the down arrow), starts the mode's chart load, and enables
    * load-more only for flags 1 and 3. Columns left without a tag (column 1 in flags 0 and 2,
    * column 2 in flag 1) are skipped by onClick.
    */
   public void refreshSortHeaders()
    {
        if (flag==0)
        {
            item_tv_1.setCompoundDrawables(null,null,null,null);
            item_tv_2.setCompoundDrawables(null,null, sortIcons[0],null);
            item_tv_3.setCompoundDrawables(null,null, sortIcons[1],null);
            item_tv_2.setTag(sortKeysA[1]);
            item_tv_3.setTag(sortKeysA[0]);
            DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this::onBackPressRequested);

            // The initial key "avg" matches item_tv_3, the column given the down arrow just above.
            sortKey = sortKeysA[0];
            presenter.loadCategoryItems(startTime, endTime);
            refresh_smart.setEnableLoadMore(false);
        }
        else if (flag==1)
        {
            item_tv_1.setCompoundDrawables(null,null, sortIcons[1],null);
            item_tv_2.setCompoundDrawables(null,null, null,null);
            item_tv_3.setCompoundDrawables(null,null, sortIcons[0],null);
            item_tv_1.setTag(sortKeysB[1]);
            item_tv_3.setTag(sortKeysB[0]);

            DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this::onBackPressRequested);

                sortKey=sortKeysB[1];
                presenter.loadTrendItems(startTime,endTime,storeIds,sheetId);
                refresh_smart.setEnableLoadMore(true);
                refresh_smart.setOnLoadMoreListener(refreshLayout -> loadNextPage(refreshLayout));
        }
        else if (flag==2)
        {
            item_tv_1.setCompoundDrawables(null,null,null,null);
            item_tv_2.setCompoundDrawables(null,null, sortIcons[0],null);
            item_tv_3.setCompoundDrawables(null,null, sortIcons[1],null);
            item_tv_2.setTag(timeRangeKeys[1]);
            item_tv_3.setTag(timeRangeKeys[0]);

            DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this::onBackPressRequested);

            sortKey=timeRangeKeys[0];
            presenter.loadInspectTimeRangePieChart(startTime,endTime,storeIds,sheetId);
            refresh_smart.setEnableLoadMore(false);
        }
        else
        {
            item_tv_1.setCompoundDrawables(null,null,sortIcons[1],null);
            item_tv_2.setCompoundDrawables(null,null, sortIcons[0],null);
            item_tv_3.setCompoundDrawables(null,null, sortIcons[0],null);
            item_tv_1.setTag(itemSortKeys[0]);
            item_tv_2.setTag(itemSortKeys[1]);
            item_tv_3.setTag(itemSortKeys[2]);

            DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this::onBackPressRequested);

            sortKey=itemSortKeys[0];
            presenter.loadDeductionHistogram(startTime,endTime,storeIds,sheetId);
            refresh_smart.setEnableLoadMore(true);
            refresh_smart.setOnLoadMoreListener(refreshLayout -> loadNextItems(refreshLayout));
        }
        // headerTitles has four rows, so flag must be 0 to 3 here.
        item_tv_1.setText(headerTitles[flag][0]);
        item_tv_2.setText(headerTitles[flag][1]);
        item_tv_3.setText(headerTitles[flag][2]);

    }

    @Override
    public void showCategoryBottomItems(CruiseShopBeanRes beanRes) {
        DialogHelper.getInstance().dismissAll();
        if (beanRes == null || beanRes.getBody().getCode() != 0) return;

        scoreAdapter=new DataChartAdapter(context,beanRes.getBody().getData().getClasslist(),flag);
        score_lv.setAdapter(scoreAdapter);

    }

    /**
     * Hides or shows the list, the chart and the header row together.
     */
    void setListVisibility(int visibility){
        score_lv.setVisibility(visibility);
        score_rv.setVisibility(visibility);
        first_ll.setVisibility(visibility);
    }

    // 树形列表项点击
    @Override
    public void onTreeItemClick(TreeNode selectedNode, int level) {
        if (treeUserWin != null) {
            treeUserWin.dismiss();
        }

        storeIds.clear();
        storeIds.add(selectedNode.getId());
        itemsId = "";
        List<TreeNode> childNodes = selectedNode.getChildren();
        for(TreeNode child:childNodes){
            storeIds.add(child.getId());
        }
        viewModel.setStoreIds(storeIds);
        viewModel.setStoreName(selectedNode.getName().toString());
        treeUserWin.setSelectedId(selectedNode.getId());
        shop_tv.setText(selectedNode.getName());
        reloadData();
    }

    @Override
    public void onClick(View v) {
        //切换近期7天
        if (R.id.recent_seven == v.getId()){

            // The end is today and the start six days earlier, giving a seven-day inclusive range;
            // the thirty-day branch below uses -29 the same way.
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String endDate=format.format(calendar.getTime());
            calendar.add(Calendar.DAY_OF_YEAR, -6);
            String startDate=format.format(calendar.getTime());

            endTime = endDate;
            startTime = startDate;
            start_time_tv.setText(startDate.replace("-", "."));
            end_time_tv.setText(endDate.replace("-", "."));

            // The new range is mirrored into the viewModel so its values match these fields.
            viewModel.setRecentType("seven");
            viewModel.setStartDate(startTime);
            viewModel.setEndDate(endTime);

            itemsId = "";
            reloadData();
            recent_seven.setSelected(true);
            recent_thty.setSelected(false);
        }else if (R.id.item_tv_1 == v.getId()){
            // The tag set by refreshSortHeaders is the sort key. Column 1 sorts only in flags 1
            // and 3, and the other columns' arrows are reset to the neutral icon.
            String sortKey = (String) v.getTag();
            if (flag==3){
                onSortClicked(sortKey,item_tv_1);
                item_tv_2.setCompoundDrawables(null,null, sortIcons[0],null);
                item_tv_3.setCompoundDrawables(null,null, sortIcons[0],null);
            }else if (flag==1){
                onSortClicked(sortKey,item_tv_1);
                item_tv_2.setCompoundDrawables(null,null, sortIcons[0],null);
                item_tv_3.setCompoundDrawables(null,null, sortIcons[0],null);
            }

        }else if (R.id.item_tv_2 == v.getId()){
            // Column 2 sorts in flags 0, 2 and 3.
            String sortKey = (String) v.getTag();
            if (flag==0){
                onSortClicked(sortKey,item_tv_2);
                item_tv_3.setCompoundDrawables(null,null, sortIcons[0],null);
            }else if (flag==2){
                onSortClicked(sortKey,item_tv_2);
                item_tv_3.setCompoundDrawables(null,null, sortIcons[0],null);
            }else if (flag==3){
                onSortClicked(sortKey,item_tv_2);
                item_tv_1.setCompoundDrawables(null,null, sortIcons[0],null);
                item_tv_3.setCompoundDrawables(null,null, sortIcons[0],null);
            }

        }else if (R.id.item_tv_3 == v.getId()){
            // Column 3 sorts in every flag. In flag 1 the other sortable column is column 1,
            // elsewhere it is column 2, and in flag 3 both are reset.
            String sortKey = (String) v.getTag();
            if (flag==3){
                onSortClicked(sortKey,item_tv_3);
                item_tv_1.setCompoundDrawables(null,null, sortIcons[0],null);
                item_tv_2.setCompoundDrawables(null,null, sortIcons[0],null);
            }else{
                onSortClicked(sortKey,item_tv_3);
                if (flag!=1){
                    item_tv_2.setCompoundDrawables(null,null, sortIcons[0],null);
                }else{
                    item_tv_1.setCompoundDrawables(null,null, sortIcons[0],null);
                }
            }

        }else if (R.id.recent_thty == v.getId()){
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String endDate=format.format(calendar.getTime());
            calendar.add(Calendar.DAY_OF_YEAR, -29);
            String startDate=format.format(calendar.getTime());

            endTime = endDate;
            startTime = startDate;
            start_time_tv.setText(startDate.replace("-", "."));
            end_time_tv.setText(endDate.replace("-", "."));
            viewModel.setRecentType("thirty");
            viewModel.setStartDate(startTime);
            viewModel.setEndDate(endTime);
            itemsId = "";
            reloadData();
            recent_thty.setSelected(true);
            recent_seven.setSelected(false);
        }else if (R.id.end_time_rl == v.getId()) {
            //选择结束日期
            end_time_img.setSelected(true);
            // The shown date uses dots, so they are turned back into dashes before parsing; if
            // parsing fails, the picker opens at today.
            String date = end_time_tv.getText().toString();
            Date curDate = null;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                curDate = format.parse(date.replace(".", "-"));
            } catch (Exception e) {
            }
            calendar = Calendar.getInstance();
            if (curDate != null) {
                calendar.setTime(curDate);
            }

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            DateSetListener listener = new DateSetListener(this);
            listener.dateType = DateSetListener.END_DATE;
            DatePickerDialog dialog = new DatePickerDialog(context, 0, listener, year, month, day);
            // The end picker cannot go before the current start date.
            if (!TextUtils.isEmpty(startTime)) {
                try {
                    Date date2 = format.parse(startTime);
                    dialog.getDatePicker().setMinDate(date2.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Runs on any dismissal, whether or not a date was set.
            dialog.setOnDismissListener(this::resetEndImg);
            dialog.show();
        } else if (R.id.start_time_rl == v.getId()) {
            //选择开始日期
            start_time_img.setSelected(true);
            String date = start_time_tv.getText().toString();
            Date curDate = null;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                curDate = format.parse(date.replace(".", "-"));
            } catch (Exception e) {
            }
            calendar = Calendar.getInstance();
            if (curDate != null) {
                calendar.setTime(curDate);
            }

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            DateSetListener listener = new DateSetListener(this);
            listener.dateType = DateSetListener.START_DATE;

            DatePickerDialog dialog = new DatePickerDialog(context, 0, listener, year, month, day);
            // The start picker cannot go past the current end date; a parse failure leaves no
            // limit.
            if (!TextUtils.isEmpty(endTime)) {
                try {
                    Date date1 = format.parse(endTime);
                    dialog.getDatePicker().setMaxDate(date1.getTime());
                } catch (ParseException e) {
                }
            }
            dialog.setOnDismissListener(this::resetStartImg);
            dialog.show();
        }
        else if (R.id.score_tv == v.getId())
        {
            int[] location = new int[2];
            screen_ll.getLocationInWindow(location);
            score_tv.setSelected(true);
            // Gives the space below the filter bar plus 5 dp. For example, a decor height of 2000,
            // a screen_ll bottom of 300 and a window y of 200, with 5 dp taken as 15 px, give 2000
            // − 300 − 200 + 15 = 1515.
            int height = getActivity().getWindow().getDecorView().getHeight() - screen_ll.getBottom() - location[1] + DensityUtil.dp2px(5.0f);
            // shopList is passed as it stands, which is null until showSheetList has run.
            userWin = new UserManageWin(getContext(), height, this::onItemClick, sheetId, shopList);
            userWin.setOnDismissListener(this::resetScoreSelected);
            userWin.showAsDropDown(screen_ll);
        }
        else if (R.id.shop_tv == v.getId())
        {
            shop_tv.setSelected(true);
            if (treeUserWin == null) {
                int[] location = new int[2];
                screen_ll.getLocationInWindow(location);
                getActivity().getWindow().getDecorView().getHeight();
                screen_ll.getBottom();
                DensityUtil.dp2px(5.0f);
                treeUserWin = new TreeUserManageWin(getContext(), null, this::onClick, this::onTreeItemClick, 1);
                treeUserWin.setOnDismissListener(this::resetShopSelected);
            }
            // The first id is the node chosen last in onTreeItemClick, so the tree opens with
            // it highlighted.
            if (storeIds.size() > 0) {
                treeUserWin.setSelectedId(storeIds.get(0));
            }
            treeUserWin.showAsDropDown(screen_ll);
        }

    }
    private void setScoreText(String text) {
        score_tv.setText(text);
    }

    private void setShopText(String text) {
        shop_tv.setText(text);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Sheet pick from the list with id lv_task_list; picking the first "全部标准" entry sets
        // sheetId to the empty string.
        if (parent.getId() == R.id.lv_task_list)
        {//切换评分标准
            if (userWin != null && userWin.isShowing()) {
                userWin.dismiss();
            }
            CruiseShopData item = (CruiseShopData) parent.getAdapter().getItem(position);
            sheetId = item.getId();
            score_tv.setText(item.getName());
            viewModel.setSheetId(item.getId());
            viewModel.setSheetName(item.getName());
            itemsId = "";
            reloadData();
        }
        else if (parent.getId() == R.id.score_lv)
        {//跳转到问题明细
            // Row tap in score_lv opens page 18 with option 2 for the InspectionScoreFragment tag.
            DataChart item = (DataChart) parent.getAdapter().getItem(position);
            PageRequest pageRequest = new PageRequest();
            pageRequest.pageId = 18;
            pageRequest.fragmentTag = InspectionScoreFragment.TAG;
            pageRequest.option = 2;
            // data carries the row's main id to the detail page.
            pageRequest.data = item.getMainId();
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        }
    }

    //日期控件监听
    public static class DateSetListener implements DatePickerDialog.OnDateSetListener {
        /**
         * dateType is compared with these two values to decide which end of the range the picked
         * day sets.
         */
        static final String END_DATE = "2";
        static final String START_DATE = "1";

        public String dateType = null;
        /**
         * Holds the fragment weakly, so an open picker does not keep the fragment reachable;
         * onDateSet does nothing once it is gone.
         */
        public WeakReference<ScoreStatiFragment> fragmentRef;

        public DateSetListener(ScoreStatiFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * Compares days as yyyyMMdd integers, whose numeric order matches date order. A start
         * after the end, or an end before the start, shows a message and keeps the old value. An
         * accepted date is stored and shown with dashes and pushed to the viewModel with
         * recentType cleared; no reload is called here.
         */
        @Override
        public void onDateSet(DatePicker view, int year, int month,
                              int day) {
            ScoreStatiFragment fragment = fragmentRef.get();
            if (fragment != null) {
                Calendar calendar = Calendar.getInstance();
                // The picker's month is zero-based like Calendar's, so it passes through
                // unchanged.
                calendar.set(year, month, day);
                Date date = calendar.getTime();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                if (START_DATE.equals(dateType)) {
                    if (!TextUtils.isEmpty(fragment.endTime)) {
                        int endDate = Integer.parseInt(fragment.endTime.replace("-", ""));
                        int selectedDate = Integer.parseInt(format.format(date).replace("-", ""));
                        if (endDate < selectedDate) {
                            new AlertDialog.Builder(fragment.context).setMessage("您选择的开始日期不能晚于结束日期，请重新选择")
                                    .setPositiveButton("确定", fragment).show();
                            return;
                        }
                    }
                    fragment.startTime = format.format(date);
                    fragment.recent_seven.setSelected(false);
                    fragment.recent_thty.setSelected(false);

                    fragment.viewModel.setRecentType("");
                    fragment.viewModel.setStartDate(fragment.startTime);
                    fragment.start_time_tv.setText(fragment.startTime);
                    fragment.start_time_tv.setTextColor(Color.parseColor("#666666"));
                    fragment.itemsId = "";
                } else if (END_DATE.equals(dateType)) {
                    int selectedDate = Integer.parseInt(format.format(date).replace("-", ""));
                    if (!TextUtils.isEmpty(fragment.startTime)) {
                        int startDate = Integer.parseInt(fragment.startTime.replace("-", ""));
                        if (selectedDate < startDate) {
                            new AlertDialog.Builder(fragment.context)
                                    .setMessage("您选择的结束日期不能早于开始日期，请重新选择")
                                    .setPositiveButton("确定", fragment)
                                    .show();
                            return;
                        }
                    }
                    fragment.endTime = "" + format.format(date);
                    fragment.recent_seven.setSelected(false);
                    fragment.recent_thty.setSelected(false);
                    fragment.viewModel.setRecentType("");
                    fragment.viewModel.setEndDate(fragment.endTime);
                    fragment.end_time_tv.setText(fragment.endTime);
                    fragment.end_time_tv.setTextColor(Color.parseColor("#666666"));
                    fragment.itemsId = "";
                }

            }
            // Reached only when no message was shown; a rejected date returns earlier and leaves
            // the reference set.
            fragmentRef.clear();
        }
    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Dismiss listeners that clear the selected look of the date icons and filter labels.
     */
    private void resetStartImg(DialogInterface dialog1){
        start_time_img.setSelected(false);
    }
    private void resetScoreSelected(){
        score_tv.setSelected(false);
    }
    private void resetShopSelected(){
        shop_tv.setSelected(false);
    }
    private void resetEndImg(DialogInterface dialog1){
        end_time_img.setSelected(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", flag);
    }

    @Override
    public void onDataSelected(String tag)
    {
        if (flag==3)
        {
            itemsId=tag;
            page = 1;
            DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this::onBackPressRequested);
            CruiseShopBody body = new CruiseShopBody();
            body.setParam(sortKey);
            body.setSortType(sortOrders[sortOrderIndex]);
            body.setSheetId(sheetId);
            body.setItemsId(itemsId);
            body.setStoreIds(storeIds);
            body.setEndTime(endTime);
            body.setStartTime(startTime);
            body.setPage(page);
            body.setLimit(15);
            presenter.loadDeductionItemList(body);
        }
    }


}
