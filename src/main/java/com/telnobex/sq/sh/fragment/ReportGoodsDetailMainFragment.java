package com.telnobex.sq.sh.fragment;

import util.StringUtils2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.AppConfig;
import app.event.TextHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonArray;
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
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.GoodsDetailDateWin;
import com.telnobex.sq.sh.PopWin.GoodsDetailIndicatorsWin;
import com.telnobex.sq.sh.PopWin.GoodsDetailInfoWin;
import com.telnobex.sq.sh.PopWin.GoodsDetailMoreBarcodeWin;
import com.telnobex.sq.sh.PopWin.GoodsDetailOffsetWin;
import com.telnobex.sq.sh.PopWin.NotifyWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.GoodsDetailBusinessListRecycleAdapt;
import com.telnobex.sq.sh.adapter.common.GoodsDetailBusinessRecycleAdapt;
import com.telnobex.sq.sh.adapter.common.GoodsDetailChartRecycleAdapt;
import com.telnobex.sq.sh.adapter.common.GoodsDetailStoreRecycleAdapter;
import com.telnobex.sq.sh.adapter.find.ReportQueryAdapter;
import com.telnobex.sq.shop.logic.BaseParam2;
import com.telnobex.sq.shop.logic.CatesCompParam;
import com.telnobex.sq.shop.logic.CatesDateParam;
import com.telnobex.sq.shop.logic.CatesDayParam;
import com.telnobex.sq.shop.logic.CategoryDayQuery;
import com.telnobex.sq.shop.logic.CategoryRangeQuery;
import com.telnobex.sq.shop.logic.DateRangeParam;
import com.telnobex.sq.shop.logic.GoodsDateQuery;
import com.telnobex.sq.shop.logic.NameValue;
import com.telnobex.sq.shop.logic.PagedParam;
import com.telnobex.sq.shop.logic.PartParam;
import com.telnobex.sq.shop.logic.ReportQuery;
import com.telnobex.sq.shop.logic.TopCountParam;
import com.telnobex.sq.shop.logic.TreeNode;
import com.telnobex.sq.sh.presenter.ComfixRemindPresenter;
import com.telnobex.sq.sh.presenter.RemindPresenter;
import com.telnobex.sq.sh.utils.DateHelper;
import com.telnobex.sq.sh.view.GoodsBottomButton;
import com.telnobex.sq.sh.view.CommodityComfixView;
import com.telnobex.sq.sh.view.horizontalscroll.ReportGoodsContentAdapter;
import com.telnobex.sq.sh.view.horizontalscroll.ReportGoodsTopTabAdpater;
import com.telnobex.sq.sh.view.horizontalscroll.TitleItemsHolder;
import com.telnobex.sq.view.DialogHelper;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import failure.ActivityCallback;
import failure.PageRequest;

