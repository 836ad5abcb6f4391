/*
 * Shows a commodity summary for one group: three headline figures with colored change rates, a
 * header row, and a list of detail rows that open another screen when tapped. onCreateView
 * inflates the layout, restores the group id and date from saved state and calls initViews, which
 * binds the views and creates the CommodityPresenter. onViewCreated then calls firstRefresh, which
 * either requests the summary directly with a loading dialog or, once views are bound, calls into
 * the refresh layout. showSummary fills the figures and rebuilds the adapter from a loaded
 * summary, then updateSummaryViews copies the header row into its own text views.
 */
package com.telnobex.sq.sh.fragment;

import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.comfixlist.Data;
import com.telnobex.sq.bean.respone.commonditysummary.CommonditySummaryResponeBean;
import com.telnobex.sq.bean.respone.commonditysummary.CruIndexMap;
import com.telnobex.sq.bean.respone.commonditysummary.FoucsCruIndexList;
import com.telnobex.sq.bean.respone.commonditysummary.FoucsCruIndexListBase;
import com.telnobex.sq.bean.respone.commonditysummary.KeyValueMap;
import com.telnobex.sq.common.CommonUtils;
import com.telnobex.sq.sh.fragmentop.ActionEvent;
import com.telnobex.sq.sh.fragmentop.ActivityNavigator;
import com.telnobex.sq.sh.model.GoodsParam;
import com.telnobex.sq.sh.model.LayoutListener;
import com.telnobex.sq.sh.presenter.CommodityPresenter;
import com.telnobex.sq.sh.ui.adapter.DetailAdapter;
import com.telnobex.sq.sh.view.CommodityView;
import com.telnobex.sq.view.ConfirmDialog;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h_2;
import com.scwang.smartrefresh.layout.e.c_2;
import com.scwang.smartrefresh.layout.f.b_2;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import core.net.api.config.ApiConstants;
import core.net.api.error.ErrorEvent;

import java.util.LinkedList;
import java.util.List;

/**
 * Acts as the CommodityPresenter's view, the click listener for DetailAdapter rows and the
 * listener passed to the refresh layout; the global-layout, message and action callbacks do
 * nothing beyond the base class.
 */
public class ComfixContentFragment extends BaseFragment implements CommodityView, DetailAdapter.OnItemClickListener, ViewTreeObserver.OnGlobalLayoutListener, c_2, ConfirmDialog.ConfirmListener {

    View rootView;
    LayoutListener presenter;

    DetailAdapter detailAdapter;

    /**
     * Group whose id is read by firstRefresh, b and onItemClick without a null check, so it must
     * be set before any of them runs; after a restore it is rebuilt holding only the id.
     */
    public Data groupData;
    public com.telnobex.sq.bean.respone.commonditysummary.Data commondityData;
    private CommodityPresenter commondityPresenter;

    /**
     * Detail rows shared with DetailAdapter; showSummary clears and refills this same list, and
     * updateSummaryViews returns early while it is empty.
     */
    List<FoucsCruIndexListBase> items = new LinkedList<>();
    /**
     * Header row built from the key-value map codes; it is set in the same branch that fills
     * items, so it is non-null whenever items is non-empty.
     */
    private FoucsCruIndexListBase summaryItem;
    /**
     * Query date sent with each summary request; saved and restored with the instance state.
     */
    public String date;


    public TextView txtvSaleCount;
    public TextView txtvSaleCountValue;
    public TextView txtvSaleCountIncr;
    LinearLayout score_fl;
    public TextView txtvSales;
    public TextView txtvSalesValue;
    public TextView txtvSalesIncr;
    public TextView txtvInventory;
    public TextView txtvInventoryValue;
    public TextView txtvInventoryIncr;
    public RecyclerView rcvwCmmdtDetail;
    public SmartRefreshLayout smrfCommondity;

    public TextView txtvCommondityName;
    public TextView txtvInventorys;
    public TextView txtvSaleCounts;
    public TextView txtvIncDecRate;


