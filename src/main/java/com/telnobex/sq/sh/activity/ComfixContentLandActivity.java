/*
 * Shows, in a landscape table, the per-commodity summary of one group for the date range held in
 * AppSession, and returns or opens the tapped commodity. onCreate restores the group id, date and
 * type, binds views, starts a refresh and builds the adapters; onRefresh asks
 * ComfixRemindPresenter for the summary, and showSummary turns the response into header titles and
 * rows of formatted values. A column header click toggles sortOrder and re-sorts rowList in place.
 * The header scroll view and every row's horizontal scroll view are kept at the same offset
 * through the scroll listeners wired in setupRecyclerViews.
 */
package com.telnobex.sq.sh.activity;

import util.StringUtils2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.bean.respone.allindicator.AllIndicatorResponeBean;
import com.telnobex.sq.bean.respone.comfixinfobyid.ComfixInfoByIDResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.Data;
import com.telnobex.sq.bean.respone.commonditysummary.CommonditySummaryResponeBean;
import com.telnobex.sq.bean.respone.commonditysummary.FoucsCruIndexList;
import com.telnobex.sq.bean.respone.commonditysummary.FoucsCruIndexListBase;
import com.telnobex.sq.bean.respone.commonditysummary.KeyValueMap;
import com.telnobex.sq.bean.respone.deletecomfix.DeleteComfixResponeBean;
import com.telnobex.sq.bean.respone.keyindicator.KeyIndicatorResponeBean;
import com.telnobex.sq.bean.respone.updatecomfix.UpdateComfixResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.ComfixCommondityAdapter;
import com.telnobex.sq.sh.presenter.ComfixRemindPresenter;
import com.telnobex.sq.sh.view.ComfixIndicatorView;
import com.telnobex.sq.sh.view.horizontalscroll.ContentAdapter;
import com.telnobex.sq.sh.view.horizontalscroll.CustomHorizontalScrollView;
import com.telnobex.sq.sh.view.horizontalscroll.TopTabAdpater;
import com.telnobex.sq.sh.view.horizontalscroll.FocusIndexHolder;
import com.telnobex.sq.sh.view.CommoditySummaryView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.config2.AppConfig;
import callback.ErrorInfo;
import logging.AppLog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import failure.PageRequest;

public class ComfixContentLandActivity extends BaseActivity implements OnRefreshListener, ViewTreeObserver.OnGlobalLayoutListener, ComfixCommondityAdapter.OnItemClickListener, CommoditySummaryView, ComfixIndicatorView, WaitingDialog.BackPressCallback, ContentAdapter.OnScrollListener {
    /**
     * startDate and endDate are overwritten from AppSession in onCreate, feed every summary
     * request and are shown in tv_query_date; date is only carried through the intent and saved
     * state.
     */
    private String startDate = "", endDate = "", date;
    /**
     * Holds either "dsc" or "asc"; the header click flips it before sorting, so starting from
     * "dsc" the first click on any column sorts ascending.
     */
    private String sortOrder = "dsc";


    @BindView(R.id.smrfCommondity)
    public com.scwang.smartrefresh.layout.SmartRefreshLayout smrfCommondity;

    @BindView(R.id.tv_left_title)
    TextView tvLeftTitle;
    @BindView(R.id.rv_tab_right)
    RecyclerView rvTabRight;
    @BindView(R.id.hor_scrollview)
    CustomHorizontalScrollView horScrollview;
    @BindView(R.id.ll_top_root)
    LinearLayout llTopRoot;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    @BindView(R.id.land_close_img)
    ImageView land_close_img;
    @BindView(R.id.tv_query_date)
    TextView tv_query_date;

    TopTabAdpater topTabAdapter;
    ContentAdapter contentAdapter;

    private ComfixRemindPresenter presenter;

