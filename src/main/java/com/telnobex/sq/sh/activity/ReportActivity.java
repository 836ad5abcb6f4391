/*
 * Hosts one report screen. It works out which report to open from the launch extras, the saved
 * state or a tapped card, asks the presenter for the report tree or the template parameters, and
 * shows the matching page fragment. navigate is the one router for this: each page request,
 * whether raised here or by a fragment, carries a numeric type that picks a fragment to add or
 * reveal in a content frame, or another activity to start. reportParam is the shared current
 * query, which openReport, the presenter callbacks and navigate all read and replace.
 * fragmentStack and currentFragment track the top page for back handling, and analytics events
 * record card clicks and time spent on a report.
 */
package com.telnobex.sq.sh.activity;

import util.StringUtils2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.EventMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.AnalysisParam.SmartReportParamResponBean;
import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.cancelcommondityattention.CancelCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.CategoryList.CategoryListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.Chart.ChartListData;
import com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.IndicatorAnalysisResponBean;
import com.telnobex.sq.bean.respone.commonreport.Trend.TrendResponeBean;
import com.telnobex.sq.bean.respone.commonreport.excel.ExcelBody;
import com.telnobex.sq.bean.respone.excelform.ExcelFormResposeBean;
import com.telnobex.sq.bean.respone.getGoodsFieldsBean.GoodsFieldsBean;
import com.telnobex.sq.bean.respone.getGoodsFieldsBean.GoodsFieldsData;
import com.telnobex.sq.bean.respone.reportcates.CatesBody;
import com.telnobex.sq.bean.respone.reportcates.CatesResponeBean;
import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.PopWin.ReportListWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.ReportItemAdapter;
import com.telnobex.sq.sh.fragment.BaseTemplateFragment;
import com.telnobex.sq.sh.fragment.ComfixListFragment;
import com.telnobex.sq.sh.fragment.CommondityDetailFragment;
import com.telnobex.sq.sh.fragment.CreateNewComfixFragment;
import com.telnobex.sq.sh.fragment.IndustryPriceFragment;
import com.telnobex.sq.sh.fragment.NotifyUserFragment;
import com.telnobex.sq.sh.fragment.ReporTemplateFragment;
import com.telnobex.sq.sh.fragment.ReportChartFragment;
import com.telnobex.sq.sh.fragment.ReportDetailFragment;
import com.telnobex.sq.sh.fragment.ReportErrorFragment;
import com.telnobex.sq.sh.fragment.ReportExcelFragment;
import com.telnobex.sq.sh.fragment.ReportGoodsDetailFragment;
import com.telnobex.sq.sh.fragment.ReportGoodsDetailMainFragment;
import com.telnobex.sq.sh.fragment.ReportWithoutPermissionFragment;
import com.telnobex.sq.sh.fragment.find.AssignedDscFragment;
import com.telnobex.sq.sh.fragment.find.AssignedFragment;
import com.telnobex.sq.sh.fragment.find.TaskCateFragment;
import com.telnobex.sq.sh.fragment.find.TaskLabelFragment;
import com.telnobex.sq.sh.fragment.find.TaskNewFragment;
import com.telnobex.sq.shop.logic.CategoryRangeQuery;
import com.telnobex.sq.shop.logic.GoodsDateQuery;
import com.telnobex.sq.shop.logic.CategoryDayQuery;
import com.telnobex.sq.shop.logic.CommodityActionType;
import com.telnobex.sq.shop.logic.ReportQuery;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.telnobex.sq.shop.logic.CatesDateParam;
import com.telnobex.sq.shop.logic.ItemRecord;
import com.telnobex.sq.shop.logic.CatesCompParam;
import com.telnobex.sq.shop.logic.BaseParam2;
import com.telnobex.sq.shop.logic.TopCountParam;
import com.telnobex.sq.shop.logic.PagedParam;
import com.telnobex.sq.shop.logic.DateRangeParam;
import com.telnobex.sq.shop.logic.CatesDayParam;
import com.telnobex.sq.sh.ReportFragmentFactory;
import com.telnobex.sq.sh.presenter.ReportPresenter;
import com.telnobex.sq.sh.presenter.ReportPresenter2;
import com.telnobex.sq.sh.presenter.SqApiPresenter;
import com.telnobex.sq.sh.view.ReportView;
import com.telnobex.sq.view.DialogHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import db.ItemQueryHelper;

import failure.PageRequest;

import callback.ErrorInfo;

import app.config2.AppConfig;

import app.api.ReportApiImpl2;

import logging.AppLog;

import com.telnobex.sq.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Implements ReportView so ReportPresenter2 can report back. Most of those callbacks are empty
 * here; only the tree, list, template-parameter, smart-parameter and part-failure callbacks drive
 * the screen. It also listens for clicks on the more-actions bar.
 */
public class ReportActivity extends BaseActivity implements ReportView, View.OnClickListener {
    /**
     * 当前报表类型 1：指标  2：常规 3：图表
     */
    public static int reportType;
    /**
     * Assigned in onCreate to the most recently created screen. It is static, so other code can
     * reach the screen without holding a reference.
     */
    public static ReportActivity instance;

    /**
     * The current report query. Its concrete subclass decides the route taken in openReport and
     * which keys onSaveInstanceState writes. navigate cases 1, 2, 3 and 5 replace it with the
     * request's parameters. Lifecycle and tracking code reads rptid, Goods and MainName from it
     * directly, so it must be set before init runs.
     */
    public BaseParam2 reportParam;
    public String groupId;//跳转到相应tab页
    /**
     * Filled from the "groupState" extra or from HomeActivity's reportTitle, and handed to report
     * fragments as reportTagB.
     */
    public String groupState;//跳转到相应tab页
    /**
     * Shown pages in order, with the top page at the end. navigate moves a page to the end when it
     * is shown again. popFragment removes the last entry and reveals the one before it, and with a
     * single entry back closes the activity instead.
     */
    public List<BaseFragment> fragmentStack = new LinkedList<>();
    /**
     * Becomes false only when the launch bundle's "showWin" value is exactly "false".
     */
    public boolean showWindow = true;//是否显示列表切换窗口
    /**
     * Copied from the launch bundle and also stored into reportParam.indexFlag.
     */
    public String indexFlag = "";
    @BindView(R.id.frmContent)
    FrameLayout frmContent;
    /**
     * The visible page. Each navigate case hides it before showing the next page and then replaces
     * it, so one page is on screen at a time.
     */
    BaseFragment currentFragment;
    public String paramChar = "";
    /**
     * One-shot name override. navigate cases 1 to 3 copy it into reportParam.name and clear it, so
     * only the next report page uses it.
     */
    public String nameChar = "";
    @BindView(R.id.report_top_rl)
    RelativeLayout report_top_rl;
    @BindView(R.id.report_tab_rv)
    RecyclerView reportTabRv;
    @BindView(R.id.report_tab_img)
    ImageView reportTabImg;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    private ReportPresenter presenter;
    /**
     * Reports listed in the horizontal switcher and in the drop-down. onBaseDataLoaded,
     * onListLoaded and onReportPartLoaded rebuild it, then narrow it to the children of the group
     * that contains the current report.
     */
    private List<Data> tabList;
    /**
     * Built on the first setupTabAdapter call, using the tabList of that moment; later calls reuse
     * it.
     */
    private ReportItemAdapter tabAdapter;
    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;
    /**
     * Drop-down report list, created anew each time the tab image is tapped.
     */
    private ReportListWin reportListWin;

    /**
     * 用于事件主导
     */
    private String redirectUrl = "no data" , userId = "no data", reportName = "no data", eventName = "no data",  note = "no data",  reportCode = "no data",  orgId = "no data", parentId = "no data",  reportId = "no data";

    /**
     * 根据当前类型打开不同URL
     */
    private void openReport() {

        // Routing depends on the parameter type. A ReportQuery whose key equals the fixed
        // indicator key opens the indicator page at once (page type 1, reportType 1). Any other
        // key leaves the choice of page to the presenter's answer to loadSmartReportParam. A
        // DateRangeParam goes to the error page, and any other type opens page type 1 with the
        // current query.
        if (reportParam instanceof ReportQuery) {
            String rptKey = getReportKey();
            // getReportKey never returns null for a ReportQuery, so equals is safe to call here.
            if (rptKey.equals("1B348BD69AB24F2E88599C38B22CB299")) {
                PageRequest pageRequest = new PageRequest();
                pageRequest.type = 1;
                reportType = 1;
                pageRequest.data = reportParam;
                //指标
                navigate(pageRequest);
            } else {
                presenter.loadSmartReportParam(rptKey, reportParam.rptid);
            }
        } else if (reportParam instanceof DateRangeParam) {
            PageRequest pageRequest = new PageRequest();
            pageRequest.type = 7;
            pageRequest.data = reportParam;
            // The error page's flag is 1 only when the query carries a non-empty report id;
            // otherwise it is 0.
            if (TextUtils.isEmpty(reportParam.rptid)) {
                pageRequest.flag = 0;
            } else {
                pageRequest.flag = 1;
            }
            navigate(pageRequest);
        } else {
            PageRequest pageRequest = new PageRequest();
            pageRequest.type = 1;
            pageRequest.data = reportParam;
            pageRequest.payload = "Error 010";
            navigate(pageRequest);
        }
    }

    /**
     * Extracts the report key from RptUrl. A null URL gives "". A URL containing a slash whose
     * first segment is "askapp", in any letter case, gives the second segment, so "AskApp/K1/x"
     * yields "K1", while "web/K1" is returned whole. Parameters that are not a ReportQuery give
     * null.
     */
    private String getReportKey() {
        if (reportParam instanceof ReportQuery) {
            ReportQuery rptQuery = (ReportQuery) reportParam;
            String rptKey = null;
            rptKey = rptQuery.RptUrl == null ? "" : rptQuery.RptUrl;
            if (rptKey.contains("/")) {
                String[] keys = rptKey.split("/");
                if (keys.length > 1) {
                    if (keys[0].toUpperCase().equals("ASKAPP")) {
                        rptKey = keys[1];
                    }
                }
            }
            return rptKey;
        }
        return null;
    }

