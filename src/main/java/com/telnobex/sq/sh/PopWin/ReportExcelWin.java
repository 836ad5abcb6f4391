/*
 * Shows one report as a full-screen table popup and handles its paging, sorting and drill-down.
 * buildParamString turns the current BaseParam2 into a request string, and presenter.loadChart
 * sends it. The answer comes back through showChartItem into renderExcelData, which fills the
 * param's title, row and shop lists and gives them to the shared ScrollableTableAdapter.
 * reportStack is shared with the caller and the breadcrumb adapter: onShopClicked pushes a child
 * level, a breadcrumb tap pops back to a level, and dismiss trims the stack to its first entry.
 * Table views are cached per stack depth in panelViews, and renderExcelData reads and clears the
 * flags backNavigated, refreshing and pageLoading to decide whether to reuse, reset or replace the
 * visible panel.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telnobex.sq.bean.respone.AnalysisParam.SmartReportParamResponBean;
import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.cancelcommondityattention.CancelCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.CategoryList.CategoryListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.Chart.ChartListData;
import com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.IndicatorAnalysisResponBean;
import com.telnobex.sq.bean.respone.commonreport.Trend.TrendResponeBean;
import com.telnobex.sq.bean.respone.commonreport.excel.ExcelBody;
import com.telnobex.sq.bean.respone.excelform.Data;
import com.telnobex.sq.bean.respone.excelform.ExcelFormResposeBean;
import com.telnobex.sq.bean.respone.getGoodsFieldsBean.GoodsFieldsBean;
import com.telnobex.sq.bean.respone.getGoodsFieldsBean.GoodsFieldsData;
import com.telnobex.sq.bean.respone.reportcates.CatesBody;
import com.telnobex.sq.bean.respone.reportcates.CatesResponeBean;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.ExcelItemTreeAdapter;
import com.telnobex.sq.sh.adapter.common.ScrollableTableAdapter;
import com.telnobex.sq.shop.logic.AttributeItem;
import com.telnobex.sq.shop.logic.AttributeOption;
import com.telnobex.sq.shop.logic.BaseParam2;
import com.telnobex.sq.shop.logic.CategoryDayQuery;
import com.telnobex.sq.shop.logic.CategoryRangeQuery;
import com.telnobex.sq.shop.logic.CatesCompParam;
import com.telnobex.sq.shop.logic.CatesDateParam;
import com.telnobex.sq.shop.logic.CatesDayParam;
import com.telnobex.sq.shop.logic.ColumnAttribute;
import com.telnobex.sq.shop.logic.DateRangeParam;
import com.telnobex.sq.shop.logic.GoodsDateQuery;
import com.telnobex.sq.shop.logic.NameValue;
import com.telnobex.sq.shop.logic.PagedParam;
import com.telnobex.sq.shop.logic.PartParam;
import com.telnobex.sq.shop.logic.ShopOption;
import com.telnobex.sq.shop.logic.StatusConstants;
import com.telnobex.sq.shop.logic.TopCountParam;
import com.telnobex.sq.sh.presenter.ReportPresenter;
import com.telnobex.sq.sh.presenter.ReportPresenter2;
import com.telnobex.sq.sh.view.ReportView;
import com.telnobex.sq.sh.view.ScorllablePanelView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import app.config2.AppConfig;
import callback.ErrorInfo;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Popup that shows one report as a scrollable table, with drill-down levels kept in reportStack
 * and shown as a horizontal breadcrumb in hrzDirRoots. It receives presenter results through
 * ReportView, but only showChartItem and onReportPartLoaded act on them; the other callbacks are left
 * empty.
 */
public class ReportExcelWin extends BasePopupWindow implements ScrollableTableAdapter.TableActionListener, WaitingDialog.BackPressCallback, ReportView, View.OnClickListener {

    /**
     * Header row of the part last rendered, which is the first row of the matching part; its z_
     * fields carry paging and sort state.
     */
    Data currentData;
    public String dataKey = "";
    /**
     * Handed to ExcelItemTreeAdapter when refreshRreeView first builds the breadcrumb adapter.
     */
    public String rootName = "";
    /**
     * Created in initViews as a ReportPresenter2 bound to this view, so every result arrives
     * through the ReportView callbacks below.
     */
    ReportPresenter presenter;
    /**
     * The level now on screen. onShopClicked, the breadcrumb click and dismiss replace it, and
     * renderExcelData and onSortRequested cast it to PagedParam.
     */
    BaseParam2 currentReport;
    /**
     * Shared with the caller and the breadcrumb adapter, and changed in place: one entry per drill
     * level. Its size at render time is the key into panelViews.
     */
    public List<BaseParam2> reportStack;
    /**
     * Built lazily by refreshTreeView on its first call, then only told which item is selected.
     */
    ExcelItemTreeAdapter treeAdapter;

    /**
     * Horizontal breadcrumb of reportStack; it stays hidden while the stack is empty.
     */
    @BindView(R.id.hrzDirRoots)
    RecyclerView hrzDirRoots;

    /**
     * One adapter serves every level and page. It is created on the first successful render and
     * refilled on each later one.
     */
    ScrollableTableAdapter panelAdapter;

    private Context context;

    /**
     * The table view currently in rltReportRoot. renderExcelData may swap this reference for a new
     * or cached instance, so don't hold on to an old one.
     */
    @BindView(R.id.scrpExcel)
    ScorllablePanelView scrpExcel;
    @BindView(R.id.rltReportRoot)
    FrameLayout rltReportRoot;

    /**
     * Moves forward one page (PageNum + 1) when PageNum + 1 does not exceed totalPages.
     */
    @BindView(R.id.rltNextPage)
    RelativeLayout rltNextPage;
    /**
     * Moves back one page (PageNum - 1), provided the result is at least 1.
     */
    @BindView(R.id.rltLastPage)
    RelativeLayout rltLastPage;
    /**
     * In cut-page mode a tap jumps between the first and the last page; otherwise it asks for the
     * next page with EDS_Append status.
     */
    @BindView(R.id.rltPageCountInfoRoot)
    RelativeLayout rltPageCountInfoRoot;

    @BindView(R.id.txtvNextPage)
    TextView txtvNextPage;
    @BindView(R.id.txtvLastPage)
    TextView txtvLastPage;
    @BindView(R.id.txtvPageInfo)
    TextView txtvPageInfo;
    /**
     * Made visible whenever a matching part arrives. In append mode it is hidden once the last
     * page is requested.
     */
    @BindView(R.id.rltExcelPagesRoot)
    RelativeLayout rltExcelPagesRoot;

    /**
     * This close area and close_v both call dismiss, which also resets reportStack to its root.
     */
    @BindView(R.id.excel_closerl)
    RelativeLayout excel_closerl;
    @BindView(R.id.close_v)
    View close_v;

    /**
     * When true, buildParamString copies AppConfig.fenceShopId into the parameter's ShopID. For
     * PartParam and PagedParam it then clears AppConfig.fenceShopId, so the override applies to
     * one request only.
     */
    boolean useShopFilter = true;