    /**
     * Only ever filled with FoucsCruIndexList items from the response, which lets showSummary cast
     * each entry back when building rows.
     */
    List<FoucsCruIndexListBase> commodityList = new LinkedList<>();
    private FoucsCruIndexListBase summaryBase;

    public Data groupInfo;

    public com.telnobex.sq.bean.respone.commonditysummary.Data summaryData;

    /**
     * One FocusIndexHolder per commodity, whose names list lines up index by index with
     * headerTitles; sortByColumn reorders this list in place.
     */
    private List<FocusIndexHolder> rowList = new ArrayList<>();
    private List<String> valueList = new ArrayList<>();


    /**
     * headerTitles are the visible column labels in fixed priority order, while keyNames are the
     * raw response keys in HashMap iteration order; both are passed together to ContentAdapter.
     */
    List<String> headerTitles = new ArrayList<>();
    List<String> keyNames = new ArrayList<>();

    /**
     * Read from the intent or saved state, defaulting to 0, and only handed to
     * ContentAdapter.setData.
     */
    public int type;

    /**
     * Saved state wins over the intent so a recreated screen keeps its group; the layout must be
     * set before initRefreshLayout because ButterKnife.bind there looks views up by id, and the
     * adapters that showSummary writes to are created in setupRecyclerViews at the end of this
     * method.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            groupInfo = new Data();
            groupInfo.setGroupId(savedInstanceState.getString("GroupId"));
            date = savedInstanceState.getString("date");
            type = savedInstanceState.getInt("type");
        } else {
            groupInfo = new Data();
            groupInfo.setGroupId(getIntent().getStringExtra("GroupId"));
            date = getIntent().getStringExtra("date");
            type = getIntent().getIntExtra("type", 0);
        }

        startDate = AppSession.chosenStartDate;
        endDate = AppSession.chosenEndDate;
        AppLog.log("横屏查询 查询日期为：" + startDate + " 到 " + endDate);

        setContentView(R.layout.activity_comfixcontent_land);
        initRefreshLayout();

        loadData();

        setupRecyclerViews();
    }


    /**
     * Collects the non-empty entries Code_1, Code0 through Code10 in that fixed order, so the
     * result has between 0 and 12 strings.
     */
    private List<String> getKeyDatas(KeyValueMap keyValueMap) {
        List<String> keyList = new ArrayList<>();
        if (!StringUtils2.isEmpty(keyValueMap.getCode_1())) {
            keyList.add(keyValueMap.getCode_1());
        }
        if (!StringUtils2.isEmpty(keyValueMap.getCode0())) {
            keyList.add(keyValueMap.getCode0());
        }
        if (!StringUtils2.isEmpty(keyValueMap.getCode1())) {
            keyList.add(keyValueMap.getCode1());
        }
        if (!StringUtils2.isEmpty(keyValueMap.getCode2())) {
            keyList.add(keyValueMap.getCode2());
        }
        if (!StringUtils2.isEmpty(keyValueMap.getCode3())) {
            keyList.add(keyValueMap.getCode3());
        }
        if (!StringUtils2.isEmpty(keyValueMap.getCode4())) {
            keyList.add(keyValueMap.getCode4());
        }
        if (!StringUtils2.isEmpty(keyValueMap.getCode5())) {
            keyList.add(keyValueMap.getCode5());
        }
        if (!StringUtils2.isEmpty(keyValueMap.getCode6())) {
            keyList.add(keyValueMap.getCode6());
        }
        if (!StringUtils2.isEmpty(keyValueMap.getCode7())) {
            keyList.add(keyValueMap.getCode7());
        }
        if (!StringUtils2.isEmpty(keyValueMap.getCode8())) {
            keyList.add(keyValueMap.getCode8());
        }
        if (!StringUtils2.isEmpty(keyValueMap.getCode9())) {
            keyList.add(keyValueMap.getCode9());
        }
        if (!StringUtils2.isEmpty(keyValueMap.getCode10())) {
            keyList.add(keyValueMap.getCode10());
        }
        return keyList;
    }

