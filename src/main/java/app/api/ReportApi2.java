/*
 * Declares the asynchronous report calls, each returning an rx Observable. Every method takes an
 * okhttp RequestBody, and a few also take a path string that picks the endpoint. Each yields
 * either a typed response bean or the raw ResponseBody for the caller to parse. ReportApiImpl2 is
 * the implementation shown, and it maps each method to one call on the secondary Retrofit service.
 */
package app.api;

import com.telnobex.sq.bean.respone.AnalysisParam.SmartReportParamResponBean;
import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.cancelcommondityattention.CancelCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.collect.reporttree.ReportCollectResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.CategoryList.CategoryListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.Chart.ChartListData;
import com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.IndicatorAnalysisResponBean;
import com.telnobex.sq.bean.respone.commonreport.Trend.TrendResponeBean;
import com.telnobex.sq.bean.respone.excelform.ExcelFormResposeBean;
import com.telnobex.sq.bean.respone.reporttree.ReportTreeResponeBean;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Contract exposing the report/analytics endpoints (report trees, indicators,
 * commodity attention, etc.).
 */
public interface ReportApi2 {

    rx.Observable<ReportTreeResponeBean> fetchReportTree(RequestBody body);

    rx.Observable<ComfixListResponeBean> fetchComfixList(RequestBody body);

    rx.Observable<ReportCollectResponeBean> fetchCommonReportList(RequestBody body);

    rx.Observable<IndicatorAnalysisResponBean> fetchIndicatorAnalysis(RequestBody body);

    rx.Observable<CategoryListResponeBean> fetchCategoryList(RequestBody body);

    /**
     * postToReportPath and postSelectMyCategoryList share a signature, and ReportApiImpl2 sends both to the
     * service's postDynamicUrl call.
     */
    rx.Observable<ResponseBody> postToReportPath(String path, RequestBody body);

    rx.Observable<ResponseBody> postSelectMyCategoryList(String path, RequestBody body);

    rx.Observable<ChartListData> fetchChartData(RequestBody body);

    /**
     * Raw ResponseBody results, here and in the other untyped methods, leave parsing to the
     * subscriber. An OkHttp response body can be read only once and should be closed after
     * reading.
     */
    rx.Observable<ResponseBody> fetchGoodsFields(RequestBody body);

    rx.Observable<ResponseBody> fetchUserGoodsGroupList(RequestBody body);

    /**
     * Like postToReportPath, the path string rather than the method name decides which endpoint
     * receives the body.
     */
    rx.Observable<ResponseBody> postFocusRequest(String path, RequestBody body);

    /**
     * ReportApiImpl2 sends this to the service's selectStoresTree_P call, the same call that
     * ReportBodyApiImpl.postSelectStoresTree uses.
     */
    rx.Observable<ResponseBody> fetchStoresTree(RequestBody body);

    /**
     * Adding and cancelling attention go to two separate fixed calls in the implementation, unlike
     * postFocusRequest, whose target depends on its path.
     */
    rx.Observable<AddCommondityAttentionResponeBean> addCommodityAttention(RequestBody body);

    rx.Observable<CancelCommondityAttentionResponeBean> cancelCommodityAttention(RequestBody body);

    /**
     * Returns the same bean type as fetchCommonReportList but reaches a separate service call,
     * getCollectionReportList.
     */
    rx.Observable<ReportCollectResponeBean> fetchCollectionReportList(RequestBody body);

    rx.Observable<SmartReportParamResponBean> fetchSmartReportParam(RequestBody body);

    rx.Observable<ResponseBody> fetchCategoryTree(RequestBody body);

    rx.Observable<ResponseBody> fetchCategoryTypeTree(RequestBody body);

    rx.Observable<StoreResponeBean> fetchStores(RequestBody body);

    rx.Observable<TrendResponeBean> fetchTrends(RequestBody body);

    rx.Observable<ExcelFormResposeBean> fetchExcelForm(RequestBody body);

    /**
     * Returns the export as a raw ResponseBody rather than a parsed bean, unlike fetchExcelForm.
     */
    rx.Observable<ResponseBody> exportToExcel(RequestBody body);
}
