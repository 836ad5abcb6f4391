package com.telnobex.sq.sh.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.AppConfig;
import app.event.IndexHolder;
import app.event.NamePair;
import app.event.ReportEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.AnalysisParam.RptStyle;
import com.telnobex.sq.bean.respone.AnalysisParam.SmartReportParamResponBean;
import com.telnobex.sq.bean.respone.AnalysisParam.Xapplistparam;
import com.telnobex.sq.bean.respone.AnalysisParam.Xapplisttplctr;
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
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.common.FileUtils2;
import com.telnobex.sq.sh.PopWin.ChooseGoodsWin;
import com.telnobex.sq.sh.PopWin.ChooseVenderWin;
import com.telnobex.sq.sh.PopWin.PopupHelper;
import com.telnobex.sq.sh.PopWin.ImgEditWin;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.InputWin;
import com.telnobex.sq.sh.PopWin.MoreWin;
import com.telnobex.sq.sh.PopWin.NotifyWin;
import com.telnobex.sq.sh.PopWin.ReportBackWin;
import com.telnobex.sq.sh.PopWin.ReportWin;
import com.telnobex.sq.sh.PopWin.ShareExcelWin;
import com.telnobex.sq.sh.PopWin.TreeControlsWin;
import com.telnobex.sq.sh.PopWin.WeekDatePopup;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.ReportRecordHelper;
import com.telnobex.sq.sh.activity.Assistant_DataCollegeActivity;
import com.telnobex.sq.sh.activity.Assistant_GoodsNotesActivity;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.adapter.common.DetailRecycleAdapter;
import com.telnobex.sq.sh.adapter.common.ItemTreeAdapter;
import com.telnobex.sq.sh.adapter.common.ScrollableTableAdapter;
import com.telnobex.sq.shop.logic.AttributeItem;
import com.telnobex.sq.shop.logic.BaseParam2;
import com.telnobex.sq.shop.logic.CategoryDayQuery;
import com.telnobex.sq.shop.logic.CategoryRangeQuery;
import com.telnobex.sq.shop.logic.CatesCompParam;
import com.telnobex.sq.shop.logic.CatesDateParam;
import com.telnobex.sq.shop.logic.CatesDayParam;
import com.telnobex.sq.shop.logic.DateRangeParam;
import com.telnobex.sq.shop.logic.GoodsDateQuery;
import com.telnobex.sq.shop.logic.IndicatorQuery;
import com.telnobex.sq.shop.logic.ItemRecord;
import com.telnobex.sq.shop.logic.NameValue;
import com.telnobex.sq.shop.logic.PagedParam;
import com.telnobex.sq.shop.logic.PartParam;
import com.telnobex.sq.shop.logic.ReportQuery;
import com.telnobex.sq.shop.logic.StatusConstants;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.telnobex.sq.shop.logic.TopCountParam;
import com.telnobex.sq.shop.logic.TreeNode;
import com.telnobex.sq.sh.presenter.ReportPresenter;
import com.telnobex.sq.sh.presenter.ReportPresenter2;
import com.telnobex.sq.sh.push.umeng.DownLoadService;
import com.telnobex.sq.sh.view.ReportView;
import com.telnobex.sq.sh.view.ScorllablePanelView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import drawing.ClickableAction;

import failure.ActivityCallback;
import failure.PageRequest;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import db.ItemQueryHelper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import util.StringUtils2;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Implements eleven callback interfaces so the popups, adapters, refresh layout, host activity and
 * presenter can all call back into this one object.
 */
@SuppressLint("ValidFragment")
public class BaseTemplateFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ReportView, ViewTreeObserver.OnGlobalLayoutListener, TreeControlsWin.TreeControlsCallback, ScrollableTableAdapter.TableActionListener, WaitingDialog.BackPressCallback, DetailRecycleAdapter.OnDetailActionListener, OnRefreshListener, ReportActivity.TouchListener, ImgShowWin.ImgShowWinCallback {
    public static String TAG = "BaseTemplateFragment";
    /**
     * Bundle keys written by the parameter constructor and read back by initFromArguments and
     * initDateRangeArguments; the report UID and URL belong to the report-query form, name and the
     * two dates to the date-range form, and the rest are shared.
     */
    private static final String ARG_RPT_UID = "RptUID";
    private static final String ARG_RPT_URL = "RptUrl";
    private static final String ARG_MAIN_NAME = "MainName";
    private static final String ARG_RPT_ID = "rptid";
    private static final String ARG_ASK_KEY = "askKey";
    private static final String ARG_GOODS = "Goods";
    private static final String ARG_NAME = "name";
    private static final String ARG_FROM_DATE = "fromDate";
    private static final String ARG_TO_DATE = "toDate";
    private static final String ARG_GROUP_ID = "groupID";
    /**
     * Static, so one value is shared by every instance: showReportParam copies it from the report
     * style, the collect result handlers set it to 1 or 0, analysisRefresh mirrors IndexHolder
     * events, and MoreWin receives it when created or updated.
     */
    protected static int collectState;
    public static Boolean sDefaultFalse = Boolean.FALSE;
    /**
     * Static flag read by onResume: when true, the next resume of any instance reports the stored
     * report dwell time once and clears it.
     */
    public static boolean statsPending = false;
    /**
     * When non-null, onUserInteraction cancels its toast, and publishDiscussion and startDiscuss
     * fall back to currentParams.SelColName as the KPI name if no indicator data is loaded.
     */
    ScrollableTableAdapter gridAdapter;
    /**
     * Template parameter list from the last showReportParam call; TreeControlsWin is constructed
     * with it and filterVisibleParams copies it.
     */
    public List<Xapplistparam> xappListParams;
    View rootView;
    /**
     * Paging controls exist only for fragments that are not one of the three detail types; for
     * those they stay null, which is why onLastPage, onNextPage and onPageInfoClick check before
     * clicking.
     */
    RelativeLayout excelPagesRoot, lastPageLayout, nextPageLayout, pageCountInfoRoot;
    /**
     * Report style from the configuration; onHiddenChanged reads its title colour, and any failure
     * there, including a null style before the first load, is swallowed.
     */
    private RptStyle rptStyle;
    protected ImgShowWin imageShowWin;
    /**
     * Records a share in onFragmentMessage once the screenshot has been inserted into the media
     * store.
     */
    private ReportRecordHelper statsLogic;
    TextView pageInfoTv, lastPageTv, nextPageTv;
    /**
     * Millisecond timestamps for dwell analytics: onResume sets pageResumeTime, onPause sets
     * pageEnterTime to the pause moment and reports the gap in whole seconds.
     */
    private long pageEnterTime;
    private long pageResumeTime;
    @BindView(R.id.all_select_rl)
    RelativeLayout all_select_rl;
    @BindView(R.id.all_select_tv)
    TextView all_select_tv;
    @BindView(R.id.cate_select_tv)
    TextView cate_select_tv;
    /**
     * Created in onCreate and set to null in onDestroyView after detaching; onRefresh returns
     * early while it is null.
     */
    ReportPresenter presenter;
    Data excelData;
    @BindView(R.id.grdvItemTrees)
    RecyclerView grdvItemTrees;
    private ItemTreeAdapter itemTreeAdapter;
    @BindView(R.id.imgvBack)
    ImageView imgvBack;
    ScorllablePanelView panelView;
    @BindView(R.id.lltShopPerformHeadRoot)
    LinearLayout lltShopPerformHeadRoot;
    /**
     * Built on the first filter click and reused afterwards, so the flags and time text passed to
     * its constructor are those of that first click.
     */
    TreeControlsWin treeControlsWin;
    public NotifyWin notifyWin;
    @BindView(R.id.release_discuss_img)
    ImageView release_discuss;
    @BindView(R.id.detail_rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.rltHeadRoot)
    RelativeLayout rltHeadRoot;
    @BindView(R.id.rltShopPerformHeadRoot)
    RelativeLayout rltShopPerformHeadRoot;
    @BindView(R.id.shop_select_tv)
    TextView shop_select_tv;
    @BindView(R.id.smrfDetail)
    SmartRefreshLayout smrfDetail;
    ShareExcelWin shareExcelWin;
    @BindView(R.id.time_select_tv)
    TextView time_select_tv;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    Intent downloadIntent;
    Toast toast;
    @BindView(R.id.warning_notify)
    ImageView warning_notify;
    /**
     * MoreWin is created once on the first menu click and only updated after that; ReportWin is
     * rebuilt on each configuration load that carries an application dictionary.
     */
    public MoreWin moreWin;
    public ReportBackWin reportBackWin;
    public ReportWin reportWin;
    boolean navigated = false;
    boolean loadDone = true;
    List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> indicatorDataList = new LinkedList<>();
    /**
     * Cleared by a template attribute isDisOutExcel with value 1, read only for entries whose
     * default is non-null and has no '='; exportExcel then shows a toast instead of starting the
     * download.
     */
    Boolean exportAllowed = Boolean.TRUE;
    String indexFlag = "";
    List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> trendDataList = new LinkedList<>();
    List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> categoryDataList = new LinkedList<>();
    /**
     * Drill-down path: index 0 is the root parameters and the last entry is the one on screen. The
     * constructors and init methods seed it with one entry, showReportParam swaps a ReportQuery
     * root for the built parameters, and clicks trim it from the end.
     */
    public List<BaseParam2> navStack = new LinkedList<>();
    /**
     * Capability flags derived from parameter IDs in showReportParam and, for detail fragments,
     * from the time label; nothing here resets them to false. They decide whether the time
     * selector is shown and are passed to TreeControlsWin.
     */
    boolean hasPeriodParam = false, hasCompareParam = false, hasDateParam = false, hasShopParam = false, hasCateParam = false, stackChanged = false;
    boolean flagV = false, flagW = false, shopListOk = true;
    List<Xapplistparam> visibleFilterParams = new LinkedList<>();
    /**
     * Seeded with the current parameter map when TreeControlsWin is first built and handed to it
     * as the saved parameters on every popup.
     */
    public Map<String, NameValue> selectedParams = new HashMap<>();
    /**
     * Lets onGlobalLayout trigger the initial auto-refresh only once; onRefresh also clears it.
     */
    Boolean needsRefresh = Boolean.TRUE;
    /**
     * Set to 1 while showReportParam processes a configuration and back to -1 when smart-parameter
     * results arrive.
     */
    int loadState = -1;
    int lastIndex = -1;
    /**
     * Source image for onFragmentMessage; while it is null that method shows a failure toast and
     * saves nothing.
     */
    Bitmap screenshotBitmap = null;
    /**
     * Marks clicks synthesised by onLastPage, onNextPage and onPageInfoClick; onReportPartLoaded
     * clears it.
     */
    boolean programmaticClick = false;
    boolean pendingFlag = false;
    /**
     * Set from the template attribute isCariedOdby: value 0 clears it, any other value sets it.
     */
    public boolean carriedOver = false;
    public String lastSelectionKey = "";
    /**
     * Starts true; while true, load failures navigate to an error page and buildParamString
     * applies AppConfig.fenceShopId. refreshTreeAdapter is the only place that switches it off.
     */
    boolean errorDialogEnabled = true;
    protected List<com.telnobex.sq.bean.respone.comfixlist.Data> comfixDataList = new LinkedList<>();
    protected GoodsParams dataModel = new GoodsParams();
    public String pendingParams = "";
    /**
     * Full date text before identical endpoints are collapsed, e.g. 'A A' stays 'A A' here while
     * the label shows 'A'; given to TreeControlsWin as its initial time range.
     */
    public String timeRangeText = "";
    /**
     * Raw RptUrl from the last onRefresh of a ReportQuery; task captions are built as rptUrlKey +
     * ':' + MainName.
     */
    public String rptUrlKey = "";
    Map<Integer, ScorllablePanelView> panelViewMap = new HashMap<>();
    public String groupId = "";
    public String reportTagA = "";
    public String reportTagB = "";
    private String noDataTitle = "no data";
    private String noDataHint = "no data";
    private String noDataUnit = "no data";
    private String noDataValue = "no data";
    private String noDataRow = "no data";
    private String noDataCol = "no data";
    private String noDataTime = "no data";
    private String noDataShop = "no data";
    private String noDataCate = "no data";
    /**
     * Parameters of the report being shown. Menu actions and selector updates read it without a
     * null check, so a constructor or an init method must set it before views are bound.
     */
    public BaseParam2 currentParams;
    /**
     * Typed handles on the initial parameters; each init method rebuilds its object from the
     * arguments only while its handle is still null.
     */
    private CategoryRangeQuery dateRangeParams;
    private ReportQuery urlParams;

    /**
     * Used when the framework recreates the fragment; state then comes back through initArguments
     * reading the bundle written by the other constructor.
     */
    public BaseTemplateFragment() {
        navStack.clear();
    }

    /**
     * Makes params both the current parameters and the stack root, and copies its scalar fields
     * into the arguments bundle. groupId still holds its initial empty string here, so fragments
     * built this way always store an empty group id.
     */
    @SuppressLint("ValidFragment")
    public BaseTemplateFragment(BaseParam2 params) {
        currentParams = params;
        navStack.add(params);
        Bundle bundle = new Bundle();
        indexFlag = params.indexFlag;
        // A CategoryRangeQuery stores its date range, which later makes initArguments choose
        // initDateRangeArguments; a ReportQuery stores its report UID and URL. Any other type
        // gives an empty bundle, so if initArguments runs, initFromArguments builds a ReportQuery
        // with all-null fields and makes it the only stack entry.
        if (params instanceof CategoryRangeQuery) {
            dateRangeParams = (CategoryRangeQuery) params;
            bundle.putString(ARG_NAME, dateRangeParams.name);
            bundle.putString(ARG_FROM_DATE, dateRangeParams.fromDate);
            bundle.putString(ARG_TO_DATE, dateRangeParams.toDate);
            bundle.putString(ARG_MAIN_NAME, dateRangeParams.MainName);
            bundle.putString(ARG_RPT_ID, dateRangeParams.rptid);
            bundle.putString(ARG_ASK_KEY, dateRangeParams.askKey);
            bundle.putString(ARG_GROUP_ID, groupId);
            bundle.putString(ARG_GOODS, dateRangeParams.Goods);
        } else if (params instanceof ReportQuery) {
            urlParams = (ReportQuery) params;
            bundle.putString(ARG_RPT_UID, urlParams.RptUID);
            bundle.putString(ARG_RPT_URL, urlParams.RptUrl);
            bundle.putString(ARG_MAIN_NAME, urlParams.MainName);
            bundle.putString(ARG_RPT_ID, urlParams.rptid);
            bundle.putString(ARG_ASK_KEY, urlParams.askKey);
            bundle.putString(ARG_GROUP_ID, groupId);
            bundle.putString(ARG_GOODS, urlParams.Goods);
        }
        setArguments(bundle);
    }

