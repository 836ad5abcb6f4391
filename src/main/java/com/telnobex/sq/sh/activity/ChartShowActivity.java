/*
 * Shows trend data for one shop and one goods item as pages in a horizontal list, with four tabs
 * and a date-range picker above them. onCreate reads the shop, goods, date type and range from the
 * intent, then init binds views, wires listeners and creates a ReportPresenter2 that fetches the
 * trend. The presenter answers through showTrendList, which refills the shared chartData list and
 * installs a fresh adapter. dateType, startDate and endDate are shared by onClick, updateDateLabel
 * and buildRequestParams: onClick changes them, and updateDateLabel relabels the picker and
 * requests the data again. Most other ReportView callbacks are left empty.
 */
package com.telnobex.sq.sh.activity;

import util.StringUtils2;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.bean.respone.AnalysisParam.SmartReportParamResponBean;
import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.cancelcommondityattention.CancelCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.CategoryList.CategoryListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.Chart.ChartListData;
import com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.IndicatorAnalysisResponBean;
import com.telnobex.sq.bean.respone.commonreport.Trend.Data;
import com.telnobex.sq.bean.respone.commonreport.Trend.TrendResponeBean;
import com.telnobex.sq.bean.respone.commonreport.excel.ExcelBody;
import com.telnobex.sq.bean.respone.excelform.ExcelFormResposeBean;
import com.telnobex.sq.bean.respone.getGoodsFieldsBean.GoodsFieldsBean;
import com.telnobex.sq.bean.respone.getGoodsFieldsBean.GoodsFieldsData;
import com.telnobex.sq.bean.respone.reportcates.CatesBody;
import com.telnobex.sq.bean.respone.reportcates.CatesResponeBean;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.sh.PopWin.GoodsDetailDateWin;
import com.telnobex.sq.sh.PopWin.GoodsDetailOffsetWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.GoodsDetailChartRecycleAdapt;
import com.telnobex.sq.sh.presenter.ReportPresenter;
import com.telnobex.sq.sh.presenter.ReportPresenter2;
import com.telnobex.sq.sh.utils.DateHelper;
import com.telnobex.sq.sh.view.ReportView;

import java.util.ArrayList;
import java.util.List;

import app.config2.AppConfig;
import callback.ErrorInfo;
import failure.PageRequest;

/**
 * onClick handles ids that are not among this activity's bound views (the date choices and
 * offset_tv), and the activity is passed into the popup windows it creates.
 */
public class ChartShowActivity extends BaseActivity implements ReportView, View.OnClickListener {
    /**
     * Each adapter position is one chart page, and page index n corresponds to tab item_tx(n+1).
     */
    @BindView(R.id.table_rv)
    RecyclerView table_rv;
    @BindView(R.id.select_date_ll)
    LinearLayout select_date_ll;
    @BindView(R.id.item_tx1)
    TextView item_tx1;
    @BindView(R.id.item_tx2)
    TextView item_tx2;
    @BindView(R.id.item_tx3)
    TextView item_tx3;
    @BindView(R.id.item_tx4)
    TextView item_tx4;

    @BindView(R.id.select_img)
    ImageView select_img;
    @BindView(R.id.turn_land_img)
    ImageView turn_land_img;
    @BindView(R.id.over_time_tv)
    TextView over_time_tv;
    @BindView(R.id.select_date_tv)
    TextView select_date_tv;

    /**
     * Null until the picker is first opened; onClick dismisses it after a choice is made.
     */
    GoodsDetailDateWin dateWin;
    private String shopId, goodsName;
    /**
     * Replaced in onCreate by the "selectTimeS"/"selectTimeE" extras, which makes them null when
     * an extra is absent.
     */
    String startDate = "";
    String endDate = "";
    /**
     * Report key passed as the first argument of every loadTrend call.
     */
    String defaultType = AppConfig.apiKeyE;
    /**
     * The same list instance is handed to each adapter, so it is cleared and refilled rather than
     * replaced.
     */
    private List<Data> chartData = new ArrayList<>();
    GoodsDetailChartRecycleAdapt chartAdapter;

