/*
 * Shows one report as a pageable, sortable table with a breadcrumb trail for drilling into rows.
 * On start it takes the activity's report parameters and asks the presenter for the parameter
 * definition and the table data. showReportParam turns the definition into selector labels and
 * flags, and showExcelData turns the table rows into column, row and cell lists for the grid
 * adapter, then shows them in a scrolling panel view. Drill-downs push a copied parameter object
 * onto navStack and reload; breadcrumb clicks cut the stack back. Paging and sorting change the
 * current parameter object in place and reload.
 */
package com.telnobex.sq.sh.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.AppConfig;
import db.ItemQueryHelper;
import app.event.NamePair;
import app.event.ReportEvent;

import com.telnobex.sq.bean.respone.AnalysisParam.Data;
import com.telnobex.sq.bean.respone.AnalysisParam.Xapplistparam;
import com.telnobex.sq.common.FileUtils2;
import com.telnobex.sq.sh.PopWin.PopupHelper;
import com.telnobex.sq.sh.PopWin.ImgEditWin;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.MoreWin;
import com.telnobex.sq.sh.PopWin.ReportWin;
import com.telnobex.sq.sh.PopWin.ShareExcelWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.adapter.common.ExcelItemTreeAdapter;
import com.telnobex.sq.sh.adapter.common.ScrollableTableAdapter;
import com.telnobex.sq.shop.logic.AttributeItem;
import com.telnobex.sq.shop.logic.AttributeOption;
import com.telnobex.sq.shop.logic.BaseParam2;
import com.telnobex.sq.shop.logic.ColumnAttribute;
import com.telnobex.sq.shop.logic.IndicatorQuery;
import com.telnobex.sq.shop.logic.NameValue;
import com.telnobex.sq.shop.logic.PagedParam;
import com.telnobex.sq.shop.logic.ShopOption;
import com.telnobex.sq.shop.logic.StatusConstants;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.telnobex.sq.shop.logic.ItemRecord;
import com.telnobex.sq.sh.push.umeng.DownLoadService;
import com.telnobex.sq.sh.view.ScorllablePanelView;
import com.telnobex.sq.view.DialogHelper;

import failure.ActivityCallback;
import failure.PageRequest;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Fragment for a paged table report. The parameter constructor is why the lint suppression is
 * here: Android recreates fragments through the no-arg constructor, so the state that matters is
 * read again in onActivityCreated and from the saved bundle. reportData, navStack and one panel
 * view per stack depth are the shared state. Every reload path sets a flag (pageLoading, flagV,
 * stackChanged or navigated) that showExcelData then reads to choose whether to reuse, reset or
 * rebuild the panel.
 */
@SuppressLint("ValidFragment")
public class ReportExcelFragment extends BaseTemplateFragment implements View.OnLayoutChangeListener {
    /**
     * Tag string for this fragment.
     */
    public static final String TAG4 = "ReportExcelFragment";

    /**
     * Bar that holds the page buttons and the page label; showExcelData makes it visible once a
     * header row arrives.
     */
    RelativeLayout pagesRoot;

    /**
     * Container that holds the current panel view; panels are swapped in and out of it as the user
     * moves between drill levels.
     */
    FrameLayout reportRoot;

    /**
     * Shows "page/total", for example "2/5".
     */
    TextView pageInfoTv2;
    TextView lastPageTv2;
    TextView nextPageTv2;

    ImageView moreWinImg;

    RelativeLayout closeLayout;

    /**
     * Breadcrumb adapter over navStack, built once in refreshTreeAdapter and updated after that.
     */
    ExcelItemTreeAdapter treeAdapter;
    RecyclerView dirRecycler;

    LinearLayout repastRoot;

    /**
     * Parameters of the report level on screen. It is replaced on drill-down and on breadcrumb
     * jumps, and it is cast to PagedParam by the paging, sorting and table code.
     */
    BaseParam2 reportData;
    /**
     * Set to false when a drill-down starts and to true when a sort starts.
     */
    public boolean freshLoad = true;

    /**
     * Prefix of the breadcrumb and discussion titles; it is saved and restored across instance
     * state.
     */
    public String tabName = "";

    /**
     * Set by the page buttons just before they request data, and cleared by showExcelData, which
     * then resets the panel and scrolls it to the top.
     */
    boolean pageLoading = false;

    public ReportExcelFragment() {
        super();
    }

    public ReportExcelFragment(BaseParam2 reportParam) {
        super(reportParam);
    }

    /**
     * Listener body for the cancel button of the task dialog; the view argument is there only to
     * match the click signature.
     */
    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void shareToChat(Dialog dialog, View view) {
        dialog.dismiss();
        PageRequest pageRequest = new PageRequest();
        pageRequest.action = 8;
        pageRequest.mode = 3;
        pageRequest.payload = reportData.rptid;

        if (!TextUtils.isEmpty(groupId))
            pageRequest.paramChr = buildParamString(reportData, "") + ",@afterChar=[" + groupId + "]";
        else
            pageRequest.paramChr = buildParamString(reportData, "");
        pageRequest.title = rptUrlKey + ":" + reportData.MainName;
        ((ActivityCallback) getActivity()).navigate(pageRequest);
    }

    /**
     * Same request as shareToChat, except that the screen is first captured to a file named after
     * the report and that path is attached to the request.
     */
    private void shareScreenshot(Dialog dialog, View view) {
        dialog.dismiss();
        String screenshotFilePath = FileUtils2.takeScreenshot(getActivity(), reportData.MainName + ".jpg");
        PageRequest pageRequest = new PageRequest();
        pageRequest.action = 8;
        pageRequest.mode = 3;
        pageRequest.payload = reportData.rptid;

        if (!TextUtils.isEmpty(groupId))
            pageRequest.paramChr = buildParamString(reportData, "") + ",@afterChar=[" + groupId + "]";
        else
            pageRequest.paramChr = buildParamString(reportData, "");
        pageRequest.filePath = screenshotFilePath;
        pageRequest.title = rptUrlKey + ":" + reportData.MainName;
        ((ActivityCallback) getActivity()).navigate(pageRequest);
    }