    /**
     * Delayed fallback for DateRangeParam refreshes: swaps in new empty result lists, redraws
     * through clearDataLists and refreshTreeAdapter, stops the refresh spinner and closes dialogs.
     * showReportParam posts the same steps for unknown templates.
     */
    private void resetAndReload() {
        indicatorDataList = new LinkedList<>();
        trendDataList = new LinkedList<>();
        categoryDataList = new LinkedList<>();
        clearDataLists();
        refreshTreeAdapter();
        smrfDetail.finishRefresh();
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * The view argument is ignored; the two-argument shape lets it serve as a click lambda target.
     */
    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Sends the current report as a task without an image: message type 0x8 for target 0x3
     * carrying the report id, the serialised parameters and a 'rptUrlKey:MainName' caption. The
     * filter window is dismissed before the callback, and the host activity must implement
     * ActivityCallback or the cast throws.
     */
    private void sendTaskFromDialog(Dialog dialog, View v) {
        dialog.dismiss();
        PageRequest pageRequest = new PageRequest();
        pageRequest.type = 0x8;
        pageRequest.target = 0x3;
        pageRequest.data = currentParams.rptid;
        if (!TextUtils.isEmpty(groupId)) {
            pageRequest.query = buildParamString(currentParams, "") + ",@afterChar=[" + groupId + "]";
        } else {
            pageRequest.query = buildParamString(currentParams, "");
        }
        pageRequest.caption = rptUrlKey + ":" + currentParams.MainName;
        if (treeControlsWin != null) treeControlsWin.dismiss();
        ((ActivityCallback) getActivity()).navigate(pageRequest);
    }

    /**
     * Same task message as sendTaskFromDialog plus a screenshot taken after the dialog is
     * dismissed; the file name is MainName followed by the current time in milliseconds and
     * '.jpg'.
     */
    private void sendScreenshotTask(Dialog dialog, View v) {
        dialog.dismiss();
        String screenshotPath = FileUtils2.takeScreenshot(getActivity(), currentParams.MainName + System.currentTimeMillis() + ".jpg");
        PageRequest pageRequest = new PageRequest();
        pageRequest.type = 0x8;
        pageRequest.target = 0x3;
        pageRequest.data = currentParams.rptid;
        if (!TextUtils.isEmpty(groupId)) {
            pageRequest.query = buildParamString(currentParams, "") + ",@afterChar=[" + groupId + "]";
        } else {
            pageRequest.query = buildParamString(currentParams, "");
        }
        pageRequest.imagePath = screenshotPath;
        pageRequest.caption = rptUrlKey + ":" + currentParams.MainName;
        if (treeControlsWin != null) treeControlsWin.dismiss();
        ((ActivityCallback) getActivity()).navigate(pageRequest);
    }

    /**
     * Dismiss listeners for the goods and vendor choosers: setPageMode hides the filter window's
     * content while a chooser is open, and these show it again.
     */
    private void restoreGoodsTree() {
        if (treeControlsWin != null)
            treeControlsWin.getContentView().setVisibility(View.VISIBLE);
    }

    private void restoreVendorTree() {
        if (treeControlsWin != null)
            treeControlsWin.getContentView().setVisibility(View.VISIBLE);
    }

    /**
     * Posted 200 ms after checkStorageAndShare shows its waiting dialog; sends an empty message
     * with what = 1 to the shared handler.
     */
    private void sendLoadingDone() {
        handler.sendEmptyMessage(0x1);
    }

    private void refreshSelectors() {
        updateSelectorViews();
    }

    /**
     * Message with arg1 = 100, the value onFragmentMessage tests to open the image viewer instead
     * of sharing.
     */
    private void sendScreenshotMessage() {
        Message message1 = handler.obtainMessage();
        message1.arg1 = 100;
        handler.sendMessage(message1);
    }

    /**
     * Run through handler.post from refreshTreeAdapter so it happens after notifyDataSetChanged,
     * bringing the last breadcrumb into view.
     */
    private void scrollTreeToEnd() {
        grdvItemTrees.scrollToPosition(itemTreeAdapter.getItemCount() - 1);
    }

    /**
     * Collects the shop and category values of the current parameters into comma-terminated
     * strings for TreeControlsWin, e.g. a Shops entry with value 12 gives '12,'. Shops and Cates
     * entries whose name and value are both empty add nothing; Cates1 and Cates2 are appended
     * without that check. Map keys are unique, so each string holds at most one value.
     * treeControlsWin must already exist.
     */
    private void refreshFilterParams() {
        String cates = "", shops = "", cates1 = "", cates2 = "";
        for (String key : currentParams.paramMaps.keySet()) {
            final NameValue nameValue = currentParams.paramMaps.get(key);
            if (key.equals("Shops")) {
                shops = shops + (TextUtils.isEmpty(nameValue.Value) && TextUtils.isEmpty(nameValue.Name) ? "" : (nameValue.Value + ","));
            } else if (key.equals("Cates")) {
                cates = cates + (TextUtils.isEmpty(nameValue.Value) && TextUtils.isEmpty(nameValue.Name) ? "" : (nameValue.Value + ","));
            } else if (key.equals("Cates1")) {
                cates1 = cates1 + nameValue.Value + ",";
            } else if (key.equals("Cates2")) {
                cates2 = cates2 + nameValue.Value + ",";
            }
        }
        treeControlsWin.setSavedParams(selectedParams);
        treeControlsWin.setParamsValue(cates, shops, cates1, cates2);
    }

    /**
     * Opens the filter window in layout mode filter (0 all, 1 time, 2 shop, 3 category, as onClick
     * passes them) just below the filter bar.
     */
    private void showFilterPopup(int filter, View anchor) {
        if (anchor != null) anchor.setSelected(true);
        // While drilled down, filters cannot be changed in place: the notify window is shown
        // instead, and its confirm button resets the stack to the root and reopens this popup.
        if (navStack != null && navStack.size() > 1) {
            notifyWin.showAtLocation(smrfDetail, Gravity.CENTER, 0, 0);
            return;
        }
        // On a detail fragment a non-empty time label is enough to enable the date and comparison
        // options.
        if (this instanceof ReportDetailFragment && !TextUtils.isEmpty(time_select_tv.getText().toString().trim())) {
            hasDateParam = true;
            hasCompareParam = true;
        }
        if (treeControlsWin == null) {
            selectedParams.putAll(currentParams.paramMaps);
            treeControlsWin = new TreeControlsWin(getActivity(), xappListParams, this, currentParams.paramMaps, timeRangeText, hasCompareParam || hasPeriodParam, hasDateParam, this instanceof ReportGoodsDetailFragment);
        }
        refreshFilterParams();
        // The bar's bottom edge in window coordinates, e.g. top at 200 px with height 48 gives
        // 248, becomes the window's layout offset.
        int[] location = new int[2];
        all_select_rl.getLocationInWindow(location);
        treeControlsWin.setLayoutMode(filter, location[1] + all_select_rl.getHeight());
        // Only single-selector clicks pass an anchor, so only they relabel the selectors when the
        // window closes.
        if (anchor != null) {
            treeControlsWin.setOnDismissListener(() -> refreshSelectors());
        }
        treeControlsWin.showAtLocation(all_select_rl, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Converts the loaded report configuration into the parameters the rest of the fragment works
     * with: applies the style, picks a parameter class by template id, copies template attributes,
     * fills parameter defaults, merges pendingParams, computes the time label and replaces
     * currentParams when the result has an ask key.
     */
    @Override
    public void showReportParam(com.telnobex.sq.bean.respone.AnalysisParam.Data data) {
        // Marks configuration processing; onSmartParamLoaded and showSmartParam reset it to -1.
        loadState = 1;
        if (data != null) {
            rptStyle = data.getRptStyle();
            // The style's report id replaces the current one before any fields are copied, so
            // every built parameter class inherits it.
            currentParams.rptid = rptStyle.getReportId();
            collectState = rptStyle.getIsCollect();
            // Header colouring: the title always uses the main_color resource, the icons switch
            // when IsWhite is '2', and the status bar is tinted only above API 21. Any exception
            // is swallowed, so styling cannot stop the parameter setup below.
            try {
                int titleColor = getResources().getColor(R.color.main_color);
                rltHeadRoot.setBackgroundColor(titleColor);
                imgvBack.setSelected(rptStyle.getIsWhite().equals("2"));
                release_discuss.setSelected(rptStyle.getIsWhite().equals("2"));
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
                    getActivity().getWindow().setStatusBarColor(titleColor);
            } catch (Exception ex) {
            }

            // Ask key and template id both keep only the part after the first ':', e.g. 'g:K'
            // gives 'K' and 'a:b:c' gives 'b'; a value without ':' is kept and null becomes empty.
            String askKey;
            String tplUID;
            if (data.getxAPPDic() != null) {
                askKey = data.getxAPPDic().getAskKey();
                if (askKey != null) {
                    if (askKey.contains(":")) {
                        String[] temp = askKey.split(":");
                        if (temp != null && temp.length > 1) {
                            askKey = temp[1];
                        }
                    }
                } else {
                    askKey = "";
                }
                tplUID = data.getxAPPDic().getTplUID();
                if (tplUID != null) {
                    if (tplUID.contains(":")) {
                        String[] temp = tplUID.split(":");
                        if (temp != null && temp.length > 1) {
                            tplUID = temp[1];
                        }
                    }
                } else {
                    tplUID = "";
                }

                // ReportWin is built from the dictionary, and the warning icon is shown only for a
                // non-empty description; that visibility later decides in refreshTreeAdapter
                // whether error pages are turned off and whether ReportWin opens on its own.
                reportWin = new ReportWin(getContext(), data.getxAPPDic(), this::onClick);
                if (data.getxAPPDic().getDescribe() != null && !data.getxAPPDic().getDescribe().equals(""))
                    warning_notify.setVisibility(View.VISIBLE);
                else
                    warning_notify.setVisibility(View.GONE);
            } else {
                askKey = "";
                tplUID = "";
            }

            BaseParam2 param;
            // The template id chooses the parameter class: one id yields a PartParam, three others
            // a PagedParam. Any other id schedules the reset and returns, leaving the stack, the
            // time label and the selector click listeners at the end untouched.
            if ("40CF586F3CAA4981929284E7305145D4".equals(tplUID)) {
                // The copy shares source.paramMaps by reference, so later edits to param's map
                // also change the current parameters' map.
                param = new PartParam();
                BaseParam2 source = currentParams;
                param.MainName = source.MainName;
                param.userID = source.userID;
                param.name = source.name;
                param.indexFlag = source.indexFlag;
                param.bIndicatorItemClick = source.bIndicatorItemClick;
                param.bSummaryClick_Indicator = source.bSummaryClick_Indicator;
                param.bSummaryClick_Trend = source.bSummaryClick_Trend;
                param.selIndex = source.selIndex;
                param.mainIndicatorIndex = source.mainIndicatorIndex;
                param.vtype = source.vtype;
                param.rptid = source.rptid;
                param.paramMaps = source.paramMaps;
                param.ShopID = source.ShopID;
                param.toTime_Show = source.toTime_Show;
                param.Goods = source.Goods;
                param.isCollect = collectState;
                param.askKey = askKey;
            } else if ("78A4EEDBD54A4E7293243F7401806D19".equals(tplUID) || "BFAF84A83E284A21B76CEFBB0F381987".equals(tplUID)) {
                // These removals act on the shared map, so KPIID, vtype and PartID also disappear
                // from the current parameters.
                param = new PagedParam();
                BaseParam2 source = currentParams;
                param.MainName = source.MainName;
                param.AppUid = source.AppUid;
                param.userID = source.userID;
                param.name = source.name;
                param.bIndicatorItemClick = source.bIndicatorItemClick;
                param.bSummaryClick_Indicator = source.bSummaryClick_Indicator;
                param.bSummaryClick_Trend = source.bSummaryClick_Trend;
                param.mainIndicatorIndex = source.mainIndicatorIndex;
                param.rptid = source.rptid;
                param.ShopID = source.ShopID;
                param.isCollect = collectState;
                param.paramMaps = source.paramMaps;
                param.paramMaps.remove("KPIID");
                param.paramMaps.remove("vtype");
                param.paramMaps.remove("PartID");
                param.Goods = currentParams.Goods;
                param.askKey = askKey;
            } else if ("304C388430124587890FBF279DF66CE8".equals(tplUID)) {
                param = new PagedParam();
                BaseParam2 source = currentParams;
                param.MainName = source.MainName;
                param.AppUid = source.AppUid;
                param.userID = source.userID;
                param.name = source.name;
                param.bIndicatorItemClick = source.bIndicatorItemClick;
                param.bSummaryClick_Indicator = source.bSummaryClick_Indicator;
                param.bSummaryClick_Trend = source.bSummaryClick_Trend;
                param.mainIndicatorIndex = source.mainIndicatorIndex;
                param.rptid = source.rptid;
                param.ShopID = source.ShopID;
                param.isCollect = collectState;
                param.paramMaps = source.paramMaps;
                param.paramMaps.remove("KPIID");
                param.paramMaps.remove("vtype");
                param.paramMaps.remove("PartID");
                param.Goods = currentParams.Goods;
                param.askKey = askKey;
            } else {
                // unknown template: reset the lists and refresh after a delay
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        indicatorDataList = new LinkedList<>();
                        trendDataList = new LinkedList<>();
                        categoryDataList = new LinkedList<>();
                        clearDataLists();
                        refreshTreeAdapter();
                        smrfDetail.finishRefresh();
                        DialogHelper.getInstance().dismissAll();
                    }
                }, 3000L);
                return;
            }

            // Keys and values are paired by position only when both lists have the same non-zero
            // length; otherwise they stay and keep growing with the next parameter's keys and
            // values.
            List<String> keyList = new ArrayList<>();
            List<String> valList = new ArrayList<>();
            if (data.getxAPPListTplctr() != null) {
                for (int i = 0; i < data.getxAPPListTplctr().size(); i++) {
                    Xapplisttplctr xapplisttplctr = data.getxAPPListTplctr().get(i);
                    // Attribute flags are read only for entries whose default is non-null and
                    // contains no '='; entries with a '=' default or a null default skip the
                    // isCariedOdby and isDisOutExcel checks.
                    if (xapplisttplctr.getDefaultV() != null) {
                        if (xapplisttplctr.getDefaultV().contains("=")) {
                            String[] tmps = xapplisttplctr.getDefaultV().split("=");
                            if (tmps.length > 1) {
                                String idVal = AppUtils.extractBetweenBrackets(tmps[1]);
                                try {
                                    Integer.parseInt(idVal);
                                } catch (NumberFormatException e) {
                                }
                            }
                        } else if (xapplisttplctr.getAttrName().equals("isCariedOdby")) {
                            if (xapplisttplctr.getAttrValue().equals("0"))
                                carriedOver = false;
                            else
                                carriedOver = true;
                        } else if (xapplisttplctr.getAttrName().equals("isDisOutExcel")) {
                            if (xapplisttplctr.getAttrValue().equals("1"))
                                exportAllowed = Boolean.FALSE;
                        } else {
                            String idVal = AppUtils.extractBetweenBrackets(xapplisttplctr.getAttrValue());
                            try {
                                Integer.parseInt(idVal);
                            } catch (NumberFormatException e) {
                            }
                        }
                    }
                    // Every entry, whatever its default, is recorded as an AttributeItem, with a
                    // null name or value turned into an empty string.
                    String attrName = "";
                    if (xapplisttplctr.getAttrName() != null)
                        attrName = xapplisttplctr.getAttrName();
                    String attrValue = "";
                    if (xapplisttplctr.getAttrValue() != null)
                        attrValue = xapplisttplctr.getAttrValue();
                    AttributeItem itr = new AttributeItem();
                    itr.attrName = attrName;
                    itr.attrValue = attrValue;
                    if (param instanceof PartParam) {
                        ((PartParam) param).xAPPListTplctrList.add(itr);
                    } else if (param instanceof PagedParam) {
                        PagedParam pagedParam = (PagedParam) param;
                        // For paged templates an attribute whose name starts with 'Part' and ends
                        // with 'Name', such as 'PartName', forces PartID to '1' and rewrites the
                        // PartID map entry with value '1', keeping any earlier display name.
                        if (attrName.startsWith("Part") && itr.attrName.endsWith("Name")) {
                            pagedParam.PartID = "1";

                            NameValue nameValue = new NameValue();
                            nameValue.Value = pagedParam.PartID;
                            if (pagedParam.paramMaps.containsKey("PartID")) {
                                nameValue.Name = pagedParam.paramMaps.get("PartID").Name;
                                pagedParam.paramMaps.remove("PartID");
                            }
                            pagedParam.paramMaps.put("PartID", nameValue);
                        }
                        pagedParam.xAPPListTplctrList.add(itr);
                    }
                }
            }

            // Second pass over the parameter definitions: collects each one's keys and defaults,
            // fills missing values into param.paramMaps and sets the capability flags.
            if (data.getxAPPListParam() != null) {
                xappListParams = data.getxAPPListParam();
                for (int i = 0; i < data.getxAPPListParam().size(); i++) {
                    Xapplistparam xapplistparam = data.getxAPPListParam().get(i);

                    // The condition reduces to: skip only when Is_Widget is not '0' and Is_Select
                    // is '0'. Widget 0 is always processed; widget 1 or 2 needs Is_Select other
                    // than '0'.
                    if (!xapplistparam.getIs_Select().equals("0") && !xapplistparam.getIs_Widget().equals("0") || xapplistparam.getIs_Widget().equals("0")) {
                        // Keys come from ParamChr: each comma piece keeps the text after its '@',
                        // e.g. '@SDate1,@SDate2' gives SDate1 and SDate2; a piece without '@' is
                        // taken whole.
                        String paramChr = xapplistparam.getParamChr();
                        if (paramChr != null) {
                            if (paramChr.contains(",")) {
                                String[] params = paramChr.split(",");
                                if (params != null) {
                                    for (int k = 0; k < params.length; k++) {
                                        String midP = params[k];
                                        if (midP.contains("@")) {
                                            String[] midParams = midP.split("@");
                                            if (midParams != null && midParams.length > 1) {
                                                keyList.add(midParams[1]);
                                            }
                                        } else {
                                            keyList.add(midP);
                                        }
                                    }
                                }
                            } else if (paramChr.contains("@")) {
                                String[] tmps = paramChr.split("@");
                                if (tmps != null && tmps.length > 0) {
                                    keyList.add(tmps[1]);
                                }
                            } else {
                                keyList.add(paramChr);
                            }
                        }

                        // Defaults follow the same shape: a comma list gives one value per piece,
                        // '@Goods' takes the current Goods when set, and anything else is a single
                        // value.
                        String defaultV = xapplistparam.getDefaultV();
                        if (defaultV != null) {
                            if (defaultV.contains(",")) {
                                String[] params = defaultV.split(",");
                                if (params != null) {
                                    for (int k = 0; k < params.length; k++) {
                                        valList.add(params[k]);
                                    }
                                }
                            } else if (xapplistparam.getParamChr().equals("@Goods") && !TextUtils.isEmpty(currentParams.Goods)) {
                                valList.add(currentParams.Goods);
                            } else {
                                valList.add(defaultV);
                            }
                        }
                        if (keyList.size() == valList.size() && valList.size() > 0) {
                            for (int j = 0; j < keyList.size(); j++) {
                                // A default is written only when the key has no entry or an empty
                                // value and the definition is selectable with widget 1, has widget
                                // 0, or is selectable with widget 2 with the key absent
                                // altogether. So an existing empty entry under select 1, widget 2
                                // stays empty. Filled entries get an empty display name.
                                NameValue nameValue = new NameValue();
                                nameValue.Name = "";

                                if (param.paramMaps.containsKey(keyList.get(j)) && param.paramMaps.get(keyList.get(j)).equals("")) {
                                    param.paramMaps.remove(keyList.get(j));
                                }
                                // use the default value when no value has been entered
                                if ((param.paramMaps.get(keyList.get(j)) == null || param.paramMaps.get(keyList.get(j)).Value.equals(""))
                                        && (xapplistparam.getIs_Select().equals("1") && xapplistparam.getIs_Widget().equals("1") || xapplistparam.getIs_Widget().equals("0")
                                        || xapplistparam.getIs_Select().equals("1") && xapplistparam.getIs_Widget().equals("2") && !param.paramMaps.containsKey(keyList.get(j)))) {
                                    nameValue.Value = valList.get(j);
                                    param.paramMaps.put(keyList.get(j), nameValue);
                                }
                            }
                            keyList.clear();
                            valList.clear();
                        }
                    }

                    // Parameter IDs 4, 37, 38 and 49 mark a period parameter and 5, 39, 40 and 50
                    // a comparison parameter; either flag keeps the time selector visible and
                    // enables the comparison option passed to TreeControlsWin.
                    if (xapplistparam.getParamID().equals("4") || xapplistparam.getParamID().equals("38")
                            || xapplistparam.getParamID().equals("37") || xapplistparam.getParamID().equals("49")) {
                        hasPeriodParam = true;
                    }
                    if (xapplistparam.getParamID().equals("5") || xapplistparam.getParamID().equals("40")
                            || xapplistparam.getParamID().equals("39") || xapplistparam.getParamID().equals("50")) {
                        hasCompareParam = true;
                    }
                    // This runs after the defaults above, so the fenceShopId default only reaches
                    // later readers of xappListParams such as TreeControlsWin, not this pass.
                    if (xapplistparam.getParamID().equals("6") && xapplistparam.getIs_Select().equals("1") && !TextUtils.isEmpty(AppConfig.fenceShopId)) {
                        xapplistparam.setDefaultV(AppConfig.fenceShopId);
                    }
                    if (xapplistparam.getParamID().equals("7") && xapplistparam.getIs_Select().equals("1") && !TextUtils.isEmpty(AppConfig.fenceShopId)) {
                        xapplistparam.setDefaultV(AppConfig.fenceShopId);
                    }
                    // ID 7 makes the shop selector visible and ID 13 the category selector, once
                    // the loop is done.
                    if (xapplistparam.getParamID().equals("7")) {
                        hasShopParam = true;
                    }
                    if (xapplistparam.getParamID().equals("13")) {
                        hasCateParam = true;
                    }

                    if (xapplistparam.getParamChr().contains("SDate")) {
                        hasDateParam = true;
                    }

                    // Numeric IDs 37 to 40 also count as date parameters: 40 - id must lie in
                    // 0..3, so 38 gives 2 and qualifies while 36 gives 4 and 41 gives -1 do not.
                    // Non-numeric IDs fall into the catch.
                    try {
                        if ((40 - Integer.parseInt(xapplistparam.getParamID())) < 4 && (40 - Integer.parseInt(xapplistparam.getParamID())) >= 0)
                            hasDateParam = true;
                    } catch (Exception e) {
                    }
                }
            }

            CharSequence timeHint = "时间";
            // parse the parameters handed over before loading
            if (!TextUtils.isEmpty(pendingParams)) {
                String tmps[] = pendingParams.split("@");
                for (int j = 0; j < tmps.length; j++) {
                    NameValue nameValue = new NameValue();
                    if (!TextUtils.isEmpty(tmps[j])) {
                        String vals[] = tmps[j].split("=");
                        if (vals.length > 0 && !vals[0].equals("afterChar")) {
                            String key = vals[0].replace("@", "");
                            if (key.equals("Shops"))
                                nameValue.Name = currentParams.name;
                            else
                                nameValue.Name = key;
                            nameValue.Value = vals[1].replace("[", "").replace("]", "");
                            if (nameValue.Value.endsWith(","))
                                nameValue.Value = nameValue.Value.substring(0, nameValue.Value.length() - 1);
                            if (key.equals("UserID"))
                                param.userID = nameValue.Value;
                            else if (key.equals("vtype"))
                                param.vtype = nameValue.Value;
                            else if (key.equals("ColName"))
                                param.ColName = nameValue.Value;
                            else if (key.equals("KPIID"))
                                param.KPIID = nameValue.Value;
                            else if (key.equals("RowID"))
                                param.RowID = nameValue.Value;
                            else if (key.equals("PartID")) {
                                // Chart fragments always drop a handed-over PartID.
                                if (this instanceof ReportChartFragment) {
                                    param.PartID = "";
                                } else
                                    param.PartID = nameValue.Value;
                            } else
                                param.paramMaps.put(key, nameValue);
                        }
                    }
                }
                // The hand-over is consumed once; the label then shows the new range, collapsing
                // equal endpoints such as 'A A' to 'A'.
                pendingParams = "";
                String fromDate = formatDateRange(param);
                String[] tmp = fromDate.split(" ");
                timeRangeText = fromDate;
                if (tmp.length > 1 && tmp[0].equals(tmp[1])) {
                    fromDate = tmp[0];
                }
                time_select_tv.setText(TextUtils.isEmpty(fromDate) ? "时间" : fromDate);
            }

            // Selector state is computed here, before the stack swap below, so updateSelectorViews
            // still reads the old currentParams map; for all three known template branches that is
            // the same map object as param's.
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

            // Only parameters with a non-empty ask key become current; otherwise param is
            // discarded and the original parameters stay on screen. A ReportQuery root is removed
            // first, so after the first load the stack root is the built parameters.
            if (param.askKey != null && !"".equals(param.askKey)) {
                if (currentParams instanceof ReportQuery && navStack.contains(currentParams)) {
                    navStack.remove(currentParams);
                }
                currentParams = param;
                navStack.add(param);

                // When no label is set yet, the first non-empty source wins: months, then weeks
                // (the second week gets the week suffix), then years, then dates. For SMonth1 'A'
                // and SMonth2 'A' the text 'A A ' is kept in timeRangeText and the label shows
                // 'A'.
                if (TextUtils.isEmpty(time_select_tv.getText().toString()) || "时间".equals(time_select_tv.getText().toString().trim())) {
                    StringBuffer date = new StringBuffer();
                    if (param.paramMaps.containsKey("SMonth1")) {
                        date.append(param.paramMaps.get("SMonth1").Value + " ");
                    }
                    if (param.paramMaps.containsKey("SMonth2")) {
                        date.append(param.paramMaps.get("SMonth2").Value + " ");
                    }

                    if (TextUtils.isEmpty(date.toString())) {
                        if (param.paramMaps.containsKey("SWeek1")) {
                            date.append(param.paramMaps.get("SWeek1").Value + " ");
                        }
                        if (param.paramMaps.containsKey("SWeek2")) {
                            date.append(param.paramMaps.get("SWeek2").Value + "周");
                        }
                    }

                    if (TextUtils.isEmpty(date.toString())) {
                        if (param.paramMaps.containsKey("SYear1")) {
                            date.append(param.paramMaps.get("SYear1").Value + " ");
                        }
                        if (param.paramMaps.containsKey("SYear2")) {
                            date.append(param.paramMaps.get("SYear2").Value + " ");
                        }
                    }

                    if (TextUtils.isEmpty(date.toString())) {
                        if (param.paramMaps.containsKey("SDate1")) {
                            date.append(param.paramMaps.get("SDate1").Value + " ");
                        }
                        if (param.paramMaps.containsKey("SDate2")) {
                            date.append(param.paramMaps.get("SDate2").Value);
                        }
                    }
                    String[] tmp = date.toString().split(" ");
                    timeRangeText = date.toString();
                    if (tmp.length > 1 && tmp[0].equals(tmp[1])) {
                        date.delete(0, date.length());
                        date.append(tmp[0]);
                    }
                    time_select_tv.setText(!TextUtils.isEmpty(date) ? date : timeHint);
                }
            }

            // Excel fragments skip the store request here.
            if (!(this instanceof ReportExcelFragment)) {
                presenter.loadStores(AppConfig.accessToken);
            }
        } else {
            // A null configuration only stops the refresh, but the selector listeners below are
            // still attached.
            setRefreshing(false);
        }

        time_select_tv.setOnClickListener(this::onClick);
        shop_select_tv.setOnClickListener(this::onClick);
        cate_select_tv.setOnClickListener(this::onClick);
        all_select_rl.setOnClickListener(this::onClick);
    }

