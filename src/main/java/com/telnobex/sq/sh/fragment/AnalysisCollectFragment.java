/*
 * Shows a two-pane catalogue of reports: a left menu of categories and a right grid of report
 * tiles, both fed from the static categoryList and the flattened subItems list. Loading starts in
 * onViewCreated through loadReports, and again through refreshAnalysis or an EventBus IndexHolder
 * event; each path asks the presenter for the report tree. Results come back through MainView
 * callbacks: showReportNode and showCollectTree rebuild both lists, showReportTree clears them,
 * and showEmptyReport asks for the collected reports. Tapping a menu entry scrolls the grid to
 * that group, and scrolling the grid moves the menu selection. Tapping a tile counts the click in
 * a local store, sends an analytics event and turns the tile's redirect URL into a request for the
 * hosting activity.
 */
package com.telnobex.sq.sh.fragment;

import util.StringUtils2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.bindphone.PhoneBody;
import com.telnobex.sq.bean.respone.carddir.CardItemDataBean;
import com.telnobex.sq.bean.respone.carddir.CardItemDataResponeBean;
import com.telnobex.sq.bean.respone.collect.reporttree.ReportCollectResponeBean;
import com.telnobex.sq.bean.respone.electronic_fence.ElectronicFence;
import com.telnobex.sq.bean.respone.login.LoginResponeBean;
import com.telnobex.sq.bean.respone.loginurl.SelectAppGetUrl;
import com.telnobex.sq.bean.respone.logout.LogoutResponeBean;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.quickreporthead.QuickReportHeadResponeBean;
import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.bean.respone.reporttree.ReportTreeResponeBean;
import com.telnobex.sq.bean.respone.selectReportAppList.SelectReportAppListBean;
import com.telnobex.sq.bean.respone.selectReportAppList.SelectReportData;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.updateuserinfo.UpdateUserInfoRes;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.extend.PermissionKt;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.HTMLActivity;
import com.telnobex.sq.sh.adapter.common.AnalysisItemAdapterNew;
import com.telnobex.sq.sh.adapter.common.AnalysisSubItemAllAdapter;
import com.telnobex.sq.shop.logic.CategoryRangeQuery;
import com.telnobex.sq.shop.logic.GoodsDateQuery;
import com.telnobex.sq.shop.logic.CategoryDayQuery;
import com.telnobex.sq.shop.logic.ReportQuery;
import com.telnobex.sq.shop.logic.CatesDateParam;
import com.telnobex.sq.shop.logic.ItemRecord;
import com.telnobex.sq.shop.logic.CatesCompParam;
import com.telnobex.sq.shop.logic.DateRangeParam;
import com.telnobex.sq.shop.logic.FragmentCallback;
import com.telnobex.sq.shop.logic.CatesDayParam;
import com.telnobex.sq.shop.logic.TopCountParam;
import com.telnobex.sq.sh.presenter.SettingsView;
import com.telnobex.sq.sh.presenter.SqApiPresenter;
import com.telnobex.sq.sh.utils.LocationUtils;
import com.telnobex.sq.sh.utils.PermissionUtils;
import com.telnobex.sq.sh.utils.UrlBuilder;
import com.telnobex.sq.sh.view.recyclerview.BaseRecyclerViewAdater;
import com.telnobex.sq.sh.view.MainView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.umeng.analytics.MobclickAgent;

import db.ItemQueryHelper;

import app.api.ApiClient;
import app.api.AppService;
import kotlin.jvm.functions.Function1;
import app.config2.AppConfig;
import callback.ErrorInfo;
import app.event.IndexHolder;
import failure.ActivityCallback;
import failure.PageRequest;
import logging.AppLog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements MainView, so presenter results land here. It is also the tile click listener of
 * AnalysisSubItemAllAdapter and the back-press callback of the waiting dialog. The class-level
 * onTouch and onClick overrides do nothing; the grid's real touch and scroll handling is installed
 * in setListeners.
 */
@SuppressLint("ValidFragment")
public class AnalysisCollectFragment extends BaseFragment implements View.OnTouchListener, View.OnClickListener, MainView, WaitingDialog.BackPressCallback, AnalysisSubItemAllAdapter.ItemClickListener {
    /**
     * Set by loadReports and read only by the debug log lines. It is still null when onCreateView
     * logs for the first time, because loadReports runs later, in onViewCreated.
     */
    private String fragmentName;
    private static String currentTitle;
    /**
     * Stamped with the current time after each rebuild in showReportNode or showCollectTree, and
     * reset to zero by refreshAnalysis.
     */
    private long lastRefreshTime;
    /**
     * Index in subAdapter's data of the first tile of the group picked in the menu. onScrolled
     * reads it when scrollPending is set.
     */
    private int targetPosition;
    /**
     * Set when the target tile lies below the visible range. The next onScrolled call then
     * finishes the move by aligning that tile with the top of the grid.
     */
    private boolean scrollPending = false;

    /**
     * Built over the categoryList object itself, so clearing or refilling that list changes the
     * menu once the adapter is notified.
     */
    AnalysisItemAdapterNew menuAdapter;
    /**
     * Replaced by a new adapter on every rebuild. Code that needs the current tiles must read this
     * field each time instead of keeping a reference to the adapter.
     */
    AnalysisSubItemAllAdapter subAdapter;

    @BindView(R.id.rv1)
    RecyclerView rvL;
    @BindView(R.id.rv2)
    RecyclerView rvR;
    /**
     * Static, so every instance of this fragment shares it and it outlives view recreation. A
     * rebuild or clear here is seen by any other instance and by callers of getCategoryList.
     */
    public static List<Data> categoryList = new LinkedList<>();
    View rootView;
    /**
     * Created with this fragment as its view. Its dataStore is filled through setPresenterData,
     * and onItemClick casts that dataStore to ApiClient.
     */
    public SettingsView presenter = new SqApiPresenter(this);
    /**
     * Taken from getActivity in onCreate, so it is null before onCreate. Toasts and adapters built
     * earlier would receive null.
     */
    private Context context;
    /**
     * The analytics fields from here down start as "no data". onItemClick overwrites one only when
     * the clicked tile has a non-empty value, so a field otherwise keeps whatever an earlier click
     * left in it.
     */
    private String redirectUrl = "no data";
    //重定向地址
    private String userId = "no data";
    private String reportName = "no data";
    //报表名称
    private String eventName = "no data";
    //事件名称
    private String note = "no data";
    //场景描述
    private String reportCode = "no data";
    //报表code
    private String orgId = "no data";
    //门店ID
    private String parentId = "no data";
    //父类ID
    private String reportId = "no data";
    //报表ID
    public List<Data> childList = new LinkedList<>();
    //子节点列表
    List<Data> subItems = new LinkedList<>();
    /**
     * Mirrors setUserVisibleHint. getDialog reads it to decide whether to show the waiting dialog.
     */
    private boolean visibleToUser = false;
    ItemQueryHelper cacheDb = new ItemQueryHelper();
    /**
     * Set from outside through setListener. onViewCreated hands this fragment to it, so it must be
     * set before the view is created to have any effect.
     */
    FragmentCallback listener;