    /**
     * Set by a breadcrumb tap that pops at least one level. renderExcelData then tries to show the
     * cached panel for the new depth, and it clears the flag on either path.
     */
    boolean backNavigated = false;
    /**
     * When true at render time, the existing panel is reused: it gets the adapter if it has none,
     * otherwise it is reset. It is cleared once read.
     */
    boolean refreshing = false;
    /**
     * Set by the paging clicks just before loadChart. The next render then resets the existing
     * panel and scrolls it to the top instead of creating a new one.
     */
    boolean pageLoading = false;
    /**
     * When true, a newly created panel scrolls to the sort column. When false, onShopClicked gives
     * the child level lastOdby as its sort column.
     */
    public boolean hasScrollPos = false;
    /**
     * Sort column copied into a child level on drill-down, but only when hasScrollPos is false;
     * the child's OdbyType is then "0".
     */
    public String lastOdby = "";

    /**
     * Table views keyed by reportStack size at render time, so each drill depth keeps its own
     * panel for back navigation.
     */
    Map<Integer, ScorllablePanelView> panelViews = new HashMap<>();

    /**
     * Construction starts a network load at once, because initViews ends with loadReport.
     * initViews uses the bound views, so they must already be bound when super(context) returns.
     */
    public ReportExcelWin(Context context, BaseParam2 currentReport, List<BaseParam2> reportStack, String dataKey, String rootName) {
        super(context);
        this.context = context;
        this.currentReport = currentReport;
        this.reportStack = reportStack;
        this.dataKey = dataKey;
        this.rootName = rootName;
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the popup fills its parent in both
        // directions.
        setWidth(-1);
        setHeight(-1);
        initViews();
    }

    private void initViews() {
        hrzDirRoots.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        hrzDirRoots.setLayoutManager(layoutManager);
        presenter = new ReportPresenter2(this);
        rltLastPage.setOnClickListener(this);
        rltNextPage.setOnClickListener(this);
        rltPageCountInfoRoot.setOnClickListener(this);
        // Both close controls route to dismiss, so closing always collapses the drill stack as
        // well.
        excel_closerl.setOnClickListener(this::onCloseRl);
        close_v.setOnClickListener(this::onCloseView);
        // This call must stay last: it needs the presenter created above.
        loadReport();
    }

    /**
     * Requests the current level with an empty part id. The result arrives later in showChartItem.
     */
    public void loadReport() {
        String asketlst = buildParamString(currentReport, "");
        // A null result (an unsupported param type) or an empty one (a DateRangeParam that no
        // earlier branch formats) means no request is sent.
        if (asketlst == null || "".equals(asketlst)) return;
        presenter.loadChart(currentReport.askKey, asketlst);
    }