    /**
     * Handles a tap in the switcher or the drop-down. It records the visit locally, sends a
     * card-click analytics event, builds a new reportParam from the card's redirect URL and opens
     * it, then moves the switcher highlight to the tapped card.
     */
    private void onReportSelected(Data data, int pos) {
        BaseTemplateFragment.statsPending = true;
        MobclickAgent.onEvent(ReportActivity.this, "c_Quickly-switch-reports");

        if (data == null) {
            AppUtils.showToast(this, "数据为空");
            return;
        }

        // Keeps one visit row per report id. When queryById returns null, a row is inserted with
        // 1; otherwise the row is rewritten with the new access time and the first record's type
        // plus one.
        ItemQueryHelper itemQueryHelper = new ItemQueryHelper();
        String accessTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        List<ItemRecord> records = itemQueryHelper.queryById(data.getId());
        if (records == null) {
            itemQueryHelper.insert(data.getParentId(), data.getId(), accessTime, 1, data.getName());
        } else {
            ItemRecord itemRecord = records.get(0);
            itemQueryHelper.update(data.getParentId(), data.getId(), accessTime, itemRecord.getType() + 1, data.getName());
        }

        //        项目右上角报表切换切换时 需要同步增加使用频率
        data.setCount(data.getCount() + 1);

        /**
         *  Handle Event / report_card_click
         */
        //用点击卡片跳转先进入的url
        if (!StringUtils2.isEmpty(data.getRedirectUrl())) {
            // The tracking values are instance fields. A value set by an earlier tap stays when
            // the current card leaves it empty, and values never set keep their initial
            // placeholder.
            redirectUrl = data.getRedirectUrl().trim();
        }
        //用户ID
        if (!StringUtils2.isEmpty(AppConfig.loginUserId)) {
            userId = AppConfig.loginUserId;
        }
        //报表名称
        if (!StringUtils2.isEmpty(data.getName())) {
            reportName = data.getName().trim();
        }
        //事件名称
        eventName = "report_card_click";
        //报表code
        if (!StringUtils2.isEmpty(data.getCode())) {
            reportCode = data.getCode().trim();
        }
        //机构id
        if (!StringUtils2.isEmpty(AppConfig.loginOrgId)) {
            orgId = AppConfig.loginOrgId;
        }
        //上级目录ID
        if (!StringUtils2.isEmpty(data.getParentId())) {
            parentId = data.getParentId().trim();
        }
        //报表ID
        if (!StringUtils2.isEmpty(data.getId())) {
            reportId = data.getId().trim();
        }

        // Attributes of the card-click event; "click_type" is always "0" on this path.
        Map mapTrack = new HashMap<>();
        mapTrack.put("redirectUrl", redirectUrl);
        mapTrack.put("user_id", userId);
        mapTrack.put("name", reportName);
        mapTrack.put("event_name", eventName);
        mapTrack.put("note", note);
        mapTrack.put("code", reportCode);
        mapTrack.put("orgId", orgId);
        mapTrack.put("parentId", parentId);
        mapTrack.put("report_id", reportId);
        mapTrack.put("click_type", "0");

        String matchingId;

        // Alternates between two session slots. When a main matching id exists and tracking is
        // off, the new timestamp goes into the old-id slot and trackingActive turns on; otherwise
        // it becomes the main id and trackingActive turns off. So a first tap with nothing stored
        // fills the main slot, the second fills the old slot and the third fills the main slot
        // again. onDestroy reads the same flag to pick which id to report.
        if (!StringUtils2.isEmpty(AppSession.getMatchingId()) && !trackingActive) {
            matchingId = System.currentTimeMillis() + "";
            AppSession.setOldMatchingId(matchingId);
            trackingActive = true;
        } else {
            matchingId = System.currentTimeMillis() + "";
            AppSession.setMatchingId(matchingId);
            trackingActive = false;
        }

        mapTrack.put("matchingId", matchingId + "");

        MobclickAgent.onEvent(ReportActivity.this, "c_reports_info", mapTrack);

        // Builds the default range: yesterday, and the first day of yesterday's month. If today is
        // day 15, the range runs from day 1 to day 14 of this month. If today is day 1, both dates
        // fall in the previous month, from its first day to its last.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, -1);
        date = calendar.getTime();
        String yesterday = sdf.format(date);
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        date = calendar.getTime();
        String firstDayOfMonth = sdf.format(date);


        // A redirect URL containing "AskApp" is a template report, opened through a ReportQuery.
        // URLs ending in one of the AppConfig analysis paths get a fixed parameter type, key and
        // date range. The px and yic paths match but do nothing, so those taps skip the error
        // page. Any other URL, or no URL, shows the error page with the previous reportParam.
        if (!TextUtils.isEmpty(data.getRedirectUrl())) {
            // This contains check is case-sensitive, unlike getReportKey, and the key is the
            // second slash segment whatever the first one is, so "AskApp/K1" gives askKey "K1".
            if (data.getRedirectUrl().contains("AskApp")) {
                //进入指标报表的情况
                String askKey = data.getRedirectUrl();
                if (askKey.contains("/")) {
                    String[] strings = askKey.split("/");
                    if (strings != null && strings.length > 1) {
                        askKey = strings[1];
                    }
                }

                reportParam = new ReportQuery();
                reportParam.askKey = askKey;
                reportParam.MainName = data.getName();
                reportParam.isCollect = data.getIsCollect();
                ((ReportQuery) reportParam).RptUrl = data.getRedirectUrl();
                reportParam.rptid = data.getId();
                ((ReportQuery) reportParam).RptUID = data.getRedirectCode();
                openReport();

            } else if (data.getRedirectUrl().endsWith(AppConfig.yjzbAnalysisPath)) {
                // Each analysis branch needs the cached report tree. When the tree is missing or
                // has no children, it is requested and the method returns, so this tap opens
                // nothing and the switcher highlight stays where it was.
                ReportApiImpl2 apiImpl2 = (ReportApiImpl2) ((ReportPresenter2) presenter).cache;
                if (apiImpl2 == null || apiImpl2.getReportTree() == null || apiImpl2.getReportTree().getChildren() == null || apiImpl2.getReportTree().getChildren().size() < 1) {
                    presenter.loadReportTree(AppConfig.accessToken);
                    return;
                }

                String tabName = data.getName();
                // Month-to-date query under apiKeyH, named for all stores, with an empty ShopID, a
                // range from the first day of yesterday's month to yesterday, and vtype "1".
                reportParam = new CatesDateParam();
                reportParam.MainName = tabName;
                reportParam.name = "所有门店";
                reportParam.askKey = AppConfig.apiKeyH;
                ((CatesDateParam) reportParam).ShopID = "";
                ((CatesDateParam) reportParam).fromDate = firstDayOfMonth;
                ((CatesDateParam) reportParam).toDate = yesterday;
                reportParam.rptid = data.getId();
                reportParam.isCollect = data.getIsCollect();
                reportParam.vtype = "1";
                openReport();
            } else if (data.getRedirectUrl().endsWith(AppConfig.pxAnalysisPath)) {
                // 不做处理
            } else if (data.getRedirectUrl().endsWith(AppConfig.yicAnalysisPath)) {
                // 不做处理
            } else if (data.getRedirectUrl().endsWith(AppConfig.spycAnalysisPath)) {
                ReportApiImpl2 apiImpl2 = (ReportApiImpl2) ((ReportPresenter2) presenter).cache;
                if (apiImpl2 == null || apiImpl2.getReportTree() == null || apiImpl2.getReportTree().getChildren() == null || apiImpl2.getReportTree().getChildren().size() < 1) {
                    presenter.loadReportTree(AppConfig.accessToken);
                    return;
                }

                String tabName = data.getName();
                // Single-day query on yesterday under apiKeyL; both the tab and the query take the
                // card name.
                reportParam = new CatesDayParam();
                reportParam.MainName = tabName;
                reportParam.name = tabName;
                reportParam.askKey = AppConfig.apiKeyL;
                ((CatesDayParam) reportParam).Date = yesterday;
                reportParam.rptid = data.getId();
                reportParam.isCollect = data.getIsCollect();
                openReport();
            } else if (data.getRedirectUrl().endsWith(AppConfig.ssspxsAnalysisPath)) {
                ReportApiImpl2 apiImpl2 = (ReportApiImpl2) ((ReportPresenter2) presenter).cache;
                if (apiImpl2 == null || apiImpl2.getReportTree() == null || apiImpl2.getReportTree().getChildren() == null || apiImpl2.getReportTree().getChildren().size() < 1) {
                    presenter.loadReportTree(AppConfig.accessToken);
                    return;
                }

                String tabName = data.getName();
                // Goods query for yesterday under apiKeyM, named for all stores.
                reportParam = new GoodsDateQuery();
                reportParam.MainName = tabName;
                reportParam.name = "所有门店";
                reportParam.askKey = AppConfig.apiKeyM;
                ((GoodsDateQuery) reportParam).Date = yesterday;
                reportParam.rptid = data.getId();
                reportParam.isCollect = data.getIsCollect();
                openReport();
            } else if (data.getRedirectUrl().endsWith(AppConfig.sxsdxsAnalysisPath)) {

                ReportApiImpl2 apiImpl2 = (ReportApiImpl2) ((ReportPresenter2) presenter).cache;
                if (apiImpl2 == null || apiImpl2.getReportTree() == null || apiImpl2.getReportTree().getChildren() == null || apiImpl2.getReportTree().getChildren().size() < 1) {
                    presenter.loadReportTree(AppConfig.accessToken);
                    return;
                }

                String tabName = data.getName();

                // Category query for yesterday under apiKeyJ; name is not set here.
                reportParam = new CategoryDayQuery();
                reportParam.MainName = tabName;
                reportParam.askKey = AppConfig.apiKeyJ;
                ((CategoryDayQuery) reportParam).Date = yesterday;
                reportParam.rptid = data.getId();
                reportParam.isCollect = data.getIsCollect();
                openReport();
            } else if (data.getRedirectUrl().endsWith(AppConfig.ssyjAnalysisPath)) {
                ReportApiImpl2 apiImpl2 = (ReportApiImpl2) ((ReportPresenter2) presenter).cache;
                if (apiImpl2 == null || apiImpl2.getReportTree() == null || apiImpl2.getReportTree().getChildren() == null || apiImpl2.getReportTree().getChildren().size() < 1) {
                    presenter.loadReportTree(AppConfig.accessToken);
                    return;
                }

                String tabName = data.getName();
                // Comparison query under apiKeyK with an empty CompType. This branch sets no
                // dates.
                reportParam = new CatesCompParam();
                reportParam.MainName = tabName;
                ((CatesCompParam) reportParam).CompType = "";
                reportParam.name = "所有门店";
                reportParam.askKey = AppConfig.apiKeyK;
                reportParam.rptid = data.getId();
                reportParam.isCollect = data.getIsCollect();
                openReport();
            } else if (data.getRedirectUrl().endsWith(AppConfig.sxpdAnalysisPath)) {

                ReportApiImpl2 apiImpl2 = (ReportApiImpl2) ((ReportPresenter2) presenter).cache;
                if (apiImpl2 == null || apiImpl2.getReportTree() == null || apiImpl2.getReportTree().getChildren() == null || apiImpl2.getReportTree().getChildren().size() < 1) {
                    presenter.loadReportTree(AppConfig.accessToken);
                    return;
                }

                String tabName = data.getName();
                // Category range under apiKeyI, from the first day of yesterday's month to
                // yesterday.
                reportParam = new CategoryRangeQuery();
                reportParam.MainName = tabName;
                reportParam.askKey = AppConfig.apiKeyI;
                ((CategoryRangeQuery) reportParam).fromDate = firstDayOfMonth;
                ((CategoryRangeQuery) reportParam).toDate = yesterday;
                reportParam.rptid = data.getId();
                reportParam.isCollect = data.getIsCollect();
                openReport();
            } else if (data.getRedirectUrl().endsWith(AppConfig.topspxsAnalysisPath)) {
                ReportApiImpl2 apiImpl2 = (ReportApiImpl2) ((ReportPresenter2) presenter).cache;
                if (apiImpl2 == null || apiImpl2.getReportTree() == null || apiImpl2.getReportTree().getChildren() == null || apiImpl2.getReportTree().getChildren().size() < 1) {
                    presenter.loadReportTree(AppConfig.accessToken);
                    return;
                }

                String tabName = data.getName();

                // Top-count query under apiKeyN over the same month-to-date range.
                reportParam = new TopCountParam();
                reportParam.MainName = tabName;
                reportParam.name = tabName;
                reportParam.askKey = AppConfig.apiKeyN;
                ((TopCountParam) reportParam).fromDate = firstDayOfMonth;
                ((TopCountParam) reportParam).toDate = yesterday;
                reportParam.rptid = data.getId();
                reportParam.isCollect = data.getIsCollect();
                openReport();
            } else {
                //无法识别的报表，显示错误页面
                PageRequest pageRequest = new PageRequest();
                // The error page receives the reportParam left over from before this tap, and the
                // flag follows that query's rptid.
                pageRequest.type = 7;
                pageRequest.data = reportParam;
                if (TextUtils.isEmpty(reportParam.rptid)) {
                    pageRequest.flag = 0;
                } else {
                    pageRequest.flag = 1;
                }
                navigate(pageRequest);
            }

        } else {
            //没有跳转地址，显示错误页面
            PageRequest pageRequest = new PageRequest();
            // A card without a redirect URL takes the same error path as an unrecognised URL.
            pageRequest.type = 7;
            pageRequest.data = reportParam;
            if (TextUtils.isEmpty(reportParam.rptid)) {
                pageRequest.flag = 0;
            } else {
                pageRequest.flag = 1;
            }
            navigate(pageRequest);
        }

        // reportId is the tracking field, so the highlight follows the tapped card's id, or keeps
        // the previous one when the card has none. pos is the card's index in the current tabList.
        if (tabAdapter != null) {
            tabAdapter.setSelectedId(reportId);
            tabAdapter.notifyDataSetChanged();
            reportTabRv.scrollToPosition(pos);
        }
    }

