/*
 * Shows one product's detail report: a header of product facts, a grid and a list of business
 * indicators, a trend chart with period choices, and a per-store table whose columns follow a
 * chosen indicator. onBaseDataLoaded sets the current-week range and sends three presenter
 * requests that differ only in the PartID target written by buildParamString: 1 for indicators, 3
 * for the trend and 2 for the store rows. The presenter answers through the show* callbacks, which
 * refill the inherited lists and rebuild the adapters. The store table is built through a chain:
 * showCategoryItems stores the rows, loadAllComfix leads to showAllComfixList, its first indicator
 * drives loadGoodsFields, and showGoodsFields finally calls refreshStoreRows. The fields
 * startDate, endDate, dateType, sortOrder and loadedCount are shared by onClick and these reloads,
 * and the header strip and every visible content row are kept at one horizontal scroll offset.
 */
package com.telnobex.sq.sh.fragment;

import util.StringUtils2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnobex.sq.bean.respone.AnalysisParam.SmartReportParamResponBean;
import com.telnobex.sq.bean.respone.addcomfix.AddComfixResponeBean;
import com.telnobex.sq.bean.respone.cancelcommondityattention.CancelCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.Data;
import com.telnobex.sq.bean.respone.commonditybyidorname_add.CommondityByIDorName_AddResponeBean;
import com.telnobex.sq.bean.respone.commondityinfobyidorname.CommondityInfoByIDorNameResponeBean;
import com.telnobex.sq.bean.respone.commonditysummary.CommonditySummaryResponeBean;
import com.telnobex.sq.bean.respone.commonditysummary.FoucsCruIndexListBase;
import com.telnobex.sq.bean.respone.commonreport.CategoryList.CategoryListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.IndicatorAnalysisResponBean;
import com.telnobex.sq.bean.respone.commonreport.Trend.TrendResponeBean;
import com.telnobex.sq.bean.respone.deletecomfix.DeleteComfixResponeBean;
import com.telnobex.sq.bean.respone.getGoodsFieldsBean.GoodsFieldsBean;
import com.telnobex.sq.bean.respone.getGoodsFieldsBean.GoodsFieldsData;
import com.telnobex.sq.bean.respone.goodsremind.RemindData;
import com.telnobex.sq.bean.respone.goodsremind.RemindDatas;
import com.telnobex.sq.bean.respone.querycomfixrank.QueryComfixRankResponeBean;
import com.telnobex.sq.bean.respone.saas.industryprice.QueryIndustryPriceResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.GoodsDetailCombinationWin;
import com.telnobex.sq.sh.PopWin.GoodsDetailDateWin;
import com.telnobex.sq.sh.PopWin.GoodsDetailIndicatorsWin;
import com.telnobex.sq.sh.PopWin.GoodsDetailInfoWin;
import com.telnobex.sq.sh.PopWin.GoodsDetailMoreBarcodeWin;
import com.telnobex.sq.sh.PopWin.GoodsDetailOffsetWin;
import com.telnobex.sq.sh.PopWin.NotifyWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.RecycleViewDivider;
import com.telnobex.sq.sh.activity.ChartShowActivity;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.adapter.common.GoodsDetailBusinessListRecycleAdapt;
import com.telnobex.sq.sh.adapter.common.GoodsDetailBusinessRecycleAdapt;
import com.telnobex.sq.sh.adapter.common.GoodsDetailChartRecycleAdapt;
import com.telnobex.sq.sh.adapter.common.GoodsDetailStoreRecycleAdapter;
import com.telnobex.sq.shop.logic.BaseParam2;
import com.telnobex.sq.shop.logic.CategoryDayQuery;
import com.telnobex.sq.shop.logic.CategoryRangeQuery;
import com.telnobex.sq.shop.logic.CatesCompParam;
import com.telnobex.sq.shop.logic.CatesDateParam;
import com.telnobex.sq.shop.logic.CatesDayParam;
import com.telnobex.sq.shop.logic.DateRangeParam;
import com.telnobex.sq.shop.logic.GoodsDateQuery;
import com.telnobex.sq.shop.logic.TreeNode;
import com.telnobex.sq.shop.logic.NameValue;
import com.telnobex.sq.shop.logic.PagedParam;
import com.telnobex.sq.shop.logic.PartParam;
import com.telnobex.sq.shop.logic.ReportQuery;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.telnobex.sq.shop.logic.TopCountParam;
import com.telnobex.sq.sh.presenter.ComfixRemindPresenter;
import com.telnobex.sq.sh.presenter.IndustryPricePresenter;
import com.telnobex.sq.sh.presenter.QuickReportView;
import com.telnobex.sq.sh.presenter.RemindPresenter;
import com.telnobex.sq.sh.push.umeng.DownLoadService;
import com.telnobex.sq.sh.utils.DateHelper;
import com.telnobex.sq.sh.view.GoodsBottomButton;
import com.telnobex.sq.sh.view.CommodityComfixView;
import com.telnobex.sq.sh.view.horizontalscroll.CustomHorizontalScrollView;
import com.telnobex.sq.sh.view.horizontalscroll.ReportGoodsContentAdapter;
import com.telnobex.sq.sh.view.horizontalscroll.ReportGoodsTopTabAdpater;
import com.telnobex.sq.sh.view.horizontalscroll.TitleItemsHolder;
import com.telnobex.sq.view.DialogHelper;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import failure.ActivityCallback;
import failure.PageRequest;

import app.config2.AppConfig;
import app.event.TextHolder;
import callback.ErrorInfo;

import java.lang.ref.SoftReference;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Acts as the listener for layout changes, the bottom button bar, the content adapter's scroll
 * sync and row clicks, and the CommodityComfixView callbacks; many of those callbacks have empty
 * bodies here, and only the ones that feed the report do any work.
 */
@SuppressLint("ValidFragment")
public class ReportGoodsDetailFragment extends BaseTemplateFragment implements View.OnLayoutChangeListener, GoodsBottomButton.GoodsBottomButtonListener, ReportGoodsContentAdapter.OnScrollSyncListener, ReportGoodsContentAdapter.OnRowClickListener, CommodityComfixView {
    public static final String TAG5 = "ReportGoodsDetailFragment";

    /**
     * Created in bindViews as a ComfixRemindPresenter; in this class its one use is the product
     * image lookup by barcode that updateIndicators sends.
     */
    RemindPresenter presenter2;
    /**
     * Built in bindViews; the industry price button passes it the barcode field, which stays null
     * until updateIndicators has seen KPI 28.
     */
    private QuickReportView industryPricePresenter;
    /**
     * Columns of the store table, set by showGoodsFields: each entry's FileldName is turned into a
     * getter name by reflection and its FileldDesc becomes a header cell. It is null until the
     * first fields response arrives.
     */
    private List<GoodsFieldsData> fieldsList;


    /**
     * Kept in a field so the image inside the dialog can dismiss the dialog that contains it.
     */
    private AlertDialog descDialog;

    public ReportGoodsDetailFragment() {
    }

    /**
     * Rebuilt on every tap of more_indicator_tv; the field lets its own item callback dismiss it.
     */
    GoodsDetailIndicatorsWin indicatorsWin;
    /**
     * Kept so each period branch in onClick can close the window before it reloads the trend.
     */
    GoodsDetailDateWin dateWin;
    /**
     * Indicator choices delivered by showAllComfixList; while it is null, tapping
     * more_indicator_tv does nothing.
     */
    private List<Data> indicatorList;
    /**
     * Set to the host activity in onCreateView before bindViews runs, and used for dialogs, toasts
     * and analytics events.
     */
    private Context context;
    /**
     * Gate for the automatic combination popup. showCombinationWin opens the popup only while this
     * is true and then clears it. The add_group click sets it to true before it checks the list,
     * so a click made before the list arrives leaves it true, and the next showGoodsComfixList
     * opens the popup.
     */
    public boolean combinationPending = true;
    /**
     * Set whenever combination data may have changed; onDestroyView then posts a TextHolder
     * carrying groupId on the default EventBus.
     */
    boolean dataChanged = false;

    @BindView(R.id.goods_rltBackRoot)
    RelativeLayout goods_rltBackRoot;
    @BindView(R.id.copy_btn_cate)
    TextView copy_btn_cate;
    @BindView(R.id.copy_btn_barcode)
    TextView copy_btn_barcode;
    @BindView(R.id.goods_desc_pop)
    ImageView goods_desc_pop;

    @BindView(R.id.content_ll)
    LinearLayout content_ll;

    @BindView(R.id.table_rv)
    RecyclerView table_rv;
    /**
     * Grid adapter of the indicator area; it starts with no data in initViews and is replaced on
     * each showIndicatorList.
     */
    GoodsDetailBusinessRecycleAdapt businessAdapter;
    @BindView(R.id.item_tx1)
    TextView item_tx1;
    @BindView(R.id.item_tx2)
    TextView item_tx2;
    @BindView(R.id.item_tx3)
    TextView item_tx3;
    @BindView(R.id.item_tx4)
    TextView item_tx4;

    @BindView(R.id.chart_area_ll)
    LinearLayout chart_area_ll;
    @BindView(R.id.info_ll)
    RelativeLayout info_ll;
    @BindView(R.id.info_code)
    TextView info_code;
    @BindView(R.id.info_barCode)
    TextView info_barCode;
    @BindView(R.id.info_detail)
    TextView info_detail;
    @BindView(R.id.info_cate)
    TextView info_cate;
    @BindView(R.id.info_name)
    TextView info_name;
    @BindView(R.id.info_img)
    ImageView info_img;
    @BindView(R.id.goods_info_img)
    ImageView goods_info_img;


    @BindView(R.id.group_ll)
    LinearLayout group_ll;

    @BindView(R.id.add_group)
    TextView add_group;

    @BindView(R.id.index_analysis_ll)
    LinearLayout index_analysis_ll;
    @BindView(R.id.index_analysis_rv)
    RecyclerView index_analysis_rv;

    @BindView(R.id.business_reference_rv)
    RecyclerView business_reference_rv;
    /**
     * Adapter of the second indicator list, created anew on each showIndicatorList from
     * buildBusinessListData.
     */
    GoodsDetailBusinessListRecycleAdapt businessListAdapter;


    @BindView(R.id.add_fast)
    TextView add_fast;

    @BindView(R.id.store_ll)
    LinearLayout store_ll;

    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    @BindView(R.id.goods_select_rl)
    RelativeLayout goods_select_rl;

    @BindView(R.id.goods_title_tv)
    TextView goods_title_tv;

    @BindView(R.id.abnormal_tv)
    TextView abnormal_tv;
    @BindView(R.id.rank_tv)
    TextView rank_tv;
    @BindView(R.id.gross_profit_tv)
    TextView gross_profit_tv;
    @BindView(R.id.more_indicator_tv)
    TextView more_indicator_tv;
    @BindView(R.id.load_more_ll)
    LinearLayout load_more_ll;


    @BindView(R.id.select_date_tv)
    TextView select_date_tv;


    @BindView(R.id.over_time_tv)
    TextView over_time_tv;
    /**
     * Chart pager adapter, replaced on each showTrendList and built with the dateType in force
     * when the response arrived.
     */
    GoodsDetailChartRecycleAdapt chartAdapter;
    @BindView(R.id.select_img)
    ImageView select_img;
    @BindView(R.id.select_date_ll)
    LinearLayout select_date_ll;
    @BindView(R.id.spread_ll)
    LinearLayout spread_ll;

    @BindView(R.id.store_content_ll)
    LinearLayout store_content_ll;
    /**
     * Sorted through setSort by the txtvItem branches of onClick, which skip it while it is null.
     */
    GoodsDetailStoreRecycleAdapter storeAdapter;
    @BindView(R.id.turn_land_img)
    ImageView turn_land_img;
    @BindView(R.id.store_indicator_info)
    TextView store_indicator_info;

    public String selectedShop;

    @BindView(R.id.industry_price_button)
    Button industryPriceButton;

    /**
     * Header cells of the store table; it starts with three placeholder cells, and
     * refreshStoreRows replaces them with one cell per field.
     */
    ReportGoodsTopTabAdpater topTabAdapter;
    /**
     * Rows of the store table; it also reports row drags through scrollHorizontal so the header
     * can follow.
     */
    ReportGoodsContentAdapter contentAdapter;
    @BindView(R.id.rv_tab_right)
    RecyclerView rvTabRight;
    /**
     * Number of store rows currently placed in rowList, held in a one-element array.
     * showCategoryItems and refreshStoreRows set it to the list size capped at 20, and each
     * load-more click raises it by up to 20. Example: with 45 rows the table shows 20, then 40
     * after one click, then 45 after the next.
     */
    final int[] loadedCount = {0};
    /**
     * Trimmed value of KPI 28, written by updateIndicators and sent by the industry price button.
     */
    private String barcode;
    @BindView(R.id.spread_tv)
    TextView spread_tv;

    @BindView(R.id.saas_cost_price)
    TextView saasCostPrice;

