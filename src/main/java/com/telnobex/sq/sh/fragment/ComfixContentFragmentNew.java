/*
 * Shows a commodity summary for one group: three headline figures for sales quantity, sales value
 * and stock, and a table with one row per item. The table's columns scroll sideways in step with a
 * header strip. onViewCreated calls loadQueryDate, which settles the date range and starts a
 * pull-to-refresh. onRefresh reads the range from AppSession and asks the presenter for the
 * summary. The summary comes back through showSummaryItem into showSummary, which fills the
 * headline views and derives the header titles, visible keys, viewType and rows from the summary's
 * code strings. Tapping a header column flips sortOrder and re-sorts those rows in place.
 */
package com.telnobex.sq.sh.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.allindicator.AllIndicatorResponeBean;
import com.telnobex.sq.bean.respone.comfixinfobyid.ComfixInfoByIDResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.Data;
import com.telnobex.sq.bean.respone.commonditysummary.CommonditySummaryResponeBean;
import com.telnobex.sq.bean.respone.commonditysummary.CruIndexMap;
import com.telnobex.sq.bean.respone.commonditysummary.FoucsCruIndexList;
import com.telnobex.sq.bean.respone.commonditysummary.FoucsCruIndexListBase;
import com.telnobex.sq.bean.respone.commonditysummary.KeyValueMap;
import com.telnobex.sq.bean.respone.deletecomfix.DeleteComfixResponeBean;
import com.telnobex.sq.bean.respone.keyindicator.KeyIndicatorResponeBean;
import com.telnobex.sq.bean.respone.updatecomfix.UpdateComfixResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.common.MmkvUtils;
import com.telnobex.sq.sh.PopWin.ChoiceItem;
import com.telnobex.sq.sh.PopWin.GoodsCommentPopup;
import com.telnobex.sq.sh.PopWin.QueryTaskDatePopup;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.ComfixContentLandActivity;
import com.telnobex.sq.sh.adapter.common.ComfixCommondityAdapter;
import com.telnobex.sq.shop.logic.FragmentCallback;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.telnobex.sq.sh.presenter.ComfixPresenter3;
import com.telnobex.sq.sh.presenter.ComfixRemindPresenter;
import com.telnobex.sq.sh.view.ComfixIndicatorView;
import com.telnobex.sq.sh.view.CommoditySummaryView;
import com.telnobex.sq.sh.view.horizontalscroll.ContentAdapter;
import com.telnobex.sq.sh.view.horizontalscroll.CustomHorizontalScrollView;
import com.telnobex.sq.sh.view.horizontalscroll.FocusIndexHolder;
import com.telnobex.sq.sh.view.horizontalscroll.TopTabAdpater;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.umcrash.UMCrash;

import callback.ErrorInfo;
import app.config2.AppConfig;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import failure.ActivityCallback;
import failure.PageRequest;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import logging.AppLog;
import util.StringUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Serves as the view for both presenters created in initViews, as the pull-to-refresh listener, as
 * the row click and horizontal scroll listener of ContentAdapter, and as the back-press callback
 * of the waiting dialog.
 */