    /**
     * Applies the report's parameter definition. It keeps the parameter list, builds the info
     * window and shows the warning icon when the definition has a description. It scans each
     * parameter to set the period, compare, shop, category and date flags. It then fills the time
     * selector label from paramMaps and, at most once per enabling of errorDialogEnabled, pops up
     * the info window. Nothing happens when the data is null.
     */
    @Override
    public void showReportParam(Data xappDicData) {

        if (xappDicData != null) {

            // Assigned again inside the null check further down; both lines store the same list.
            this.xappListParams = xappDicData.getxAPPListParam();

            if (xappDicData.getxAPPDic() != null) {
                reportWin = new ReportWin(getContext(), xappDicData.getxAPPDic(), this::onClick);

                if (xappDicData.getxAPPDic().getDescribe() != null && !xappDicData.getxAPPDic().getDescribe().equals("")) {
                    warning_notify.setVisibility(View.VISIBLE);
                } else {
                    warning_notify.setVisibility(View.GONE);
                }

            }

            if (xappDicData.getxAPPListParam() != null) {
                xappListParams = xappDicData.getxAPPListParam();

                for (int i = 0; i < xappDicData.getxAPPListParam().size(); i++) {
                    Xapplistparam xapplistparam = xappDicData.getxAPPListParam().get(i);
                    // Any one of these four IDs marks the report as having a period parameter; the
                    // next check does the same for the compare IDs.
                    if (xapplistparam.getParamID().equals("4") || xapplistparam.getParamID().equals("38") || xapplistparam.getParamID().equals("37") || xapplistparam.getParamID().equals("49")) {
                        hasPeriodParam = true;
                    }
                    if (xapplistparam.getParamID().equals("5") || xapplistparam.getParamID().equals("40") || xapplistparam.getParamID().equals("39") || xapplistparam.getParamID().equals("50")) {
                        hasCompareParam = true;
                    }
                    // For IDs 6 and 7 with Is_Select "1", the default value becomes
                    // AppConfig.fenceShopId whenever that is non-empty.
                    if (xapplistparam.getParamID().equals("6")) {

                        if (xapplistparam.getIs_Select().equals("1")) {
                            if (!TextUtils.isEmpty(AppConfig.fenceShopId)) {
                                xapplistparam.setDefaultV(AppConfig.fenceShopId);
                            }
                        }
                    }
                    if (xapplistparam.getParamID().equals("7")) {

                        if (xapplistparam.getIs_Select().equals("1")) {
                            if (!TextUtils.isEmpty(AppConfig.fenceShopId)) {
                                xapplistparam.setDefaultV(AppConfig.fenceShopId);
                            }
                        }
                    }
                    if (xapplistparam.getParamID().equals("7")) {
                        hasShopParam = true;
                    }
                    if (xapplistparam.getParamID().equals("13")) {
                        hasCateParam = true;
                    }

                    if (xapplistparam.getParamChr().contains("SDate")) {
                        hasDateParam = true;
                    }
                    // Numeric IDs 37 to 40 also count as date parameters: for "38", 40 - 38 = 2
                    // falls in [0, 4), while "36" gives 4 and is excluded. Non-numeric IDs throw
                    // and are ignored by the empty catch.
                    try {
                        if (40 - Integer.parseInt(xapplistparam.getParamID()) < 4 && 40 - Integer.parseInt(xapplistparam.getParamID()) >= 0) {
                            hasDateParam = true;
                        }
                    } catch (Exception e) {
                    }

                }
            }
            // Filtering runs before the views are refreshed, so hidden parameters do not reach the
            // selectors.
            filterVisibleParams();
            updateSelectorViews();

            if (hasShopParam) {
                shop_select_tv.setVisibility(View.VISIBLE);
                shop_select_tv.setClickable(true);
            }
            if (hasCateParam) {
                cate_select_tv.setVisibility(View.VISIBLE);
                cate_select_tv.setClickable(true);
            }


            // The label is built only while it is empty or still shows the placeholder 时间, so a
            // range the user has already chosen is not overwritten.
            if (TextUtils.isEmpty(time_select_tv.getText().toString()) || "时间".equals(time_select_tv.getText().toString().trim())) {
                StringBuffer buffer = new StringBuffer();
                if (this.reportData.paramMaps.containsKey("SMonth1"))
                    buffer.append(this.reportData.paramMaps.get("SMonth1").Value + " ");
                if (this.reportData.paramMaps.containsKey("SMonth2"))
                    buffer.append(this.reportData.paramMaps.get("SMonth2").Value + " ");
                // Falls back tier by tier: weeks are read only if neither month key gave text,
                // then years, then days. Week values end with 周 instead of a space.
                if (TextUtils.isEmpty(buffer.toString())) {
                    if (this.reportData.paramMaps.containsKey("SWeek1"))
                        buffer.append(this.reportData.paramMaps.get("SWeek1").Value + " ");
                    if (this.reportData.paramMaps.containsKey("SWeek2"))
                        buffer.append(this.reportData.paramMaps.get("SWeek2").Value + "周");
                }

                if (TextUtils.isEmpty(buffer.toString())) {
                    if (this.reportData.paramMaps.containsKey("SYear1"))
                        buffer.append(this.reportData.paramMaps.get("SYear1").Value + " ");
                    if (this.reportData.paramMaps.containsKey("SYear2"))
                        buffer.append(this.reportData.paramMaps.get("SYear2").Value + " ");
                }

                if (TextUtils.isEmpty(buffer.toString())) {
                    if (this.reportData.paramMaps.containsKey("SDate1"))
                        buffer.append(this.reportData.paramMaps.get("SDate1").Value + " ");
                    if (this.reportData.paramMaps.containsKey("SDate2"))
                        buffer.append(this.reportData.paramMaps.get("SDate2").Value);
                }

                // timeRangeText keeps the uncollapsed text. For display, a range whose two ends
                // are equal is shortened to one value: "X X " splits into ["X","X"] and shows "X".
                String[] time_Show = buffer.toString().split(" ");

                timeRangeText = buffer.toString();

                if (time_Show.length > 1 && time_Show[0].equals(time_Show[1])) {
                    buffer.delete(0, buffer.length());
                    buffer.append(time_Show[0]);
                }
                time_select_tv.setText(!TextUtils.isEmpty(buffer) ? buffer : "时间");
            }

            updateSelectorViews();

            // The flag is cleared before the lookup, so the popup can show only once per enabling.
            // It shows only when the locally stored record for this report has type 1.
            if (errorDialogEnabled && warning_notify.getVisibility() == View.VISIBLE) {
                errorDialogEnabled = false;
                List<ItemRecord> itemRecords = new ItemQueryHelper().queryById(reportData.rptid);

                if (itemRecords != null && itemRecords.get(0).getType() == 1)
                    reportWin.showAtLocation(smrfDetail, Gravity.CENTER, 0, 0);
            }

            // The selector listeners are attached only after the labels and visibility are set.
            time_select_tv.setOnClickListener(this::onClick);

            shop_select_tv.setOnClickListener(this::onClick);

            cate_select_tv.setOnClickListener(this::onClick);
            all_select_rl.setOnClickListener(this::onClick);
        }

    }

    /**
     * Shows the waiting dialog, asks the presenter for the parameter definition, and then requests
     * the table. The table request is skipped when buildParamString returns null or empty, and in
     * that case nothing here closes the waiting dialog.
     */
    public void loadReportData() {
        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载...", this);

        presenter.loadSmartReportParam(reportData.AppUid, reportData.rptid);


        String ChartParam = buildParamString(reportData, "");
        if (ChartParam != null && !"".equals(ChartParam)) {
            presenter.loadChart(reportData.askKey, ChartParam);
        }

    }

