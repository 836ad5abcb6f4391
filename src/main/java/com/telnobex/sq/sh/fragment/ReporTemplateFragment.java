/*
 * Shows a report as a paged, sortable, scrollable table, with an optional strip of tabs, a
 * landscape button and a bottom action bar, on top of the loading and view logic of
 * BaseTemplateFragment. Each user action (tab tap, header sort, page buttons, a drill-down tap on
 * a row, new dates or goods) edits the shared currentParams, normally a PagedParam, and its
 * paramMaps, then shows a waiting dialog and asks the presenter to load stores or the table again.
 * Replies come back through showExcelFormItems and onBaseDataLoaded, which put the header, row and
 * shop lists into gridAdapter and decide how panelView is shown. navStack holds one parameter set
 * per drill-down level and panelViewMap keeps one panel per stack depth, while flagV, flagW and
 * stackChanged decide whether the next reply reuses, resets or swaps the panel.
 */
package com.telnobex.sq.sh.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.event.TextHolder;

import com.google.gson.Gson;
import com.telnobex.sq.bean.respone.AnalysisParam.Data;
import com.telnobex.sq.bean.respone.AnalysisParam.SmartReportParamResponBean;
import com.telnobex.sq.bean.respone.AnalysisParam.Xapplisttplctr;
import com.telnobex.sq.bean.respone.excelform.ExcelFormResposeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.adapter.common.TabItemAdapter;
import com.telnobex.sq.sh.adapter.common.ScrollableTableAdapter;
import com.telnobex.sq.shop.logic.AttributeItem;
import com.telnobex.sq.shop.logic.AttributeOption;
import com.telnobex.sq.shop.logic.ColumnAttribute;
import com.telnobex.sq.shop.logic.NameValue;
import com.telnobex.sq.shop.logic.ShopOption;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.telnobex.sq.shop.logic.BaseParam2;
import com.telnobex.sq.shop.logic.StatusConstants;
import com.telnobex.sq.shop.logic.PagedParam;
import com.telnobex.sq.sh.view.GoodsBottomButton;
import com.telnobex.sq.sh.view.ScorllablePanelView;
import com.telnobex.sq.view.DialogHelper;
import com.umeng.analytics.MobclickAgent;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import failure.ActivityCallback;
import failure.PageRequest;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import callback.ErrorInfo;

import app.config2.AppConfig;

import logging.AppLog;

/**
 * The lint suppression covers the extra constructor that takes a BaseParam2; the empty constructor
 * is kept for the platform to use when it recreates the fragment.
 */
@SuppressLint("ValidFragment")
public class ReporTemplateFragment extends BaseTemplateFragment implements View.OnLayoutChangeListener, GoodsBottomButton.GoodsBottomButtonListener {

    public static final String TAG2 = "ReporTemplateFragment";
    LinearLayout templateLinear;
    GridView labelGrid;
    HorizontalScrollView labelScroll;
    TabItemAdapter labelAdapter;
    public RelativeLayout turnLandLayout;
    public RelativeLayout reportRoot;
    private RelativeLayout templateLayout;
    GoodsBottomButton bottomButton;
    /**
     * Template attributes named Tab...Name, such as Tab1Name, one per tab in labelGrid;
     * showReportParam appends to it, and while it is empty refreshTreeAdapter hides the tab strip.
     */
    List<Xapplisttplctr> tabNames = new LinkedList<>();
    /**
     * Attributes whose name starts with IsShowTab and does not end in "le"; onItemClick takes the
     * one whose name ends with the tapped tab's 1-based index and uses its default value as
     * PartID.
     */
    List<Xapplisttplctr> tabVisibleAttrs = new LinkedList<>();
    public boolean allowLoad = true;
    /**
     * Set only when the template attribute isHScreen has the value "1"; it lets the landscape
     * button show on the top drill-down level.
     */
    public boolean isHScreen = false;
    /**
     * Cleared when a drill-down starts and set again after a sort request.
     */
    public boolean needReload = true;
    /**
     * Set by onActionDone; when true, onDestroyView posts a TextHolder carrying groupId on the
     * default EventBus.
     */
    private boolean refreshFlag;
    /**
     * Static, so one value is shared by every instance; onDestroyView resets it to 0.
     */
    public static int activeCount = 0;
    private float scrollOffset;

    public ReporTemplateFragment() {
    }