    //0今天 1上周 2本周 3上月 4本月 5最近30天 -1 自定义
    int dateType;

    /**
     * Must be assigned before updateDateLabel runs, since that method calls loadTrend on it.
     */
    ReportPresenter presenter;

    /**
     * Holds only the toast made by showToast; the validation messages in onClick create their own
     * toasts.
     */
    Toast toast = null;

    public void showToast(String text) {
        toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Marks the selector arrow as selected while the popup is open, and the dismiss listener
     * unmarks it. A new window is built on each open with the current dateType.
     */
    private void showDateWin(View view) {
        select_img.setSelected(true);

        dateWin = new GoodsDetailDateWin(this, ChartShowActivity.this, dateType);
        dateWin.setOnDismissListener(this::onDateWinDismiss);
        dateWin.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void onDateWinDismiss() {
        select_img.setSelected(false);
    }

    /**
     * Each tab handler highlights its tab and scrolls to the page with the same index; the scroll
     * listener then calls selectTab again with the first visible position.
     */
    private void onTab3Click(View view) {
        selectTab(2);
        table_rv.scrollToPosition(2);
    }

    private void onTab1Click(View view) {
        selectTab(0);
        table_rv.scrollToPosition(0);
    }

    private void onTab2Click(View view) {
        selectTab(1);
        table_rv.scrollToPosition(1);
    }


    private void onTab4Click(View view) {
        selectTab(3);
        table_rv.scrollToPosition(3);
    }

    /**
     * Valid positions are 0 to 3. Any other value, such as -1 when the list has no items,
     * deselects all four tabs but leaves their backgrounds as they were, because no switch case
     * matches.
     */
    void selectTab(int pos) {
        // A new rounded drawable with a 3dp radius is built on each call and given only to the
        // chosen tab.
        Drawable backgroundShap = AppUtils.createRoundRectDrawable(getResources().getDimension(R.dimen.dp_3), Color.parseColor("#ff2a2a2a"));
        item_tx1.setSelected(pos == 0);
        item_tx2.setSelected(pos == 1);
        item_tx3.setSelected(pos == 2);
        item_tx4.setSelected(pos == 3);
        switch (pos) {
            case 0:
                item_tx1.setBackground(backgroundShap);
                item_tx2.setBackground(null);
                item_tx3.setBackground(null);
                item_tx4.setBackground(null);
                break;
            case 1:
                item_tx2.setBackground(backgroundShap);
                item_tx1.setBackground(null);
                item_tx3.setBackground(null);
                item_tx4.setBackground(null);
                break;
            case 2:
                item_tx3.setBackground(backgroundShap);
                item_tx2.setBackground(null);
                item_tx1.setBackground(null);
                item_tx4.setBackground(null);
                break;
            case 3:
                item_tx4.setBackground(backgroundShap);
                item_tx2.setBackground(null);
                item_tx3.setBackground(null);
                item_tx1.setBackground(null);
                break;

        }
    }

    /**
     * Runs after setContentView, because ButterKnife.bind looks the views up in the inflated
     * layout.
     */
    private void init() {

        ButterKnife.bind(this);

        // turn_land_img serves as the back control and simply finishes the activity.
        turn_land_img.setOnClickListener(this::onBackClick);

        select_date_ll.setOnClickListener(this::showDateWin);
        select_date_ll.setBackground(AppUtils.createRoundRectDrawable(getResources().getDimension(R.dimen.dp_3), Color.parseColor("#ff2a2a2a")));
        item_tx1.setOnClickListener(this::onTab1Click);
        item_tx2.setOnClickListener(this::onTab2Click);
        item_tx3.setOnClickListener(this::onTab3Click);
        item_tx4.setOnClickListener(this::onTab4Click);
        presenter = new ReportPresenter2(this);
        presenter.loadTrend(defaultType, buildRequestParams("3"));
        // The horizontal layout together with LinearSnapHelper makes a fling settle with the
        // nearest page centred.
        table_rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        LinearSnapHelper pagerSnapHelper = new LinearSnapHelper();
        pagerSnapHelper.attachToRecyclerView(table_rv);
        table_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Uses the leftmost page that is even partly visible, so the highlighted tab
                // follows the scroll; with no items this is RecyclerView.NO_POSITION (-1), which
                // selectTab treats as no tab.
                int fristId = ((LinearLayoutManager) table_rv.getLayoutManager()).findFirstVisibleItemPosition();
                selectTab(fristId);
            }
        });
        // Sets the label for the dateType that came from the intent and requests the trend for
        // that range.
        updateDateLabel();
    }

    /**
     * Any dateType not listed leaves the label text unchanged. For -1 the label shows the custom
     * range as startDate, a tilde, then endDate. Every call ends with a new trend request, so
     * relabelling and refetching always happen together.
     */
    private void updateDateLabel() {
        switch (dateType) {
            case 0:
                select_date_tv.setText("今日");
                break;
            case 1:
                select_date_tv.setText("上周");
                break;
            case 2:
                select_date_tv.setText("本周");
                break;
            case 3:
                select_date_tv.setText("上月");
                break;
            case 4:
                select_date_tv.setText("本月");
                break;
            case 5:
                select_date_tv.setText("近30天");
                break;
            case -1:
                select_date_tv.setText(startDate + "~" + endDate);
                break;
        }

        // Sends the current startDate and endDate, so callers must update those fields before
        // calling.
        presenter.loadTrend(defaultType, buildRequestParams("3"));
    }

    /**
     * Each preset branch dismisses the picker, sets dateType, and splits a DateHelper range string
     * on "&" into start and end; if that string had no "&", reading dataRanges[1] would throw.
     */
    @Override
    public void onClick(View view) {
        // The offset window is centred in the window that holds turn_land_img; the date state is
        // not touched.
        if (R.id.offset_tv == view.getId()) {
            new GoodsDetailOffsetWin(this).showAtLocation(turn_land_img, Gravity.CENTER, 0, 0);
        } else if (R.id.lastMonth_tv == view.getId()) {//上月
            if (dateWin != null) dateWin.dismiss();
            dateType = 3;

            String[] dataRanges = DateHelper.getLastMonthRange().split("&");
            startDate = dataRanges[0];
            endDate = dataRanges[1];
            updateDateLabel();

        } else if (R.id.toMonth_tv == view.getId()) {//本月
            if (dateWin != null) dateWin.dismiss();
            dateType = 4;

            String[] dataRanges = DateHelper.getCurrentMonthRange().split("&");
            startDate = dataRanges[0];
            endDate = dataRanges[1];
            updateDateLabel();
        } else if (R.id.recent_tv == view.getId()) {//近30天
            if (dateWin != null) dateWin.dismiss();
            dateType = 5;

            String[] dataRanges = DateHelper.getLast30DaysRange().split("&");
            startDate = dataRanges[0];
            endDate = dataRanges[1];
            updateDateLabel();
        } else if (R.id.lastWeek_tv == view.getId()) {//上周
            if (dateWin != null)
                dateWin.dismiss();
            dateType = 1;

            String[] dataRanges = DateHelper.getLastWeekRange().split("&");
            startDate = dataRanges[0];
            endDate = dataRanges[1];
            updateDateLabel();
        } else if (R.id.today_tv == view.getId()) {//今日
            if (dateWin != null)
                dateWin.dismiss();
            dateType = 0;
            // For today the range is a single day, so start and end hold the same string.
            String date = DateHelper.getToday();
            startDate = date;
            endDate = date;
            updateDateLabel();
        } else if (R.id.toWeek_tv == view.getId()) {//本周
            if (dateWin != null)
                dateWin.dismiss();
            dateType = 2;

            String[] dataRanges = DateHelper.getCurrentWeekRange().split("&");
            startDate = dataRanges[0];
            endDate = dataRanges[1];
            updateDateLabel();
        } else {
            // Any id not matched above is treated as confirming a custom range read from
            // AppSession.chosenStartDate and chosenEndDate. These fields are set before validation, so a
            // rejected choice leaves them changed while label and chart still show the old range.
            dateType = -1;
            startDate = AppSession.chosenStartDate;
            endDate = AppSession.chosenEndDate;

            // Checks run in order: empty start, empty end, negative span, then span of 32 days or
            // more. A start equal to the end gives 0 and is accepted, 31 is accepted, and 32 is
            // rejected.
            if (StringUtils2.isEmpty(startDate)) {
                Toast.makeText(this, "请选择开始日期", Toast.LENGTH_SHORT).show();
                return;
            } else if (StringUtils2.isEmpty(endDate)) {
                Toast.makeText(this, "请选择结束日期", Toast.LENGTH_SHORT).show();
                return;
            } else if (DateHelper.daysBetween(DateHelper.parseDate(startDate), DateHelper.parseDate(endDate)) < 0) {
                Toast.makeText(this, "结束日期不得小于或等于开始日期!", Toast.LENGTH_SHORT).show();
                return;
            } else if (DateHelper.daysBetween(DateHelper.parseDate(startDate), DateHelper.parseDate(endDate)) >= 32) {
                Toast.makeText(this, "最多支持选择31天数据!", Toast.LENGTH_SHORT).show();
                return;
            }
            // The picker is closed only once the range passes every check, so after a rejection it
            // stays open for correction.
            if (dateWin != null) {
                dateWin.dismiss();
            }
            updateDateLabel();
        }
    }

    public String buildRequestParams(String partID) {
        return String.format("@UserID=[%s],@Shops=[%s],@SDate1=[%s],@SDate2=[%s],@Goods=[%s],@PartID=[%s]",
                AppConfig.loginUserId, shopId, startDate, endDate, goodsName, partID);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the window rejects
        // it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.goods_detail_chart_land);

        shopId = this.getIntent().getStringExtra("ShopID");
        goodsName = this.getIntent().getStringExtra("Goods");
        // Without a "select" extra the screen starts on type 1, labelled as last week. The extras
        // are read before init because init's requests and label depend on them.
        dateType = this.getIntent().getIntExtra("select", 1);
        endDate = this.getIntent().getStringExtra("selectTimeE");
        startDate = this.getIntent().getStringExtra("selectTimeS");
        init();
    }

    /**
     * Trend results are rendered only through showTrendList; this callback does nothing.
     */
    @Override
    public void showTrend(TrendResponeBean data) {
    }

    @Override
    public void showTrendList(List<Data> trendData) {
        // A null list is treated as empty, which leaves the pager blank and shows the "--/--/--"
        // placeholder.
        chartData.clear();
        if (trendData != null)
            chartData.addAll(trendData);

        // The cut-off time is taken from the first item only.
        over_time_tv.setText(String.format("截止时间：%s", chartData.size() > 0 ? chartData.get(0).getDataTime() : "--/--/--"));
        // A new adapter is installed on every response, and selectTab(0) resets the highlight to
        // match the first page.
        chartAdapter = new GoodsDetailChartRecycleAdapt(this, chartData, this, -1);
        table_rv.setAdapter(chartAdapter);
        selectTab(0);
    }

    @Override
    public void showChart(ChartListData entity) {

    }

    @Override
    public void showChartItem(com.telnobex.sq.bean.respone.commonreport.Chart.Data data) {

    }

    @Override
    public void onSmartParamLoaded() {

    }

    @Override
    public void onExcelSaved(String msg) {

    }

    @Override
    public void onListLoaded() {

    }

    @Override
    public void showCancelCollectResult(int id) {

    }

    /**
     * Returns null, so this screen provides no dialog through the ReportView contract.
     */
    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public void showSaveCollectResult(int id) {

    }

    @Override
    public void onExcelFormLoaded() {

    }

    @Override
    public void showReportParam(com.telnobex.sq.bean.respone.AnalysisParam.Data entity) {

    }

    @Override
    public void onIndicatorsLoaded() {

    }

    @Override
    public void navigate(PageRequest entity) {

    }

    @Override
    public void showIndicatorResult(IndicatorAnalysisResponBean entity) {

    }

    @Override
    public void showIndicatorList(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> data) {

    }

    @Override
    public void showMoreBarcodes(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> data) {

    }

    /**
     * The failure callbacks here have empty bodies, so these errors produce no message on this
     * screen.
     */
    @Override
    public void onIndicatorsFailed(ErrorInfo errorInfo) {

    }

    @Override
    public void showSubGoods(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> data) {

    }

    @Override
    public void onComfixListFailed(ErrorInfo errorInfo) {

    }

    @Override
    public void onExcelFormFailed(ErrorInfo errorInfo) {

    }

    @Override
    public void onBaseDataFailed(ErrorInfo errorInfo) {

    }

    @Override
    public void showCancelAttentionInfo(String msg) {

    }

    @Override
    public void showCategoryList(CategoryListResponeBean entity) {

    }

    @Override
    public void showCategoryItems(List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> data) {

    }

    @Override
    public void showCategoryTree(String typeId, CatesBody data) {

    }

    @Override
    public void showCatesResult(CatesResponeBean entity) {

    }

    @Override
    public void showExcelForm(ExcelFormResposeBean entity) {

    }

    @Override
    public void showExcelFormItems(List<com.telnobex.sq.bean.respone.excelform.Data> data) {

    }

    @Override
    public void showExcelBody(ExcelBody entity) {

    }

    @Override
    public void showAllComfixList(List<com.telnobex.sq.bean.respone.comfixlist.Data> data) {

    }

    @Override
    public void showGoodsComfixList(List<com.telnobex.sq.bean.respone.comfixlist.Data> data) {

    }

    @Override
    public void showComfixResult(ComfixListResponeBean entity) {

    }

    @Override
    public void onCategoryItemsFailed(ErrorInfo errorInfo) {

    }

    @Override
    public void onAddAttentionFailed(ErrorInfo errorInfo) {

    }

    @Override
    public void onBaseDataLoaded() {

    }

    @Override
    public void onReportPartLoaded() {

    }

    @Override
    public void showAddAttentionInfo(String msg) {

    }

    @Override
    public void showStoreResult(StoreResponeBean entity) {

    }

    @Override
    public void showReportStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> storeList) {

    }

    @Override
    public void showAllComfixResult(ComfixListResponeBean entity) {

    }

    /**
     * Messages delivered through this callback are ignored.
     */
    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public void showSmartParam(SmartReportParamResponBean entity) {

    }

    @Override
    public void showAttentionAdded(AddCommondityAttentionResponeBean entity) {

    }

    @Override
    public void showAttentionCancelled(CancelCommondityAttentionResponeBean entity) {

    }

    @Override
    public void onSmartParamFailed(ErrorInfo errorInfo) {

    }

    @Override
    public void onReportPartFailed(ErrorInfo errorInfo) {

    }

    @Override
    public void onCancelAttentionFailed(ErrorInfo errorInfo) {

    }

    @Override
    public void showGoodsFields(List<GoodsFieldsData> goodsFields) {

    }

    /**
     * Goods field results are ignored as well; only the trend list changes this screen.
     */
    @Override
    public void showGoodsFieldsBean(GoodsFieldsBean goodsFieldsBean) {

    }
}