    /**
     * Result 0 means success; the IndexHolder(0) event reaches analysisRefresh in every registered
     * instance, keeping the static collectState in step.
     */
    @Override
    public void showCancelCollectResult(int result) {
        DialogHelper.getInstance().dismissAll();
        if (result == 0) {
            collectState = 0;
            EventBus.getDefault().post(new IndexHolder(0));
            AppUtils.showToast(getContext(), "取消收藏成功");
        } else
            AppUtils.showToast(getContext(), "取消收藏失败");
    }

    /**
     * Mode 1 opens the goods chooser and any other mode the vendor chooser; the filter window's
     * content is hidden while a chooser is open and restored from the chooser's dismiss listener.
     */
    @Override
    public void setPageMode(int mode) {
        if (mode == 1) {
            if (treeControlsWin != null)
                treeControlsWin.getContentView().setVisibility(View.GONE);
            ChooseGoodsWin goodsWin = new ChooseGoodsWin(getContext());
            goodsWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
            goodsWin.setOnDismissListener(() -> restoreGoodsTree());
        } else {
            if (treeControlsWin != null)
                treeControlsWin.getContentView().setVisibility(View.GONE);
            ChooseVenderWin venderWin = new ChooseVenderWin(getContext());
            venderWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
            venderWin.setOnDismissListener(() -> restoreVendorTree());
        }
    }