    @BindView(R.id.saas_new_price)
    TextView saasNewPrice;

    @BindView(R.id.hor_scrollview)
    CustomHorizontalScrollView horScrollview;

    //排序字段
    private String sortField = "";
    //排序方式
    private String sortOrder = "";


    private boolean hasFilter = true;

    @BindView(R.id.goods_release_img)
    ImageView goods_release_img;


    /**
     * Root of fragment_good_detail, inflated in onCreateView and passed to bindViews.
     */
    public View rootView3;
    /**
     * Set to true in onCreate.
     */
    private boolean created = false;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    /**
     * Code of the chosen period, shared by the date window, the chart adapter and
     * ChartShowActivity: 0 today, 1 last week, 2 this week (the default, matching the range
     * onBaseDataLoaded sets), 3 last month, 4 this month, 5 last 30 days and -1 a custom range.
     */
    int dateType = 2;
    /**
     * Name of the indicator picked last; it is handed back to GoodsDetailIndicatorsWin the next
     * time that window opens.
     */
    String indicatorName = "";
    /**
     * Rows given to contentAdapter: refreshStoreRows and refreshCategoryRows clear and refill it,
     * and the load-more branch appends to it.
     */
    private LinkedList<TitleItemsHolder> rowList = new LinkedList<>();
    String startDate = "";
    String endDate = "";


    /**
     * Hands the report parameters to the base class, which keeps them as currentParams for every
     * later request.
     */
    @SuppressLint("ValidFragment")
    public ReportGoodsDetailFragment(BaseParam2 params) {
        super(params);
    }