    /**
     * Copies the header row into the four header text views. Each code keeps only the text after
     * its first comma: "12,34" becomes "34", and a value with no comma stays whole because indexOf
     * gives -1 and the substring starts at 0. A null code throws inside the try, stays null and
     * leaves its view unchanged, as does an empty result.
     */
    private void updateSummaryViews() {

        if (items.size() < 1)
            return;

        String commodityName = summaryItem.getName();
        if (commodityName == null)
            commodityName = "";
        txtvCommondityName.setText(commodityName);

        String inventoryCount = summaryItem.getStockCount();
        try {
            inventoryCount = inventoryCount.substring(inventoryCount.indexOf(",") + 1);
        } catch (Exception e) {
            // nothing
        }
        if (inventoryCount != null && !inventoryCount.equals(""))
            txtvInventorys.setText(inventoryCount);

        String saleCountText = summaryItem.getSaleCount();
        try {
            saleCountText = saleCountText.substring(saleCountText.indexOf(",") + 1);
        } catch (Exception e) {
            // nothing
        }
        if (saleCountText != null && !saleCountText.equals(""))
            txtvSaleCounts.setText(saleCountText);

        String incDecText = summaryItem.getIncdecRate();
        try {
            incDecText = incDecText.substring(incDecText.indexOf(",") + 1);
        } catch (Exception e) {
            // nothing
        }
        if (incDecText != null && !incDecText.equals(""))
            txtvIncDecRate.setText(incDecText);


    }