    /**
     * Handles a tile tap in five steps: count the click, send the analytics event, add the tile to
     * the product-code category, work out a default date range, and dispatch on the redirect URL.
     * The URL checks run in order and the first match wins. Most branches build a parameter object
     * and pass it to the host through ActivityCallback.navigate.
     */
    @Override
    public void onItemClick(Data currentData) {


        // A null tile only shows a toast. Nothing is counted, tracked or opened.
        if (currentData == null) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }
        // The store is keyed by tile id. With no record, a new row starts at count 1; otherwise
        // the first record's type is used as the counter. For example, a stored type of 3 is
        // written back as 4, together with the new timestamp and name.
        ItemQueryHelper queryDB = new ItemQueryHelper();
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        java.util.Date date = new java.util.Date(System.currentTimeMillis());
        String currentTime = format.format(date);
        List<ItemRecord> itemRecords = queryDB.queryItems(currentData.getId());
        if (itemRecords == null) {
            queryDB.insertRecord(currentData.getParentId(), currentData.getId(), currentTime, 1, currentData.getName());
        } else {
            queryDB.updateRecord(currentData.getParentId(), currentData.getId(), currentTime, itemRecords.get(0).getType() + 1, currentData.getName());
        }
        // The in-memory count is raised as well, so the grid shows the new value without a reload.
        currentData.setCount(currentData.getCount() + 1);
        subAdapter.notifyDataSetChanged();
        //埋点参数
        String itemName = "";
        //重定向地址
        if (!StringUtils2.isEmpty(currentData.getRedirectUrl())) {
            redirectUrl = currentData.getRedirectUrl().trim();
        }
        if (!StringUtils2.isEmpty(AppConfig.loginUserId)) {
            userId = AppConfig.loginUserId;
        }
        //报表名称
        if (!StringUtils2.isEmpty(currentData.getName())) {
            reportName = currentData.getName().trim();
        }
        //事件名称
        eventName = "report_card_click";
        //报表code
        if (!StringUtils2.isEmpty(currentData.getCode())) {
            reportCode = currentData.getCode().trim();
        }
        //门店ID
        if (!StringUtils2.isEmpty(AppConfig.loginOrgId)) {
            orgId = AppConfig.loginOrgId;
        }
        //父类ID
        if (!StringUtils2.isEmpty(currentData.getParentId())) {
            parentId = currentData.getParentId().trim();
        }
        //报表ID
        if (!StringUtils2.isEmpty(currentData.getId())) {
            reportId = currentData.getId().trim();
        }
        Map<String, String> talkingParams = new HashMap<>();
        talkingParams.put("redirectUrl", redirectUrl);
        talkingParams.put("user_id", userId);
        talkingParams.put("name", reportName);
        talkingParams.put("event_name", eventName);
        talkingParams.put("note", note);
        talkingParams.put("code", reportCode);
        talkingParams.put("orgId", orgId);
        talkingParams.put("parentId", parentId);
        talkingParams.put("report_id", reportId);
        talkingParams.put("click_type", "0");
        // The millisecond timestamp is stored in AppSession and put in the event under matchingId,
        // so both carry the same value for this click.
        long matchingId = System.currentTimeMillis();
        String modeID = "";
        AppSession.setMatchingId(matchingId + "");
        talkingParams.put("matchingId", matchingId + "");
        new StringBuilder().append(matchingId).append("<<<--- c_reports_info - ").append(reportName);
        //数据埋点
        MobclickAgent.onEvent(context, "c_reports_info", talkingParams);
        // The tapped tile is added to the category whose code equals AppConfig.productCode, unless
        // a child with the same id is already there. Repeated taps therefore add it only once.
        // When no category has that code, this step is skipped.
        Data data = findCategoryByCode();
        if (data != null) {
            boolean flagChild = false;
            for (int i = 0; i < data.getChildren().size(); i++) {
                if (data.getChildren().get(i).getId().equals(currentData.getId())) {
                    flagChild = true;
                    break;
                }
            }
            if (!flagChild) {
                data.getChildren().add(currentData);
            }

        }

        // Default range: toDate is yesterday and fromDate is the first day of yesterday's month.
        // On the 15th the range runs from the 1st to the 14th. On the 1st, yesterday falls in the
        // previous month, so the range covers that whole month. Some branches below replace these
        // values with dates from the card settings.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(curDate);
        calendar.add(Calendar.DATE, -1);
        curDate = calendar.getTime();
        String yester_day = sdf.format(curDate);
        calendar.setTime(curDate);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        curDate = calendar.getTime();
        String start_month_day = sdf.format(curDate);
        //地址为空
        if (TextUtils.isEmpty(currentData.getRedirectUrl())) {
            itemName = currentData.getName();
            DateRangeParam dateRangeParam = new DateRangeParam();
            dateRangeParam.MainName = itemName;
            dateRangeParam.name = itemName;
            dateRangeParam.askKey = AppConfig.apiKeyN;
            dateRangeParam.fromDate = start_month_day;
            dateRangeParam.toDate = yester_day;
            dateRangeParam.rptid = currentData.getId();
            dateRangeParam.isCollect = currentData.getIsCollect();

            // Navigation needs a host activity that implements ActivityCallback. Without one the
            // tap ends here, although the click has already been counted and tracked.
            Activity ac = getActivity();
            if (ac != null && ac instanceof ActivityCallback) {
                ActivityCallback acb = (ActivityCallback) ac;
                // The numeric request code and mode 1 are passed to the host unchanged. Every
                // parameter-object branch below uses the same pair.
                PageRequest request = new PageRequest(100);
                request.payload = dateRangeParam;
                request.mode = 1;
                acb.navigate(request);
            }
            return;
        }