    /**
     * Turns the response groups into grid data for the group whose first row's z_0 ends with
     * partID; if several match, the last one wins. Row 0 of that group is a header that carries
     * the paging and sort state and the column titles; each later row becomes a row label
     * (ShopOption) and a list of cells. An empty or null response hides the panel and closes the
     * dialogs.
     */
    public void showExcelData(List<List<com.telnobex.sq.bean.respone.excelform.Data>> r3Bean, String partID) {

        if (r3Bean == null || r3Bean.size() < 1) {
            showToast("Failed 0011:未获取到数据！");
            refreshTreeAdapter();
            panelView.setVisibility(View.GONE);
            DialogHelper.getInstance().dismissAll();
            return;
        }

        List<com.telnobex.sq.bean.respone.excelform.Data> r3_2 = null;

        Iterator<List<com.telnobex.sq.bean.respone.excelform.Data>> r3_1Iter = r3Bean.iterator();

        while (r3_1Iter != null && r3_1Iter.hasNext()) {

            List<com.telnobex.sq.bean.respone.excelform.Data> datas = r3_1Iter.next();

            String a_0 = datas.get(0).getZ_0();

            if (a_0.endsWith(partID)) {
                r3_2 = datas;
            }
        }

        ColumnAttribute selectedItem = null;

        List<List<AttributeOption>> tableDataList = null;

        List<ColumnAttribute> columnList = null;

        List<ShopOption> shopInfoList = null;

        // Resets the base-class index to 1 on each new data set.
        lastIndex = 1;


        PagedParam pagedParam = (PagedParam) this.reportData;

        pageCountInfoRoot.setEnabled(true);

        // The cut-page flag first sets which page buttons may show; the header-row branches below
        // refine this from the actual page numbers.
        if (pagedParam.isCutPage()) {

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

        // The adapter's header settings are static, so they apply to every table adapter instance.
        // An unlocked column gives a top header with two header columns, and a locked one gives no
        // top header and one column; the head lock works the same way for rows.
        if (!pagedParam.isLockColumn()) {
            ScrollableTableAdapter.hasTopHeader = Boolean.TRUE;
            ScrollableTableAdapter.headerColumnCount = 2;
        } else {
            ScrollableTableAdapter.hasTopHeader = Boolean.FALSE;
            ScrollableTableAdapter.headerColumnCount = 1;
        }

        if (!pagedParam.isLockHead()) {
            ScrollableTableAdapter.hasLeftHeader = Boolean.TRUE;
            ScrollableTableAdapter.headerRowCount = 2;
        } else {
            ScrollableTableAdapter.hasLeftHeader = Boolean.FALSE;
            ScrollableTableAdapter.headerRowCount = 1;
        }

        // The title, data, column and row lists are reused from the PagedParam when they exist, so
        // the grid and the parameter object share them. Data and row lists are cleared here, but
        // the column list is kept until a sort, page or drill clears it.
        if (pagedParam.itemTitles != null) {
            selectedItem = pagedParam.itemTitles;
        } else {
            selectedItem = pagedParam.itemTitles = new ColumnAttribute();
        }

        if (pagedParam.itemDataList != null) {
            pagedParam.itemDataList.clear();
            tableDataList = pagedParam.itemDataList;
        } else {
            tableDataList = new ArrayList<>();
            pagedParam.itemDataList = tableDataList;
        }

        if (pagedParam.itemTitleList == null) {
            columnList = new ArrayList<>();
            pagedParam.itemTitleList = columnList;
        } else {
            columnList = pagedParam.itemTitleList;
        }

        if (pagedParam.shopInfoList != null) {
            pagedParam.shopInfoList.clear();
            shopInfoList = pagedParam.shopInfoList;
        } else {
            shopInfoList = new ArrayList<>();
            pagedParam.shopInfoList = shopInfoList;
        }

        if (r3_2 != null && r3_2.size() > 0) {
            // Header row fields: z_1 is the total page count, z_2 the current page, z_3 the number
            // of dynamic columns, z_4 the sort column and z_5 the sort type.
            excelData = r3_2.get(0);

            // 设置页码开始
            pagedParam.totalPages = excelData.getZ_1();
            pagedParam.PageNum = excelData.getZ_2();
            pagedParam.totalColumCount = excelData.getZ_3();
            pagedParam.special = excelData.getZ_5();


            pagesRoot.setVisibility(View.VISIBLE);

            pageInfoTv2.setText(pagedParam.PageNum + "/" + pagedParam.totalPages);

            NameValue PageNum = new NameValue();
            PageNum.Value = pagedParam.PageNum + "";

            // Button choice, for example: page 1 of 1 hides both buttons and the label; page 5 of
            // 5 shows only previous; page 1 of 5 shows only next; page 3 of 5 shows both. Page 0
            // with total 0 falls into the first branch only if both equal 1, so it ends in the
            // last branch.
            if (pagedParam.PageNum == pagedParam.totalPages && pagedParam.PageNum == 1) {
                nextPageLayout.setVisibility(View.GONE);
                lastPageLayout.setVisibility(View.GONE);
                nextPageLayout.setEnabled(false);
                lastPageLayout.setEnabled(false);
                pageInfoTv2.setVisibility(View.GONE);
            } else if (pagedParam.PageNum == pagedParam.totalPages
                    && pagedParam.PageNum != 1 && pagedParam.PageNum != 0) {
                lastPageLayout.setVisibility(View.VISIBLE);
                nextPageLayout.setVisibility(View.GONE);
                lastPageLayout.setEnabled(true);
                pageInfoTv2.setVisibility(View.VISIBLE);
            } else if (pagedParam.PageNum != pagedParam.totalPages
                    && pagedParam.PageNum == 1) {
                nextPageLayout.setVisibility(View.VISIBLE);
                lastPageLayout.setVisibility(View.GONE);
                nextPageLayout.setEnabled(true);
                pageInfoTv2.setVisibility(View.VISIBLE);
            } else {
                nextPageLayout.setVisibility(View.VISIBLE);
                lastPageLayout.setVisibility(View.VISIBLE);
                nextPageLayout.setEnabled(true);
                lastPageLayout.setEnabled(true);
                pageInfoTv2.setVisibility(View.VISIBLE);
            }

            // Keeps the existing display Name of the PageNum entry and replaces only its Value.
            // The same remove-then-put pattern is used for OdbyType, OdbyChr, ColName and RowID,
            // so the label that buildParamString sees stays the same.
            if (pagedParam.paramMaps.containsKey("PageNum")) {
                PageNum.Name = pagedParam.paramMaps.get("PageNum").Name;

                pagedParam.paramMaps.remove("PageNum");
            }

            pagedParam.paramMaps.put("PageNum", PageNum);
            pagedParam.OdbyType = excelData.getZ_5() + "";
            NameValue OdbyType = new NameValue();
            OdbyType.Value = pagedParam.OdbyType;

            if (pagedParam.paramMaps.containsKey("OdbyType")) {
                OdbyType.Name = pagedParam.paramMaps.get("OdbyType").Name;

                pagedParam.paramMaps.remove("OdbyType");
            }

            pagedParam.paramMaps.put("OdbyType", OdbyType);

            pagedParam.OdbyChr = excelData.getZ_4();
            NameValue OdbyChr = new NameValue();
            OdbyChr.Value = pagedParam.OdbyChr;

            if (pagedParam.paramMaps.containsKey("OdbyChr")) {
                OdbyChr.Name = pagedParam.paramMaps.get("OdbyChr").Name;

                pagedParam.paramMaps.remove("OdbyChr");
            }

            pagedParam.paramMaps.put("OdbyChr", OdbyChr);

            // 设置页码结束
            // 赋值A_1 店铺ID A_2 店铺名称 D 动态列
            String ItemTotal = "";

            // a_2 of the header row becomes the title of the fixed first column; a null keeps it
            // empty.
            if (excelData.getA_2() != null) {
                ItemTotal = excelData.getA_2();
            }

            pagedParam.titleName = ItemTotal;

            // 只替换一次
            if (columnList.size() < 1) {
                selectedItem.Name = pagedParam.titleName;
                selectedItem.columID = "d_0";

                // Column titles are read by reflection from getD_1 to getD_n. With totalColumCount
                // 3 this calls getD_1, getD_2 and getD_3 and assigns column IDs d_1 to d_3, while
                // the fixed column is d_0. A missing getter only prints a stack trace and leaves
                // that column's Name null.
                for (int i = 1; i <= pagedParam.totalColumCount; i++) {

                    String fieldName = "getD_" + i;

                    ColumnAttribute mapItem = new ColumnAttribute();

                    mapItem.LatitudeAttr = excelData.getA_0();

                    try {
                        Method getMethod = excelData.getClass().getMethod(fieldName);

                        mapItem.Name = (String) getMethod.invoke(excelData);

                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }

                    mapItem.columID = "d_" + i;

                    columnList.add(mapItem);
                }
            }

            gridAdapter.setSelectedColumn(selectedItem);


            if (r3_2.size() > 1) {
                tableDataList.clear();
            }

            // Data rows start at index 1 because index 0 is the header. Each row adds one row
            // label, with ID, name and the a_0 value used as clickAble, plus exactly
            // totalColumCount cells read through the same reflected getters.
            for (int j = 1; j < r3_2.size(); j++) {

                com.telnobex.sq.bean.respone.excelform.Data data = r3_2.get(j);

                ShopOption shopInfo = new ShopOption();

                shopInfo.LatitudeAttr = data.getA_0();
                shopInfo.Name = data.getA_2();
                shopInfo.ShopID = data.getA_1();

                shopInfo.Special = data.getZ_5();

                shopInfo.clickAble = data.getA_0();

                shopInfoList.add(shopInfo);

                List<AttributeOption> dataCells = new LinkedList<>();

                for (int i = 1; i <= pagedParam.totalColumCount; i++) {
                    AttributeOption cell = new AttributeOption();
                    cell.LatitudeAttr = data.getA_0();

                    cell.Special = data.getZ_5();

                    String fieldName = "getD_" + i;

                    try {
                        Method getMethod = data.getClass().getMethod(fieldName);

                        cell.sValue = (String) getMethod.invoke(data);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }

                    dataCells.add(cell);
                }
                tableDataList.add(dataCells);
            }

        } else {
            panelView.setVisibility(View.GONE);
            showToast("Failed 010:未获取到数据！");
        }

        gridAdapter.setItemGrid(tableDataList);
        gridAdapter.setColumnList(columnList);
        gridAdapter.setShopList(shopInfoList);

        gridAdapter.setSortOrder(pagedParam.OdbyType);
        gridAdapter.setSortColumnId(pagedParam.OdbyChr);

        // Finds the display name of the sort column for SelColName. Sorting by d_0 or a_2 uses the
        // fixed column's title; otherwise it uses the column whose ID matches. If nothing matches,
        // the old value stays.
        Iterator<ColumnAttribute> itemIter = pagedParam.itemTitleList.iterator();

        while (itemIter != null && itemIter.hasNext()) {
            ColumnAttribute item = itemIter.next();
            if (pagedParam.OdbyChr.equals("d_0") || pagedParam.OdbyChr.equals("a_2")) {
                reportData.SelColName = pagedParam.itemTitles.Name;
                break;
            }
            if (item.columID.equals(pagedParam.OdbyChr)) {
                reportData.SelColName = item.Name;
                break;
            }
        }

        // The first NegRedFlag control with a non-null value sets how negative cells are styled;
        // later entries are ignored.
        for (AttributeItem item : (pagedParam.xAPPListTplctrList)) {
            if (item.attrName.equals("NegRedFlag")) {
                if (item.attrValue != null) {
                    gridAdapter.setNegativeStyle(item.attrValue);
                    break;
                }
            }
        }

        panelView.setVisibility(View.VISIBLE);

        panelView.setBackgroundColor(0xFFFFFF);

        try {

            // Panels are cached by stack depth. After a breadcrumb jump (stackChanged) the panel
            // cached for the new depth is put back and the one above is dropped. A sort (flagV) or
            // page change (pageLoading) reuses the current panel, and page changes also scroll to
            // the top. Any other load builds a new panel.
            if (stackChanged && panelViewMap.keySet().contains(navStack.size())) {
                reportRoot.removeView(panelView);

                panelViewMap.remove(navStack.size() + 1);

                panelView = panelViewMap.get(navStack.size());

                reportRoot.addView(panelView);

                stackChanged = false;

            } else {

                if (stackChanged)
                    stackChanged = false;

                if (flagV) {
                    flagV = false;
                    if (panelView.getAdapt() == null) {
                        panelView.setPanelAdapter(gridAdapter);
                    } else {
                        panelView.resetPanel();
                    }

                } else if (pageLoading) {
                    pageLoading = false;
                    if (panelView.getAdapt() == null) {
                        panelView.setPanelAdapter(gridAdapter);
                    } else {
                        panelView.resetPanel();
                    }
                    panelView.scrollToTopDelayed();
                } else {
                    reportRoot.removeView(panelView);

                    panelView = new ScorllablePanelView(getContext(), gridAdapter);

                    // With carried-over sorting, the new panel opens scrolled to the sort column:
                    // "d_5" becomes 5, so the scroll position is 4. A fixed-column key such as
                    // "a_2" gives 2, and a non-numeric key is ignored.
                    if (carriedOver) {
                        try {
                            int pos = Integer.parseInt(pagedParam.OdbyChr.replace("d_", "").replace("a_", ""));
                            panelView.setScrollPos(pos - 1);
                        } catch (NumberFormatException e) {
                        }
                    }

                    reportRoot.addView(panelView);
                }
                // Caches the panel under the current depth so that a breadcrumb jump back can
                // restore it without rebuilding.
                panelViewMap.put(navStack.size(), panelView);
            }

        } catch (Exception e) {
            // do nothing
        }

        sDefaultFalse = Boolean.TRUE;

        refreshTreeAdapter();

        if (programmaticClick) {
            zoomBrowse();
        }

        // When a new panel was added while an older child is still attached, the oldest child at
        // index 0 is removed so one panel stays.
        if (reportRoot.getChildCount() == 2)
            reportRoot.removeViewAt(0);
    }

    /**
     * Binds the page controls, breadcrumb list and panel view, and routes their clicks to onClick.
     * The panel's layout listener is how the waiting dialogs get closed after a redraw.
     */
    @Override
    public void bindViews(View view) {
        super.bindViews(view);

        errorDialogEnabled = false;

        repastRoot = view.findViewById(R.id.rltRepastRoot);

        dirRecycler = view.findViewById(R.id.hrzDirRoots);
        // A horizontal breadcrumb list with a fixed size; the wrap-content manager lets the row
        // size itself to its items.
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dirRecycler.setHasFixedSize(true);
        dirRecycler.setLayoutManager(layoutManager);

        panelView = view.findViewById(R.id.scrpExcel);
        panelView.addOnLayoutChangeListener(this);
        pagesRoot = view.findViewById(R.id.rltExcelPagesRoot);

        lastPageLayout = view.findViewById(R.id.rltLastPage);
        lastPageLayout.setOnClickListener(this);

        nextPageLayout = view.findViewById(R.id.rltNextPage);
        nextPageLayout.setOnClickListener(this);

        pageCountInfoRoot = view.findViewById(R.id.rltPageCountInfoRoot);
        pageCountInfoRoot.setOnClickListener(this);

        reportRoot = view.findViewById(R.id.rltReportRoot);

        pageInfoTv2 = view.findViewById(R.id.txtvPageInfo);
        lastPageTv2 = view.findViewById(R.id.txtvLastPage);
        nextPageTv2 = view.findViewById(R.id.txtvNextPage);

        closeLayout = view.findViewById(R.id.excel_closerl);

        moreWinImg = view.findViewById(R.id.more_win_img);
        moreWinImg.setOnClickListener(this);

        // The close button sends the same PageRequest(4) that breadcrumb index 0 sends.
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PageRequest pageRequest = new PageRequest(4);
                ((ActivityCallback) getActivity()).navigate(pageRequest);
            }
        });
    }

    /**
     * Handles a click on a row label. Goods links open either a separate report activity, when the
     * SQ_ASK preferences hold redirect flag 1 and a non-empty URL, or a goods page through
     * navigate. Any other column drills down: it copies the current parameters, sets ColName,
     * RowID and a matching Shops or Cates filter, pushes the copy onto navStack and loads it.
     */
    @Override
    public void onShopClicked(String Name, String ItemCode, String colID) {

        if (colID.equals("GoodsPageSkip")) {

            SharedPreferences askPre = getActivity().getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);

            String RptUrl = askPre.getString("GOODS_URL", "");

            int Redirect = askPre.getInt("GOODS_REDIRECT", 0);

            if (Redirect == 1 && !TextUtils.isEmpty(RptUrl)) {
                Intent intent12 = new Intent(getActivity(), ReportActivity.class);
                Bundle bundle12 = new Bundle();
                bundle12.putString("RptName", ItemCode);
                bundle12.putString("RptUrl", RptUrl);
                bundle12.putString("Goods", Name);
                bundle12.putString("toTime_Show", reportData.toTime_Show);
                intent12.putExtra("data", bundle12);
                startActivity(intent12);
            } else {
                PageRequest pageRequest = new PageRequest();
                pageRequest.action = 13;
                pageRequest.mode = 1;
                GoodsParams storeDateFilter = new GoodsParams();
                storeDateFilter.setFilter(Name);
                storeDateFilter.setStartDate(ItemCode);
                pageRequest.payload = storeDateFilter;
                ((ActivityCallback) getActivity()).navigate(pageRequest);
            }

        } else {
            if (this.reportData instanceof PagedParam) {

                PagedParam oldParam = (PagedParam) this.reportData;
                // PageNum is reset before the copy, so the child level starts on page 1 and the
                // parent reloads from page 1 when the user returns to it.
                oldParam.PageNum = 1;
                PagedParam newParam = (PagedParam) oldParam.copy();
                oldParam.dataStatus = "EDS_None";
                newParam.dataStatus = StatusConstants.EDS_Load;
                newParam.module_Type = "EXM_Cates";
                newParam.name = ItemCode;

                // Without carried-over sorting the child sorts by lastSelectionKey with type "0";
                // with it, the parent's sort carries into the child through the copy.
                if (!carriedOver) {
                    newParam.OdbyChr = lastSelectionKey;
                    newParam.OdbyType = "0";
                }

                newParam.ColName = colID;
                NameValue ColName = new NameValue();
                ColName.Value = newParam.ColName;

                if (newParam.paramMaps.containsKey("ColName")) {
                    ColName.Name = newParam.paramMaps.get("ColName").Name;

                    newParam.paramMaps.remove("ColName");
                }

                newParam.paramMaps.put("ColName", ColName);

                newParam.RowID = Name;
                NameValue RowID = new NameValue();
                RowID.Value = newParam.RowID;

                if (newParam.paramMaps.containsKey("RowID")) {
                    RowID.Name = newParam.paramMaps.get("RowID").Name;

                    newParam.paramMaps.remove("RowID");
                }

                newParam.paramMaps.put("RowID", RowID);

                // The Shops or Cates filter is replaced only when the key already exists, and the
                // new value is the clicked row's ID. The Shops label takes the parent level's
                // name, while the Cates label keeps the existing one.
                if (colID.contains("SName") || colID.contains("Shops") || colID.contains(BaseParam2.Cates_Shops)) {

                    if (newParam.paramMaps != null) {
                        NameValue ShopsTag = new NameValue();
                        ShopsTag.Value = Name;
                        if (newParam.paramMaps.containsKey("Shops")) {
                            ShopsTag.Name = this.reportData.name;

                            newParam.paramMaps.remove("Shops");

                            newParam.paramMaps.put("Shops", ShopsTag);
                        }
                    }
                } else if (colID.contains("Cates") || colID.contains(BaseParam2.Cates_Categorys)) {
                    if (newParam.paramMaps != null) {
                        NameValue CatesTag = new NameValue();
                        CatesTag.Value = Name;
                        if (newParam.paramMaps.containsKey("Cates")) {
                            CatesTag.Name = newParam.paramMaps.get("Cates").Name;

                            newParam.paramMaps.remove("Cates");

                            newParam.paramMaps.put("Cates", CatesTag);
                        }
                    }
                }

                // The copy becomes the current level before loading, so the breadcrumb and cached
                // panels line up with navStack.size().
                navStack.add(newParam);

                this.reportData = newParam;
                navigated = true;
                freshLoad = false;

                DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载，请稍候...", this);

                String ChartParam = buildParamString(newParam, "");
                if (ChartParam != null && !"".equals(ChartParam)) {
                    presenter.loadChart(newParam.askKey, ChartParam);
                }
            }
        }

    }

    /**
     * Applies a sort on a column and reloads from page 1. Choosing a different column from the
     * current one forces order "1"; here the current "a_2" counts as "d_0". Order "1" sends
     * OdbyType "2" and any other order sends "1". Sorting by d_0 is sent to the server as a_2, the
     * key of the row-name column.
     */
    @Override
    public void onSortRequested(String order, String ColumnID) {
        PagedParam pagedParam = (PagedParam) this.reportData;

        if (!(this.reportData instanceof PagedParam)) {
            return;
        }

        if (order == null) {
            order = "";
        }

        if (ColumnID == null) {
            ColumnID = "";
        }

        String lastSort = gridAdapter.getSortColumnId();

        if (lastSort.equals("a_2")) {
            lastSort = "d_0";
        }

        if (!lastSort.equals(ColumnID)) {
            order = "1";
        }

        pagedParam.OdbyChr = ColumnID;
        gridAdapter.setSortColumnId(ColumnID);

        Iterator<ColumnAttribute> itemIter = pagedParam.itemTitleList.iterator();

        while (itemIter != null && itemIter.hasNext()) {
            ColumnAttribute item = itemIter.next();
            if (pagedParam.OdbyChr.equals("d_0")) {
                reportData.SelColName = pagedParam.itemTitles.Name;
                break;
            }
            if (item.columID.equals(pagedParam.OdbyChr)) {
                reportData.SelColName = item.Name;
                break;
            }
        }

        if ("1".equals(order)) {
            pagedParam.OdbyType = "2";
        } else {
            pagedParam.OdbyType = "1";
        }

        pagedParam.PageNum = 1;

        NameValue OdbyType = new NameValue();
        OdbyType.Value = pagedParam.OdbyType;

        if (pagedParam.paramMaps.containsKey("OdbyType")) {
            OdbyType.Name = pagedParam.paramMaps.get("OdbyType").Name;

            pagedParam.paramMaps.remove("OdbyType");
        }

        pagedParam.paramMaps.put("OdbyType", OdbyType);

        if (ColumnID.equals("d_0")) {
            NameValue OdbyChr = new NameValue();
            pagedParam.OdbyChr = "a_2";
            OdbyChr.Value = "a_2";

            if (pagedParam.paramMaps.containsKey("OdbyChr")) {
                OdbyChr.Name = pagedParam.paramMaps.get("OdbyChr").Name;

                pagedParam.paramMaps.remove("OdbyChr");
            }

            pagedParam.paramMaps.put("OdbyChr", OdbyChr);
        } else {
            NameValue OdbyChr = new NameValue();
            OdbyChr.Value = pagedParam.OdbyChr;

            if (pagedParam.paramMaps.containsKey("OdbyChr")) {
                OdbyChr.Name = pagedParam.paramMaps.get("OdbyChr").Name;

                pagedParam.paramMaps.remove("OdbyChr");
            }

            pagedParam.paramMaps.put("OdbyChr", OdbyChr);
        }

        NameValue PageNum = new NameValue();
        PageNum.Value = pagedParam.PageNum + "";

        if (pagedParam.paramMaps.containsKey("PageNum")) {
            PageNum.Name = pagedParam.paramMaps.get("PageNum").Name;

            pagedParam.paramMaps.remove("PageNum");
        }

        pagedParam.paramMaps.put("PageNum", PageNum);

        // Clearing the lists makes showExcelData rebuild the column titles. flagV makes it reset
        // the existing panel instead of creating one.
        pagedParam.itemTitleList.clear();
        pagedParam.itemDataList.clear();
        pagedParam.shopInfoList.clear();

        freshLoad = true;
        flagV = true;

        // loadReportData shows its own waiting dialog as well, so this call opens a second one
        // with a different text.
        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载，请稍候...", this);
        loadReportData();
    }

    /**
     * Builds a discussion topic from the current level and sends it through navigate. The title is
     * tabName followed by each named stack level, for example "Sales" with levels "", "East" and
     * "Shop A" gives "Sales-East-Shop A". The KPI comes from the indicator list when there is one,
     * and otherwise only its name is taken from the sort column. An empty report name stops with a
     * toast.
     */
    @Override
    protected void publishDiscussion() {

        moreWin.dismiss();
        Dialog dialog = ((ReportActivity) getActivity()).getDialog();
        IndicatorQuery condition = new IndicatorQuery();
        condition.Cateid = getCateCode(this.reportData);
        condition.MainName = this.reportData.MainName;
        condition.rptid = this.reportData.rptid;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(tabName);
        for (BaseParam2 baseParam : navStack) {
            if (!TextUtils.isEmpty(baseParam.name))
                stringBuffer.append("-" + baseParam.name);
        }

        if (indicatorDataList != null && indicatorDataList.size() > 0) {
            try {
                condition.data = indicatorDataList.get(this.reportData.mainIndicatorIndex);
            } catch (Exception e) {
                // do nothing
            }
        } else if (gridAdapter != null) {
            if (condition.data == null) {
                condition.data = new com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data();
            }
            condition.data.setKPIName(this.reportData.SelColName);
        }

        condition.titleName = stringBuffer.toString();

        // With no ShopID on the level, the Shops filter value is used; a missing entry leaves it
        // empty.
        condition.ShopID = this.reportData.ShopID;
        if (this.reportData.ShopID.equals("")) {
            try {
                condition.ShopID = this.reportData.paramMaps.get("Shops").Value;
            } catch (Exception e) {
                // do nothing
            }
        }

        condition.KPIID = this.reportData.KPIID;
        condition.DateChar = formatDateRange(this.reportData);

        if (this.reportData.MainName != null && !this.reportData.MainName.equals("")) {
            PageRequest pageRequest = new PageRequest();
            pageRequest.action = 24;
            pageRequest.mode = 2;
            pageRequest.payload = condition;
            if (!TextUtils.isEmpty(groupId))
                pageRequest.paramChr = buildParamString(this.reportData, "1") + ",@afterChar=[" + groupId + "]";
            else
                pageRequest.paramChr = buildParamString(this.reportData, "1");
            ((ActivityCallback) getActivity()).navigate(pageRequest);
            if (dialog != null)
                dialog.dismiss();
        } else {
            if (dialog != null)
                dialog.dismiss();
            showToast("报表名称不能为空！");
        }
    }

    /**
     * Opens the task dialog with four actions: edit a screenshot and then send it, send the
     * report, send a plain screenshot, or cancel. The more menu is closed first so the two popups
     * do not overlap.
     */
    @Override
    protected void showTaskReleaseDialog() {

        if (moreWin != null && moreWin.isShowing()) {
            moreWin.dismiss();
        }

        View dialogContentView = View.inflate(getContext(), R.layout.task_release, null);
        Button screenshots_btn = dialogContentView.findViewById(R.id.screenshots_btn);
        Button jump_btn = dialogContentView.findViewById(R.id.jump_btn);
        Button screenedit_btn = dialogContentView.findViewById(R.id.screenedit_btn);
        TextView cacel_Button = dialogContentView.findViewById(R.id.cacel_Button);

        Dialog dialog = new PopupHelper.Builder(getContext()).setCustomView(dialogContentView).create();
        cacel_Button.setOnClickListener(v -> dismissDialog(dialog, v));

        screenedit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The screenshot is taken after the dialog is dismissed. When the edit window
                // closes, a confirmed edit is sent with the file path and an unconfirmed one
                // deletes the file.
                final String screenshotFilePath = FileUtils2.takeScreenshot(getActivity(), reportData.MainName + ".jpg");
                final ImgEditWin imgEditWin = new ImgEditWin(getContext(), screenshotFilePath, this, false);
                imgEditWin.setOnDismissListener(() -> {
                    File file = new File(screenshotFilePath);
                    if (imgEditWin.confirmed) {
                        PageRequest pageRequest = new PageRequest();
                        pageRequest.action = 8;
                        pageRequest.mode = 3;
                        pageRequest.payload = reportData.rptid;
                        if (!TextUtils.isEmpty(groupId))
                            pageRequest.paramChr = buildParamString(reportData, "") + ",@afterChar=[" + groupId + "]";
                        else
                            pageRequest.paramChr = buildParamString(reportData, "");
                        pageRequest.filePath = screenshotFilePath;
                        pageRequest.title = rptUrlKey + ":" + reportData.MainName;
                        ((ActivityCallback) getActivity()).navigate(pageRequest);
                    } else {
                        try {
                            file.delete();
                        } catch (Exception e) {
                            //do nothing
                        }
                    }
                });
                imgEditWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
            }
        });

        jump_btn.setOnClickListener(v -> shareToChat(dialog, v));
        screenshots_btn.setOnClickListener(v -> shareScreenshot(dialog, v));

        dialog.show();
    }


    /**
     * reportData is taken from the activity here and replaces any constructor value, which also
     * covers recreation through the no-arg constructor. Carry-over sorting is read from the
     * parameters before the first load.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        reportData = ReportActivity.instance.reportParam;

        DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "正在加载，请稍候...", this);

        if (reportData instanceof PagedParam) {
            carriedOver = ((PagedParam) reportData).canObType;
        }

        loadReportData();
    }

    /**
     * Handles the more menu, the page label, the next and previous buttons and breadcrumb items;
     * other views go to the base class. Each page action changes PageNum on the current
     * PagedParam, disables the clicked view until the reload, sets pageLoading and requests data.
     */
    @Override
    public void onClick(View v) {

        if (R.id.more_win_img == v.getId()) {
            if (moreWin == null) {
                // The menu is built on first use. Later clicks toggle it and refresh the favourite
                // state before showing it again.
                moreWin = new MoreWin(getContext(), this::onItemClick, BaseTemplateFragment.collectState, reportData.rptid, 1, "");

                moreWin.showAtLocation(getView(), Gravity.CENTER, 0, 0);
            } else if (moreWin.isShowing()) {
                moreWin.dismiss();
            } else {
                moreWin.updateCollect(BaseTemplateFragment.collectState, reportData.rptid);
                moreWin.showAtLocation(getView(), Gravity.CENTER, 100, 0);
            }
        } else if (R.id.rltPageCountInfoRoot == v.getId()) {
            if (!(reportData instanceof PagedParam)) {
                return;
            }
            PagedParam pagedParam = (PagedParam) reportData;

            int pageNum = pagedParam.PageNum;
            int pageCount = 1;
            String dataStatus = null;

            // In cut-page mode the label jumps between the ends: page 4 of 4 goes to 1 and page 2
            // of 4 goes to 4. Fewer than two pages does nothing. In append mode it asks for the
            // next page, and reaching the last page hides the page bar.
            if (pagedParam.isCutPage()) {
                // 分页模式：末页跳回首页，其余跳到末页
                pageCount = pagedParam.totalPages;
                if (pageCount < 2) {
                    return;
                }
                if (pageNum == pageCount) {
                    pageNum = 1;
                } else {
                    pageNum = pageCount;
                }
                dataStatus = StatusConstants.EDS_Load;
            } else {
                pageNum += 1;
                dataStatus = "EDS_Append";
            }

            if (pageNum <= pagedParam.totalPages) {
                pagedParam.dataStatus = dataStatus;
                v.setEnabled(false);

                // Only cut-page mode clears the lists, because append mode adds the new rows to
                // those already shown.
                if (!pagedParam.isCutPage()) {
                    if (pageNum == pagedParam.totalPages) {
                        pagesRoot.setVisibility(View.GONE);
                    }
                } else {
                    pagedParam.itemTitleList.clear();
                    pagedParam.itemDataList.clear();
                    pagedParam.shopInfoList.clear();
                }

                pagedParam.PageNum = pageNum;

                String ChartParam = buildParamString(pagedParam, "");
                if (ChartParam != null && !"".equals(ChartParam)) {
                    DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "正在加载，请稍候...", this);
                    pageLoading = true;
                    presenter.loadChart(pagedParam.askKey, ChartParam);
                }
            }
        } else if (R.id.rltNextPage == v.getId()) {
            if (!(reportData instanceof PagedParam)) {
                return;
            }
            PagedParam pagedParam = (PagedParam) reportData;
            // Next page stops at totalPages. It clears the lists and replaces the PageNum entry
            // before the request, so the parameter string carries the new page.
            int pageNum = pagedParam.PageNum + 1;
            if (pageNum > pagedParam.totalPages) {
                return;
            }

            v.setEnabled(false);

            pagedParam.dataStatus = StatusConstants.EDS_Load;

            pagedParam.itemTitleList.clear();
            pagedParam.itemDataList.clear();
            pagedParam.shopInfoList.clear();

            pagedParam.PageNum = pageNum;

            NameValue PageNum = new NameValue();
            PageNum.Value = pagedParam.PageNum + "";

            if (pagedParam.paramMaps.containsKey("PageNum")) {
                PageNum.Name = pagedParam.paramMaps.get("PageNum").Name;

                pagedParam.paramMaps.remove("PageNum");
            }

            pagedParam.paramMaps.put("PageNum", PageNum);

            String ChartParam = buildParamString(pagedParam, "");
            if (ChartParam != null && !"".equals(ChartParam)) {
                DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "正在加载，请稍候...", this);
                pageLoading = true;

                presenter.loadChart(pagedParam.askKey, ChartParam);
            }

        } else if (R.id.rltLastPage == v.getId()) {
            if (!(reportData instanceof PagedParam)) {
                return;
            }

            PagedParam pagedParam = (PagedParam) reportData;
            // Previous page stops below page 1; otherwise it mirrors the next-page branch.
            int pageNum = pagedParam.PageNum - 1;
            if (pageNum < 1) {
                return;
            }

            v.setEnabled(false);

            pagedParam.dataStatus = StatusConstants.EDS_Load;
            pagedParam.itemTitleList.clear();
            pagedParam.itemDataList.clear();
            pagedParam.shopInfoList.clear();

            pagedParam.PageNum = pageNum;

            NameValue PageNum = new NameValue();
            PageNum.Value = pagedParam.PageNum + "";

            if (pagedParam.paramMaps.containsKey("PageNum")) {
                PageNum.Name = pagedParam.paramMaps.get("PageNum").Name;

                pagedParam.paramMaps.remove("PageNum");
            }

            pagedParam.paramMaps.put("PageNum", PageNum);

            String ChartParam = buildParamString(pagedParam, "");
            if (ChartParam != null && !"".equals(ChartParam)) {
                DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "正在加载，请稍候...", this);
                pageLoading = true;

                presenter.loadChart(pagedParam.askKey, ChartParam);
            }

        } else if (R.id.item_ll == v.getId()) {
            // 跳转到导航对应的报表
            int index = (Integer) v.getTag();

            // The breadcrumb tag is the stack index. Index 0 and indexes past the end leave
            // through PageRequest(4), and the current level does nothing. Any other index becomes
            // current, the levels above it are dropped, and stackChanged is set so showExcelData
            // can restore the cached panel for that depth.
            if (index == 0 || navStack == null || (navStack.size() - 1) == index) {
                if (index == 0) {
                    PageRequest pageRequest = new PageRequest(4);
                    ((ActivityCallback) getActivity()).navigate(pageRequest);
                }
                return;
            } else if (index >= navStack.size()) {
                PageRequest pageRequest = new PageRequest(4);
                ((ActivityCallback) getActivity()).navigate(pageRequest);
                return;
            }
            this.reportData = navStack.get(index);
            navigated = true;

            while (navStack.size() > (index + 1)) {
                navStack.remove(navStack.size() - 1);
                stackChanged = true;
            }

            DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "正在加载，请稍候...", this);
            loadReportData();
        } else {
            super.onClick(v);
        }
    }

    /**
     * Adds this fragment to the hosting ReportActivity's fragment stack once, checking membership
     * first to avoid duplicates on re-creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.getActivity() instanceof ReportActivity)
            if (!((ReportActivity) getActivity()).fragmentStack.contains(this))
                ((ReportActivity) this.getActivity()).fragmentStack.add(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Restores the breadcrumb prefix and the saved drill path before bindViews runs, so the
        // first tree refresh sees them. The stored array is the one written by
        // onSaveInstanceState.
        View inflate = inflater.inflate(R.layout.fragment_reportexcel, container, false);
        if (savedInstanceState != null) {
            tabName = savedInstanceState.getString("tabName", "");
            Object[] navStackBuff = (Object[]) savedInstanceState.getSerializable("dataList");
            for (Object item : navStackBuff) {
                navStack.add((BaseParam2) item);
            }
        }
        this.bindViews(inflate);

        return inflate;
    }

    /**
     * Unregisters from EventBus, detaches the layout listener, and cuts navStack back to its root
     * level, which becomes reportData again. The full-screen flag that onHiddenChanged may have
     * set is also cleared.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        panelView.removeOnLayoutChangeListener(this);
        if (navStack.size() > 0)
            reportData = navStack.get(0);
        while (navStack.size() > 1) {
            navStack.remove(navStack.size() - 1);
        }
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onDestroyView();
    }

    /**
     * Runs when EventBus posts a NamePair. If a waiting dialog is still up, the result opens the
     * share window with the event's name; otherwise the user gets a toast. Delivery is then
     * cancelled, so subscribers later in the delivery order do not get it.
     */
    @Override
    @Subscribe
    public void onEvent(NamePair event) {
        if (DialogHelper.getInstance().getWaitingDialog() != null && DialogHelper.getInstance().getWaitingDialog().isShowing()) {
            if (shareExcelWin == null || !shareExcelWin.isShowing()) {
                shareExcelWin = new ShareExcelWin(getActivity(), null, event.name);
                shareExcelWin.showAtLocation(dirRecycler, Gravity.BOTTOM, 0, -300);
            }

        } else {
            showToast("后台下载成功，请前往发现-Excel导出查看！");
        }
        DialogHelper.getInstance().dismissAll();
        EventBus.getDefault().cancelEventDelivery(event);
    }

    /**
     * Full screen is on while the fragment is visible and off while it is hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Menu entries are matched by their displayed text, so changing a label in the menu data also
     * needs a change here. Labels that match no entry are ignored, and other lists go to the base
     * class.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (R.id.more_lv == parent.getId()) {
            HashMap<String, Object> map = (HashMap<String, Object>) parent.getAdapter().getItem(position);
            String txtName = (String) map.get("txtvName");
            if (txtName.equals("发布讨论")) {
                publishDiscussion();
            } else if (txtName.equals("发起任务")) {
                showTaskReleaseDialog();
            } else if (txtName.equals("讨论")) {
                startDiscuss();
            } else if (txtName.equals("分享")) {
                checkStorageAndShare();
            } else if (txtName.equals("导出Excel")) {
                exportExcel();
            } else if (txtName.equals("缩放浏览")) {
                zoomBrowse();
            } else if (txtName.equals("收藏")) {
                addFavorite();
            } else if (txtName.equals("取消收藏")) {
                cancelFavorite();
            }
        } else {
            super.onItemClick(parent, view, position, id);
        }

    }

    /**
     * Saves the drill path as an Object array; onCreateView casts it back element by element.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tabName", tabName);
        outState.putSerializable("dataList", navStack.toArray());
    }

    /**
     * Builds a discussion item from the current level and sends it with action 32. The KPI name
     * from the indicator list is replaced by SelColName a few lines later, while the KPI value is
     * kept. A null rptid is turned into "" before use, and the title is built as in
     * publishDiscussion.
     */
    @Override
    protected void startDiscuss() {
        moreWin.dismiss();
        com.telnobex.sq.bean.respone.discussall.Data d = new com.telnobex.sq.bean.respone.discussall.Data();

        try {
            d.setKpiname(indicatorDataList.get(reportData.mainIndicatorIndex).getKPIName());
            d.setKpivalue(indicatorDataList.get(reportData.mainIndicatorIndex).getKPIValue());
        } catch (Exception e) {

        }

        d.setShopid(reportData.ShopID);
        if (this.reportData.ShopID.equals("")) {
            try {
                d.setShopid(reportData.paramMaps.get("Shops").Value);
            } catch (Exception e) {
                // do nothing
            }
        }

        d.setCateid(getCateCode(this.reportData));
        d.setKpiid(this.reportData.KPIID);
        if (reportData.rptid == null)
            reportData.rptid = "";
        d.setRptid(reportData.rptid);
        d.setRptname(reportData.MainName);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(tabName);
        for (BaseParam2 baseParam : navStack) {
            if (!TextUtils.isEmpty(baseParam.name))
                stringBuffer.append("-" + baseParam.name);
        }

        d.setKpiname(reportData.SelColName);
        d.setDatechar(formatDateRange(this.reportData));
        d.setTitlname(stringBuffer.toString());

        PageRequest pageRequest = new PageRequest();
        pageRequest.action = 32;
        pageRequest.payload = d;
        if (!TextUtils.isEmpty(groupId))
            pageRequest.paramChr = buildParamString(this.reportData, "1") + ",@afterChar=[" + groupId + "]";
        else
            pageRequest.paramChr = buildParamString(this.reportData, "1");
        ((ActivityCallback) getActivity()).navigate(pageRequest);
    }

    /**
     * Posts the chosen category or sub-selection as a ReportEvent and then leaves this page with
     * PageRequest(4).
     */
    @Override
    public void onParamApplied(String cateCode, String cateName, boolean isLeaf, String selectedSub, String selectedSubName) {
        EventBus.getDefault().post(new ReportEvent(cateCode, cateName, isLeaf, selectedSub, selectedSubName));
        PageRequest pageRequest = new PageRequest(4);
        ((ActivityCallback) getActivity()).navigate(pageRequest);
    }

    /**
     * Checks storage permission first. Without it, a note shows for 3500 ms, a permission request
     * goes out with code 123, and the export stops; the user has to trigger it again after
     * granting. With permission it closes the menu, checks exportAllowed, and starts
     * DownLoadService with the report title, key and parameter string behind a cancelable dialog.
     */
    @Override
    protected void exportExcel() {
        if (!EasyPermissions.hasPermissions(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setMessage("存储权限使用说明：\r\n用于下载、上传、导出等场景\r\n")
                    .show();
            // The Timer closes the note and then cancels itself, so its thread ends.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    dialog.dismiss();
                    timer.cancel();
                }
            }, 3500);
            PermissionRequest.Builder builder = new PermissionRequest.Builder(this, 123
                    , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            builder.setRationale("版本更新需要使用存储权限,请允许后继续使用!");
            builder.setNegativeButtonText("拒绝");
            builder.setPositiveButtonText("允许");
            EasyPermissions.requestPermissions(builder.build());
            return;
        }
        if ((moreWin != null && moreWin.isShowing())) {
            moreWin.dismiss();
        }

        if (!exportAllowed) {
            showToast("此报表不允许导出！");
            return;
        }

        DialogHelper.getInstance().showCancelableWaitingDialog(getContext(), "正在导出", this);
        downloadIntent = new Intent(getActivity(), DownLoadService.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", reportData.MainName);
        bundle.putString("type", "BaseTemplateFragment");
        bundle.putString("isnew", "TRUE");
        bundle.putString("askKey", reportData.askKey);
        bundle.putString("paramChr", buildParamString(reportData, ""));
        downloadIntent.putExtra("data", bundle);
        getActivity().startService(downloadIntent);
    }

    /**
     * Builds the breadcrumb adapter on first call, sharing the live navStack. Later calls only
     * move the selection to reportData. With an empty stack the breadcrumb is hidden.
     */
    @Override
    public void refreshTreeAdapter() {
        if (treeAdapter == null) {
            treeAdapter = new ExcelItemTreeAdapter(getActivity(), tabName, navStack, reportData, this);
            dirRecycler.setAdapter(treeAdapter);
        } else {
            treeAdapter.selectedItem = reportData;
        }

        if (navStack.size() > 0) {
            dirRecycler.setVisibility(View.VISIBLE);
            treeAdapter.notifyDataSetChanged();

            // Scrolling is posted so it runs after the adapter change has been laid out.
            handler.post(() -> scrollToEnd());

        } else {
            dirRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * 滚动到最后一项
     */
    private void scrollToEnd() {
        dirRecycler.scrollToPosition(treeAdapter.getItemCount() - 1);
    }

    /**
     * Renders the table to a bitmap at the size arg1 gives; a failure closes the dialogs and
     * stops. For arg1 100 the image is saved as <storage root>/<appBrand>/<screenshot
     * dir>/<millis>.jpg and shown in the image window with the current page and total. Other
     * values go to the base class after the bitmap is stored.
     */
    @Override
    public void onFragmentMessage(Message message) {
        try {
            Bitmap rptTextBm = captureTableBitmap(rltShopPerformHeadRoot, gridAdapter, message.arg1);


            screenshotBitmap = rptTextBm;
        } catch (Exception e) {
            DialogHelper.getInstance().dismissAll();
            return;
        }

        if (message.arg1 == 100) {
            String parentDirPath = FileUtils2.getStorageRoot(getContext());
            String childDirPath = File.separator + AppConfig.appBrand + File.separator
                    + AppConfig.screenshotDirName;
            String retPath = parentDirPath + childDirPath;
            File file = new File(retPath);
            if (!file.exists())
                file.mkdirs();
            String fileName = File.separator + System.currentTimeMillis() + ".jpg";
            String screenshotPath = retPath + fileName;
            FileUtils2.saveBitmap(screenshotPath, screenshotBitmap);

            List<String> imgList = new LinkedList<>();
            imgList.add(screenshotPath);

            PagedParam pagedParam = (PagedParam) this.reportData;
            if (imageShowWin == null) {
                imageShowWin = new ImgShowWin(getContext(), imgList, -1);
                imageShowWin.setNavigation(false, pagedParam.PageNum, pagedParam.totalPages);
                imageShowWin.setListener(this);
            } else {
                imageShowWin.setNavigation(false, pagedParam.PageNum, pagedParam.totalPages);
                imageShowWin.loadImage(imgList);
            }
            imageShowWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
        } else {
            super.onFragmentMessage(message);
        }
    }

    /**
     * Entry for table data: a null response shows a toast and closes the dialogs; otherwise the R3
     * groups go to showExcelData with this level's PartID.
     */
    @Override
    public void showChartItem(com.telnobex.sq.bean.respone.commonreport.Chart.Data r2Bean) {

        if (r2Bean == null) {
            showToast("Failed 001:未获取到数据！");
            DialogHelper.getInstance().dismissAll();
            return;
        }
        List<List<com.telnobex.sq.bean.respone.excelform.Data>> r3Bean = r2Bean.getR3();

        showExcelData(r3Bean, reportData.PartID);
    }

    /**
     * Closes the waiting dialogs on a panel layout pass that keeps the right edge where it was.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right == oldRight) {
            DialogHelper.getInstance().dismissAll();
        }
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    protected void cancelFavorite() {
        super.cancelFavorite();
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    protected void addFavorite() {
        super.addFavorite();
    }
}