public class ComfixContentFragmentNew extends BaseFragment
        implements OnRefreshListener, ViewTreeObserver.OnGlobalLayoutListener, ComfixCommondityAdapter.OnItemClickListener
        ,CommoditySummaryView, ComfixIndicatorView, WaitingDialog.BackPressCallback, ContentAdapter.OnScrollListener {

    public static final String TAG = "ComfixContentFragment";
    FragmentCallback logic;
    View rootView;
    @BindView(R.id.smrfCommondity)
    public SmartRefreshLayout smrfCommondity;
    @BindView(R.id.tv_left_title)
    TextView tvLeftTitle;
    @BindView(R.id.ll_top_root)
    LinearLayout llTopRoot;
    @BindView(R.id.hor_scrollview)
    CustomHorizontalScrollView horScrollview;
    @BindView(R.id.rv_tab_right)
    RecyclerView rvTabRight;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.tv_query_date)
    TextView tv_query_date;
    @BindView(R.id.iv_title_value1)
    public ImageView iv_title_value1;
    @BindView(R.id.iv_title_value2)
    public ImageView iv_title_value2;
    @BindView(R.id.iv_title_value3)
    public ImageView iv_title_value3;
    @BindView(R.id.iv_title_value6)
    public ImageView iv_title_value6;
    @BindView(R.id.iv_title_value5)
    public ImageView iv_title_value5;
    @BindView(R.id.iv_title_value4)
    public ImageView iv_title_value4;
    @BindView(R.id.tv_title_value1)
    public TextView tv_title_value1;
    @BindView(R.id.tv_title_value2)
    public TextView tv_title_value2;
    @BindView(R.id.tv_title_value3)
    public TextView tv_title_value3;
    /**
     * Last summary handed to showSummary; showDetailDialog reads it later and returns early while
     * it is null.
     */
    public com.telnobex.sq.bean.respone.commonditysummary.Data summaryData;
    @BindView(R.id.fl_main_kpi)
    public FrameLayout fl_main_kpi;
    @BindView(R.id.iv_kpi)
    public ImageView iv_kpi;
    @BindView(R.id.iv_kpi1)
    public ImageView iv_kpi1;
    @BindView(R.id.turn_land_img)
    ImageView turn_land_img;
    @BindView(R.id.score_fl)
    LinearLayout score_fl;
    @BindView(R.id.tv_left_view)
    View tv_left_view;

    @BindView(R.id.txtvSaleCount)
    public TextView txtvSaleCount;
    @BindView(R.id.txtvSaleCountValue)
    public TextView txtvSaleCountValue;
    @BindView(R.id.txtvSaleCountIncr)
    public TextView txtvSaleCountIncr;
    @BindView(R.id.txtvSales)
    public TextView txtvSales;
    @BindView(R.id.txtvSalesValue)
    public TextView txtvSalesValue;
    @BindView(R.id.txtvSalesIncr)
    public TextView txtvSalesIncr;
    @BindView(R.id.txtvInventory)
    public TextView txtvInventory;
    @BindView(R.id.txtvInventoryValue)
    public TextView txtvInventoryValue;
    @BindView(R.id.txtvInventoryIncr)
    public TextView txtvInventoryIncr;

    @BindView((R.id.tv_goods_more))
    public TextView tv_goods_more;

    com.telnobex.sq.bean.respone.userinfo.Data userInfo;

    /**
     * Group whose goods are shown. Its id is passed to loadGoodsSummary, the landscape activity,
     * the indicator popup and detail navigation, so it must be set before any of these run. After
     * a restore, onCreateView rebuilds it holding only the group id.
     */
    public Data groupData;
    private ComfixRemindPresenter presenter;
    private ComfixPresenter3 listPresenter;
    private Context context;
    private AlertDialog dialog;
    /**
     * Set in showSummary from the code keys, or from the first row's bar code. It is then passed
     * to the content adapter, the date and indicator popups, and the landscape activity.
     */
    private int viewType = 0;//1=商品ID,0=条码
    TopTabAdpater topTabAdapter;
    ContentAdapter contentAdapter;
    /**
     * Rows of the current summary. showSummary clears it and refills it with FoucsCruIndexList
     * items only, which lets buildRows cast each entry safely.
     */
    List<FoucsCruIndexListBase> indexList = new LinkedList<>();
    /**
     * Replaced only when showKeyIndicators receives a non-empty list, so a null or empty result
     * keeps the previous indicators. The tv_goods_more popup is offered only when this list has
     * entries.
     */
    List<com.telnobex.sq.bean.respone.keyindicator.Data> indicatorList = new LinkedList<>();//指标列表
    List<com.telnobex.sq.bean.respone.keyindicator.Data> extraIndicators = new LinkedList<>();
    /**
     * Labels taken from the summary's code strings, the part after the comma. The tv_goods_more
     * handler compares them with indicator names to pre-check items.
     */
    List<String> selectedNames = new ArrayList<>();//选中的指标
    /**
     * Header titles in the fixed known-key order given by orderKnownKeys, with the labels 条码 and
     * 编码 removed.
     */
    List<String> displayKeys = new ArrayList<>();
    /**
     * Keys from the summary's code strings. A known key survives only when its label matched in
     * orderKnownKeys. buildRows adds a column for each known key found here.
     */
    List<String> visibleKeys = new ArrayList<>();
    List<com.telnobex.sq.bean.respone.keyindicator.Data> pendingIndicators = new LinkedList<>();

    private String startDate = "", endDate = "";
    /**
     * The order is flipped before every sort, so the first tap on a header sorts ascending.
     */
    private String sortOrder = "dsc"; // 当前排序状态,默认降序

    private List<String> tabNames = new ArrayList<>();

    /**
     * Returns the keys in the map's iteration order. For the HashMap built by parseToMap that
     * order is not the order of the codes.
     */
    private List<String> extractKeys(Map<String, String> musicMap) {
        List<String> musicKey = new ArrayList<>();
        for (Map.Entry<String, String> entry : musicMap.entrySet()) {
            musicKey.add(entry.getKey());
        }
        return musicKey;
    }

    /**
     * Splits each "key,label" string at the comma into a trimmed key and value, so "SaleQty, 销售量"
     * maps SaleQty to 销售量. When a key repeats, the later entry wins. The HashMap does not keep the
     * input order.
     */
    private Map<String, String> parseToMap(List<String> musicValue) {
//Map<String,String>格式的值
        Map<String, String> musicMap = new HashMap<>();
//遍历List集合，分离出键和值
        for (int i = 0; i < musicValue.size(); i++) {
            musicMap.put(AppUtils.substringBeforeDelimiter(musicValue.get(i), ",").trim(),
                    AppUtils.substringAfterDelimiter(musicValue.get(i), ",").trim());
        }
        return musicMap;
    }

    /**
     * Returns the labels in the map's iteration order, which is not the order of the codes.
     */
    private List<String> extractValues(Map<String, String> musicMap) {
        List<String> music = new ArrayList<>();
        for (String value : musicMap.values()) {
            music.add(value);
        }
        return music;
    }

    /**
     * Builds the header labels in a fixed order (SaleQty, SaleValue, GrowthRate, CostValue,
     * StockValue, StockQty, StockDay). A key is taken only when its label equals the expected
     * Chinese text. Each key it takes is removed from the map passed in, and showSummary relies on
     * that change. Example: {SaleValue:销售额, SaleQty:销售量, StockDay:天数} gives [销售量, 销售额], and
     * StockDay stays in the map because its label does not match 周转天数.
     */
    private List<String> orderKnownKeys(Map<String, String> musicMap2) {

        List<String> music = new ArrayList<>();

        // Each pass takes at most the first remaining matching key, so seven passes are enough for
        // the seven known keys. When fewer keys match, the extra passes add nothing.
        for (int i = 0; i < 7; i++) {
            if ("销售量".equals(musicMap2.get("SaleQty"))) {
                music.add(musicMap2.get("SaleQty"));
                musicMap2.remove("SaleQty");
            } else if ("销售额".equals(musicMap2.get("SaleValue"))) {
                music.add(musicMap2.get("SaleValue"));
                musicMap2.remove("SaleValue");
            } else if ("增降幅".equals(musicMap2.get("GrowthRate"))) {
                music.add(musicMap2.get("GrowthRate"));
                musicMap2.remove("GrowthRate");
            } else if ("成本价".equals(musicMap2.get("CostValue"))) {
                music.add(musicMap2.get("CostValue"));
                musicMap2.remove("CostValue");
            } else if ("库存金额".equals(musicMap2.get("StockValue"))) {
                music.add(musicMap2.get("StockValue"));
                musicMap2.remove("StockValue");
            } else if ("库存量".equals(musicMap2.get("StockQty"))) {
                music.add(musicMap2.get("StockQty"));
                musicMap2.remove("StockQty");
            } else if ("周转天数".equals(musicMap2.get("StockDay"))) {
                music.add(musicMap2.get("StockDay"));
                musicMap2.remove("StockDay");
            }
        }
        return music;
    }

    /**
     * 初始化view
     */
    private void initViews(View v) {
        // Binding must come first, because every @BindView field used below is null until this
        // call.
        ButterKnife.bind(this, v);

        presenter = new ComfixRemindPresenter(this);
        listPresenter = new ComfixPresenter3(this);

        // Gives the score panel an elevation shadow. The shadow uses a rectangular outline the
        // size of the measured panel at 25% alpha.
        score_fl.setElevation(getResources().getDimension(R.dimen.dp_10));
        score_fl.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                Rect rect = new Rect(0, 0, score_fl.getMeasuredWidth(), score_fl.getMeasuredHeight());
                outline.setRect(rect);
                outline.setAlpha(0.25f);
            }
        });

        //初始化刷新控件
        smrfCommondity.setOnRefreshListener(this::onRefresh);
        smrfCommondity.setEnableRefresh(true);
        ClassicsHeader header = new ClassicsHeader(getContext());
        smrfCommondity.setRefreshHeader(header);
        smrfCommondity.setHeaderHeight(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(40.0F));
        smrfCommondity.setHeaderMaxDragRate(2);

        // The KPI background colour comes from the stored themeColor and defaults to opaque black.
        fl_main_kpi.setBackgroundColor(Color.parseColor(MmkvUtils.getString2("themeColor", "#ff000000")));

        // When a KPI background image is stored, Glide loads it into iv_kpi; otherwise both KPI
        // images get a black background. Glide uses the context field, which onCreateView assigns
        // before calling initViews.
        String bgImg = (String) MmkvUtils.getByDefault("bgKPI", "");

        if (!StringUtils2.isEmpty(bgImg)) {
            Glide.with(context).load(bgImg).into(new CustomTarget<Drawable>() {

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    iv_kpi.setImageDrawable(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });

        } else {
            iv_kpi.setBackgroundColor(Color.BLACK);
            iv_kpi1.setBackgroundColor(Color.BLACK);
        }

        tv_query_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ArrayList<String> dataSource = new ArrayList<>();

                // Opens the date-range popup with an empty data source and the current viewType.
                new XPopup.Builder(getContext())
                        .moveUpToKeyboard(Boolean.FALSE)
                        .enableDrag(true)
                        .isDestroyOnDismiss(true)
                        .asCustom(new QueryTaskDatePopup(getContext(), dataSource,viewType, new QueryTaskDatePopup.DateRangeListener() {
                            @Override
                            public void onRangeSelected(String startSelected, String endSelected, int dateType) {

                                // A dateType of 0 leaves the range unchanged and starts no
                                // refresh.
                                if (dateType != 0) {
                                    startDate = startSelected;
                                    endDate = endSelected;
                                    if (tv_query_date != null) {
                                        tv_query_date.setText(startDate + "~" + endDate);
                                    }
                                    // The range is stored in AppSession before the call below
                                    // because onRefresh reads the dates from there.
                                    AppSession.chosenStartDate = startDate;
                                    AppSession.chosenEndDate = endDate;
                                    smrfCommondity.autoRefresh();
                                }
                            }
                        }))
                        .show();


            }
        });

    }

    // 初始化表头和内容列表
    private void initRecyclerViews() {
        // The header strip is a horizontal list. Each header view carries its column index as its
        // tag, and a tap flips sortOrder and then sorts by that column.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvTabRight.setLayoutManager(manager);
        topTabAdapter = new TopTabAdpater(context, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is the column index, which is used directly to index each row's values
                // in compareRows.
                int position = (int) view.getTag();
                sortOrder = sortOrder.equals("dsc") ? "asc" : "dsc";
                sortRows(position);
            }
        });
        rvTabRight.setAdapter(topTabAdapter);

        recyclerContent.setLayoutManager(new LinearLayoutManager(context));
        recyclerContent.setHasFixedSize(true);
        contentAdapter = new ContentAdapter(context);
        recyclerContent.setAdapter(contentAdapter);
        contentAdapter.setScrollListener(this);
        contentAdapter.setClickListener(this::onItemClicked);

        // On vertical scrolling, newly bound rows are moved to the adapter's current horizontal
        // offset so that every row's columns stay aligned.
        recyclerContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                List<ContentAdapter.ItemViewHolder> holders = contentAdapter.getHolders();
                if (holders == null) return;
                int size = holders.size();
                for (int i = 0; i < size; i++) {
                    holders.get(i).horItemScrollview.scrollTo(contentAdapter.getScrollX(), 0);
                }
            }
        });

        // Moving the header strip scrolls every bound row to the same x. It also records whether
        // the latest move went left (x smaller than before).
        horScrollview.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged2(CustomHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                isScrollLeft = x < oldx;
                List<ContentAdapter.ItemViewHolder> holders = contentAdapter.getHolders();
                if (holders == null) return;
                int size = holders.size();
                for (int i = 0; i < size; i++) {
                    holders.get(i).horItemScrollview.scrollTo(x, 0);
                }
            }

            @Override
            public void onTouch(MotionEvent ev) {
                // When the finger lifts, row images and the left edge view are shown only if the
                // last movement was leftward.
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    contentAdapter.setShowImages(isScrollLeft);
                    tv_left_view.setVisibility(isScrollLeft ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * Starts as true. The header strip's listener and onTouch both use it to decide whether images
     * and the left view show after a touch ends.
     */
    boolean isScrollLeft = true;

    /**
     * Compares the values of two rows in one column as numbers, with any "%" removed. Example:
     * "12.50%" and "3" become 12.5 and 3; in ascending order "3" comes first, and descending
     * negates the result. If either value is empty or fails to parse, the result is 0 and the pair
     * counts as equal. Header column i matches row value i, because displayKeys and buildRows
     * follow the same fixed key order.
     */
    private int compareRows(int position, FocusIndexHolder row1, FocusIndexHolder row2) {
        String value1 = row1.getNames().get(position);
        String value2 = row2.getNames().get(position);
        value1 = value1.replace("%", "");
        value2 = value2.replace("%", "");

        if (!TextUtils.isEmpty(value1) && !TextUtils.isEmpty(value2)) {
            try {
                double d1 = Double.parseDouble(value1);
                double d2 = Double.parseDouble(value2);
                return sortOrder.equals("asc") ? Double.compare(d1, d2) : -Double.compare(d1, d2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Sorts the row list in place, passes the new order and column to the header so it can mark
     * the sort, then hands the rows back to the content adapter and redraws both lists.
     */
    private void sortRows(int position) {
        Collections.sort(rows, (row1, row2) -> compareRows(position, row1, row2));
        topTabAdapter.setSort(sortOrder,position);
        contentAdapter.setData(rows,visibleKeys,displayKeys, viewType);
        topTabAdapter.notifyDataSetChanged();
        contentAdapter.notifyDataSetChanged();
    }

    /**
     * Collects the non-blank code strings in the order Code_1, Code0, then Code1 to Code10, each
     * expected in "key,label" form. When kv is null, the first getter throws, the exception is
     * logged to UMCrash, and the list returned is empty.
     */
    private List<String> collectCodes(KeyValueMap kv) {
        List<String> tabNames = new ArrayList<>();
        try {
            if (!StringUtils2.isBlank(kv.getCode_1())) {
                tabNames.add(kv.getCode_1());
            }
            if (!StringUtils2.isBlank(kv.getCode0())) {
                tabNames.add(kv.getCode0());
            }
            if (!StringUtils2.isBlank(kv.getCode1())) {
                tabNames.add(kv.getCode1());

            }
            if (!StringUtils2.isBlank(kv.getCode2())) {
                tabNames.add(kv.getCode2());
            }
            if (!StringUtils2.isBlank(kv.getCode3())) {
                tabNames.add(kv.getCode3());

            }
            if (!StringUtils2.isBlank(kv.getCode4())) {
                tabNames.add(kv.getCode4());
            }
            if (!StringUtils2.isBlank(kv.getCode5())) {
                tabNames.add(kv.getCode5());
            }
            if (!StringUtils2.isBlank(kv.getCode6())) {
                tabNames.add(kv.getCode6());
            }
            if (!StringUtils2.isBlank(kv.getCode7())) {
                tabNames.add(kv.getCode7());

            }
            if (!StringUtils2.isBlank(kv.getCode8())) {
                tabNames.add(kv.getCode8());
            }
            if (!StringUtils2.isBlank(kv.getCode9())) {
                tabNames.add(kv.getCode9());
            }
            if (!StringUtils2.isBlank(kv.getCode10())) {
                tabNames.add(kv.getCode10());
            }
        }catch (NullPointerException e){
            UMCrash.generateCustomLog( e,"商品列表页空指针异常");
        }



        return tabNames;
    }

    /**
     * Shows the dialog_goods_type layout in an AlertDialog that does not close on an outside
     * touch. The close image's listener uses the dialog field, which is assigned just before
     * show(), so the listener can only fire after it is set.
     */
    @SuppressLint("SetTextI18n")
    private void showDetailDialog() {
        View view = View.inflate(context, R.layout.dialog_goods_type, null);

        TextView tvName1 = view.findViewById(R.id.tv_name1);
        TextView tvName2 = view.findViewById(R.id.tv_name1);
        TextView tvName3 = view.findViewById(R.id.tv_name1);
        TextView tvName21 = view.findViewById(R.id.tv_name21);
        TextView tvName23 = view.findViewById(R.id.tv_name23);
        TextView tvName31 = view.findViewById(R.id.tv_name31);

        view.findViewById(R.id.dialog_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Without a summary or its KeyValueMap the method returns before any dialog is created or
        // shown.
        if (summaryData == null || summaryData.getKeyValueMap() == null) return;

        KeyValueMap kv = summaryData.getKeyValueMap();
        String code3 = kv.getCode3();// 销量
        String code1 = kv.getCode1(); // 销售额
        String code2 = kv.getCode2(); // 库存量

        CruIndexMap cruIndexMap = summaryData.getCruIndexMap();

        String saleQtyValue = String.format("%.2f", cruIndexMap.getSaleQty());
        String saleQtyRateText = String.format("%.2f", cruIndexMap.getSaleQtyRate() * 100);
        Double saleQRateGr = cruIndexMap.getSaleQGrRate() * 100;
        int color2 = getResources().getColor(android.R.color.holo_red_light);

        // Values below -2.0E-10 count as negative and get green; zero and tiny rounding noise stay
        // red. Example: a rate of -0.005 becomes -0.5 after ×100 and turns green.
        if (saleQRateGr < -2.0E-10f) {
            color2 = getResources().getColor(android.R.color.holo_green_dark);
        }

        String saleQRateGrText = String.format("%.2f", saleQRateGr);

        String saleValueValue = String.format("%.2f", cruIndexMap.getSaleValue());
        String saleVRateText = String.format("%.2f", cruIndexMap.getSaleValueRate() * 100);
        Double saleVRateGr = cruIndexMap.getSaleVGrRate() * 100;
        int color1 = getResources().getColor(android.R.color.holo_red_light);

        if (saleVRateGr < -2.0E-10f) {
            color1 = getResources().getColor(android.R.color.holo_green_dark);
        }

        String saleVRateGrText = String.format("%.2f", saleVRateGr);

        String stockValue = String.format("%.2f", cruIndexMap.getStockQty());
        String stockDay = String.valueOf(cruIndexMap.getStockDay());
        Double stockDayGr = cruIndexMap.getStockDayGrRate() * 100;

        int color3 = getResources().getColor(android.R.color.holo_red_light);

        if (stockDayGr < -2.0E-10f) {
            color3 = getResources().getColor(android.R.color.holo_green_dark);


        }
        String stockDayGrText = String.format("%.2f", stockDayGr);

        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(view);
        dialog.show();
    }

    /**
     * Table rows for the content adapter. buildRows rebuilds the list and sortRows reorders it in
     * place.
     */
    private List<FocusIndexHolder> rows = new ArrayList<>();

    /**
     * Builds one row per item. Each of the seven values is formatted to two decimals, except stock
     * days, which uses String.valueOf; growth rate is multiplied by 100 first. A value is appended
     * only if its key is in visibleKeys, always in the fixed key order. Example: with SaleQty and
     * StockDay visible, an item with sale qty 120 and stock day 15 gives ["120.00", "15"] (stock
     * day as String.valueOf renders it).
     */
    private void buildRows() {

        // A new list object is assigned here, so the previous list is left unchanged.
        rows = new ArrayList<>();

        for (int i = 0; i < indexList.size(); i++) {
            FoucsCruIndexList item = (FoucsCruIndexList) indexList.get(i);

            FocusIndexHolder holder = new FocusIndexHolder();
            holder.setFocusIndexList(item);
            List<String> row = new ArrayList<>();

            String rate = "";
            String stockValue = "";
            String incentivePrice = "";
            String salesValue = "";
            String stockNum = "";
            String stockDay = "";
            String saleValue = "";
            // 增长率
            rate = String.format("%.2f",item.getGrowthRate() * 100);
            stockValue = String.format("%.2f", item.getStockValue());//库存额
            incentivePrice = String.format("%.2f", item.getCostValue());//成本价
            salesValue = String.format("%.2f", item.getSaleQty());//销量
            stockNum = String.format("%.2f", item.getStockQty());//库存量
            stockDay = String.valueOf(item.getStockDay());//周转天数
            saleValue = String.format("%.2f", item.getSaleValue());

            if (!StringUtils2.isEmpty(salesValue) && visibleKeys.contains("SaleQty")) {
                row.add(salesValue);
            }
            if (!StringUtils2.isEmpty(saleValue) && visibleKeys.contains("SaleValue")) {
                row.add(saleValue);
            }

            if (!StringUtils2.isEmpty(rate) && visibleKeys.contains("GrowthRate")) {
                row.add(rate);
            }

            if (!StringUtils2.isEmpty(incentivePrice) && visibleKeys.contains("CostValue")) {
                row.add(incentivePrice);
            }
            if (!StringUtils2.isEmpty(stockValue) && visibleKeys.contains("StockValue")) {
                row.add(stockValue);
            }

            if (!StringUtils2.isEmpty(stockNum) && visibleKeys.contains("StockQty")) {
                row.add(stockNum);
            }

            if (!StringUtils2.isEmpty(stockDay) && visibleKeys.contains("StockDay")) {
                row.add(stockDay);
            }
            holder.setNames(row);
            rows.add(holder);
        }
    }

    /**
     * First-column descriptor built in showSummary. It holds the name 商品名 and the raw Code1, Code2
     * and Code3 strings.
     */
    private FoucsCruIndexListBase baseItem;

    private void parseIndicators() {
        String namea = baseItem.getName();
        String codea = baseItem.getIncdecRate();

        try {
            // When there is no comma, indexOf returns -1 and substring(0) keeps the whole string.
            // A null value throws inside the try and stays null, which the check below then skips.
            codea = codea.substring(codea.indexOf(",") + 1);
        } catch (Exception e) {

        }
        if (codea != null && !codea.equals("")) {
            com.telnobex.sq.bean.respone.keyindicator.Data indx = new com.telnobex.sq.bean.respone.keyindicator.Data();
            indx.setName(codea);
            indx.setSort("1");
        }

        String costa = baseItem.getStockCount();
        try {
            costa = costa.substring(costa.indexOf(",") + 1);
        } catch (Exception e) {

        }

        if (costa != null && !costa.equals("")) {
            com.telnobex.sq.bean.respone.keyindicator.Data indx = new com.telnobex.sq.bean.respone.keyindicator.Data();
            indx.setName(costa);
            indx.setSort("1");
        }

        String salea = baseItem.getSaleCount();
        try {
            salea = salea.substring(salea.indexOf(",") + 1);
        } catch (Exception e) {

        }

        if (salea != null && !salea.equals("")) {
            com.telnobex.sq.bean.respone.keyindicator.Data indx = new com.telnobex.sq.bean.respone.keyindicator.Data();
            indx.setName(salea);
            indx.setSort("1");
        }
    }

    private void initData() {
    }

    @Override
    public void getAllComfixIndicatorCompleted() {

    }

    /**
     * Keeps the previous indicators when a null or empty list arrives, and otherwise replaces them
     * all.
     */
    @Override
    public void showKeyIndicators(List<com.telnobex.sq.bean.respone.keyindicator.Data> indicatorDataList) {
        if (indicatorDataList != null && indicatorDataList.size() > 0) {
            indicatorList.clear();
            indicatorList.addAll(indicatorDataList);
        }
    }

    @Override
    public void showComfixData(com.telnobex.sq.bean.respone.comfixinfobyid.Data comfixInfo) {

    }

    @Override
    public void showComfixNotice(String noticeStr) {

    }

    @Override
    public void showSummaryItem(com.telnobex.sq.bean.respone.commonditysummary.Data data) {
        // Presenter results arrive here; all the rendering is done in showSummary.
        showSummary(data);
    }

    @Override
    public void getUserInfoCompleted() {

    }

    @Override
    public void showUserData(com.telnobex.sq.bean.respone.userinfo.Data data) {

    }

    @Override
    public void showComfixIndicators(List<com.telnobex.sq.bean.respone.keyindicator.Data> indicatorDataList) {

    }

    /**
     * Closes every dialog tracked by DialogHelper, including the waiting dialog that loadQueryDate
     * opens with this method as its back callback.
     */
    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * A row scrolled sideways, so the header strip follows to keep the titles over their columns.
     */
    @Override
    public void onScrolled2(int x) {
        if (horScrollview != null) {
            horScrollview.scrollTo(x, 0);
        }
    }

    @Override
    public void onFragmentMessage(Message msg) {
    }

    /**
     * Ends the refresh animation and closes the waiting dialogs before the null checks. A missing
     * summary or KeyValueMap therefore still clears the loading state, while the views keep their
     * old content.
     */
    public void showSummary(com.telnobex.sq.bean.respone.commonditysummary.Data summary) {
        if (smrfCommondity != null) {
            smrfCommondity.finishRefresh();
        }
        DialogHelper.getInstance().dismissAll();
        if (summary == null) return;
        summaryData = summary;
        KeyValueMap kv = summary.getKeyValueMap();
        if (kv == null) return;

        String code3 = kv.getCode3(); // 销量
        String code4 = AppUtils.substringAfterDelimiter(code3 == null ? "" : code3, ",").trim();
        if (txtvSaleCount != null) txtvSaleCount.setText("销量");

        String code1 = kv.getCode1(); // 销售额
        String code5 = AppUtils.substringAfterDelimiter(code1 == null ? "" : code1, ",").trim();
        if (txtvSales != null) txtvSales.setText("销售额");

        String code2 = kv.getCode2(); // 库存量
        String code6 = AppUtils.substringAfterDelimiter(code2 == null ? "" : code2, ",").trim();
        if (txtvInventory != null) txtvInventory.setText("库存量");

        CruIndexMap cruIndexMap = summaryData.getCruIndexMap();
        String saleQtyValue = String.format("%.2f", cruIndexMap.getSaleQty());

        if (txtvSaleCountValue != null) txtvSaleCountValue.setText(saleQtyValue);

        // Rates arrive as fractions and are shown ×100 with two decimals, so 0.056 shows as
        // "5.60%".
        Double saleQtyRate = cruIndexMap.getSaleQtyRate() * 100;
        String saleQtyRateText = String.format("%.2f", saleQtyRate) + "%";

        Double saleQRateGr = cruIndexMap.getSaleQGrRate() * 100;
        String saleQRateGrText = String.format("%.2f", saleQRateGr);

        int color2, color1, color3;

        // The isAdded check protects getResources, which throws when the fragment is not attached.
        // When detached, none of the views or the table are updated.
        if (isAdded()) {
            color2 = getResources().getColor(android.R.color.holo_red_light);
            // Below the threshold, the growth shows a down icon and keeps its minus sign.
            // Otherwise it gets an up icon and a "+" prefix, so 0.0312 shows "+3.12%" and 0 shows
            // "+0.00%".
            if (saleQRateGr < -2.0E-10f) {
                color2 = getResources().getColor(android.R.color.holo_green_dark);
                saleQRateGrText = String.format("%.2f", saleQRateGr) + "%";
                iv_title_value4.setImageResource(R.drawable.icon_down);
            } else {
                saleQRateGrText = "+" + String.format("%.2f", saleQRateGr) + "%";
                iv_title_value4.setImageResource(R.drawable.icon_up);

            }
            // This icon follows the sign of the rate itself, separate from the growth icon above.
            if (saleQtyRate < -2.0E-10f) {
                iv_title_value1.setImageResource(R.drawable.icon_down);
            } else {
                iv_title_value1.setImageResource(R.drawable.icon_up);

            }
            txtvSaleCountIncr.setText(saleQtyRateText);
            tv_title_value1.setText(saleQRateGrText);

            String saleVValue = String.format("%.2f", cruIndexMap.getSaleValue());
            txtvSalesValue.setText(saleVValue);
            Double saleRate = cruIndexMap.getSaleValueRate() * 100;
            String saleRateText = String.format("%.2f", saleRate) + "%";

            Double saleRateGr = cruIndexMap.getSaleVGrRate() * 100;
            String saleRateGrText = String.format("%.2f", saleRateGr);

            color1 = getResources().getColor(android.R.color.holo_red_light);
            if (saleRateGr < -2.0E-10f) {
                color1 = getResources().getColor(android.R.color.holo_green_dark);
                saleRateGrText = String.format("%.2f", saleRateGr) + "%";
                iv_title_value5.setImageResource(R.drawable.icon_down);

            } else {
                iv_title_value5.setImageResource(R.drawable.icon_up);
                saleRateText = String.format("%.2f", saleRate) + "%";
                saleRateGrText = "+" + String.format("%.2f", saleRateGr) + "%";
            }

            if (saleRate < -2.0E-10f) {
                iv_title_value2.setImageResource(R.drawable.icon_down);
            } else {
                iv_title_value2.setImageResource(R.drawable.icon_up);
            }
            txtvSalesIncr.setText(saleRateText);
            tv_title_value2.setText(saleRateGrText);


            String stockValue = String.format("%.2f", cruIndexMap.getStockQty());
            txtvInventoryValue.setText(stockValue);

            String stockDayText = "";
            // With no data format, stock days show as whole days, e.g. 15.4 becomes "15天 ". With a
            // format, they show as a two-decimal percentage.
            if (StringUtils2.isEmpty(cruIndexMap.getDataFormat())) {
                stockDayText = String.format("%.0f", cruIndexMap.getStockDay()) + "天 ";
            } else {
                stockDayText = String.format("%.2f", cruIndexMap.getStockDay()) + "%";
            }
            Double stockDayGr = cruIndexMap.getStockDayGrRate() * 100;
            String stockDayGrText = String.format("%.2f", stockDayGr);

            color3 = getResources().getColor(android.R.color.holo_red_light);

            if (stockDayGr < -2.0E-10f) {
                color3 = getResources().getColor(android.R.color.holo_green_dark);
                stockDayGrText = String.format("%.2f", stockDayGr) + "%";
                iv_title_value6.setImageResource(R.drawable.icon_down);
            } else {
                stockDayGrText = "+" + String.format("%.2f", stockDayGr) + "%";
                iv_title_value6.setImageResource(R.drawable.icon_up);
            }

            // With no data format the stock icon is always up. Otherwise it follows the sign of
            // the stock-day value.
            if (StringUtils2.isEmpty(cruIndexMap.getDataFormat())) {
                iv_title_value3.setImageResource(R.drawable.icon_up);
            } else {
                if (cruIndexMap.getStockDay() * 100 < -2.0E-10f) {
                    iv_title_value3.setImageResource(R.drawable.icon_down);
                } else {
                    iv_title_value3.setImageResource(R.drawable.icon_up);
                }
            }

            txtvInventoryIncr.setText(stockDayText);
            tv_title_value3.setText(stockDayGrText);

            indexList.clear();
//第一列动态指标
            FoucsCruIndexListBase indx = new FoucsCruIndexListBase();
            indx.setName("商品名");

            indx.setIncdecRate(kv.getCode1());

            indx.setStockCount(kv.getCode2());

            indx.setSaleCount(kv.getCode3());

            baseItem = indx;

            // The summary's item list must not be null here. Each of its items becomes one table
            // row.
            for (int i = 0; i < summaryData.getFoucsCruIndexList().size(); i++) {
                FoucsCruIndexList item = summaryData.getFoucsCruIndexList().get(i);

                indexList.add(item);
            }

            selectedNames = extractValues(parseToMap(collectCodes(kv)));

            // 创建排序规则
            Map<String, String> tabMap2 = parseToMap(collectCodes(kv));
            displayKeys = orderKnownKeys(tabMap2); // 表头
            Iterator<String> iterator = displayKeys.iterator();
            while (iterator.hasNext()) {
                String item = iterator.next();
                // Removing through the iterator avoids a ConcurrentModificationException while
                // looping.
                if ("条码".equals(item) || "编码".equals(item)) {
                    iterator.remove(); // 安全删除
                }
            }

            visibleKeys = extractKeys(parseToMap(collectCodes(kv)));
            for (String key : new String[]{"SaleQty", "SaleValue", "GrowthRate", "CostValue", "StockValue", "StockQty", "StockDay"}) {
                if (tabMap2.containsKey(key)) visibleKeys.remove(key);
            }

            // The first code containing GoodsID or BarCode, in collectCodes order, decides
            // viewType. If neither appears, a null bar code on the first row selects 1. When the
            // list is empty, viewType and the header titles keep their earlier values.
            if (indexList.size() > 0) {
                boolean flagex = false;
                Iterator<String> itkv = collectCodes(kv).iterator();
                while (itkv.hasNext()) {
                    String key = itkv.next();
                    if (key.contains("GoodsID")) {
                        viewType = 1;
                        flagex = true;
                        break;
                    } else if (key.contains("BarCode")) {
                        viewType = 0;
                        flagex = true;
                        break;
                    }
                }
                if (!flagex) {
                    if (summaryData.getFoucsCruIndexList().get(0).getBarCode() == null) {
                        viewType = 1;
                    } else {
                        viewType = 0;
                    }
                }
                topTabAdapter.setItems(displayKeys); // 设置 head 标题

            }

            // Rows must be built after visibleKeys is final, because buildRows picks columns from
            // it.
            buildRows();

            contentAdapter.setData(rows, visibleKeys, displayKeys, viewType);
            contentAdapter.notifyDataSetChanged();

        }

        // baseItem is set only after the attached branch has run once, so an early call while
        // detached skips parsing.
        if (baseItem != null) parseIndicators();

    }

    /**
     * Works out the query range. With no chosen range yet, the defaults become the chosen range.
     * With a chosen range and any type other than "1", the chosen range is used. Type "1" resets
     * the chosen range to the defaults. Example: onViewCreated passes "0", so a range picked
     * earlier is kept.
     */
    public void loadQueryDate(String type) {

        startDate = AppSession.getStartDate();
        endDate = AppSession.getEndDate();

        AppLog.log("默认 查询日期为：" + startDate + " 到 " + endDate);

        //回来的时间是1的话 说明选的是默认的值 如果值为空的话把默认值赋给选中值 false 为选的是其他值
        if (StringUtils2.isEmpty(AppSession.chosenStartDate)) {
            AppSession.chosenStartDate = startDate;
            AppSession.chosenEndDate = endDate;
            AppLog.log("默认 如果选择的时间为空时 把默认时间赋值给选择时间 查询日期为：" + startDate + " 到 " + endDate);
        } else if ((!StringUtils2.isEqual("1", type))) {
            startDate = AppSession.chosenStartDate;
            endDate = AppSession.chosenEndDate;
            AppLog.log("默认 1为选择了默认时间 其他为选择时间 查询日期为：" + startDate + " 到 " + endDate);
        } else {
            AppSession.chosenStartDate = startDate;
            AppSession.chosenEndDate = endDate;
        }
        if (tv_query_date != null) {
            tv_query_date.setText(startDate + "~" + endDate);
        }

        // The presenter may not exist yet when the parent calls this before initViews; the
        // direct-load branch below needs it.
        if (presenter == null) {
            presenter = new ComfixRemindPresenter(this);
        }

        // With the view present, the request goes through smrfCommondity and returns early when
        // isRefreshing() is true. Without the view, the data is requested directly behind a waiting dialog,
        // which needs groupData to be set.
        if (smrfCommondity != null) {
            if (smrfCommondity.isRefreshing()) return;
            smrfCommondity.autoRefresh();
        } else {
            AppLog.log("父级调用子级 查询日期为：" + startDate + " 到 " + endDate);
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this::onBackPressRequested);
            presenter.loadGoodsSummary(groupData.getGroupId(), AppConfig.loginUserId, startDate, endDate);
        }

    }

    /**
     * Ends the pull-to-refresh animation after a 500 ms delay.
     */
    @Override
    public void showLoading() {
        if (smrfCommondity != null) {
            smrfCommondity.finishRefresh(500);
        }
    }

    @Override
    public void showRetry() {

    }

    /**
     * Clears the waiting dialogs and ends the refresh after a 500 ms delay, so the header does not
     * stay stuck after an error.
     */
    @Override
    public void onSummaryError(ErrorInfo error) {
        DialogHelper.getInstance().dismissAll();

        if (smrfCommondity != null) {
            smrfCommondity.finishRefresh(500);
        }
    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void showComfixInfo(ComfixInfoByIDResponeBean responeBean) {

    }

    /**
     * Closes the dialogs and shows the server's info text in a toast.
     */
    @Override
    public void onSummaryFailed(CommonditySummaryResponeBean responeBean) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(getContext(), "failed:" + responeBean.getBody().getInfo());
    }

    @Override
    public void showKeyIndicatorResult(KeyIndicatorResponeBean responeBean) {

    }

    @Override
    public void showUserInfo(UserInfoResponeBean responeBean) {

    }

    @Override
    public void showAllIndicators(AllIndicatorResponeBean responeBean) {

    }

    @Override
    public void showErrorMessage(String msg) {

    }

    @Override
    public void showIndicatorEmpty() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showUpdateComfixResult(UpdateComfixResponeBean updateComfixResponeBean) {

    }

    @Override
    public void onDeleteError(ErrorInfo error) {

    }

    @Override
    public void showDeleteComfixResult(DeleteComfixResponeBean responeBean) {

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

    /**
     * 刷新数据
     */
    public void refreshData() {
        if (smrfCommondity != null) {
            smrfCommondity.autoRefresh();
        }
    }

    /**
     * 结束刷新
     */
    public void finishRefresh() {
        if (smrfCommondity != null) {
            smrfCommondity.finishRefresh();
        }
    }

    public com.telnobex.sq.bean.respone.userinfo.Data getUserInfo() {
        return userInfo;
    }

    public void setLogic(FragmentCallback logic) {
        this.logic = logic;
    }

    public void setUserInfo(com.telnobex.sq.bean.respone.userinfo.Data userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void onIndicatorTimeout(ErrorInfo error) {

    }

    @Override
    public void onServerError(ErrorInfo error) {

    }

    @Override
    public void onUserInfoError(ErrorInfo error) {

    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
    }

    @Override
    public void onGlobalLayout() {

    }

    /**
     * Always reads the range from AppSession.chosenStartDate and chosenEndDate, not from the
     * fields, so any caller must store a new range there first. groupData and the presenter must
     * both exist; the result comes back through showSummaryItem.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        startDate = AppSession.chosenStartDate;
        endDate = AppSession.chosenEndDate;
        AppLog.log("下拉刷新 查询日期为：" + startDate + " 到 " + endDate);
        if (tv_query_date != null) {
            tv_query_date.setText(startDate + "~" + endDate);
        }
        presenter.loadGoodsSummary(groupData.getGroupId(), AppConfig.loginUserId, startDate, endDate);
    }

    /**
     * Request 108 is the landscape activity started in onViewClicked. Result 88 passes the chosen
     * goods to the host activity as a code-108 page request. The extras fill GoodsParams the same
     * way onItemClicked does: GoodsID as filter, GoodsName as start date and GoodsImg as end date.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //横屏返回
        if (requestCode == 108 && resultCode == 88) {
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity instanceof ActivityCallback) {
                PageRequest pageRequest = new PageRequest();
                pageRequest.code = (108);
                GoodsParams dateFilter = new GoodsParams();
                dateFilter.setFilter(data.getStringExtra("GoodsID"));
                dateFilter.setStartDate(data.getStringExtra("GoodsName"));
                dateFilter.setEndDate(data.getStringExtra("GoodsImg"));
                pageRequest.payload = (dateFilter);
                pageRequest.param1 = data.getStringExtra("GroupId");
                pageRequest.param2 = data.getStringExtra("Status");
                ((ActivityCallback) fragmentActivity).navigate(pageRequest);
            }
        }
    }


    /**
     * After a restore only the group id comes back, matching onSaveInstanceState. The context is
     * set before initViews, because Glide and the adapters need it.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_comfixcontent_new, container, false);
        if (savedInstanceState != null) {
            groupData = new Data();
            groupData.setGroupId(savedInstanceState.getString("GroupId"));
        }
        context = getActivity();
        initViews(rootView);
        return rootView;
    }

    /**
     * Detaches the reused root view from its parent so that it can be attached again later.
     */
    @Override
    public void onDestroyView() {
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        super.onDestroyView();
    }

    /**
     * Saves only the group id; onCreateView rebuilds groupData from it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (groupData != null)
            outState.putString("GroupId", groupData.getGroupId());
    }


    /**
     * The score panel logs an analytics event and opens the detail dialog. The rotate image opens
     * the landscape activity with the group id and viewType under request 108. The more label
     * opens the indicator chooser.
     */
    @OnClick({R.id.turn_land_img, R.id.score_fl, R.id.tv_goods_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.score_fl:
                MobclickAgent.onEvent(getActivity(), "c_Big-metrics");
                showDetailDialog();
                break;
            case R.id.turn_land_img:
                Intent intent = new Intent(requireActivity(), ComfixContentLandActivity.class);
                intent.putExtra("GroupId", groupData.getGroupId());
                intent.putExtra("type", viewType);
                startActivityForResult(intent, 108);
                break;
            case R.id.tv_goods_more:
                // Builds one unchecked item per indicator, collects the indicators whose names
                // appear in selectedNames, and checks the items whose labels match. Example:
                // indicators [销售量, 库存量] with selectedNames [销售量] give 销售量 checked and 库存量
                // unchecked.
                if (indicatorList.size() > 0) {
                    List<ChoiceItem> checkedItems = new ArrayList<>();
                    List<ChoiceItem> checkedItems2 = new ArrayList<>();
                    for (int i = 0; i < indicatorList.size(); i++) {
                        ChoiceItem item = new ChoiceItem();
                        item.setCode(indicatorList.get(i).getId());
                        item.setLabel(indicatorList.get(i).getName());
                        item.setHint(indicatorList.get(i).getSort());
                        indicatorList.get(i).setSelected(true);
                        item.setSelected(false);
                        checkedItems.add(item);
                    }

                    for (int k = 0; k < indicatorList.size(); k++) {

                        for (int p = 0; p < selectedNames.size(); p++) {
                            if (selectedNames.get(p).equals(indicatorList.get(k).getName())) {
                                ChoiceItem item2 = new ChoiceItem();
                                item2.setCode(indicatorList.get(k).getId());
                                item2.setLabel(indicatorList.get(k).getName());
                                item2.setHint(indicatorList.get(k).getSort());
                                indicatorList.get(k).setSelected(true);
                                item2.setSelected(true);
                                checkedItems2.add(item2);

                            }
                        }

                    }

                    List<ChoiceItem> checkedItems3 = new ArrayList<>();

                    for (int qa = 0; qa < checkedItems.size(); qa++) {
                        ChoiceItem itemQa = checkedItems.get(qa);


                        for (int qb = 0; qb < checkedItems2.size(); qb++) {
                            if (checkedItems2.get(qb).getLabel().equals(itemQa.getLabel())) {
                                itemQa.setSelected(true);
                            }
                        }
                        checkedItems3.add(itemQa);
                    }

                    new XPopup.Builder(getContext())
                            .moveUpToKeyboard(Boolean.FALSE)
                            .enableDrag(true)
                            .isDestroyOnDismiss(true)
                            .asCustom(new GoodsCommentPopup(getContext(), checkedItems3, groupData.getGroupId(),viewType, new GoodsCommentPopup.SelectListener() {
                                @Override
                                public void onSelected(List<ChoiceItem> selectedItems, int position) {
                                    // Any selection triggers a reload, so the table picks up the
                                    // new indicator set through onRefresh.
                                    refreshData();
                                }
                            }))
                            .show();

                } else {

                    Toast.makeText(context, "没有指标可选", Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                break;
        }

    }

    /**
     * Starts the load, requests the full indicator list, then creates the adapters. showSummary
     * draws through topTabAdapter and contentAdapter, so they must exist by the time a summary
     * arrives.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadQueryDate("0");
        listPresenter.loadAllIndicators(AppConfig.loginUserId);
        initRecyclerViews();
    }

    /**
     * Only FoucsCruIndexList items navigate. They send the host activity a code-108 request with
     * the goods fields, the group id and status, "false", and the index flag with every "-"
     * removed, e.g. "12-34" becomes "1234".
     */
    @Override
    public void onItemClicked(FoucsCruIndexListBase item) {

        if (item != null) {
            if (item instanceof FoucsCruIndexList) {
                FoucsCruIndexList data = (FoucsCruIndexList) item;
                MobclickAgent.onEvent(getActivity(), "c_goods_details_task", data.getGoodsID());
                FragmentActivity fragmentActivity = getActivity();
                if (fragmentActivity != null) {
                    if (fragmentActivity instanceof ActivityCallback) {
                        PageRequest pageRequest = new PageRequest();
                        pageRequest.code = (108);
                        GoodsParams dateFilter = new GoodsParams();
                        dateFilter.setFilter(data.getGoodsID());
                        dateFilter.setStartDate(data.getGoodsName());
                        dateFilter.setEndDate(data.getGoodsImg());
                        pageRequest.payload = (dateFilter);
                        pageRequest.param1 = groupData.getGroupId();
                        pageRequest.param2 = groupData.getStatus()+"";
                        pageRequest.param3 = "false";
                        pageRequest.param4 = !StringUtils2.isEmpty(data.getIndexFlag()) ? data.getIndexFlag().replaceAll("-", "") : "";
                        ((ActivityCallback) fragmentActivity).navigate(pageRequest);
                    }
                }

            }

        }
    }

    /**
     * A touch ending on a row gets the same handling as one ending on the header strip.
     */
    @Override
    public void onTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            contentAdapter.setShowImages(isScrollLeft);
            tv_left_view.setVisibility(isScrollLeft ? View.VISIBLE : View.GONE);
        }
    }
}