    /**
     * Returns the keys in the map's own iteration order; for a HashMap that order is not tied to
     * insertion.
     */
    private List<String> getMapKeys(Map<String, String> map) {

        List<String> listDatas = new ArrayList<>();

        for (Map.Entry<String, String> entry : map.entrySet()) {
            listDatas.add(entry.getKey());
        }
        return listDatas;
    }

    /**
     * Each entry is split around "," by the AppUtils helpers and both halves are trimmed, so
     * "SaleQty, 销售量" becomes key "SaleQty" with value "销售量"; a repeated key keeps the last value.
     */
    private Map<String, String> convertToMap(List<String> keyDatas) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyDatas.size(); i++) {
            String key = AppUtils.substringBeforeDelimiter(keyDatas.get(i), ",").trim();
            String value = AppUtils.substringAfterDelimiter(keyDatas.get(i), ",").trim();
            map.put(key, value);
        }
        return map;
    }

    /**
     * Each of the seven passes appends the first still-present entry, in the order SaleQty,
     * SaleValue, GrowthRate, CostValue, StockValue, StockQty, StockDay, whose value equals its
     * expected label, then removes it from the map; with only StockQty and SaleQty present, pass
     * one adds the SaleQty label, pass two the StockQty label, and the rest add nothing. The
     * passed map is changed.
     */
    private List<String> sortKeyList(Map<String, String> map) {
        List<String> sortList = new ArrayList<>();

        for (int i = 0; i < 7; i++) {


            if ("销售量".equals(map.get("SaleQty"))) {
                sortList.add(map.get("SaleQty"));
                map.remove("SaleQty");
            } else if ("销售额".equals(map.get("SaleValue"))) {
                sortList.add(map.get("SaleValue"));
                map.remove("SaleValue");
            } else if ("增降幅".equals(map.get("GrowthRate"))) {
                sortList.add(map.get("GrowthRate"));
                map.remove("GrowthRate");
            } else if ("成本价".equals(map.get("CostValue"))) {
                sortList.add(map.get("CostValue"));
                map.remove("CostValue");
            } else if ("库存金额".equals(map.get("StockValue"))) {
                sortList.add(map.get("StockValue"));
                map.remove("StockValue");
            } else if ("库存量".equals(map.get("StockQty"))) {
                sortList.add(map.get("StockQty"));
                map.remove("StockQty");
            } else if ("周转天数".equals(map.get("StockDay"))) {
                sortList.add(map.get("StockDay"));
                map.remove("StockDay");
            }

        }

        return sortList;
    }

    private void setupRecyclerViews() {

        // Header cells run horizontally in rvTabRight while rows stack vertically in
        // recyclerContent.
        final LinearLayoutManager topLayoutManager = new LinearLayoutManager(this);
        topLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rvTabRight.setLayoutManager(topLayoutManager);

        topTabAdapter = new TopTabAdpater(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header adapter stores the column index in each cell's tag; the order flips
                // before sorting, so clicking again reverses the previous direction.
                int position = (int) v.getTag();
                sortOrder = sortOrder.equals("dsc") ? "asc" : "dsc";
                sortByColumn(position);

            }
        });
        rvTabRight.setAdapter(topTabAdapter);

        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerContent.setHasFixedSize(true);
        contentAdapter = new ContentAdapter(this);
        recyclerContent.setAdapter(contentAdapter);
        contentAdapter.setScrollListener(this);
        contentAdapter.setClickListener(this::onItemClicked);

        // On vertical scrolling, newly bound rows may sit at a stale offset, so every held row is
        // moved to the adapter's current horizontal scroll position.
        recyclerContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                List<ContentAdapter.ItemViewHolder> holders = contentAdapter.getHolders();
                if (holders != null) {
                    int size = holders.size();
                    for (int i = 0; i < size; i++) {
                        ContentAdapter.ItemViewHolder holder = holders.get(i);
                        holder.horItemScrollview.scrollTo(contentAdapter.getScrollX(), 0);
                    }
                }
            }
        });


        // When the header scroll view moves, all held row scroll views are moved to the same left
        // offset so columns stay under their titles.
        horScrollview.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged2(CustomHorizontalScrollView view, int left, int t, int oldl, int oldt) {

                List<ContentAdapter.ItemViewHolder> holders = contentAdapter.getHolders();
                if (holders != null) {
                    int size = holders.size();
                    for (int i = 0; i < size; i++) {
                        ContentAdapter.ItemViewHolder holder = holders.get(i);
                        holder.horItemScrollview.scrollTo(left, 0);
                    }
                }
            }

            @Override
            public void onTouch(MotionEvent ev) {

            }
        });

    }


    /**
     * 排序方法
     */
    private void sortByColumn(int columnIndex) {
        // 按指定列值排序
        Collections.sort(rowList, (left, right) -> {
            // Values such as "12.34%" lose the percent sign, and commas become dots because
            // String.format in showSummary uses the default locale, which may write a comma
            // decimal; empty or unparsable values compare as equal, and the numeric result is
            // negated for "dsc".
            String valueA = left.getNames().get(columnIndex).replace("%", "");  // 移除百分号 %
            String valueB = right.getNames().get(columnIndex).replace("%", "");  // 移除百分号 %

            if (TextUtils.isEmpty(valueA) || TextUtils.isEmpty(valueB)) {
                return 0;
            }
            try {
                double numA = Double.parseDouble(valueA.replace(",", "."));
                double numB = Double.parseDouble(valueB.replace(",", "."));
                int result = Double.compare(numA, numB);
                return sortOrder.equals("asc") ? result : -result;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return 0;
        });

        // 更新排序标志并通知适配器
        topTabAdapter.setSort(sortOrder, columnIndex);
        contentAdapter.setData(rowList, keyNames, headerTitles, type);
        topTabAdapter.notifyDataSetChanged();
        contentAdapter.notifyDataSetChanged();
    }

    /**
     * Touch events reported by ContentAdapter are not used here.
     */
    @Override
    public void onTouch(MotionEvent ev) {

    }

    /**
     * A row scrolled by the user reports its total offset here, and the header follows it; the
     * header's own listener then moves the other rows.
     */
    @Override
    public void onScrolled2(final int totalScrollX) {

        if (horScrollview != null) {
            horScrollview.scrollTo(totalScrollX, 0);
        }

    }

    /**
     * Binds all annotated views first, since every line after this uses them, and creates the
     * presenter that onRefresh and loadData call.
     */
    private void initRefreshLayout() {
        ButterKnife.bind(this);
        presenter = new ComfixRemindPresenter(this);
        /**
         * 返回按钮
         * */
        land_close_img.setOnClickListener(view -> {
            // Closing only finishes the activity, so no result is set and the caller sees no
            // result data.
            onCloseClick(view);
        });
        // The pull header is 40dp tall and may be dragged to twice that height.
        smrfCommondity.setOnRefreshListener(this::onRefresh);
        smrfCommondity.setEnableRefresh(true);
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        smrfCommondity.setRefreshHeader(classicsHeader);
        smrfCommondity.setHeaderHeight(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(40f));
        smrfCommondity.setHeaderMaxDragRate(2f);
    }

    /**
     * 关闭按钮点击方法
     */
    private void onCloseClick(View view) {
        if (!isFinishing()) finish();
    }

    /**
     * Ends the refresh animation after a 500 ms delay.
     */
    @Override
    public void showLoading() {
        smrfCommondity.finishRefresh(500);
    }

    @Override
    public void showErrorMessage(String error) {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void onSummaryFailed(CommonditySummaryResponeBean response) {

        // Reads the failure text from the response body, so the response and its body are expected
        // to be non-null here.
        AppUtils.showToast(ComfixContentLandActivity.this, "failed:" + response.getBody().getInfo());
    }

    /**
     * Stops the refresh, then returns early without changing the table when the response has no
     * key map. Otherwise it rebuilds commodityList, headerTitles, keyNames and rowList from
     * scratch and hands them to ContentAdapter.
     */
    public void showSummary(com.telnobex.sq.bean.respone.commonditysummary.Data data) {

        smrfCommondity.finishRefresh();

        summaryData = data;
        KeyValueMap keyValueMap = summaryData.getKeyValueMap();
        if (keyValueMap == null) return;
        commodityList.clear();

        // This summary row takes its rate, stock and sale texts from Code1, Code2 and Code3 of the
        // key map and is kept in the summaryBase field; it is not added to rowList.
        FoucsCruIndexListBase summaryBase = new FoucsCruIndexListBase();
        summaryBase.setName("商品名");
        summaryBase.setIncdecRate(keyValueMap.getCode1());
        summaryBase.setStockCount(keyValueMap.getCode2());
        summaryBase.setSaleCount(keyValueMap.getCode3());
        this.summaryBase = summaryBase;
        for (int i = 0; i < summaryData.getFoucsCruIndexList().size(); i++) {
            FoucsCruIndexList foucsCruIndexList = summaryData.getFoucsCruIndexList().get(i);
            commodityList.add(foucsCruIndexList);
        }

        // Header titles come out in the fixed sortKeyList order, and each row's values below are
        // appended in that same order, which keeps row cells aligned with the header.
        Map<String, String> keyValueMap1 = convertToMap(getKeyDatas(keyValueMap));
        headerTitles = sortKeyList(keyValueMap1);

        // Removes the two identifier labels if present, so neither becomes a sortable header
        // column.
        for (Iterator<String> iterator = headerTitles.iterator(); iterator.hasNext(); ) {
            String s = iterator.next();
            if ("条码".equals(s)) {
                iterator.remove();
            } else if ("编码".equals(s)) {
                iterator.remove();
            }
        }


        // A second map is built here because sortKeyList removed entries from the first.
        keyNames = getMapKeys(convertToMap(getKeyDatas(keyValueMap)));

        // Header items are only replaced when there is at least one commodity, so an empty result
        // leaves the previous header in place.
        if (commodityList.size() > 0) {
            topTabAdapter.setItems(headerTitles);
        }

        // A new list replaces rowList, so a sort already applied is lost on refresh while
        // sortOrder keeps its last value.
        rowList = new ArrayList<>();
        for (int i = 0; i < commodityList.size(); i++) {
            FoucsCruIndexList list = (FoucsCruIndexList) commodityList.get(i);
            FocusIndexHolder row = new FocusIndexHolder();
            row.setFocusIndexList(list);
            valueList = new ArrayList<>();

            // Growth rate is scaled to a percentage with two decimals, so 0.1234 becomes "12.34";
            // the other numbers keep two decimals and StockDay is written as is.
            String zf = String.format("%.2f", list.getGrowthRate() * 100.0);
            String kcje = String.format("%.2f", list.getStockValue());   //StockValue
            String cbj = String.format("%.2f", list.getCostValue());   //CostValue
            String xsl = String.format("%.2f", list.getSaleQty());  //销售量 SaleQty
            String kcl = String.format("%.2f", list.getStockQty());   // 库存量  StockQty
            String zzts = list.getStockDay() + ""; //周转天数  StockDay
            String xse = String.format("%.2f", list.getSaleValue());   //销售额  SaleValue

            // Each value is added only when its label is among headerTitles, so a column missing
            // from the key map is skipped both in the header and in every row.
            if (StringUtils2.isBlank(xsl)) {

            } else {
                if (headerTitles.contains("销售量")) {
                    valueList.add(xsl);
                }

            }

            if (StringUtils2.isBlank(xse)) {

            } else {
                if (headerTitles.contains("销售额")) {
                    valueList.add(xse);
                }

            }


            if (StringUtils2.isBlank(zf)) {

            } else {
                if (headerTitles.contains("增降幅")) {
                    valueList.add(zf);
                }
            }


            if (StringUtils2.isBlank(cbj)) {

            } else {
                if (headerTitles.contains("成本价")) {
                    valueList.add(cbj);
                }
            }


            if (StringUtils2.isBlank(kcje)) {

            } else {
                if (headerTitles.contains("库存金额")) {
                    valueList.add(kcje);
                }
            }


            if (StringUtils2.isBlank(kcl)) {

            } else {
                if (headerTitles.contains("库存量")) {
                    valueList.add(kcl);
                }

            }


            if (StringUtils2.isBlank(zzts)) {

            } else {

                if (headerTitles.contains("周转天数")) {
                    valueList.add(zzts);
                }
            }


            // The names list becomes this row's cells, read by index in sortByColumn.
            row.setNames(valueList);

            rowList.add(row);


        }


        // Rebinds the whole table in one step rather than per item.
        contentAdapter.setData(rowList, keyNames, headerTitles, type);
        contentAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSummaryItem(com.telnobex.sq.bean.respone.commonditysummary.Data data) {

        showSummary(data);
    }

    /**
     * Also reached through autoRefresh from loadData; the presenter reports back through
     * showLoading, showSummaryItem, onSummaryFailed or onSummaryError.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadGoodsSummary(groupInfo.getGroupId(), AppConfig.loginUserId, startDate, endDate);
    }

    /**
     * After binding the refresh layout exists, so this normally triggers autoRefresh, which leads
     * to onRefresh; the waiting-dialog branch requests directly when the layout is null.
     * autoRefresh is skipped while a refresh is running, avoiding a second request.
     */
    public void loadData() {
        if (smrfCommondity == null) {
            DialogHelper.getInstance().showWaitingDialogWithText(this, "", this::onBackPressRequested);
            presenter.loadGoodsSummary(groupInfo.getGroupId(), AppConfig.loginUserId, startDate, endDate);
        } else {
            if (!smrfCommondity.isRefreshing()) {
                smrfCommondity.autoRefresh();
            }
        }
        tv_query_date.setText(startDate + " ~ " + endDate);
    }

    /**
     * Detaches the presenter before the activity goes away so its results are not delivered to
     * this destroyed screen.
     */
    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }

        super.onDestroy();
    }

    /**
     * Writes the same three keys that onCreate reads back; the group id is skipped when groupInfo
     * is null.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != groupInfo)
            outState.putString("GroupId", groupInfo.getGroupId());
        outState.putString("date", date);
        outState.putInt("type", type);
    }

    @Override
    public void showComfixNotice(String s) {

    }


    /**
     * Only real commodity rows react; null or other FoucsCruIndexListBase items are ignored.
     */
    @Override
    public void onItemClicked(FoucsCruIndexListBase foucsCruIndexListBase) {


        if (foucsCruIndexListBase == null) {
            return;
        }

        if(!(foucsCruIndexListBase instanceof FoucsCruIndexList)){
            return;
        }

        FoucsCruIndexList foucsCruIndexList = (FoucsCruIndexList) foucsCruIndexListBase;

        // When GOODS_REDIRECT is 1 and GOODS_URL is non-empty and contains "AskApp", the goods
        // report opens in ReportActivity and this screen stays open; otherwise the selection is
        // handed back to the caller.
        SharedPreferences prefs = getSharedPreferences("SQ_ASK", MODE_PRIVATE);
        String goodsUrl = prefs.getString("GOODS_URL", "");
        int goodRedirect = prefs.getInt("GOODS_REDIRECT", 0);
        if (goodRedirect == 1 && !goodsUrl.equals("") && goodsUrl.contains("AskApp")) {
            Intent intent = new Intent(this, ReportActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("RptName", "" + foucsCruIndexList.getGoodsName());
            bundle.putString("RptUrl", goodsUrl);
            bundle.putString("Goods", "" + foucsCruIndexList.getGoodsID());
            bundle.putString("GoodsImg", foucsCruIndexList.getGoodsImg());
            bundle.putString("showWin", "");
            // With a group id, the group id and status are also copied into the static AppConfig
            // fields; without one, the existing AppConfig.cityName is sent as the group id.
            if (null != groupInfo.getGroupId()) {
                bundle.putString("groupID", groupInfo.getGroupId());
                bundle.putString("groupState", "" + groupInfo.getStatus());
                AppConfig.cityName = groupInfo.getGroupId();
                AppConfig.provinceName = groupInfo.getStatus()+"";
            } else {
                bundle.putString("groupID", AppConfig.cityName);
            }
            intent.putExtra("data", bundle);
            startActivity(intent);
        } else {
            /**
             * 信息回传方法
             * */
            Intent intent = new Intent();
            // The caller receives goods and group details with result code 88 and this screen
            // closes.
            intent.putExtra("GoodsID", foucsCruIndexList.getGoodsID());
            intent.putExtra("GoodsName", foucsCruIndexList.getGoodsName());
            intent.putExtra("GoodsImg", foucsCruIndexList.getGoodsImg());
            intent.putExtra("GroupId", groupInfo.getGroupId());
            intent.putExtra("Status", groupInfo.getStatus() + "");
            setResult(88, intent);
            finish();
        }
    }

    /**
     * The callbacks from here through hideProgress have empty bodies, so those presenter results
     * leave this screen unchanged.
     */
    @Override
    public void showKeyIndicatorResult(KeyIndicatorResponeBean responeBean) {

    }

    @Override
    public void showComfixIndicators(List<com.telnobex.sq.bean.respone.keyindicator.Data> data) {

    }

    @Override
    public void showAllIndicators(AllIndicatorResponeBean bean) {

    }

    @Override
    public void showComfixData(com.telnobex.sq.bean.respone.comfixinfobyid.Data data) {

    }

    @Override
    public void showComfixInfo(ComfixInfoByIDResponeBean responeBean) {

    }

    @Override
    public void showDeleteComfixResult(DeleteComfixResponeBean bean) {

    }

    @Override
    public void showUpdateComfixResult(UpdateComfixResponeBean responeBean) {

    }

    @Override
    public void showIndicatorEmpty() {

    }


    @Override
    public void getAllComfixIndicatorCompleted() {

    }

    @Override
    public void onDeleteError(ErrorInfo error) {

    }

    @Override
    public void onUpdateError(ErrorInfo error) {

    }

    @Override
    public void onRefreshDone() {

    }

    @Override
    public void onIndicatorError(ErrorInfo error) {

    }

    @Override
    public void onIndicatorTimeout(ErrorInfo error) {

    }

    @Override
    public void onServerError(ErrorInfo error) {

    }

    @Override
    public void navigate(PageRequest request) {

    }

    @Override
    public void showUserInfo(UserInfoResponeBean bean) {

    }

    @Override
    public void onUserInfoError(ErrorInfo error) {

    }


    @Override
    public void showUserData(com.telnobex.sq.bean.respone.userinfo.Data data) {

    }

    @Override
    public void showKeyIndicators(List<com.telnobex.sq.bean.respone.keyindicator.Data> data) {

    }

    @Override
    public void getUserInfoCompleted() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Stops the refresh animation after 500 ms without telling the user about the error.
     */
    @Override
    public void onSummaryError(ErrorInfo error) {
        smrfCommondity.finishRefresh(500);
    }

    @Override
    public void onBackPressRequested() {

    }

    @Override
    public void onGlobalLayout() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onHandleMessage(Message message) {

    }

}