    /**
     * The report_template layout is visible while loading and GONE otherwise, so it takes no space
     * once data has arrived.
     */
    @Override
    void setLoadingFlag(boolean isLoading) {
        templateLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showReportParam(Data param) {
        // The base class handles the parameter first; this override only adds the tab strip and
        // the landscape setting.
        super.showReportParam(param);
        // With no template attribute list there is nothing to build, so open dialogs are closed
        // and the method stops.
        if (param.getxAPPListTplctr() == null) {
            DialogHelper.getInstance().dismissAll();
            return;
        }
        for (Xapplisttplctr templateItem : param.getxAPPListTplctr()) {
            // Names are matched only by prefix and suffix, so Tab1Name and TabName both count as
            // tab captions, and their order in the list is the tab order.
            if (templateItem.getAttrName() != null && templateItem.getAttrName().startsWith("Tab") && templateItem.getAttrName().endsWith("Name")) {
                tabNames.add(templateItem);
            }
            // IsShowTab3 is kept, while a name such as IsShowTabTitle is skipped because it ends
            // in "le".
            if (templateItem.getAttrName() != null && templateItem.getAttrName().startsWith("IsShowTab") && !templateItem.getAttrName().endsWith("le")) {
                tabVisibleAttrs.add(templateItem);
            }
            if (templateItem.getAttrName() != null && templateItem.getAttrName().equals("isHScreen")) {
                // Any value other than "1" hides the landscape button and leaves isHScreen as it
                // was.
                if (templateItem.getAttrValue().equals("1")) {
                    excelPagesRoot.setVisibility(View.VISIBLE);
                    isHScreen = true;
                } else
                    turnLandLayout.setVisibility(View.GONE);
            }
        }
        labelAdapter = new TabItemAdapter(getContext(), tabNames, tabVisibleAttrs);
        labelGrid.setAdapter(labelAdapter);
        // Up to four tabs share the screen width equally, for example 1080 px over 3 tabs gives
        // 360 px each; five or more tabs each get the dp_127 dimension so the strip scrolls
        // sideways inside labelScroll. With no tabs the width stays 0.
        int screenWidth = labelGrid.getResources().getDisplayMetrics().widthPixels;
        int devideWidth = 0;
        if (tabNames.size() <= 4 && tabNames.size() > 0) {
            devideWidth = screenWidth / tabNames.size();   //计算每列的宽度
        } else if (tabNames.size() > 0) {
            devideWidth = (int) labelGrid.getResources().getDimension(R.dimen.dp_127);
        }

        // The grid is never narrower than the screen: 3 tabs of 360 px give exactly 1080 px, while
        // no tabs give 0 and fall back to the full screen width.
        int gridPannelWidth = devideWidth * tabNames.size();
        gridPannelWidth = gridPannelWidth - screenWidth >= 0 ? gridPannelWidth : screenWidth;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.width = gridPannelWidth;  //设置宽度
        labelGrid.setLayoutParams(layoutParams);
        labelGrid.setColumnWidth(devideWidth);
        // NO_STRETCH keeps the computed column width, and one column per tab lays every tab out in
        // a single row.
        labelGrid.setStretchMode(GridView.NO_STRETCH);
        labelGrid.setNumColumns(tabNames.size());
        labelAdapter.notifyDataSetChanged();
    }

    /**
     * showExcelForm sets lastIndex to -1 and showExcelFormItems sets it to 1, so a negative value
     * here means no rows were shown for this load; only then are the page buttons re-enabled and
     * the refresh spinner stopped. Either way the marker goes back to -1 for the next load.
     */
    @Override
    public void onExcelFormLoaded() {
        if (lastIndex < 0) {
            lastPageLayout.setEnabled(true);
            nextPageLayout.setEnabled(true);
            setRefreshing(false);
        }
        lastIndex = -1;
    }

    /**
     * A failure reaches the base class, with the panel shown again, only while the fragment is
     * visible and has a panel; otherwise it is dropped.
     */
    @Override
    public void onExcelFormFailed(ErrorInfo info) {
        if (!isHidden() && null != panelView) {
            panelView.setVisibility(View.VISIBLE);
            super.onExcelFormFailed(info);
        }
    }

    /**
     * For a full load, an append or a level with no cached headers the base class handles the
     * reply. Any other status with cached headers, such as EDS_None that onShopClicked gives the
     * level it leaves, shows the lists already stored on the PagedParam again without parsing new
     * data.
     */
    @Override
    public void onBaseDataLoaded() {
        PagedParam pageInfo = (PagedParam) currentParams;
        if (StatusConstants.EDS_Load.equals(pageInfo.dataStatus) || "EDS_Append".equals(pageInfo.dataStatus) || pageInfo.itemTitleList.size() < 1) {
            super.onBaseDataLoaded();
            return;
        }

        pageCountInfoRoot.setEnabled(true);
        if (gridAdapter == null) {
            gridAdapter = new ScrollableTableAdapter();
            gridAdapter.setListener(this);
        }
        // These adapter settings are static, so they affect every ScrollableTableAdapter:
        // isLockColumn false turns on hasTopHeader with headerColumnCount 2 and true turns it off
        // with 1, and isLockHead drives hasLeftHeader and headerRowCount the same way.
        if (!pageInfo.isLockColumn()) {
            ScrollableTableAdapter.hasTopHeader = true;
            ScrollableTableAdapter.headerColumnCount = 2;
        } else {
            ScrollableTableAdapter.hasTopHeader = false;
            ScrollableTableAdapter.headerColumnCount = 1;
        }
        if (!pageInfo.isLockHead()) {
            ScrollableTableAdapter.hasLeftHeader = true;
            ScrollableTableAdapter.headerRowCount = 2;
        } else {
            ScrollableTableAdapter.hasLeftHeader = false;
            ScrollableTableAdapter.headerRowCount = 1;
        }
        // Missing lists are replaced by empty ones and stored back on pageInfo, so the clear calls
        // in the click handlers find a list.
        ColumnAttribute titles = null;
        if (null != pageInfo.itemTitles) {
            titles = pageInfo.itemTitles;
        } else {
            titles = pageInfo.itemTitles = new ColumnAttribute();
        }
        List<List<AttributeOption>> content = pageInfo.itemDataList;
        if (content == null) {
            content = new ArrayList<>();
            pageInfo.itemDataList = content;
        }
        List<ColumnAttribute> columnList = pageInfo.itemTitleList;

        if (columnList == null) {
            columnList = new ArrayList<>();
            pageInfo.itemTitleList = columnList;
        }
        List<ShopOption> shopList = pageInfo.shopInfoList;
        if (shopList == null) {
            shopList = new ArrayList<>();
            pageInfo.shopInfoList = shopList;
        }

        // The counter reads current/total, for example 2/5.
        pageInfoTv.setText(pageInfo.PageNum + "/" + pageInfo.totalPages);
        // The PageNum entry is replaced, not edited: the display Name of the old entry is carried
        // over and only the value changes, so page 2 gives Value "2". Every paramMaps key below is
        // updated with this same pattern.
        NameValue param = new NameValue();
        param.Value = pageInfo.PageNum + "";
        if (pageInfo.paramMaps.containsKey("PageNum")) {
            param.Name = pageInfo.paramMaps.get("PageNum").Name;
            pageInfo.paramMaps.remove("PageNum");
        }
        pageInfo.paramMaps.put("PageNum", param);


        gridAdapter.setSelectedColumn(titles);
        gridAdapter.setItemGrid(content);
        gridAdapter.setColumnList(columnList);
        gridAdapter.setShopList(shopList);
        gridAdapter.setSortOrder(pageInfo.OdbyType);
        gridAdapter.setSortColumnId(pageInfo.OdbyChr);

        // Restores the panel cached for the current depth: with two levels on navStack the panel
        // under key 3 is dropped and the one under key 2 is shown.
        stackChanged = false;
        reportRoot.removeView(panelView);
        panelViewMap.remove(navStack.size() + 1);
        panelView = panelViewMap.get(navStack.size());
        reportRoot.addView(panelView);

        panelView.setVisibility(View.VISIBLE);
        panelView.setBackgroundColor(0xffffff);
        excelPagesRoot.setVisibility(View.VISIBLE);
        lastPageLayout.setEnabled(true);
        nextPageLayout.setEnabled(true);

        // d_0 stands for the title column, so its name comes from itemTitles; any other sort
        // column's name is looked up by columID, and the first match ends the loop.
        Iterator<ColumnAttribute> it_para = pageInfo.itemTitleList.iterator();
        while (it_para != null && it_para.hasNext()) {
            ColumnAttribute temp = it_para.next();
            if (pageInfo.OdbyChr.equals("d_0")) {
                currentParams.SelColName = pageInfo.itemTitles.Name;
                break;
            } else if (temp.columID.equals(pageInfo.OdbyChr)) {
                currentParams.SelColName = temp.Name;
                break;
            }
        }

        // The landscape button shows only on the top level with columns present, and only when
        // isHScreen is set.
        if (navStack.size() > 1 || columnList.size() < 1) {
            turnLandLayout.setVisibility(View.GONE);
        } else if (isHScreen) {
            excelPagesRoot.setVisibility(View.VISIBLE);
            turnLandLayout.setVisibility(View.VISIBLE);
        }
        // refreshTreeAdapter then sets the tab strip and the page buttons for the new state.
        refreshTreeAdapter();
        smrfDetail.finishRefresh();
        DialogHelper.getInstance().dismissAll();
    }


    @Override
    public void bindViews(View rootView) {
        // Base views are bound first, and initFromArguments runs before groupId and currentParams
        // are read below.
        super.bindViews(rootView);
        initFromArguments();
        templateLinear = rootView.findViewById(R.id.report_template_ll);
        bottomButton = rootView.findViewById(R.id.lnrBottomToolRoot);
        reportRoot = rootView.findViewById(R.id.rltReportRoot);
        templateLayout = rootView.findViewById(R.id.report_template);
        panelView = rootView.findViewById(R.id.scrpExcel);
        turnLandLayout = rootView.findViewById(R.id.turn_land_rl);
        // A non-empty groupId turns on the bottom bar, fed with a GoodsParams built from
        // toTime_Show, MainName and Goods; an exception from setFilter is ignored so the bar still
        // appears.
        if (!TextUtils.isEmpty(groupId)) {
            bottomButton.setVisibility(View.VISIBLE);
            dataModel = new GoodsParams();
            dataModel.setDate(currentParams.toTime_Show);
            dataModel.setStartDate(currentParams.MainName);
            try {
                dataModel.setFilter(currentParams.Goods);
            } catch (Exception e) {
            }
            bottomButton.setGroupAndKey(this.groupId, this.reportTagB);
            bottomButton.setCommondityInfo(dataModel);
            bottomButton.setActivity(getActivity());
            bottomButton.setListener(this);
            bottomButton.refreshRemindState();
        } else {
            bottomButton.setVisibility(View.GONE);
        }

        labelGrid = rootView.findViewById(R.id.grd_label);
        labelScroll = rootView.findViewById(R.id.hrz_label);
        // This fragment listens for pull-to-refresh, global layout, panel layout changes, tab taps
        // and the landscape button.
        smrfDetail.setOnRefreshListener(this);
        smrfDetail.getViewTreeObserver().addOnGlobalLayoutListener(this);
        panelView.addOnLayoutChangeListener(this);
        labelGrid.setOnItemClickListener(this);
        turnLandLayout.setOnClickListener(this::onClick);

        // The tab strip and the tree grid are not shown together: the strip is hidden while
        // grdvItemTrees is visible.
        if (labelScroll != null) {
            if (grdvItemTrees.getVisibility() == View.VISIBLE) {
                labelScroll.setVisibility(View.GONE);
            } else {
                labelScroll.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A GoodsPageSkip column opens goods details; any other column drills down one level into the
     * tapped row.
     */
    @Override
    public void onShopClicked(String objId, String objName, String colId) {
        if (colId.equals("GoodsPageSkip")) {
            // When the SQ_ASK preferences hold GOODS_REDIRECT 1 and a non-empty GOODS_URL, the
            // goods open in ReportActivity with that URL; otherwise the hosting activity, which
            // must implement ActivityCallback, is asked for page type 13.
            SharedPreferences prefs = getActivity().getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);
            String url = prefs.getString("GOODS_URL", "");
            int ifGoodsRedirect = prefs.getInt("GOODS_REDIRECT", 0);
            if (ifGoodsRedirect == 1 && !TextUtils.isEmpty(url)) {
                Intent it = new Intent(getActivity(), ReportActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("RptName", objName);
                bundle.putString("RptUrl", url);
                bundle.putString("Goods", objId);
                bundle.putString("toTime_Show", currentParams.toTime_Show);
                it.putExtra("data", bundle);
                startActivity(it);
            } else {
                PageRequest request = new PageRequest();
                request.pageType = 13;
                request.flag = 1;
                GoodsParams data = new GoodsParams();
                data.setFilter(objId);
                data.setStartDate(objName);
                request.data = data;
                ((ActivityCallback) getActivity()).navigate(request);
            }
        } else {
            // The child level starts from a copy of the current parameters; the parent is set to
            // EDS_None and the child to EDS_Load, so only the child loads fresh data.
            if (this.currentParams instanceof PagedParam) {
                PagedParam pi = (PagedParam) this.currentParams;
                PagedParam newPage = (PagedParam) pi.copy();
                pi.dataStatus = "EDS_None";
                newPage.dataStatus = StatusConstants.EDS_Load;
                newPage.module_Type = "EXM_Cates";

                newPage.name = objName;
                newPage.ColName = colId;
                // Unless the sort is carried over, the child sorts by lastSelectionKey with
                // OdbyType "0".
                if (!carriedOver) {
                    newPage.OdbyChr = lastSelectionKey;
                    newPage.OdbyType = "0";
                }
                // ColName and RowID keep their display names and take the tapped column and row
                // IDs as values.
                NameValue param = new NameValue();
                param.Value = newPage.ColName;
                if (newPage.paramMaps.containsKey("ColName")) {
                    param.Name = newPage.paramMaps.get("ColName").Name;
                    newPage.paramMaps.remove("ColName");
                }
                newPage.paramMaps.put("ColName", param);

                newPage.RowID = objId;
                NameValue param1 = new NameValue();
                param1.Value = newPage.RowID;
                if (newPage.paramMaps.containsKey("RowID")) {
                    param1.Name = newPage.paramMaps.get("RowID").Name;
                    newPage.paramMaps.remove("RowID");
                }
                newPage.paramMaps.put("RowID", param1);

                // Shops and Cates entries are changed only when already present; a shop column
                // filters by the tapped row ID and names the entry after the tapped row.
                if (colId.contains("SName") || colId.contains("Shops") || colId.contains(BaseParam2.Cates_Shops)) {
                    if (newPage.paramMaps != null) {
                        NameValue param2 = new NameValue();
                        param2.Value = objId;

                        if (newPage.paramMaps.containsKey("Shops")) {
                            param2.Name = newPage.name;
                            newPage.paramMaps.remove("Shops");
                            newPage.paramMaps.put("Shops", param2);
                        }
                    }
                } else if (colId.contains("Cates") || colId.contains(BaseParam2.Cates_Categorys3)) {
                    // Branches are tested in order, so any colId containing Cates lands in this
                    // branch, which empties the Cates value.
                    if (newPage.paramMaps != null) {
                        NameValue param2 = new NameValue();
                        param2.Value = "";// 清空大类ID
                        if (newPage.paramMaps.containsKey("Cates")) {
                            param2.Name = newPage.paramMaps.get("Cates").Name;
                            newPage.paramMaps.remove("Cates");
                            newPage.paramMaps.put("Cates", param2);
                        }
                    }
                } else if ((colId.contains("Cates") || colId.contains(BaseParam2.Cates_Categorys))) {
                    // Reached for a colId holding Cates_Categorys but neither Cates nor
                    // Cates_Categorys3; the Cates entry takes the tapped row ID.
                    if (newPage.paramMaps != null) {
                        NameValue param2 = new NameValue();
                        param2.Value = objId;

                        if (newPage.paramMaps.containsKey("Cates")) {
                            param2.Name = newPage.paramMaps.get("Cates").Name;
                            newPage.paramMaps.remove("Cates");
                            newPage.paramMaps.put("Cates", param2);
                        }
                    }
                }
                // The new level goes on navStack and becomes currentParams before loading; error
                // dialogs stay off until onResume turns them back on.
                navStack.add(newPage);
                currentParams = newPage;
                navigated = true;
                errorDialogEnabled = false;
                needReload = false;
                DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载", this);
                presenter.loadStores(AppConfig.accessToken);
            }
        }
    }

    /**
     * A different column starts with OdbyType "2"; tapping the sorted column again gives "2" only
     * when newCaptionName is "1", and "1" otherwise.
     */
    @Override
    public void onSortRequested(String newCaptionName, String colId) {
        BaseParam2 currentParams = this.currentParams;
        PagedParam pi = (PagedParam) this.currentParams;
        if (currentParams instanceof PagedParam) {
            // Null arguments become empty strings so the equals checks below do not fail on them.
            if (newCaptionName == null) newCaptionName = "";
            if (colId == null) colId = "";
            String existingColId = gridAdapter.getSortColumnId();
            // The title column is stored as a_2 but requested as d_0, so tapping the title while
            // sorted on a_2 counts as the same column.
            if (existingColId.equals("a_2")) existingColId = "d_0";
            if (!existingColId.equals(colId))
                newCaptionName = "1";
            pi.OdbyChr = colId;
            gridAdapter.setSortColumnId(colId);
            Iterator<ColumnAttribute> it_para = pi.itemTitleList.iterator();
            while (it_para != null && it_para.hasNext()) {
                ColumnAttribute temp = it_para.next();
                // Both d_0 and a_2 mean the title column, whose name comes from itemTitles.
                if (pi.OdbyChr.equals("d_0") || pi.OdbyChr.equals("a_2")) {
                    this.currentParams.SelColName = pi.itemTitles.Name;
                    break;
                } else if (temp.columID.equals(pi.OdbyChr)) {
                    this.currentParams.SelColName = temp.Name;
                    break;
                }
            }

            if ("1".equals(newCaptionName)) {
                pi.OdbyType = "2";
            } else {
                pi.OdbyType = "1";
            }
            // A new sort restarts at page 1 and empties the cached lists so showExcelFormItems
            // rebuilds them. flagV makes it keep the existing panel.
            pi.PageNum = 1;

            NameValue param = new NameValue();
            param.Value = pi.OdbyType;
            if (pi.paramMaps.containsKey("OdbyType")) {
                param.Name = pi.paramMaps.get("OdbyType").Name;
                pi.paramMaps.remove("OdbyType");
            }
            pi.paramMaps.put("OdbyType", param);
            // A request for the title column d_0 is put into paramMaps as OdbyChr a_2; any other
            // column ID goes in unchanged.
            if (colId.equals("d_0")) {
                param = new NameValue();
                pi.OdbyChr = "a_2";
                param.Value = "a_2";
                if (pi.paramMaps.containsKey("OdbyChr")) {
                    param.Name = pi.paramMaps.get("OdbyChr").Name;
                    pi.paramMaps.remove("OdbyChr");
                }
                pi.paramMaps.put("OdbyChr", param);
            } else {
                param = new NameValue();
                param.Value = pi.OdbyChr;
                if (pi.paramMaps.containsKey("OdbyChr")) {
                    param.Name = pi.paramMaps.get("OdbyChr").Name;
                    pi.paramMaps.remove("OdbyChr");
                }
                pi.paramMaps.put("OdbyChr", param);
            }
            // Page 1 is written into the PageNum entry to match the reset above.
            NameValue params = new NameValue();
            params.Value = pi.PageNum + "";
            if (pi.paramMaps.containsKey("PageNum")) {
                params.Name = pi.paramMaps.get("PageNum").Name;
                pi.paramMaps.remove("PageNum");
            }
            pi.paramMaps.put("PageNum", params);

            pi.itemTitleList.clear();
            pi.itemDataList.clear();
            pi.shopInfoList.clear();
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载", this);
            presenter.loadStores(AppConfig.accessToken);
            needReload = true;
            flagV = true;
        }
    }

    /**
     * Marks that no rows have been shown yet for this load and hides the panel until
     * showExcelFormItems fills it.
     */
    @Override
    public void showExcelForm(ExcelFormResposeBean tableData) {
        lastIndex = -1;
        panelView.setVisibility(View.GONE);
        super.showExcelForm(tableData);

    }

    @Override
    public void showSmartParam(SmartReportParamResponBean paramResponData) {
        // The pull-to-refresh spinner is stopped before the base class handles the parameter
        // reply.
        smrfDetail.finishRefresh();
        super.showSmartParam(paramResponData);
    }

    @Override
    public void onFocusChanged(String groupId) {
        // Opens page 127 with the group ID as data and, as extra, the start date of dataModel,
        // which bindViews sets from MainName only when groupId is non-empty.
        PageRequest request = new PageRequest(127);
        request.data = groupId;
        request.extra = dataModel.getStartDate();
        ((ActivityCallback) getActivity()).navigate(request);
    }

    /**
     * After the base refresh, a paged report shows its panel again, which showExcelForm hides.
     */
    @Override
    public void onRefresh(RefreshLayout layout) {
        super.onRefresh(layout);
        if (currentParams instanceof PagedParam)
            panelView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The landscape button logs an analytics event and hands currentParams to page type 6; the
        // click goes no further.
        if (R.id.turn_land_rl == v.getId()) {
            MobclickAgent.onEvent(getActivity(), "c_re-Landscapescreen");
            PageRequest request = new PageRequest();
            request.pageType = 6;
            request.data = currentParams;
            ((ActivityCallback) getActivity()).navigate(request);
            return;
        }
        // Cut-page reports jump between ends: with 5 pages, page 5 goes to 1 and any other page to
        // 5, and with fewer than 2 pages nothing happens. Other reports append the next page with
        // EDS_Append, so page 4 of 5 becomes 5 and hides the paging bar, while page 5 of 5 gives
        // 6, which the bound check rejects.
        if (R.id.rltPageCountInfoRoot == v.getId()) {
            if (this.currentParams instanceof PagedParam) {
                int newPageIndex;
                String opMode;
                PagedParam pi = (PagedParam) this.currentParams;
                newPageIndex = pi.PageNum;
                if (pi.isCutPage()) {
                    if (pi.totalPages < 2)
                        return;
                    newPageIndex = (newPageIndex == pi.totalPages ? 1 : pi.totalPages);
                    opMode = StatusConstants.EDS_Load;
                } else {
                    newPageIndex++;
                    opMode = "EDS_Append";
                }

                if (newPageIndex <= pi.totalPages) {
                    pi.dataStatus = opMode;
                    // The view stays disabled until a reply enables it again.
                    v.setEnabled(false);
                    if (!pi.isCutPage()) {
                        if (newPageIndex == pi.totalPages) {
                            excelPagesRoot.setVisibility(View.GONE);
                        }
                    } else {
                        // A jump replaces the whole page, so the cached lists are cleared first;
                        // an append leaves them to the reply handler.
                        pi.itemTitleList.clear();
                        pi.itemDataList.clear();
                        pi.shopInfoList.clear();
                    }

                    pi.PageNum = newPageIndex;
                    // The request goes out only when buildParamString returns a non-empty string;
                    // flagW then makes showExcelFormItems keep the panel and reset its position.
                    String queryParams = buildParamString(pi, "");
                    if (null != queryParams && !"".equals(queryParams)) {
                        DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "正在加载，请稍候...", this);
                        flagW = true;
                        presenter.loadExcelForm(pi.askKey, queryParams);
                    }
                }
            }
        }
        // Stops at the last page, so page 3 of 3 returns at once; otherwise the button is
        // disabled, lists cleared and the PageNum entry updated before loading.
        if (R.id.rltNextPage == v.getId()) {
            if (this.currentParams instanceof PagedParam) {
                PagedParam pi = (PagedParam) this.currentParams;
                int newPageIndex = pi.PageNum + 1;
                if (newPageIndex > pi.totalPages)
                    return;
                v.setEnabled(false);
                pi.dataStatus = StatusConstants.EDS_Load;
                pi.itemTitleList.clear();
                pi.itemDataList.clear();
                pi.shopInfoList.clear();
                pi.PageNum = newPageIndex;
                NameValue param = new NameValue();
                param.Value = pi.PageNum + "";
                if (pi.paramMaps.containsKey("PageNum")) {
                    param.Name = pi.paramMaps.get("PageNum").Name;
                    pi.paramMaps.remove("PageNum");
                }
                pi.paramMaps.put("PageNum", param);

                String queryParams = buildParamString(pi, "");
                if (null != queryParams && !"".equals(queryParams)) {
                    DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "正在加载，请稍候...", this);
                    flagW = true;
                    presenter.loadExcelForm(pi.askKey, queryParams);
                }
            }
        } else if (R.id.rltLastPage == v.getId()) {
            if (this.currentParams instanceof PagedParam) {
                PagedParam pi = (PagedParam) this.currentParams;
                // On page 1 the new index would be 0, so the click is ignored.
                int newPageIndex = pi.PageNum - 1;
                if (newPageIndex < 1)
                    return;
                v.setEnabled(false);
                pi.dataStatus = StatusConstants.EDS_Load;
                pi.itemTitleList.clear();
                pi.itemDataList.clear();
                pi.shopInfoList.clear();

                pi.PageNum = newPageIndex;

                NameValue param = new NameValue();
                param.Value = pi.PageNum + "";
                if (pi.paramMaps.containsKey("PageNum")) {
                    param.Name = pi.paramMaps.get("PageNum").Name;
                    pi.paramMaps.remove("PageNum");
                }
                pi.paramMaps.put("PageNum", param);

                String queryParams = buildParamString(pi, "");
                if (null != queryParams && !"".equals(queryParams)) {
                    DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "正在加载，请稍候...", this);
                    flagW = true;
                    presenter.loadExcelForm(pi.askKey, queryParams);
                }
            }
        }
    }

    /**
     * Bottom bar buttons go through onClick so they share its handling.
     */
    @Override
    public void onMoreClick(View v) {
        onClick(v);
    }

    /**
     * Routed through onClick in the same way as onMoreClick.
     */
    @Override
    public void onNotesClick(View v) {
        onClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.debug("ReportTemplateFragment onCreateView mainView= >" + rootView);
        // rootView is kept across view recreation, so the views are bound and listeners added only
        // on the first inflate, except the layout listener that onDestroyView removes.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_reportemp, container, false);
            bindViews(rootView);
        } else if (null != panelView) {
            panelView.addOnLayoutChangeListener(this);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The shared static counter is reset whenever any instance loses its view.
        activeCount = 0;
        // The layout listener is removed here and added again in onCreateView when the kept
        // rootView is reused.
        if (null != panelView) {
            panelView.removeOnLayoutChangeListener(this);
        }

        // Tells other EventBus subscribers about groupId only when onActionDone was called.
        if (refreshFlag) {
            EventBus.getDefault().post(new TextHolder(groupId));
        }

        // The bottom bar stops receiving events before the base class tears down the view.
        if (null != bottomButton) {
            bottomButton.unregisterEventBus();
        }
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The base class handles other grids first; only taps on the tab grid continue below.
        super.onItemClick(parent, v, position, id);
        if (R.id.grd_label == parent.getId()) {
            if (null == this.currentParams.paramMaps) {
                return;
            }
            if (labelAdapter == null) return;

            PagedParam pagedParam = (PagedParam) this.currentParams;
            // Lists are cleared so the reply rebuilds them; an exception from a missing list is
            // ignored.
            try {
                pagedParam.itemTitleList.clear();
                pagedParam.itemDataList.clear();
                pagedParam.shopInfoList.clear();
            } catch (Exception e) {
            }
            labelAdapter.setSelectedIndex(position);
            labelAdapter.notifyDataSetChanged();
            // Tab position 0 matches a name ending in "1", such as IsShowTab1; IsShowTab11 also
            // ends in "1", so list order decides, and with no match PartID keeps its old value.
            for (Xapplisttplctr attribute : tabVisibleAttrs) {
                if (attribute.getAttrName().endsWith("" + (position + 1))) {
                    this.currentParams.PartID = attribute.getDefaultV();
                    break;
                }
            }
            DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "正在加载，请稍候...", this);
            presenter.loadStores(AppConfig.accessToken);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores error dialogs that a drill-down turned off while loading.
        errorDialogEnabled = true;
    }

    /**
     * New dates go on currentParams first; a paged report then has its lists cleared, matching
     * paramMaps entries rewritten and a refresh started, while other reports hand the values to
     * the base class.
     */
    @Override
    public void onParamApplied(String startDate, String endDate, boolean isRateChecked, String goodsId, String goodsName) {
        this.currentParams.fromTime_Show = startDate;
        this.currentParams.toTime_Show = endDate;
        if (this.currentParams instanceof PagedParam) {
            PagedParam pi = (PagedParam) this.currentParams;
            pi.itemTitleList.clear();
            pi.itemDataList.clear();
            pi.shopInfoList.clear();
            if (this.currentParams.paramMaps != null) {
                // Keys are tested in order: names containing SDate1 get the start date, SDate2 or
                // exactly SDate the end date, and Goods the goods ID when one is given; each
                // replaced entry keeps the old display Name.
                for (Map.Entry<String, NameValue> entry : this.currentParams.paramMaps.entrySet()) {
                    String key = entry.getKey();
                    if (key.contains("SDate1")) {
                        NameValue temp = new NameValue();
                        temp.Value = startDate;
                        temp.Name = entry.getValue().Name;
                        this.currentParams.paramMaps.put(key, temp);
                    } else if (key.contains("SDate2")) {
                        NameValue temp = new NameValue();
                        temp.Value = endDate;
                        temp.Name = this.currentParams.paramMaps.get(key).Name;
                        this.currentParams.paramMaps.put(key, temp);
                    } else if (key.equals("SDate")) {
                        NameValue temp = new NameValue();
                        temp.Value = endDate;
                        temp.Name = this.currentParams.paramMaps.get(key).Name;
                        this.currentParams.paramMaps.put(key, temp);
                    } else if (key.contains("Goods") && goodsId != null) {
                        NameValue temp = new NameValue();
                        temp.Value = goodsId;
                        temp.Name = this.currentParams.paramMaps.get(key).Name;
                        this.currentParams.paramMaps.put(key, temp);
                    } else if (key.contains("PageNum")) {
                        // A PageNum key resets pi.PageNum to 1 while its map entry keeps its
                        // value.
                        pi.PageNum = 1;
                    }
                }
            }
            new StringBuilder().append("  :  ").append(new Gson().toJson(this.currentParams.paramMaps));
            // onRefresh reloads with the rewritten parameters behind a waiting dialog.
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载...", this);
            onRefresh(smrfDetail);
        } else
            super.onParamApplied(startDate, endDate, isRateChecked, goodsId, goodsName);

    }

    /**
     * Passes the report parameters straight to the base class.
     */
    @SuppressLint("ValidFragment")
    public ReporTemplateFragment(BaseParam2 params) {
        super(params);
    }

    /**
     * Only records that an action finished, for onDestroyView.
     */
    @Override
    public void onActionDone() {
        refreshFlag = true;
    }

    /**
     * Element 0 of tableList carries page data: Z_1 total pages, Z_2 current page, Z_3 column
     * count, Z_4 sort column, Z_5 sort type (also kept as special) and A_2 title; each later
     * element is one row. lastIndex 1 tells onExcelFormLoaded that rows were shown.
     */
    @Override
    public void showExcelFormItems(List<com.telnobex.sq.bean.respone.excelform.Data> tableList) {
        lastIndex = 1;
        PagedParam pi = (PagedParam) currentParams;
        pageCountInfoRoot.setEnabled(true);
        // Cut-page reports show previous and next buttons, others hide and disable them; the page
        // position checks below can override this.
        if (pi.isCutPage()) {
            nextPageLayout.setVisibility(View.VISIBLE);
            lastPageLayout.setVisibility(View.VISIBLE);
            nextPageLayout.setEnabled(true);
            lastPageLayout.setEnabled(true);
        } else {
            nextPageLayout.setVisibility(View.GONE);
            lastPageLayout.setVisibility(View.GONE);
            nextPageLayout.setEnabled(false);
            lastPageLayout.setEnabled(false);
        }
        if (gridAdapter == null) {
            gridAdapter = new ScrollableTableAdapter();
            gridAdapter.setListener(this);
        }
        if (!pi.isLockColumn()) {
            ScrollableTableAdapter.hasTopHeader = true;
            ScrollableTableAdapter.headerColumnCount = 2;
        } else {
            ScrollableTableAdapter.hasTopHeader = false;
            ScrollableTableAdapter.headerColumnCount = 1;
        }
        if (!pi.isLockHead()) {
            ScrollableTableAdapter.hasLeftHeader = true;
            ScrollableTableAdapter.headerRowCount = 2;
        } else {
            ScrollableTableAdapter.hasLeftHeader = false;
            ScrollableTableAdapter.headerRowCount = 1;
        }
        ColumnAttribute titles = null;
        if (null != pi.itemTitles) {
            titles = pi.itemTitles;
        } else {
            titles = pi.itemTitles = new ColumnAttribute();
        }
        // Existing lists are emptied in place and kept on pi, so the table holds only this reply's
        // rows.
        List<List<AttributeOption>> content = pi.itemDataList;
        if (content == null) {
            content = new ArrayList<>();
            pi.itemDataList = content;
        } else {
            content.clear();
            content = pi.itemDataList;
        }
        List<ColumnAttribute> columnList = pi.itemTitleList;

        if (columnList == null) {
            columnList = new ArrayList<>();
            pi.itemTitleList = columnList;
        } else {
            columnList.clear();
            columnList = pi.itemTitleList;
        }
        List<ShopOption> shopList = pi.shopInfoList;
        if (shopList == null) {
            shopList = new ArrayList<>();
            pi.shopInfoList = shopList;
        } else {
            shopList.clear();
            shopList = pi.shopInfoList;
        }
        if (tableList != null && tableList.size() > 0) {
            excelData = tableList.get(0);
            pi.totalPages = excelData.getZ_1();
            pi.PageNum = excelData.getZ_2();
            pi.totalColumCount = excelData.getZ_3();
            pi.special = excelData.getZ_5();
            excelPagesRoot.setVisibility(View.VISIBLE);
            pageInfoTv.setText(pi.PageNum + "/" + pi.totalPages);
            NameValue param = new NameValue();
            param.Value = pi.PageNum + "";
            // Page buttons follow the position: 1/1 hides both and the counter, 5/5 shows only
            // previous, 1/5 only next, and 3/5 both; 0/0 reaches the last branch and shows both.
            if (pi.PageNum == pi.totalPages && pi.PageNum == 1) {
                nextPageLayout.setVisibility(View.GONE);
                lastPageLayout.setVisibility(View.GONE);
                nextPageLayout.setEnabled(false);
                lastPageLayout.setEnabled(false);
                pageInfoTv.setVisibility(View.GONE);
            } else if (pi.PageNum == pi.totalPages && pi.PageNum != 1 && pi.PageNum != 0) {
                lastPageLayout.setVisibility(View.VISIBLE);
                nextPageLayout.setVisibility(View.GONE);
                lastPageLayout.setEnabled(true);
                pageInfoTv.setVisibility(View.VISIBLE);
            } else if (pi.PageNum != pi.totalPages && pi.PageNum == 1) {
                nextPageLayout.setVisibility(View.VISIBLE);
                lastPageLayout.setVisibility(View.GONE);
                nextPageLayout.setEnabled(true);
                pageInfoTv.setVisibility(View.VISIBLE);
            } else {
                nextPageLayout.setVisibility(View.VISIBLE);
                lastPageLayout.setVisibility(View.VISIBLE);
                nextPageLayout.setEnabled(true);
                lastPageLayout.setEnabled(true);
                pageInfoTv.setVisibility(View.VISIBLE);
            }
            if (pi.paramMaps.containsKey("PageNum")) {
                param.Name = pi.paramMaps.get("PageNum").Name;
                pi.paramMaps.remove("PageNum");
            }
            pi.paramMaps.put("PageNum", param);
            // The sort type is read from Z_5, the same field stored as special.
            pi.OdbyType = excelData.getZ_5() + "";
            param = new NameValue();
            param.Value = pi.OdbyType;
            if (pi.paramMaps.containsKey("OdbyType")) {
                param.Name = pi.paramMaps.get("OdbyType").Name;
                pi.paramMaps.remove("OdbyType");
            }
            pi.paramMaps.put("OdbyType", param);

            // The sort column comes from Z_4, for example d_3 or a_2.
            pi.OdbyChr = excelData.getZ_4();
            param = new NameValue();
            param.Value=pi.OdbyChr;
            if (pi.paramMaps.containsKey("OdbyChr")) {
                param.Name = pi.paramMaps.get("OdbyChr").Name;
                pi.paramMaps.remove("OdbyChr");
            }
            pi.paramMaps.put("OdbyChr", param);

            if (excelData.getA_2() != null) {
                pi.titleName = excelData.getA_2();
            } else {
                pi.titleName = "";
            }

            // Headers are rebuilt only when none are cached. Column j gets the ID "d_j" and its
            // name from excelData.getD_j() through reflection. If that getter is missing or
            // fails, the trace is printed and the name stays unset.
            if (columnList.size() < 1) {
                // The title column uses the report title and ID d_0, which the d_0 checks in the
                // sort code rely on.
                titles.Name = pi.titleName;
                titles.columID = "d_0";
                // 列
                for (int j = 1; j <= pi.totalColumCount; ++j) {
                    String methodName = "getD_" + j;
                    ColumnAttribute itemTitle = new ColumnAttribute();
                    // Each header takes A_0 of element 0.
                    itemTitle.LatitudeAttr = excelData.getA_0();
                    try {
                        Method method = excelData.getClass().getMethod(methodName);
                        itemTitle.Name = (String) method.invoke(excelData);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }
                    itemTitle.columID = "d_" + j;
                    columnList.add(itemTitle);
                }
            }
            gridAdapter.setSelectedColumn(titles);
            if (tableList.size() > 1)
                content.clear();
            // 行
            for (int i = 1; i < tableList.size(); ++i) {
                // Rows start at index 1 because index 0 holds page data; each row adds a
                // ShopOption (A_1 ID, A_2 name, A_0 for LatitudeAttr and clickAble, Z_5 special)
                // and a list of cells.
                com.telnobex.sq.bean.respone.excelform.Data dataItem = tableList.get(i);
                // 店名
                ShopOption shopItem = new ShopOption();
                shopItem.LatitudeAttr = dataItem.getA_0();
                shopItem.Name = dataItem.getA_2();
                shopItem.ShopID = dataItem.getA_1();
                shopItem.Special = dataItem.getZ_5();
                shopItem.clickAble = dataItem.getA_0();
                shopList.add(shopItem);
                // 每行每列的内容
                List<AttributeOption> aryBodyItems = new LinkedList<>();
                // With 3 columns the getters getD_1, getD_2 and getD_3 are called; a failing
                // getter leaves sValue unset but the cell is still added, so each row keeps
                // totalColumCount cells.
                for (int j = 1; j <= pi.totalColumCount; ++j) {
                    AttributeOption aryItemContentItem = new AttributeOption();
                    aryItemContentItem.LatitudeAttr = dataItem.getA_0();
                    aryItemContentItem.Special = dataItem.getZ_5();

                    String methodname = "getD_" + j;
                    try {
                        Method method = dataItem.getClass().getMethod(methodname);
                        aryItemContentItem.sValue = (String) method.invoke(dataItem);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }
                    aryBodyItems.add(aryItemContentItem);
                }
                content.add(aryBodyItems);
            }
        }
        gridAdapter.setItemGrid(content);
        // An empty table shows a no-data toast; the adapter already holds the empty list.
        if (content == null || content.size() < 1) {
            AppUtils.showToast(getContext(), "暂无数据");
        }
        gridAdapter.setColumnList(columnList);
        gridAdapter.setShopList(shopList);
        gridAdapter.setSortOrder(pi.OdbyType);

        gridAdapter.setSortColumnId(pi.OdbyChr);
        // As in onSortRequested, d_0 or a_2 use the title's name, otherwise the first matching
        // columID gives it.
        Iterator<ColumnAttribute> it_para = pi.itemTitleList.iterator();
        while (it_para != null && it_para.hasNext()) {
            ColumnAttribute temp = it_para.next();
            if (pi.OdbyChr.equals("d_0") || pi.OdbyChr.equals("a_2")) {
                this.currentParams.SelColName = pi.itemTitles.Name;
                break;
            } else if (temp.columID.equals(pi.OdbyChr)) {
                this.currentParams.SelColName = temp.Name;
                break;
            }
        }

        // The first NegRedFlag attribute with a value sets how the adapter styles negative
        // numbers.
        for (AttributeItem item :
                pi.xAPPListTplctrList) {
            if (item.attrName.equals("NegRedFlag") && item.attrValue != null) {
                gridAdapter.setNegativeStyle(item.attrValue);
                break;
            }
        }

        // stackChanged restores the cached panel for the current depth. Otherwise flagV (after a
        // sort) reuses the panel, flagW (after paging) reuses and resets it, and with neither a
        // new ScorllablePanelView replaces it; each flag is cleared once used.
        if (stackChanged) {
            reportRoot.removeView(panelView);
            panelViewMap.remove(navStack.size() + 1);
            panelView = panelViewMap.get(navStack.size());
            reportRoot.addView(panelView);
            stackChanged = false;
        } else {
            try {
                if (flagV) {
                    flagV = false;
                    if (panelView.getAdapt() == null) {
                        panelView.setPanelAdapter(gridAdapter);
                    } else {
                        panelView.notifyDataChanged();
                    }
                } else if (flagW) {
                    flagW = false;
                    if (panelView.getAdapt() == null) {
                        panelView.setPanelAdapter(gridAdapter);
                    } else {
                        panelView.notifyDataChanged();
                    }
                    panelView.resetPanel();
                } else {
                    reportRoot.removeView(panelView);
                    panelView = new ScorllablePanelView(getContext(), gridAdapter);
                    reportRoot.addView(panelView);
                }
                // The panel is stored under the current stack depth for a later restore; an
                // exception above skips this and is swallowed.
                panelViewMap.put(navStack.size(), panelView);
            } catch (Exception e) {
            }
        }
        panelView.setVisibility(View.VISIBLE);
        panelView.setBackgroundColor(0xffffff);

        DialogHelper.getInstance().dismissAll();
        sDefaultFalse = true;
        refreshTreeAdapter();
        // The landscape button is hidden below the top level or when there are no rows, and no
        // rows also hide the paging bar.
        if (navStack.size() > 1 || gridAdapter.getItemGrid().size() < 1) {
            turnLandLayout.setVisibility(View.GONE);
            if (gridAdapter.getItemGrid().size() < 1) {
                excelPagesRoot.setVisibility(View.GONE);
            }
        } else
            if (isHScreen) {
                excelPagesRoot.setVisibility(View.VISIBLE);
                turnLandLayout.setVisibility(View.VISIBLE);
            }

        smrfDetail.finishRefresh();

        // When programmaticClick is set, zoomBrowse runs once the data is in place.
        if (programmaticClick) {
            zoomBrowse();
        }
    }

    /**
     * Dialogs close on a layout change whose right edge has not moved, such as a height-only
     * change; a change of width leaves them open.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right == oldRight) {
            DialogHelper.getInstance().dismissAll();
        }
    }

    /**
     * The tab strip is hidden while the tree grid is visible or there are no tabs. Page buttons
     * follow the same cases as showExcelFormItems but without the PageNum != 0 test, so 0/0 shows
     * only previous; if currentParams is not a PagedParam the cast fails inside the try and the
     * buttons stay as they are.
     */
    @Override
    public void refreshTreeAdapter() {
        super.refreshTreeAdapter();
        if (labelScroll != null) {
            if (grdvItemTrees.getVisibility() == View.VISIBLE || tabNames.size() < 1) {
                labelScroll.setVisibility(View.GONE);
            } else
                labelScroll.setVisibility(View.VISIBLE);
        }
        try {
            if (((PagedParam) currentParams).PageNum == ((PagedParam) currentParams).totalPages && ((PagedParam) currentParams).PageNum == 1) {
                nextPageLayout.setVisibility(View.GONE);
                lastPageLayout.setVisibility(View.GONE);
                nextPageLayout.setEnabled(false);
                lastPageLayout.setEnabled(false);
                pageInfoTv.setVisibility(View.GONE);
            } else if (((PagedParam) currentParams).PageNum == ((PagedParam) currentParams).totalPages && ((PagedParam) currentParams).PageNum != 1) {
                lastPageLayout.setVisibility(View.VISIBLE);
                nextPageLayout.setVisibility(View.GONE);
                lastPageLayout.setEnabled(true);
                pageInfoTv.setVisibility(View.VISIBLE);
            } else if (((PagedParam) currentParams).PageNum != ((PagedParam) currentParams).totalPages && ((PagedParam) currentParams).PageNum == 1) {
                nextPageLayout.setVisibility(View.VISIBLE);
                lastPageLayout.setVisibility(View.GONE);
                nextPageLayout.setEnabled(true);
                pageInfoTv.setVisibility(View.VISIBLE);
            } else {
                nextPageLayout.setVisibility(View.VISIBLE);
                lastPageLayout.setVisibility(View.VISIBLE);
                nextPageLayout.setEnabled(true);
                lastPageLayout.setEnabled(true);
                pageInfoTv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Captures the table into screenshotBitmap from the header root, the adapter and msg.arg1
     * before the base class handles the message; if capture fails, dialogs close and the base
     * class does not see the message.
     */
    @Override
    public void onFragmentMessage(Message msg) {
        try {
            screenshotBitmap = captureTableBitmap(rltShopPerformHeadRoot, gridAdapter, msg.arg1);
        } catch (Exception e) {
            new StringBuilder().append("--> ").append(e.getMessage());
            DialogHelper.getInstance().dismissAll();
            return;
        }
        super.onFragmentMessage(msg);
    }

    /**
     * Returns gridAdapter, which onBaseDataLoaded and showExcelFormItems create when it is still
     * null.
     */
    public ScrollableTableAdapter getPanelAdapter() {
        return gridAdapter;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