    /**
     * ButterKnife must bind first, because super.bindViews and initViews both use the injected
     * views. initViews reads currentParams for add_fast's tags, so it runs after initArguments.
     * The later listener setup and the group-area branch also rely on fields filled by the base
     * bindViews.
     */
    @Override
    public void bindViews(View view) {
        {
            ButterKnife.bind(this, view);
            super.bindViews(view);
            initArguments();


            initViews();

        }
        copy_btn_cate.setOnClickListener(this::onClick);
        copy_btn_barcode.setOnClickListener(this::onClick);
        goods_desc_pop.setOnClickListener(this::onClick);

        industryPricePresenter = new IndustryPricePresenter(this);
        initIndustryPriceButton();

        // The industry price button stays visible unless AppConfig.uploadCount is zero.
        if (AppConfig.uploadCount == 0) {
            industryPriceButton.setVisibility(View.GONE);
        }

        release_discuss.setOnClickListener(this);
        goods_release_img.setOnClickListener(this);
        smrfDetail.getViewTreeObserver().addOnGlobalLayoutListener(this);
        this.goods_select_rl.setOnClickListener(this::onClick);
        // The back area closes the whole host activity, not just this fragment.
        goods_rltBackRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().finish();
            }
        });
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        warning_notify.setOnClickListener(this);

        // The notify window and the remind presenter both get this fragment as their callback
        // target.
        notifyWin = new NotifyWin(getContext(), this);
        presenter2 = new ComfixRemindPresenter(this);

        // Only a non-empty groupId turns on the combination area. It requests the comfix list and
        // builds dataModel from currentParams: date from toTime_Show, start date from MainName and
        // filter from Goods. In this class dataModel is built only here, and showSuccessMessage,
        // showAddAttentionInfo, the combination popup and onFocusChanged all read it.
        if (!TextUtils.isEmpty(groupId)) {
            group_ll.setVisibility(View.VISIBLE);
            presenter.loadComfixList(AppConfig.loginUserId, currentParams.Goods);
            dataModel = new GoodsParams();
            dataModel.setDate(currentParams.toTime_Show);
            dataModel.setStartDate(currentParams.MainName);
            // Any exception from setFilter is swallowed, which leaves the filter unset.
            try {
                dataModel.setFilter(currentParams.Goods);
            } catch (Exception e) {
            }
        }
    }


    /**
     * Wires the click handlers, draws the rounded card backgrounds, and sets up the indicator
     * grid, the chart pager, and the store table's header and rows. The four tab labels item_tx1
     * to item_tx4 each scroll table_rv to the page with the same index.
     */
    private void initViews() {
        goods_title_tv.setText("");
        spread_tv.setOnClickListener(this::onClick);
        load_more_ll.setOnClickListener(this::onClick);
        more_indicator_tv.setOnClickListener(this::onClick);

        info_detail.setOnClickListener(this::onClick);
        select_date_ll.setOnClickListener(this::onClick);
        turn_land_img.setOnClickListener(this::onClick);
        // Joining with an empty string turns a null Goods or MainName into the text "null" in the
        // tag.
        add_fast.setTag(R.id.tag1, "" + currentParams.Goods);
        add_fast.setTag(R.id.tag2, "" + currentParams.MainName);
        add_fast.setOnClickListener(this::onClick);
        add_group.setOnClickListener(this::onClick);
        item_tx1.setOnClickListener(this::selectItem1);
        item_tx2.setOnClickListener(this::selectItem2);
        item_tx3.setOnClickListener(this::selectItem3);
        item_tx4.setOnClickListener(this::selectItem4);
        {
            info_ll.setBackground(AppUtils.createRoundRectDrawable(getResources().getDimension(R.dimen.dp_5), getResources().getColor(R.color.white)));

            index_analysis_ll.setBackground(AppUtils.createRoundRectDrawable(getResources().getDimension(R.dimen.dp_5), getResources().getColor(R.color.white)));


            chart_area_ll.setBackground(AppUtils.createRoundRectDrawable(getResources().getDimension(R.dimen.dp_5), getResources().getColor(R.color.white)));


            store_ll.setBackground(AppUtils.createRoundRectDrawable(getResources().getDimension(R.dimen.dp_5), getResources().getColor(R.color.white)));


            add_group.setBackground(AppUtils.createRoundRectDrawable(getResources().getDimension(R.dimen.dp_5), Color.parseColor("")));

            select_date_ll.setBackground(AppUtils.createRoundRectDrawable(getResources().getDimension(R.dimen.dp_3), Color.parseColor("")));

            add_fast.setBackground(AppUtils.createRoundRectStrokeDrawable(getResources().getDimension(R.dimen.dp_5), (int) getResources().getDimension(R.dimen.dp_1), Color.parseColor(""), getResources().getColor(R.color.white)));
        }


        // Three columns with both vertical and horizontal half-dp dividers; the adapter holds no
        // data until showIndicatorList replaces it.
        index_analysis_rv.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        index_analysis_rv.addItemDecoration(new RecycleViewDivider(requireContext(), LinearLayoutManager.VERTICAL, DensityUtil.dp2px(0.5f), Color.parseColor("")));
        index_analysis_rv.addItemDecoration(new RecycleViewDivider(requireContext(), LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(0.5f), Color.parseColor("")));
        businessAdapter = new GoodsDetailBusinessRecycleAdapt(null, this::onClick);
        index_analysis_rv.setAdapter(businessAdapter);

        // The chart pages scroll sideways, and the snap helper settles on one page. The scroll
        // listener maps the first visible page to the tab highlight, so swiping to page index 2
        // highlights item_tx3.
        table_rv.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(table_rv);
        table_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int first = ((LinearLayoutManager) table_rv.getLayoutManager()).findFirstVisibleItemPosition();
                selectTopTab(first);
            }
        });

        initTopTabAndContent();
    }


    /**
     * Highlights the tab, records the analytics event, then jumps the pager; the jump also fires
     * the scroll listener, which selects the same tab again.
     */
    private void selectItem3(View view) {
        selectTopTab(2);

        trackTabEvent(2);
        table_rv.scrollToPosition(2);
    }

    /**
     * trackTabEvent has no case for index 3, so this tab records no analytics event.
     */
    private void selectItem4(View view) {
        selectTopTab(3);

        trackTabEvent(3);
        table_rv.scrollToPosition(3);
    }

    /**
     * Same steps as the other tab handlers, for the first chart page.
     */
    private void selectItem1(View view) {
        selectTopTab(0);

        trackTabEvent(0);
        table_rv.scrollToPosition(0);
    }

    private void selectItem2(View view) {
        selectTopTab(1);

        trackTabEvent(1);
        table_rv.scrollToPosition(1);
    }


    /**
     * The header starts with three placeholder cells until refreshStoreRows sets real headers. The
     * header strip and the rows are kept in step in both directions: header scrolls move every
     * visible row, and row drags come back through scrollHorizontal.
     */
    private void initTopTabAndContent() {
        rvTabRight.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        topTabAdapter = new ReportGoodsTopTabAdpater(requireContext(), this::onClick);
        rvTabRight.setAdapter(topTabAdapter);

        LinkedList<String> hLists = new LinkedList<>();
        hLists.add("");
        hLists.add("");
        hLists.add("");
        topTabAdapter.setItems(hLists);


        // Vertical scrolling of the content list is switched off, so the surrounding page scrolls
        // it as a whole.
        recyclerContent.setLayoutManager(new LinearLayoutManager(requireContext()) {
            @Override
            public boolean canScrollVertically() {
                return false; // 禁用内部滚动
            }
        });
        contentAdapter = new ReportGoodsContentAdapter(requireContext());
        recyclerContent.setAdapter(contentAdapter);
        // Row drags are reported to scrollHorizontal, which moves the header strip to the same x.
        contentAdapter.setOnScrollSyncListener(this);
        contentAdapter.setOnIndexListener(this::onIndexLoaded);

        // When the list moves, every visible row is set to the adapter's current scroll position,
        // so rows bound after a drag line up with the rest.
        recyclerContent.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                syncHorizontalScroll(contentAdapter.getScrollPosition());
            }
        });

        //标题栏滑动时同步给内容
        horScrollview.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnScrollChangeListener() {
            @Override
            public void onTouch(MotionEvent event) {
            }

            // Each header scroll is copied to every visible content row.
            @Override
            public void onScrollChanged2(CustomHorizontalScrollView scrollView, int x, int y, int oldX, int oldY) {
                int scrollX = x;
                syncHorizontalScroll(scrollX);
            }
        });
    }

    /**
     * Comparator for the dynamic store columns. It reads the column's value from both rows through
     * a reflective getter named "get" plus FileldName, compares the two values, and a non-empty
     * sortOrder reverses the result. It serves the header-tap sort in onClick.
     */
    private int compareByField(com.telnobex.sq.bean.respone.getGoodsFieldsBean.GoodsFieldsData listItemBean, com.telnobex.sq.bean.respone.commonreport.CategoryList.Data data, com.telnobex.sq.bean.respone.commonreport.CategoryList.Data t1times) {
        Class userCls = data.getClass();
        String tp1 = "";
        Method meth = null;
        try {
            // A missing getter, or one that does not return a String, throws here, and the catch
            // below handles it.
            meth = userCls.getMethod("get" + listItemBean.getFileldName());
            tp1 = (String) meth.invoke(data);
        } catch (Exception e) {
            e.printStackTrace();
            // When the first row's value cannot be read, a fixed -1 or 1 is chosen from sortOrder
            // alone, without reading the second row.
            if(!sortOrder.equals("")) return -1;
            else return 1;
        }
        userCls = t1times.getClass();
        String tp2 = "";
        Method meth2 = null;
        try {
            meth2 = userCls.getMethod("get" + listItemBean.getFileldName());
            tp2 = (String) meth2.invoke(t1times);
        } catch (Exception e) {
            e.printStackTrace();
            if(sortOrder.equals("")) return -1;
            else return 1;
        }
        // Both values present: compare them as numbers, and fall back to text order when either
        // fails to parse. Example: "9" against "10" compares numerically, so 9 comes first; "9a"
        // against "10" compares as text, so "10" comes first because '1' sorts before '9'.
        if (!TextUtils.isEmpty(tp1) && !TextUtils.isEmpty(tp2)) {
            int result;
            try {
                result = Double.compare(Double.parseDouble(tp1),Double.parseDouble(tp2));
            } catch (NumberFormatException e) {
                result = tp1.compareTo(tp2);
            }
            if(!sortOrder.equals("")) return -result;
            else return result;
        }
        // An empty value sorts after every value (before them when reversed), as in compareSaleValue.
        int result = Boolean.compare(TextUtils.isEmpty(tp1), TextUtils.isEmpty(tp2));
        // Boolean.compare ranks true after false, so an empty tp1 against a filled tp2 gives 1,
        // and two empty values give 0.
        return sortOrder.equals("") ? result : -result;
    }

    /**
     * Moves only the holders the adapter reports as visible; when that list is null, nothing
     * moves.
     */
    private void syncHorizontalScroll(int scrollX) {

        //同步给所有可见ViewHolder
        List<ReportGoodsContentAdapter.ItemViewHolder> holders = contentAdapter.getVisibleHolders();
        if (holders != null) {
            for (int i = 0, size = holders.size(); i < size; i++) {
                ReportGoodsContentAdapter.ItemViewHolder holder = holders.get(i);
                holder.horItemScrollview.scrollTo(scrollX, 0);
            }
        }
    }

    /**
     * Sale value order for the txtvItem1 sort. Two empty values are equal. With an empty
     * sortOrder, an empty value goes after any filled one and the rest ascend; otherwise an empty
     * value goes first and the swapped arguments make the rest descend. Non-numeric text throws
     * NumberFormatException out of Collections.sort.
     */
    private int compareSaleValue(com.telnobex.sq.bean.respone.commonreport.CategoryList.Data ss, com.telnobex.sq.bean.respone.commonreport.CategoryList.Data t1times) {
        if (TextUtils.isEmpty(ss.getSaleValue()) && TextUtils.isEmpty(t1times.getSaleValue())) {
            return 0;
        }
        if (sortOrder.equals("")) {
            if (TextUtils.isEmpty(ss.getSaleValue())) return 1;
            if (TextUtils.isEmpty(t1times.getSaleValue())) return -1;
            return Double.compare(Double.parseDouble(ss.getSaleValue()),Double.parseDouble(t1times.getSaleValue()));

        } else {
            if (TextUtils.isEmpty(ss.getSaleValue())) return -1;
            if (TextUtils.isEmpty(t1times.getSaleValue())) return 1;
            return Double.compare(Double.parseDouble(t1times.getSaleValue()),Double.parseDouble(ss.getSaleValue()));
        }
    }

    /**
     * Same empty-value and direction rules as compareSaleValue, applied to Qty.
     */
    private int compareQty(com.telnobex.sq.bean.respone.commonreport.CategoryList.Data ss, com.telnobex.sq.bean.respone.commonreport.CategoryList.Data t1times) {
        if (TextUtils.isEmpty(ss.getQty()) && TextUtils.isEmpty(t1times.getQty())) {
            return 0;
        }
        if (sortOrder.equals("")) {
            if (TextUtils.isEmpty(ss.getQty())) return 1;
            if (TextUtils.isEmpty(t1times.getQty())) return -1;
            return Double.compare(Double.parseDouble(ss.getQty()),Double.parseDouble(t1times.getQty()));
        } else {
            if (TextUtils.isEmpty(ss.getQty())) return -1;
            if (TextUtils.isEmpty(t1times.getQty())) return 1;
            return Double.compare(Double.parseDouble(t1times.getQty()),Double.parseDouble(ss.getQty()));
        }
    }

    /**
     * Same empty-value and direction rules as compareSaleValue, applied to SheetQty.
     */
    private int compareSheetQty(com.telnobex.sq.bean.respone.commonreport.CategoryList.Data ss, com.telnobex.sq.bean.respone.commonreport.CategoryList.Data t1times) {
        if (TextUtils.isEmpty(ss.getSheetQty()) && TextUtils.isEmpty(t1times.getSheetQty())) {
            return 0;
        }
        if (sortOrder.equals("")) {
            if (TextUtils.isEmpty(ss.getSheetQty())) return 1;
            if (TextUtils.isEmpty(t1times.getSheetQty())) return -1;
            return Double.compare(Double.parseDouble(ss.getSheetQty()),Double.parseDouble(t1times.getSheetQty()));
        } else {
            if (TextUtils.isEmpty(ss.getSheetQty())) return -1;
            if (TextUtils.isEmpty(t1times.getSheetQty())) return 1;
            return Double.compare(Double.parseDouble(t1times.getSheetQty()),Double.parseDouble(ss.getSheetQty()));
        }
    }


    /**
     * Rebuilds the store table from the start of categoryDataList with one column per fieldsList
     * entry, and resets the visible count to the first 20 rows or fewer. The index names the
     * header column whose sort state setSortState receives.
     */
    private void refreshStoreRows(int index) {
        // 首次只加载前20行（或剩余所有行）
        if (categoryDataList.size() <= 20) {
            loadedCount[0] = categoryDataList.size(); // 更新已加载的条数
            load_more_ll.setVisibility(View.GONE); // 数据不足20条，隐藏加载更多
        } else {
            loadedCount[0] = 20; // 更新已加载的条数
            load_more_ll.setVisibility(View.VISIBLE); // 数据超过20条，显示加载更多
        }

        // 清空 rowList，准备加载新数据
        rowList.clear();
        LinkedList<String> hLists = new LinkedList<>();
        SimpleDateFormat simple_format = new SimpleDateFormat("");

        // 加载 loadedCount 条数据
        for (int j = 0; j < loadedCount[0]; j++) {
            LinkedList<String> vLists1 = new LinkedList<>();
            TitleItemsHolder titleItemsHolder = new TitleItemsHolder();

            // 构建每一行的数据
            for (com.telnobex.sq.bean.respone.getGoodsFieldsBean.GoodsFieldsData listItemBean : fieldsList) {
                // Each cell is read through the reflective getter. If the getter fails, the cell
                // stays empty. If the value is not a float, the raw getter text is kept.
                Class<? extends com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> userCls = categoryDataList.get(j).getClass();
                String tp = "";
                Method meth = null;
                try {
                    meth = userCls.getMethod("get" + listItemBean.getFileldName());
                    tp = (String) meth.invoke(categoryDataList.get(j));
                    float value = Float.parseFloat(tp);
                    try {
                        simple_format.parse(tp);
                    } catch (Exception ex) {
                        if (value == 0) tp = "";
                        else tp = String.format("", value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Empty cells are shown as "-".
                if (TextUtils.isEmpty(tp)) {
                    tp = "-";
                }

                vLists1.add(tp);
                // Header texts are collected only while building the first row, one per field in
                // fieldsList order, so an empty categoryDataList leaves the header with no cells.
                if (j == 0) hLists.add(listItemBean.getFileldDesc());
            }

            // The shop name is the row title shown beside the scrolling cells.
            titleItemsHolder.setTitle(categoryDataList.get(j).getShopName());
            titleItemsHolder.setItems(vLists1);

            // 将每一行数据添加到 rowList
            rowList.add(titleItemsHolder);
        }

        // 根据当前的排序状态更新顶部标签
        topTabAdapter.setSortState(sortOrder, index, store_indicator_info.getText().toString().replace("", ""));
        // The sort state is set before the new header items, so the header is drawn with the
        // marker on the chosen column.
        topTabAdapter.setItems(hLists);

        // 更新内容列表
        contentAdapter.setData(rowList);
    }

    /**
     * Refills the rows with three fixed columns (sale value, quantity and sheet quantity) for the
     * first loadedCount rows. It depends on showCategoryItems having set loadedCount and leaves
     * the header cells as they are.
     */
    private void refreshCategoryRows() {
        rowList.clear();
        for (int j = 0; j < loadedCount[0]; j++) {
            LinkedList<String> vLists = new LinkedList<>();
            TitleItemsHolder titleItemsHolder = new TitleItemsHolder();

            vLists.add(formatFloat(categoryDataList.get(j).getSaleValue()));
            vLists.add(formatFloat(categoryDataList.get(j).getQty()));
            vLists.add(formatFloat(categoryDataList.get(j).getSheetQty()));

            titleItemsHolder.setTitle(categoryDataList.get(j).getShopName());
            titleItemsHolder.setItems(vLists);

            // 将每一行数据添加到 rowList
            rowList.add(titleItemsHolder);
        }

        contentAdapter.setData(rowList);

    }

    /**
     * Returns the input unchanged when it does not parse as a float; a null input also comes back
     * unchanged, because the parse failure is caught.
     */
    private String formatFloat(String saleValue) {

        try {
            float value = Float.parseFloat(saleValue);
            String str = String.format("", value);
            return str;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return saleValue;
    }

    /**
     * Shows the indicator description layout in a dialog that tapping outside cannot close; only
     * its image closes it.
     */
    @SuppressLint("")
    private void showDescDialog() {
        View view = View.inflate(context, R.layout.dialog_goods_desc, null);

        ImageView dialog_img = view.findViewById(R.id.dialog_img);
        dialog_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                descDialog.dismiss();
            }
        });


        descDialog = new androidx.appcompat.app.AlertDialog.Builder(context).create();
        descDialog.setCanceledOnTouchOutside(false);
        descDialog.setView(view);
        descDialog.show();
    }

    /**
     * Builds a form prefilled with an environment value of 2 and sends a mini-program launch
     * through the WeChat open SDK. Both send buttons register an API object with the entered app
     * id. The negative button opens the first path and the positive button the second. Non-numeric
     * environment text keeps type 2, and the neutral button only closes the dialog.
     */
    @SuppressLint("")
    private void showMiniProgramTestDialog() {
        View view = View.inflate(context, R.layout.dialog_mini_test, null);
        EditText appIdText = view.findViewById(R.id.appIdText);
        appIdText.setText("");
        EditText miniIdText = view.findViewById(R.id.miniIdText);
        miniIdText.setText("");
        EditText envText = view.findViewById(R.id.evnText);
        envText.setText("2");
        EditText pathText1 = view.findViewById(R.id.pathText01);
        pathText1.setText("");
        EditText pathText2 = view.findViewById(R.id.pathText02);
        pathText2.setText("");
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle("")
                .setMessage("\u5f20\u4e09\u5f00\u641e\uff01\uff01\uff01")
                .setNegativeButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        String appId = appIdText.getText().toString();
                        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
                        api.registerApp(appId);
                        String miniId = miniIdText.getText().toString();
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = miniId;
                        req.path = pathText1.getText().toString();
                        String env = envText.getText().toString();
                        int type = 2;
                        try {
                            type = Integer.parseInt(env);
                        } catch (Exception e) {
                        }
                        req.miniprogramType = type;
                        api.sendReq(req);
                    }
                }).setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        String appId = appIdText.getText().toString();
                        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
                        api.registerApp(appId);
                        String miniId = miniIdText.getText().toString();
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = miniId;
                        req.path = pathText2.getText().toString();
                        String env = envText.getText().toString();
                        int type = 2;
                        try {
                            type = Integer.parseInt(env);
                        } catch (Exception e) {
                        }
                        req.miniprogramType = type;
                        api.sendReq(req);
                    }
                }).setNeutralButton("", null).setView(view).show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(-15304705);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(-15304705);
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(-15304705);
    }

    /**
     * Marks that onCreate has run.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
    }

    /**
     * Inflates the layout, then stores the activity as context before bindViews, because bindViews
     * and the windows it creates use it. Last, it attaches a ball-pulse footer in rgb(33,129,210)
     * on a transparent background to the refresh layout.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView3 = inflater.inflate(R.layout.fragment_good_detail, container, false);
        context = getActivity();
        bindViews(rootView3);
        com.scwang.smartrefresh.layout.footer.BallPulseFooter classicsFooter = new com.scwang.smartrefresh.layout.footer.BallPulseFooter(getContext());
        classicsFooter.setPrimaryColors(Color.rgb(33, 129, 210));
        classicsFooter.setBackgroundColor(Color.TRANSPARENT);
        smrfDetail.setRefreshFooter(classicsFooter);
        return rootView3;
    }

    /**
     * Opens the combination popup at most once per pending request. It needs a loaded comfix list,
     * a host ReportActivity whose showWindow is set, and combinationPending still true. Closing
     * the popup reloads the comfix list for dataModel's filter. The cast requires the host to be a
     * ReportActivity.
     */
    private void showCombinationWin() {

        if (comfixDataList==null) return;
        if (((ReportActivity) requireActivity()).showWindow && combinationPending) {
            combinationPending = false;

            if (add_group.getText().toString().equals("")) {
                /** 加入组合商品 */
                List<GoodsParams> tp = new LinkedList<>();
                tp.add(dataModel);
                GoodsDetailCombinationWin combinationWin = new GoodsDetailCombinationWin(requireActivity(), ReportGoodsDetailFragment.this::onClick, tp, comfixDataList);
                combinationWin.setOnDismissListener(() -> {
                    presenter.loadComfixList(AppConfig.loginUserId, "" + dataModel.getFilter());
                });

                combinationWin.showAtLocation(getView(), Gravity.CENTER, 0, 0);
            }
        }
        // dataChanged is set even when the popup did not open, unless the method returned early
        // for a null list.
        dataChanged = true;
    }

    /**
     * The EventBus post happens before super.onDestroyView, while groupId is still set.
     */
    @Override
    public void onDestroyView() {
        if (dataChanged)
            EventBus.getDefault().post(new TextHolder(groupId));
        super.onDestroyView();
    }

    /**
     * Any success reloads the comfix list for this product; remindName is not used.
     */
    @Override
    public void showSuccessMessage(String remindName) {
        presenter.loadComfixList(AppConfig.loginUserId, "" + dataModel.getFilter());
    }

    @Override
    public void showCommondityError(String msg) {

    }

    @Override
    public void showCommondityInfo(CommondityInfoByIDorNameResponeBean responeBean) {

    }


    @Override
    public void showAddComfix(AddComfixResponeBean data) {

    }

    /**
     * 商品详情处理点击事件
     */
    @Override
    public void onClick(View view) {
        // Dispatches clicks by view id, and ids no branch handles go to the base class. The period
        // branches share one pattern: close dateWin, set dateType, take start and end from a
        // DateHelper range split on '&', then reload the trend with target 3. Only the trend is
        // reloaded; the indicator and store data keep the earlier range.
        if (view.getId() == R.id.goods_desc_pop) {
            MobclickAgent.onEvent(getActivity(), "c_Big-metrics-2");
            showDescDialog();
        } else if (view.getId() == R.id.copy_btn_cate) {
            ClipboardManager myClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            if (info_cate.getText() != null && info_cate.getText().toString() != null) {
                myClipboard.setText(info_cate.getText().toString().replace("", "").trim());
            }
            Toast.makeText(context, "", Toast.LENGTH_LONG).show();
        } else if (view.getId() == R.id.copy_btn_barcode) {
            if (copy_btn_barcode.getText().equals("")) {
                ClipboardManager myClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                if (info_barCode.getText() != null && info_barCode.getText().toString() != null) {
                    myClipboard.setText(info_barCode.getText().toString().replace("", "").trim());
                }
                Toast.makeText(context, "", Toast.LENGTH_LONG).show();
            } else {
                presenter.loadIndicatorData(currentParams.askKey, buildParamString(currentParams, "4"));
            }
        } else if (R.id.offset_tv == view.getId()) {
            GoodsDetailOffsetWin win = new GoodsDetailOffsetWin(requireContext());
            win.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        } else if (R.id.spread_tv == view.getId()) {
            if ("".equals(spread_tv.getText())) {
                spread_tv.setText("");
                spread_ll.setVisibility(View.VISIBLE);
            } else {
                spread_tv.setText("");
                spread_ll.setVisibility(View.GONE);
            }
        } else if (R.id.tv_right_scroll == view.getId()) {//标题栏点击排序
            int index = (int) view.getTag();
            sortOrder = !sortOrder.equals("") ? "" : "";
            com.telnobex.sq.bean.respone.getGoodsFieldsBean.GoodsFieldsData temp = fieldsList.get(index);
            Collections.sort(categoryDataList, (data, t1) -> {
                return compareByField(temp, data, t1);
            });
            refreshStoreRows(index);
        } else if (R.id.load_more_ll == view.getId()) {

            for (int i = 0; i < 20; i++) {
                if (loadedCount[0] >= categoryDataList.size()) {
                    // 加载的条数已超出列表大小
                    load_more_ll.setVisibility(View.GONE);
                    break; // 没有更多数据需要加载
                }

                SimpleDateFormat simple_format = new SimpleDateFormat("");

                LinkedList<String> vLists1 = new LinkedList<>();
                TitleItemsHolder titleItemsHolder = new TitleItemsHolder();

                // 遍历 fieldsList，获取每行的数据
                for (com.telnobex.sq.bean.respone.getGoodsFieldsBean.GoodsFieldsData listItemBean : fieldsList) {
                    Class<? extends com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> userCls = categoryDataList.get(loadedCount[0]).getClass();
                    String tp = "";
                    Method meth = null;
                    try {
                        meth = userCls.getMethod("get" + listItemBean.getFileldName());
                        tp = (String) meth.invoke(categoryDataList.get(loadedCount[0]));
                        float value = Float.parseFloat(tp);
                        try {
                            simple_format.parse(tp);
                        } catch (Exception ex) {
                            if (value == 0) tp = "";
                            else tp = String.format("", value);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.isEmpty(tp)) {
                        tp = "-";
                    }

                    vLists1.add(tp);
                }

                // 将当前行添加到内容列表中
                titleItemsHolder.setTitle(categoryDataList.get(loadedCount[0]).getShopName());
                titleItemsHolder.setItems(vLists1);
                rowList.add(titleItemsHolder);

                // 更新已加载的条数
                loadedCount[0]++;
            }

            // 更新 RecyclerView 中的数据
            if (contentAdapter != null) {
                contentAdapter.setData(rowList);
                contentAdapter.notifyDataSetChanged();
            }
        } else if (R.id.turn_land_img == view.getId()) {
            Intent chartIntent = new Intent(requireActivity(), ChartShowActivity.class);
            chartIntent.putExtra("ShopID", currentParams.ShopID);
            chartIntent.putExtra("Goods", currentParams.Goods);
            chartIntent.putExtra("select", dateType);
            chartIntent.putExtra("selectTimeS", startDate);
            chartIntent.putExtra("selectTimeE", endDate);
            startActivity(chartIntent);
        } else if (R.id.lastMonth_tv == view.getId()) {//上个月
            MobclickAgent.onEvent(context, "c_Period-last-month");


            if (dateWin != null) dateWin.dismiss();
            dateType = 3;
            select_date_tv.setText("");

            String week = DateHelper.getLastMonthRange();
            String result[] = week.split("&");
            startDate = result[0];
            endDate = result[1];
            presenter.loadTrend(currentParams.askKey, buildParamString(currentParams, "3"));
        } else if (R.id.toMonth_tv == view.getId()) {//本月
            MobclickAgent.onEvent(context, "c_goods-Period-month");
            if (dateWin != null) dateWin.dismiss();
            dateType = 4;
            select_date_tv.setText("");
            String week = DateHelper.getCurrentMonthRange();
            String result[] = week.split("&");
            startDate = result[0];
            endDate = result[1];
            presenter.loadTrend(currentParams.askKey, buildParamString(currentParams, "3"));
        } else if (R.id.recent_tv == view.getId()) {//近30天
            MobclickAgent.onEvent(context, "c_goods-Nearly-30day");
            if (dateWin != null) dateWin.dismiss();
            dateType = 5;
            select_date_tv.setText("");
            String week = DateHelper.getLast30DaysRange();
            String result[] = week.split("&");
            startDate = result[0];
            endDate = result[1];
            presenter.loadTrend(currentParams.askKey, buildParamString(currentParams, "3"));
        } else if (R.id.lastWeek_tv == view.getId()) {//上周
            MobclickAgent.onEvent(context, "c_Session-last-week");
            if (dateWin != null) dateWin.dismiss();
            dateType = 1;
            select_date_tv.setText("");
            String week = DateHelper.getLastWeekRange();
            String result[] = week.split("&");
            startDate = result[0];
            endDate = result[1];
            presenter.loadTrend(currentParams.askKey, buildParamString(currentParams, "3"));

        } else if (R.id.today_tv == view.getId()) {//今天
            MobclickAgent.onEvent(context, "c_goods-Period-today");
            if (dateWin != null) dateWin.dismiss();
            dateType = 0;
            select_date_tv.setText("");
            String result = DateHelper.getToday();
            endDate = result;
            startDate = result;

            presenter.loadTrend(currentParams.askKey, buildParamString(currentParams, "3"));
        } else if (R.id.toWeek_tv == view.getId()) {//本周
            MobclickAgent.onEvent(context, "c_Session-this-week");
            if (dateWin != null) dateWin.dismiss();
            dateType = 2;
            select_date_tv.setText("");
            String week = DateHelper.getCurrentWeekRange();
            String result[] = week.split("&");
            startDate = result[0];
            endDate = result[1];
            presenter.loadTrend(currentParams.askKey, buildParamString(currentParams, "3"));


        } else if (R.id.btn_submit == view.getId()) {
            MobclickAgent.onEvent(context, "");
            startDate = AppSession.chosenStartDate;
            endDate = AppSession.chosenEndDate;

            if (StringUtils2.isEmpty(startDate)) {
                Toast.makeText(context, "\u8bf7\u9009\u62e9\u5f00\u59cb\u65e5\u671f", Toast.LENGTH_SHORT).show();
                return;
            }

            if (StringUtils2.isEmpty(endDate)) {
                Toast.makeText(context, "\u8bf7\u9009\u62e9\u7ed3\u675f\u65e5\u671f", Toast.LENGTH_SHORT).show();
                return;
            }

            // An end date before the start date is rejected.
            if (DateHelper.daysBetween(DateHelper.parseDate(startDate), DateHelper.parseDate(endDate)) < 0) {
                Toast.makeText(context, "\u7ed3\u675f\u65e5\u671f\u4e0d\u5f97\u5c0f\u4e8e\u6216\u7b49\u4e8e\u5f00\u59cb\u65e5\u671f!", Toast.LENGTH_SHORT).show();

                return;
            }
            //对日期选择进行限制
            if (DateHelper.daysBetween(DateHelper.parseDate(startDate), DateHelper.parseDate(endDate)) >= 32) {
                Toast.makeText(context, "\u6700\u591a\u652f\u6301\u9009\u62e931\u5929\u6570\u636e!", Toast.LENGTH_SHORT).show();
                return;
            }
            if (dateWin != null) dateWin.dismiss();
            dateType = -1;
            select_date_tv.setText(startDate + "~" + endDate);
            presenter.loadTrend(currentParams.askKey, buildParamString(currentParams, "3"));
        } else if (R.id.more_indicator_tv == view.getId()) {
            if (indicatorList == null) return;
            more_indicator_tv.setSelected(true);
            indicatorsWin = new GoodsDetailIndicatorsWin(requireContext(), view1 -> {
                indicatorsWin.dismiss();
                Data data = (Data) view1.getTag();
                DialogHelper.getInstance().showWaitingDialog(requireContext(), this);
                indicatorName = data.getTargetName();
                presenter.loadGoodsFields(data.getId());
                store_indicator_info.setText("" + data.getTargetName());
                switch (indicatorName) {
                    case "\u9500\u552e":
                        MobclickAgent.onEvent(context, "c_goods-Metrics-Sales");
                        break;
                    case "\u6bdb\u5229":
                        MobclickAgent.onEvent(context, "c_Indicator-Gross-Profit");
                        break;
                    case "\u5e93\u5b58":
                        MobclickAgent.onEvent(context, "c_Indicator-Inventory");
                        break;
                    case "\u4fc3\u9500":
                        MobclickAgent.onEvent(context, "c_Indicator-Promotions");
                        break;
                    case "\u5f02\u5e38":
                        MobclickAgent.onEvent(context, "c_Indicator-Exception");
                        break;
                    case "\u672b\u6b21\u6570\u636e":
                        MobclickAgent.onEvent(context, "c_Indicator-Last-data");
                        break;
                }
            }, indicatorName, indicatorList);
            indicatorsWin.setOnDismissListener(() -> {
                more_indicator_tv.setSelected(false);
            });

            indicatorsWin.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        } else if (R.id.select_date_ll == view.getId()) {
            select_img.setSelected(true);
            dateWin = new GoodsDetailDateWin(requireContext(), this, dateType);
            dateWin.setOnDismissListener(() -> {
                select_img.setSelected(false);
            });
            dateWin.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        } else if (R.id.info_detail == view.getId()) {
            if (indicatorDataList == null) return;
            GoodsDetailInfoWin infoWin = new GoodsDetailInfoWin(requireContext(), indicatorDataList);

            infoWin.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        } else if (R.id.goods_rltBackRoot == view.getId()) {
            requireActivity().finish();
        } else if (R.id.txtvItem1 == view.getId()) {
            view.setSelected(true);
            sortField = "";
            sortOrder = !sortOrder.equals("") ? "" : "";
            Collections.sort(categoryDataList, (data, t1) -> {
                return compareSaleValue(data, t1);
            });
            if (storeAdapter != null) {
                storeAdapter.setSort(sortField, sortOrder);
                storeAdapter.notifyDataSetChanged();
            }

        } else if (R.id.txtvItem2 == view.getId()) {
            view.setSelected(true);
            sortField = "";
            sortOrder = !sortOrder.equals("") ? "" : "";
            Collections.sort(categoryDataList, (data, t1) -> {
                return compareQty(data, t1);
            });
            if (storeAdapter != null) {
                storeAdapter.setSort(sortField, sortOrder);
                storeAdapter.notifyDataSetChanged();
            }
        } else if (R.id.txtvItem3 == view.getId()) {
            sortField = "";
            sortOrder = !sortOrder.equals("") ? "" : "";
            Collections.sort(categoryDataList, (data, t1) -> {
                return compareSheetQty(data, t1);
            });
            if (storeAdapter != null) {
                storeAdapter.setSort(sortField, sortOrder);
                storeAdapter.notifyDataSetChanged();
            }
            /** 添加组合商品 */
        } else if (view.getId() == R.id.add_group) {
            MobclickAgent.onEvent(context, "c_goods_details_addg");
            combinationPending = true;

            if (comfixDataList==null) return;
            combinationPending = false;
            if (add_group.getText().toString().equals("")) {
                /** 加入组合商品 */
                List<GoodsParams> tp = new LinkedList<>();
                tp.add(dataModel);
                GoodsDetailCombinationWin combinationWin = new GoodsDetailCombinationWin(requireActivity(), ReportGoodsDetailFragment.this::onClick, tp, comfixDataList);
                combinationWin.setOnDismissListener(() -> {
                    presenter.loadComfixList(AppConfig.loginUserId, "" + dataModel.getFilter());
                });

                combinationWin.showAtLocation(getView(), Gravity.CENTER, 0, 0);
            }
            dataChanged = true;
        } else super.onClick(view);
    }

    /**
     * 生成设置具体的参数的请求
     */
    @Override
    public String buildParamString(BaseParam2 currentParams, String target) {
        // Builds the parameter text every request sends. Example: user u1, shop s1, range S to E,
        // goods g1 and target "3" give
        // @UserID=[u1],@Shops=[s1],@SDate1=[S],@SDate2=[E],@Goods=[g1],@PartID=[3]. The passed
        // params supply the shop and goods; the dates come from this fragment's startDate and
        // endDate.
        return String.format("@UserID=[%s],@Shops=[%s],@SDate1=[%s],@SDate2=[%s],@Goods=[%s],@PartID=[%s]", AppConfig.loginUserId, currentParams.ShopID, startDate, endDate, currentParams.Goods, target);
    }

    @Override
    public void showRemindItem(int position, RemindData data) {

    }

    @Override
    public void showRemindList(int type, List<RemindDatas> datas) {

    }



    /**
     * Dismisses every dialog and shows the info text from the response body.
     */
    @Override
    public void showCategoryList(CategoryListResponeBean userInfoResponeBean) {
        DialogHelper.getInstance().dismissAll();
        showToast(userInfoResponeBean.getBody().getInfo());
    }

    /**
     * Stores the new columns and rebuilds the table with the first column index, then dismisses
     * the waiting dialog the indicator picker opened.
     */
    @Override
    public void showGoodsFields(List<GoodsFieldsData> fieldsDatas) {
        fieldsList = fieldsDatas;
        refreshStoreRows(0);
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * A null bean gives an empty toast. The rows are then rebuilt with the three fixed columns.
     */
    @Override
    public void showGoodsFieldsBean(GoodsFieldsBean goodsFieldsBean) {
        DialogHelper.getInstance().dismissAll();
        showToast(goodsFieldsBean != null ? goodsFieldsBean.getBody().getInfo() : "");
        refreshCategoryRows();
    }

    /**
     * Same handling as showGoodsFieldsBean for a comfix list response.
     */
    @Override
    public void showComfixResult(ComfixListResponeBean bean) {
        DialogHelper.getInstance().dismissAll();
        showToast(bean != null ? bean.getBody().getInfo() : "");
        refreshCategoryRows();
    }

    @Override
    public void showAllComfixResult(ComfixListResponeBean bean) {
        DialogHelper.getInstance().dismissAll();
        showToast(bean.getBody().getInfo());
    }

    /**
     * The trend response object only produces a toast; the trend data itself arrives through
     * showTrendList.
     */
    @Override
    public void showTrend(TrendResponeBean userInfoResponeBean) {
        DialogHelper.getInstance().dismissAll();
        showToast(userInfoResponeBean.getBody().getInfo());
    }

    @Override
    public void showIndicatorResult(IndicatorAnalysisResponBean userInfoResponeBean) {
        DialogHelper.getInstance().dismissAll();
        showToast(userInfoResponeBean.getBody().getInfo());
    }

    /**
     * The first indicator becomes the default: its fields are requested and its name labels the
     * store section. A null or empty list sends no fields request, so the store table keeps its
     * previous rows.
     */
    @Override
    public void showAllComfixList(List<Data> list) {
        indicatorList = list;
        if (list != null && list.size() > 0) {
            presenter.loadGoodsFields(indicatorList.get(0).getId());
            store_indicator_info.setText("" + indicatorList.get(0).getTargetName());
        }
    }

    /**
     * Shows the barcodes returned for the target-4 request in a popup.
     */
    @Override
    public void showMoreBarcodes(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> list) {
        new GoodsDetailMoreBarcodeWin(requireContext(), list).showAtLocation(getView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Stores the store rows and sets the visible count, but draws nothing yet: drawing waits for
     * loadAllComfix, then showAllComfixList, then showGoodsFields.
     */
    @Override
    public void showCategoryItems(List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> list) {
        categoryDataList.clear();
        if (list != null)
            categoryDataList.addAll(list);
        if (categoryDataList.size() <= 20) {
            loadedCount[0] = categoryDataList.size();
            load_more_ll.setVisibility(View.GONE);
        } else {
            loadedCount[0] = 20;
            load_more_ll.setVisibility(View.VISIBLE);
        }
        presenter.loadAllComfix();
    }

    @Override
    public void showLoading() {


    }

    @Override
    public void resetState() {

    }

    /**
     * Reloads the comfix list for dataModel's filter before showing the message.
     */
    @Override
    public void showAddAttentionInfo(String s) {
        DialogHelper.getInstance().dismissAll();
        presenter.loadComfixList(AppConfig.loginUserId, "" + dataModel.getFilter());
        showToast("\u6dfb\u52a0\u5173\u6ce8\u6210\u529f");
    }

    /**
     * Marks that data changed, so onDestroyView posts the EventBus event.
     */
    @Override
    public void onActionDone() {
        dataChanged = true;
    }

    //趋势列表
    @Override
    public void showTrendList(List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> trendData) {
        // Replaces the trend rows, builds a new chart adapter and resets the tab highlight to the
        // first page.
        trendDataList.clear();
        if (trendData != null)
            trendDataList.addAll(trendData);
        over_time_tv.setText(String.format("", trendDataList.size() > 0 ? trendDataList.get(0).getDataTime() : "--/--/--"));
        chartAdapter = new GoodsDetailChartRecycleAdapt(requireContext(), trendDataList, this::onClick, dateType);

        table_rv.setAdapter(chartAdapter);
        selectTopTab(0);
    }


    //指标列表
    @Override
    public void showIndicatorList(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> data) {
        // Replaces the indicator rows, then fills the header facts through updateIndicators before
        // both indicator adapters are rebuilt. buildBusinessData also writes the two price texts
        // as a side effect.
        indicatorDataList.clear();
        if (data != null)
            indicatorDataList.addAll(data);
        updateIndicators();
        businessAdapter = new GoodsDetailBusinessRecycleAdapt(buildBusinessData(), this::onClick);
        index_analysis_rv.setAdapter(businessAdapter);

        business_reference_rv.setLayoutManager(new LinearLayoutManager(requireContext()));
        businessListAdapter = new GoodsDetailBusinessListRecycleAdapt(buildBusinessListData(), this::onClick);
        business_reference_rv.setAdapter(businessListAdapter);

    }

    /**
     * A tree selection copies the node's position into both index fields and uses its depth as
     * KPIID, then refreshes the page behind a waiting dialog.
     */
    @Override
    public void onItemSelected(TreeNode item) {
        if (item != null) {
            currentParams.mainIndicatorIndex = item.getPosition();
            currentParams.selIndex = item.getPosition();
            currentParams.bSummaryClick_Indicator = true;
            currentParams.KPIID = "" + item.getDepth();
            DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "\u6b63\u5728\u52a0\u8f7d\uff0c\u8bf7\u7a0d\u5019...", this);
            onRefresh(smrfDetail);
        }
    }


    /**
     * Handles two lists: the indicator grid and the more menu. Every other source goes to the base
     * class.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position indexes indicatorDataList directly; that entry's KPIID is used, and
        // the page is refreshed.
        if (R.id.grdvIndicatorItems == parent.getId()) {
            if (indicatorDataList == null) return;
            currentParams.mainIndicatorIndex = position;
            currentParams.selIndex = position;
            currentParams.bSummaryClick_Indicator = true;
            com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data userData = indicatorDataList.get(position);
            currentParams.KPIID = userData.getKPIID() + "";
            DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "\u6b63\u5728\u52a0\u8f7d\uff0c\u8bf7\u7a0d\u5019...", ReportGoodsDetailFragment.this);
            onRefresh(smrfDetail);
        } else if (R.id.more_lv == parent.getId()) {
            HashMap<String, String> mp = (HashMap<String, String>) parent.getAdapter().getItem(position);
            String key = mp.get("");


            if (key.equals("")) {
                if (!EasyPermissions.hasPermissions(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(getContext()).setMessage("").show();
                    // The timer cancels itself after closing the dialog, so its thread ends.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            alertDialog.dismiss();
                            timer.cancel();
                        }
                    }, 3500);
                    EasyPermissions.requestPermissions(
                            new PermissionRequest.Builder(ReportGoodsDetailFragment.this, 123, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .setRationale("\u8be5\u64cd\u4f5c\u9700\u8981\u4f7f\u7528\u7cfb\u7edf\u5b58\u50a8\u6743\u9650,\u8bf7\u5141\u8bb8\u540e\u7ee7\u7eed\u4f7f\u7528!")
                                    .setNegativeButtonText("").setPositiveButtonText("").build());

                } else {

                    if (moreWin != null && moreWin.isShowing()) {
                        moreWin.dismiss();
                    }
                    if (!exportAllowed)
                        showToast("\u6b64\u62a5\u8868\u4e0d\u5141\u8bb8\u5bfc\u51fa\uff01");
                    else {
                        DialogHelper.getInstance().showCancelableWaitingDialog(getContext(), "", this);
                        downloadIntent = new Intent(getActivity(), DownLoadService.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", currentParams.MainName);
                        bundle.putString("type", "GoodsDetailFragment");
                        bundle.putString("isnew", "");
                        bundle.putString("", currentParams.askKey);
                        bundle.putString("paramChr", buildParamString(currentParams, "2"));
                        downloadIntent.putExtra("data", bundle);
                        getActivity().startService(downloadIntent);
                    }
                }
                Map<String, String> map = new HashMap<>();
                map.put("report_id", currentParams.rptid);
                if (!StringUtils2.isEmpty(currentParams.Goods)) {
                    MobclickAgent.onEvent(getActivity(), "c_goods_details_exce");
                } else {
                    MobclickAgent.onEvent(getActivity(), "c_report_execl", map);
                }

            } else
                super.onItemClick(parent, view, position, id);
        } else super.onItemClick(parent, view, position, id);
    }


    /**
     * Copies new dates, shop and goods into currentParams, with one branch per parameter type, and
     * then lets the base class apply them. The shop text has a different shape per type: plain for
     * most types, "id;name" for CategoryRangeQuery and PartParam, and "id,name" for TopCountParam.
     * Choosing all shops always clears ShopID.
     */
    @Override
    public void onParamApplied(String startDate, String endDate, boolean isAllShops,
                               String selectedShop, String goodsId) {
        this.currentParams.fromTime_Show = startDate;
        this.currentParams.toTime_Show = endDate;

        // A goods-date query keeps only the end date; a null goodsId leaves GoodsID unchanged.
        if (currentParams instanceof GoodsDateQuery) {
            GoodsDateQuery officialParams = (GoodsDateQuery) currentParams;
            officialParams.Date = endDate;

            if (isAllShops) {
                officialParams.ShopID = "";
            } else {
                officialParams.ShopID = selectedShop;
            }
            if (goodsId != null) ((GoodsDateQuery) currentParams).GoodsID = goodsId;
        } else if (currentParams instanceof CatesDateParam) {
            CatesDateParam catesParam = (CatesDateParam) currentParams;
            catesParam.fromDate = startDate;
            catesParam.toDate = endDate;
            if (isAllShops) {
                catesParam.ShopID = "";
            } else {
                catesParam.ShopID = selectedShop;
            }
        } else if (currentParams instanceof CatesCompParam) {
            CatesCompParam comparisondateParam = (CatesCompParam) currentParams;
            if (isAllShops) {
                comparisondateParam.ShopID = "";
            } else {
                comparisondateParam.ShopID = selectedShop;
            }
        } else if (currentParams instanceof CategoryRangeQuery) {
            CategoryRangeQuery rangeParam = (CategoryRangeQuery) currentParams;
            rangeParam.fromDate = startDate;
            rangeParam.toDate = endDate;
            if (isAllShops) {
                rangeParam.ShopID = "";
            } else {
                // "S01;North" sets ShopID to S01 and name to North; text without ';' throws
                // ArrayIndexOutOfBoundsException.
                rangeParam.ShopID = selectedShop.split(";")[0];
                rangeParam.name = selectedShop.split(";")[1];
            }
        } else if (currentParams instanceof CategoryDayQuery) {
            CategoryDayQuery dayParam = (CategoryDayQuery) currentParams;
            dayParam.Date = endDate;
            if (isAllShops) {
                dayParam.ShopID = "";
            } else {
                dayParam.ShopID = selectedShop;
            }
        } else if (currentParams instanceof CatesDayParam) {
            CatesDayParam catesDayParam = (CatesDayParam) currentParams;
            catesDayParam.Date = endDate;
            if (isAllShops) {
                catesDayParam.ShopID = "";
            } else {
                catesDayParam.ShopID = selectedShop;
            }
        } else if (currentParams instanceof PartParam) {
            // PartParam keeps its values in paramMaps, and each matching key gets a new NameValue
            // that keeps the old Name. A key containing SDate1 gets the start date, one containing
            // SDate2 the end date, the exact key SDate the end date, and a key containing Goods
            // the goodsId when one is given.
            if (currentParams.paramMaps != null) {
                Set<Map.Entry<String, NameValue>> entry = currentParams.paramMaps.entrySet();
                for (Map.Entry<String, NameValue> item : entry) {
                    String key = item.getKey();
                    if (key.contains("SDate1")) {
                        NameValue ss = new NameValue();
                        ss.Value = startDate;
                        ss.Name = item.getValue().Name;
                        currentParams.paramMaps.put(key, ss);
                    } else if (key.contains("SDate2")) {
                        NameValue ss = new NameValue();
                        ss.Value = endDate;
                        ss.Name = currentParams.paramMaps.get(key).Name;
                        currentParams.paramMaps.put(key, ss);
                    } else if (key.equals("SDate")) {
                        NameValue ss = new NameValue();
                        ss.Value = endDate;
                        ss.Name = currentParams.paramMaps.get(key).Name;
                        currentParams.paramMaps.put(key, ss);
                    } else if (key.contains("Goods")) {
                        if (goodsId != null) {
                            NameValue ss = new NameValue();
                            ss.Value = goodsId;
                            ss.Name = currentParams.paramMaps.get(key).Name;
                            currentParams.paramMaps.put(key, ss);
                            currentParams.Goods = goodsId;
                        }
                    }
                }
            }
            // For all shops, the Shops entry is replaced with an empty value. Otherwise ShopID is
            // the text before the first ';', and the Shops entry is left as it was. Text without
            // ';' makes substring throw.
            if (currentParams.paramMaps != null) {
                NameValue ss = new NameValue();
                if (isAllShops) {
                    ss.Value = "";
                    currentParams.paramMaps.put("Shops", ss);
                    currentParams.ShopID = "";
                } else {
                    currentParams.ShopID = selectedShop.substring(0, selectedShop.indexOf(";"));
                }
            }
        } else if (currentParams instanceof TopCountParam) {
            TopCountParam topParam = (TopCountParam) currentParams;
            topParam.fromDate = startDate;
            topParam.toDate = endDate;
            if (isAllShops) {
                topParam.ShopID = "";
            } else {
                // "S01,North" sets ShopID to S01 and name to North; text without ',' makes
                // substring throw.
                topParam.ShopID = selectedShop.substring(0, selectedShop.indexOf(","));
                currentParams.name = selectedShop.substring(selectedShop.indexOf(",") + 1);
            }
        }
        // The base class runs last, so it sees the updated fields.
        super.onParamApplied(startDate, endDate, isAllShops, selectedShop, goodsId);
    }

    /**
     * Builds the date text for the header from whatever date fields the parameter type carries,
     * and passes each part through extractBetweenBrackets. Two non-empty parts are joined with a
     * space: from A and to B give "A B", and a single part is returned alone. CatesCompParam and
     * types that no branch matches give an empty text.
     */
    @Override
    String formatDateRange(BaseParam2 params) {
        String text = "";
        if (params instanceof GoodsDateQuery) {
            String date = ((GoodsDateQuery) params).Date;
            if (date != null) {
                text = date;
            }
            text = AppUtils.extractBetweenBrackets(text);
        } else if (params instanceof CatesDateParam) {
            CatesDateParam catesParam = (CatesDateParam) params;
            String from = AppUtils.extractBetweenBrackets(catesParam.fromDate == null ? "" : catesParam.fromDate);
            String to = AppUtils.extractBetweenBrackets(catesParam.toDate == null ? "" : catesParam.toDate);
            text = !"".equals(from) && !"".equals(to) ? from + " " + to : from + to;
        } else if (!(params instanceof CatesCompParam)) {
            if (params instanceof CategoryRangeQuery) {
                CategoryRangeQuery rangeParam = (CategoryRangeQuery) params;
                String from = AppUtils.extractBetweenBrackets(rangeParam.fromDate == null ? "" : rangeParam.fromDate);
                String to = AppUtils.extractBetweenBrackets(rangeParam.toDate == null ? "" : rangeParam.toDate);
                if (!"".equals(from) && !"".equals(to)) {
                    text = from + " " + to;
                } else {
                    text = from + to;
                }
            } else if (params instanceof CategoryDayQuery) {
                String date = ((CategoryDayQuery) params).Date;
                if (date != null) {
                    text = date;
                }
                text = AppUtils.extractBetweenBrackets(text);
            } else if (params instanceof CatesDayParam) {
                String date = ((CatesDayParam) params).Date;
                if (date != null) {
                    text = date;
                }
                text = AppUtils.extractBetweenBrackets(text);
            } else if (!(params instanceof PartParam) && !(params instanceof ReportQuery) && !(params instanceof PagedParam)) {
                if (params instanceof TopCountParam) {
                    TopCountParam topParam = (TopCountParam) params;
                    String from = AppUtils.extractBetweenBrackets(topParam.fromDate == null ? "" : topParam.fromDate);
                    String to = AppUtils.extractBetweenBrackets(topParam.toDate == null ? "" : topParam.toDate);
                    if (!"".equals(from) && !"".equals(to)) {
                        text = from + " " + to;
                    } else {
                        text = from + to;
                    }
                } else if (params instanceof DateRangeParam) {
                    DateRangeParam dateRangeParam = (DateRangeParam) params;
                    String from = AppUtils.extractBetweenBrackets(dateRangeParam.fromDate == null ? "" : dateRangeParam.fromDate);
                    String to = AppUtils.extractBetweenBrackets(dateRangeParam.toDate == null ? "" : dateRangeParam.toDate);
                    if (!"".equals(from) && !"".equals(to)) {
                        text = from + " " + to;
                    } else {
                        text = from + to;
                    }
                }
            } else {
                // 从参数表中取开始、结束日期
                Map<String, NameValue> paramMaps = params.paramMaps;
                String from = "";
                String to = "";
                if (paramMaps != null) {
                    for (Map.Entry<String, NameValue> entry : paramMaps.entrySet()) {
                        String key = entry.getKey();
                        if (key.contains("SDate1")) {
                            from = entry.getValue().Value;
                            continue;
                        }
                        if (key.contains("SDate2")) {
                            to = entry.getValue().Value;
                            continue;
                        }
                        // A plain SDate key fills the start only while both start and end are
                        // still empty, so an SDate1 or SDate2 value found earlier wins over it.
                        if ((from == null || "".equals(from)) && (to == null || "".equals(to)) && key.contains("SDate")) {
                            from = entry.getValue().Value;
                            to = "";
                        }
                    }
                }
                String fromText = AppUtils.extractBetweenBrackets(from == null ? "" : from);
                String toText = AppUtils.extractBetweenBrackets(to == null ? "" : to);
                if (!"".equals(fromText) && !"".equals(toText)) {
                    text = fromText + " " + toText;
                } else {
                    text = fromText + toText;
                }
            }
        }
        return text;
    }

    /**
     * A row drag moves the header strip; it does nothing before the view is bound.
     */
    @Override
    public void scrollHorizontal(int scrollX) {
        if (horScrollview != null) {
            horScrollview.scrollTo(scrollX, 0);
        }
    }

    /**
     * Any comfix list failure dismisses dialogs and shows the same fixed message, whatever the
     * error.
     */
    @Override
    public void onComfixListFailed(ErrorInfo error) {

        DialogHelper.getInstance().dismissAll();

        showToast("\u8bf7\u6c42\u6570\u636e\u4e3a\u7a7a\uff01");
    }

    /**
     * Error code 1004, or disabled error dialogs, gives a short toast. Any other error navigates
     * to request page 7 with the current parameters, flag 1 and its own error label. The host
     * activity must implement ActivityCallback.
     */
    @Override
    public void onCategoryItemsFailed(ErrorInfo error) {
        DialogHelper.getInstance().dismissAll();
        if (error.getCode() == 1004 || !errorDialogEnabled) {
            showToast("ERROR 007:" + error.getMessage());
        } else {
            PageRequest request = new PageRequest(7);
            request.payload = currentParams;
            request.flag = 1;
            request.message = "Error 013";
            ((ActivityCallback) getActivity()).navigate(request);
        }
    }

    @Override
    public void onSmartParamFailed(ErrorInfo error) {
        super.onSmartParamFailed(error);
    }

    /**
     * Same handling as onCategoryItemsFailed, with its own error label.
     */
    @Override
    public void onIndicatorsFailed(ErrorInfo error) {
        DialogHelper.getInstance().dismissAll();
        if (error.getCode() == 1004 || !errorDialogEnabled) {
            showToast("ERROR 007:" + error.getMessage());
        } else {
            PageRequest request = new PageRequest(7);
            request.payload = currentParams;
            request.flag = 1;
            request.message = "Error 009";
            ((ActivityCallback) getActivity()).navigate(request);
        }
    }


    /**
     * Shows the error description; a null description is shown as the text "null".
     */
    @Override
    public void onAddAttentionFailed(ErrorInfo error) {
        DialogHelper.getInstance().dismissAll();
        showToast(""+error.getDescription());
    }

    @Override
    public void onTipShown(ErrorInfo error) {

    }

    /**
     * Same handling as onCategoryItemsFailed, with its own error label.
     */
    @Override
    public void onReportPartFailed(ErrorInfo error) {
        DialogHelper.getInstance().dismissAll();
        if (error.getCode() == 1004 || !errorDialogEnabled) {
            showToast("ERROR 007:" + error.getMessage());
        } else {
            PageRequest request = new PageRequest(7);
            request.payload = currentParams;
            request.flag = 1;
            request.message = "Error 011";
            ((ActivityCallback) getActivity()).navigate(request);
        }
    }

    /**
     * Calling this also shows the waiting dialog, so every call puts it on screen before returning
     * it.
     */
    @Override
    public Dialog getDialog() {
        DialogHelper.getInstance().showWaitingDialogWithText(requireContext(), "", this);
        return DialogHelper.getInstance().getWaitingDialog();
    }

    @Override
    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
        new StringBuilder().append("--").append(i).append("--").append(i1).append("--").append(i2).append("--")
                .append(i3).append("--").append(i4).append("--").append(i5).append("--").append(i6).append("---")
                .append(i7).append("----");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void refreshTreeAdapter() {
        super.refreshTreeAdapter();
    }

    /**
     * When smart parameters arrive, the tree is refreshed and the refresh spinner stops.
     */
    @Override
    public void onSmartParamLoaded() {
        refreshTreeAdapter();
        setRefreshing(false);
    }


    @Override
    public void onHeaderClick(View view) {
    }

    /**
     * Notes clicks and more clicks from the bottom buttons go through onClick.
     */
    @Override
    public void onNotesClick(View view) {
        onClick(view);
    }

    @Override
    public void onMoreClick(View view) {
        onClick(view);
    }

    @Override
    public void onPageInfoClick() {

    }


    /**
     * Builds a screenshot of the four cards stacked top to bottom (info, indicators, chart and
     * stores), then hands the message to the base class, which uses screenshotBitmap.
     */
    @Override
    public void onFragmentMessage(Message msg) {
        try {
            screenshotBitmap = AppUtils.mergeBitmapsVertically(
                    AppUtils.mergeBitmapsVertically(AppUtils.captureView(info_ll), AppUtils.captureView(index_analysis_ll)),
                    AppUtils.mergeBitmapsVertically(AppUtils.captureView(chart_area_ll), AppUtils.captureView(store_ll)));

            if (msg.arg1 != 100) {// arg1 不为100时在截图上下添加标题和时间信息
                String tt1 = currentParams.MainName;
                Paint paint = new Paint();

                int tp_width = screenshotBitmap.getWidth();
                // Title banner with MainName, 100 px high, in white text of size 50, placed above
                // the capture.
                Bitmap bitmap_start1 = createTextBitmap(tp_width, 100, paint, 50, tt1, 80, false, -1, Color.parseColor(""));
                screenshotBitmap = AppUtils.mergeBitmapsVertically(bitmap_start1, screenshotBitmap);

                String currentDateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                // Footer banner with the user's name, the current time and the share icon, placed
                // below the capture.
                bitmap_start1 = createTextBitmap(tp_width, 100, paint, 30, AppConfig.realName + "" + currentDateStr + "", 60, true, Color.parseColor(""), -1);
                screenshotBitmap = AppUtils.mergeBitmapsVertically(screenshotBitmap, bitmap_start1);
            }


        } catch (Exception e) {
            // On any failure the toast is shown, dialogs are dismissed, and the method returns
            // before the base handler runs.
            AppUtils.showToast(requireContext(), "");
            DialogHelper.getInstance().dismissAll();
            return;
        }
        super.onFragmentMessage(msg);
    }

    /**
     * Draws one line of centred text on a bitmap filled with bgColor. The baseline is centred for
     * a 100-pixel height, which is the height onFragmentMessage passes. With withIcon set, the
     * share icon is drawn to the left of the text.
     */
    @Override
    Bitmap createTextBitmap(int width, int height, Paint paint, int textSize, String text, int offset, boolean withIcon, int textColor, int bgColor) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        int bitmapWidth = bitmap.getWidth();
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(bgColor);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Baseline example: with top -60 and bottom 15, (100 - 15 - 60) / 2 + 60 = 12 + 60 = 72.
        int top = fontMetrics.top;
        // 文字在100像素高度内垂直居中的基线
        int baseline = (100 - fontMetrics.bottom + top) / 2 - top;
        if (withIcon) {
            int centerX = bitmapWidth / 2;
            canvas.drawText(text, centerX, baseline, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            // Icon position example: a width of 1080 and a text 400 px wide put the icon at x =
            // 540 - 200 - 50 = 290, 30 px from the top.
            canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sq_share_icom),
                    centerX - bounds.width() / 2 - 50, 30.0F, paint);
        } else {
            canvas.drawText(text, bitmapWidth / 2, baseline, paint);
        }
        return bitmap;
    }

    /**
     * Renders every adapter item off screen, not only the visible ones, and stacks them into one
     * bitmap as tall as all visible items together. It returns null for a missing list or adapter.
     */
    public Bitmap createRecyclerBitmap(View view, View listView) {
        Bitmap bitmap = null;
        if (listView == null) {
            return null;
        }
        try {
            RecyclerView.Adapter adapter = ((RecyclerView) listView).getAdapter();
            if (adapter == null) {
                return null;
            }
            int itemCount = adapter.getItemCount();
            // LruCache counts entries by default, so this caps the entry count, not bytes: a 256
            // MB heap gives 262144 / 8 = 32768 items.
            int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024L) / 8;
            LruCache<String, Bitmap> cache = new LruCache<>(cacheSize);
            int totalHeight = 0;
            for (int i = 0; i < itemCount; i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder((RecyclerView) listView, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                // Items whose view is not VISIBLE are neither captured nor counted in the height,
                // and the drawing loop skips their missing cache entries.
                if (holder.itemView.getVisibility() == View.VISIBLE) {
                    holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                    Bitmap itemBitmap = AppUtils.captureView(holder.itemView);
                    if (itemBitmap != null) {
                        cache.put(String.valueOf(i), itemBitmap);
                    }
                    totalHeight += holder.itemView.getMeasuredHeight();
                }
            }
            bitmap = Bitmap.createBitmap(listView.getMeasuredWidth(), totalHeight, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            Drawable background = listView.getBackground();
            if (background instanceof ColorDrawable) {
                canvas.drawColor(((ColorDrawable) background).getColor());
            }
            Paint paint = new Paint();
            int top = 0;
            for (int i = 0; i < itemCount; i++) {
                Bitmap itemBitmap = cache.get(String.valueOf(i));
                // 隐藏的条目没有截图
                if (itemBitmap == null) {
                    continue;
                }
                canvas.drawBitmap(itemBitmap, 0.0F, top, paint);
                top += itemBitmap.getHeight();
            }
            // The watermark keeps the first three characters of the name when it is longer than
            // three: "abcdef" becomes "abc" followed by the suffix.
            if (AppConfig.showWatermark) {
                String mark = AppConfig.realName.length() > 3 ? AppConfig.realName.substring(0, 3) + AppConfig.accountSuffix : AppConfig.realName + AppConfig.accountSuffix;
                Bitmap markBitmap = createWatermarkBitmap(store_ll, totalHeight, 0, Color.parseColor(""), getContext(), mark);
                if (markBitmap != null) {
                    canvas.drawBitmap(new SoftReference<>(markBitmap).get(), 0.0F, 0.0F, null);
                }
            }
        } catch (OutOfMemoryError e) {
        }
        return bitmap;
    }

    /**
     * Draws the watermark text in tilted, staggered rows on a transparent bitmap the width of
     * view. It returns null while that width or the height is zero, for example before layout.
     */
    public Bitmap createWatermarkBitmap(View view, int height, int topMargin, int textColor, Context context, String text) {
        int width = view.getWidth();
        if (width != 0 && height != 0) {
            View markView = new View(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.setMargins(0, topMargin, 0, 0);
            markView.setLayoutParams(params);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.TRANSPARENT);
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(30.0F);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setAntiAlias(true);
            // The canvas is rotated by -30 degrees before any text is drawn, so all rows slant.
            // The loops run 500 px past the edges so the rotated grid still covers the corners.
            canvas.rotate(-30.0F);
            paint.setColor(textColor);
            int rowSpacing = DensityUtil.dp2px(80.0F);
            // 奇偶行错开绘制倾斜的文字
            for (int y = -height; y <= height + 500; y += rowSpacing) {
                if (y / rowSpacing % 2 == 0) {
                    int colSpacing = DensityUtil.dp2px(180.0F);
                    for (float x = -width - 500; x < width; x += (float) colSpacing) {
                        canvas.drawText(text, x, y, paint);
                    }
                } else {
                    int colSpacing = DensityUtil.dp2px(150.0F);
                    for (float x = -width; x < width + 500; x += (float) colSpacing) {
                        canvas.drawText(text, x, y, paint);
                    }
                }
            }
            canvas.save();
            canvas.restore();
            markView.setElevation(1.0F);
            return bitmap;
        }
        return null;
    }

    /**
     * First data load. It sets the API key and the current-week range, then sends the indicator
     * (1), trend (3) and store (2) requests. The format text is never empty, so all three requests
     * always go out.
     */
    @Override
    public void onBaseDataLoaded() {
        this.currentParams.askKey = AppConfig.apiKeyE;
        startDate = DateHelper.getCurrentWeekRange().split("&")[0];
        endDate = DateHelper.getCurrentWeekRange().split("&")[1];


        String paramIndicators = buildParamString(currentParams, "1");

        if (paramIndicators != null && !"".equals(paramIndicators)) {
            presenter.loadIndicatorAnalysis(currentParams.askKey, paramIndicators);
        }

        String paramTrend = buildParamString(currentParams, "3");

        if (paramTrend != null && !"".equals(paramTrend)) {
            presenter.loadTrend(currentParams.askKey, paramTrend);
        }

        String paramStores = buildParamString(currentParams, "2");
        if (paramStores != null && !"".equals(paramStores)) {

            presenter.loadCategoryList(currentParams.askKey, paramStores);
        }
        refreshTreeAdapter();
    }

    @Override
    public void showReportParam(com.telnobex.sq.bean.respone.AnalysisParam.Data result) {
        super.showReportParam(result);
    }

    @Override
    public void showSmartParam(SmartReportParamResponBean bean) {
        super.showSmartParam(bean);
    }

    /**
     * Navigates with request 127, carrying the product name and dataModel's start date, which
     * bindViews set from MainName.
     */
    @Override
    public void onFocusChanged(String goodName) {
        PageRequest request = new PageRequest(127);
        request.payload = goodName;
        request.message = dataModel.getStartDate();
        ((ActivityCallback) getActivity()).navigate(request);

    }


    @Override
    public void showEmpty() {
    }

    @Override
    public void showSummaryItem(com.telnobex.sq.bean.respone.commonditysummary.Data summary) {
    }

    @Override
    public void onSummaryLoaded(ErrorInfo error) {

    }

    @Override
    public void onGoodsLoaded(ErrorInfo error) {

    }

    @Override
    public void onUserLoaded(ErrorInfo error) {

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void onIndexLoaded(FoucsCruIndexListBase data) {

    }

    @Override
    public void clearList() {

    }

    @Override
    public void onCategoryReady(ErrorInfo error) {

    }

    @Override
    public void showAttentionCancelled(CancelCommondityAttentionResponeBean cancelCommondityAttentionResponeBean) {
        DialogHelper.getInstance().dismissAll();
        showToast(cancelCommondityAttentionResponeBean.getBody().getInfo());
    }

    @Override
    public void showCommondityInfoList(List<com.telnobex.sq.bean.respone.commondityinfobyidorname.Data> data) {

    }


    @Override
    public void showCommondityAddList(List<com.telnobex.sq.bean.respone.commonditybyidorname_add.Data> data) {

    }

    @Override
    public void showCommondityAdd(CommondityByIDorName_AddResponeBean bean) {

    }

    @Override
    public void showCommonditySummary(CommonditySummaryResponeBean bean) {

    }

    @Override
    public void onMarketLoaded(ErrorInfo error) {

    }

    @Override
    public void dismissDialog() {
    }

    @Override
    public void showStatus(String status) {
        new StringBuilder().append("selectByBarCodeFailed: ").append(status);
    }

    @Override
    public void showNotice(String status) {

    }

    /**
     * Empty or null values are shown as "--.--".
     */
    private String valueOrDash(String value) {
        return TextUtils.isEmpty(value) ? "--.--" : value;
    }


    /**
     * Shows a waiting dialog, then asks the presenter for industry prices of the current barcode;
     * openIndustryPrice or showErrorMessage closes the dialog.
     */
    private void initIndustryPriceButton() {
        industryPriceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.getInstance().showWaitingDialog(requireContext(), ReportGoodsDetailFragment.this);
                industryPricePresenter.showResult(barcode);
            }
        });
    }

    public void showErrorMessage(String message) {
        DialogHelper.getInstance().dismissAll();
        showToast(message);
    }

    /**
     * Opens the price comparison page through request 99, with the built URL as payload and the
     * first item's barcode as extra. An empty item list throws IndexOutOfBoundsException.
     */
    public void openIndustryPrice(QueryIndustryPriceResponeBean userData) {
        DialogHelper.getInstance().dismissAll();
        String jumpUrl = buildPriceCompareUrl(userData);

        PageRequest pageRequest = new PageRequest(99);
        pageRequest.payload = jumpUrl;
        pageRequest.extra = userData.getResult().getItemList().get(0).getBarCode();
        pageRequest.message = "";

        ((ActivityCallback) getActivity()).navigate(pageRequest);
    }


    @Override
    public void showWarning(String string) {

    }

    @Override
    public void showCancelAttentionInfo(String string) {

    }

    /**
     * Builds the comparison URL from AppConfig.saasUrl, the session token, the org id and the
     * first result item's barcode, plus the search business type, region type and start month
     * taken from the response.
     */
    public String buildPriceCompareUrl(QueryIndustryPriceResponeBean queryIndustryPriceResponeBean) {

        String barcode = queryIndustryPriceResponeBean.getResult().getItemList().get(0).getBarCode();
        String bizTypeId = String.valueOf(queryIndustryPriceResponeBean.getResult().getSearchBizTypeId());
        String regionTypeId = String.valueOf(queryIndustryPriceResponeBean.getResult().getSearchRegionTypeId());
        String sMonth = String.valueOf(queryIndustryPriceResponeBean.getResult().getStartMonth());

        StringBuilder urlBuilder = new StringBuilder(AppConfig.saasUrl)
                .append("tenant-mgr/priceCompareItemDetail?")
                .append("sqToken=")
                .append(AppConfig.accessToken)
                .append("&orgId=")
                .append(AppConfig.loginOrgId)
                .append("&appCode=")
                .append("")
                .append("&barcode=")
                .append(barcode)
                .append("")
                .append(bizTypeId)
                .append("&regionTypeId=")
                .append(regionTypeId)
                .append("&smonth=")
                .append(sMonth)
                .append("&fType=")
                .append("2");

        return urlBuilder.toString();
    }

    // 加载商品主图
    @Override
    public void showJsonResult(JsonArray addResponeBean) {
        // Loads the main image of the first array element with Glide, which caches the decoded
        // resource on disk, shows a loading placeholder and falls back to the default picture. An
        // empty URL sets the default picture directly, and an element without mainImageUrl makes
        // get return null, which throws.
        if (addResponeBean.size() <= 0) return;
        JsonObject item = addResponeBean.get(0).getAsJsonObject();
        String mainImageUrl = item.get("mainImageUrl").getAsString();
        if (TextUtils.isEmpty(mainImageUrl))
            goods_info_img.setImageResource(R.drawable.goods_default_img);
        else {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .error(R.drawable.goods_default_img)
                    .placeholder(R.drawable.loading);
            Glide.with(requireContext()).load(mainImageUrl).apply(options).into(goods_info_img);
        }
    }

    /**
     * Marks one of the four tab labels as selected and gives it the rounded background. An index
     * outside 0 to 3 clears every selected state but leaves the backgrounds as they were.
     */
    void selectTopTab(int index) {

        Drawable background = AppUtils.createRoundRectDrawable(getResources().getDimension(R.dimen.dp_3), Color.parseColor(""));


        item_tx1.setSelected(index == 0);
        item_tx2.setSelected(index == 1);
        item_tx3.setSelected(index == 2);
        item_tx4.setSelected(index == 3);
        switch (index) {
            case 0:
                item_tx1.setBackground(background);
                item_tx2.setBackground(null);
                item_tx3.setBackground(null);
                item_tx4.setBackground(null);
                break;
            case 1:
                item_tx2.setBackground(background);
                item_tx1.setBackground(null);
                item_tx3.setBackground(null);
                item_tx4.setBackground(null);
                break;
            case 2:
                item_tx3.setBackground(background);
                item_tx2.setBackground(null);
                item_tx1.setBackground(null);
                item_tx4.setBackground(null);
                break;
            case 3:
                item_tx4.setBackground(background);
                item_tx2.setBackground(null);
                item_tx3.setBackground(null);
                item_tx1.setBackground(null);
                break;
        }
    }

    /**
     * Null-tolerant way to clear a view's selected state.
     */
    private void clearSelected(View view) {
        if (view != null) {
            view.setSelected(false);
        }
    }

    @Override
    public void onComfixEdited(ErrorInfo error) {

    }

    @Override
    public void onComfixDeleted(ErrorInfo error) {

    }

    @Override
    public void onComfixRemoved(ErrorInfo error) {

    }

    @Override
    public void onComfixSaved(ErrorInfo error) {

    }

    @Override
    public void showDeleteComfixResult(DeleteComfixResponeBean bean) {

    }

    @Override
    public void showDeleteComfixDetail(DeleteComfixResponeBean bean) {

    }

    @Override
    public void showComfixList(ComfixListResponeBean data) {

    }

    @Override
    public void showComfixItems(List<Data> data) {

    }

    /**
     * Replaces the combination list with the new data, creating it on first use, and then tries
     * the automatic popup, which only opens while combinationPending is true.
     */
    @Override
    public void showGoodsComfixList(List<Data> data) {
        if (comfixDataList == null)
            comfixDataList = new LinkedList<>();
        comfixDataList.clear();
        comfixDataList.addAll(data);
        for (Data item : comfixDataList) {
            groupId.equals(item.getGroupId().trim());
        }

        if (StringUtils2.isEmpty(reportTagB) || !StringUtils2.isEqual("", reportTagB))
            hasFilter = true;
        else
            hasFilter = false;

        add_group.setText("");

        /** 自动弹出组合商品窗口*/
        showCombinationWin();
    }


    /**
     * Records the analytics event of the first three tabs only; other indexes record nothing.
     */
    void trackTabEvent(int index) {
        switch (index) {
            case 0:
                MobclickAgent.onEvent(context, "c_goods-Metrics-Sales");
                break;
            case 1:
                MobclickAgent.onEvent(context, "c_Indicator-Gross-Profit");
                break;
            case 2:
                MobclickAgent.onEvent(context, "c_Indicator-Inventory");
                break;

        }
    }


    @Override
    public void onCategoryLoaded(ErrorInfo error) {

    }

    @Override
    public void showComfixRank(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> data) {

    }

    @Override
    public void showRankList(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> data) {

    }

    @Override
    public void showRankItems(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> data) {

    }

    @Override
    public void showComfixRankResult(QueryComfixRankResponeBean bean) {

    }

    @Override
    public void showComfixRankDetail(QueryComfixRankResponeBean bean) {

    }

    @Override
    public void showComfixRankPage(QueryComfixRankResponeBean bean) {

    }

    @Override
    public void showUserInfo(UserInfoResponeBean bean) {

    }

    @Override
    public void showUserData(com.telnobex.sq.bean.respone.userinfo.Data data) {

    }

    @Override
    public void getUserInfoCompleted() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showEmptyView() {

    }

    public void onRequestStarted() {

    }

    @Override
    void setLoadingFlag(boolean state) {

    }

    /**
     * Fills the product header from group 1 indicators, choosing the target view by KPIID: 17
     * abnormal, 18 market type image, 25 name, 48 category, 52 barcode button label, 28 barcode,
     * 29 code, 39 rank, 40 gross profit. The outer loop repeats the whole pass six times; each
     * pass writes the same values, and barcodeQueried keeps the image lookup to one request.
     */
    void updateIndicators() {
        info_detail.setText("");
        boolean barcodeQueried = false;
        for (int round = 0; round < 6; round++) {
            for (com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data data : indicatorDataList) {
                if (data.getGroupId() != 1) continue;
                switch (data.getKPIID()) {
                    case 17:
                        abnormal_tv.setText(data.getKPIValue());
                        break;
                    // A value that matches none of the compared labels hides info_img, and a later
                    // match only changes the image, not the visibility.
                    case 18:
                        if ("".equals(data.getKPIValue())) {
                            info_img.setImageResource(R.drawable.markettype_a);
                        } else if ("".equals(data.getKPIValue())) {
                            info_img.setImageResource(R.drawable.markettype_b);
                        } else if ("".equals(data.getKPIValue())) {
                            info_img.setImageResource(R.drawable.markettype_c);
                        } else if ("".equals(data.getKPIValue())) {
                            info_img.setImageResource(R.drawable.markettype_ping);
                        } else if ("".equals(data.getKPIValue())) {
                            info_img.setImageResource(R.drawable.markettype_zhong);
                        } else if ("".equals(data.getKPIValue())) {
                            info_img.setImageResource(R.drawable.markettype_cu);
                        } else {
                            info_img.setVisibility(View.GONE);
                        }
                        break;
                    case 25:
                        info_name.setText(data.getKPIValue());
                        break;
                    case 48:
                        info_cate.setText(String.format("", TextUtils.isEmpty(data.getKPIValue()) ? "" : data.getKPIValue()));
                        break;
                    case 52:
                        if (StringUtils2.isEqual(data.getKPIValue(), "")) {
                            copy_btn_barcode.setText("");
                        } else {
                            copy_btn_barcode.setText("");
                        }
                        break;
                    // An empty barcode leaves the barcode field unchanged. Otherwise the trimmed
                    // value is shown, stored for the industry price button, and sent once as a
                    // one-element list to the image lookup.
                    case 28:
                        if (TextUtils.isEmpty(data.getKPIValue())) {
                            info_barCode.setText(String.format("", ""));
                            break;
                        }
                        info_barCode.setText(String.format("", data.getKPIValue().trim()));
                        barcode = data.getKPIValue().trim();
                        LinkedList<String> codes = new LinkedList<>();
                        codes.add(data.getKPIValue().trim());
                        // 条码只查询一次
                        if (!barcodeQueried) {
                            presenter2.loadGoodsImagesByBarcode("", codes);
                            barcodeQueried = true;
                        }
                        break;
                    case 29:
                        info_code.setText(String.format("", TextUtils.isEmpty(data.getKPIValue()) ? "" : data.getKPIValue()));
                        break;
                    case 39:
                        rank_tv.setText(data.getKPIValue());
                        break;
                    case 40:
                        gross_profit_tv.setText(data.getKPIValue());
                        break;
                }
            }
        }
    }

    /**
     * Builds six grid cells, each holding a main and a sub KPI, from group 2 indicators. Example
     * mapping: KPI 3 is cell 0's main and KPI 1 its sub; 11 and 12 fill cell 1; 14 and 13 cell 2;
     * 49 and 7 cell 3; 32 and 9 cell 4; 5 and 50 cell 5. Cells with no match stay empty Data
     * objects.
     */
    List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> buildBusinessData() {
        List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> businessDataList = new ArrayList<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data>() {{
            add(new com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data());
            add(new com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data());
            add(new com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data());
            add(new com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data());
            add(new com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data());
            add(new com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data());
        }};
        // KPI 31 and KPI 51 fill the two price texts from any group, before the group 2 filter
        // applies.
        for (com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data data : indicatorDataList) {
            if (data.getKPIID() == 31) {
                saasNewPrice.setText(valueOrDash(data.getKPIValue()));
            } else if (data.getKPIID() == 51) {
                saasCostPrice.setText(valueOrDash(data.getKPIValue()));
            }
            if (data.getGroupId() != 2) continue;
            switch (data.getKPIID()) {
                case 1:
                    businessDataList.get(0).setSubKPIValue(valueOrDash(data.getKPIValue()));
                    businessDataList.get(0).setSubKPIName(data.getKPIName());
                    break;
                case 3:
                    businessDataList.get(0).setKPIValue(valueOrDash(data.getKPIValue()));
                    businessDataList.get(0).setKPIName(data.getKPIName());
                    break;
                case 5:
                    businessDataList.get(5).setKPIName(data.getKPIName());
                    businessDataList.get(5).setKPIValue(valueOrDash(data.getKPIValue()));
                    break;
                case 7:
                    businessDataList.get(3).setSubKPIName(data.getKPIName());
                    businessDataList.get(3).setSubKPIValue(valueOrDash(data.getKPIValue()));
                    break;
                case 9:
                    businessDataList.get(4).setSubKPIName(data.getKPIName());
                    businessDataList.get(4).setSubKPIValue(valueOrDash(data.getKPIValue()));
                    break;
                case 32:
                    businessDataList.get(4).setKPIName(data.getKPIName());
                    businessDataList.get(4).setKPIValue(valueOrDash(data.getKPIValue()));
                    break;
                case 49:
                    businessDataList.get(3).setKPIName(data.getKPIName());
                    businessDataList.get(3).setKPIValue(valueOrDash(data.getKPIValue()));
                    break;
                case 50:
                    businessDataList.get(5).setSubKPIName(data.getKPIName());
                    businessDataList.get(5).setSubKPIValue(valueOrDash(data.getKPIValue()));
                    break;
                case 11:
                    businessDataList.get(1).setKPIName(data.getKPIName());
                    businessDataList.get(1).setKPIValue(valueOrDash(data.getKPIValue()));
                    break;
                case 12:
                    businessDataList.get(1).setSubKPIName(data.getKPIName());
                    businessDataList.get(1).setSubKPIValue(valueOrDash(data.getKPIValue()));
                    break;
                case 13:
                    businessDataList.get(2).setSubKPIName(data.getKPIName());
                    businessDataList.get(2).setSubKPIValue(valueOrDash(data.getKPIValue()));
                    break;
                case 14:
                    businessDataList.get(2).setKPIName(data.getKPIName());
                    businessDataList.get(2).setKPIValue(valueOrDash(data.getKPIValue()));
                    break;
            }
        }
        return businessDataList;
    }

    /**
     * Builds six list cells from group 3 indicators, again with a main and a sub KPI each: 21 and
     * 19 fill cell 0, 22 and 20 cell 1, 23 and 24 cell 2, 35 and 36 cell 3, 15 and 45 cell 4, 37
     * and 38 cell 5.
     */
    List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> buildBusinessListData() {
        List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> businessDataList2 = new ArrayList<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data>() {{
            add(new com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data());
            add(new com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data());
            add(new com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data());
            add(new com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data());
            add(new com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data());
            add(new com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data());
        }};
        for (com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data data : indicatorDataList) {
            if (data.getGroupId() != 3) continue;
            switch (data.getKPIID()) {
                case 19:
                    businessDataList2.get(0).setSubKPIName(data.getKPIName());
                    businessDataList2.get(0).setSubKPIValue(valueOrDash(data.getKPIValue()));
                    break;
                case 20:
                    businessDataList2.get(1).setSubKPIName(data.getKPIName());
                    businessDataList2.get(1).setSubKPIValue(valueOrDash(data.getKPIValue()));
                    break;
                case 24:
                    businessDataList2.get(2).setSubKPIName(data.getKPIName());
                    businessDataList2.get(2).setSubKPIValue(valueOrDash(data.getKPIValue()));
                    break;
                case 15:
                    businessDataList2.get(4).setKPIName(data.getKPIName());
                    businessDataList2.get(4).setKPIValue(valueOrDash(data.getKPIValue()));
                    break;
                case 45:
                    businessDataList2.get(4).setSubKPIName(data.getKPIName());
                    // KPI 45 is shown as a percentage of the raw fraction: "0.125" becomes 12.5%
                    // and "0.5" becomes 50.0%. Non-numeric text throws NumberFormatException.
                    businessDataList2.get(4).setSubKPIValue(TextUtils.isEmpty(data.getKPIValue()) ? "--.--" : Double.parseDouble(data.getKPIValue()) * 100 + "%");
                    break;

                case 21:
                    businessDataList2.get(0).setKPIName(data.getKPIName());
                    businessDataList2.get(0).setKPIValue(valueOrDash(data.getKPIValue()));
                    break;
                case 22:
                    businessDataList2.get(1).setKPIName(data.getKPIName());
                    businessDataList2.get(1).setKPIValue(valueOrDash(data.getKPIValue()));
                    break;
                case 23:
                    businessDataList2.get(2).setKPIName(data.getKPIName());
                    businessDataList2.get(2).setKPIValue(valueOrDash(data.getKPIValue()));
                    break;

                case 35:
                    businessDataList2.get(3).setKPIName(data.getKPIName());
                    businessDataList2.get(3).setKPIValue(valueOrDash(data.getKPIValue()));
                    break;
                case 36:
                    businessDataList2.get(3).setSubKPIName(data.getKPIName());
                    businessDataList2.get(3).setSubKPIValue(valueOrDash(data.getKPIValue()));
                    break;
                case 37:
                    businessDataList2.get(5).setKPIName(data.getKPIName());
                    businessDataList2.get(5).setKPIValue(valueOrDash(data.getKPIValue()));
                    break;
                case 38:
                    businessDataList2.get(5).setSubKPIName(data.getKPIName());
                    businessDataList2.get(5).setSubKPIValue(valueOrDash(data.getKPIValue()));
                    break;
            }
        }
        return businessDataList2;
    }

}
