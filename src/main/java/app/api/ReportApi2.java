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

    /**
     * Methods typed with a bean return the parsed response. Those typed with ResponseBody leave
     * reading the body to the caller.
     */
    rx.g_2<ReportTreeResponeBean> fetchReportTree(RequestBody body);

    rx.g_2<ComfixListResponeBean> fetchComfixList(RequestBody body);

    rx.g_2<ReportCollectResponeBean> fetchCollectTree(RequestBody body);

    rx.g_2<IndicatorAnalysisResponBean> fetchIndicatorAnalysis(RequestBody body);

    rx.g_2<CategoryListResponeBean> fetchCategoryList(RequestBody body);

    /**
     * postKeyedBodyA and postKeyedBodyB share a signature, but ReportApiImpl2 sends A to the
     * service's postForm call and B to postKeyedBody, so they are not interchangeable.
     */
    rx.g_2<ResponseBody> postKeyedBodyA(String path, RequestBody body);

    rx.g_2<ResponseBody> postKeyedBodyB(String path, RequestBody body);

    rx.g_2<ChartListData> fetchChartData(RequestBody body);

    rx.g_2<ResponseBody> fetchSummary(RequestBody body);

    rx.g_2<ResponseBody> fetchDetail(RequestBody body);

    rx.g_2<ResponseBody> postKeyedBody(String path, RequestBody body);

    /**
     * ReportApiImpl2 sends this to the service's postReport call, the same call that
     * ReportBodyApiImpl.postBodyH uses.
     */
    rx.g_2<ResponseBody> postLegacyReport(RequestBody body);

    rx.g_2<AddCommondityAttentionResponeBean> addCommodityAttention(RequestBody body);

    rx.g_2<CancelCommondityAttentionResponeBean> cancelCommodityAttention(RequestBody body);

    /**
     * Returns the same bean type as fetchCollectTree but reaches a separate service call,
     * fetchCollectTreeAlt.
     */
    rx.g_2<ReportCollectResponeBean> fetchCollectTreeAlt(RequestBody body);

    rx.g_2<SmartReportParamResponBean> fetchSmartReportParam(RequestBody body);

    rx.g_2<ResponseBody> postTask(RequestBody body);

    rx.g_2<ResponseBody> postWorkflow(RequestBody body);

    rx.g_2<StoreResponeBean> fetchStores(RequestBody body);

    rx.g_2<TrendResponeBean> fetchTrends(RequestBody body);

    rx.g_2<ExcelFormResposeBean> fetchExcelForm(RequestBody body);

    rx.g_2<ResponseBody> fetchKeyedReport(RequestBody body);
}