    /**
     * Must run before any view field is used, since ButterKnife.bind is what fills them; it also
     * creates the presenter and sets up the panel shadow, the refresh layout and the list's layout
     * manager.
     */
    private void initViews(View view) {
        ButterKnife.bind(this, view);

        commondityPresenter = new CommodityPresenter(this);

        // Elevation and outline providers exist only from API 21; the outline is the panel's
        // measured rectangle at quarter alpha, so the shadow follows whatever size the panel has
        // when the outline is read.
        if (Build.VERSION.SDK_INT >= 21) {
            score_fl.setElevation(getResources().getDimension(2131099789));
            score_fl.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRect(new Rect(0, 0, score_fl.getMeasuredWidth(), score_fl.getMeasuredHeight()));
                    outline.setAlpha(0.25f);
                }
            });
        }

        smrfCommondity.a(this);
        smrfCommondity.k(true);

        ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
        smrfCommondity.a(classicsHeader);
        smrfCommondity.c((float) b_2.b(40));
        smrfCommondity.d(2.0f);


        rcvwCmmdtDetail.setHasFixedSize(false);

        // The anonymous subclass changes only a(), which returns false.
        LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean a() {
                return false;
            }
        };
        rcvwCmmdtDetail.setLayoutManager(manager);
        // vertical orientation
        manager.k(1);
    }


    /**
     * Makes the same c(500) call on the refresh layout as onRequestError.
     */
    @Override
    public void onLoadComplete() {
        smrfCommondity.c(500);
    }

    @Override
    public void onGlobalLayout() {
    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }

    @Override
    public void handleAction(ActionEvent event) {

    }

    /**
     * Makes the same refresh-layout call as onLoadComplete, then shows the event's error message
     * as a toast.
     */
    @Override
    public void onRequestError(ErrorEvent event) {
        smrfCommondity.c(500);
        CommonUtils.showToast(getContext(), event.getErrorMessage());
    }

    /**
     * Requests the summary for groupData's id and the stored date; groupData must be non-null
     * here.
     */
    @Override
    public void b(h_2 refreshLayout) {
        commondityPresenter.requestSummary(groupData.getGroupId(), ApiConstants.SUMMARY_TYPE, date);

    }

    /**
     * Shows the server's info text only; every view keeps its previous values.
     */
    @Override
    public void onSummaryFailed(CommonditySummaryResponeBean entity) {

        CommonUtils.showToast(getContext(), entity.getBody().getInfo());
    }

    @Override
    public void onSummaryLoaded(com.telnobex.sq.bean.respone.commonditysummary.Data data) {
        showSummary(data);
    }

    /**
     * Runs after onCreateView has bound the views, so firstRefresh takes its refresh-layout branch
     * here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        System.out.println("CommondityFragment--------------------------===========================1 ");

        firstRefresh(date);
    }

    /**
     * Only FoucsCruIndexList rows open details; anything else, taps while detached, and hosts that
     * are not an ActivityNavigator are ignored. The event carries the goods id and name plus the
     * group id, with the status turned into text, e.g. status 2 becomes "2".
     */
    @Override
    public void onItemClick(FoucsCruIndexListBase item) {
        if (item == null || !(item instanceof FoucsCruIndexList))
            return;
        FoucsCruIndexList detailItem = (FoucsCruIndexList) item;

        FragmentActivity ctx = getActivity();
        if (ctx == null)
            return;

        if (!(ctx instanceof ActivityNavigator))
            return;

        ActionEvent event = new ActionEvent();
        event.type = 108;
        GoodsParam goods = new GoodsParam();
        goods.setGoodsId(detailItem.getGoodsID());
        goods.setGoodsName(detailItem.getGoodsName());
        event.data = goods;

        event.groupId = groupData.getGroupId();
        event.status = "" + groupData.getStatus();
        ((ActivityNavigator) ctx).handleAction(event);
    }

    /**
     * Restores the group id and date under the same keys onSaveInstanceState writes, then binds
     * views; the rebuilt groupData holds only the id.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(2131427474, container, false);

        if (savedInstanceState != null) {

            groupData = new Data();
            groupData.setGroupId(savedInstanceState.getString("GroupId"));
            date = savedInstanceState.getString("date");

        }
        initViews(rootView);

        return rootView;
    }

    /**
     * Detaches the inflated root from its parent before the base class destroys the view.
     */
    @Override
    public void onDestroyView() {
        ViewGroup parent = (ViewGroup) rootView.getParent();
        parent.removeView(rootView);
        super.onDestroyView();
    }

    /**
     * GroupId is written only when groupData is set; date is always written, null included.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (groupData != null)
            outState.putString("GroupId", groupData.getGroupId());

        outState.putString("date", date);

    }

    /**
     * Rates arrive as fractions and are shown as percents: a sale rate of 0.123 with growth 0.05
     * gives "12.3%  (+5.0%)", with only the bracketed growth colored. Growth below about -1e-10 is
     * shown green with its own minus sign, e.g. -0.021 gives "(-2.1%)"; zero or above is red with
     * an added plus sign. A null key-value map returns right after storing the data, leaving every
     * view unchanged.
     */
    public void showSummary(com.telnobex.sq.bean.respone.commonditysummary.Data data) {
        // Runs before the null check below, so it happens on every call.
        smrfCommondity.g();

        commondityData = data;

        KeyValueMap keyValueMap = commondityData.getKeyValueMap();
        if (keyValueMap == null) return;
        String countFld = keyValueMap.getCode0();
        if (countFld == null)
            countFld = "";
        countFld = CommonUtils.cutBySeparator(countFld, ",").trim();
        txtvSaleCount.setText("销量");

        String saleFld = keyValueMap.getCode1();
        if (saleFld == null)
            saleFld = "";
        saleFld = CommonUtils.cutBySeparator(saleFld, ",").trim();
        txtvSales.setText("销售额");

        String inventoryFld = keyValueMap.getCode2();
        if (inventoryFld == null)
            inventoryFld = "";
        inventoryFld = CommonUtils.cutBySeparator(inventoryFld, ",").trim();
        txtvInventory.setText("库存量");

        CruIndexMap cruIndexMap = commondityData.getCruIndexMap();
        String saleCount = String.format("%.2f", cruIndexMap.getSaleQty());
        txtvSaleCountValue.setText(saleCount);

        double rate = cruIndexMap.getSaleQtyRate() * 100;
        String crRate = String.format("%.1f", rate) + "% ";
        double grRate = cruIndexMap.getSaleQGrRate() * 100;
        String incgRate = "(" + String.format("%.1f", grRate) + "%)";

        // getResources needs the fragment attached, so the colored rates, the other values and the
        // list are rebuilt only while added; otherwise updateSummaryViews shows the previous
        // header row.
        if (isAdded()) {
            int color = getResources().getColor(android.R.color.holo_red_light);
            if (grRate < -0.0000000001f) {
                color = getResources().getColor(android.R.color.holo_green_dark);
            } else {
                incgRate = "(+" + String.format("%.1f", grRate) + "%)";
            }
            crRate += " " + incgRate;

            SpannableString spannableString = new SpannableString(crRate);
            // The span starts at the total length minus the bracket's length, so it covers exactly
            // the growth text appended last.
            spannableString.setSpan(new ForegroundColorSpan(color), crRate.length() - incgRate.length(), crRate.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            txtvSaleCountIncr.setText(spannableString);

            String saleValue = String.format("%.2f", cruIndexMap.getSaleValue());
            txtvSalesValue.setText(saleValue);

            double Svrate = cruIndexMap.getSaleValueRate() * 100;
            String crSVRate = String.format("%.1f", Svrate) + "% ";
            double grSV = cruIndexMap.getSaleVGrRate() * 100;
            String incgVRate = "(" + String.format("%.1f", grSV) + "%)";

            int colorSV = getResources().getColor(android.R.color.holo_red_light);
            if (grSV < -0.0000000001f) {
                colorSV = getResources().getColor(android.R.color.holo_green_dark);
            } else {
                incgVRate = "(+" + String.format("%.1f", grSV) + "%)";
            }
            crSVRate += " " + incgVRate;

            SpannableString spannableStringSV = new SpannableString(crSVRate);
            spannableStringSV.setSpan(new ForegroundColorSpan(colorSV), crSVRate.length() - incgVRate.length(), crSVRate.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            txtvSalesIncr.setText(spannableStringSV);

            String stockQty = String.format("%.2f", cruIndexMap.getStockQty());
            txtvInventoryValue.setText(stockQty);

            // Stock days are shown whole and not scaled by 100, e.g. 12.6 gives "13天 ", while
            // their growth is still scaled to a percent like the other rates.
            double sdrate = cruIndexMap.getStockDay();
            String crSDRate = String.format("%.0f", sdrate) + "天 ";
            double grSD = cruIndexMap.getStockDayGrRate() * 100;
            String incgSDRate = "(" + String.format("%.1f", grSD) + "%)";

            int colorSD = getResources().getColor(android.R.color.holo_red_light);

            if (grSD < -0.0000000001f) {
                colorSD = getResources().getColor(android.R.color.holo_green_dark);
            } else {
                incgSDRate = "(+" + String.format("%.1f", grSD) + "%)";
            }
            crSDRate += " " + incgSDRate;

            SpannableString spannableStringSD = new SpannableString(crSDRate);
            spannableStringSD.setSpan(new ForegroundColorSpan(colorSD), crSDRate.length() - incgSDRate.length(), crSDRate.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            txtvInventoryIncr.setText(spannableStringSD);

            // The header row keeps the raw codes, commas included, because updateSummaryViews
            // strips them later; a new adapter is made on each load over this same items list.
            items.clear();
            FoucsCruIndexListBase foucsCruIndexListBase = new FoucsCruIndexListBase();
            foucsCruIndexListBase.setName("商品名");
            foucsCruIndexListBase.setStockCount(keyValueMap.getCode0());
            foucsCruIndexListBase.setSaleCount(keyValueMap.getCode1());
            foucsCruIndexListBase.setIncdecRate(keyValueMap.getCode2());
            summaryItem = foucsCruIndexListBase;

            for (int m = 0; m < commondityData.getFoucsCruIndexList().size(); m++) {
                FoucsCruIndexList item = commondityData.getFoucsCruIndexList().get(m);
                items.add(item);
            }
            detailAdapter = new DetailAdapter(items, foucsCruIndexListBase);
            detailAdapter.setOnItemClickListener(this);
            rcvwCmmdtDetail.setAdapter(detailAdapter);
        }

        updateSummaryViews();
    }

    /**
     * When views are not bound, shows the loading dialog with hideLoading as its callback, creates
     * the presenter if needed and requests the summary with the stored date field. Once bound, it
     * calls d() on the refresh layout only while i() returns false.
     */
    public void firstRefresh(String date) {
        System.out.println("ComfixContentFragment firstRefresh-------------------------- inited=" + presenter);
        if (smrfCommondity == null) {
            LoadingDialog.getInstance().show(getContext(), "", this::hideLoading);
            if (commondityPresenter == null)
                commondityPresenter = new CommodityPresenter(this);
            commondityPresenter.requestSummary(groupData.getGroupId(), ApiConstants.SUMMARY_TYPE, this.date);
        } else {
            if (!smrfCommondity.i()) {
                smrfCommondity.d();
            }
        }
    }

    public void setLayoutListener(LayoutListener listener) {
        presenter = listener;
    }

    /**
     * Dismisses the shared loading dialog; firstRefresh also passes this method as the dialog's
     * callback.
     */
    @Override
    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

}