    /**
     * r3 holds parts, and each part is a list of rows. Row 0 of a part carries metadata: z_0 is
     * the part id, z_1 the total pages, z_2 the page number, z_3 the column count, z_4 the sort
     * column and z_5 the sort type. The rows after it are data rows.
     */
    public void renderExcelData(List<List<Data>> r3, String seartPartId) {
        // With no parts at all it shows toast 0011, still refreshes the breadcrumb and closes the
        // waiting dialogs, but leaves the table untouched.
        if (r3 == null || r3.size() < 1) {
            AppUtils.showToast(context ,"Failed 0011:未获取到数据！");
            refreshTreeView();
            DialogHelper.getInstance().dismissAll();
            return;
        }

        // Picks the part whose first row's z_0 ends with seartPartId. Every part is checked, so
        // when several match, the last one wins.
        List<Data> partRows = null;
        for (List<Data> t : r3) {
            if (t.get(0).getZ_0().endsWith(seartPartId))
                partRows = t;
        }

        // From here on, currentReport must be a PagedParam; paging, sorting and the list fields
        // below come from that type.
        PagedParam param = (PagedParam) currentReport;
        rltPageCountInfoRoot.setEnabled(true);
        // This sets the default button state for cut-page mode. Once the page numbers are known,
        // the position checks further down can narrow it.
        if (param.isCutPage()) {
            rltNextPage.setVisibility(View.VISIBLE);
            rltLastPage.setVisibility(View.VISIBLE);
            rltNextPage.setEnabled(true);
            rltLastPage.setEnabled(true);
        } else {
            rltNextPage.setVisibility(View.GONE);
            rltLastPage.setVisibility(View.GONE);
            rltNextPage.setEnabled(false);
            rltLastPage.setEnabled(false);
        }

        // Created only once, so the same adapter and listener persist across levels, pages and
        // sort changes.
        if (panelAdapter == null) {
            panelAdapter = new ScrollableTableAdapter();
            panelAdapter.setListener(this);
        }

        // 是否锁定列头
        if (param.isLockColumn()) {
            panelAdapter.hasTopHeader = false;
            panelAdapter.headerColumnCount = 1;
        } else {
            panelAdapter.hasTopHeader = true;
            panelAdapter.headerColumnCount = 2;
        }

        // 是否锁定行头
        if (param.isLockHead()) {
            panelAdapter.hasLeftHeader = false;
            panelAdapter.headerRowCount = 1;
        } else {
            panelAdapter.hasLeftHeader = true;
            panelAdapter.headerRowCount = 2;
        }

        // Titles are kept between renders, so column headers are built only when itemTitleList is
        // empty. Data and shop rows are cleared so that each render shows only this response.
        if (param.itemTitles != null) {
            param.itemTitles = param.itemTitles;
        } else {
            param.itemTitles = new ColumnAttribute();
        }

        if (param.itemDataList != null) {
            param.itemDataList.clear();
            param.itemDataList = param.itemDataList;
        } else {
            param.itemDataList = new ArrayList<>();
        }

        if (param.itemTitleList != null) {
            param.itemTitleList = param.itemTitleList;
        } else {
            param.itemTitleList = new ArrayList<>();
        }

        if (param.shopInfoList != null) {
            param.shopInfoList.clear();
            param.shopInfoList = param.shopInfoList;
        } else {
            param.shopInfoList = new ArrayList<>();
        }

        // This part of the method runs only when a matching part with at least its header row
        // arrived. Otherwise the adapter below receives the emptied lists.
        if (partRows != null && partRows.size() > 0) {
            currentData = partRows.get(0);
            param.totalPages = currentData.getZ_1();
            param.PageNum = currentData.getZ_2();
            param.totalColumCount = currentData.getZ_3();
            param.special = currentData.getZ_5();
            rltExcelPagesRoot.setVisibility(View.VISIBLE);
            txtvPageInfo.setText(param.PageNum + "/" + param.totalPages);
            NameValue newNV = new NameValue();
            newNV.Value = param.PageNum + "";
            // Buttons follow the page position. For 1/1 both are hidden along with the page text.
            // For 3/3 only previous is shown, for 1/3 only next, and for 2/3 both. A 0/0 response
            // falls through to the last branch and shows both.
            if (param.PageNum == param.totalPages && param.PageNum == 1) {
                rltNextPage.setVisibility(View.GONE);
                rltLastPage.setVisibility(View.GONE);
                rltNextPage.setEnabled(false);
                rltLastPage.setEnabled(false);
                txtvPageInfo.setVisibility(View.GONE);
            } else if (param.PageNum == param.totalPages && param.PageNum != 1 && param.PageNum != 0) {
                rltLastPage.setVisibility(View.VISIBLE);
                rltNextPage.setVisibility(View.GONE);
                rltLastPage.setEnabled(true);
                txtvPageInfo.setVisibility(View.VISIBLE);
            } else if (param.PageNum != param.totalPages && param.PageNum == 1) {
                rltNextPage.setVisibility(View.VISIBLE);
                rltLastPage.setVisibility(View.GONE);
                rltNextPage.setEnabled(true);
                txtvPageInfo.setVisibility(View.VISIBLE);
            } else {
                rltNextPage.setVisibility(View.VISIBLE);
                rltLastPage.setVisibility(View.VISIBLE);
                rltNextPage.setEnabled(true);
                rltLastPage.setEnabled(true);
                txtvPageInfo.setVisibility(View.VISIBLE);
            }

            // paramMaps entries are replaced, not edited: the new NameValue takes the old entry's
            // Name and the fresh Value. The same pattern recurs for each key below, so paramMaps
            // must be non-null here.
            if (param.paramMaps.containsKey("PageNum")) {
                newNV.Name = param.paramMaps.get("PageNum").Name;
                param.paramMaps.remove("PageNum");
            }
            param.paramMaps.put("PageNum", newNV);

            // The sort type from the response is written back both to the field and to paramMaps,
            // so the next request repeats the server's current ordering.
            param.OdbyType = currentData.getZ_5() + "";
            newNV = new NameValue();
            newNV.Value = param.OdbyType;
            if (param.paramMaps.containsKey("OdbyType")) {
                newNV.Name = param.paramMaps.get("OdbyType").Name;
                param.paramMaps.remove("OdbyType");
            }
            param.paramMaps.put("OdbyType", newNV);

            param.OdbyChr = currentData.getZ_4();
            newNV = new NameValue();
            newNV.Value = param.OdbyChr;
            if (param.paramMaps.containsKey("OdbyChr")) {
                newNV.Name = param.paramMaps.get("OdbyChr").Name;
                param.paramMaps.remove("OdbyChr");
            }
            param.paramMaps.put("OdbyChr", newNV);

            // A null A_2 becomes an empty title, so later code can use titleName without a null
            // check.
            if (currentData.getA_2() != null)
                param.titleName = currentData.getA_2();
            else param.titleName = "";

            // Headers are read by reflection from getD_1 to getD_n on the header row. For example,
            // totalColumCount 3 calls getD_1, getD_2 and getD_3, giving ids d_1 to d_3, while d_0
            // is the name column kept in itemTitles.
            if (param.itemTitleList.size() < 1) {
                param.itemTitles.Name = param.titleName;
                param.itemTitles.columID = "d_0";
                for (int i = 1; i <= param.totalColumCount; i++) {
                    String m = "get" + "D" + "_" + i;
                    ColumnAttribute rdHead = new ColumnAttribute();
                    rdHead.LatitudeAttr = currentData.getA_0();
                    // If a reflective call fails, the trace is printed and the column is still
                    // added with a null Name, so the column count stays equal to totalColumCount.
                    try {
                        rdHead.Name = (String) currentData.getClass().getMethod(m).invoke(currentData);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }
                    rdHead.columID = "d" + "_" + i;
                    param.itemTitleList.add(rdHead);
                }
            }
            // The name column (d_0) is passed separately from the data columns in itemTitleList.
            panelAdapter.setSelectedColumn(param.itemTitles);

            if (partRows.size() > 1) {
                param.itemDataList.clear();
            }

            // Each row after the header becomes one ShopOption for the left column (A_1 id, A_2
            // name) and one list of totalColumCount cells, read with the same getD_i reflection as
            // the headers. A part of 11 rows thus yields 10 table rows.
            for (int j = 1; j < partRows.size(); j++) {
                Data rowData = partRows.get(j);
                ShopOption shop = new ShopOption();
                shop.LatitudeAttr = rowData.getA_0();
                shop.Name = rowData.getA_2();
                shop.ShopID = rowData.getA_1();
                shop.Special = rowData.getZ_5();
                // clickAble takes the same A_0 value as LatitudeAttr.
                shop.clickAble = rowData.getA_0();
                param.shopInfoList.add(shop);

                // Cells are added in column order, so index i-1 in rowList lines up with
                // itemTitleList entry i-1.
                List<AttributeOption> rowList = new LinkedList<>();
                for (int i = 1; i <= param.totalColumCount; i++) {
                    AttributeOption rrCate = new AttributeOption();
                    rrCate.LatitudeAttr = rowData.getA_0();
                    rrCate.Special = rowData.getZ_5();
                    String m = "get" + "D" + "_" + i;
                    try {
                        rrCate.sValue = (String) rowData.getClass().getMethod(m).invoke(rowData);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }
                    rowList.add(rrCate);
                }
                param.itemDataList.add(rowList);
            }
        } else {
            // Toast 010 means parts arrived but none matched the part id. The table is then shown
            // with cleared rows.
            AppUtils.showToast(context ,"Failed 010:未获取到数据！");
        }
        // The adapter receives the param's own lists, so later clears on those lists, for paging
        // or sorting, also empty what the adapter holds.
        panelAdapter.setItemGrid(param.itemDataList);

        panelAdapter.setColumnList(param.itemTitleList);
        panelAdapter.setShopList(param.shopInfoList);
        panelAdapter.setSortOrder(param.OdbyType);
        panelAdapter.setSortColumnId(param.OdbyChr);
        // SelColName follows the sort column. For d_0 or a_2 it is the name column's title;
        // otherwise it is the title whose columID matches. With no match, or with no titles, it
        // keeps its old value.
        for (ColumnAttribute c : param.itemTitleList) {
            if (param.OdbyChr.equals("d_0") || param.OdbyChr.equals("a_2")) {
                currentReport.SelColName = param.itemTitles.Name;
                break;
            }
            if (c.columID.equals(param.OdbyChr)) {
                currentReport.SelColName = c.Name;
                break;
            }
        }

        // The first NegRedFlag entry with a non-null value sets how negative numbers are styled,
        // and any later entries are ignored. xAPPListTplctrList must be non-null.
        for (AttributeItem ai : param.xAPPListTplctrList) {
            if (!ai.attrName.equals("NegRedFlag")) continue;
            if (ai.attrValue != null) {
                panelAdapter.setNegativeStyle(ai.attrValue);
                break;
            }
        }

        // 0x00FFFFFF has alpha 0, so the panel background is fully transparent.
        scrpExcel.setVisibility(View.VISIBLE);
        scrpExcel.setBackgroundColor(0x00FFFFFF);

        // An exception anywhere in this panel swap is caught and dropped, and the breadcrumb
        // refresh below still runs.
        try {
            // Back navigation with a cached panel for this depth reuses that view. For example,
            // popping from stack size 3 to 2 shows panelViews.get(2) and drops the entry for 3.
            if (backNavigated && panelViews.keySet().contains(reportStack.size())) {
                rltReportRoot.removeView(scrpExcel);
                panelViews.remove(reportStack.size() + 1);
                scrpExcel = panelViews.get(reportStack.size());
                rltReportRoot.addView(scrpExcel);
                backNavigated = false;
            } else {
                // Without a cached panel, a back navigation is treated like a fresh load, and the
                // flag is cleared here.
                if (backNavigated) backNavigated = false;
                // The refresh path reuses the view on screen and only attaches or resets the
                // adapter.
                if (refreshing) {
                    refreshing = false;
                    if (scrpExcel.getAdapt() == null) scrpExcel.setPanelAdapter(panelAdapter);
                    else scrpExcel.resetPanel();
                } else if (pageLoading) {
                    // The paging path also reuses the view, but it scrolls back to the top because
                    // the rows are now a different page.
                    pageLoading = false;
                    if (scrpExcel.getAdapt() == null) scrpExcel.setPanelAdapter(panelAdapter);
                    else scrpExcel.resetPanel();
                    scrpExcel.scrollToTopDelayed();
                } else {
                    // A first load, drill-down or sort builds a brand new panel, so any earlier
                    // horizontal scroll position is lost unless hasScrollPos sets one.
                    rltReportRoot.removeView(scrpExcel);
                    scrpExcel = new ScorllablePanelView(getActivity(), panelAdapter);
                    if(hasScrollPos) {
                        // The column index comes from the sort id by stripping the prefix and
                        // subtracting one. For example, "d_5" scrolls to index 4 and "a_2" to
                        // index 1. An id that is not numeric leaves the scroll position unset.
                        try {
                            int position = Integer.parseInt(param.OdbyChr.replace("d_", "").replace("a_", ""));
                            position -= 1;
                            scrpExcel.setScrollPos(position);
                        } catch (NumberFormatException e) {
                        }
                    }
                    rltReportRoot.addView(scrpExcel);
                }
                // Caches whatever panel is now current under this depth, replacing any older
                // entry.
                panelViews.put(reportStack.size(), scrpExcel);
            }
        } catch (Exception e) {
        }

        refreshTreeView();
        // Adding the new panel can leave the old one in the container. With two children, index 0
        // is the older one and is removed, so one panel remains.
        if (rltReportRoot.getChildCount() == 2) {
            rltReportRoot.removeViewAt(0);
        }
        return;
    }