    /**
     * Creates the switcher adapter once, wiring each item's tag to onReportSelected. Every call
     * then resets the highlight to the current report id, reattaches the adapter and makes the top
     * bar visible.
     */
    private void setupTabAdapter() {
        if (tabAdapter == null) {
            tabAdapter = new ReportItemAdapter(this, R.layout.item_report_top, tabList, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Data data = (Data) view.getTag();
                    // indexOf finds the card's position in the tabList current at tap time, which
                    // is the one the adapter was built from unless a rebuild has replaced it
                    // since.
                    onReportSelected(data, tabList.indexOf(data));
                }
            });
        }
        tabAdapter.setSelectedId(reportParam.rptid);
        reportTabRv.setAdapter(tabAdapter);
        report_top_rl.setVisibility(View.VISIBLE);
    }

    /**
     * Sends an analytics event with the session user's ids and name, the login org and user ids,
     * the fixed playType "hybj" and the given resource id.
     */
    private void trackPlayEvent(String eventId, String resId) {
        Map<String, Object> map = new HashMap<>();
        map.put("ymId", AppSession.getUserId());
        map.put("name", AppSession.getRealName());
        map.put("orgId", AppConfig.loginOrgId);
        map.put("userId", AppConfig.loginUserId);
        map.put("playType", "hybj");
        map.put("resId", resId);
        MobclickAgent.onEventObject(this, eventId, map);
    }

    /**
     * Static, so it carries across screens. onReportSelected toggles it and onDestroy reads it to
     * choose the matching id.
     */
    public static boolean trackingActive = false;


    @Override
    public void showReportParam(com.telnobex.sq.bean.respone.AnalysisParam.Data body) {
        // A null body shows the error page with "Error 002", flag 1, and closes DialogHelper's
        // open dialogs.
        if (body != null) {
            String tplUID = "";
            if (body.getxAPPDic() != null) {
                tplUID = body.getxAPPDic().getTplUID();
                // A template id of the form "prefix:id" keeps only the part after the colon, so
                // "P:T1" becomes "T1". A missing dictionary or a null id leaves "", which routes
                // to the "Error 001" page.
                if (tplUID != null) {
                    if (tplUID.contains(":")) {
                        String[] split = tplUID.split(":");
                        if (split != null && split.length > 1) {
                            tplUID = split[1];
                        }
                    }
                } else {
                    tplUID = "";
                }
            }

            // Copies the server's collect flag and report id into reportParam before routing, so
            // whichever page opens below sees them.
            reportParam.isCollect = body.getRptStyle().getIsCollect();
            reportParam.rptid = body.getRptStyle().getReportId();

            // Fixed template ids pick the page. The indicator id, the two regular ids and the
            // chart id set reportType to 1, 2 or 3 and open that page. An empty id shows "Error
            // 001" with flag 1, and an unrecognised id shows the error page with flag 0 and no
            // message.
            if ("40CF586F3CAA4981929284E7305145D4".equals(tplUID)) {
                //指标
                PageRequest pageRequest = new PageRequest();
                pageRequest.type = 1;
                reportType = 1;
                pageRequest.data = reportParam;
                navigate(pageRequest);
            } else if ("78A4EEDBD54A4E7293243F7401806D19".equals(tplUID) || "BFAF84A83E284A21B76CEFBB0F381987".equals(tplUID)) {
                //常规
                PageRequest pageRequest = new PageRequest();
                pageRequest.type = 2;
                reportType = 2;
                pageRequest.data = reportParam;
                navigate(pageRequest);
            } else if ("304C388430124587890FBF279DF66CE8".equals(tplUID)) {
                //图表
                PageRequest pageRequest = new PageRequest();
                pageRequest.type = 3;
                reportType = 3;
                pageRequest.data = reportParam;
                navigate(pageRequest);
            } else if (tplUID.equals("")) {

                PageRequest pageRequest = new PageRequest();
                pageRequest.type = 7;
                pageRequest.data = reportParam;
                pageRequest.payload = "Error 001";
                pageRequest.flag = 1;
                navigate(pageRequest);

            } else {
                PageRequest pageRequest = new PageRequest();
                pageRequest.type = 7;
                pageRequest.data = reportParam;
                pageRequest.flag = 0;
                navigate(pageRequest);
            }
        } else {
            PageRequest pageRequest = new PageRequest();
            pageRequest.type = 7;
            pageRequest.data = reportParam;
            pageRequest.payload = "Error 002";
            pageRequest.flag = 1;
            navigate(pageRequest);
            DialogHelper.getInstance().dismissAll();
        }
    }

    /**
     * Single router for page requests. Most cases follow one pattern: begin a transaction, reuse
     * the fragment found by its tag or create it, configure it from the request, hide
     * currentFragment, move the fragment to the end of fragmentStack, commit allowing state loss,
     * and make it currentFragment. Cases 6, 24 and 32 start another activity instead, and any type
     * without a case pops the top page.
     */
    @Override
    public void navigate(PageRequest pageRequest) {
        FragmentManager fm = getSupportFragmentManager();
        setupStatusBar();
        // The report pages send the request code as type, action, pageId, pageCode, pageType or requestType.
        if (pageRequest.type == 0) pageRequest.type = pageRequest.action != 0 ? pageRequest.action : pageRequest.pageId != 0 ? pageRequest.pageId
                : pageRequest.pageCode != 0 ? pageRequest.pageCode : pageRequest.pageType != 0 ? pageRequest.pageType : pageRequest.requestType;
        // With the fallback above, a request with type 0, action 0 and pageId 3 is routed as type
        // 3, the chart page.
        switch (pageRequest.type) {
            case 1:
                AppLog.log("跳转到指标模板");
                // When the request carries data, it replaces reportParam, so later requests and
                // saved state use the new query.
                if (pageRequest.data != null) {
                    //重置当前报表参数
                    reportParam = (BaseParam2) pageRequest.data;
                }
                // 指标
                FragmentTransaction indicatorTrasaction = fm.beginTransaction();
                //是否需要传递参数,跳转子模板的话，需要传递
                if (!TextUtils.isEmpty(paramChar)) {
                    // Parsing runs only when paramChar holds an "@Goods=" entry and no goods are
                    // set yet. With "@Goods=[A1],@afterChar=[g1]", Goods becomes "A1" and groupId
                    // becomes "g1", with the brackets stripped. An "@afterChar" entry without an
                    // "@Goods=" entry is never read.
                    String[] params = paramChar.split(",");
                    if (params != null && paramChar.contains("@Goods=") && TextUtils.isEmpty(reportParam.Goods)) {
                        for (String p : params) {
                            if (p.contains("@Goods")) {
                                reportParam.Goods = p.replace("@Goods=", "").replace("[", "").replace("]", "");
                            }
                            if (p.contains("@afterChar")) {
                                groupId = p.replace("@afterChar=", "").replace("[", "").replace("]", "");
                            }
                        }
                    }
                }

                // With goods present, isSplitGoods "1" picks the split goods list (factory code
                // 6); any other value picks the single goods page (code 5). Both go into
                // frmContentAll. Without goods, the indicator detail page (code 1) goes into
                // frmContent. The factory's result is cast to the class each code is expected to
                // produce.
                BaseTemplateFragment indicatorFragment;
                if (!TextUtils.isEmpty(reportParam.Goods)) {

                    if (StringUtils2.isEqual(reportParam.isSplitGoods, "1")) {
                        indicatorFragment = ReportFragmentFactory.getInstance().createFragment(6, reportParam);
                        //显示分割详情列表页面
                        ReportGoodsDetailMainFragment indicatorGoodsFragment = (ReportGoodsDetailMainFragment) indicatorFragment;
                        indicatorGoodsFragment.goodsTitle = reportParam.GoodsImg;
                        indicatorGoodsFragment.groupId = groupId;
                        indicatorGoodsFragment.reportTagB = groupState;
                        indicatorGoodsFragment.pendingParams = paramChar;
                        indicatorTrasaction.add(R.id.frmContentAll, indicatorFragment, "ReportGoodsDetailMainFragment");
                    } else {
                        indicatorFragment = ReportFragmentFactory.getInstance().createFragment(5, reportParam);
                        //显示固定URL的商品页面
                        ReportGoodsDetailFragment indicatorGoodsFragment = (ReportGoodsDetailFragment) indicatorFragment;
                        indicatorGoodsFragment.selectedShop = reportParam.GoodsImg;
                        indicatorGoodsFragment.groupId = groupId;
                        indicatorGoodsFragment.reportTagB = groupState;
                        indicatorGoodsFragment.pendingParams = paramChar;
                        indicatorTrasaction.add(R.id.frmContentAll, indicatorFragment, "ReportGoodsDetailFragment");
                    }
                } else {

                    indicatorFragment = ReportFragmentFactory.getInstance().createFragment(1, reportParam);

                    ReportDetailFragment indicatorDetailFragment = (ReportDetailFragment) indicatorFragment;
                    indicatorDetailFragment.groupId = groupId;
                    indicatorDetailFragment.reportTagB = groupState;
                    indicatorDetailFragment.pendingParams = paramChar;
                    indicatorTrasaction.add(R.id.frmContent, indicatorFragment, "DetailFragment");
                }

                //如果需要传递参数
                if (!TextUtils.isEmpty(nameChar)) {
                    reportParam.name = nameChar;
                    nameChar = "";
                }
                indicatorTrasaction.show(indicatorFragment);

                if (currentFragment != null) {
                    indicatorTrasaction.hide(currentFragment);
                }
                // Removing first and then adding moves the page to the end of the stack, even if
                // it was already in it.
                fragmentStack.remove(indicatorFragment);
                fragmentStack.add(indicatorFragment);
                // Committing with state loss allowed lets navigation run after the state has been
                // saved, for example from a late presenter callback; such a change is not kept if
                // the activity is recreated.
                indicatorTrasaction.commitAllowingStateLoss();
                currentFragment = indicatorFragment;
                break;
            // Regular template page: the same goods and paramChar handling as case 1, with factory
            // code 2 when there are no goods.
            case 2:
                AppLog.log("跳转到excel模板");
                if (pageRequest.data != null) {
                    //重置当前报表参数
                    reportParam = (BaseParam2) pageRequest.data;
                }
                // 常规
                FragmentTransaction regularTrasaction = fm.beginTransaction();
                //是否需要传递参数,跳转子模板的话，需要传递
                if (!TextUtils.isEmpty(paramChar)) {
                    String[] params = paramChar.split(",");
                    if (params != null && paramChar.contains("@Goods=") && TextUtils.isEmpty(reportParam.Goods)) {
                        for (String p : params) {
                            if (p.contains("@Goods")) {
                                reportParam.Goods = p.replace("@Goods=", "").replace("[", "").replace("]", "");
                            }
                            if (p.contains("@afterChar")) {
                                groupId = p.replace("@afterChar=", "").replace("[", "").replace("]", "");
                            }
                        }
                    }
                }

                BaseTemplateFragment regularFragment;
                if (!TextUtils.isEmpty(reportParam.Goods)) {

                    // The same split rule as case 1: code 6 when isSplitGoods is "1", code 5
                    // otherwise.
                    regularFragment = ReportFragmentFactory.getInstance().createFragment(StringUtils2.isEqual(reportParam.isSplitGoods, "1") ? 6 : 5, reportParam);

                    if (StringUtils2.isEqual(reportParam.isSplitGoods, "1")) {
                        //显示分割详情列表页面
                        ReportGoodsDetailMainFragment regularGoodsFragment = (ReportGoodsDetailMainFragment) regularFragment;
                        regularGoodsFragment.goodsTitle = reportParam.GoodsImg;
                        regularGoodsFragment.groupId = groupId;
                        regularGoodsFragment.reportTagB = groupState;
                        regularGoodsFragment.pendingParams = paramChar;
                        regularTrasaction.add(R.id.frmContentAll, regularFragment, "ReportGoodsDetailMainFragment");
                    } else {
                        //显示固定URL的商品页面
                        ReportGoodsDetailFragment regularGoodsFragment = (ReportGoodsDetailFragment) regularFragment;
                        regularGoodsFragment.selectedShop = reportParam.GoodsImg;
                        regularGoodsFragment.groupId = groupId;
                        regularGoodsFragment.reportTagB = groupState;
                        regularGoodsFragment.pendingParams = paramChar;
                        regularTrasaction.add(R.id.frmContentAll, regularFragment, "ReportGoodsDetailFragment");
                    }
                } else {
                    regularFragment = ReportFragmentFactory.getInstance().createFragment(2, reportParam);

                    ReporTemplateFragment regularReportFragment = (ReporTemplateFragment) regularFragment;
                    regularReportFragment.groupId = groupId;
                    regularReportFragment.reportTagB = groupState;
                    regularReportFragment.pendingParams = paramChar;
                    regularTrasaction.add(R.id.frmContent, regularFragment, "ReporTemplateFragment");
                }
                //如果需要传递参数
                if (!TextUtils.isEmpty(nameChar)) {
                    reportParam.name = nameChar;
                    nameChar = "";
                }
                regularTrasaction.show(regularFragment);


                if (currentFragment != null) {
                    regularTrasaction.hide(currentFragment);
                }

                if (!fragmentStack.contains(regularFragment)) {
                    fragmentStack.add(regularFragment);
                } else {
                    fragmentStack.remove(regularFragment);
                    fragmentStack.add(regularFragment);
                }

                regularTrasaction.commitAllowingStateLoss();
                currentFragment = regularFragment;
                break;
            // Chart page, factory code 3, placed in frmContent. It skips the paramChar goods
            // parsing and the goods pages.
            case 3:
                AppLog.log("图表分析模板");
                // 图表
                if (pageRequest.data != null) {
                    //重置当前报表参数
                    reportParam = (BaseParam2) pageRequest.data;
                }
                FragmentTransaction chartTrasaction = fm.beginTransaction();
                BaseTemplateFragment chartFragment = ReportFragmentFactory.getInstance().createFragment(3, reportParam);
                ReportChartFragment chartReportFragment = (ReportChartFragment) chartFragment;
                chartReportFragment.groupId = groupId;
                chartReportFragment.reportTagB = groupState;
                chartReportFragment.pendingParams = paramChar;
                chartTrasaction.add(R.id.frmContent, chartFragment, "ReportChartFragment");

                if (!TextUtils.isEmpty(nameChar)) {
                    reportParam.name = nameChar;
                    nameChar = "";
                }
                chartTrasaction.show(chartFragment);
                if (currentFragment != null) {
                    chartTrasaction.hide(currentFragment);
                }

                if (!fragmentStack.contains(chartFragment)) {
                    fragmentStack.add(chartFragment);
                } else {
                    fragmentStack.remove(chartFragment);
                    fragmentStack.add(chartFragment);
                }

                chartTrasaction.commitAllowingStateLoss();
                currentFragment = chartFragment;
                break;
            // Drill-down from an Excel chart. The query comes from payload rather than data, and
            // the Excel page is reused by its tag, so repeated drill-downs update one fragment's
            // key, tab name and navStack.
            case 5:
                AppLog.log("excel图表下钻");
                //重置当前报表参数
                reportParam = (BaseParam2) pageRequest.payload;
                FragmentTransaction chartExcelTrasaction = fm.beginTransaction();
                BaseFragment fragment = (BaseFragment) fm.findFragmentByTag("ReportExcelFragment");
                if (fragment == null) {
                    //第一次进入并创建

                    fragment = ReportFragmentFactory.getInstance().createFragment(4, reportParam);
                    ReportExcelFragment chartExcelFragment = (ReportExcelFragment) fragment;
                    chartExcelFragment.pendingParams = paramChar;
                    chartExcelFragment.rptUrlKey = (String) pageRequest.url;
                    chartExcelFragment.tabName = (String) pageRequest.tabName;
                    chartExcelTrasaction.add(R.id.frmContent, fragment, "ReportExcelFragment");
                } else {
                    ReportExcelFragment chartExcelFragment = (ReportExcelFragment) fragment;
                    chartExcelFragment.pendingParams = paramChar;
                    chartExcelFragment.rptUrlKey = (String) pageRequest.url;
                    chartExcelFragment.tabName = (String) pageRequest.tabName;
                }

                chartExcelTrasaction.show(fragment);
                if (currentFragment != null) {
                    chartExcelTrasaction.hide(currentFragment);
                }

                if (!fragmentStack.contains(fragment)) {
                    fragmentStack.add(fragment);
                } else {
                    fragmentStack.remove(fragment);
                    fragmentStack.add(fragment);
                }
                ((ReportExcelFragment) fragment).navStack = (List) pageRequest.extra;
                chartExcelTrasaction.commitAllowingStateLoss();
                currentFragment = fragment;
                break;
            // Opens the landscape data view in ReportShowActivity. A flag of 1 marks a new report.
            case 6:
                AppLog.log("横屏展示Excel数据（报表数据）");

                Intent intent = new Intent(this, ReportShowActivity.class);
                boolean isNewReport = pageRequest.flag == 1;
                intent.putExtra("isNewReport", isNewReport);
                // The table sends its params as data; the chart sends them as payload and its sort key as extra.
                intent.putExtra("defaulOb", (String) (pageRequest.data != null ? pageRequest.payload : pageRequest.extra));

                intent.putExtra("detailDateBase", new Gson().toJson(pageRequest.data != null ? pageRequest.data : pageRequest.payload));
                try {
                    // OdbyChr is added only when reportParam is a PagedParam. For other types the
                    // cast throws, and the extra is left out.
                    String obyic = ((PagedParam) reportParam).OdbyChr;
                    intent.putExtra("OdbyChr", obyic);
                } catch (Exception ignored) {
                }
                startActivity(intent);
                break;
            // The error page is reused by its tag. The current page is hidden unless it is the
            // error page itself. Unlike the report pages, the error page is not added to
            // fragmentStack.
            case 7:
                AppLog.log("报表错误页面");
                FragmentTransaction reportErrorTransaction = fm.beginTransaction();
                ReportErrorFragment errorFragment = (ReportErrorFragment) fm.findFragmentByTag("ReportErrorFragment");
                if (errorFragment == null) {
                    //第一次进入并创建
                    errorFragment = new ReportErrorFragment();
                    reportErrorTransaction.add(R.id.frmContent, errorFragment, "ReportErrorFragment");
                } else {
                    reportErrorTransaction.show(errorFragment);
                }

                if (currentFragment != null && (!(currentFragment instanceof ReportErrorFragment))) {
                    reportErrorTransaction.hide(currentFragment);
                }

                // This activity sends the params as data and the message as payload; the report pages
                // send the params as data or payload, the message as extra, message or query and the
                // flag as flag, arg or target.
                if (pageRequest.payload instanceof BaseParam2) {
                    pageRequest.data = pageRequest.payload;
                    pageRequest.payload = null;
                }
                // For example, a request with data null, a query as payload and "Error 004" as
                // extra ends with that query as data and "Error 004" as payload.
                if (pageRequest.payload == null) {
                    pageRequest.payload = pageRequest.extra != null ? pageRequest.extra : pageRequest.message != null ? pageRequest.message : pageRequest.query;
                }
                // For example, arg null and target 1 give status 1. With neither arg nor target an
                // Integer, the flag is used.
                errorFragment.status = pageRequest.arg instanceof Integer ? (Integer) pageRequest.arg : pageRequest.target instanceof Integer ? (Integer) pageRequest.target : pageRequest.flag;
                // The message and the parameters are set only when present, so a reused error page
                // keeps its previous values otherwise.
                if (pageRequest.payload != null) {
                    errorFragment.errorMsg = (String) pageRequest.payload;
                }
                if (pageRequest.data != null) {
                    errorFragment.baseParam = (BaseParam2) pageRequest.data;
                }
                reportErrorTransaction.commitAllowingStateLoss();
                currentFragment = errorFragment;
                break;
            // The new-task page is always a fresh instance. flag, data, payload, extra and the
            // optional extraTwo fill its type, report id, report parameters, upload path and
            // report URL.
            case 8:
                AppLog.log("新建任务");

                FragmentTransaction newTastTransaction = fm.beginTransaction();
                TaskNewFragment taskNewFragment = new TaskNewFragment();
                newTastTransaction.add(R.id.frmContentAll, taskNewFragment, "TaskNewFragment");

                if (!fragmentStack.contains(taskNewFragment))
                    fragmentStack.add(taskNewFragment);
                if (currentFragment != null)
                    newTastTransaction.hide(currentFragment);
                taskNewFragment.type = pageRequest.flag;
                taskNewFragment.rptId = (String) pageRequest.data;
                taskNewFragment.rptParam = (String) pageRequest.payload;
                taskNewFragment.uploadPath = (String) pageRequest.extra;
                if (pageRequest.extraTwo != null) {
                    taskNewFragment.rptUrl = (String) pageRequest.extraTwo;
                }
                newTastTransaction.commitAllowingStateLoss();
                currentFragment = taskNewFragment;
                break;
            // Assignment page, reused by its tag. The casts run inside a try, so a value of the
            // wrong type stops assignment of the fields after it. A page already in the stack
            // keeps its place.
            case 9:
                AppLog.log("分配页面");

                FragmentTransaction assignedTransation = fm.beginTransaction();
                AssignedFragment assignedFragment = (AssignedFragment) fm.findFragmentByTag("AssignedFragment");
                if (assignedFragment == null) {
                    assignedFragment = new AssignedFragment();
                    assignedTransation.add(R.id.frmContentAll, assignedFragment, "AssignedFragment");
                } else {
                    assignedTransation.show(assignedFragment);
                }

                if (!fragmentStack.contains(assignedFragment))
                    fragmentStack.add(assignedFragment);
                try {
                    assignedFragment.pageType = pageRequest.flag;
                    assignedFragment.unOwnFlag = pageRequest.extraThree;
                    assignedFragment.selectedUsers = (List) pageRequest.data;
                    assignedFragment.labelUsers = (List) pageRequest.payload;
                } catch (Exception ignored) {
                }
                if (currentFragment != null)
                    assignedTransation.hide(currentFragment);
                assignedTransation.commitAllowingStateLoss();
                currentFragment = assignedFragment;
                break;
            // Person picker for copy, report and assign, set up like case 9 from flag, data and
            // payload.
            case 10:
                AppLog.log("抄送人、汇报、指派 选择人员界面");

                FragmentTransaction assignedDscTransation = fm.beginTransaction();
                AssignedDscFragment assignedDscFragment = (AssignedDscFragment) fm.findFragmentByTag("AssignedDscFragment");
                if (assignedDscFragment == null) {
                    assignedDscFragment = new AssignedDscFragment();
                    assignedDscTransation.add(R.id.frmContentAll, assignedDscFragment, "AssignedDscFragment");
                } else {
                    assignedDscTransation.show(assignedDscFragment);
                }

                if (!fragmentStack.contains(assignedDscFragment))
                    fragmentStack.add(assignedDscFragment);
                if (currentFragment != null)
                    assignedDscTransation.hide(currentFragment);
                try {
                    assignedDscFragment.type = pageRequest.flag;
                    assignedDscFragment.selectedUsers = (List) pageRequest.data;
                    assignedDscFragment.labelUsers = (List) pageRequest.payload;
                } catch (Exception ignored) {
                }
                assignedDscTransation.commitAllowingStateLoss();
                currentFragment = assignedDscFragment;
                break;
            // Task category page: data is the parent id and payload the selected id.
            case 11:
                AppLog.log("任务分类");

                FragmentTransaction cateTransation = fm.beginTransaction();
                TaskCateFragment taskCateFragment = (TaskCateFragment) fm.findFragmentByTag("TaskCateFragment");
                if (taskCateFragment == null) {
                    taskCateFragment = new TaskCateFragment();
                    cateTransation.add(R.id.frmContentAll, taskCateFragment, "TaskCateFragment");
                } else {
                    cateTransation.show(taskCateFragment);
                }
                if (!fragmentStack.contains(taskCateFragment))
                    fragmentStack.add(taskCateFragment);
                if (currentFragment != null)
                    cateTransation.hide(currentFragment);

                try {
                    taskCateFragment.parentId = (String) pageRequest.data;
                    taskCateFragment.selectedId = (String) pageRequest.payload;
                } catch (Exception ignored) {
                }
                cateTransation.commitAllowingStateLoss();
                currentFragment = taskCateFragment;
                break;
            // Task label page: flag, a main id from data, and the selected name from payload.
            case 12:
                AppLog.log("任务标签");

                FragmentTransaction tagTransation = fm.beginTransaction();
                TaskLabelFragment taskLabelFragment = (TaskLabelFragment) fm.findFragmentByTag("TaskLabelFragment");
                if (taskLabelFragment == null) {
                    taskLabelFragment = new TaskLabelFragment();
                    tagTransation.add(R.id.frmContentAll, taskLabelFragment, "TaskLabelFragment");
                } else {
                    tagTransation.show(taskLabelFragment);
                }
                if (!fragmentStack.contains(taskLabelFragment))
                    fragmentStack.add(taskLabelFragment);
                if (currentFragment != null)
                    tagTransation.hide(currentFragment);

                try {
                    taskLabelFragment.flag = pageRequest.flag;
                    taskLabelFragment.mainId = (String) pageRequest.data;
                    taskLabelFragment.selectedName = (String) pageRequest.payload;
                } catch (Exception ignored) {
                }
                tagTransation.commitAllowingStateLoss();
                currentFragment = taskLabelFragment;
                break;
            case 13:
                AppLog.log("商品详情-主界面-商品-搜素-搜索商品点击列出的商品或在更多里点击某一商品时显示");

                FragmentTransaction commondityTransaction = fm.beginTransaction();
                CommondityDetailFragment commondityFragment = (CommondityDetailFragment) fm.findFragmentByTag("CommondityDetailFragment");
                if (commondityFragment == null) {
                    //第一次进入并创建
                    commondityFragment = new CommondityDetailFragment();
                    commondityTransaction.add(R.id.frmContentAll, commondityFragment, "CommondityDetailFragment");
                } else {
                    commondityTransaction.show(commondityFragment);

                }

                if (!fragmentStack.contains(commondityFragment))
                    fragmentStack.add(commondityFragment);
                if (currentFragment != null)
                    commondityTransaction.hide(currentFragment);
                // With flag 0 and mode 2, the page's mode becomes 2; any non-zero flag takes
                // precedence.
                try {
                    // The table sends the goods as data with flag; the chart as payload with flag, the Excel grid as payload with mode.
                    commondityFragment.mode = pageRequest.flag != 0 ? pageRequest.flag : pageRequest.mode;
                    commondityFragment.setQueryInfo((GoodsParams) (pageRequest.data != null ? pageRequest.data : pageRequest.payload));
                } catch (Exception ignored) {
                }
                commondityTransaction.commitAllowingStateLoss();
                currentFragment = commondityFragment;

                break;
            // Commodity reminder settings. The page is created from its class name by reflection,
            // and the whole request is stored in its dataHolder for it to read.
            case 127:
                AppLog.log("商品提醒设置");

                FragmentTransaction commondityremindTransaction = fm.beginTransaction();
                BaseFragment commondityremindFragment = (BaseFragment) fm.findFragmentByTag("CommondityRemindSetFragment");
                if (commondityremindFragment == null) {
                    try {
                        Class cl = Class.forName("com.telnobex.sq.sh.fragment.CommondityRemindSetFragment");
                        commondityremindFragment = (BaseFragment) cl.newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    commondityremindTransaction.add(R.id.frmContentAll, commondityremindFragment, "CommondityRemindSetFragment");
                } else {
                    commondityremindTransaction.show(commondityremindFragment);
                }

                commondityremindTransaction.hide(currentFragment);
                if (!fragmentStack.contains(commondityremindFragment))
                    fragmentStack.add(commondityremindFragment);
                else {
                    fragmentStack.remove(commondityremindFragment);
                    fragmentStack.add(commondityremindFragment);
                }
                currentFragment = commondityremindFragment;


                currentFragment.dataHolder = pageRequest;
                commondityremindTransaction.commitAllowingStateLoss();

                break;
            // Create-combination page. User info, selected goods and the close flag are set
            // through setters inside one try, so a failed cast skips the setters after it.
            case 123:
                AppLog.log("创建新组合");

                FragmentTransaction createComfixTransaction = fm.beginTransaction();
                BaseFragment createComfixFragment = (BaseFragment) fm.findFragmentByTag("CreateNewComfixFragment");
                if (createComfixFragment == null) {
                    createComfixFragment = new CreateNewComfixFragment();
                    createComfixTransaction.add(R.id.frmContentAll, createComfixFragment, "CreateNewComfixFragment");
                } else {
                    createComfixTransaction.show(createComfixFragment);
                }


                try {
                    ((CreateNewComfixFragment) createComfixFragment).setUserInfo((com.telnobex.sq.bean.respone.userinfo.Data) pageRequest.userInfo);
                    ((CreateNewComfixFragment) createComfixFragment).setSelectedGoods((List) pageRequest.selectedCommodities);
                    ((CreateNewComfixFragment) createComfixFragment).setCloseFlag((Integer) pageRequest.closeFlag);
                } catch (Exception ignored) {
                }

                if (!fragmentStack.contains(createComfixFragment))
                    fragmentStack.add(createComfixFragment);
                if (currentFragment != null)
                    createComfixTransaction.hide(currentFragment);

                createComfixTransaction.commitAllowingStateLoss();
                currentFragment = createComfixFragment;
                break;
            // Combination list. The mode is set only when flag equals the ordinal of ADD or MOVE;
            // any other flag leaves the mode as it was.
            case 124:
                AppLog.log("将商品从一个关注组合移到另一个组合(从组合列表中选择)");

                FragmentTransaction comfixTransaction = fm.beginTransaction();
                ComfixListFragment comfixListFragment = (ComfixListFragment) fm.findFragmentByTag("ComfixListFragment");
                if (comfixListFragment == null) {
                    comfixListFragment = new ComfixListFragment();
                    comfixTransaction.add(R.id.frmContentAll, comfixListFragment, "ComfixListFragment");
                } else {
                    comfixTransaction.show(comfixListFragment);
                }
                comfixListFragment.setSelectedCommodities((List) pageRequest.requestBeans);
                comfixListFragment.setAttentionList((List) pageRequest.groupList);
                if (pageRequest.flag == CommodityActionType.CMCD_COMMONDITY_ADD.ordinal()) {
                    comfixListFragment.setMode(CommodityActionType.CMCD_COMMONDITY_ADD);
                } else if (pageRequest.flag == CommodityActionType.CMCD_COMMONDITY_MOVE.ordinal()) {
                    comfixListFragment.setMode(CommodityActionType.CMCD_COMMONDITY_MOVE);
                }
                if (!fragmentStack.contains(comfixListFragment))
                    fragmentStack.add(comfixListFragment);
                if (currentFragment != null)
                    comfixTransaction.hide(currentFragment);

                comfixTransaction.commitAllowingStateLoss();
                currentFragment = comfixListFragment;
                break;
            // No-permission page. showNoPermissionFragment makes the new page currentFragment, and
            // the authorisation URL is built for it afterwards.
            case -9998:
                // 无权限时打开说明页面
                showNoPermissionFragment(null, fm, "ReportWithoutPermissionFragment");
                try {

                    String url = (String) pageRequest.data;
                    if (StringUtils2.isEmpty(url)) {
                        // An empty data value falls back to the authorisation path on SERVER_URL,
                        // ending in "?". A URL that already has a query gets "&", so "u?a=1"
                        // becomes "u?a=1&userId=…", and one without a query gets "?".
                        url = AppConfig.SERVER_URL + "tenant-mgr/authorizationReport?";
                    } else {
                        if (url.indexOf("?") > -1) {
                            url = url + "&";
                        } else {
                            url = url + "?";
                        }
                    }

                    // The uri value is Base64-encoded so it can travel inside the query string.
                    // StringUtils.isEmpty(AppConfig.companyServerUrl) decides whether the session base URL or
                    // AppConfig.companyServerUrl itself is encoded.
                    url = url + "userId=" + AppConfig.loginUserId + "&orgId=" + AppConfig.loginOrgId + "&accessToken=" + AppConfig.accessToken
                            + "&uri=" + AppUtils.base64Encode(StringUtils.isEmpty(AppConfig.companyServerUrl) == true ? AppSession.getBaseUrl() : AppConfig.companyServerUrl);


                    // currentFragment was just set by showNoPermissionFragment, so this cast
                    // reaches the new page. A failure is logged together with the request type.
                    ReportWithoutPermissionFragment rwPf = (ReportWithoutPermissionFragment) currentFragment;
                    rwPf.url = url;

                } catch (Exception e) {
                    LogUtils.error("打开页面异常 Code = " + pageRequest.type);
                }
                break;
            // Industry price page. data is the URL and payload the title, both set after
            // showIndustryPriceFragment makes the page current.
            case 99:
                //除了报表可以查询行业均价
                showIndustryPriceFragment(null, fm, "IndustryPriceFragment");
                try {

                    ((IndustryPriceFragment) currentFragment).url = (String) pageRequest.data;
                    ((IndustryPriceFragment) currentFragment).title = (String) pageRequest.payload;
                } catch (Exception e) {
                    LogUtils.error("打开页面异常 Code = " + pageRequest.type);
                }
                break;
            // Discussion view: the request data is serialised to JSON under "shopData", with type
            // 2 and the optional parameter string.
            case 32:
                AppLog.log("去讨论页面");

                Intent intentD = new Intent(this, DiscussActivity.class);
                Bundle bundleData = new Bundle();

                String shopData = new Gson().toJson(pageRequest.data);

                bundleData.putString("shopData", shopData);


                if (pageRequest.payload != null)
                    bundleData.putString("paramStr", (String) pageRequest.payload);
                bundleData.putInt("type", 2);
                intentD.putExtra("data", bundleData);
                startActivity(intentD);
                break;
            // Discussion publishing: JSON under "ReleaseDiscussDetailData", type 1, and the
            // request flag.
            case 24:
                AppLog.log("去 发布讨论 页面");

                Intent intentD1 = new Intent(this, DiscussActivity.class);
                Bundle bundleData1 = new Bundle();

                String shopData1 = new Gson().toJson(pageRequest.data);

                bundleData1.putString("ReleaseDiscussDetailData", shopData1);

                if (pageRequest.payload != null)
                    bundleData1.putString("paramStr", (String) pageRequest.payload);
                bundleData1.putInt("flag", pageRequest.flag);
                bundleData1.putInt("type", 1);
                intentD1.putExtra("data", bundleData1);
                startActivity(intentD1);
                break;
            // Types without a case close the top page. This includes type 0 when no fallback field
            // is set, and the 28 sent from onBackPressed.
            default:
                popFragment();
                break;

        }
    }

    /**
     * Any partial report failure shows the error page for the current query, with flag 1 and
     * "Error 004".
     */
    @Override
    public void onReportPartFailed(ErrorInfo errorInfo) {
        PageRequest pageRequest = new PageRequest();
        pageRequest.type = 7;
        pageRequest.data = reportParam;
        pageRequest.flag = 1;
        pageRequest.payload = "Error 004";
        navigate(pageRequest);
    }

    @Override
    public void onBaseDataLoaded() {
        // The switch list is rebuilt from the collect tree as a single recommended group with
        // parent id "003". onListLoaded does the same with "002".
        tabList = new LinkedList<>();

        List<com.telnobex.sq.bean.respone.collect.reporttree.Data> collectData = ((ReportApiImpl2) ((ReportPresenter2) presenter).cache).getCollectTreeAlt();

        Data recentData = new Data();
        //设置内层推荐数据
        if (collectData != null) {
            List<Data> childrenData = new ArrayList<>();
            for (int i = 0; i < collectData.size(); i++) {
                Data recentEntity = new Data();
                recentEntity.setParentName("推荐");
                recentEntity.setParentId("003");
                recentEntity.setId(collectData.get(i).getId());
                recentEntity.setName(collectData.get(i).getName());
                recentEntity.setImg(collectData.get(i).getImg());
                recentEntity.setCode(collectData.get(i).getCode());
                recentEntity.setRedirectUrl(collectData.get(i).getRedirectUrl());
                childrenData.add(recentEntity);
            }
            recentData.setName("推荐");
            recentData.setParentName("推荐");
            recentData.setParentId("003");
            recentData.setChildren(childrenData);
            tabList.add(recentData);
        }


        //高亮选中组

        outer:
        for (Data tree : tabList) {
            if (tree.getChildren() == null) continue;
            for (Data treeChild : tree.getChildren()) {
                if (treeChild.getId().equals(reportParam.rptid)) {
                    tabList = tree.getChildren();
                    txtvTitle.setText(tree.getName());
                    break outer;
                }
            }
        }


        setupTabAdapter();
    }

    /**
     * Reuses the industry price page by its tag, or creates it by reflection with a direct
     * constructor as fallback. It is shown, moved to the end of the stack and made
     * currentFragment, so case 99 can configure it through currentFragment.
     */
    BaseFragment showIndustryPriceFragment(FragmentTransaction transaction, FragmentManager fm, String key) {
        FragmentTransaction industryTransation = fm.beginTransaction();
        BaseFragment industryFragment = (BaseFragment) fm.findFragmentByTag("IndustryPriceFragment");
        if (industryFragment == null) {
            try {
                Class cl = Class.forName("com.telnobex.sq.sh.fragment.IndustryPriceFragment");
                industryFragment = (BaseFragment) cl.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                industryFragment = new IndustryPriceFragment();
            }
            industryTransation.add(R.id.frmContentAll, industryFragment, "IndustryPriceFragment");

        }
        industryTransation.show(industryFragment);
        if (currentFragment != null)
            industryTransation.hide(currentFragment);
        fragmentStack.remove(industryFragment);
        fragmentStack.add(industryFragment);
        industryTransation.commitAllowingStateLoss();
        currentFragment = industryFragment;
        return industryFragment;
    }

    /**
     * Creates the no-permission page by reflection, falling back to its constructor, adds it to
     * frmContent on each call, hides the current page and makes the new one current and the top of
     * the stack.
     */
    BaseFragment showNoPermissionFragment(FragmentTransaction transaction, FragmentManager fm, String key) {
        FragmentTransaction industryTransation = fm.beginTransaction();
        BaseFragment noPermisionFragment = (BaseFragment) fm.findFragmentByTag("ReportWithoutPermissionFragment");

        try {
            Class cl = Class.forName("com.telnobex.sq.sh.fragment.ReportWithoutPermissionFragment");
            noPermisionFragment = (BaseFragment) cl.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            noPermisionFragment = new ReportWithoutPermissionFragment();
        }
        industryTransation.add(R.id.frmContent, noPermisionFragment, "ReportWithoutPermissionFragment");

        industryTransation.show(noPermisionFragment);
        if (currentFragment != null)
            industryTransation.hide(currentFragment);
        fragmentStack.remove(noPermisionFragment);
        fragmentStack.add(noPermisionFragment);
        industryTransation.commitAllowingStateLoss();
        currentFragment = noPermisionFragment;
        return noPermisionFragment;
    }

    @Override
    public void onListLoaded() {
        tabList = new LinkedList<>();

        // The same build as onBaseDataLoaded, but it reads getCollectTree and tags entries with
        // parent id "002".
        List<com.telnobex.sq.bean.respone.collect.reporttree.Data> collectData = ((ReportApiImpl2) ((ReportPresenter2) presenter).cache).getCollectTree();

        Data recentData = new Data();
        //设置内层推荐数据
        if (collectData != null) {
            List<Data> childrenData = new ArrayList<>();
            for (int i = 0; i < collectData.size(); i++) {
                Data recentEntity = new Data();
                recentEntity.setParentName("推荐");
                recentEntity.setParentId("002");
                recentEntity.setId(collectData.get(i).getId());
                recentEntity.setName(collectData.get(i).getName());
                recentEntity.setImg(collectData.get(i).getImg());
                recentEntity.setCode(collectData.get(i).getCode());
                recentEntity.setRedirectUrl(collectData.get(i).getRedirectUrl());
                childrenData.add(recentEntity);
            }
            recentData.setName("推荐");
            recentData.setParentName("推荐");
            recentData.setParentId("002");
            recentData.setChildren(childrenData);
            tabList.add(recentData);
        }


        //高亮选中组

        outer:
        for (Data tree : tabList) {
            if (tree.getChildren() == null) continue;
            for (Data treeChild : tree.getChildren()) {
                if (treeChild.getId().equals(reportParam.rptid)) {
                    tabList = tree.getChildren();
                    txtvTitle.setText(tree.getName());
                    break outer;
                }
            }
        }


        setupTabAdapter();
    }

    @Override
    public Dialog getDialog() {
        return null;
    }

    /**
     * Callback for any user interaction: the activity fires it for each dispatched touch and each
     * back press.
     */
    public interface TouchListener {
        void onUserInteraction();
    }

    /**
     * Only one listener is kept; setTouchListener replaces it.
     */
    private TouchListener touchListener;

    /**
     * Notifies the listener before normal dispatch and does not consume the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchListener != null) {
            touchListener.onUserInteraction();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 从Intent中获取参数
     */
    public void initFromIntent() {
        // Parameters are filled only when none exist yet. Once reportParam is set, later calls
        // leave it unchanged; onNewIntent clears it first, so a new launch's parameters are read.
        if (reportParam == null) {
            reportParam = new ReportQuery();
        } else {
            return;
        }
        Intent intent = getIntent();
        // Keys of the "data" bundle: "RptUID" fills both rptid and RptUID, and "RptParam" becomes
        // paramChar, which may be null when absent; navigate checks it with TextUtils.isEmpty.
        if (intent != null && (intent.getBundleExtra("data") != null)) {
            Bundle bundle = intent.getBundleExtra("data");
            ((ReportQuery) reportParam).MainName = bundle.getString("RptName");
            ((ReportQuery) reportParam).rptid = bundle.getString("RptUID");
            showWindow = !"false".equals(bundle.getString("showWin"));
            indexFlag = bundle.getString("indexFlag");
            reportParam.indexFlag = indexFlag;
            reportParam.name = bundle.getString("nameChar", "");
            ((ReportQuery) reportParam).RptUID = bundle.getString("RptUID");
            ((ReportQuery) reportParam).RptUrl = bundle.getString("RptUrl");
            reportParam.Goods = bundle.getString("Goods");
            reportParam.GoodsImg = bundle.getString("GoodsImg");
            reportParam.toTime_Show = bundle.getString("toTime_Show");

            paramChar = bundle.getString("RptParam");
            groupId = bundle.getString("groupID");
            groupState = bundle.getString("groupState");
            reportParam.isSplitGoods = bundle.getString("isSplitGoods");

        } else {
            // Without a bundle, the query comes from HomeActivity's last stored report. reportUrl
            // and reportTitle are cleared after reading, so they apply to a single launch. Without
            // a HomeActivity, reportParam stays the blank ReportQuery created above.
            HomeActivity ha = HomeActivity.instance;
            if (ha != null) {
                reportParam = ha.reportInfo;
                groupId = ha.reportUrl;
                groupState = ha.reportTitle;
                ha.reportUrl = "";
                ha.reportTitle = "";
            }
        }
    }

    /**
     * 设置参数RptUID、RptUrl和报表名称
     */
    public void setReportParams(String rptUID, String rptUrl, String mainName) {
        // Replaces reportParam with a ReportQuery that uses the id as both rptid and RptUID. It
        // only sets fields and opens nothing.
        this.reportParam = new ReportQuery();
        reportParam.rptid = rptUID;
        reportParam.MainName = mainName;
        ((ReportQuery) reportParam).RptUID = rptUID;
        ((ReportQuery) reportParam).RptUrl = rptUrl;
    }

    @Override
    public void showSmartParam(SmartReportParamResponBean response) {
        // Code -9998 is routed as a page type, carrying the report description URL, so navigate
        // builds the no-permission page. Any other code shows "Error 003" with flag 1.
        if (response.getBody().getCode() == -9998) {
            PageRequest pageRequest = new PageRequest();
            pageRequest.type = response.getBody().getCode();
            pageRequest.data = response.getBody().getData().getBsRptDescUrl();
            navigate(pageRequest);
        } else {
            PageRequest pageRequest = new PageRequest();
            pageRequest.type = 7;
            pageRequest.data = reportParam;
            pageRequest.flag = 1;
            pageRequest.payload = "Error 003";
            navigate(pageRequest);
        }
    }

    @Override
    public void onReportPartLoaded() {
        // With a report id, the switcher uses the report tree's top-level groups. Groups named
        // "常用" and "收藏" are skipped, so the match comes from the report's own category. When
        // nothing matches, tabList stays the list of top-level groups. Without an id, only the
        // title is set.
        if (!TextUtils.isEmpty(reportParam.rptid)) {
            tabList = ((ReportApiImpl2) ((ReportPresenter2) presenter).cache).getReportTree().getChildren();


            //高亮选中组

            outer:
            for (Data tree : tabList) {
                if (tree.getChildren() == null) continue;
                if ("常用".equals(tree.getName()))
                    continue;
                if ("收藏".equals(tree.getName()))
                    continue;
                for (Data treeChild : tree.getChildren()) {
                    if (treeChild.getId().equals(reportParam.rptid)) {
                        tabList = tree.getChildren();
                        txtvTitle.setText(tree.getName());
                        break outer;
                    }
                }
            }
            //高亮选中报表
            for (Data data : tabList) {
                if (data.getId().equals(reportParam.rptid)) {
                    reportTabRv.scrollToPosition(tabList.indexOf(data));
                }
            }

            setupTabAdapter();
        } else {
            txtvTitle.setText(reportParam.MainName);
        }

    }

    /**
     * Removes the last page and reveals the one before it. With [A, B, C], C is removed, B is
     * shown and becomes currentFragment. With one entry or none, the activity finishes and the
     * empty transaction is still committed.
     */
    public void popFragment() {

        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction removeTrasation = fm.beginTransaction();
        BaseFragment removeFrag = null;
        BaseFragment lastFragment = null;
        if (fragmentStack.size() > 1) {
            removeFrag = fragmentStack.get(fragmentStack.size() - 1);
            lastFragment = fragmentStack.get(fragmentStack.size() - 2);
        } else {
            finish();
        }
        if (removeFrag != null) {
            removeTrasation.remove(removeFrag);
            fragmentStack.remove(removeFrag);
        }

        if (lastFragment != null) {
            removeTrasation.show(lastFragment);
            currentFragment = lastFragment;

        }
        removeTrasation.commitAllowingStateLoss();

    }

    /**
     * Binds the views, creates a new ReportPresenter2, wires the header controls and opens the
     * report. Both onCreate and onNewIntent call it, so each launch gets a fresh presenter.
     * Binding has to come first because the rest of the method uses the bound views.
     */
    public void init() {
        ButterKnife.bind(this);
        presenter = new ReportPresenter2(this);
        //收藏常用分享相关
        SharedPreferences sp = getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);
        // Sums seven feature switches, each defaulting to 1. The bar is hidden only when the sum
        // is 0, for example when all seven are stored as 0.
        int allShow = sp.getInt("START_MISSION", 1) + sp.getInt("DISCUSS", 1) + sp.getInt("SHARE", 1) + sp.getInt("START_DISCUSS", 1)
                + sp.getInt("RPT_EXPORT", 1) + sp.getInt("NARROW_BROWSE", 1) + sp.getInt("COLLECTION", 1);
        if (allShow == 0) {
            more_action_rl.setVisibility(View.GONE);
        } else {
            more_action_rl.setVisibility(View.VISIBLE);
            more_action_rl.setOnClickListener(this);
        }

        // The fixed indicator key opens without the report tree. Every other query asks the
        // presenter for the tree first.
        if (reportParam instanceof ReportQuery) {
            String rptKey = getReportKey();

            if (rptKey.equals("1B348BD69AB24F2E88599C38B22CB299")) {
                // 指标报表直接打开
            } else {
                presenter.loadReportTree(AppConfig.accessToken);
            }
        } else {
            presenter.loadReportTree(AppConfig.accessToken);
        }

        rltBackRoot.setOnClickListener(this::onBackClicked);

        // Posts an EventMessage with code 4 to the default bus each time init runs.
        EventBus.getDefault().post(new EventMessage(4));
        reportTabRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The drop-down is built on each tap, with the current report id (or "") and the tabList
        // at that moment. Choosing an item routes it like a switcher tap and closes the list.
        reportTabImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportListWin = new ReportListWin(ReportActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Data data = (Data) view.getTag();
                        onReportSelected(data, tabList.indexOf(data));
                        reportListWin.dismiss();
                    }
                }, TextUtils.isEmpty(reportParam.rptid) ? "" : reportParam.rptid, tabList);
                reportListWin.showAsDropDown(rltBackRoot);
            }
        });
        // openReport runs last, once the presenter and views exist, because its routes may call
        // the presenter or navigate.
        openReport();
    }

    /**
     * Each activity result is also passed to UMShareAPI.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A fragment can block back through allowBackPress; when it returns false, nothing happens.
     * NotifyUserFragment sends type 28, which navigate treats as a pop. A new-task page saves its
     * draft before being popped, and a single remaining page finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (touchListener != null) {
            touchListener.onUserInteraction();
        }
        if (currentFragment == null) {
            finish();
        } else if (currentFragment.allowBackPress()) {
            if (currentFragment instanceof NotifyUserFragment) {
                PageRequest request = new PageRequest();
                request.type = 28;
                navigate(request);
            } else if (fragmentStack.size() > 1) {

                if (currentFragment instanceof TaskNewFragment) {
                    ((TaskNewFragment) currentFragment).saveDraft();
                }

                popFragment();
            } else
                finish();
        }

    }

    /**
     * Only the more-actions bar is handled. On a template page it starts publishing a discussion;
     * on any other page the tap is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_action_rl:
                if (currentFragment instanceof BaseTemplateFragment) {
                    BaseTemplateFragment temp = (BaseTemplateFragment) currentFragment;
                    temp.clickReleaseDiscuss();
                }
                break;
        }
    }

    /**
     * On recreation, the query type depends on the saved keys. A "data" key restores a PagedParam
     * from JSON. A missing "RptUID" gives a CategoryRangeQuery, so any type that wrote neither key
     * comes back as one. Otherwise a ReportQuery is restored. A fresh start reads the launch
     * intent instead.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.getString("data") != null) {
                reportParam = new Gson().fromJson(savedInstanceState.getString("data"), PagedParam.class);
            } else if (savedInstanceState.getString("RptUID") == null) {
                reportParam = new CategoryRangeQuery();
                reportParam.name = savedInstanceState.getString("name");
                ((CategoryRangeQuery) reportParam).fromDate = savedInstanceState.getString("fromDate");
                ((CategoryRangeQuery) reportParam).toDate = savedInstanceState.getString("toDate");
            } else {
                reportParam = new ReportQuery();
                ((ReportQuery) reportParam).RptUID = savedInstanceState.getString("RptUID");
                ((ReportQuery) reportParam).RptUrl = savedInstanceState.getString("RptUrl");
            }
            // The "MainName" key falls back to "RptName", the key onSaveInstanceState writes the
            // name under.
            reportParam.MainName = savedInstanceState.getString("MainName", "");
            if (TextUtils.isEmpty(reportParam.MainName)) {
                reportParam.MainName = savedInstanceState.getString("RptName");
            }
            reportParam.rptid = savedInstanceState.getString("rptid");
            reportParam.askKey = savedInstanceState.getString("askKey");
            reportParam.Goods = savedInstanceState.getString("Goods");
            reportParam.GoodsImg = savedInstanceState.getString("GoodsImg");
            groupId = savedInstanceState.getString("groupID");
            groupState = savedInstanceState.getString("groupState");
            nameChar = savedInstanceState.getString("nameChar");
            paramChar = savedInstanceState.getString("paramChar");
            reportParam.isSplitGoods = savedInstanceState.getString("isSplitGoods");
            try {
                // Takes the last fragment the manager holds as the current page. An empty list
                // throws, and currentFragment stays null.
                currentFragment = (BaseFragment) getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getFragments().size() - 1);
            } catch (Exception ignored) {
            }

        } else {
            initFromIntent();
        }
        // The window feature is requested before setContentView, as Android requires for it to
        // take effect.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        ReportActivity.instance = this;
        setContentView(R.layout.activity_report);
        // init, and with it view binding, the presenter and opening the report, runs for a fresh
        // start and for a recreation alike.
        init();
    }

    /**
     * When the screen is not a goods detail, it reports the time spent on the report together with
     * the session's report name and id.
     */
    @Override
    protected void onDestroy() {

        long endTime = System.currentTimeMillis();//结束时间

        //用来判断是报表还是商品详情
        if (!StringUtils2.isEmpty(reportParam.Goods)) {
            //如果为商品详情，不作任何操作
        } else {
            long startTime = 0;//初始进入报表时间
            try {
                startTime = AppSession.getRptTime();
            } catch (Exception e) {
            }
            // With a start of 1,000 ms and an end of 96,400 ms, time is 95,400 ms, which toSeconds
            // truncates to 95. If reading the start time throws, start stays 0.
            long time = endTime - startTime;//本次功能停留时间

            Map mapTime = new HashMap<>();
            mapTime.put("report_name",
                    AppSession.getRptName());
            mapTime.put("report_id",
                    AppSession.getRptId());
            mapTime.put("time", TimeUnit.MILLISECONDS.toSeconds(time));//取出总毫秒数

            String matchingId = AppSession.getMatchingId();

            // With tracking on, the old-slot id is always reported. With tracking off, the main id
            // is used, or the old one when the main id is empty. This mirrors the slots that
            // onReportSelected fills.
            if (trackingActive) {
                if (!StringUtils2.isEmpty(matchingId)) {
                    // 1不为空-true 取 2
                    matchingId = AppSession.getOldMatchingId();
                } else {
                    // 1为空-true 取 2
                    matchingId = AppSession.getOldMatchingId();
                }
            } else {
                if (!StringUtils2.isEmpty(matchingId)) {
                    // 1不为空-使用1
                } else {
                    // 1为空-使用2
                    matchingId = AppSession.getOldMatchingId();
                }
            }

            mapTime.put("matchingId", matchingId + "");

            MobclickAgent.onEventObject(ReportActivity.this, "c_Reports_stopover", mapTime);


            //清空时间戳
            AppSession.setMatchingId("");
            AppSession.setOldMatchingId("");
        }

        // Detaching stops the presenter from calling back into a destroyed screen.
        if (presenter != null)
            presenter.detachView();

        super.onDestroy();
    }

    /**
     * Adopts the new intent and clears reportParam, so initFromIntent reads the new extras instead
     * of returning early. init then rebinds the views, creates a new presenter and opens the new
     * report.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //刷新界面数据
        setIntent(intent);
        reportParam = null;
        initFromIntent();
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Keys are chosen by type in the order CategoryRangeQuery, ReportQuery, PagedParam, so a query
     * matching an earlier check writes only that branch's keys. onCreate reads them back in its
     * own order.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (reportParam instanceof CategoryRangeQuery) {
            outState.putString("name", reportParam.name);
            outState.putString("fromDate", ((CategoryRangeQuery) reportParam).fromDate);
            outState.putString("toDate", ((CategoryRangeQuery) reportParam).toDate);
        } else if (reportParam instanceof ReportQuery) {
            outState.putString("RptUrl", ((ReportQuery) reportParam).RptUrl);
            outState.putString("RptUID", ((ReportQuery) reportParam).RptUID);
        } else if (reportParam instanceof PagedParam) {
            String payLoad = new Gson().toJson(reportParam, PagedParam.class);
            outState.putString("data", payLoad);
        }

        // Fields common to every type. The report name is saved under "RptName".
        outState.putString("askKey", reportParam.askKey);
        outState.putString("Goods", reportParam.Goods);
        outState.putString("paramChar", paramChar);
        outState.putString("nameChar", nameChar);
        outState.putString("GoodsImg", reportParam.GoodsImg);
        outState.putString("RptName", reportParam.MainName);
        outState.putString("rptid", reportParam.rptid);
        outState.putString("groupID", groupId);
        outState.putString("groupState", groupState);

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    /**
     * The header back button finishes the screen at once, without popping pages or consulting
     * allowBackPress.
     */
    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Replaces any earlier listener; null stops notifications.
     */
    public void setTouchListener(TouchListener listener) {
        this.touchListener = listener;
    }

    //没用的
    @Override
    public void showExcelForm(ExcelFormResposeBean body) {

    }

    /**
     * These ReportView callbacks do nothing on this screen; their results are not shown here.
     */
    @Override
    public void showExcelFormItems(List<com.telnobex.sq.bean.respone.excelform.Data> body) {

    }

    //没用的
    @Override
    public void showExcelBody(ExcelBody body) {

    }

    @Override
    public void onSmartParamLoaded() {

    }

    //没用的
    @Override
    public void onExcelSaved(String rptKey) {

    }

    //没用的
    @Override
    public void onIndicatorsLoaded() {

    }

    @Override
    public void showGoodsComfixList(List<com.telnobex.sq.bean.respone.comfixlist.Data> data) {

    }

    @Override
    public void showComfixResult(ComfixListResponeBean body) {

    }

    @Override
    public void showAttentionAdded(AddCommondityAttentionResponeBean body) {

    }

    @Override
    public void showAttentionCancelled(CancelCommondityAttentionResponeBean body) {

    }

    @Override
    public void showAddAttentionInfo(String startTime) {

    }

    //这个没用
    @Override
    public void showMoreBarcodes(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> data) {

    }

    //这个没用
    @Override
    public void showSubGoods(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> data) {

    }

    //没用的
    @Override
    public void showIndicatorList(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> data) {

    }

    @Override
    public void showIndicatorResult(IndicatorAnalysisResponBean body) {

    }

    @Override
    public void showTrendList(List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> body) {

    }

    @Override
    public void showTrend(TrendResponeBean body) {

    }

    @Override
    public void showCancelAttentionInfo(String fromDate) {

    }

    //这个没用
    @Override
    public void showCategoryItems(List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> data) {

    }

    //这个没用
    @Override
    public void showCategoryTree(String fromDate, CatesBody body) {

    }

    @Override
    public void showCategoryList(CategoryListResponeBean body) {

    }

    //没用的
    @Override
    public void showCatesResult(CatesResponeBean body) {

    }

    @Override
    public void showReportStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> data) {

    }

    @Override
    public void showStoreResult(StoreResponeBean body) {

    }

    @Override
    public void showSaveCollectResult(int goodsSum) {

    }

    @Override
    public void showGoodsFields(List<GoodsFieldsData> data) {

    }

    /**
     * Like the other failure callbacks below, this one is empty, so among failures only
     * onReportPartFailed opens the error page.
     */
    @Override
    public void onBaseDataFailed(ErrorInfo errorInfo) {

    }

    @Override
    public void onExcelFormFailed(ErrorInfo errorInfo) {

    }

    @Override
    public void onCancelAttentionFailed(ErrorInfo errorInfo) {

    }

    @Override
    public void onSmartParamFailed(ErrorInfo errorInfo) {

    }

    @Override
    public void onCategoryItemsFailed(ErrorInfo errorInfo) {

    }

    @Override
    public void onAddAttentionFailed(ErrorInfo errorInfo) {

    }

    @Override
    public void onExcelFormLoaded() {

    }

    @Override
    public void onIndicatorsFailed(ErrorInfo errorInfo) {

    }

    @Override
    public void showAllComfixList(List<com.telnobex.sq.bean.respone.comfixlist.Data> data) {

    }

    @Override
    public void onComfixListFailed(ErrorInfo errorInfo) {

    }

    @Override
    public void showAllComfixResult(ComfixListResponeBean body) {

    }

    @Override
    public void showCancelCollectResult(int goodsSum) {

    }

    @Override
    public void showGoodsFieldsBean(GoodsFieldsBean body) {

    }

    /**
     * Chart results are ignored here as well.
     */
    @Override
    public void showChart(ChartListData data) {

    }

    @Override
    public void showChartItem(com.telnobex.sq.bean.respone.commonreport.Chart.Data data) {

    }


}