import java.lang.ref.SoftReference;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import callback.ErrorInfo;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class ReportGoodsDetailMainFragment extends BaseTemplateFragment implements ReportGoodsContentAdapter.OnScrollSyncListener, ReportGoodsContentAdapter.OnRowClickListener, CommodityComfixView, GoodsBottomButton.GoodsBottomButtonListener,
        View.OnLayoutChangeListener {
    public static final String TAG = "ReportGoodsDetailMainFragment";
    /**
     * Created at the end of bindViews, so bindIndicatorViews, which asks it for goods images by
     * bar code, must not run before the views are bound.
     */
    RemindPresenter remindPresenter;
    /**
     * Set to the host activity in onCreateView and used as the context for toasts and analytics
     * events; it stays null until the view is created.
     */
    private Context activity;
    private Context hostContext;
    public String goodsTitle;
    public View fragmentView;
    @BindView(R.id.content_ll)
    LinearLayout content_ll;
    @BindView(R.id.copy_btn_barcode)
    TextView copy_btn_barcode;
    @BindView(R.id.copy_btn_cate)
    TextView copy_btn_cate;
    @BindView(R.id.goods_info_img)
    ImageView goods_info_img;
    @BindView(R.id.goods_release_img)
    ImageView goods_release_img;
    @BindView(R.id.goods_rltBackRoot)
    RelativeLayout goods_rltBackRoot;
    @BindView(R.id.goods_select_rl)
    RelativeLayout goods_select_rl;
    @BindView(R.id.goods_title_tv)
    TextView goods_title_tv;
    @BindView(R.id.index_analysis_ll_goods_desc)
    LinearLayout index_analysis_ll_goods_desc;
    @BindView(R.id.info_barCode)
    TextView info_barCode;
    @BindView(R.id.info_cate)
    TextView info_cate;
    @BindView(R.id.info_code)
    TextView info_code;
    @BindView(R.id.info_detail)
    TextView info_detail;
    @BindView(R.id.info_img)
    ImageView info_img;
    @BindView(R.id.info_ll)
    RelativeLayout info_ll;
    @BindView(R.id.info_name)
    TextView info_name;
    @BindView(R.id.saas_cost_price)
    TextView saasCostPrice;
    @BindView(R.id.saas_new_price)
    TextView saasNewPrice;
    @BindView(R.id.store_ll)
    LinearLayout store_ll;
    @BindView(R.id.sub_goods_listview)
    ListView subGoodsListview;
    @BindView(2131299612)
    TextView txtvTitle;

    /**
     * Adapters for the page's lists; storeAdapter is only used when not null, so the sort buttons
     * are safe to press before it has been assigned.
     */
    GoodsDetailBusinessRecycleAdapt businessAdapter;
    GoodsDetailBusinessListRecycleAdapt businessListAdapter;
    GoodsDetailChartRecycleAdapt chartAdapter;
    GoodsDetailStoreRecycleAdapter storeAdapter;
    ReportGoodsTopTabAdpater topTabAdapter;
    ReportGoodsContentAdapter contentAdapter;

    /**
     * Becomes true in onCreate and is not read anywhere in this class.
     */
    private boolean created = false;

    /**
     * Reacts to a tree node pick by making that node the main indicator: its position becomes both
     * the main and the selected index, its depth becomes the KPIID string, and a full refresh of
     * smrfDetail is started behind a waiting dialog.
     */
    @Override
    public void onItemSelected(TreeNode node) {
        if (node != null) {
            currentParams.mainIndicatorIndex = node.getPosition();
            currentParams.selIndex = node.getPosition();
            currentParams.bSummaryClick_Indicator = true;
            currentParams.KPIID = "" + node.getDepth();
            DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "正在加载，请稍候...", this);
            onRefresh(smrfDetail);
        }
    }

    /**
     * Opens another page through the hosting activity, which must implement ActivityCallback or
     * the cast throws ClassCastException; the request carries the given goods title and the data
     * model's start date.
     */
    @Override
    public void onFocusChanged(String goodsTitle2) {
        PageRequest request = new PageRequest(127);
        request.data = goodsTitle2;
        request.extra = dataModel.getStartDate();
        ((ActivityCallback) getActivity()).navigate(request);
    }

    /**
     * Comfix groups from the last showAllComfixList call; only the first entry's id is used to
     * request goods fields.
     */
    private List<com.telnobex.sq.bean.respone.comfixlist.Data> groupList;
    /**
     * Column definitions for the shop table; each entry's getFileldName names a getter on the
     * category row data and getFileldDesc supplies the column title, so the list must be set
     * before buildShopRows or any column sort runs.
     */
    private List<com.telnobex.sq.bean.respone.getGoodsFieldsBean.GoodsFieldsData> fieldList;

    /**
     * Prepares the header tab adapter and the content adapter of the scrolled table; both are
     * later filled by buildShopRows or buildSummaryRows.
     */
    private void initTabAndContent() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireContext());
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);

        // Header taps are routed to onClick, where tv_right_scroll views carry their column index
        // as the tag.
        topTabAdapter = new ReportGoodsTopTabAdpater(requireContext(), this::onClick);
        // Three placeholder titles stand in until buildShopRows replaces them with one title per
        // field.
        LinkedList<String> titles = new LinkedList<>();
        titles.add("");
        titles.add("");
        titles.add("");
        topTabAdapter.setItems(titles);

        // The content adapter reports horizontal scroll sync back to this fragment and index loads
        // to onIndexLoaded.
        contentAdapter = new ReportGoodsContentAdapter(requireContext());
        contentAdapter.setOnScrollSyncListener(this);
        contentAdapter.setOnIndexListener(this::onIndexLoaded);
    }

    private void initViews() {
        goods_title_tv.setText("");

        info_detail.setOnClickListener(this::onClick);

        // The info card and the store card get the same rounded white background with a dp_5
        // corner radius.
        info_ll.setBackground(AppUtils.createRoundRectDrawable(getResources().getDimension(R.dimen.dp_5), getResources()
                .getColor(R.color.white)));
        store_ll.setBackground(AppUtils.createRoundRectDrawable(getResources().getDimension(R.dimen.dp_5), getResources()
                .getColor(R.color.white)));

        initTabAndContent();
    }

    /**
     * Compares two category rows by the field the user chose, reading each value through a
     * reflected getter named "get" plus the field name and casting the result to String. Values
     * that both parse as doubles compare numerically, otherwise they compare as strings, so "12.5"
     * against "3" gives a positive result while "a" against "3" falls back to String.compareTo.
     * The sign of the final result is flipped according to the sortOrder check.
     */
    private int compareByField(GoodsFieldsData field, com.telnobex.sq.bean.respone.commonreport.CategoryList.Data item1, com.telnobex.sq.bean.respone.commonreport.CategoryList.Data item2) {
        String sv1, sv2;
        Class temp = item1.getClass();
        try {
            // Any reflection failure (no such getter, or a result that is not a String) is caught
            // below and decides the order on its own, without looking at the other row.
            Method method1 = temp.getMethod("get" + field.getFileldName());
            sv1 = (String) method1.invoke(item1);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure on the first row and a failure on the second row return opposite signs for
            // the same sortOrder state.
            return !sortOrder.equals("") ? -1 : 1;
        }
        // The getter is looked up again on the second row's own class instead of reusing the first
        // lookup.
        temp = item2.getClass();
        try {
            Method method1 = temp.getMethod("get" + field.getFileldName());
            sv2 = (String) method1.invoke(item2);
        } catch (Exception e) {
            e.printStackTrace();
            // Mirrors the first failure branch with the sign reversed, so the row whose getter
            // failed moves to the same end in both cases.
            return sortOrder.equals("") ? -1 : 1;
        }

        // An empty value sorts after every value (before them when reversed), as in compareSaleValue.
        if (TextUtils.isEmpty(sv1) || TextUtils.isEmpty(sv2))
            return (sortOrder.equals("") ? 1 : -1) * Boolean.compare(TextUtils.isEmpty(sv1), TextUtils.isEmpty(sv2));

        // Reached only when both values are non-empty, so Double.parseDouble sees real text.
        int ret;
        try {
            // If either value fails to parse, both are compared as text; a numeric and a
            // non-numeric value are therefore ordered by their characters.
            double f1 = Double.parseDouble(sv1);
            double f2 = Double.parseDouble(sv2);
            ret = Double.compare(f1, f2);
        } catch (NumberFormatException e) {
            // String.compareTo orders by UTF-16 code units, so "10" sorts before "9" on this path.
            ret = sv1.compareTo(sv2);
        }
        // The same comparison serves both directions; only the sign changes.
        return sortOrder.equals("") ? ret : -ret;
    }

    /**
     * Orders category rows by sale value, with the direction taken from sortOrder. Two empty
     * values are equal; a single empty value goes last in one direction and first in the other.
     * Non-empty values go through Double.parseDouble, so a non-numeric sale value throws
     * NumberFormatException out of Collections.sort.
     */
    private int compareSaleValue(com.telnobex.sq.bean.respone.commonreport.CategoryList.Data item1, com.telnobex.sq.bean.respone.commonreport.CategoryList.Data item2) {
        double f1, f2;

        // Checking the both-empty case first keeps the comparator consistent: without it an empty
        // pair would return a non-zero result for both argument orders.
        if (TextUtils.isEmpty(item1.getSaleValue()) && TextUtils.isEmpty(item2.getSaleValue()))
            return 0;

        // This branch sorts ascending, e.g. "3" before "12.5" because 3.0 < 12.5.
        if (sortOrder.equals("")) {
            if (TextUtils.isEmpty(item1.getSaleValue()))
                return 1;
            if (TextUtils.isEmpty(item2.getSaleValue()))
                return -1;

            f1 = Double.parseDouble(item1.getSaleValue());
            f2 = Double.parseDouble(item2.getSaleValue());
            return Double.compare(f1, f2);
        } else {
            if (TextUtils.isEmpty(item1.getSaleValue()))
                return -1;
            if (TextUtils.isEmpty(item2.getSaleValue()))
                return 1;

            f1 = Double.parseDouble(item1.getSaleValue());
            f2 = Double.parseDouble(item2.getSaleValue());
            return Double.compare(f2, f1);
        }
    }

    /**
     * Same rules as compareSaleValue, applied to the quantity field: empty pairs are equal, a
     * single empty value moves to one end depending on the direction, and a non-numeric value
     * throws NumberFormatException from parseDouble.
     */
    private int compareQty(com.telnobex.sq.bean.respone.commonreport.CategoryList.Data item1, com.telnobex.sq.bean.respone.commonreport.CategoryList.Data item2) {
        double f1, f2;

        if (TextUtils.isEmpty(item1.getQty()) && TextUtils.isEmpty(item2.getQty()))
            return 0;

        if (sortOrder.equals("")) {
            if (TextUtils.isEmpty(item1.getQty()))
                return 1;
            if (TextUtils.isEmpty(item2.getQty()))
                return -1;

            f1 = Double.parseDouble(item1.getQty());
            f2 = Double.parseDouble(item2.getQty());
            return Double.compare(f1, f2);
        } else {
            if (TextUtils.isEmpty(item1.getQty()))
                return -1;
            if (TextUtils.isEmpty(item2.getQty()))
                return 1;

            f1 = Double.parseDouble(item1.getQty());
            f2 = Double.parseDouble(item2.getQty());
            return Double.compare(f2, f1);
        }
    }

    /**
     * Same rules as compareSaleValue, applied to the sheet quantity field.
     */
    private int compareSheetQty(com.telnobex.sq.bean.respone.commonreport.CategoryList.Data item1, com.telnobex.sq.bean.respone.commonreport.CategoryList.Data item2) {
        double f1, f2;

        if (TextUtils.isEmpty(item1.getSheetQty()) && TextUtils.isEmpty(item2.getSheetQty()))
            return 0;

        if (sortOrder.equals("")) {
            if (TextUtils.isEmpty(item1.getSheetQty()))
                return 1;
            if (TextUtils.isEmpty(item2.getSheetQty()))
                return -1;

            f1 = Double.parseDouble(item1.getSheetQty());
            f2 = Double.parseDouble(item2.getSheetQty());
            return Double.compare(f1, f2);
        } else {
            if (TextUtils.isEmpty(item1.getSheetQty()))
                return -1;
            if (TextUtils.isEmpty(item2.getSheetQty()))
                return 1;

            f1 = Double.parseDouble(item1.getSheetQty());
            f2 = Double.parseDouble(item2.getSheetQty());
            return Double.compare(f2, f1);
        }
    }

    /**
     * Stores the comfix groups and, when at least one exists, requests the goods fields for the
     * first group; with a null or empty list nothing is requested, so the shop table keeps its
     * previous columns.
     */
    @Override
    public void showAllComfixList(List<com.telnobex.sq.bean.respone.comfixlist.Data> mlist) {
        groupList = mlist;
        if (groupList != null && groupList.size() > 0) {
            String id = groupList.get(0).getId();
            presenter.loadGoodsFields(id);
        }
    }

    @Override
    public void onComfixRemoved(ErrorInfo error) {

    }

    @Override
    public void onComfixEdited(ErrorInfo error) {

    }

    @Override
    public void showRankItems(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> ranks) {
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void showRankList(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> ranks) {

    }

    @Override
    public void resetState() {

    }

    /**
     * Scans the loaded indicators to fill the two price fields and returns a list of six new,
     * empty indicator objects that hold none of the scanned values.
     */
    List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> createIndicatorList() {

        // The double-brace initializer creates an anonymous ArrayList subclass, which keeps a
        // reference to this fragment.
        List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> indicatorList = new ArrayList<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data>() {{
            add(new com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data());
            add(new com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data());
            add(new com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data());
            add(new com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data());
            add(new com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data());
            add(new com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data());
        }};

        // Each match overwrites the field, so when the same KPIID occurs more than once the last
        // occurrence wins.
        for (com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data indicatorItem : indicatorDataList) {
            if (indicatorItem.getKPIID() == 31) {    // 新出售价
                saasNewPrice.setText(formatPrice(indicatorItem.getKPIValue()));
            } else if (indicatorItem.getKPIID() == 51) { // 成本均价
                saasCostPrice.setText(formatPrice(indicatorItem.getKPIValue()));
            }
        }
        return indicatorList;
    }

    /**
     * Null or empty prices show a dash placeholder instead of a blank field.
     */
    private String formatPrice(String price) {
        return TextUtils.isEmpty(price) ? "--.--" : price;
    }

    /**
     * Fills the info card from indicators whose group id is 1, choosing the target view by KPIID.
     * The whole scan of indicatorDataList is repeated six times by the outer loop, so each
     * matching view is set six times with the same value, and i5done keeps the image request for
     * bar codes to a single call per invocation.
     */
    void bindIndicatorViews() {
        boolean i5done = false;
        info_detail.setText("");
        // Each pass of this loop re-reads the whole indicator list; the counter itself is not used
        // inside.
        for (int i = 0; i < 6; i++) {
            for (com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data data : indicatorDataList) {
                // Indicators outside group 1 are skipped and never reach the views of this card.
                if (data.getGroupId() != 1)
                    continue;

                // KPIIDs without a case here are ignored.
                switch (data.getKPIID()) {
                    // The value is trimmed before display and before it is sent as the only bar
                    // code in the list passed to remindPresenter.
                    case 28:
                        if (TextUtils.isEmpty(data.getKPIValue())) {
                            info_barCode.setText(String.format("", ""));
                        } else {
                            info_barCode.setText(String.format("", data.getKPIValue().trim()));
                            LinkedList<String> barCodes = new LinkedList<>();
                            barCodes.add(data.getKPIValue().trim());
                            // request reminders only for the first bar code found
                            if (!i5done) {
                                remindPresenter.loadGoodsImagesByBarcode("", barCodes);
                                i5done = true;
                            }
                        }
                        break;
                    // Null or empty values are replaced before formatting so String.format never
                    // receives null here.
                    case 29:
                        info_code.setText(String.format("", TextUtils.isEmpty(data.getKPIValue()) ? "" : data.getKPIValue()));
                        break;
                    // Picks a market type badge from the value by checking the candidates in
                    // order; a value that matches none hides the image view entirely.
                    case 18:
                        if ("".equals(data.getKPIValue()))
                            info_img.setImageResource(R.drawable.markettype_a);
                        else if ("".equals(data.getKPIValue()))
                            info_img.setImageResource(R.drawable.markettype_b);
                        else if ("".equals(data.getKPIValue()))
                            info_img.setImageResource(R.drawable.markettype_c);
                        else if ("".equals(data.getKPIValue()))
                            info_img.setImageResource(R.drawable.markettype_ping);
                        else if ("".equals(data.getKPIValue()))
                            info_img.setImageResource(R.drawable.markettype_zhong);
                        else if ("".equals(data.getKPIValue()))
                            info_img.setImageResource(R.drawable.markettype_cu);
                        else
                            info_img.setVisibility(View.GONE);
                        break;
                    // The name is set as given; a null value leaves the TextView empty.
                    case 25:
                        info_name.setText(data.getKPIValue());
                        break;
                    // Null or empty values are replaced before formatting, as in case 29.
                    case 48:
                        info_cate.setText(String.format("", TextUtils.isEmpty(data.getKPIValue()) ? "" : data.getKPIValue()));
                        break;
                    // StringUtils2.isEqual decides between two labels for the bar code button, and
                    // onClick later reads that label to choose between copying and loading more
                    // bar codes.
                    case 52:
                        if (StringUtils2.isEqual(data.getKPIValue(), "")) {
                            copy_btn_barcode.setText("");
                        } else {
                            copy_btn_barcode.setText("");
                        }
                        break;
                }
            }
        }
    }

    /**
     * Renders every visible item of a RecyclerView into one tall bitmap, including items scrolled
     * off screen: each position gets a fresh view holder that is bound, measured at the recycler's
     * width with unbounded height, laid out and captured. The captures are stacked top to bottom
     * over the recycler's background colour, and a watermark may be drawn on top. The first
     * argument is not used.
     */
    public Bitmap createRecyclerBitmap(View property_view, View view) {
        if (view == null)
            return null;

        Bitmap bitmap = null;
        try {
            int height = 0;
            // The cast throws ClassCastException for any other view type; that is not an
            // OutOfMemoryError, so the catch below does not handle it.
            RecyclerView recycler = (RecyclerView) view;
            RecyclerView.Adapter adapter = recycler.getAdapter();
            if (adapter == null) {
                return null;
            }
            // With zero items the total height stays 0, and Bitmap.createBitmap with a zero height
            // throws IllegalArgumentException.
            int size = adapter.getItemCount();
            // Runtime.maxMemory is in bytes, so this is kilobytes; for a 256 MB heap, 262144 KB /
            // 8 gives a cacheSize of 32768.
            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            int cacheSize = maxMemory / 8;
            LruCache<String, Bitmap> bitmaCache = new LruCache<>(cacheSize);
            for (int i = 0; i < size; i++) {
                // Calling createViewHolder and onBindViewHolder directly produces detached views
                // that are not shown and not recycled.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                if (holder.itemView.getVisibility() == View.VISIBLE) {
                    // Exact width and unspecified height let each item take its natural height,
                    // which is added to the total only for visible items.
                    holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(recycler.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                    Bitmap drawingCache = AppUtils.captureView(holder.itemView);
                    if (drawingCache != null) {
                        bitmaCache.put(String.valueOf(i), drawingCache);
                    }
                    // Height is summed even when captureView returned null, so the canvas can be
                    // taller than the stacked captures.
                    height += holder.itemView.getMeasuredHeight();
                }

            }
            // RGB_565 uses two bytes per pixel and has no alpha, halving memory against ARGB_8888;
            // the canvas is filled with the background colour only when that background is a
            // ColorDrawable.
            bitmap = Bitmap.createBitmap(recycler.getMeasuredWidth(), height, Bitmap.Config.RGB_565);
            Canvas bigCanvas = new Canvas(bitmap);
            // Any other background type leaves the bitmap's initial pixels under the items.
            Drawable lBackground = recycler.getBackground();
            if (lBackground instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                int lColor = lColorDrawable.getColor();
                bigCanvas.drawColor(lColor);
            }
            // The y offset grows by each drawn bitmap's height, so skipped positions leave no gap.
            Paint paint = new Paint();
            int iHeight = 0;
            for (int i = 0; i < size; i++) {
                Bitmap bmp = bitmaCache.get(String.valueOf(i));
                // hidden items were not cached
                if (bmp == null)
                    continue;
                bigCanvas.drawBitmap(bmp, 0f, iHeight, paint);
                iHeight += bmp.getHeight();
            }

            // 加水印
            if (AppConfig.showWatermark) {
                // The watermark text is at most the first three characters of realName followed by
                // loginUserName; for a realName of "abcdef" it becomes "abc" plus the user name.
                String temp = AppConfig.realName;
                if (temp.length() > 3) {
                    temp = temp.substring(0, 3);
                    temp += AppConfig.loginUserName;
                } else {
                    temp += AppConfig.loginUserName;
                }

                // Sized from store_ll's width and the summed item height, with no top margin; when
                // either is zero no watermark is drawn.
                Bitmap btTemp = createWatermarkBitmap(store_ll, height, 0, Color.parseColor(""), getContext(), temp);
                if (btTemp != null) {
                    // The SoftReference is read back right away while btTemp still holds the
                    // bitmap strongly, so get returns the same object.
                    SoftReference<Bitmap> softRef = new SoftReference<>(btTemp);
                    Bitmap bm = softRef.get();
                    bigCanvas.drawBitmap(bm, 0, 0, null);
                }
            }
        } catch (OutOfMemoryError e) {

        }
        // After an OutOfMemoryError the method returns whatever exists at that point: null if the
        // tall bitmap was never allocated, otherwise a partly drawn bitmap.
        return bitmap;
    }

    /**
     * Tiles the text across a transparent bitmap of the view's width and the given height, rotated
     * 30 degrees counter-clockwise. Rows are 80 dp apart and run past both ends of the bitmap so
     * the rotated pattern still covers the corners. Returns null when the view has no width yet or
     * the height is zero.
     */
    public Bitmap createWatermarkBitmap(View view, int height, int topMargin, int textColor, Context context, String text) {
        int width = view.getWidth();
        // A view that has not been laid out reports width 0, so callers must wait for layout
        // before asking for a watermark.
        if (width == 0 || height == 0)
            return null;

        View markView = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.setMargins(0, topMargin, 0, 0);
        markView.setLayoutParams(params);
        // ARGB_4444 keeps alpha for the transparent background at two bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(30f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        // The rotation applies to every later drawText call, so the loop bounds are in rotated
        // coordinates, which is why they extend beyond the bitmap's edges.
        canvas.rotate(-30f);
        paint.setColor(textColor);
        // dp2px converts using the screen density, so on a 3x screen rows are 240 pixels apart.
        int rowSpace = DensityUtil.dp2px(80f);
        // alternate rows are shifted so the text forms a staggered pattern
        for (int y = -height; y <= height + 500; y += rowSpace) {
            // Integer division truncates toward zero and % keeps the sign, so with rowSpace 240
            // and height 960, y = -960 gives -4 % 2 == 0 (first pattern) and y = -720 gives -3 % 2
            // == -1 (second pattern).
            if (y / rowSpace % 2 == 0) {
                int colSpace = DensityUtil.dp2px(180f);
                for (float x = -width - 500; x < width; x += colSpace) {
                    canvas.drawText(text, x, y, paint);
                }
            } else {
                int colSpace = DensityUtil.dp2px(150f);
                for (float x = -width; x < width + 500; x += colSpace) {
                    canvas.drawText(text, x, y, paint);
                }
            }
        }
        canvas.save();
        canvas.restore();
        markView.setElevation(1f);
        return bitmap;
    }

    /**
     * Draws one line of centred text on a solid background bitmap, optionally with the share icon
     * to the left of the text.
     */
    @Override
    Bitmap createTextBitmap(int width, int height, Paint paint, int textSize, String text, int offset, boolean withIcon,
                            int textColor, int bgColor) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        int bmpWidth = bitmap.getWidth();
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(bgColor);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // The baseline comes from the font metrics and a fixed 100, which matches the height both
        // callers in onFragmentMessage pass, not from the height argument. For top = -40 and
        // bottom = 10, bottomSpace = 90 and baseline = (90 - 40) / 2 + 40 = 65.
        int bottomSpace = 100 - fontMetrics.bottom;
        int top = fontMetrics.top;
        // baseline that centers the text vertically
        int baseline = (bottomSpace + top) / 2 - top;
        // With the icon, the text is still centred and the icon's left edge sits 50 px before the
        // text's left edge, 30 px from the top.
        if (withIcon) {
            int centerX = bmpWidth / 2;
            canvas.drawText(text, centerX, baseline, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sq_share_icom),
                    centerX - bounds.width() / 2 - 50, 30f, paint);
        } else {
            canvas.drawText(text, bmpWidth / 2, baseline, paint);
        }
        return bitmap;
    }

    /**
     * Opens a popup centred on the fragment's root view listing the given bar code indicators;
     * getView must be non-null, so this only works while the view exists.
     */
    @Override
    public void showMoreBarcodes(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> mdata) {
        GoodsDetailMoreBarcodeWin dateWin = new GoodsDetailMoreBarcodeWin(requireContext(), mdata);
        dateWin.showAtLocation(getView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Replaces the trend data in place, since the new chart adapter is built over the same
     * trendDataList instance; a null list leaves it empty.
     */
    @Override
    public void showTrendList(List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> mdata) {
        trendDataList.clear();
        if (mdata != null)
            trendDataList.addAll(mdata);
        chartAdapter = new GoodsDetailChartRecycleAdapt(requireContext(), trendDataList, this::onClick, chartType);
    }

    /**
     * Used for trend responses that carry a message instead of data: the waiting dialog is closed
     * and the body's info text is shown.
     */
    @Override
    public void showTrend(TrendResponeBean result) {
        DialogHelper.getInstance().dismissAll();
        showToast(result.getBody().getInfo());
    }

    /**
     * Clicks in the indicator grid select that indicator, with the same effect as onItemSelected,
     * but the KPIID comes from the tapped item; clicks from any other adapter view go to the base
     * class.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Comparing against the parent's id separates the indicator grid from the other lists that
        // share this listener.
        if (R.id.grdvIndicatorItems == parent.getId()) {
            List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> items = indicatorDataList;
            if (items != null) {
                currentParams.mainIndicatorIndex = position;
                currentParams.selIndex = position;
                currentParams.bSummaryClick_Indicator = true;
                // The position comes from the grid, so it must stay within indicatorDataList's
                // size; a grid showing more items than the list would throw
                // IndexOutOfBoundsException.
                com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data item = items.get(position);
                currentParams.KPIID = "" + item.getKPIID();
                DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "正在加载，请稍候...", this);
                onRefresh(smrfDetail);
            }
        } else
            super.onItemClick(parent, view, position, id);
    }

    /**
     * Handles a category response that carries only a message: closes the waiting dialog and shows
     * the info text.
     */
    @Override
    public void showCategoryList(CategoryListResponeBean values) {
        DialogHelper.getInstance().dismissAll();
        showToast(values.getBody().getInfo());
    }

    /**
     * Stores the field list and rebuilds the shop table from it before closing the waiting dialog,
     * so the table is filled by the time the dialog disappears.
     */
    @Override
    public void showGoodsFields(List<com.telnobex.sq.bean.respone.getGoodsFieldsBean.GoodsFieldsData> fieldList) {
        this.fieldList = fieldList;
        buildShopRows(0);
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * A one-element array so its count can be changed in place; it holds how many category rows
     * the table shows, at most 20, and is set by showCategoryItems and buildShopRows.
     */
    final int[] displayCount = {0};

    /**
     * Sort key handed to the store adapter together with sortOrder.
     */
    private String sortField = "";
    /**
     * Shared by all comparators and every sort handler: its comparison with the reference string
     * picks the direction of every sort.
     */
    private String sortOrder = "";
    /**
     * Reused row buffer: it is cleared and refilled on every rebuild, and the same instance is
     * handed to the content adapter each time.
     */
    private LinkedList<TitleItemsHolder> rowItems = new LinkedList<>();

    /**
     * Builds table rows with three fixed columns (sale value, quantity, sheet quantity) per shop,
     * titled with the shop name.
     */
    private void buildSummaryRows() {
        rowItems.clear();
        // Relies on displayCount[0] not exceeding categoryDataList's size; both setters cap it at
        // the list size, but a list shrunk afterwards would throw IndexOutOfBoundsException here.
        for (int i = 0; i < displayCount[0]; i++) {
            LinkedList<String> currColumns = new LinkedList<>();
            TitleItemsHolder itemsHolder = new TitleItemsHolder();
            currColumns.add(formatNumber(categoryDataList.get(i).getSaleValue()));
            currColumns.add(formatNumber(categoryDataList.get(i).getQty()));
            currColumns.add(formatNumber(categoryDataList.get(i).getSheetQty()));
            itemsHolder.setTitle(categoryDataList.get(i).getShopName());
            itemsHolder.setItems(currColumns);
            rowItems.add(itemsHolder);
        }
        contentAdapter.setData(rowItems);
    }

    /**
     * Returns the formatted value when it parses as a float, otherwise the input unchanged; a null
     * input makes parseFloat throw NullPointerException, which is caught, so null comes back as
     * null.
     */
    private String formatNumber(String value) {
        try {
            float fValue = Float.parseFloat(value);
            value = String.format("", fValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Builds one table row per shop for the first displayCount rows, with one column per entry in
     * fieldList, read through the reflected getter named by that field, and sets the header titles
     * from the fields' descriptions.
     */
    private void buildShopRows(int curColumnIndex) {
        // Caps the table at 20 rows; 35 category rows show 20, 7 rows show 7.
        if (categoryDataList.size() <= 20)
            displayCount[0] = categoryDataList.size();
        else
            displayCount[0] = 20;
        rowItems.clear();
        LinkedList<String> expandTitles = new LinkedList<>();
        // A value that parses as a float is also parsed with this formatter, and only a failed
        // date parse makes it count as a number to reformat.
        SimpleDateFormat sdf = new SimpleDateFormat("");
        for (int i = 0; i < displayCount[0]; i++) {
            LinkedList<String> currColumns = new LinkedList<>();
            TitleItemsHolder itemsHolder = new TitleItemsHolder();
            // fieldList must already be set; showGoodsFields sets it right before calling this
            // method.
            for (GoodsFieldsData item : fieldList) {
                String sv = "";
                // The class is looked up for every cell, so rows of different classes would still
                // each use their own getter.
                Class temp = categoryDataList.get(i).getClass();
                try {
                    Method method1 = temp.getMethod("get" + item.getFileldName());
                    sv = (String) method1.invoke(categoryDataList.get(i));
                    // 格式化数值
                    float tMoney = Float.parseFloat(sv);
                    try {
                        sdf.parse(sv);
                    } catch (Exception e) {
                        // A numeric zero is replaced here, and if the replacement is empty it
                        // becomes "-" below.
                        if (tMoney == 0) {
                            sv = "";
                        } else {
                            sv = String.format("", tMoney);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Null or empty cells, including failed getter lookups, show "-" so every row
                // keeps the same column count.
                if (TextUtils.isEmpty(sv))
                    sv = "-";
                currColumns.add(sv);
                // Column titles are collected only while building the first row, so an empty
                // category list sends an empty title list to the header.
                if (i == 0)
                    expandTitles.add(item.getFileldDesc());
            }
            itemsHolder.setTitle(categoryDataList.get(i).getShopName());
            itemsHolder.setItems(currColumns);
            rowItems.add(itemsHolder);
        }
        // Header and content are set together so the column count of the titles matches every row.
        topTabAdapter.setItems(expandTitles);
        contentAdapter.setData(rowItems);
    }

    /**
     * Shows the message from a goods-field response and rebuilds the table in the three-column
     * summary layout; a null result shows an empty message rather than failing.
     */
    @Override
    public void showGoodsFieldsBean(com.telnobex.sq.bean.respone.getGoodsFieldsBean.GoodsFieldsBean result) {
        DialogHelper.getInstance().dismissAll();
        String warningText = result == null ? "" : result.getBody().getInfo();
        showToast(warningText);

        buildSummaryRows();
    }

    /**
     * Produces the date text for a query by reading the date fields of its concrete type, treating
     * null as empty and passing each through AppUtils.extractBetweenBrackets. Two non-empty parts
     * are joined with a space; if either is empty the two are simply concatenated, so one date
     * shows alone and none gives an empty string. Unlisted query types, and CatesCompParam, return
     * an empty string.
     */
    @Override
    String formatDateRange(BaseParam2 query) {
        String s = "";
        // The instanceof checks run in order, so a class that extends more than one of these types
        // takes the first matching branch.
        if (query instanceof GoodsDateQuery) {
            s = ((GoodsDateQuery) query).Date;
            if (s == null)
                s = "";
            s = AppUtils.extractBetweenBrackets(s);
        } else if (query instanceof CatesDateParam) {
            String s1 = ((CatesDateParam) query).fromDate;
            if (s1 == null)
                s1 = "";
            s1 = AppUtils.extractBetweenBrackets(s1);
            String s2 = ((CatesDateParam) query).toDate;
            if (s2 == null)
                s2 = "";
            s2 = AppUtils.extractBetweenBrackets(s2);
            // Prevents a stray leading or trailing space when only one end of the range is known.
            if ("".equals(s1) || "".equals(s2))
                s = s1 + s2;
            else
                s = s1 + " " + s2;
        } else if (query instanceof CatesCompParam) {

        } else if (query instanceof CategoryRangeQuery) {
            String s1 = ((CategoryRangeQuery) query).fromDate;
            if (s1 == null)
                s1 = "";
            s1 = AppUtils.extractBetweenBrackets(s1);
            String s2 = ((CategoryRangeQuery) query).toDate;
            if (s2 == null)
                s2 = "";
            s2 = AppUtils.extractBetweenBrackets(s2);
            if ("".equals(s1) || "".equals(s2))
                s = s1 + s2;
            else
                s = s1 + " " + s2;
        } else if (query instanceof CategoryDayQuery) {
            s = ((CategoryDayQuery) query).Date;
            if (s == null)
                s = "";
            s = AppUtils.extractBetweenBrackets(s);
        } else if (query instanceof CatesDayParam) {
            s = ((CatesDayParam) query).Date;
            if (s == null)
                s = "";
            s = AppUtils.extractBetweenBrackets(s);
        } else if (query instanceof PartParam || query instanceof ReportQuery || query instanceof PagedParam) {
            String s1 = "";
            String s2 = "";
            // A null map leaves both parts empty and the result is an empty string.
            Map<String, NameValue> maps = query.paramMaps;
            if (maps != null) {
                Iterator<Map.Entry<String, NameValue>> iterator = maps.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, NameValue> item = iterator.next();
                    String key = item.getKey();
                    // Keys containing "SDate1" or "SDate2" are checked before the general "SDate"
                    // case, because both also contain "SDate".
                    if (key.contains("SDate1")) {
                        s1 = item.getValue().Value;
                    } else if (key.contains("SDate2")) {
                        s2 = item.getValue().Value;
                    } else {
                        // A key containing "SDate" alone is used as a single date only while
                        // neither part is set yet; a later SDate1 or SDate2 entry still overwrites
                        // it, so the outcome depends on the map's iteration order.
                        if ((s1 == null || "".equals(s1)) && (s2 == null || "".equals(s2)) && key.contains("SDate")) {
                            s1 = item.getValue().Value;
                            s2 = "";
                        }
                    }
                }
            }
            if (s1 == null)
                s1 = "";
            s1 = AppUtils.extractBetweenBrackets(s1);
            if (s2 == null)
                s2 = "";
            s2 = AppUtils.extractBetweenBrackets(s2);
            // The join rule is the same as in the field-based branches.
            if ("".equals(s1) || "".equals(s2))
                s = s1 + s2;
            else
                s = s1 + " " + s2;
        } else if (query instanceof TopCountParam) {
            String s1 = ((TopCountParam) query).fromDate;
            if (s1 == null)
                s1 = "";
            s1 = AppUtils.extractBetweenBrackets(s1);
            String s2 = ((TopCountParam) query).toDate;
            if (s2 == null)
                s2 = "";
            s2 = AppUtils.extractBetweenBrackets(s2);
            if ("".equals(s1) || "".equals(s2))
                s = s1 + s2;
            else
                s = s1 + " " + s2;
        } else if (query instanceof DateRangeParam) {
            String s1 = ((DateRangeParam) query).fromDate;
            if (s1 == null)
                s1 = "";
            s1 = AppUtils.extractBetweenBrackets(s1);
            String s2 = ((DateRangeParam) query).toDate;
            if (s2 == null)
                s2 = "";
            s2 = AppUtils.extractBetweenBrackets(s2);
            if ("".equals(s1) || "".equals(s2))
                s = s1 + s2;
            else
                s = s1 + " " + s2;
        }
        return s;
    }

    /**
     * Logs an analytics event for the first three indicator indexes; any other index logs nothing.
     * activity must be set, which happens in onCreateView.
     */
    void trackIndicatorEvent(int index) {
        switch (index) {
            case 0:
                MobclickAgent.onEvent(activity, "c_goods-Metrics-Sales");
                break;
            case 1:
                MobclickAgent.onEvent(activity, "c_Indicator-Gross-Profit");
                break;
            case 2:
                MobclickAgent.onEvent(activity, "c_Indicator-Inventory");
                break;
        }
    }

    /**
     * Popup fields for indicator and date selection; onClick creates local popups instead and does
     * not assign these.
     */
    GoodsDetailIndicatorsWin indicatorsWin;
    GoodsDetailDateWin dateWin;

    /**
     * Dispatches all clicks registered on this fragment by view id; ids not handled here go to the
     * base class.
     */
    @Override
    public void onClick(View v) {
        // Copies the category text to the clipboard after the replace and trim, then shows a
        // toast; the toast appears even when nothing was copied.
        if (v.getId() == R.id.copy_btn_cate) {
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            if (info_cate.getText() != null && info_cate.getText().toString() != null) {
                cmb.setText(info_cate.getText().toString().replace("", "").trim());
            }
            Toast.makeText(activity, "", Toast.LENGTH_LONG).show();
        } else if (v.getId() == R.id.copy_btn_barcode) {
            if (copy_btn_barcode.getText().equals("")) {
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                if (info_barCode.getText() != null && info_barCode.getText().toString() != null) {
                    cmb.setText(info_barCode.getText().toString().replace("", "").trim());
                }
                Toast.makeText(activity, "", Toast.LENGTH_LONG).show();
            } else {
                // Uses the same parameter string as the other requests, differing only in the part
                // id.
                String params = buildParamString(currentParams, "4");
                presenter.loadIndicatorData(currentParams.askKey, params);
            }
        } else if (R.id.offset_tv == v.getId()) {
            GoodsDetailOffsetWin dateWin = new GoodsDetailOffsetWin(requireContext());
            dateWin.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        } else if (R.id.tv_right_scroll == v.getId()) {
            // The tag must be an Integer set by the header adapter; a missing tag throws
            // NullPointerException on unboxing.
            int index = (int) v.getTag();
            sortOrder = !sortOrder.equals("") ? "" : "";
            // The index must be within fieldList; the header titles come from the same list, so
            // they stay in step as long as the header was built by buildShopRows.
            GoodsFieldsData item = fieldList.get(index);
            // The comparator captures the chosen field, and each comparison reads both values
            // through reflection.
            Collections.sort(categoryDataList, (item1, item2) -> {
                return compareByField(item, item1, item2);
            });

            // Rebuilding after the sort is what shows the new order; the sort alone changes only
            // categoryDataList.
            buildShopRows(index);
        } else if (R.id.lastMonth_tv == v.getId()
                || R.id.toMonth_tv == v.getId()
                || R.id.recent_tv == v.getId()
                || R.id.lastWeek_tv == v.getId()
                || R.id.today_tv == v.getId()
                || R.id.toWeek_tv == v.getId() || R.id.btn_submit == v.getId()) {
            // date range buttons need no handling here
        } else if (R.id.info_detail == v.getId()) { // 详情 dialog 弹框
            // Opens the detail popup over the current indicators; a null list opens nothing.
            if (indicatorDataList == null) return;
            GoodsDetailInfoWin infoWin = new GoodsDetailInfoWin(requireContext(), indicatorDataList);
            infoWin.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        } else if (R.id.goods_rltBackRoot == v.getId()) {
            requireActivity().finish();
        } else if (R.id.txtvItem1 == v.getId()) {
            v.setSelected(true);
            sortField = "";
            sortOrder = !sortOrder.equals("") ? "" : "";
            Collections.sort(categoryDataList, (item1, item2) -> {
                return compareSaleValue(item1, item2);
            });
            // Without a store adapter the list is still sorted in place, and the new order shows
            // on the next rebuild.
            if (storeAdapter != null) {
                storeAdapter.setSort(sortField, sortOrder);
                storeAdapter.notifyDataSetChanged();
            }
        } else if (R.id.txtvItem2 == v.getId()) {
            v.setSelected(true);
            sortField = "";
            sortOrder = !sortOrder.equals("") ? "" : "";
            Collections.sort(categoryDataList, (item1, item2) -> {
                return compareQty(item1, item2);
            });
            if (storeAdapter != null) {
                storeAdapter.setSort(sortField, sortOrder);
                storeAdapter.notifyDataSetChanged();
            }
        } else if (R.id.txtvItem3 == v.getId()) {
            sortField = "";
            sortOrder = !sortOrder.equals("") ? "" : "";
            Collections.sort(categoryDataList, (item1, item2) -> {
                return compareSheetQty(item1, item2);
            });
            if (storeAdapter != null) {
                storeAdapter.setSort(sortField, sortOrder);
                storeAdapter.notifyDataSetChanged();
            }
        } else {
            super.onClick(v);
        }
    }

    /**
     * On failure, closes dialogs, then either opens the error page through the activity or shows a
     * toast. The page is opened only when the error code is not 1004 and errorDialogEnabled is
     * true; otherwise, including for code 1004, the message is shown as a toast.
     */
    @Override
    public void onCategoryItemsFailed(ErrorInfo error) {

        DialogHelper.getInstance().dismissAll();
        // The same structure is repeated in onReportPartFailed and onIndicatorsFailed; only the
        // extra label passed with the request differs.
        if (error.getCode() != 1004) {
            if (errorDialogEnabled) {
                if (errorDialogEnabled) {
                    // The request carries currentParams itself, not a copy, so changes made by the
                    // opened page affect this fragment's parameters.
                    PageRequest request = new PageRequest(7);
                    request.data = currentParams;
                    request.flag = 1;
                    request.extra = "Error 013";
                    ((ActivityCallback) getActivity()).navigate(request);
                }
                return;
            }
        }
        // The return above skips this toast, so the user sees either the page or the toast, never
        // both.
        showToast("ERROR 007:" + error.getMessage());
    }

    /**
     * Same handling as onCategoryItemsFailed, with its own extra label.
     */
    @Override
    public void onReportPartFailed(ErrorInfo error) {
        DialogHelper.getInstance().dismissAll();
        if (error.getCode() != 1004) {
            if (errorDialogEnabled) {
                if (errorDialogEnabled) {
                    PageRequest request = new PageRequest(7);
                    request.data = currentParams;
                    request.flag = 1;
                    request.extra = "Error 009";
                    ((ActivityCallback) getActivity()).navigate(request);
                }
                return;
            }
        }
        showToast("ERROR 007:" + error.getMessage());
    }

    @Override
    public void onSmartParamFailed(ErrorInfo error) {
        super.onSmartParamFailed(error);
    }

    /**
     * Same handling as onCategoryItemsFailed, with its own extra label.
     */
    @Override
    public void onIndicatorsFailed(ErrorInfo error) {
        DialogHelper.getInstance().dismissAll();
        if (error.getCode() != 1004) {
            if (errorDialogEnabled) {
                if (errorDialogEnabled) {
                    PageRequest request = new PageRequest(7);
                    request.data = currentParams;
                    request.flag = 1;
                    request.extra = "Error 011";
                    ((ActivityCallback) getActivity()).navigate(request);
                }
                return;
            }
        }
        showToast("ERROR 007:" + error.getMessage());
    }

    /**
     * Any comfix list failure is shown as an empty-data toast; the error details are not shown.
     */
    @Override
    public void onComfixListFailed(ErrorInfo error) {
        DialogHelper.getInstance().dismissAll();
        showToast("请求数据为空！");
    }

    /**
     * Starts the first data requests once base data is ready: the API key is copied into the
     * parameters, the current week's range is split on "&" into the from and to dates, and
     * indicator analysis (part "1") and trend (part "2") are requested.
     */
    @Override
    public void onBaseDataLoaded() {
        currentParams.askKey = AppConfig.apiKey;
        // The range must be set before buildParamString runs, since that method reads fromDateStr
        // and toDateStr rather than the query's own dates.
        fromDateStr = DateHelper.getCurrentWeekRange().split("&")[0];
        toDateStr = DateHelper.getCurrentWeekRange().split("&")[1];
        // With the format string shown below, the result is never null or empty, so both requests
        // are always sent.
        String para = buildParamString(currentParams, "1");
        if (para != null && !"".equals(para))
            presenter.loadIndicatorAnalysis(currentParams.askKey, para);

        // The same parameters with part id "2" fetch the trend series.
        para = buildParamString(currentParams, "2");
        if (para != null && !"".equals(para))
            presenter.loadTrend(currentParams.askKey, para);
        // The tree adapter refresh runs even while the two requests are still pending.
        refreshTreeAdapter();
    }

    public void onReportShown() {

    }

    @Override
    public void onMarketLoaded(ErrorInfo error) {

    }

    @Override
    public void onSummaryLoaded(ErrorInfo error) {

    }

    @Override
    public void showStatus(String status) {
        new StringBuilder().append("selectByBarCodeFailed: ").append(status);
    }

    @Override
    public void showEmptyView() {
    }

    /**
     * Showing the waiting dialog is a side effect of this getter, so each call puts the dialog on
     * screen before returning it.
     */
    @Override
    public Dialog getDialog() {
        DialogHelper.getInstance().showWaitingDialogWithText(requireContext(), "", this);
        return DialogHelper.getInstance().getWaitingDialog();
    }

    @Override
    public void onGoodsLoaded(ErrorInfo error) {
    }

    @Override
    void setLoadingFlag(boolean flag) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onCategoryReady(ErrorInfo error) {

    }

    /**
     * Replaces the category rows in place, keeping the same list instance that the comparators and
     * table builders read, then caps the display count at 20 and requests the comfix groups, which
     * lead on to loading the table's fields.
     */
    @Override
    public void showCategoryItems(List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> items) {
        categoryDataList.clear();
        if (items != null) {
            categoryDataList.addAll(items);
        }

        // Setting the count here keeps buildSummaryRows within bounds even if it runs before
        // buildShopRows.
        if (categoryDataList.size() <= 20)
            displayCount[0] = categoryDataList.size();
        else
            displayCount[0] = 20;

        // The table is not rebuilt here; it waits for the field list that follows the comfix
        // groups.
        presenter.loadAllComfix();
    }

    /**
     * Replaces the indicators in place so the popups that received this list see the new values,
     * then fills the info card and the price fields.
     */
    @Override
    public void showIndicatorList(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> items) {
        indicatorDataList.clear();
        if (items != null) {
            indicatorDataList.addAll(items);
        }
        // bindIndicatorViews needs remindPresenter, so this callback must not arrive before
        // bindViews has run.
        bindIndicatorViews();
        // Called for its effect on the price fields; the returned list is dropped.
        createIndicatorList();
    }

    @Override
    public void showSummaryItem(com.telnobex.sq.bean.respone.commonditysummary.Data summaryItem) {

    }

    @Override
    public void showCommondityError(String error) {

    }

    /**
     * Clearing only refreshes the tree and stops the pull-to-refresh animation; the data lists
     * themselves are not cleared here.
     */
    @Override
    public void clearDataLists() {
        refreshTreeAdapter();
        setRefreshing(false);
    }

    @Override
    public void showCommondityInfo(CommondityInfoByIDorNameResponeBean summaryItem) {

    }

    @Override
    public void showCommondityAddList(List<com.telnobex.sq.bean.respone.commonditybyidorname_add.Data> commondityItemList) {

    }

    @Override
    public void showCommondityInfoList(List<com.telnobex.sq.bean.respone.commondityinfobyidorname.Data> commondityItemList) {

    }

    @Override
    public void showCommondityAdd(CommondityByIDorName_AddResponeBean mdata) {

    }

    @Override
    public void showUserInfo(UserInfoResponeBean mdata) {

    }

    @Override
    public void showUserData(com.telnobex.sq.bean.respone.userinfo.Data userInfo) {

    }

    @Override
    public void getUserInfoCompleted() {

    }

    @Override
    public void onUserLoaded(ErrorInfo error) {

    }

    @Override
    public void showCommonditySummary(CommonditySummaryResponeBean summaryItem) {
    }

    @Override
    public void showComfixRank(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> ranks) {

    }

    @Override
    public void showComfixRankDetail(QueryComfixRankResponeBean ranks) {

    }

    @Override
    public void showComfixRankPage(QueryComfixRankResponeBean ranks) {

    }

    @Override
    public void showRemindItem(int totalIncrease, RemindData data) {

    }

    /**
     * Marks the fragment as created after the base class has set itself up.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
    }

    /**
     * Inflates the layout, binds all views and fields, and installs a ball-pulse footer on the
     * refresh layout.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // fragmentView keeps the root for later use; attachToRoot is false because the fragment
        // manager adds the view itself.
        fragmentView = inflater.inflate(R.layout.fragment_good_detail_main, container, false);
        activity = getActivity();
        // Binding runs before the footer setup because smrfDetail is only available after
        // bindViews.
        bindViews(fragmentView);

        // The footer uses a blue primary colour of rgb(0x21, 0x81, 0xd2), i.e. 33, 129, 210, on a
        // transparent background.
        com.scwang.smartrefresh.layout.footer.BallPulseFooter ftr = new com.scwang.smartrefresh.layout.footer.BallPulseFooter(getContext());
        ftr.setPrimaryColors(Color.rgb(0x21, 0x81, 0xd2));
        ftr.setBackgroundColor(Color.TRANSPARENT);
        smrfDetail.setRefreshFooter(ftr);
        return fragmentView;
    }

    /**
     * If an action completed while the page was shown, posts one TextHolder event with the current
     * groupId before the view is torn down, so subscribers hear about it once per view.
     */
    @Override
    public void onDestroyView() {
        // eventPending is set by onActionDone and is not reset here, so a recreated view would
        // post again.
        if (eventPending) {
            EventBus.getDefault().post(new TextHolder(groupId));
        }

        super.onDestroyView();
    }

    /**
     * Binds the ButterKnife fields first, then lets the base class bind its own views, then reads
     * the arguments and sets up views and listeners. The order matters: initViews and the listener
     * calls below use fields that are null until the earlier steps have run.
     */
    @Override
    public void bindViews(View root_view) {
        // Must precede super.bindViews and initViews, which read @BindView fields.
        ButterKnife.bind(this, root_view);
        // Provides the inherited views used below, such as smrfDetail, release_discuss and
        // warning_notify.
        super.bindViews(root_view);
        initArguments();
        initViews();
        copy_btn_cate.setOnClickListener(this::onClick);
        copy_btn_barcode.setOnClickListener(this::onClick);
        release_discuss.setOnClickListener(this);
        goods_release_img.setOnClickListener(this);
        // The same global layout listener is also added to the root view below, so both layout
        // passes call it.
        smrfDetail.getViewTreeObserver().addOnGlobalLayoutListener(this);

        goods_select_rl.setOnClickListener(this::onClick);
        goods_rltBackRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().finish();
            }
        });
        // 监听layout方法
        root_view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        warning_notify.setOnClickListener(this);
        // The notify popup is built once here and reused.
        notifyWin = new NotifyWin(getContext(), this);
        // Creating the presenter last means nothing above may call remindPresenter.
        remindPresenter = new ComfixRemindPresenter(this);
    }

    /**
     * Adapter of the sub-goods list, replaced on every showSubGoods call.
     */
    SimpleAdapter simpleAdapter;
    /**
     * One map per sub-goods row, keyed by subGoodsKeys; it is reused between calls.
     */
    private List<Map<String, String>> subGoodsData = new LinkedList<>();
    /**
     * Keys and view ids are matched by position, so the two arrays must keep the same order and
     * length.
     */
    private String[] subGoodsKeys = new String[]{"text_item_goodsname", "text_item_barcode",
            "text_item_goodsid", "btn_query_detail"};
    private int[] subGoodsViewIds = new int[]{R.id.text_item_goodsname, R.id.text_item_barcode,
            R.id.text_item_goodsid, R.id.btn_query_detail};

    /**
     * Fills the sub-goods list with name, bar code and goods id per item and sizes the ListView to
     * show all rows without scrolling. A null or empty list returns early and leaves the previous
     * rows on screen.
     */
    @Override
    public void showSubGoods(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> list) {
        if (list == null || list.isEmpty())
            return;
        subGoodsData.clear();
        Map<String, String> subMap = new HashMap<>();
        for (com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data _data : list) {
            // A new map for each row; reusing one map would make every row show the last item.
            subMap = new HashMap<>();
            subMap.put(subGoodsKeys[0], _data.getGoodsName());
            subMap.put(subGoodsKeys[1], _data.getBarCode());
            subMap.put(subGoodsKeys[2], _data.getGoodsID());
            subMap.put(subGoodsKeys[3], "");
            subGoodsData.add(subMap);
        }
        simpleAdapter = new ReportQueryAdapter(getContext(), subGoodsData, R.layout.item_goods_detail_more_sub_goods,
                subGoodsKeys, subGoodsViewIds);
        subGoodsListview.setAdapter(simpleAdapter);

        ViewGroup.LayoutParams params = subGoodsListview.getLayoutParams();
        // Height is 210 raw pixels per row, not dp; three rows make the list 630 px tall.
        params.height = 210 * subGoodsData.size();
        subGoodsListview.setLayoutParams(params);
    }

    /**
     * Closes the waiting dialog and shows the info text of an indicator response that carries a
     * message.
     */
    @Override
    public void showIndicatorResult(IndicatorAnalysisResponBean mdata) {
        DialogHelper.getInstance().dismissAll();
        String warningText = mdata.getBody().getInfo();
        showToast(warningText);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
    }

    /**
     * Builds the share screenshot from the info card, the indicator area and the store card
     * stacked vertically before handing the message to the base class. Unless arg1 is 100, a 100
     * px header with the main name is added above it and a 100 px footer with the user's name, the
     * current time and the share icon below it.
     */
    @Override
    public void onFragmentMessage(Message msg) {
        try {
            // Merges in two steps: the info card with the indicator area, then that result with
            // the store card.
            screenshotBitmap = AppUtils.mergeBitmapsVertically(
                    AppUtils.mergeBitmapsVertically(
                            AppUtils.captureView(info_ll),
                            AppUtils.captureView(index_analysis_ll_goods_desc)),
                    AppUtils.captureView(store_ll));
            // arg1 == 100 keeps the plain stacked capture without header and footer.
            if (msg.arg1 != 100) {
                Paint textPaint = new Paint();
                int imgWidth = screenshotBitmap.getWidth();
                // Header is white text at size 50 on a coloured background, as wide as the
                // screenshot.
                Bitmap textBitmap = createTextBitmap(imgWidth, 100, textPaint, 50,
                        currentParams.MainName, 80, false, Color.WHITE,
                        Color.parseColor(""));
                screenshotBitmap = AppUtils.mergeBitmapsVertically(textBitmap, screenshotBitmap);

                // The footer text joins realName, a seconds-precision timestamp and fixed text.
                String reportInfo = AppConfig.realName + "";
                reportInfo += (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                reportInfo += "";
                Bitmap mainTitle = createTextBitmap(imgWidth, 100, textPaint, 30,
                        reportInfo, 60, true, Color.parseColor(""),
                        Color.WHITE);
                // The footer goes below the capture, while the header went above it.
                screenshotBitmap = AppUtils.mergeBitmapsVertically(screenshotBitmap, mainTitle);
            }
        } catch (Exception e) {
            // Any failure while capturing ends the handling here, with a toast and the dialogs
            // closed, and the base class never receives the message.
            AppUtils.showToast(requireContext(), "");
            DialogHelper.getInstance().dismissAll();
            return;
        }

        // Reached only after a successful capture, with screenshotBitmap already set.
        super.onFragmentMessage(msg);
    }

    @Override
    public void showNotice(String message) {

    }

    @Override
    public void showReportParam(com.telnobex.sq.bean.respone.AnalysisParam.Data result) {
        super.showReportParam(result);
    }

    @Override
    public void showSmartParam(SmartReportParamResponBean result) {
        super.showSmartParam(result);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void clearList() {

    }

    @Override
    public void finishRefresh() {

    }

    public void onRefreshDone() {

    }

    @Override
    public void showCancelAttentionInfo(String message) {

    }

    @Override
    public void showAddAttentionInfo(String message) {

    }

    public void showErrorMessage(String message) {

    }

    @Override
    public void onCancelAttentionFailed(ErrorInfo error) {

    }

    @Override
    public void showComfixItems(List<com.telnobex.sq.bean.respone.comfixlist.Data> items) {

    }

    @Override
    public void showAttentionCancelled(CancelCommondityAttentionResponeBean mdata) {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void onComfixSaved(ErrorInfo error) {

    }

    @Override
    public void showAddComfix(AddComfixResponeBean mdata) {
    }

    @Override
    public void showComfixList(ComfixListResponeBean comfixListResponeBean) {
    }

    /**
     * Shows the message from a comfix list response and rebuilds the table in the three-column
     * summary layout; a null response shows an empty message.
     */
    @Override
    public void showComfixResult(ComfixListResponeBean comfixListResponeBean) {
        DialogHelper.getInstance().dismissAll();
        String warningText = comfixListResponeBean == null ? "" : comfixListResponeBean.getBody().getInfo();
        showToast(warningText);

        buildSummaryRows();
    }

    /**
     * Shows the info text of a full comfix response; unlike showComfixResult, the table is not
     * rebuilt.
     */
    @Override
    public void showAllComfixResult(ComfixListResponeBean comfixListResponeBean) {
        DialogHelper.getInstance().dismissAll();
        String warningText = comfixListResponeBean.getBody().getInfo();
        showToast(warningText);
    }

    @Override
    public void showGoodsComfixList(List<Data> groupList) {
    }

    @Override
    public void showDeleteComfixResult(DeleteComfixResponeBean httpResultobj) {

    }

    @Override
    public void showDeleteComfixDetail(DeleteComfixResponeBean httpResultobj) {

    }

    @Override
    public void onComfixDeleted(ErrorInfo error) {

    }

    @Override
    public void showSuccessMessage(String message) {

    }

    @Override
    public void showRemindList(int totalIncrease, List<RemindDatas> mData) {

    }

    @Override
    public void onTipShown(ErrorInfo error) {

    }

    @Override
    public void refreshTreeAdapter() {
        super.refreshTreeAdapter();
    }

    /**
     * Copies the chosen dates, shop and goods into currentParams in the shape its concrete type
     * expects, then lets the base class continue. The display dates are always set, and choosing
     * all shops clears the shop id in every branch that handles shops.
     */
    @Override
    public void onParamApplied(String from_date, String to_date, boolean isAllShops, String shopID, String sid) {
        currentParams.fromTime_Show = from_date;
        currentParams.toTime_Show = to_date;
        // For day-based queries only the end date is kept as the single Date.
        if (currentParams instanceof GoodsDateQuery) {
            ((GoodsDateQuery) currentParams).Date = to_date;
            if (isAllShops)
                ((GoodsDateQuery) currentParams).ShopID = "";
            else
                ((GoodsDateQuery) currentParams).ShopID = shopID;
            if (sid != null) {
                ((GoodsDateQuery) currentParams).GoodsID = sid;
            }
        } else if (currentParams instanceof CatesDateParam) {
            ((CatesDateParam) currentParams).fromDate = from_date;
            ((CatesDateParam) currentParams).toDate = to_date;
            if (isAllShops)
                ((CatesDateParam) currentParams).ShopID = "";
            else
                ((CatesDateParam) currentParams).ShopID = shopID;
        } else if (currentParams instanceof CatesCompParam) {
            if (isAllShops)
                ((CatesCompParam) currentParams).ShopID = "";
            else
                ((CatesCompParam) currentParams).ShopID = shopID;
        } else if (currentParams instanceof CategoryRangeQuery) {
            ((CategoryRangeQuery) currentParams).fromDate = from_date;
            ((CategoryRangeQuery) currentParams).toDate = to_date;
            // The shop value is split on ";" into id and name; a value like "12;Main" gives ShopID
            // "12" and name "Main", while a value without ";" throws
            // ArrayIndexOutOfBoundsException.
            if (isAllShops)
                ((CategoryRangeQuery) currentParams).ShopID = "";
            else {
                ((CategoryRangeQuery) currentParams).ShopID = shopID.split(";")[0];
                ((CategoryRangeQuery) currentParams).name = shopID.split(";")[1];
            }
        } else if (currentParams instanceof CategoryDayQuery) {
            ((CategoryDayQuery) currentParams).Date = to_date;
            if (isAllShops)
                ((CategoryDayQuery) currentParams).ShopID = "";
            else
                ((CategoryDayQuery) currentParams).ShopID = shopID;
        } else if (currentParams instanceof CatesDayParam) {
            ((CatesDayParam) currentParams).Date = to_date;
            if (isAllShops)
                ((CatesDayParam) currentParams).ShopID = "";
            else
                ((CatesDayParam) currentParams).ShopID = shopID;
        } else if (currentParams instanceof PartParam) {
            // Map-based parameters are updated entry by entry: the date keys get the new dates,
            // and the goods key gets the goods id when one was given.
            Map<String, NameValue> paramList = currentParams.paramMaps;
            if (paramList != null) {
                Iterator<Map.Entry<String, NameValue>> iterator = paramList.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, NameValue> parami = iterator.next();
                    String key = parami.getKey();
                    // Each put below uses a key already in the map, so it replaces a value rather
                    // than adding an entry during the iteration.
                    if (key.contains("SDate1")) {
                        NameValue sd1 = new NameValue();
                        sd1.Value = from_date;
                        sd1.Name = parami.getValue().Name;
                        currentParams.paramMaps.put(key, sd1);
                    } else if (key.contains("SDate2")) {
                        NameValue sd2 = new NameValue();
                        sd2.Value = to_date;
                        sd2.Name = currentParams.paramMaps.get(key).Name;
                        currentParams.paramMaps.put(key, sd2);
                    } else if (key.equals("SDate")) {
                        NameValue sd = new NameValue();
                        sd.Value = to_date;
                        sd.Name = currentParams.paramMaps.get(key).Name;
                        currentParams.paramMaps.put(key, sd);
                    } else if (key.contains("Goods") && sid != null) {
                        NameValue goods = new NameValue();
                        goods.Value = sid;
                        goods.Name = currentParams.paramMaps.get(key).Name;
                        currentParams.paramMaps.put(key, goods);
                        currentParams.Goods = sid;
                    }
                }
            }
            // The "Shops" entry is added after the loop, outside the iteration, because it can be
            // a new key.
            if (currentParams.paramMaps != null) {
                NameValue query_shop = new NameValue();
                if (isAllShops) {
                    query_shop.Value = "";
                    currentParams.paramMaps.put("Shops", query_shop);
                    currentParams.ShopID = "";
                } else {
                    // The part before the first ";" is the shop id; a value without ";" makes
                    // indexOf return -1 and substring throw StringIndexOutOfBoundsException. Here
                    // the map's "Shops" entry is left as it was.
                    currentParams.ShopID = shopID.substring(0, shopID.indexOf(";"));
                }
            }
        } else if (currentParams instanceof TopCountParam) {
            ((TopCountParam) currentParams).fromDate = from_date;
            ((TopCountParam) currentParams).toDate = to_date;
            // This type splits on "," instead of ";": "12,Main" gives ShopID "12" and name "Main".
            if (isAllShops)
                ((TopCountParam) currentParams).ShopID = "";
            else {
                ((TopCountParam) currentParams).ShopID = shopID.substring(0, shopID.indexOf(","));
                currentParams.name = shopID.substring(shopID.indexOf(",") + 1);
            }
        }
        // The base class sees currentParams already updated.
        super.onParamApplied(from_date, to_date, isAllShops, shopID, sid);
    }

    @Override
    public void scrollHorizontal(int nIndex) {

    }

    @Override
    public void onHeaderClick(View v) {

    }

    /**
     * More and notes taps are routed to onClick, so they follow the same id-based dispatch.
     */
    @Override
    public void onMoreClick(View v) {
        onClick(v);
    }

    @Override
    public void onNotesClick(View v) {
        onClick(v);
    }

    /**
     * Marks that an action completed, so onDestroyView posts the group event.
     */
    @Override
    public void onActionDone() {
        eventPending = true;
    }

    /**
     * Read and never cleared by onDestroyView.
     */
    boolean eventPending = false;

    @Override
    public void onIndexLoaded(FoucsCruIndexListBase itemData) {

    }

    /**
     * No-argument constructor needed when the system re-creates the fragment; currentParams then
     * depends on what the base class restores.
     */
    public ReportGoodsDetailMainFragment() {
    }

    /**
     * Passes the query parameters to the base class; a fragment restored by the system uses the
     * no-argument constructor instead, so these parameters are not passed again.
     */
    @SuppressLint("ValidFragment")
    public ReportGoodsDetailMainFragment(BaseParam2 paramCriteria) {
        super(paramCriteria);
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        new StringBuilder().append("--").append(left).append("--").append(top).append("--").append(right).append("--")
                .append(bottom).append("--").append(oldLeft).append("--").append(oldTop).append("--").append(oldRight)
                .append("---").append(oldBottom).append("----");
    }

    /**
     * Chart type passed to every new chart adapter in showTrendList.
     */
    int chartType = 2;
    String goodsNameText = "";
    /**
     * Date range used by buildParamString, set from the current week in onBaseDataLoaded; empty
     * strings until then.
     */
    String fromDateStr = "";
    String toDateStr = "";

    @Override
    public String buildParamString(BaseParam2 query, String partId) {
        return String.format("@UserID=[%s],@Shops=[%s],@SDate1=[%s],@SDate2=[%s],@Goods=[%s],@PartID=[%s]", AppConfig.loginUserId,
                query.ShopID, fromDateStr, toDateStr, query.Goods, partId);
    }

    @Override
    public void showComfixRankResult(QueryComfixRankResponeBean result) {

    }

    @Override
    public void onCategoryLoaded(ErrorInfo error) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Shows the first result's main image, using the default image when the URL is empty; an empty
     * array changes nothing.
     */
    @Override
    public void showJsonResult(JsonArray rsGoodsList) {
        // Only the first element is read; get and getAsString fail if mainImageUrl is missing from
        // it.
        if (rsGoodsList.size() > 0) {
            String goodsPics = rsGoodsList.get(0).getAsJsonObject().get("mainImageUrl").getAsString();
            if (TextUtils.isEmpty(goodsPics))
                goods_info_img.setImageResource(R.drawable.goods_default_img);
            else {
                // RESOURCE caches the decoded, transformed image on disk; the loading drawable
                // shows while the request runs and the default image replaces it if loading fails.
                RequestOptions requestOptions = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .error(R.drawable.goods_default_img)
                        .placeholder(R.drawable.loading);
                Glide.with(requireContext()).load(goodsPics).apply(requestOptions).into(goods_info_img);
            }
        }
    }

    public void showIndustryPrice(QueryIndustryPriceResponeBean mdata) {

    }

}