        // When the tile's H5 flag is non-empty and equals the literal tested here, the page needs
        // the device position. The flow asks for location permission, gets a position, fills the
        // URL template and opens HTMLActivity directly, without going through the host callback.
        String isH5 = currentData.getIsH5();
        if (!StringUtils2.isEmpty(isH5) && StringUtils2.isEqual("",isH5)) {
            // The URL is captured at tap time because the location callback runs later.
            String finalRedirectUrl = currentData.getRedirectUrl();
            requestLocationThen(new Function1<BDLocation, Unit>() {
                @Override
                public Unit invoke(BDLocation bdLocation) {
                    // Longitude and latitude are formatted with this DecimalFormat and joined with
                    // a comma. UrlBuilder places that pair and the tile code into the URL
                    // template.
                    DecimalFormat df  = new DecimalFormat("");
                    String longitude =  df.format(bdLocation.getLongitude());
                    String latitude = df.format(bdLocation.getLatitude());
                    String url = UrlBuilder.fillUrlTemplate(finalRedirectUrl, currentData.getCode(), longitude + "," + latitude);
                    openHtmlPage(currentData.getName(),url);
                    return Unit.INSTANCE;
                }
            });

            return;
        }
        // In this branch the ask key is taken from the URL. With a slash present it is the second
        // segment of split("/"): "a/b/c" gives "b", and "/x/y" gives "x" because the leading empty
        // segment is index 0. For "abc/" the trailing empty part is dropped, so the array has one
        // element and the whole URL is used.
        if (currentData.getRedirectUrl().contains("")) {
            String askKey;

            String url = currentData.getRedirectUrl();
            if (url.contains("/")) {
                String[] askKeys = url.split("/");
                if (askKeys != null && askKeys.length > 1) {
                    askKey = askKeys[1];
                } else {
                    askKey = url;
                }

            } else {
                askKey = url;
            }
            // Unlike the other parameter objects, this one carries the full URL, the tile id and
            // the redirect code, so the target page has both the key and the raw address.
            ReportQuery reportQuery = new ReportQuery();
            reportQuery.askKey = askKey;
            reportQuery.MainName = currentData.getName();
            reportQuery.isCollect = currentData.getIsCollect();
            reportQuery.RptUrl = currentData.getRedirectUrl();
            reportQuery.rptid = currentData.getId();
            reportQuery.RptUID = currentData.getRedirectCode();
            new StringBuilder().append("  detailDataBase.rptid:: ").append(reportQuery.rptid);
            Activity ac = getActivity();
            if (ac != null && ac instanceof ActivityCallback) {
                ActivityCallback acb = (ActivityCallback) ac;
                PageRequest request = new PageRequest(100);
                request.payload = reportQuery;
                request.mode = 1;
                acb.navigate(request);
            }
            return;
        } else if (currentData.getRedirectUrl().endsWith(AppConfig.yjzbAnalysisPath)) {
            itemName = currentData.getName();
            // The cast requires dataStore to hold an ApiClient. A null store is allowed and leads
            // to the reload path.
            ApiClient apiClient = (ApiClient) ((SqApiPresenter) presenter).dataStore;

            if (apiClient == null || apiClient.getReportTree() == null || apiClient.getReportTree().getChildren() == null || apiClient.getReportTree().getChildren().size() < 1) {
                presenter.loadReportTreeApp(AppConfig.accessToken);
                return;
            }
            String cardName = "";
            //查询默认模版参数
            if (apiClient.getCardDirs() != null && apiClient.getCardDirs().size() > 0) {
                // Uses the first card directory with CardID 1 and CardModeID 1. Its card list
                // gives the name and mode: the item whose D_2 equals "9999" if one exists,
                // otherwise the first item. The loop breaks after that directory whether or not it
                // has any settings.
                for (int c = 0; c < apiClient.getCardDirs().size(); c++) {
                    com.telnobex.sq.bean.respone.carddir.Data cardDir = apiClient.getCardDirs().get(c);
                    int CardId = cardDir.getCardID(); //查询默认模版
                    if (CardId == 1 && cardDir.getCardModeID() == 1) {
                        if (cardDir.getCardList() != null && cardDir.getCardList().size() > 0) {
                            boolean flag = false;
                            for (int i = 0; i < cardDir.getCardList().size(); i++) {
                                CardItemDataBean cardItemDataBean = cardDir.getCardList().get(i);
                                if ("9999".equals(cardItemDataBean.getD_2())) {
                                    flag = true;
                                    cardName = cardItemDataBean.getD_4();
                                    modeID = cardItemDataBean.getD_2();
                                    break;
                                }
                            }
                            if (!flag) {
                                CardItemDataBean cardItemDataBean = cardDir.getCardList().get(0);
                                cardName = cardItemDataBean.getD_4();
                                modeID = cardItemDataBean.getD_2();
                            }
                        }
                        // ParamChar is split on commas, and fields 1 and 2 give the from and to
                        // dates, so at least three fields are needed. For a field holding
                        // "key=value", the text after the first '=' goes to
                        // AppUtils.extractBetweenBrackets. A field without '=' is used as it is.
                        // With fewer fields the defaults stay.
                        if (cardDir.getParamChar() != null && cardDir.getParamChar().contains(",")) {
                            String fromToDate = cardDir.getParamChar();
                            String[] selectDateTime = fromToDate.split(",");
                            if (selectDateTime != null && selectDateTime.length > 2) {
                                String fromDate = selectDateTime[1];
                                if (fromDate.contains("=")) {
                                    String[] fromDates = fromDate.split("=");
                                    if (fromDates.length > 1) {
                                        fromDate = AppUtils.extractBetweenBrackets(fromDates[1]);
                                    }
                                }
                                start_month_day = fromDate;
                                String toDate = selectDateTime[2];
                                if (toDate.contains("=")) {
                                    String[] toDates = toDate.split("=");
                                    if (toDates.length > 1) {
                                        toDate = AppUtils.extractBetweenBrackets(toDates[1]);
                                    }
                                }
                                yester_day = toDate;
                            }
                        }
                        break;
                    }
                }
            }
            CatesDateParam catesDateParam = new CatesDateParam();
            catesDateParam.MainName = itemName;
            catesDateParam.name = cardName;
            catesDateParam.askKey = AppConfig.apiKeyH;
            catesDateParam.ShopID = modeID;
            catesDateParam.fromDate = start_month_day;
            catesDateParam.toDate = yester_day;
            catesDateParam.rptid = currentData.getId();
            catesDateParam.isCollect = currentData.getIsCollect();
            catesDateParam.vtype = "1";

            Activity ac = getActivity();
            if (ac != null && ac instanceof ActivityCallback) {
                ActivityCallback acb = (ActivityCallback) ac;
                PageRequest request = new PageRequest(100);
                request.payload = catesDateParam;
                request.mode = 1;
                acb.navigate(request);
            }
            return;
        } else if (currentData.getRedirectUrl().endsWith(AppConfig.pxAnalysisPath)) {
            Activity ac = getActivity();
            if (ac != null && ac instanceof ActivityCallback) {
                ActivityCallback acb = (ActivityCallback) ac;
                PageRequest request = new PageRequest(105);

                request.payload = "/Common/SmallRackAssistant/analyse-px.html";
                request.title = currentData.getName();
                request.extra = currentData.getIsCollect();
                acb.navigate(request);
            }
            rvR.setEnabled(true);
        } else if (currentData.getRedirectUrl().endsWith(AppConfig.yicAnalysisPath)) {
            Activity ac = getActivity();
            if (ac != null && ac instanceof ActivityCallback) {
                ActivityCallback acb = (ActivityCallback) ac;
                PageRequest request = new PageRequest(105);
                request.payload = currentData.getRedirectUrl();
                request.title = currentData.getName();
                request.extra = currentData.getIsCollect();
                acb.navigate(request);
            }
            rvR.setEnabled(true);
        } else if (currentData.getRedirectUrl().endsWith(AppConfig.spycAnalysisPath)) {
            itemName = currentData.getName();
            ApiClient apiClient = (ApiClient) ((SqApiPresenter) presenter).dataStore;

            if (apiClient == null || apiClient.getReportTree() == null || apiClient.getReportTree().getChildren() == null || apiClient.getReportTree().getChildren().size() < 1) {
                presenter.loadReportTreeApp(AppConfig.accessToken);
                return;
            }
            // Uses the first directory with CardModeID 3. Only field 1 of ParamChar is needed here
            // (two fields are enough), and it becomes the single query date, replacing yesterday.
            if (apiClient.getCardDirs() != null && apiClient.getCardDirs().size() > 0) {
                for (int c = 0; c < apiClient.getCardDirs().size(); c++) {
                    com.telnobex.sq.bean.respone.carddir.Data cardDir = apiClient.getCardDirs().get(c);
                    int ModeID = cardDir.getCardModeID();
                    if (ModeID == 3) {
                        if (cardDir.getParamChar() != null && cardDir.getParamChar().contains(",")) {
                            String fromToDate = cardDir.getParamChar();
                            String[] selectDateTime = fromToDate.split(",");
                            if (selectDateTime != null && selectDateTime.length > 1) {
                                String fromDate = selectDateTime[1];
                                if (fromDate.contains("=")) {
                                    String[] fromDates = fromDate.split("=");
                                    if (fromDates.length > 1) {
                                        fromDate = AppUtils.extractBetweenBrackets(fromDates[1]);
                                    }
                                }
                                yester_day = fromDate;
                            }
                        }
                        break;
                    }
                }
            }
            CatesDayParam catesDayParam = new CatesDayParam();
            catesDayParam.MainName = itemName;
            catesDayParam.name = itemName;
            catesDayParam.askKey = AppConfig.apiKeyL;
            catesDayParam.Date = yester_day;
            catesDayParam.rptid = currentData.getId();
            catesDayParam.isCollect = currentData.getIsCollect();

            Activity ac = getActivity();
            if (ac != null && ac instanceof ActivityCallback) {
                ActivityCallback acb = (ActivityCallback) ac;
                PageRequest request = new PageRequest(100);
                request.payload = catesDayParam;
                request.mode = 1;
                acb.navigate(request);
            }
        } else if (currentData.getRedirectUrl().endsWith(AppConfig.ssspxsAnalysisPath)) {
            itemName = currentData.getName();
            ApiClient apiClient = (ApiClient) ((SqApiPresenter) presenter).dataStore;

            if (apiClient == null || apiClient.getReportTree() == null || apiClient.getReportTree().getChildren() == null || apiClient.getReportTree().getChildren().size() < 1) {
                presenter.loadReportTreeApp(AppConfig.accessToken);
                return;
            }
            // Uses the first directory with CardID 1 and CardModeID 1, like the branch above. Here
            // only field 2 of ParamChar (the to-date) is used, as the single query date.
            if (apiClient.getCardDirs() != null && apiClient.getCardDirs().size() > 0) {
                for (int c = 0; c < apiClient.getCardDirs().size(); c++) {
                    com.telnobex.sq.bean.respone.carddir.Data cardDir = apiClient.getCardDirs().get(c);
                    int ModeID = cardDir.getCardModeID();
                    int CardId = cardDir.getCardID();
                    if (CardId == 1 && ModeID == 1) {
                        if (cardDir.getParamChar() != null && cardDir.getParamChar().contains(",")) {
                            String fromToDate = cardDir.getParamChar();
                            String[] selectDateTime = fromToDate.split(",");
                            if (selectDateTime != null && selectDateTime.length > 2) {
                                String toDate = selectDateTime[2];
                                if (toDate.contains("=")) {
                                    String[] toDates = toDate.split("=");
                                    if (toDates.length > 1) {
                                        toDate = AppUtils.extractBetweenBrackets(toDates[1]);
                                    }
                                }
                                yester_day = toDate;
                            }
                        }
                        break;
                    }
                }
            }
            GoodsDateQuery goodsDateQuery = new GoodsDateQuery();
            goodsDateQuery.MainName = itemName;
            goodsDateQuery.name = "";
            goodsDateQuery.askKey = AppConfig.apiKeyM;
            goodsDateQuery.Date = yester_day;
            goodsDateQuery.rptid = currentData.getId();
            goodsDateQuery.isCollect = currentData.getIsCollect();

            Activity ac = getActivity();
            if (ac != null && ac instanceof ActivityCallback) {
                ActivityCallback acb = (ActivityCallback) ac;
                PageRequest request = new PageRequest(100);
                request.payload = goodsDateQuery;
                request.mode = 1;
                acb.navigate(request);
            }
        } else if (currentData.getRedirectUrl().endsWith(AppConfig.sxsdxsAnalysisPath)) {
            itemName = currentData.getName();
            ApiClient apiClient = (ApiClient) ((SqApiPresenter) presenter).dataStore;

            if (apiClient == null || apiClient.getReportTree() == null || apiClient.getReportTree().getChildren() == null || apiClient.getReportTree().getChildren().size() < 1) {
                presenter.loadReportTreeApp(AppConfig.accessToken);
                return;
            }
            // Same directory choice and field-2 date as the previous branch. The name picked from
            // the card list stays local and is not passed on.
            if (apiClient.getCardDirs() != null && apiClient.getCardDirs().size() > 0) {
                for (int c = 0; c < apiClient.getCardDirs().size(); c++) {
                    com.telnobex.sq.bean.respone.carddir.Data cardDir = apiClient.getCardDirs().get(c);
                    int ModeID = cardDir.getCardModeID();
                    int CardId = cardDir.getCardID();
                    if (CardId == 1 && ModeID == 1) {
                        String cardName = "";
                        if (cardDir.getCardList() != null && cardDir.getCardList().size() > 0) {
                            boolean flag = false;
                            for (int i = 0; i < cardDir.getCardList().size(); i++) {
                                CardItemDataBean cardItemDataBean = cardDir.getCardList().get(i);
                                if ("9999".equals(cardItemDataBean.getD_2())) {
                                    flag = true;
                                    cardName = cardItemDataBean.getD_4();
                                    break;
                                }
                            }
                            if (!flag) {
                                CardItemDataBean cardItemDataBean = cardDir.getCardList().get(0);
                                cardName = cardItemDataBean.getD_4();
                            }
                        }
                        if (cardDir.getParamChar() != null && cardDir.getParamChar().contains(",")) {
                            String fromToDate = cardDir.getParamChar();
                            String[] selectDateTime = fromToDate.split(",");
                            if (selectDateTime != null && selectDateTime.length > 2) {
                                String toDate = selectDateTime[2];
                                if (toDate.contains("=")) {
                                    String[] toDates = toDate.split("=");
                                    if (toDates.length > 1) {
                                        toDate = AppUtils.extractBetweenBrackets(toDates[1]);
                                    }
                                }
                                yester_day = toDate;
                            }
                        }
                        break;
                    }
                }
            }
            CategoryDayQuery categoryDayQuery = new CategoryDayQuery();
            categoryDayQuery.MainName = itemName;
            categoryDayQuery.askKey = AppConfig.apiKeyJ;
            categoryDayQuery.Date = yester_day;
            categoryDayQuery.rptid = currentData.getId();
            categoryDayQuery.isCollect = currentData.getIsCollect();

            Activity ac = getActivity();
            if (ac != null && ac instanceof ActivityCallback) {
                ActivityCallback acb = (ActivityCallback) ac;
                PageRequest request = new PageRequest(100);
                request.payload = categoryDayQuery;
                request.mode = 1;
                acb.navigate(request);
            }
        } else if (currentData.getRedirectUrl().endsWith(AppConfig.ssyjAnalysisPath)) {
            itemName = currentData.getName();
            ApiClient apiClient = (ApiClient) ((SqApiPresenter) presenter).dataStore;

            if (apiClient == null || apiClient.getReportTree() == null || apiClient.getReportTree().getChildren() == null || apiClient.getReportTree().getChildren().size() < 1) {
                presenter.loadReportTreeApp(AppConfig.accessToken);
                return;
            }
            // This branch reads no card settings. Apart from the tree check, it only copies the
            // tile's name, id and collect flag.
            CatesCompParam catesCompParam = new CatesCompParam();
            catesCompParam.MainName = itemName;
            catesCompParam.CompType = "";
            catesCompParam.name = "";
            catesCompParam.askKey = AppConfig.apiKeyK;
            catesCompParam.rptid = currentData.getId();
            catesCompParam.isCollect = currentData.getIsCollect();

            Activity ac = getActivity();
            if (ac != null && ac instanceof ActivityCallback) {
                ActivityCallback acb = (ActivityCallback) ac;
                PageRequest request = new PageRequest(100);
                request.payload = catesCompParam;
                request.mode = 1;
                acb.navigate(request);
            }
        } else if (currentData.getRedirectUrl().endsWith(AppConfig.sxpdAnalysisPath)) {
            itemName = currentData.getName();
            ApiClient apiClient = (ApiClient) ((SqApiPresenter) presenter).dataStore;

            if (apiClient == null || apiClient.getReportTree() == null || apiClient.getReportTree().getChildren() == null || apiClient.getReportTree().getChildren().size() < 1) {
                presenter.loadReportTreeApp(AppConfig.accessToken);
                return;
            }
            // Uses the first directory with CardModeID 2, and reads both dates from fields 1 and 2
            // in the same way as the first analysis branch.
            if (apiClient.getCardDirs() != null && apiClient.getCardDirs().size() > 0) {
                for (int c = 0; c < apiClient.getCardDirs().size(); c++) {
                    com.telnobex.sq.bean.respone.carddir.Data cardDir = apiClient.getCardDirs().get(c);
                    int ModeID = cardDir.getCardModeID();
                    if (ModeID == 2) {
                        String cardName = cardDir.getCardName();
                        if (cardDir.getParamChar() != null && cardDir.getParamChar().contains(",")) {
                            String fromToDate = cardDir.getParamChar();
                            String[] selectDateTime = fromToDate.split(",");
                            if (selectDateTime != null && selectDateTime.length > 2) {
                                String fromDate = selectDateTime[1];
                                if (fromDate.contains("=")) {
                                    String[] fromDates = fromDate.split("=");
                                    if (fromDates.length > 1) {
                                        fromDate = AppUtils.extractBetweenBrackets(fromDates[1]);
                                    }
                                }
                                start_month_day = fromDate;
                                String toDate = selectDateTime[2];
                                if (toDate.contains("=")) {
                                    String[] toDates = toDate.split("=");
                                    if (toDates.length > 1) {
                                        toDate = AppUtils.extractBetweenBrackets(toDates[1]);
                                    }
                                }
                                yester_day = toDate;
                            }
                        }
                        break;
                    }
                }
            }
            CategoryRangeQuery goodsRangeQuery = new CategoryRangeQuery();
            goodsRangeQuery.MainName = itemName;
            goodsRangeQuery.askKey = AppConfig.apiKeyI;
            goodsRangeQuery.fromDate = start_month_day;
            goodsRangeQuery.toDate = yester_day;
            goodsRangeQuery.rptid = currentData.getId();
            goodsRangeQuery.isCollect = currentData.getIsCollect();

            Activity ac = getActivity();
            if (ac != null && ac instanceof ActivityCallback) {
                ActivityCallback acb = (ActivityCallback) ac;
                PageRequest request = new PageRequest(100);
                request.payload = goodsRangeQuery;
                request.mode = 1;
                acb.navigate(request);
            }
        } else if (currentData.getRedirectUrl().endsWith(AppConfig.topspxsAnalysisPath)) {
            itemName = currentData.getName();
            ApiClient apiClient = (ApiClient) ((SqApiPresenter) presenter).dataStore;

            if (apiClient == null || apiClient.getReportTree() == null || apiClient.getReportTree().getChildren() == null || apiClient.getReportTree().getChildren().size() < 1) {
                presenter.loadReportTreeApp(AppConfig.accessToken);
                return;
            }
            // Sends the default month-to-yesterday range unchanged, since no card settings are
            // read.
            TopCountParam topCountParam = new TopCountParam();
            topCountParam.MainName = itemName;
            topCountParam.name = itemName;
            topCountParam.askKey = AppConfig.apiKeyN;
            topCountParam.fromDate = start_month_day;
            topCountParam.toDate = yester_day;
            topCountParam.rptid = currentData.getId();
            topCountParam.isCollect = currentData.getIsCollect();

            Activity ac = getActivity();
            if (ac != null && ac instanceof ActivityCallback) {
                ActivityCallback acb = (ActivityCallback) ac;
                PageRequest request = new PageRequest(100);
                request.payload = topCountParam;
                request.mode = 1;
                acb.navigate(request);
            }
        } else {
            Activity ac = getActivity();
            if (ac != null && ac instanceof ActivityCallback) {
                ActivityCallback acb = (ActivityCallback) ac;
                PageRequest request = new PageRequest(105);
                request.payload = currentData.getRedirectUrl();
                request.title = currentData.getName();
                request.extra = currentData.getParentCode();
                request.component = currentData.getComponent();
                acb.navigate(request);
            }
            rvR.setEnabled(true);
        }
    }

    /**
     * Asks for coarse and fine location together. The first lambda starts a LocationUtils lookup
     * that passes the position to the callback. The second lambda receives a permission array and
     * shows PermissionUtils' dialog listing those permissions.
     */
    private void requestLocationThen(Function1<BDLocation,Unit> callback) {
        PermissionKt.requestPermissionsFromFragment(this,new String[]{"android.permission.ACCESS_COARSE_LOCATION","android.permission.ACCESS_FINE_LOCATION"},
                () -> {
                    LocationUtils.INSTANCE.requestLocation(callback);
                    return Unit.INSTANCE;
                },
                (String[] perms) -> {
                    PermissionUtils.INSTANCE.showPermissionDialog(requireActivity(), Arrays.asList(perms));
                    return Unit.INSTANCE;
                });
    }

    /**
     * Both the first load and every refresh go through here, so changing how the tree is requested
     * only needs this one place.
     */
    private void requestReportList() {
        presenter.loadReportTreeApp(AppConfig.accessToken);

    }

    /**
     * Links the two lists. A menu tap scrolls the grid to the group's first tile, grid scrolling
     * moves the menu selection, and a touch on the grid clears the menu's scroll lock. It must run
     * after initViews has created menuAdapter and bound rvR.
     */
    private void setListeners() {
        menuAdapter.setOnItemClickListener(new BaseRecyclerViewAdater.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {

                // 若当前RecyclerView正在滚动，点击无效
                if (rvR.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }

                // 1. 锁定滚动监听
                menuAdapter.scrollLocked = true;
                menuAdapter.setSelectedPosition(position);

                // Tiles are matched by their parentId against the menu item's id. If no tile
                // matches, the selection changes but the grid does not move.
                String menuId = menuAdapter.getData().get(position).getId();

                // 2. 找到右侧分组之后移动过去
                for (int i = 0; i < subAdapter.getData().size(); i++) {
                    if (TextUtils.equals(menuId, subAdapter.getData().get(i).getParentId())) {
                        targetPosition = i;
                        scrollToSubPosition(targetPosition);
                        return;
                    }
                }
            }
        });


        rvR.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) rvR.getLayoutManager();

                // Second half of a scroll to a tile below the visible range. The flag is cleared
                // first, so the scroll events caused by smoothScrollBy go to the menu-sync branch.
                // Example: with the first visible item at 10 and a target of 14, the offset is 4,
                // and the grid scrolls by the top of child 4 so that tile reaches the top.
                if (scrollPending) {
                    scrollPending = false;
                    int firstVisible = layoutManager.findFirstVisibleItemPosition();
                    int move = targetPosition - firstVisible;
                    if (move >= 0 && move <= layoutManager.getChildCount()) {
                        int top = layoutManager.getChildAt(move).getTop();
                        rvR.smoothScrollBy(0, top);
                    }

                } else {
                    //左侧列表滚动到指定item
                    int index = layoutManager.findFirstVisibleItemPosition();
                    if (index < 0) return;
                    menuAdapter.selectByName(subAdapter.getData().get(index).getParentName());
                }

            }
        });

        rvR.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the grid still handles the touch and scrolls normally.
                menuAdapter.scrollLocked = false;
                return false;
            }
        });
    }

    /**
     * Brings a tile to the top of the grid in one of three ways, depending on where it lies.
     * Example with items 5 to 12 visible: target 3 is above, so scrollToPosition places it at the
     * top. Target 8 is visible, so the grid smooth-scrolls by child 3's top offset. Target 20 is
     * below, so scrollToPosition only brings it in at the bottom, and onScrolled finishes the
     * move.
     */
    private void scrollToSubPosition(int newPosition) {
        LinearLayoutManager manager = (LinearLayoutManager) rvR.getLayoutManager();
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (newPosition <= firstItem) {
            manager.scrollToPosition(newPosition);
        } else if (newPosition <= lastItem) {
            int move = newPosition - firstItem;
            if (move >= 0 && move <= manager.getChildCount()) {
                View child = manager.getChildAt(move);
                // A missing child view fails here with a NullPointerException instead of failing
                // later on getTop.
                Objects.requireNonNull(child);
                int top = child.getTop();
                rvR.smoothScrollBy(0, top);
            }
        } else {
            scrollPending = true;
            manager.scrollToPosition(newPosition);
        }
    }

    /**
     * Stores the name for the debug logs, then requests the report tree.
     */
    public void loadReports(String fName) {
        fragmentName = fName;
        requestReportList();
    }

    /**
     * Binds the two lists and gives each a vertical LinearLayoutManager. The menu adapter wraps
     * the shared categoryList, so categories loaded by an earlier instance appear at once. The
     * grid adapter created here gets no item click listener; only the adapters built in
     * showReportNode and showCollectTree get one.
     */
    private void initViews(View view) {
        ButterKnife.bind(this, view);
        rvR.setLayoutManager(new LinearLayoutManager(context));
        rvL.setLayoutManager(new LinearLayoutManager(context));

        menuAdapter = new AnalysisItemAdapterNew(context, R.layout.item_analysismenu,
                categoryList);
        menuAdapter.setRecyclerView(rvL);

        rvL.setAdapter(menuAdapter);

        subAdapter = new AnalysisSubItemAllAdapter(context, R.layout.item_analysissub_grid_new, subItems, 2);
        rvR.setAdapter(subAdapter);
    }

    @Override
    public Dialog getDialog() {
        // Only a visible fragment shows the waiting dialog, with this fragment as its back-press
        // callback. Otherwise no dialog is returned.
        if (visibleToUser) {
            DialogHelper.getInstance().showWaitingDialogWithText(context, "", this);
            return DialogHelper.getInstance().getWaitingDialog();
        }
        return null;
    }

    @Override
    public void showAbortError(ErrorInfo errorInfo) {

    }

    @Override
    public void showUpdateUserResult(UpdateUserInfoRes updateResultRes) {

    }

    @Override
    public void showEmptyError(ErrorInfo errorInfo) {

    }

    @Override
    public void showTip(String msg) {

    }

    @Override
    public void showFenceResult(ElectronicFence ef) {

    }

    @Override
    public void showAppUrlList(List<com.telnobex.sq.bean.respone.loginurl.Data> appUrls) {

    }

    @Override
    public void dismissAll() {

    }

    @Override
    public void showRequestError(ErrorInfo errorInfo) {

    }

    @Override
    public void showStatus(String msg, boolean sign) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoadingEnd() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The isRegistered check keeps a second register call from reaching EventBus, which
        // rejects a subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        applyStatusBar();
        rootView = inflater.inflate(R.layout.analysis_all_fragment, null);
        initViews(rootView);

        AppLog.debug("onCreateView 创建：" + fragmentName + "----title:" + currentTitle);


        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The root is removed from any parent it is still attached to. The presenter is detached,
        // and EventBus is unregistered so IndexHolder events stop reaching this fragment.
        if (rootView.getParent() != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }

        if (presenter != null) {
            presenter.detachView();
        }


        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);

        }
        super.onDestroyView();
    }

    @Override
    public void showFailure(ErrorInfo errorInfo) {

    }

    @Override
    public void onResume() {
        // The grid is re-enabled on every resume, in addition to the page branches of onItemClick.
        rvR.setEnabled(true);
        super.onResume();
    }

    @Override
    public void showPhoneDetail(PhoneBody phoneBody) {

    }

    @Override
    public void showUserInfoData(com.telnobex.sq.bean.respone.userinfo.Data userInfoData) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only the flag is updated here. Nothing is loaded or refreshed when the fragment becomes
        // visible.
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            visibleToUser = true;

        } else {
            visibleToUser = false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The host gets this fragment before the listeners are attached and before the first load.
        if (listener != null) {
            listener.bindFragment(this);
        }
        setListeners();
        // The first load starts here, once setListeners has attached the scroll and tap handlers.
        loadReports("");

        AppLog.debug("onViewCreated 创建：" + fragmentName + "----title::" + currentTitle);


    }

    @Override
    public void showFormatError(ErrorInfo errorInfo) {

    }


    @Override
    public void showUserManage(UserManageBean userManageBean) {

    }

    @Override
    public void showPhoneResult(PhoneBody phoneBody) {

    }

    @Override
    public void showCollectList(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> collectTree) {

    }

    /**
     * Builds one category whose parentId is "002" from the collected reports and replaces any
     * earlier "002" category with it. It then rebuilds subItems and the grid adapter. A null list
     * only shows a toast and refreshes the adapters, leaving the existing categories in place.
     */
    @Override
    public void showCollectTree(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> collectTree) {

        Data data = new Data();
        if (collectTree == null) {
            AppUtils.showToast(context, "");
            if (menuAdapter != null) {
                menuAdapter.notifyDataSetChanged();
            }

            if (subAdapter != null) {
                subAdapter.notifyDataSetChanged();
            }
            return;
        }

        List<Data> categoryData = new ArrayList<>();
        for (int j = 0; j < collectTree.size(); j++) {
            // Each collected report becomes a new Data with only its id, name, image, code and URL
            // copied. Tiles from this group therefore reach onItemClick without a collect flag, an
            // H5 flag or a redirect code.
            Data data1 = new Data();
            data1.setParentName("");
            data1.setParentName("002");
            data1.setId(collectTree.get(j).getId());
            data1.setName(collectTree.get(j).getName());
            data1.setImg(collectTree.get(j).getImg());
            data1.setCode(collectTree.get(j).getCode());
            data1.setRedirectUrl(collectTree.get(j).getRedirectUrl());
            categoryData.add(data1);
        }
        data.setName("");
        data.setParentName("");
        data.setParentId("002");
        data.setChildren(categoryData);
        // The group of an earlier answer goes first: two refreshes under way at once both answer here.
        for (int i = categoryList.size() - 1; i >= 0; i--) {
            if ("002".equals(categoryList.get(i).getParentId())) {
                categoryList.remove(i);
            }
        }
        categoryList.add(data);

        if (categoryList.size() > 0) {
            //设置类目数据源
            if (menuAdapter == null) {
                menuAdapter = new AnalysisItemAdapterNew(context, R.layout.item_analysismenu,
                        categoryList);
                rvL.setAdapter(menuAdapter);
            } else {
                menuAdapter.notifyDataSetChanged();
            }

            // The grid is rebuilt from every category, not just the new one. Example: category A
            // with two children and category B with none give subItems A1, A2 and one placeholder
            // for B.
            subItems.clear();
            for (int i1 = 0; i1 < categoryList.size(); i1++) {
                int size = categoryList.get(i1).getChildren().size();
                // The placeholder is a Data holding one child, so an empty category still has an
                // entry in the grid.
                if (size == 0) {
                    List<Data> catData = new LinkedList<>();
                    Data data1 = new Data();
                    data1.setParentName("");
                    data1.setName("");
                    Data data2 = new Data();
                    data2.setParentName("");
                    data2.setName("");

                    catData.add(data2);

                    data1.setChildren(catData);
                    subItems.add(data1);
                } else {
                    for (int i = 0; i < size; i++) {
                        Data dataNew = new Data();
                        Data dataSub = categoryList.get(i1).getChildren().get(i);
                        // These setters change the objects stored in categoryList as well. Each
                        // tile gets its category's name, for menu syncing, and its category's
                        // parentId, for menu-tap scrolling.
                        dataSub.setParentName(categoryList.get(i1).getName());
                        dataSub.setParentId(categoryList.get(i1).getParentId());
                        subItems.add(dataSub);
                    }
                }
            }
            rvR.setVisibility(View.VISIBLE);
            // A new adapter is created instead of notifying the old one, and it is the one that
            // receives this fragment as tile click listener.
            subAdapter = new AnalysisSubItemAllAdapter(context, R.layout.item_analysissub_grid_new, subItems, 2);
            subAdapter.setItemClickListener(this);
            rvR.setAdapter(subAdapter);
        } else {
            rvR.setVisibility(View.GONE);
        }
        lastRefreshTime = System.currentTimeMillis();

    }

    @Override
    public void showInvalidError(ErrorInfo errorInfo) {

    }

    @Override
    public void showTaskList(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showIoError(ErrorInfo errorInfo) {

    }

    @Override
    public void showUserInfo(UserInfoResponeBean userInfoResponeBean) {

    }

    @Override
    public void showAppUrl(SelectAppGetUrl appUrl) {

    }

    @Override
    public void showOtherError(ErrorInfo error) {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }

    @Override
    public void showSuccess() {

    }

    public static AnalysisCollectFragment newInstance(String title) {
        return new AnalysisCollectFragment();
    }


    public void refreshAnalysis() {

        // lastRefreshTime is zeroed before the request; a completed rebuild sets it again.
        lastRefreshTime = 0;

        requestReportList();

    }


    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> storeList) {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showConnectError(ErrorInfo errorInfo) {

    }

    @Override
    public void showDataError(ErrorInfo errorInfo) {

    }

    @Override
    public void showError(ErrorInfo errorInfo) {

    }

    @Override
    public void showAuthError(ErrorInfo errorInfo) {
        // Shows the server's message for an authorization error, but only once onCreate has set
        // context.
        if (context != null) {
            Toast.makeText(context, errorInfo.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showErrorWithFlag(ErrorInfo errorInfo, boolean sign) {

    }

    @Override
    public void showRequestFailed(ErrorInfo errorInfo) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showRetryError(ErrorInfo errorInfo) {

    }

    @Override
    public void showReportTree(ReportTreeResponeBean reportTreeResponeBean) {
        // Clears both lists and shows the info text from the response body. The lists are only
        // touched once context is set. Because categoryList is static, every instance's menu loses
        // its categories too.
        if (context != null) {

        categoryList.clear();
        subItems.clear();
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
        if (subAdapter != null) {
            subAdapter.notifyDataSetChanged();
        }
        Toast.makeText(context, reportTreeResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();

    }
    }

    @Override
    public void showRefreshDone() {

    }

    @Override
    public void showLogoutResult(LogoutResponeBean logoutResponeBean) {

    }

    @Override
    public void showEmptyHint() {

    }

    @Override
    public void showLoadingComplete() {

    }

    /**
     * Full rebuild from the report tree. Both lists are cleared first, which also drops the "002"
     * category from showCollectTree. A null node only shows a toast and refreshes the now empty
     * adapters.
     */
    @Override
    public void showReportNode(Data reportNode) {
        categoryList.clear();
        childList.clear();
        subItems.clear();
        if (reportNode == null) {
            AppUtils.showToast(context, "");
            if (menuAdapter != null) {
                menuAdapter.notifyDataSetChanged();
            }

            if (subAdapter != null) {
                subAdapter.notifyDataSetChanged();
            }
            return;
        }

        for (int i = 0; i < reportNode.getChildren().size(); i++) {
            Data lastData = reportNode.getChildren().get(i);
            // Only the top-level children whose name equals the literal compared here become
            // categories. Other children are left out of both the menu and the grid.
            if ("".equals(lastData.getName())) {
                categoryList.add(lastData);
            }

        }

        if (categoryList.size() > 0) {
            //设置类目数据源
            if (menuAdapter == null) {
                menuAdapter = new AnalysisItemAdapterNew(context, R.layout.item_analysismenu,
                        categoryList);
                rvL.setAdapter(menuAdapter);
            } else {
                menuAdapter.notifyDataSetChanged();
            }

            // Same flattening as in showCollectTree, except that parentId is not set. Menu-tap
            // scrolling then depends on the parentId the tiles already carry from the tree.
            for (int i = 0; i < categoryList.size(); i++) {
                int size = categoryList.get(i).getChildren().size();
                if (size > 0) {
                    for (int index = 0; index < size; index++) {
                        Data dataNew = new Data();
                        Data dataSub = categoryList.get(i).getChildren().get(index);
                        dataSub.setParentName(categoryList.get(i).getName());
                        subItems.add(dataSub);
                    }
                } else {
                    List<Data> catData = new LinkedList<>();
                    Data data1 = new Data();
                    data1.setParentName("");
                    data1.setName("");
                    Data data2 = new Data();
                    data2.setParentName("");
                    data2.setName("");

                    catData.add(data2);

                    data1.setChildren(catData);
                    subItems.add(data1);
                }
            }
            rvR.setVisibility(View.VISIBLE);
            subAdapter = new AnalysisSubItemAllAdapter(context, R.layout.item_analysissub_grid_new, subItems, 2);
            subAdapter.setItemClickListener(this);
            rvR.setAdapter(subAdapter);
        } else {
            // With no category left, the grid is hidden, while the menu keeps its now empty
            // adapter.
            rvR.setVisibility(View.GONE);
        }
        lastRefreshTime = System.currentTimeMillis();
    }

    /**
     * Returns the live static list, not a copy. A change made by a caller reaches the menu at its
     * next notify.
     */
    public static List<Data> getCategoryList() {
        return categoryList;
    }


    @Override
    public void hideContent() {

    }

    @Override
    public void hideRefreshing() {

    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void showLogoutLoading() {

    }

    @Override
    public void showNoData() {

    }

    @Override
    public void showEmptyReport() {

        // Refreshes both adapters with whatever the lists hold, then asks the presenter for the
        // collected reports.
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }

        if (subAdapter != null) {
            subAdapter.notifyDataSetChanged();
        }

        refreshPresenter();

    }

    @Override
    public void showNoNetwork() {

    }

    @Override
    public void showTimeoutPrompt() {

    }

    @Override
    public void showTaskListPage(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showLoginResult(LoginResponeBean loginResponeBean) {

    }

    @Override
    public void showInfo(String msg) {

    }

    @Override
    public void showCodeResult(CodeBody codeBody) {

    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> quickReportList) {

    }

    @Override
    public void showStoreResult(StoreResponeBean storeResponeBean) {
        // Shows the info text of the store response as a long toast.
        Toast.makeText(context, storeResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();

    }

    @Override
    public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> cardDirList) {

    }

    @Override
    public void showCardDirData(List<com.telnobex.sq.bean.respone.carddir.Data> cardDirData) {

    }

    @Override
    public void showLoginDetail(LoginResponeBean loginResponeBean) {

    }

    @Override
    public void showCardItems(CardItemDataResponeBean cardItemDataResponeBean) {

    }

    @Override
    public void showTimeoutError(ErrorInfo errorInfo) {

    }

    @Override
    public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data data) {

    }

    @Override
    public void showCardItemDetail(CardItemDataResponeBean cardItemDataResponeBean) {

    }

    @Override
    public void getUserInfoCompleted() {

    }

    @Override
    public void showAppUrlData(com.telnobex.sq.bean.respone.loginurl.Data data) {

    }

    @Override
    public void navigate(PageRequest request) {

    }

    @Override
    public void showInActivity(Activity activity) {

    }

    @Override
    public void showPasswordResult(UpdatePwdResponeBean updatePwdResponeBean) {

    }

    public FragmentCallback getListener() {
        return listener;
    }

    public void setListener(FragmentCallback _listener) {
        listener = _listener;
    }

    @Override
    public void onBackPressRequested() {
        // Closes every dialog held by DialogHelper, including the waiting dialog shown by
        // getDialog.
        DialogHelper.getInstance().dismissAll();

    }

    /**
     * onItemClick casts this value to ApiClient, so any other AppService type makes tile taps
     * fail. A null value makes them request the tree again.
     */
    public void setPresenterData(AppService data) {
        ((SqApiPresenter) presenter).dataStore = data;
    }

    @Override
    public void showReportAppListResult(SelectReportAppListBean selectReportAppListBean) {

    }

    @Override
    public void showReportAppList(List<SelectReportData> selectReportData) {

    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean quickReportHeadResponeBean) {

    }

    @Override
    public void showBarCode(BarCodeResponeBean barCodeResponeBean) {

    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data data, boolean sign) {

    }

    @Override
    public void showCodeBody(CodeBody codeBody) {

    }

    @Override
    public void showCollectResult(ReportCollectResponeBean reportCollectResponeBean) {

    }

    @Override
    public void showCollectDetail(ReportCollectResponeBean detailBean) {

    }

    /**
     * Requests the collected reports, as opposed to requestReportList, which requests the report
     * tree.
     */
    private void refreshPresenter() {
        presenter.loadCollectionReports();
    }

    /**
     * Delivered on the main thread. Any IndexHolder event triggers a full reload, and its contents
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void analysisRefresh(IndexHolder _holder) {

        refreshAnalysis();

    }

    /**
     * Returns the first category whose code equals AppConfig.productCode, or null when none
     * matches or the list is empty.
     */
    public Data findCategoryByCode() {
        Data data;
        for (int i = 0; i < categoryList.size(); i++) {
            data = categoryList.get(i);
            if (AppConfig.productCode.equals(data.getCode())) {
                return data;
            }
        }
        return null;
    }


    /**
     * Opens HTMLActivity directly, with the title under "name" and the address under "url". This
     * bypasses the host's ActivityCallback.
     */
    private void openHtmlPage(String title, String htmlUrl) {
        Activity activity = getActivity();
        Intent intent = new Intent(activity, HTMLActivity.class);
        intent.putExtra("name", title);
        intent.putExtra("url", htmlUrl);
        startActivity(intent);
    }
}