    /**
     * Keeps the last toast so onPause can cancel it.
     */
    public void showToast(String msg) {
        toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Flags the click as synthesised before triggering the previous-page control, which exists
     * only on non-detail fragments.
     */
    @Override
    public void onLastPage() {
        if (lastPageLayout != null) {
            programmaticClick = true;
            lastPageLayout.callOnClick();
        }
    }

    @Override
    public void onNextPage() {
        if (nextPageLayout != null) {
            programmaticClick = true;
            nextPageLayout.callOnClick();
        }
    }

    /**
     * Draws one line of text centred on a width × height ARGB_4444 bitmap filled with bgColor. The
     * baseline assumes a 100 px band whatever the height: with font top -40 and bottom 10 it is
     * ((100 - 10) - 40) / 2 + 40 = 65. When shown is true the share icon goes left of the text at
     * y 30, e.g. width 1000 and text width 300 put it at x = 500 - 150 - 50 = 300.
     */
    Bitmap createTextBitmap(int width, int height, Paint paint, int textSize, String text, int fontY, boolean shown, int textColor, int bgColor) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        final int adjustedWidth = bitmap.getWidth();
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(bgColor);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);// 实心
        paint.setTextSize(textSize); // 字体大小
        paint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        final int baseLine = ((100 - fontMetrics.bottom) + fontMetrics.top) / 2 - fontMetrics.top;
        if (shown) {
            int startX = adjustedWidth / 2;
            canvas.drawText(text, startX, baseLine, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sq_share_icom), startX - bounds.width() / 2 - 50, 30.0F, paint);
        } else
            canvas.drawText(text, adjustedWidth / 2, baseLine, paint);
        return bitmap;
    }

    /**
     * Any error code other than 1004 opens the error page 'Error 005' while errorDialogEnabled is
     * true; code 1004, or any code once error pages are off, only shows the timeout toast. The
     * refresh stops in every case.
     */
    @Override
    public void onSmartParamFailed(ErrorInfo error) {
        if (error.getCode() != 1004 && errorDialogEnabled) {
            if (errorDialogEnabled) {
                PageRequest pageRequest = new PageRequest();
                pageRequest.type = 0x7;
                pageRequest.data = currentParams;
                pageRequest.target = 0x1;
                pageRequest.query = "Error 005";
                ((ActivityCallback) getActivity()).navigate(pageRequest);
            }
        } else
            showToast("ERROR 007: 获取数据超时");
        setRefreshing(false);
    }

    /**
     * Returns a transparent bitmap tiled with rotated text, or null when either size is zero.
     */
    public Bitmap createWatermarkBitmap(int width, int height, int marginTop, int textColor, Context context, String text) {
        if (width == 0 || height == 0)
            return null;
        View v = new View(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.setMargins(0, marginTop, 0, 0);
        v.setLayoutParams(layoutParams);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        Paint mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);// 实心
        mPaint.setTextSize(30.0F); // 字体大小
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setAntiAlias(true);
        // Wide bitmaps (over 1500 px) use a flatter -10° rotation, others -30°.
        if (width > 1500) {
            canvas.rotate(-10.0F);
        } else {
            canvas.rotate(-30.0F);
        }
        mPaint.setColor(textColor); // 水印字体颜色
        // Rows are 80 dp apart and run from -height to height + 500, past the canvas edges, so
        // tiles also reach the corners the rotation shifts; anything outside the bitmap is
        // clipped.
        int rowStep = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(80.0F);
        for (int positionY = -height; positionY <= height + 500; positionY += rowStep) {
            // Row parity comes from integer division, which truncates toward zero: with height 500
            // and a 240 px step the rows at -20 and 220 both give 0, so two neighbouring rows can
            // share the 180 dp spacing. Even rows start 500 px further left than odd rows, which
            // use 150 dp spacing.
            if (positionY / rowStep % 2 == 0) {
                int evenStep = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(180.0F);
                for (float positionX = -width - 500; positionX < width; positionX += evenStep) {
                    canvas.drawText(text, positionX, positionY, mPaint);
                }
            } else {
                int oddStep = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(150.0F);
                for (float positionX = -width; positionX < width + 500; positionX += oddStep) {
                    canvas.drawText(text, positionX, positionY, mPaint);
                }
            }
        }
        canvas.save();
        canvas.restore();
        v.setElevation(1.0f);
        return bitmap;
    }

    /**
     * Returns the category code of the parameters: the Cates field for the typed classes, '' for
     * CategoryDayQuery, and for PartParam or PagedParam the value of the first map key containing
     * 'Cates' in the map's iteration order, so with both Cates and Cates1 present either may win.
     */
    String getCateCode(BaseParam2 param) {
        String cates = "";
        if (param instanceof CatesDateParam && param != null) {
            cates = ((CatesDateParam) param).Cates;
        } else if (param instanceof CatesCompParam) {
            cates = ((CatesCompParam) param).Cates;
        } else if (param instanceof CategoryRangeQuery) {
            cates = ((CategoryRangeQuery) param).Cates;
        } else if (!(param instanceof CategoryDayQuery)) {
            if (param instanceof CatesDayParam) {
                cates = ((CatesDayParam) param).Cates;
            } else if (param instanceof PartParam || param instanceof PagedParam) {
                if (param.paramMaps != null) {
                    // first key containing "Cates"
                    for (Map.Entry<String, NameValue> entry : param.paramMaps.entrySet()) {
                        if (entry.getKey().contains("Cates")) {
                            cates = entry.getValue().Value;
                            break;
                        }
                    }
                }
            }
        }
        return cates;
    }

    /**
     * Parses a colour string by cutting five leading and one trailing character and splitting on
     * commas, e.g. 'rgba(12,34,56,0.5)' gives alpha (int)(0.5 × 255) = 127 and colour (127, 12,
     * 34, 56). An empty input or fewer than four parts returns defalt; non-numeric parts throw.
     */
    int parseRgbaColor(String title_color, int defalt) {
        if (TextUtils.isEmpty(title_color))
            return defalt;
        StringBuffer tmp = new StringBuffer(title_color);
        tmp.delete(0, 5);
        tmp.delete(tmp.length() - 1, tmp.length());
        String[] colors = tmp.toString().split(",");
        if (colors.length > 3)
            return Color.argb((int) (Double.parseDouble(colors[3]) * 255.0), Integer.parseInt(colors[0]), Integer.parseInt(colors[1]), Integer.parseInt(colors[2]));
        else
            return defalt;
    }

    /**
     * Rebuilds a ReportQuery from the arguments only when none exists yet, so an instance built
     * through the parameter constructor keeps its own object. On rebuild the stack is reset to
     * that single root.
     */
    protected void initFromArguments() {
        if (getArguments() != null && urlParams == null) {
            urlParams = new ReportQuery();
            urlParams.RptUID = getArguments().getString(ARG_RPT_UID);
            urlParams.RptUrl = getArguments().getString(ARG_RPT_URL);
            urlParams.MainName = getArguments().getString(ARG_MAIN_NAME);
            urlParams.Goods = getArguments().getString(ARG_GOODS);
            urlParams.rptid = getArguments().getString(ARG_RPT_ID);
            urlParams.askKey = getArguments().getString(ARG_ASK_KEY);
            groupId = getArguments().getString(ARG_GROUP_ID);
            currentParams = urlParams;
            navStack.clear();
            navStack.add(urlParams);
        }
    }

    /**
     * Builds the display range 'start end' from the parameter's dates, or just the non-empty one
     * when only one is set; each piece goes through extractBetweenBrackets. CatesCompParam and
     * unknown types return ''.
     */
    String formatDateRange(BaseParam2 param) {
        String retString = "";
        if (param instanceof GoodsDateQuery) {
            String date = ((GoodsDateQuery) param).Date;
            if (date != null)
                retString = date;
            retString = AppUtils.extractBetweenBrackets(retString);
        } else if (param instanceof CatesDateParam) {
            String fromDate = ((CatesDateParam) param).fromDate;
            String startDate = AppUtils.extractBetweenBrackets(fromDate == null ? "" : fromDate);
            String toDate = ((CatesDateParam) param).toDate;
            String endDate = AppUtils.extractBetweenBrackets(toDate == null ? "" : toDate);
            retString = !"".equals(startDate) && !"".equals(endDate) ? startDate + " " + endDate : startDate + endDate;
        } else if (param instanceof CatesCompParam) {
            // comparison params carry no date range
        } else if (param instanceof CategoryRangeQuery) {
            String fromDate = ((CategoryRangeQuery) param).fromDate;
            String startDate = AppUtils.extractBetweenBrackets(fromDate == null ? "" : fromDate);
            String toDate = ((CategoryRangeQuery) param).toDate;
            String endDate = AppUtils.extractBetweenBrackets(toDate == null ? "" : toDate);
            if (!"".equals(startDate) && !"".equals(endDate))
                retString = startDate + " " + endDate;
            else
                retString = startDate + endDate;
        } else if (param instanceof CategoryDayQuery) {
            String date = ((CategoryDayQuery) param).Date;
            if (date != null)
                retString = date;
            retString = AppUtils.extractBetweenBrackets(retString);
        } else if (param instanceof CatesDayParam) {
            String date = ((CatesDayParam) param).Date;
            if (date != null)
                retString = date;
            retString = AppUtils.extractBetweenBrackets(retString);
        } else if (param instanceof PartParam || param instanceof ReportQuery || param instanceof PagedParam) {
            String fromTime = "";
            String toTime = "";
            if (param.paramMaps != null) {
                // For map-based parameters, keys containing SDate1 give the start and keys
                // containing SDate2 the end. Any other key containing SDate is used as the start
                // only while both are still empty, so a map with a single SDate entry 'X' yields
                // 'X'. With several matching keys the result depends on the map's iteration order.
                for (Map.Entry<String, NameValue> entry : param.paramMaps.entrySet()) {
                    final String key = entry.getKey();
                    if (key.contains("SDate1")) {
                        fromTime = entry.getValue().Value;
                        continue;
                    }
                    if (key.contains("SDate2")) {
                        if (key.equals("SWeek2"))
                            toTime = entry.getValue().Value + "周";
                        else
                            toTime = entry.getValue().Value;
                        continue;
                    }
                    if ((fromTime == null || "".equals(fromTime)) && (toTime == null || "".equals(toTime)) && key.contains("SDate")) {
                        fromTime = entry.getValue().Value;
                        toTime = "";
                    }
                }
            }
            String startDate = AppUtils.extractBetweenBrackets(fromTime == null ? "" : fromTime);
            String endDate = AppUtils.extractBetweenBrackets(toTime == null ? "" : toTime);
            if (!"".equals(startDate) && !"".equals(endDate))
                retString = startDate + " " + endDate;
            else
                retString = startDate + endDate;
        } else if (param instanceof TopCountParam) {
            String fromDate = ((TopCountParam) param).fromDate;
            String startDate = AppUtils.extractBetweenBrackets(fromDate == null ? "" : fromDate);
            String toDate = ((TopCountParam) param).toDate;
            String endDate = AppUtils.extractBetweenBrackets(toDate == null ? "" : toDate);
            if (!"".equals(startDate) && !"".equals(endDate))
                retString = startDate + " " + endDate;
            else
                retString = startDate + endDate;
        } else if (param instanceof DateRangeParam) {
            String fromDate = ((DateRangeParam) param).fromDate;
            String startDate = AppUtils.extractBetweenBrackets(fromDate == null ? "" : fromDate);
            String toDate = ((DateRangeParam) param).toDate;
            String endDate = AppUtils.extractBetweenBrackets(toDate == null ? "" : toDate);
            if (!"".equals(startDate) && !"".equals(endDate))
                retString = startDate + " " + endDate;
            else
                retString = startDate + endDate;
        }
        return retString;
    }

    /**
     * A stored non-empty fromDate selects the date-range rebuild, otherwise the report-query
     * rebuild.
     */
    protected void initArguments() {
        if (getArguments() != null) {
            if (TextUtils.isEmpty(getArguments().getString(ARG_FROM_DATE))) {
                initFromArguments();
            } else
                initDateRangeArguments();
        }
    }

    /**
     * Counterpart of initFromArguments for CategoryRangeQuery bundles; it also resets the stack to
     * the rebuilt root.
     */
    protected void initDateRangeArguments() {
        if (getArguments() != null && dateRangeParams == null) {
            dateRangeParams = new CategoryRangeQuery();
            dateRangeParams.name = getArguments().getString(ARG_NAME);
            dateRangeParams.fromDate = getArguments().getString(ARG_FROM_DATE);
            dateRangeParams.toDate = getArguments().getString(ARG_TO_DATE);
            dateRangeParams.MainName = getArguments().getString(ARG_MAIN_NAME);
            dateRangeParams.rptid = getArguments().getString(ARG_RPT_ID);
            dateRangeParams.askKey = getArguments().getString(ARG_ASK_KEY);
            dateRangeParams.Goods = getArguments().getString(ARG_GOODS);
            groupId = getArguments().getString(ARG_GROUP_ID);
            currentParams = dateRangeParams;
            navStack.clear();
            navStack.add(dateRangeParams);
        }
    }

    /**
     * Stops the refresh first, then applies the same 1004 and errorDialogEnabled split as the
     * other failure handlers with 'Error 007'.
     */
    @Override
    public void onExcelFormFailed(ErrorInfo error) {
        setRefreshing(false);
        if (error.getCode() != 1004 && errorDialogEnabled) {
            if (errorDialogEnabled) {
                PageRequest pageRequest = new PageRequest();
                pageRequest.type = 0x7;
                pageRequest.data = currentParams;
                pageRequest.target = 0x1;
                pageRequest.query = "Error 007";
                ((ActivityCallback) getActivity()).navigate(pageRequest);
            }
        } else
            showToast("ERROR 007: 获取数据超时");
    }

    public String buildParamString(BaseParam2 param, String pIndicatorItemClick) {

        // While errorDialogEnabled is true and a fenceShopId is set, that id replaces the param's
        // shop on every call.
        if (errorDialogEnabled && !TextUtils.isEmpty(AppConfig.fenceShopId))
            param.ShopID = AppConfig.fenceShopId;

        // Ten slots for CatesDateParam: user, shop, categories, start, end, KPI, click flag,
        // vtype, column and row; the click flag is pIndicatorItemClick, '' or '1' at the calls in
        // this class.
        if (param instanceof CatesDateParam) {
            String startDate = AppUtils.extractBetweenBrackets(((CatesDateParam) param).fromDate);
            String endDate = AppUtils.extractBetweenBrackets(((CatesDateParam) param).toDate);
            return String.format("[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s]",
                    AppConfig.loginUserId,
                    ((CatesDateParam) param).ShopID,
                    ((CatesDateParam) param).Cates,
                    startDate,
                    endDate,
                    ((CatesDateParam) param).KPIID,
                    pIndicatorItemClick,
                    param.vtype,
                    ((CatesDateParam) param).ColName,
                    ((CatesDateParam) param).RowID
            );
        } else if (param instanceof CatesCompParam) {
            return String.format("[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s]",
                    AppConfig.loginUserId,
                    ((CatesCompParam) param).ShopID,
                    ((CatesCompParam) param).Cates,
                    ((CatesCompParam) param).CompType,
                    ((CatesCompParam) param).KPIID,
                    pIndicatorItemClick,
                    param.vtype,
                    ((CatesCompParam) param).ColName,
                    ((CatesCompParam) param).RowID
            );
        } else if (param instanceof CategoryRangeQuery) {
            // CategoryRangeQuery adds the ABC field between the end date and the KPI, giving
            // eleven slots.
            String startDate = AppUtils.extractBetweenBrackets(((CategoryRangeQuery) param).fromDate);
            String endDate = AppUtils.extractBetweenBrackets(((CategoryRangeQuery) param).toDate);
            return String.format("[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s]",
                    AppConfig.loginUserId,
                    ((CategoryRangeQuery) param).ShopID,
                    ((CategoryRangeQuery) param).Cates,
                    startDate,
                    endDate,
                    ((CategoryRangeQuery) param).ABC,
                    ((CategoryRangeQuery) param).KPIID,
                    pIndicatorItemClick,
                    param.vtype,
                    ((CategoryRangeQuery) param).ColName,
                    ((CategoryRangeQuery) param).RowID
            );
        } else if (param instanceof CategoryDayQuery) {
            // Single-date classes use nine slots with the date in fourth place; GoodsDateQuery
            // puts GoodsID where the others put categories.
            String date = AppUtils.extractBetweenBrackets(((CategoryDayQuery) param).Date);
            return String.format("[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s]",
                    AppConfig.loginUserId,
                    ((CategoryDayQuery) param).ShopID,
                    ((CategoryDayQuery) param).Cates,
                    date,
                    ((CategoryDayQuery) param).KPIID,
                    pIndicatorItemClick,
                    param.vtype,
                    ((CategoryDayQuery) param).ColName,
                    ((CategoryDayQuery) param).RowID
            );
        } else if (param instanceof CatesDayParam) {
            String date = AppUtils.extractBetweenBrackets(((CatesDayParam) param).Date);
            return String.format("[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s]",
                    AppConfig.loginUserId,
                    ((CatesDayParam) param).ShopID,
                    ((CatesDayParam) param).Cates,
                    date,
                    ((CatesDayParam) param).KPIID,
                    pIndicatorItemClick,
                    param.vtype,
                    ((CatesDayParam) param).ColName,
                    ((CatesDayParam) param).RowID
            );
        } else if (param instanceof GoodsDateQuery) {
            String date = AppUtils.extractBetweenBrackets(((GoodsDateQuery) param).Date);
            return String.format("[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s]",
                    AppConfig.loginUserId,
                    ((GoodsDateQuery) param).ShopID,
                    ((GoodsDateQuery) param).GoodsID,
                    date,
                    ((GoodsDateQuery) param).KPIID,
                    pIndicatorItemClick,
                    param.vtype,
                    ((GoodsDateQuery) param).ColName,
                    ((GoodsDateQuery) param).RowID
            );
        } else if (param instanceof PartParam) {
            // Keyed branch: every call rewrites these map entries from the object's fields,
            // keeping each entry's earlier display name, so the fields win over any value a filter
            // wrote into the map.
            PartParam partParam = (PartParam) param;
            if (partParam.paramMaps != null) {

                NameValue nameValue = new NameValue();
                // The UserID slot carries AppConfig.loginUserId, not param.userID.
                nameValue.Value = AppConfig.loginUserId;
                if (partParam.paramMaps.containsKey("UserID")) {
                    nameValue.Name = partParam.paramMaps.get("UserID").Name;
                    partParam.paramMaps.remove("UserID");
                }
                partParam.paramMaps.put("UserID", nameValue);

                NameValue nameValue1 = new NameValue();
                nameValue1.Value = partParam.vtype;
                if (partParam.paramMaps.containsKey("vtype")) {
                    nameValue1.Name = partParam.paramMaps.get("vtype").Name;
                    partParam.paramMaps.remove("vtype");
                }
                partParam.paramMaps.put("vtype", nameValue1);

                // SDate2 is overwritten with toTime_Show only when both exist; otherwise
                // toTime_Show is cleared.
                if (partParam.paramMaps.containsKey("SDate2") && param.toTime_Show != null && !"".equals(param.toTime_Show.trim())) {
                    NameValue nameValue2 = new NameValue();
                    nameValue2.Value = param.toTime_Show;
                    try {
                        nameValue2.Name = param.paramMaps.get("SDate2").Name;
                    } catch (Exception ex) {
                    }
                    param.paramMaps.put("SDate2", nameValue2);
                } else {
                    param.toTime_Show = "";
                }

                NameValue nameValue3 = new NameValue();
                nameValue3.Value = partParam.ColName;
                if (partParam.paramMaps.containsKey("ColName")) {
                    nameValue3.Name = partParam.paramMaps.get("ColName").Name;
                    partParam.paramMaps.remove("ColName");
                }
                partParam.paramMaps.put("ColName", nameValue3);

                NameValue nameValue4 = new NameValue();
                nameValue4.Value = partParam.KPIID;
                if (partParam.paramMaps.containsKey("KPIID")) {
                    nameValue4.Name = partParam.paramMaps.get("KPIID").Name;
                    partParam.paramMaps.remove("KPIID");
                }
                partParam.paramMaps.put("KPIID", nameValue4);

                NameValue nameValue5 = new NameValue();
                nameValue5.Value = partParam.RowID;
                if (partParam.paramMaps.containsKey("RowID")) {
                    nameValue5.Name = partParam.paramMaps.get("RowID").Name;
                    partParam.paramMaps.remove("RowID");
                }
                partParam.paramMaps.put("RowID", nameValue5);

                // The fenceShopId shop override applies once, because the global is cleared here.
                // Later calls keep whatever Shops value this call wrote. The Name is set from
                // AppConfig.fenceShopName only when a Shops entry already existed.
                if (!TextUtils.isEmpty(AppConfig.fenceShopId) && errorDialogEnabled) {
                    AppConfig.fenceShopId = "";
                    NameValue nameValue6 = new NameValue();
                    nameValue6.Value = partParam.ShopID;
                    if (partParam.paramMaps.containsKey("Shops")) {
                        nameValue6.Name = AppConfig.fenceShopName;
                        partParam.paramMaps.remove("Shops");
                    }
                    partParam.paramMaps.put("Shops", nameValue6);
                }
            }
            // The calls in this class pass '' or '1', so here PartID always carries the click flag
            // rather than the PartID field.
            if (partParam.paramMaps != null && pIndicatorItemClick != null) {
                NameValue pIndicatorItemClickNameValue = new NameValue();
                pIndicatorItemClickNameValue.Value = pIndicatorItemClick;
                if (partParam.paramMaps.containsKey("PartID")) {
                    pIndicatorItemClickNameValue.Name = partParam.paramMaps.get("PartID").Name;
                    partParam.paramMaps.remove("PartID");
                }
                partParam.paramMaps.put("PartID", pIndicatorItemClickNameValue);
            }
            // UserID is moved to the front and the rest are joined in map order. Commas are placed
            // by position, so when UserID comes last the previous entry already ends with ',' and
            // the final trim removes it: entries A then UserID give '@UserID=[u],@A=[x]'. Values
            // are trimmed, and null values are replaced with '' in the map itself.
            StringBuffer stringBuffer = new StringBuffer();
            int i = 0;
            for (Map.Entry<String, NameValue> entry : partParam.paramMaps.entrySet()) {
                String key = entry.getKey();
                final NameValue nameValue = entry.getValue();
                if (nameValue.Value == null)
                    nameValue.Value = "";
                String paramStr = "@" + key + "=[" + nameValue.Value.trim() + "]";
                if (key.equals("UserID")) {
                    stringBuffer.insert(0, paramStr + ",");
                } else if (i < partParam.paramMaps.size() - 1) {
                    stringBuffer.append(paramStr + ",");
                } else {
                    stringBuffer.append(paramStr);
                }
                i++;
            }
            if (stringBuffer.length() > 0 && stringBuffer.charAt(stringBuffer.length() - 1) == ',')
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            return stringBuffer.toString();
        } else if (param instanceof PagedParam) {
            // Paged branch: UserID is replaced with a nameless entry, and OdbyChr, ColName, RowID,
            // OdbyType and PageNum come from the fields; PageNum 3 becomes '3'.
            PagedParam pagedParam = (PagedParam) param;
            if (pagedParam.paramMaps != null) {
                NameValue nameValue = new NameValue();
                nameValue.Value = AppConfig.loginUserId;
                pagedParam.paramMaps.put("UserID", nameValue);

                NameValue nameValue1 = new NameValue();
                nameValue1.Value = pagedParam.OdbyChr;
                if (pagedParam.paramMaps.containsKey("OdbyChr")) {
                    nameValue1.Name = pagedParam.paramMaps.get("OdbyChr").Name;
                    pagedParam.paramMaps.remove("OdbyChr");
                }
                pagedParam.paramMaps.put("OdbyChr", nameValue1);

                NameValue nameValue3 = new NameValue();
                nameValue3.Value = pagedParam.ColName;
                if (pagedParam.paramMaps.containsKey("ColName")) {
                    nameValue3.Name = pagedParam.paramMaps.get("ColName").Name;
                    pagedParam.paramMaps.remove("ColName");
                }
                pagedParam.paramMaps.put("ColName", nameValue3);

                NameValue nameValue5 = new NameValue();
                nameValue5.Value = pagedParam.RowID;
                if (pagedParam.paramMaps.containsKey("RowID")) {
                    nameValue5.Name = pagedParam.paramMaps.get("RowID").Name;
                    pagedParam.paramMaps.remove("RowID");
                }
                pagedParam.paramMaps.put("RowID", nameValue5);

                NameValue nameValue6 = new NameValue();
                nameValue6.Value = pagedParam.OdbyType;
                if (pagedParam.paramMaps.containsKey("OdbyType")) {
                    nameValue6.Name = pagedParam.paramMaps.get("OdbyType").Name;
                    pagedParam.paramMaps.remove("OdbyType");
                }
                pagedParam.paramMaps.put("OdbyType", nameValue6);

                // PartID is refreshed from the PartID field, not from the click flag, and only
                // when an entry already exists.
                if (pIndicatorItemClick != null) {
                    NameValue nameValue7 = new NameValue();
                    nameValue7.Value = pagedParam.PartID;
                    if (pagedParam.paramMaps.containsKey("PartID")) {
                        nameValue7.Name = pagedParam.paramMaps.get("PartID").Name;
                        pagedParam.paramMaps.remove("PartID");
                        pagedParam.paramMaps.put("PartID", nameValue7);
                    }
                }
                NameValue nameValue8 = new NameValue();
                nameValue8.Value = "" + pagedParam.PageNum;
                if (pagedParam.paramMaps.containsKey("PageNum")) {
                    nameValue8.Name = pagedParam.paramMaps.get("PageNum").Name;
                    pagedParam.paramMaps.remove("PageNum");
                }
                pagedParam.paramMaps.put("PageNum", nameValue8);

                // Same one-time fence shop rule as the PartParam branch.
                if (!TextUtils.isEmpty(AppConfig.fenceShopId) && errorDialogEnabled) {
                    AppConfig.fenceShopId = "";
                    NameValue nameValue9 = new NameValue();
                    nameValue9.Value = pagedParam.ShopID;
                    if (pagedParam.paramMaps.containsKey("Shops")) {
                        nameValue9.Name = AppConfig.fenceShopName;
                        pagedParam.paramMaps.remove("Shops");
                    }
                    pagedParam.paramMaps.put("Shops", nameValue9);
                }
            }
            // Joined the same way as the PartParam list, except that null values are not written
            // back into the map.
            StringBuffer stringBuffer = new StringBuffer();
            int i = 0;
            for (Map.Entry<String, NameValue> entry : pagedParam.paramMaps.entrySet()) {
                String key = entry.getKey();
                String val = entry.getValue().Value;
                if (val == null)
                    val = "";
                String paramStr = "@" + key + "=[" + val.trim() + "]";
                if (key.equals("UserID")) {
                    stringBuffer.insert(0, paramStr + ",");
                } else if (i < pagedParam.paramMaps.size() - 1) {
                    stringBuffer.append(paramStr + ",");
                } else {
                    stringBuffer.append(paramStr);
                }
                i++;
            }
            if (stringBuffer.length() > 0 && stringBuffer.charAt(stringBuffer.length() - 1) == ',')
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            return stringBuffer.toString();
        } else if (param instanceof TopCountParam) {
            String startDate = AppUtils.extractBetweenBrackets(((TopCountParam) param).fromDate);
            String endDate = AppUtils.extractBetweenBrackets(((TopCountParam) param).toDate);
            return String.format("[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s]",
                    AppConfig.loginUserId,
                    ((TopCountParam) param).ShopID,
                    ((TopCountParam) param).topCount,
                    startDate,
                    endDate,
                    ((TopCountParam) param).KPIID,
                    pIndicatorItemClick,
                    param.vtype,
                    ((TopCountParam) param).ColName,
                    ((TopCountParam) param).RowID
            );
        } else if (param instanceof DateRangeParam) {
            return "";
        }
        return null;
    }

    /**
     * Renders the whole table, not just the visible part, into one bitmap. Each cell is created
     * and bound off-screen through the adapter, measured unconstrained, laid out and captured; the
     * cells are then drawn row by row on a canvas filled with the parent's background colour or
     * white.
     */
    public Bitmap captureTableBitmap(View view, ScrollableTableAdapter adapter, int mode) {
        // LruCache counts entries unless sizeOf is overridden, so this caps the number of cached
        // cells, e.g. a 256 MB heap gives 262144 / 8 = 32768 cells.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024L) / 8;
        LruCache<String, Bitmap> bitmaps = new LruCache<>(cacheSize);
        int sumHeight = 1;
        RecyclerView.ViewHolder holder = null;
        int sumWidth = 1;
        for (int row = 0; row < adapter.getRowCount(); row++) {
            for (int col = 0; col < adapter.getColumnCount(); col++) {
                holder = adapter.onCreateViewHolder(ScrollableTableAdapter.parentGroup, adapter.getItemViewType(row, col));
                adapter.onBindViewHolder(holder, row, col);
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(holder.itemView.getMeasuredWidth(), View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(holder.itemView.getMeasuredHeight(), View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                Bitmap cacheBitmap = AppUtils.captureView(holder.itemView);
                if (cacheBitmap != null)
                    bitmaps.put(row + "+" + col, cacheBitmap);

                // Width is the sum of the header row's cell widths; with two header rows both
                // rows' widths are added, since row 0 still takes the else-if branch. Height adds
                // the last cell's height of each row, and both sums start at 1 px.
                if (ScrollableTableAdapter.headerRowCount.intValue() == 2 && row == 1) {
                    sumWidth += holder.itemView.getMeasuredWidth();
                } else if (row == 0) {
                    sumWidth += holder.itemView.getMeasuredWidth();
                }
            }
            if (holder != null)
                sumHeight += holder.itemView.getMeasuredHeight();
        }
        Bitmap combineBitmap = Bitmap.createBitmap(sumWidth, sumHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(combineBitmap);

        Drawable bgDrawable = ScrollableTableAdapter.parentGroup.getBackground();
        if (bgDrawable instanceof ColorDrawable) {
            canvas.drawColor(((ColorDrawable) bgDrawable).getColor());
        } else
            canvas.drawColor(Color.WHITE);

        Paint paint = new Paint();
        int top = 0;
        // Each cell is placed right of the previous one using its own bitmap width, and the row
        // advances by the last cell's bitmap height.
        for (int row = 0; row < adapter.getRowCount(); row++) {
            Bitmap itemBitmap = null;
            int left = 0;
            for (int col = 0; col < adapter.getColumnCount(); col++) {
                itemBitmap = bitmaps.get(row + "+" + col);
                canvas.drawBitmap(itemBitmap, left, top, paint);
                left += itemBitmap.getWidth();
            }
            top += itemBitmap.getHeight();
        }

        // The watermark is drawn only when AppConfig.showWatermark is set and this is not a chart.
        // Its text is the first 3 characters of realName (all of it when 3 or shorter) followed by
        // loginUserName. Its size is the first header cell width times (columns + 1) by the first row
        // height times (rows + 1).
        if (AppConfig.showWatermark && !(this instanceof ReportChartFragment)) {
            String watermarkText = AppConfig.realName.length() > 3 ? AppConfig.realName.substring(0, 3) + AppConfig.loginUserName : AppConfig.realName + AppConfig.loginUserName;
            // The watermark size comes from the on-screen panel, its first header cell and first
            // row, so it can differ from the combined bitmap's size.
            int columnCount = panelView.getHeaderView().getAdapter().getItemCount() + 1;
            Bitmap watermarkBitmap = createWatermarkBitmap(panelView.getHeaderView().getChildAt(0).getWidth() * columnCount,
                    (panelView.getRecyclerView().getAdapter().getItemCount() + 1) * panelView.getRecyclerView().getChildAt(0).getHeight(),
                    0, Color.parseColor("#88999999"), getContext(), watermarkText);
            if (watermarkBitmap != null)
                canvas.drawBitmap(new SoftReference<>(watermarkBitmap).get(), 0.0F, 0.0F, null);
        }
        // Other modes wrap the table in a title band showing MainName on blue and a footer with
        // realName and the share time.
        if (mode != 100) {
            Bitmap bottomBitmap = AppUtils.mergeBitmapsVertically(createTextBitmap(sumWidth, 100, paint, 50, currentParams.MainName, 80, false, Color.WHITE, Color.parseColor("#2181d2")), combineBitmap);
            // The footer uses text size 30 in grey with the share icon beside it, because shown is
            // true here.
            Bitmap bitmap = createTextBitmap(sumWidth, 100, paint, 30, AppConfig.realName + " 于 " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " 分享该数据", 60, true, Color.parseColor("#999999"), Color.WHITE);
            combineBitmap = AppUtils.mergeBitmapsVertically(bottomBitmap, bitmap);
            if (!bitmap.isRecycled())
                bitmap.recycle();
        }
        return combineBitmap;
    }

    /**
     * Requires currentParams to be a PagedParam, as the cast throws otherwise. The excel form is
     * requested for load or append status, or while no column titles are known, and only with a
     * non-empty parameter string.
     */
    @Override
    public void onBaseDataLoaded() {
        PagedParam pagedParam = (PagedParam) currentParams;
        if (StatusConstants.EDS_Load.equals(pagedParam.dataStatus) || "EDS_Append".equals(pagedParam.dataStatus) || ((PagedParam) currentParams).itemTitleList.size() < 1) {
            String paramStr = buildParamString(currentParams, "");
            if (paramStr != null && !"".equals(paramStr))
                presenter.loadExcelForm(currentParams.askKey, paramStr);
        }
    }

    /**
     * Must run once the root view exists and before anything refreshes: it binds the views,
     * installs the touch hook, a horizontal breadcrumb list, the click listeners and the one-shot
     * layout listener. The host activity must be a ReportActivity.
     */
    public void bindViews(View rootContainer) {
        ButterKnife.bind(this, rootContainer);
        ((ReportActivity) getActivity()).setTouchListener(this::onUserInteraction);
        smrfDetail.setEnableOverScrollDrag(false);
        release_discuss.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        grdvItemTrees.setHasFixedSize(true);
        grdvItemTrees.setLayoutManager(linearLayoutManager);
        rltBackRoot.setOnClickListener(this);
        rootContainer.getViewTreeObserver().addOnGlobalLayoutListener(this);
        warning_notify.setOnClickListener(this);
        notifyWin = new NotifyWin(getContext(), this);

        // List-style fragments get paging controls; the three detail fragments have none and start
        // loading straight away.
        if (!(this instanceof ReportDetailFragment) && !(this instanceof ReportGoodsDetailFragment) && !(this instanceof ReportGoodsDetailMainFragment)) {
            excelPagesRoot = (RelativeLayout) rootContainer.findViewById(R.id.rltExcelPagesRoot);
            lastPageLayout = (RelativeLayout) rootContainer.findViewById(R.id.rltLastPage);
            nextPageLayout = (RelativeLayout) rootContainer.findViewById(R.id.rltNextPage);
            pageCountInfoRoot = (RelativeLayout) rootContainer.findViewById(R.id.rltPageCountInfoRoot);
            pageInfoTv = (TextView) rootContainer.findViewById(R.id.txtvPageInfo);
            lastPageTv = (TextView) rootContainer.findViewById(R.id.txtvLastPage);
            nextPageTv = (TextView) rootContainer.findViewById(R.id.txtvNextPage);
            lastPageLayout.setOnClickListener(this);
            nextPageLayout.setOnClickListener(this);
            pageCountInfoRoot.setOnClickListener(this::onClick);
        } else {
            onRefresh(null);
        }
    }

    /**
     * Copies the template parameters and drops those with widget 0 and those whose ID is in the
     * fixed list below; entries with an empty ID always stay. A non-empty result keeps the time
     * selector visible.
     */
    public void filterVisibleParams() {
        if (xappListParams != null) {
            visibleFilterParams.addAll(xappListParams);
            for (final Iterator<Xapplistparam> it = visibleFilterParams.iterator(); it.hasNext(); ) {
                Xapplistparam next = it.next();
                if (TextUtils.isEmpty(next.getParamID())) {
                    continue;
                }
                if (next.getIs_Widget().equals("0")) {
                    it.remove();
                } else if (next.getParamID().equals("28")) {
                    it.remove();
                } else if (next.getParamID().equals("26")) {
                    it.remove();
                } else if (next.getParamID().equals("38")) {
                    it.remove();
                } else if (next.getParamID().equals("40")) {
                    it.remove();
                } else if (next.getParamID().equals("37")) {
                    it.remove();
                } else if (next.getParamID().equals("39")) {
                    it.remove();
                } else if (next.getParamID().equals("49")) {
                    it.remove();
                } else if (next.getParamID().equals("50")) {
                    it.remove();
                } else if (next.getParamID().equals("66")) {
                    it.remove();
                } else if (next.getParamID().equals("67")) {
                    it.remove();
                } else if (next.getParamID().equals("68")) {
                    it.remove();
                } else if (next.getParamID().equals("69")) {
                    it.remove();
                } else if (next.getParamID().equals("70")) {
                    it.remove();
                } else if (next.getParamID().equals("71")) {
                    it.remove();
                } else if (next.getParamID().equals("72")) {
                    it.remove();
                } else if (next.getParamID().equals("73")) {
                    it.remove();
                } else if (next.getParamID().equals("4")) {
                    it.remove();
                } else if (next.getParamID().equals("5")) {
                    it.remove();
                } else if (next.getParamID().equals("6")) {
                    it.remove();
                } else if (next.getParamID().equals("7")) {
                    it.remove();
                } else if (next.getParamID().equals("13")) {
                    it.remove();
                } else if (next.getParamID().equals("12")) {
                    it.remove();
                } else if (next.getParamID().equals("76")) {
                    it.remove();
                } else if (next.getParamID().equals("75")) {
                    it.remove();
                } else if (next.getParamID().equals("78")) {
                    it.remove();
                } else if (next.getParamID().equals("77")) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Result 0 means success and broadcasts IndexHolder(1) so all registered instances update
     * collectState.
     */
    @Override
    public void showSaveCollectResult(int result) {
        DialogHelper.getInstance().dismissAll();
        if (result == 0) {
            collectState = 1;
            AppUtils.showToast(getContext(), "收藏成功");
            EventBus.getDefault().post(new IndexHolder(1));
        } else
            AppUtils.showToast(getContext(), "收藏失败");
    }

    /**
     * Hides the panel before reporting, with the same 1004 and errorDialogEnabled split and 'Error
     * 003'.
     */
    @Override
    public void onReportPartFailed(ErrorInfo error) {
        panelView.setVisibility(View.GONE);
        DialogHelper.getInstance().dismissAll();
        if (error.getCode() != 1004 && errorDialogEnabled) {
            if (errorDialogEnabled) {
                PageRequest pageRequest = new PageRequest();
                pageRequest.type = 0x7;
                pageRequest.data = currentParams;
                pageRequest.target = 0x1;
                pageRequest.query = "Error 003";
                ((ActivityCallback) getActivity()).navigate(pageRequest);
            }
        } else
            showToast("ERROR 007: 获取数据超时");
    }

    /**
     * Shows the week date popup over the whole view and returns it to the caller.
     */
    @Override
    public WeekDatePopup createDatePopup(View.OnClickListener listener, String date) {
        WeekDatePopup popup = new WeekDatePopup(getContext(), listener, date, false, false);
        popup.showAtLocation(getView(), Gravity.TOP, 0, 0);
        return popup;
    }

    /**
     * Handled as a failure path: with error pages on it navigates to 'Error 006'; otherwise it
     * shows the body's info text.
     */
    @Override
    public void showStoreResult(StoreResponeBean result) {
        if (errorDialogEnabled) {
            PageRequest pageRequest = new PageRequest();
            pageRequest.type = 0x7;
            pageRequest.data = currentParams;
            pageRequest.target = 0x1;
            pageRequest.query = "Error 006";
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else
            showToast(result.getBody().getInfo());
    }

    /**
     * Same split as showStoreResult with 'Error 008'; with error pages off it also hides the
     * refresh layout.
     */
    @Override
    public void showExcelForm(ExcelFormResposeBean result) {
        if (errorDialogEnabled) {
            PageRequest pageRequest = new PageRequest();
            pageRequest.type = 0x7;
            pageRequest.data = currentParams;
            pageRequest.target = 0x1;
            pageRequest.query = "Error 008";
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else {
            setRefreshing(false);
            smrfDetail.setVisibility(View.GONE);
            showToast("Failed:" + result.getBody().getInfo());
        }
    }

    /**
     * Body code -9998 is routed through this fragment's own navigate, with that code as the type
     * and the description URL as data; any other code opens 'Error 003'. Both need
     * errorDialogEnabled.
     */
    @Override
    public void showSmartParam(SmartReportParamResponBean data) {
        loadState = -1;
        if (errorDialogEnabled) {
            if (data.getBody().getCode() == -9998) {
                PageRequest pageRequest = new PageRequest();
                pageRequest.type = data.getBody().getCode();
                pageRequest.data = data.getBody().getData().getBsRptDescUrl();
                navigate(pageRequest);
            } else {
                PageRequest pageRequest = new PageRequest();
                pageRequest.type = 0x7;
                pageRequest.data = currentParams;
                pageRequest.target = 0x1;
                pageRequest.query = "Error 003";
                ((ActivityCallback) getActivity()).navigate(pageRequest);
            }
        } else
            showToast("Failed:");
    }

    /**
     * Whatever the argument, this stops the refresh animation, leaves loadDone true and closes all
     * dialogs.
     */
    void setRefreshing(boolean refreshing) {
        loadDone = refreshing;
        smrfDetail.finishRefresh();
        loadDone = true;
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Builds a discussion request for the current report: category, shop, KPI and date range of
     * the current parameters, plus a title made of the shop name and the drill-down names. It
     * navigates only when MainName is non-empty; otherwise it shows a toast.
     */
    protected void publishDiscussion() {
        moreWin.dismiss();
        Dialog dialog = ((ReportActivity) getActivity()).getDialog();

        IndicatorQuery indicatorQuery = new IndicatorQuery();
        indicatorQuery.Cateid = getCateCode(currentParams);
        indicatorQuery.MainName = currentParams.MainName;
        indicatorQuery.rptid = currentParams.rptid == null ? "" : currentParams.rptid;
        StringBuffer sb = new StringBuffer();
        // A Shops entry gives its name followed by '-', or the all-stores label followed by '-'
        // when the name is empty; without one, the label is used only if the root name is empty or
        // contains the store word.
        if (currentParams.paramMaps != null && currentParams.paramMaps.size() > 0 && currentParams.paramMaps.containsKey("Shops")) {
            try {
                indicatorQuery.ShopID = currentParams.paramMaps.get("Shops").Value;
                final String name = currentParams.paramMaps.get("Shops").Name;
                if (TextUtils.isEmpty(name))
                    sb.append("全部门店-");
                else {
                    sb.append(name + "-");
                }
            } catch (Exception ex) {
            }
        } else if (navStack.get(0).name.contains("门店") || navStack.get(0).name.equals(""))
            sb.append("全部门店");
        if (this instanceof ReportExcelFragment) {
            try {
                sb.append(navStack.get(1).name);
            } catch (Exception ex) {
            }
        }
        // The deepest stack name is appended after '-' unless the title already contains it, and a
        // leading '-' is removed at the end; with no shop, root 'X' and current 'Y' the title is
        // 'Y'.
        if (navStack.get(navStack.size() - 1) != null && !sb.toString().contains(navStack.get(navStack.size() - 1).name)) {
            sb.append("-" + navStack.get(navStack.size() - 1).name);
        }
        // The KPI comes from the indicator list at mainIndicatorIndex; an out-of-range index is
        // swallowed and leaves data null.
        if (indicatorDataList != null && indicatorDataList.size() > 0) {
            try {
                indicatorQuery.data = indicatorDataList.get(currentParams.mainIndicatorIndex);
            } catch (Exception ex) {
            }
        } else if (gridAdapter != null) {
            if (indicatorQuery.data == null)
                indicatorQuery.data = new com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data();
            indicatorQuery.data.setKPIName(currentParams.SelColName);
        }
        if (sb.toString().startsWith("-"))
            sb.delete(0, 1);
        indicatorQuery.titleName = sb.toString();
        // The ShopID field replaces the map value read above, falling back to the Shops entry only
        // when the field is empty.
        indicatorQuery.ShopID = currentParams.ShopID;
        if (currentParams.ShopID.equals("")) {
            try {
                indicatorQuery.ShopID = currentParams.paramMaps.get("Shops").Value;
            } catch (Exception ex) {
            }
        }
        indicatorQuery.KPIID = currentParams.KPIID;
        indicatorQuery.DateChar = formatDateRange(currentParams);
        if (currentParams.MainName != null && !currentParams.MainName.equals("")) {
            PageRequest pageRequest = new PageRequest();
            // Type 0x18 to target 0x2, with the click flag '1' in the parameter string.
            pageRequest.type = 0x18;
            pageRequest.target = 0x2;
            pageRequest.data = indicatorQuery;
            if (!TextUtils.isEmpty(groupId)) {
                pageRequest.query = buildParamString(currentParams, "1") + ",@afterChar=[" + groupId + "]";
            } else {
                pageRequest.query = buildParamString(currentParams, "1");
            }
            ((ActivityCallback) getActivity()).navigate(pageRequest);
            if (dialog != null) {
                dialog.dismiss();
            }
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        showToast("报表名称不能为空！");
    }

    public void clickReleaseDiscuss() {
        if (release_discuss != null) {
            release_discuss.callOnClick();
        }
    }

    @Override
    public void showChart(ChartListData result) {
        if (errorDialogEnabled) {
            PageRequest pageRequest = new PageRequest();
            pageRequest.type = 0x7;
            pageRequest.data = currentParams;
            pageRequest.target = 0x1;
            pageRequest.query = "Error 002";
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else {
            panelView.setVisibility(View.VISIBLE);
            showToast("Failed 002:未获取到数据！");
        }
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Task dialog with three routes: edit a screenshot first, send without an image, or send with
     * a plain screenshot. Each route dismisses the dialog before acting.
     */
    protected void showTaskReleaseDialog() {
        if (moreWin != null && moreWin.isShowing())
            moreWin.dismiss();

        View taskRelease = View.inflate(getContext(), R.layout.task_release, null);
        Button screenshots_btn = (Button) taskRelease.findViewById(R.id.screenshots_btn);
        Button jump_btn = (Button) taskRelease.findViewById(R.id.jump_btn);
        Button screenEdit_btn = (Button) taskRelease.findViewById(R.id.screenedit_btn);
        TextView cacel_Button = (TextView) taskRelease.findViewById(R.id.cacel_Button);

        Dialog dialog = new PopupHelper.Builder(getContext())
                .setCustomView(taskRelease)
                .create();

        cacel_Button.setOnClickListener((View view1) -> dismissDialog(dialog, view1));

        dialog.show();

        screenEdit_btn.setOnClickListener(new View.OnClickListener() {
            // Runs when the editor closes: a confirmed edit sends the task with the edited file,
            // anything else deletes the screenshot file.
            private void handleEditResult(String screenshotPath, ImgEditWin winImgEdit) {
                File delScreenshotFile = new File(screenshotPath);
                if (winImgEdit.confirmed) {
                    PageRequest pushRequest = new PageRequest();
                    pushRequest.type = 0x8;
                    pushRequest.target = 0x3;
                    pushRequest.data = currentParams.rptid;
                    if (!TextUtils.isEmpty(groupId)) {
                        pushRequest.query = buildParamString(currentParams, "") + ",@afterChar=[" + groupId + "]";
                    } else {
                        pushRequest.query = buildParamString(currentParams, "");
                    }
                    pushRequest.imagePath = screenshotPath;
                    pushRequest.caption = rptUrlKey + ":" + currentParams.MainName;
                    if (treeControlsWin != null) treeControlsWin.dismiss();
                    ((ActivityCallback) getActivity()).navigate(pushRequest);
                } else {
                    try {
                        delScreenshotFile.delete();
                    } catch (Exception ex) {
                    }
                }
            }

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String screenshotEditPath = FileUtils2.takeScreenshot(getActivity(), currentParams.MainName + System.currentTimeMillis() + ".jpg");
                ImgEditWin imgEdit = new ImgEditWin(getContext(), screenshotEditPath, this, false);
                imgEdit.setOnDismissListener(() -> handleEditResult(screenshotEditPath, imgEdit));
                imgEdit.showAtLocation(BaseTemplateFragment.this.getView(), Gravity.TOP, 0, 0);
            }
        });

        jump_btn.setOnClickListener((View v) -> sendTaskFromDialog(dialog, v));

        screenshots_btn.setOnClickListener((View v) -> sendScreenshotTask(dialog, v));
    }

    /**
     * Same synthesised-click pattern as onLastPage, for the page count control.
     */
    @Override
    public void onPageInfoClick() {
        if (pageCountInfoRoot != null) {
            programmaticClick = true;
            pageCountInfoRoot.callOnClick();
        }
    }

    /**
     * Recomputes selector labels and highlight states from the current map; it needs currentParams
     * and the bound views. The time selector is hidden only when no date, comparison or period
     * flag is set and no filter parameter is visible. The combined filter button is highlighted
     * when a shop or category has a display name or the time label differs from the placeholder.
     */
    public void updateSelectorViews() {
        time_select_tv.setVisibility(!hasDateParam && !hasCompareParam && !hasPeriodParam && visibleFilterParams.size() <= 0 ? View.GONE : View.VISIBLE);
        final NameValue shopsParam = currentParams.paramMaps.get("Shops");
        shop_select_tv.setText(shopsParam != null && !TextUtils.isEmpty(shopsParam.Name) ? shopsParam.Name : "门店");
        final NameValue catesParam = currentParams.paramMaps.get("Cates");
        cate_select_tv.setText(catesParam != null && !TextUtils.isEmpty(catesParam.Name) ? catesParam.Name : "类别");
        all_select_tv.setSelected(shopsParam != null && !TextUtils.isEmpty(shopsParam.Name) || catesParam != null && !TextUtils.isEmpty(catesParam.Name) || time_select_tv.getText().length() > 0 && !"时间".equals(time_select_tv.getText().toString()));
        shop_select_tv.setSelected(shopsParam != null && !TextUtils.isEmpty(shopsParam.Name));
        cate_select_tv.setSelected(catesParam != null && !TextUtils.isEmpty(catesParam.Name));
        time_select_tv.setSelected(!"时间".equals(time_select_tv.getText().toString()));
    }

    @Override
    public InputWin createInputWindow(View.OnClickListener listener, String key, String value, Xapplistparam param) {
        InputWin winGoodsSearch = new InputWin(getContext(), listener, key, value, param, false);
        winGoodsSearch.showAsDropDown(all_select_rl);
        return winGoodsSearch;
    }

    /**
     * Entry point for every reload. It updates the title and, unless a hand-over is pending, the
     * time label, then picks the request by parameter type: a ReportQuery loads its configuration
     * (one URL id loads stores directly), a DateRangeParam resets after three seconds, and any
     * other type shows the waiting dialog and loads stores.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        needsRefresh = Boolean.FALSE;
        if (presenter == null)
            return;
        if (currentParams != null && !StringUtils2.isEmpty(currentParams.MainName)) {
            // The goods detail fragments show a fixed title key instead of MainName.
            if (!(this instanceof ReportGoodsDetailFragment) && !(this instanceof ReportGoodsDetailMainFragment)) {
                txtvTitle.setText(currentParams.MainName);
            } else {
                txtvTitle.setText("ym_name");
            }
        }

        if (TextUtils.isEmpty(pendingParams)) {
            String fromDate = formatDateRange(currentParams);
            timeRangeText = fromDate;
            String[] tmp = fromDate.split(" ");
            if (tmp.length > 1 && tmp[0].equals(tmp[1])) {
                fromDate = tmp[0];
            }
            time_select_tv.setText(TextUtils.isEmpty(fromDate) ? "时间" : fromDate);
        }

        if (currentParams instanceof ReportQuery) {
            // AppUid is the text between the first and second '/', e.g. 'grp/ABC' gives 'ABC'; a
            // URL without '/' is used whole, while rptUrlKey keeps the raw value.
            String rptUrl = ((ReportQuery) currentParams).RptUrl;
            rptUrlKey = rptUrl;
            if (rptUrl != null && rptUrl.contains("/")) {
                String str[] = rptUrl.split("/");
                if (str.length > 1) {
                    rptUrl = str[1];
                }
            }
            currentParams.AppUid = rptUrl;
            if (rptUrl.equals("1B348BD69AB24F2E88599C38B22CB299")) {
                if (!(this instanceof ReportExcelFragment))
                    presenter.loadStores(AppConfig.accessToken);
            } else {
                presenter.loadSmartReportParam(currentParams.AppUid, currentParams.rptid);
            }
            return;
        }
        if (currentParams instanceof DateRangeParam) {
            handler.postDelayed(() -> resetAndReload(), 3000L);
            return;
        }
        DialogHelper.getInstance().showWaitingDialog(getContext(), this::onBackPressRequested);
        presenter.loadStores(AppConfig.accessToken);
    }

    /**
     * Without storage permission it shows an explanatory dialog that a timer closes after 3.5 s
     * and requests both permissions with code 123; nothing else happens in that call. With
     * permission it closes the menu, shows the capture dialog and posts the what = 1 message 200
     * ms later.
     */
    protected void checkStorageAndShare() {
        // 存储权限
        if (!EasyPermissions.hasPermissions(getActivity(), "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setMessage("存储权限使用说明：" + "\r\n" + "用于下载、上传、导出等场景" + "\r\n").show();
            Timer mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    alertDialog.dismiss();
                    mTimer.cancel();
                }
            }, 3500L);
            EasyPermissions.requestPermissions(
                    new PermissionRequest.Builder(this, 123,
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE")
                            .setRationale("该操作需要使用系统存储权限,请允许后继续使用!")
                            .setNegativeButtonText("拒绝")
                            .setPositiveButtonText("允许")
                            .build());
        } else {
            if (moreWin != null && moreWin.isShowing()) {
                moreWin.dismiss();
            }
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在截图...", this);
            handler.postDelayed(() -> sendLoadingDone(), 200L);
        }
    }

    /**
     * Single click dispatcher for the header, popups, selectors and menu buttons, keyed by view
     * id.
     */
    @Override
    public void onClick(View v) {
        if (R.id.detail_rltBackRoot == v.getId()) {
            FragmentActivity activity = getActivity();
            // At the root the back button closes the activity when it implements ActivityCallback;
            // deeper in the stack it asks through ReportBackWin instead.
            if (navStack.size() < 2) {
                if (activity != null && activity instanceof ActivityCallback) {
                    PageRequest pageRequest = new PageRequest();
                    pageRequest.type = 0x65;
                    getActivity().finish();
                }
            } else {
                reportBackWin = new ReportBackWin(getActivity());
                reportBackWin.showAtLocation(smrfDetail, Gravity.CENTER, 0, 0);
            }
        } else if (R.id.choose_detail_btn == v.getId()) {
            if (reportWin != null && reportWin.isShowing())
                reportWin.dismiss();
            Intent intent = new Intent(getActivity(), Assistant_DataCollegeActivity.class);
            intent.putExtra("tagName", (String) v.getTag());
            startActivity(intent);
        } else if (R.id.win_sure_tv == v.getId()) {
            ((ClickableAction) v.getTag(R.id.auto_focus)).perform();
            // The editor's confirm button carries its ClickableAction under auto_focus, the
            // ImgEditWin as its plain tag and the image path under decode; the action has already
            // run when the task message is built.
            PageRequest pushRequest = new PageRequest();
            pushRequest.type = 0x8;
            pushRequest.target = 0x3;
            pushRequest.data = currentParams.rptid;
            if (!TextUtils.isEmpty(groupId)) {
                pushRequest.query = buildParamString(currentParams, "") + ",@afterChar=[" + groupId + "]";
            } else {
                pushRequest.query = buildParamString(currentParams, "");
            }
            ((ImgEditWin) v.getTag()).dismiss();
            pushRequest.imagePath = v.getTag(R.id.decode);
            pushRequest.caption = rptUrlKey + ":" + currentParams.MainName;
            ((ActivityCallback) getActivity()).navigate(pushRequest);
        } else if (R.id.item_ll == v.getId()) {
            // Breadcrumb click: the tag is the stack index. The stack is cut back to index + 1
            // entries, e.g. size 4 and index 1 remove two, and the report reloads with that entry
            // as current. Clicking the last entry does nothing.
            final int index = (Integer) v.getTag();
            if (navStack != null && navStack.size() - 1 != index) {
                currentParams = navStack.get(index);
                navigated = true;
                while (navStack.size() > index + 1) {
                    navStack.remove(navStack.size() - 1);
                    stackChanged = true;
                }
                DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "正在加载，请稍候...", this);
                onRefresh(smrfDetail);
            }
        } else if (R.id.notify_sure_btn == v.getId()) {
            // Confirming the notify window returns to the root parameters. Excel fragments hand
            // off through a ReportEvent and a 0x4 page request; others reload and reopen the full
            // filter, which now passes showFilterPopup's stack check.
            if (navStack != null && navStack.size() > 0) {
                currentParams = navStack.get(0);
                navigated = true;
            }
            while (navStack.size() > 1) {
                navStack.remove(navStack.size() - 1);
                stackChanged = true;
            }
            notifyWin.dismiss();
            if (this instanceof ReportExcelFragment) {
                EventBus.getDefault().post(new ReportEvent(true));
                PageRequest pageRequest = new PageRequest(0x4);
                ((ActivityCallback) getActivity()).navigate(pageRequest);
            } else {
                DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "正在加载，请稍候...", this);
                onRefresh(smrfDetail);
                all_select_rl.callOnClick();
            }
        } else if (R.id.warning_notify == v.getId()) {
            Map<String, String> map = new HashMap<>();
            map.put("report_id", currentParams.rptid);
            MobclickAgent.onEvent(getActivity(), "c_Report-description", map);
            reportWin.showAtLocation(smrfDetail, Gravity.CENTER, 0, 0);
        } else if (R.id.time_select_tv == v.getId()) {
            showFilterPopup(1, time_select_tv);
        } else if (R.id.shop_select_tv == v.getId()) {
            showFilterPopup(2, shop_select_tv);
        } else if (R.id.cate_select_tv == v.getId()) {
            showFilterPopup(3, cate_select_tv);
        } else if (R.id.all_select_rl == v.getId()) {
            Map<String, String> map = new HashMap<>();
            map.put("report_id", currentParams.rptid);
            MobclickAgent.onEvent(getActivity(), "c_Filter-All", map);
            showFilterPopup(0, null);
        } else if (R.id.goods_select_rl == v.getId()) {
            MobclickAgent.onEvent(getActivity(), "c_Filter-stores");
            showFilterPopup(0, null);
        } else if (R.id.release_discuss_img == v.getId() || R.id.goods_release_img == v.getId()) {
            // MoreWin is built once with a flag that is 1 when no goods id is set; later clicks
            // toggle it and pass it the current collectState.
            int noGoodsParam = TextUtils.isEmpty(currentParams.Goods) ? 1 : 0;
            if (moreWin == null) {
                moreWin = new MoreWin(getContext(), this::onItemClick, collectState, currentParams.rptid, noGoodsParam, currentParams.isSplitGoods);
                moreWin.showAtLocation(getView(), Gravity.CENTER, 0, 0);
            } else if (moreWin.isShowing()) {
                moreWin.dismiss();
            } else {
                moreWin.updateCollect(collectState, currentParams.rptid);
                moreWin.showAtLocation(getView(), Gravity.CENTER, 0, 0);
            }
        } else if (R.id.btnshare == v.getId()) {
            if (moreWin != null && moreWin.isShowing()) {
                moreWin.dismiss();
            }
            checkStorageAndShare();
        } else if (R.id.btnAddNotes == v.getId() || R.id.add_fast == v.getId()) {
            MobclickAgent.onEvent(getActivity(), "c_goods_details_adds");
            if (moreWin != null && moreWin.isShowing()) {
                moreWin.dismiss();
            }
            // Goods id and name travel as the view tags tag1 and tag2 and are passed in a nested
            // bundle under 'data'.
            String goodsID = (String) v.getTag(R.id.tag1);
            String goodsName = (String) v.getTag(R.id.tag2);
            FragmentActivity activity = getActivity();
            Intent intent = new Intent(activity, Assistant_GoodsNotesActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("goodId", goodsID);
            bundle.putString("goodName", goodsName);
            intent.putExtra("name", "商品速记");
            intent.putExtra("data", bundle);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.translate_right_alpha_in, R.anim.translate_left_out);
        }
    }

    /**
     * Registers for events and builds the presenter once per fragment instance; onDestroyView
     * undoes both.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        statsLogic = new ReportRecordHelper();
        presenter = new ReportPresenter2(this);
    }

    @Override
    public void onDestroyView() {
        if (imageShowWin != null && imageShowWin.isShowing())
            imageShowWin.dismiss();
        DialogHelper.getInstance().dismissAll();
        EventBus.getDefault().unregister(this);
        if (smrfDetail != null)
            smrfDetail.finishRefresh();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroyView();
    }

    /**
     * DetailFragment events reaching other fragment types only close dialogs, and
     * ReportShowActivity events are ignored. Otherwise, if a waiting dialog is still showing, the
     * share window opens with the event's name; if not, a background-download toast is shown.
     */
    @Subscribe
    public void onEvent(NamePair event) {
        if (event.alias.equals("DetailFragment") && !(this instanceof ReportDetailFragment)) {
            DialogHelper.getInstance().dismissAll();
            return;
        }

        if (event.alias.equals("ReportShowActivity"))
            return;

        if (DialogHelper.getInstance().getWaitingDialog() != null && DialogHelper.getInstance().getWaitingDialog().isShowing()) {
            if (shareExcelWin == null || !shareExcelWin.isShowing()) {
                shareExcelWin = new ShareExcelWin(getActivity(), null, event.name);
                shareExcelWin.showAtLocation(rltHeadRoot, Gravity.BOTTOM, 0, -300);
            }
        } else {
            showToast("后台下载成功，请前往发现-Excel导出查看！");
        }
        DialogHelper.getInstance().dismissAll();
        // Cancelling stops delivery to lower-priority subscribers; EventBus allows this only in
        // POSTING mode, which the plain @Subscribe uses.
        EventBus.getDefault().cancelEventDelivery(event);
    }

    /**
     * One-shot: removes itself, then on first layout starts an auto-refresh after 100 ms with auto
     * load-more disabled.
     */
    @Override
    public void onGlobalLayout() {
        smrfDetail.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (needsRefresh) {
            smrfDetail.autoRefresh(100);
            smrfDetail.setEnableAutoLoadMore(false);
            needsRefresh = Boolean.FALSE;
        }
    }

    /**
     * Exceptions, including a null rptStyle before the first configuration arrives, are swallowed,
     * and then the status bar step is skipped.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            try {
                parseRgbaColor(rptStyle.getTitleBackColor(), Color.parseColor("#2181d2"));
                applyStatusBar();
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Same breadcrumb trimming as the item_ll click, driven by list position.
        if (R.id.grdvItemTrees == parent.getId()) {
            if (navStack != null && navStack.size() - 1 != position) {
                currentParams = navStack.get(position);
                navigated = true;
                while (navStack.size() > position + 1) {
                    navStack.remove(navStack.size() - 1);
                    stackChanged = true;
                }
                DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "正在加载，请稍候...", this);
                onRefresh(smrfDetail);
            }
        } else if (R.id.more_lv == parent.getId()) {
            if (treeControlsWin != null && treeControlsWin.isShowing())
                treeControlsWin.dismiss();
            // Menu entries are maps whose 'txtvName' label selects the action. Most entries log a
            // goods-specific event when Goods is set and a report event otherwise; the favourite
            // entry logs one event either way and cancelling logs none.
            final String more_name = (String) ((HashMap) parent.getAdapter().getItem(position)).get("txtvName");
            if (more_name.equals("发布讨论")) {
                Map<String, String> map1 = new HashMap<>();
                map1.put("report_id", currentParams.rptid);
                if (!StringUtils2.isEmpty(currentParams.Goods))
                    MobclickAgent.onEvent(getActivity(), "c_goods_details_publ");
                else
                    MobclickAgent.onEvent(getActivity(), "c_report_discuss_pub", map1);
                publishDiscussion();
            } else if (more_name.equals("发起任务")) {
                Map<String, String> map1 = new HashMap<>();
                map1.put("report_id", currentParams.rptid);
                if (!StringUtils2.isEmpty(currentParams.Goods))
                    MobclickAgent.onEvent(getActivity(), "c_Initiate-task");
                else
                    MobclickAgent.onEvent(getActivity(), "c_report_task_init", map1);
                showTaskReleaseDialog();
            } else if (more_name.equals("讨论")) {
                Map<String, String> map1 = new HashMap<>();
                map1.put("report_id", currentParams.rptid);
                if (!StringUtils2.isEmpty(currentParams.Goods))
                    MobclickAgent.onEvent(getActivity(), "c_goods_details_disc");
                else
                    MobclickAgent.onEvent(getActivity(), "c_report_discuss_info", map1);
                startDiscuss();
            } else if (more_name.equals("分享")) {
                Map<String, String> map1 = new HashMap<>();
                map1.put("report_id", currentParams.rptid);
                if (!StringUtils2.isEmpty(currentParams.Goods))
                    MobclickAgent.onEvent(getActivity(), "c_goods_details_shar");
                else
                    MobclickAgent.onEvent(getActivity(), "c_report_share", map1);
                checkStorageAndShare();
            } else if (more_name.equals("导出Excel")) {
                Map<String, String> map1 = new HashMap<>();
                map1.put("report_id", currentParams.rptid);
                if (!StringUtils2.isEmpty(currentParams.Goods))
                    MobclickAgent.onEvent(getActivity(), "c_goods_details_exce");
                else
                    MobclickAgent.onEvent(getActivity(), "c_report_execl", map1);
                exportExcel();
            } else if (more_name.equals("缩放浏览")) {
                Map<String, String> map1 = new HashMap<>();
                map1.put("report_id", currentParams.rptid);
                if (!StringUtils2.isEmpty(currentParams.Goods))
                    MobclickAgent.onEvent(getActivity(), "c_goods_details_zoom");
                else
                    MobclickAgent.onEvent(getActivity(), "c_report_zoom", map1);
                zoomBrowse();
            } else if (more_name.equals("收藏")) {
                Map<String, String> map1 = new HashMap<>();
                map1.put("report_id", currentParams.rptid);
                MobclickAgent.onEvent(getActivity(), "c_report_details_col", map1);
                addFavorite();
            } else if (more_name.equals("取消收藏"))
                cancelFavorite();
        }
    }

    /**
     * Dwell time for goods pages: pause time minus resume time, truncated to whole seconds, e.g.
     * 90500 ms reports 90.
     */
    @Override
    public void onPause() {
        super.onPause();
        pageEnterTime = System.currentTimeMillis();
        MobclickAgent.onPause(getActivity());
        if (currentParams != null && !StringUtils2.isEmpty(currentParams.Goods)) {
            Map<String, Object> map = new HashMap<>();
            map.put("goods_name", currentParams.MainName);
            map.put("goods_id", currentParams.Goods);
            map.put("time", TimeUnit.MILLISECONDS.toSeconds(pageEnterTime - pageResumeTime));
            MobclickAgent.onEventObject(getActivity(), "c_Product-page-dwell", map);
        }
        if (toast != null)
            toast.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A pending report dwell is measured from the time AppSession stored on an earlier resume.
        // The matching id comes from the current slot while ReportActivity.trackingActive is true,
        // else from the old slot, and the slot used is cleared.
        if (statsPending) {
            pageEnterTime = System.currentTimeMillis();
            pageResumeTime = AppSession.getRptTime();
            long dwellMillis = pageEnterTime - pageResumeTime;
            Map<String, Object> stats = new HashMap<>();
            stats.put("report_name", AppSession.getRptName());
            stats.put("report_id", AppSession.getRptId());
            stats.put("time", TimeUnit.MILLISECONDS.toSeconds(dwellMillis));
            String matchingId = AppSession.getMatchingId();
            if (ReportActivity.trackingActive) {
                AppSession.setMatchingId("");
            } else {
                matchingId = AppSession.getOldMatchingId();
                AppSession.setOldMatchingId("");
            }
            stats.put("matchingId", "" + matchingId);
            MobclickAgent.onEventObject(getActivity(), "c_Reports_stopover", stats);
            statsPending = false;
        }
        // This resume then becomes the new start; report pages without Goods store time, id and
        // name in AppSession for the next dwell report.
        pageResumeTime = System.currentTimeMillis();
        if (currentParams != null && StringUtils2.isEmpty(currentParams.Goods)) {
            AppSession.setRptTime(pageResumeTime);
            AppSession.setRptId(currentParams.rptid);
            AppSession.setRptName(currentParams.MainName);
        }
    }

    /**
     * Builds the discussion data much like publishDiscussion, but with type 0x20 and the KPI name
     * appended directly to the title.
     */
    protected void startDiscuss() {
        moreWin.dismiss();

        com.telnobex.sq.bean.respone.discussall.Data discuss = new com.telnobex.sq.bean.respone.discussall.Data();
        try {
            discuss.setKpiname(indicatorDataList.get(currentParams.mainIndicatorIndex).getKPIName());
            discuss.setKpivalue(indicatorDataList.get(currentParams.mainIndicatorIndex).getKPIValue());
        } catch (Exception ex) {
        }
        // Shop id starts from the field, falls back to the Shops entry when empty, and any Shops
        // entry found below overrides both.
        discuss.setShopid(currentParams.ShopID);
        if (currentParams.ShopID.equals("")) {
            try {
                discuss.setShopid(currentParams.paramMaps.get("Shops").Value);
            } catch (Exception ex) {
            }
        }
        discuss.setCateid(getCateCode(currentParams));
        discuss.setKpiid(currentParams.KPIID);
        if (currentParams.rptid == null)
            currentParams.rptid = "";
        discuss.setRptid(currentParams.rptid);
        discuss.setRptname(currentParams.MainName);
        StringBuffer titleName = new StringBuffer();
        if (currentParams.paramMaps.size() > 0 && currentParams.paramMaps.containsKey("Shops")) {
            try {
                discuss.setShopid(currentParams.paramMaps.get("Shops").Value);
                final String name = currentParams.paramMaps.get("Shops").Name;
                if (TextUtils.isEmpty(name))
                    titleName.append("全部门店-");
                else
                    titleName.append(name + "-");
            } catch (Exception ex) {
            }
        }
        if (this instanceof ReportExcelFragment) {
            try {
                titleName.append(navStack.get(1).name);
            } catch (Exception ex) {
            }
        }
        if (navStack.get(navStack.size() - 1) != null && !titleName.toString().contains(navStack.get(navStack.size() - 1).name)) {
            titleName.append("-" + navStack.get(navStack.size() - 1).name);
        }
        // Unlike the KPI lookup above, this read is outside a try, so mainIndicatorIndex must be
        // within the loaded indicator list.
        if (indicatorDataList != null && indicatorDataList.size() > 0) {
            titleName.append(indicatorDataList.get(currentParams.mainIndicatorIndex).getKPIName());
        } else if (gridAdapter != null)
            discuss.setKpiname(currentParams.SelColName);
        if (titleName.toString().trim().startsWith("-"))
            titleName.delete(0, 1);
        discuss.setDatechar(formatDateRange(currentParams));
        discuss.setTitlname(titleName.toString());
        PageRequest pageRequest = new PageRequest();
        pageRequest.type = 0x20;
        pageRequest.data = discuss;
        if (!TextUtils.isEmpty(groupId)) {
            pageRequest.query = buildParamString(currentParams, "1") + ",@afterChar=[" + groupId + "]";
        } else {
            pageRequest.query = buildParamString(currentParams, "1");
        }
        ((ActivityCallback) getActivity()).navigate(pageRequest);
    }

    /**
     * Back press while waiting: stops a visible refresh and closes dialogs.
     */
    @Override
    public void onBackPressRequested() {
        if (smrfDetail != null && smrfDetail.getVisibility() == View.VISIBLE) {
            smrfDetail.finishRefresh();
        }
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Applies a date and item choice from the filter window, then reloads. DateRangeParam expects
     * goodID as 'id,name': '12,East' sets ShopID 12 and gives both the Shops entry and the
     * parameters the name 'East'. ReportQuery expects 'id;name' and clears ShopID when there is no
     * ';'.
     */
    @Override
    public void onParamApplied(String startDate, String endDate, boolean noGoodName, String goodID, String goodName) {
        currentParams.fromTime_Show = startDate;
        currentParams.toTime_Show = endDate;
        if (currentParams instanceof DateRangeParam) {
            ((DateRangeParam) currentParams).fromDate = startDate;
            ((DateRangeParam) currentParams).toDate = endDate;
            if (noGoodName) {
                ((DateRangeParam) currentParams).ShopID = "";
            } else {
                ((DateRangeParam) currentParams).ShopID = goodID.substring(0, goodID.indexOf(","));
                try {
                    NameValue nameValue = new NameValue();
                    nameValue.Name = goodID.substring(goodID.indexOf(",") + 1);
                    currentParams.paramMaps.put("Shops", nameValue);
                } catch (Exception ex) {
                }
                currentParams.name = goodID.substring(goodID.indexOf(",") + 1);
            }
        } else if (currentParams instanceof ReportQuery) {
            if (noGoodName) {
                ((ReportQuery) currentParams).ShopID = "";
            } else if (goodID.indexOf(";") > -1) {
                ((ReportQuery) currentParams).ShopID = goodID.substring(0, goodID.indexOf(";"));
                currentParams.name = goodID.substring(goodID.indexOf(";") + 1);
            } else {
                ((ReportQuery) currentParams).ShopID = "";
            }
        }
        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载...", this);
        onRefresh(smrfDetail);
    }

    /**
     * Same permission flow as checkStorageAndShare, but once allowed it posts the arg1 = 100
     * message for the image viewer without a waiting dialog.
     */
    protected void zoomBrowse() {
        if (!EasyPermissions.hasPermissions(getActivity(), "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setMessage("存储权限使用说明：" + "\r\n" + "用于下载、上传、导出等场景" + "\r\n").show();
            Timer mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    alertDialog.dismiss();
                    mTimer.cancel();
                }
            }, 3500L);
            EasyPermissions.requestPermissions(
                    new PermissionRequest.Builder(this, 123,
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE")
                            .setRationale("该操作需要使用系统存储权限,请允许后继续使用!")
                            .setNegativeButtonText("拒绝")
                            .setPositiveButtonText("允许")
                            .build());
        } else {
            if (moreWin != null && moreWin.isShowing()) {
                moreWin.dismiss();
            }
            handler.postDelayed(() -> sendScreenshotMessage(), 200L);
        }
    }

    /**
     * Both favourite actions close the menu, show a cancellable waiting dialog and call the
     * presenter; the result handlers then update collectState.
     */
    protected void cancelFavorite() {
        if (moreWin != null && moreWin.isShowing())
            moreWin.dismiss();
        DialogHelper.getInstance().showWaitingDialog(getContext(), this::onBackPressRequested);
        presenter.cancelCollect(currentParams.rptid);
    }

    protected void addFavorite() {
        if (moreWin != null && moreWin.isShowing())
            moreWin.dismiss();
        DialogHelper.getInstance().showWaitingDialog(getContext(), this::onBackPressRequested);
        presenter.saveCollect(currentParams.rptid);
    }

    /**
     * Starts the background download service with the title, ask key and serialised parameters;
     * 'isnew' is 'TRUE' for Excel and chart fragments and '' otherwise. The waiting dialog shown
     * here is what onEvent checks when a NamePair event arrives.
     */
    protected void exportExcel() {
        if (!EasyPermissions.hasPermissions(getActivity(), "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setMessage("存储权限使用说明：" + "\r\n" + "用于下载、上传、导出等场景" + "\r\n").show();
            Timer mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    alertDialog.dismiss();
                    mTimer.cancel();
                }
            }, 3500L);
            EasyPermissions.requestPermissions(
                    new PermissionRequest.Builder(this, 123,
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE")
                            .setRationale("该操作需要使用系统存储权限,请允许后继续使用!")
                            .setNegativeButtonText("拒绝")
                            .setPositiveButtonText("允许")
                            .build());
        } else {
            if (moreWin != null && moreWin.isShowing())
                moreWin.dismiss();
            if (!exportAllowed) {
                showToast("此报表不允许导出！");
            } else {
                DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在导出", this);
                String typeFlag = !(this instanceof ReportExcelFragment) && !(this instanceof ReportChartFragment) ? "" : "TRUE";
                downloadIntent = new Intent(getActivity(), DownLoadService.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", currentParams.MainName);
                bundle.putString("type", "BaseTemplateFragment");
                bundle.putString("isnew", typeFlag);
                bundle.putString("askKey", currentParams.askKey);
                bundle.putString("paramChr", buildParamString(currentParams, ""));
                downloadIntent.putExtra("data", bundle);
                getActivity().startService(downloadIntent);
            }
        }
    }

    /**
     * Any touch on the activity cancels the table's pending toast.
     */
    @Override
    public void onUserInteraction() {
        if (gridAdapter != null) {
            Toast tableToast = gridAdapter.toast;
            if (tableToast != null) {
                tableToast.cancel();
                gridAdapter.toast = null;
            }
        }
    }

    /**
     * The breadcrumb adapter is created once around navStack itself, so later stack edits only
     * need notifyDataSetChanged, and later calls just move its selection to currentParams. The
     * breadcrumb list is shown only when the stack is deeper than one.
     */
    public void refreshTreeAdapter() {
        if (itemTreeAdapter == null) {
            itemTreeAdapter = new ItemTreeAdapter(getActivity(), navStack, currentParams, this);
            grdvItemTrees.setAdapter(itemTreeAdapter);
        } else
            itemTreeAdapter.selectedItem = currentParams;
        updateSelectorViews();
        // errorDialogEnabled turns off the first time this runs with the warning icon visible, so
        // at most once per fragment. From then on failures show toasts instead of error pages, and
        // buildParamString stops applying the fenceShopId shop. ReportWin opens automatically when
        // the first stored record for this report has type 1.
        if (errorDialogEnabled && warning_notify.getVisibility() == View.VISIBLE) {
            errorDialogEnabled = false;
            List<ItemRecord> itemRecords = new ItemQueryHelper().findRecords(currentParams.rptid);
            if (itemRecords != null && itemRecords.get(0).getType() == 1)
                reportWin.showAtLocation(smrfDetail, Gravity.CENTER, 0, 0);
        }
        if (navStack.size() > 1) {
            grdvItemTrees.setVisibility(View.VISIBLE);
            itemTreeAdapter.notifyDataSetChanged();
            handler.post(() -> scrollTreeToEnd());
        } else
            grdvItemTrees.setVisibility(View.GONE);
    }

    /**
     * Saves screenshotBitmap as a timestamped JPEG under the app's screenshot folder, then either
     * opens the viewer (arg1 100) or shares the file.
     */
    @Override
    public void onFragmentMessage(Message msg) {
        if (screenshotBitmap == null) {
            showToast("截取失败");
            return;
        }
        String separator = File.separator;
        String screenshotDir = FileUtils2.getStorageRoot(getContext()) + separator + AppConfig.appBrand + separator + AppConfig.screenshotDirName;
        File screenshotFileDir = new File(screenshotDir);
        if (!screenshotFileDir.exists())
            screenshotFileDir.mkdirs();
        String screenshotName = separator + System.currentTimeMillis() + ".jpg";
        String screenshotPath = screenshotDir + screenshotName;
        FileUtils2.saveBitmap(screenshotPath, screenshotBitmap);

        DialogHelper.getInstance().dismissAll();

        if (msg.arg1 == 100) {
            List<String> imagePaths = new LinkedList<>();
            imagePaths.add(screenshotPath);
            // Paged reports reuse one viewer with page navigation from PageNum and totalPages and
            // this fragment as its listener; other parameters get a fresh single-page viewer each
            // time.
            if (currentParams instanceof PagedParam) {
                PagedParam pagedParam = (PagedParam) currentParams;
                if (imageShowWin == null) {
                    imageShowWin = new ImgShowWin(getContext(), imagePaths, -1);
                    imageShowWin.setNavigation(false, pagedParam.PageNum, pagedParam.totalPages);
                    imageShowWin.setListener(this);
                } else {
                    imageShowWin.setNavigation(false, pagedParam.PageNum, pagedParam.totalPages);
                    imageShowWin.loadImage(imagePaths);
                }
            } else {
                imageShowWin = new ImgShowWin(getContext(), imagePaths, -1);
                imageShowWin.setNavigation(false, 1, 1);
            }
            imageShowWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
            return;
        }

        File screenshotFile = new File(screenshotPath);

        System.gc();
        // One device brand on OS version 7.0 shares through the share library's panel with three
        // targets instead of the system chooser.
        if (AppUtils.getBrand().equalsIgnoreCase("huawei") && AppUtils.getOsVersion().equals("7.0")) {
            UMImage image = new UMImage(getContext(), screenshotFile);
            image.setThumb(image);
            image.compressStyle = UMImage.CompressStyle.SCALE;
            new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .withMedia(image).open();
            return;
        }
        Activity context = getActivity();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        String url = null;
        try {
            // The file is inserted into the media store first; only a successful insert records
            // the share, builds the URI and opens the chooser.
            url = MediaStore.Images.Media.insertImage(context.getContentResolver(), screenshotPath, screenshotName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (url != null) {
            statsLogic.saveRecord("2", currentParams.MainName, currentParams.askKey, buildParamString(currentParams, ""), "1");
            Uri uri;
            // On API 24 the URI comes from the FileProvider with authority package name +
            // '.ExternalStorage' and read/write grants; other levels use the media store URI.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N) {
                uri = Uri.parse(url);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            } else {
                File insertedFile = screenshotFile;
                uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".ExternalStorage", insertedFile);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            shareIntent.setType("image/jpeg");
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(shareIntent, "来自示例应用分享"));
            // The bitmap is recycled after the chooser starts; what is shared is the saved file.
            try {
                if (screenshotBitmap != null) {
                    screenshotBitmap.recycle();
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Excel fragments let the activity handle back; others route back through the header button
     * logic and consume the press.
     */
    @Override
    public boolean allowBackPress() {
        if (this instanceof ReportExcelFragment) {
            return true;
        }
        if (rltBackRoot != null) {
            rltBackRoot.callOnClick();
        }
        return false;
    }

    @Override
    public void showTrend(TrendResponeBean result) {
    }

    @Override
    public void onIndicatorsLoaded() {
    }

    @Override
    public void showGoodsComfixList(List<com.telnobex.sq.bean.respone.comfixlist.Data> result) {
    }

    @Override
    public void navigate(PageRequest pageRequest) {
    }

    @Override
    public void onExcelSaved(String result) {
    }

    @Override
    public void showAttentionCancelled(CancelCommondityAttentionResponeBean result) {
    }

    /**
     * Clears the synthesised-click marker once a report part has loaded.
     */
    @Override
    public void onReportPartLoaded() {
        programmaticClick = false;
    }

    @Override
    public void showMoreBarcodes(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> datas) {
    }

    @Override
    public void showCategoryTree(String sRowId, CatesBody result) {
    }

    @Override
    public void showTrendList(List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> dataList) {
    }

    @Override
    public void showCategoryList(CategoryListResponeBean result) {
    }

    /**
     * A null store list clears shopListOk; an empty list leaves it unchanged.
     */
    @Override
    public void showReportStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> dataList) {
        if (dataList == null) {
            shopListOk = false;
        }
    }

    @Override
    public void showGoodsFields(List<GoodsFieldsData> dataList) {
    }

    @Override
    public void showGoodsFieldsBean(GoodsFieldsBean result) {
    }

    @Override
    public void onSmartParamLoaded() {
        loadState = -1;
    }

    @Override
    public void onIndicatorsFailed(ErrorInfo error) {
    }

    @Override
    public void onListLoaded() {
    }

    /**
     * Delivered on the main thread; mirrors the favourite state broadcast by showSaveCollectResult
     * and showCancelCollectResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void analysisRefresh(IndexHolder holder) {
        collectState = holder.index;
    }

    @Override
    public void showCancelAttentionInfo(String result) {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void showIndicatorResult(IndicatorAnalysisResponBean result) {
    }

    @Override
    public void onShopClicked(String initFlag, String caption, String date) {
    }

    @Override
    public void onSortRequested(String field, String order) {
    }

    /**
     * Any excel body result is shown as error 015 with its info text.
     */
    @Override
    public void showExcelBody(ExcelBody result) {
        showToast("ERROR 015:" + result.getInfo());
    }

    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public void onHeaderClick(View header) {
    }

    @Override
    public void showAttentionAdded(AddCommondityAttentionResponeBean result) {
    }

    /**
     * The excel form callback only closes the waiting dialog.
     */
    @Override
    public void onExcelFormLoaded() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showAddAttentionInfo(String result) {
    }

    @Override
    public void onBaseDataFailed(ErrorInfo error) {
    }

    void setLoadingFlag(boolean flag) {
    }

    @Override
    public void onComfixListFailed(ErrorInfo error) {
    }

    @Override
    public void onItemSelected(TreeNode pairOfFilterParam) {
    }

    @Override
    public void showIndicatorList(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> dataList) {
    }

    @Override
    public void onCategoryItemsFailed(ErrorInfo error) {
    }

    @Override
    public void onAddAttentionFailed(ErrorInfo error) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void showAllComfixList(List<com.telnobex.sq.bean.respone.comfixlist.Data> dataModel) {
    }

    @Override
    public void showComfixResult(ComfixListResponeBean result) {
    }

    @Override
    public void showSubGoods(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> datas) {
    }

    /**
     * Arriving items make the refresh layout visible again after showExcelForm may have hidden it.
     */
    @Override
    public void showExcelFormItems(List<Data> dataList) {
        smrfDetail.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCategoryItems(List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> dataList) {
    }

    public void clearDataLists() {
    }

    @Override
    public void showCatesResult(CatesResponeBean result) {
    }

    @Override
    public void showAllComfixResult(ComfixListResponeBean result) {
    }

    @Override
    public void onCancelAttentionFailed(ErrorInfo error) {
    }

    @Override
    public void showChartItem(com.telnobex.sq.bean.respone.commonreport.Chart.Data result) {
    }

    /**
     * Layout manager for the breadcrumb list that catches IndexOutOfBoundsException from child
     * layout and prints it instead of letting it escape.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {
        public WrapContentLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }
    }
}