    /**
     * Syncs the breadcrumb with reportStack and currentReport; it is called after each render,
     * successful or not.
     */
    public void refreshTreeView() {
        // The adapter holds the shared stack, so later pushes and pops show up after
        // notifyDataSetChanged without a new adapter.
        if (treeAdapter == null) {
            treeAdapter = new ExcelItemTreeAdapter(context, rootName, reportStack, currentReport, this);
            hrzDirRoots.setAdapter(treeAdapter);
        } else {
            treeAdapter.selectedItem = currentReport;
        }
        if (reportStack.size() > 0) {
            hrzDirRoots.setVisibility(View.VISIBLE);
            treeAdapter.notifyDataSetChanged();
            // Posting lets the scroll run after the RecyclerView lays out the new item count, so
            // the deepest level ends up visible.
            hrzDirRoots.post(this::scrollToLast);
        } else hrzDirRoots.setVisibility(View.GONE);
    }

    /**
     * Drill-down from a table cell: shopID is the row id and colId the column id. It copies the
     * current PagedParam into a child that carries the row and column, pushes the child, makes it
     * current and loads it. A null colId or a non-PagedParam current level does nothing.
     */
    @Override
    public void onShopClicked(String shopID, String shopName, String colId) {
        if (!(currentReport instanceof PagedParam) || colId == null) return;
        PagedParam param = (PagedParam) currentReport;
        // The parent is reset to page 1 before the copy, so the child starts on page 1 and the
        // parent reopens at page 1 on back navigation.
        param.PageNum = 1;
        PagedParam childRegion = (PagedParam) param.copy();
        param.dataStatus = "EDS_None";
        childRegion.dataStatus = StatusConstants.EDS_Load;
        childRegion.module_Type = "EXM_Cates";
        childRegion.name = shopName;
        // With hasScrollPos false, the child sorts by lastOdby with OdbyType "0". Otherwise it
        // keeps the parent's sort fields from the copy.
        if(!hasScrollPos) {
            childRegion.OdbyChr = lastOdby;
            childRegion.OdbyType = "0";
        }
        childRegion.ColName = colId;
        NameValue sortParam = new NameValue();
        sortParam.Value = childRegion.ColName;
        // Only ColName and RowID are written into paramMaps here. PageNum and the sort keys are
        // synced from the fields when buildParamString runs its PagedParam branch.
        if (childRegion.paramMaps.containsKey("ColName")) {
            sortParam.Name = childRegion.paramMaps.get("ColName").Name;
            childRegion.paramMaps.remove("ColName");
        }
        childRegion.paramMaps.put("ColName", sortParam);
        childRegion.RowID = shopID;
        NameValue rowID = new NameValue();
        rowID.Value = childRegion.RowID;
        if (childRegion.paramMaps.containsKey("RowID")) {
            rowID.Name = childRegion.paramMaps.get("RowID").Name;
            childRegion.paramMaps.remove("RowID");
        }
        childRegion.paramMaps.put("RowID", rowID);

        // Shop columns replace the Shops filter with the clicked row id, and category columns
        // replace Cates. In both cases the key must already exist. For Shops the label comes from
        // currentReport.name, which at this point is still the parent level.
        if (colId.contains("SName") || colId.contains("Shops") || colId.contains(BaseParam2.Cates_Shops)) {
            if (childRegion.paramMaps != null) {
                NameValue shN = new NameValue();
                shN.Value = shopID;
                if (childRegion.paramMaps.containsKey("Shops")) {
                    shN.Name = currentReport.name;
                    childRegion.paramMaps.remove("Shops");
                    childRegion.paramMaps.put("Shops", shN);
                }
            }
        } else if (colId.contains("Cates") || colId.contains(BaseParam2.Cates_Categorys)) {
            if (childRegion.paramMaps != null) {
                NameValue categoryID = new NameValue();
                categoryID.Value = shopID;
                if (childRegion.paramMaps.containsKey("Cates")) {
                    categoryID.Name = childRegion.paramMaps.get("Cates").Name;
                    childRegion.paramMaps.remove("Cates");
                    childRegion.paramMaps.put("Cates", categoryID);
                }
            }
        }

        // The child is pushed before loading, so the render reads reportStack.size() as the new
        // depth and caches the new panel under it.
        reportStack.add(childRegion);
        currentReport = childRegion;
        DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "正在加载，请稍候...", this);
        String asketLst = buildParamString(childRegion, "");
        if (asketLst == null || "".equals(asketLst)) return;
        presenter.loadChart(childRegion.askKey, asketLst);
    }

    /**
     * Header tap on column key. Tapping a different column than the current one forces orderFlag
     * "1", which sends OdbyType "2". Tapping the same column sends "2" when orderFlag is "1" and
     * "1" otherwise. The page is reset to 1 and the titles, rows and shops are cleared so the
     * render rebuilds them.
     */
    @Override
    public void onSortRequested(String orderFlag, String key) {
        PagedParam selectedParam = (PagedParam) currentReport;
        if (!(currentReport instanceof PagedParam)) return;
        if (orderFlag == null) orderFlag = "";
        if (key == null) key = "";
        String origkey = panelAdapter.getSortColumnId();
        // The name column is tracked as a_2 on the server side but as d_0 in the adapter, so both
        // are compared as d_0.
        origkey = origkey.equals("a_2") ? "d_0" : origkey;
        if (!origkey.equals(key)) {
            orderFlag = "1";
        }
        selectedParam.OdbyChr = key;
        panelAdapter.setSortColumnId(key);

        for (ColumnAttribute c : selectedParam.itemTitleList) {
            if (selectedParam.OdbyChr.equals("d_0")) {
                currentReport.SelColName = selectedParam.itemTitles.Name;
                break;
            }
            if (c.columID.equals(selectedParam.OdbyChr)) {
                currentReport.SelColName = c.Name;
                break;
            }
        }
        if ("1".equals(orderFlag)) {
            selectedParam.OdbyType = "2"; // 排序方式
        } else {
            selectedParam.OdbyType = "1"; // 排序方式
        }
        selectedParam.PageNum = 1;

        NameValue newNV = new NameValue();
        newNV.Value = selectedParam.OdbyType;
        if (selectedParam.paramMaps.containsKey("OdbyType")) {
            newNV.Name = selectedParam.paramMaps.get("OdbyType").Name;
            selectedParam.paramMaps.remove("OdbyType");
        }
        selectedParam.paramMaps.put("OdbyType", newNV);

        // The name column is sent as a_2, while the adapter keeps d_0 as its sort id;
        // renderExcelData maps both back to the name column's title.
        if (key.equals("d_0")) {// 名称列
            NameValue newNV1 = new NameValue();
            selectedParam.OdbyChr = "a_2";
            newNV1.Value = "a_2";
            if (selectedParam.paramMaps.containsKey("OdbyChr")) {
                newNV1.Name = selectedParam.paramMaps.get("OdbyChr").Name;
                selectedParam.paramMaps.remove("OdbyChr");
            }
            selectedParam.paramMaps.put("OdbyChr", newNV1);
        } else {
            NameValue newNV1 = new NameValue();
            newNV1.Value = selectedParam.OdbyChr;
            if (selectedParam.paramMaps.containsKey("OdbyChr")) {
                newNV1.Name = selectedParam.paramMaps.get("OdbyChr").Name;
                selectedParam.paramMaps.remove("OdbyChr");
            }
            selectedParam.paramMaps.put("OdbyChr", newNV1);
        }

        NameValue nv1 = new NameValue();
        nv1.Value = selectedParam.PageNum + "";
        if (selectedParam.paramMaps.containsKey("PageNum")) {
            nv1.Name = selectedParam.paramMaps.get("PageNum").Name;
            selectedParam.paramMaps.remove("PageNum");
        }
        selectedParam.paramMaps.put("PageNum", nv1);

        // Clearing itemTitleList makes renderExcelData rebuild the headers from the new response.
        selectedParam.itemTitleList.clear();
        selectedParam.itemDataList.clear();
        selectedParam.shopInfoList.clear();
        DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "正在加载，请稍候...", this);
        loadReport();
    }

    /**
     * Before closing, this returns to the root level and trims the shared reportStack to its first
     * entry, so the caller sees the collapsed stack. With an empty stack, currentReport is left
     * unchanged.
     */
    @Override
    public void dismiss() {
        if (reportStack.size() > 0) currentReport = reportStack.get(0);
        while (reportStack.size() > 1) reportStack.remove(reportStack.size() - 1);
        super.dismiss();
    }

    /**
     * Handles page info, next, previous and breadcrumb taps. Each paging tap disables its button
     * until renderExcelData enables the controls again, which blocks repeated requests while one
     * is loading.
     */
    @Override
    public void onClick(View view) {
        if (R.id.rltPageCountInfoRoot == view.getId()) {
            if (!(currentReport instanceof PagedParam)) return;
            PagedParam countPar = (PagedParam) currentReport;
            int nextPageNO = countPar.PageNum;
            String eds = "EDS_Append";
            // Cut-page mode toggles between the ends. For example, 2/5 jumps to 5 and 5/5 jumps to
            // 1, while fewer than two pages does nothing. In the other mode the next page is
            // requested with EDS_Append.
            if (countPar.isCutPage()) {
                if (countPar.totalPages < 2) return;
                nextPageNO = countPar.PageNum == countPar.totalPages ? 1 : countPar.totalPages;
                eds = StatusConstants.EDS_Load;
            } else nextPageNO += 1;
            // This check also stops append mode past the last page; for example, 4/4 would ask for
            // 5 and returns here.
            if (nextPageNO > countPar.totalPages) return;

            countPar.dataStatus = eds;
            view.setEnabled(false);
            // In append mode the lists are not cleared here. Requesting the final page hides the
            // paging bar, because there is nothing left to append.
            if (!countPar.isCutPage()) {
                if (nextPageNO == countPar.totalPages) {
                    rltExcelPagesRoot.setVisibility(View.GONE);
                }
            } else {
                countPar.itemTitleList.clear();
                countPar.itemDataList.clear();
                countPar.shopInfoList.clear();
            }
            // Only the field is set here. buildParamString's PagedParam branch copies it into
            // paramMaps under PageNum.
            countPar.PageNum = nextPageNO;

            String asketlst = buildParamString(currentReport, "");
            if (asketlst == null || "".equals(asketlst)) return;
            DialogHelper.getInstance().showWaitingDialogWithText(context, "正在加载，请稍候...", this);
            pageLoading = true;
            presenter.loadChart(countPar.askKey, asketlst);
        } else if (R.id.rltNextPage == view.getId()) {
            // Next page: it clears the lists for a full reload and sets PageNum both on the field
            // and in paramMaps before building the request.
            if (!(currentReport instanceof PagedParam)) return;
            PagedParam countPar = (PagedParam) currentReport;
            int nextPageNO = countPar.PageNum + 1;
            if (nextPageNO > countPar.totalPages) return;
            view.setEnabled(false);
            countPar.dataStatus = StatusConstants.EDS_Load;
            countPar.itemTitleList.clear();
            countPar.itemDataList.clear();
            countPar.shopInfoList.clear();
            countPar.PageNum = nextPageNO;

            NameValue nv = new NameValue();
            nv.Value = countPar.PageNum + "";
            if (countPar.paramMaps.containsKey("PageNum")) {
                nv.Name = countPar.paramMaps.get("PageNum").Name;
                countPar.paramMaps.remove("PageNum");
            }
            countPar.paramMaps.put("PageNum", nv);

            String asketlst = buildParamString(currentReport, "");
            if (asketlst == null || "".equals(asketlst)) return;
            DialogHelper.getInstance().showWaitingDialogWithText(context, "正在加载，请稍候...", this);
            pageLoading = true;
            presenter.loadChart(countPar.askKey, asketlst);
        } else if (R.id.rltLastPage == view.getId()) {
            // Previous page: this mirrors the next-page branch, with page 1 as the lower limit.
            if (!(currentReport instanceof PagedParam)) return;
            PagedParam countPar = (PagedParam) currentReport;
            int nextPageNO = countPar.PageNum - 1;
            if (nextPageNO < 1) return;
            view.setEnabled(false);
            countPar.dataStatus = StatusConstants.EDS_Load;
            countPar.itemTitleList.clear();
            countPar.itemDataList.clear();
            countPar.shopInfoList.clear();
            countPar.PageNum = nextPageNO;

            NameValue nv = new NameValue();
            nv.Value = countPar.PageNum + "";
            if (countPar.paramMaps.containsKey("PageNum")) {
                nv.Name = countPar.paramMaps.get("PageNum").Name;
                countPar.paramMaps.remove("PageNum");
            }
            countPar.paramMaps.put("PageNum", nv);

            String asketlst = buildParamString(currentReport, "");
            if (asketlst == null || "".equals(asketlst)) return;
            DialogHelper.getInstance().showWaitingDialogWithText(context, "正在加载，请稍候...", this);
            pageLoading = true;
            presenter.loadChart(countPar.askKey, asketlst);
        } else if (R.id.item_ll == view.getId()) {
            // A breadcrumb item carries its stack index as an Integer tag. Tapping the deepest
            // level does nothing. Tapping a shallower one makes it current and pops every deeper
            // entry; for example, with size 4 and tap 1, entries 3 and 2 are removed.
            int position = (int) view.getTag();
            if (reportStack != null && reportStack.size() - 1 != position) {
                currentReport = reportStack.get(position);
                while (reportStack.size() > position + 1) {
                    reportStack.remove(reportStack.size() - 1);
                    backNavigated = true;
                }
                DialogHelper.getInstance().showWaitingDialogWithText(context, "正在加载，请稍候...", this);
                loadReport();
            }
        }
    }

    /**
     * Brings the deepest breadcrumb item into view; it runs from a posted call so the item count
     * is current.
     */
    private void scrollToLast() {
        hrzDirRoots.scrollToPosition(treeAdapter.getItemCount() - 1);
    }

    /**
     * Builds the request argument and mutates its input on the way. It may overwrite ShopID, it
     * rewrites paramMaps for PartParam and PagedParam, and it can clear AppConfig.fenceShopId.
     * The first matching instanceof branch wins, so a type that matches several branches takes the
     * earliest. The positional formats emit bracketed values separated by commas, for example
     * "[u1],[s1],[c1],...".
     */
    public String buildParamString(BaseParam2 parameter, String partId) {
        // Stays empty for a DateRangeParam that no earlier branch matches, and becomes null for
        // any other unmatched type. Callers skip the request in both cases.
        String asketlst = "";
        if (useShopFilter && !TextUtils.isEmpty(AppConfig.fenceShopId)) {
            parameter.ShopID = AppConfig.fenceShopId;
        }
        // The positional branches read only fields, never paramMaps, so the argument order is the
        // whole contract. It runs user id, shop, branch-specific values, KPIID, partId, vtype,
        // ColName, RowID. A null field is printed as "null" by String.format.
        if (parameter instanceof CatesDateParam) {
            CatesDateParam catesDateParam = (CatesDateParam) parameter;
            String STime = catesDateParam.fromDate;
            String ETim = catesDateParam.toDate;
            String sTime_new = AppUtils.extractBetweenBrackets(STime);
            String eTime_new = AppUtils.extractBetweenBrackets(ETim);
            asketlst = String.format("[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s]",
                    AppConfig.userId, catesDateParam.ShopID, catesDateParam.Cates, sTime_new, eTime_new, catesDateParam.KPIID, partId, parameter.vtype, catesDateParam.ColName, catesDateParam.RowID);
        } else if (parameter instanceof CatesCompParam) {
            CatesCompParam catesCompParam = (CatesCompParam) parameter;
            asketlst = String.format("[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s]",
                    AppConfig.userId, catesCompParam.ShopID, catesCompParam.Cates, catesCompParam.CompType, catesCompParam.KPIID, partId, parameter.vtype, catesCompParam.ColName, catesCompParam.RowID);
        } else if (parameter instanceof CategoryRangeQuery) {
            CategoryRangeQuery categoryRangeParam = (CategoryRangeQuery) parameter;
            String STime = categoryRangeParam.fromDate;
            String ETim = categoryRangeParam.toDate;
            String sTime_new = AppUtils.extractBetweenBrackets(STime);
            String eTime_new = AppUtils.extractBetweenBrackets(ETim);
            asketlst = String.format("[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s]",
                    AppConfig.userId, categoryRangeParam.ShopID, categoryRangeParam.Cates, sTime_new, eTime_new,
                    categoryRangeParam.ABC, categoryRangeParam.KPIID, partId, parameter.vtype, categoryRangeParam.ColName, categoryRangeParam.RowID);
        } else if (parameter instanceof CategoryDayQuery) {
            CategoryDayQuery categoryDayParam = (CategoryDayQuery) parameter;
            String date = categoryDayParam.Date;
            String date_new = AppUtils.extractBetweenBrackets(date);
            asketlst = String.format("[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s]",
                    AppConfig.userId, categoryDayParam.ShopID, categoryDayParam.Cates, date_new, categoryDayParam.KPIID, partId, parameter.vtype, categoryDayParam.ColName, categoryDayParam.RowID);
        } else if (parameter instanceof CatesDayParam) {
            CatesDayParam catesDayParam = (CatesDayParam) parameter;
            String date = catesDayParam.Date;
            String date_new = AppUtils.extractBetweenBrackets(date);
            asketlst = String.format("[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s]",
                    AppConfig.userId, catesDayParam.ShopID, catesDayParam.Cates, date_new, catesDayParam.KPIID, partId, parameter.vtype, catesDayParam.ColName, catesDayParam.RowID);
        } else if (parameter instanceof GoodsDateQuery) {
            GoodsDateQuery goodsDateParam = (GoodsDateQuery) parameter;
            String date = goodsDateParam.Date;
            String date_new = AppUtils.extractBetweenBrackets(date);
            asketlst = String.format("[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s]",
                    AppConfig.userId, goodsDateParam.ShopID, goodsDateParam.GoodsID, date_new, goodsDateParam.KPIID, partId, parameter.vtype, goodsDateParam.ColName, goodsDateParam.RowID);
        } else if (parameter instanceof PartParam){
            // Map-based format: known keys are refreshed from fields, keeping each old entry's
            // Name, and then the whole map is serialized.
            PartParam selectedParam = (PartParam) parameter;
            if (selectedParam.paramMaps != null) {
                NameValue newNV = new NameValue();
                newNV.Value = AppConfig.userId;
                if (selectedParam.paramMaps.containsKey("UserID")) {
                    newNV.Name = selectedParam.paramMaps.get("UserID").Name;
                    selectedParam.paramMaps.remove("UserID");
                }
                selectedParam.paramMaps.put("UserID", newNV);
                newNV = new NameValue();
                newNV.Value = selectedParam.vtype;
                if (selectedParam.paramMaps.containsKey("vtype")) {
                    newNV.Name = selectedParam.paramMaps.get("vtype").Name;
                    selectedParam.paramMaps.remove("vtype");
                }
                selectedParam.paramMaps.put("vtype", newNV);
                // SDate2 is refreshed only when the key exists and toTime_Show is non-blank. In
                // every other case toTime_Show is cleared, even when the map has no SDate2 key.
                if (selectedParam.paramMaps.containsKey("SDate2") && parameter.toTime_Show != null && !"".equals(parameter.toTime_Show.trim())) {
                    newNV = new NameValue();
                    newNV.Value = parameter.toTime_Show;
                    try {
                        newNV.Name = parameter.paramMaps.get("SDate2").Name;
                    } catch (Exception e) {
                    }
                    parameter.paramMaps.put("SDate2", newNV);
                } else {
                    parameter.toTime_Show = "";
                }
                newNV = new NameValue();
                newNV.Value = selectedParam.ColName;
                if (selectedParam.paramMaps.containsKey("ColName")) {
                    newNV.Name = selectedParam.paramMaps.get("ColName").Name;
                    selectedParam.paramMaps.remove("ColName");
                }
                selectedParam.paramMaps.put("ColName", newNV);
                newNV = new NameValue();
                newNV.Value = selectedParam.KPIID;
                if (selectedParam.paramMaps.containsKey("KPIID")) {
                    newNV.Name = selectedParam.paramMaps.get("KPIID").Name;
                    selectedParam.paramMaps.remove("KPIID");
                }
                selectedParam.paramMaps.put("KPIID", newNV);
                newNV = new NameValue();
                newNV.Value = selectedParam.RowID;
                if (selectedParam.paramMaps.containsKey("RowID")) {
                    newNV.Name = selectedParam.paramMaps.get("RowID").Name;
                    selectedParam.paramMaps.remove("RowID");
                }
                selectedParam.paramMaps.put("RowID", newNV);
                // Here the shop override is consumed: selectedShopId is cleared, and the ShopID
                // set at the top of this method is sent under "Shops". The entry takes its Name
                // from AppConfig.fenceShopName only when "Shops" was already present.
                if (!TextUtils.isEmpty(AppConfig.fenceShopId) && useShopFilter) {
                    AppConfig.fenceShopId = "";
                    newNV = new NameValue();
                    newNV.Value = selectedParam.ShopID;
                    if (selectedParam.paramMaps.containsKey("Shops")) {
                        newNV.Name = AppConfig.fenceShopName;
                        selectedParam.paramMaps.remove("Shops");
                    }
                    selectedParam.paramMaps.put("Shops", newNV);
                }
            }
            // PartID takes the partId argument here, whereas the PagedParam branch uses the
            // param's own PartID field.
            if (selectedParam.paramMaps != null && partId != null) {
                NameValue newNV = new NameValue();
                newNV.Value = partId;
                if (selectedParam.paramMaps.containsKey("PartID")) {
                    newNV.Name = selectedParam.paramMaps.get("PartID").Name;
                    selectedParam.paramMaps.remove("PartID");
                }
                selectedParam.paramMaps.put("PartID", newNV);
            }
            // Each entry becomes "@key=[value]" with the value trimmed. UserID is moved to the
            // front and the rest follow paramMaps' own iteration order. For example, {A, UserID,
            // B} gives "@UserID=[u],@A=[a],@B=[b]".
            StringBuffer sp_NV_Str = new StringBuffer("");
            int i = 0;
            for (Map.Entry<String, NameValue> entry : selectedParam.paramMaps.entrySet()) {

                String key = entry.getKey();
                NameValue value = entry.getValue();
                // A null Value is replaced by an empty string in the map entry itself, not only in
                // the output.
                if (value.Value == null) value.Value = "";
                String content = "@" + key + "=[" + value.Value.trim() + "]";
                if (key.equals("UserID")) {
                    sp_NV_Str.insert(0, content + ",");
                } else {
                    // Only the entry at the last index is written without a comma. If UserID is
                    // that entry, the previous one keeps a trailing comma, which the check after
                    // the loop deletes.
                    if (i < selectedParam.paramMaps.size() - 1) {
                        sp_NV_Str.append(content + ",");
                    } else {
                        sp_NV_Str.append(content);
                    }
                }

                i++;
            }
            if (sp_NV_Str.length() > 0 && sp_NV_Str.charAt(sp_NV_Str.length() - 1) == ',')
                sp_NV_Str.deleteCharAt(sp_NV_Str.length() - 1);
            asketlst = sp_NV_Str.toString();
        } else if (parameter instanceof PagedParam){
            // Same serialization as PartParam, but the paging and sort keys (OdbyChr, OdbyType,
            // PageNum) are synced from fields, which is why callers may set only PageNum or
            // OdbyChr before calling here.
            PagedParam selectedParam = (PagedParam) parameter;
            if (selectedParam.paramMaps != null) {
                // UserID is always replaced by a fresh entry with no Name copied over.
                NameValue userid = new NameValue();
                userid.Value = AppConfig.userId;
                selectedParam.paramMaps.put("UserID", userid);

                NameValue nv1 = new NameValue();
                nv1.Value = selectedParam.OdbyChr;
                if (selectedParam.paramMaps.containsKey("OdbyChr")) {
                    nv1.Name = selectedParam.paramMaps.get("OdbyChr").Name;
                    selectedParam.paramMaps.remove("OdbyChr");
                }
                selectedParam.paramMaps.put("OdbyChr", nv1);

                nv1 = new NameValue();
                nv1.Value = selectedParam.ColName;
                if (selectedParam.paramMaps.containsKey("ColName")) {
                    nv1.Name = selectedParam.paramMaps.get("ColName").Name;
                    selectedParam.paramMaps.remove("ColName");
                }
                selectedParam.paramMaps.put("ColName", nv1);

                nv1 = new NameValue();
                nv1.Value = selectedParam.RowID;
                if (selectedParam.paramMaps.containsKey("RowID")) {
                    nv1.Name = selectedParam.paramMaps.get("RowID").Name;
                    selectedParam.paramMaps.remove("RowID");
                }
                selectedParam.paramMaps.put("RowID", nv1);

                NameValue OdbyType = new NameValue();
                OdbyType.Value = selectedParam.OdbyType;
                if (selectedParam.paramMaps.containsKey("OdbyType")) {
                    OdbyType.Name = selectedParam.paramMaps.get("OdbyType").Name;
                    selectedParam.paramMaps.remove("OdbyType");
                }
                selectedParam.paramMaps.put("OdbyType", OdbyType);

                // PartID is refreshed only if the key already exists and partId is non-null, and
                // its value comes from the field, not the argument.
                if (partId!=null) {
                    NameValue newNV = new NameValue();
                    newNV.Value = selectedParam.PartID;
                    if (selectedParam.paramMaps.containsKey("PartID")) {
                        newNV.Name = selectedParam.paramMaps.get("PartID").Name;
                        selectedParam.paramMaps.remove("PartID");
                        selectedParam.paramMaps.put("PartID", newNV);
                    }
                }

                NameValue PageNum = new NameValue();
                PageNum.Value = selectedParam.PageNum + "";
                if (selectedParam.paramMaps.containsKey("PageNum")) {
                    PageNum.Name = selectedParam.paramMaps.get("PageNum").Name;
                    selectedParam.paramMaps.remove("PageNum");
                }
                selectedParam.paramMaps.put("PageNum", PageNum);
                if (!TextUtils.isEmpty(AppConfig.fenceShopId) && useShopFilter) {
                    AppConfig.fenceShopId = "";
                    NameValue newNV = new NameValue();
                    newNV.Value = selectedParam.ShopID;
                    if (selectedParam.paramMaps.containsKey("Shops")) {
                        newNV.Name = AppConfig.fenceShopName;
                        selectedParam.paramMaps.remove("Shops");
                    }
                    selectedParam.paramMaps.put("Shops", newNV);
                }
            }
            // Unlike the PartParam loop, a null Value becomes empty only in the output; the map
            // entry stays null.
            StringBuffer sp_NV_Str = new StringBuffer("");
            int i = 0;
            for (Map.Entry<String, NameValue> entry : selectedParam.paramMaps.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue().Value;
                if (value == null) value = "";
                String content = "@" + key + "=[" + value.trim() + "]";
                if (key.equals("UserID")) {
                    sp_NV_Str.insert(0, content + ",");
                } else {
                    if (i < selectedParam.paramMaps.size() - 1) {
                        sp_NV_Str.append(content + ",");
                    } else {
                        sp_NV_Str.append(content);
                    }
                }
                i++;
            }
            if (sp_NV_Str.length() > 0 && sp_NV_Str.charAt(sp_NV_Str.length() - 1) == ',')
                sp_NV_Str.deleteCharAt(sp_NV_Str.length() - 1);
            asketlst = sp_NV_Str.toString();
        } else if (parameter instanceof TopCountParam) {
            // Same positional layout, with topCount in the third slot between the shop and the
            // date range.
            TopCountParam topSalesParam = (TopCountParam) parameter;
            String STime = topSalesParam.fromDate;
            String ETim = topSalesParam.toDate;
            String sTime_new = AppUtils.extractBetweenBrackets(STime);
            String eTime_new = AppUtils.extractBetweenBrackets(ETim);
            asketlst = String.format("[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s]",
                    AppConfig.userId, topSalesParam.ShopID, topSalesParam.topCount, sTime_new, eTime_new, topSalesParam.KPIID, partId, parameter.vtype, topSalesParam.ColName, topSalesParam.RowID);
        } else if (!(parameter instanceof DateRangeParam)) {
            // Only unsupported types get null here; a DateRangeParam keeps the empty string set at
            // the start.
            asketlst = null;
        }
        return asketlst;
    }

    /**
     * Back on the waiting dialog closes the dialogs through DialogHelper; the popup and the
     * pending load are not touched here.
     */
    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public void showTrendList(List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> data) {

    }

    @Override
    public void showCategoryList(CategoryListResponeBean data) {

    }

    @Override
    public void showTrend(TrendResponeBean data) {

    }

    @Override
    public void onIndicatorsFailed(ErrorInfo error) {

    }

    /**
     * Closes the waiting dialog opened before each load in this class.
     */
    @Override
    public void onReportPartLoaded() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showChart(ChartListData data) {

    }

    @Override
    public void onBaseDataFailed(ErrorInfo error) {

    }

    @Override
    public void onComfixListFailed(ErrorInfo error) {

    }

    @Override
    public void showExcelBody(ExcelBody data) {

    }

    @Override
    public void onExcelFormFailed(ErrorInfo error) {

    }

    @Override
    public void onExcelFormLoaded() {

    }

    @Override
    public void onExcelSaved(String data) {

    }

    @Override
    public void showSaveCollectResult(int result) {

    }

    @Override
    public void showCancelAttentionInfo(String url) {

    }

    @Override
    public void onBaseDataLoaded() {

    }

    @Override
    public void showComfixResult(ComfixListResponeBean data) {

    }

    @Override
    public void showSmartParam(SmartReportParamResponBean data) {

    }

    @Override
    public void showMoreBarcodes(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> data) {

    }

    @Override
    public void showSubGoods(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> data) {

    }

    @Override
    public void showIndicatorResult(IndicatorAnalysisResponBean data) {

    }

    @Override
    public void showGoodsComfixList(List<com.telnobex.sq.bean.respone.comfixlist.Data> data) {

    }

    @Override
    public void showGoodsFields(List<GoodsFieldsData> data) {

    }

    @Override
    public void showGoodsFieldsBean(GoodsFieldsBean bean) {

    }

    @Override
    public void showChartItem(com.telnobex.sq.bean.respone.commonreport.Chart.Data data) {
        // Null data shows toast 001 and closes the dialogs. Otherwise the rows are rendered for
        // currentReport.PartID, so currentReport must still be the level that made the request.
        if (data == null) {
            AppUtils.showToast(context ,"Failed 001:未获取到数据！");
            DialogHelper.getInstance().dismissAll();
            return;
        }
        renderExcelData(data.getR3(), currentReport.PartID);
    }

    @Override
    public void showAddAttentionInfo(String data) {

    }

    @Override
    public void onSmartParamLoaded() {

    }

    @Override
    public void onListLoaded() {

    }

    @Override
    public void showCancelCollectResult(int result) {

    }

    @Override
    public void onSmartParamFailed(ErrorInfo error) {

    }

    @Override
    public void onReportPartFailed(ErrorInfo error) {

    }

    @Override
    public void onCategoryItemsFailed(ErrorInfo error) {

    }

    @Override
    public void onAddAttentionFailed(ErrorInfo error) {

    }

    @Override
    public void showIndicatorList(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> data) {

    }

    @Override
    public void showCategoryItems(List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> data) {

    }

    @Override
    public void showExcelForm(ExcelFormResposeBean form) {

    }

    @Override
    public void showExcelFormItems(List<Data> data) {

    }

    @Override
    public void onIndicatorsLoaded() {

    }

    @Override
    public void showAllComfixResult(ComfixListResponeBean data) {

    }

    @Override
    public void onCancelAttentionFailed(ErrorInfo error) {

    }

    /**
     * Closing here runs the overridden dismiss, which also collapses reportStack.
     */
    private void onCloseRl(View view) {
        dismiss();
    }

    /**
     * Same as onCloseRl: dismiss resets the stack and closes the popup.
     */
    private void onCloseView(View view) {
        dismiss();
    }

    @Override
    public void showCategoryTree(String kpi, CatesBody data) {

    }

    @Override
    public void showCatesResult(CatesResponeBean data) {

    }

    /**
     * Inflates win_report_excel as the popup content; the BindView fields above refer to view ids
     * in it.
     */
    @Override
    View createContentView() {
        return inflateView(R.layout.win_report_excel);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showReportStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> data) {

    }

    @Override
    public void showStoreResult(StoreResponeBean data) {

    }

    @Override
    public void showAttentionAdded(AddCommondityAttentionResponeBean data) {

    }

    @Override
    public void showAttentionCancelled(CancelCommondityAttentionResponeBean data) {

    }

    @Override
    public void showReportParam(com.telnobex.sq.bean.respone.AnalysisParam.Data data) {

    }

    @Override
    public void showAllComfixList(List<com.telnobex.sq.bean.respone.comfixlist.Data> data) {

    }

}
