/*
 * Implements ReportApi2 by passing each request body, plus the path where one is given, straight
 * to one call on ApiClient's secondary Retrofit service, with the same scheduler pair on every
 * result. The fields change only through the setters or, for the public excelForms and chartData,
 * by direct assignment. A caller that wants later reads through a getter must subscribe, take the
 * data out of the response bean itself and call the matching setter. Before that, each getter
 * returns null. The service is looked up from ApiClient on every call rather than kept in a field.
 */
package app.api;

import com.telnobex.sq.JaRetrofit.ApiClient;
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
import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.bean.respone.reporttree.ReportTreeResponeBean;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Concrete {@link ReportApi2} implementation that forwards every endpoint to the
 * Retrofit service from {@link ApiClient} with the {@link AndroidSchedulers} /
 * {@link Schedulers} pair applied, and holds the report data loaded by its callers.
 */
public class ReportApiImpl2 implements ReportApi2 {

    /**
     * Holds the Data type from the reporttree package, not the collect.reporttree Data held by
     * collectTree and collectTreeAlt; the two types share only a simple name.
     */
    private Data reportTree;
    private List<com.telnobex.sq.bean.respone.collect.reporttree.Data> collectTree;
    /**
     * Same element type as collectTree but stored separately; setting one never changes the other.
     */
    private List<com.telnobex.sq.bean.respone.collect.reporttree.Data> collectTreeAlt;
    private List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> indicatorAnalysis;
    private List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> trends;
    private List<com.telnobex.sq.bean.respone.userbelongstores.Data> stores;
    private com.telnobex.sq.bean.respone.AnalysisParam.Data analysisParam;
    private List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> categoryList;
    /**
     * Public, unlike the fields above, so code outside this class can assign it without
     * setExcelForms. getExcelForms returns whichever value was written last by either route.
     */
    public List<com.telnobex.sq.bean.respone.excelform.Data> excelForms;
    /**
     * Also public; getChartData and setChartData read and write this same field.
     */
    public com.telnobex.sq.bean.respone.commonreport.Chart.Data chartData;

    /**
     * Every fetch forwards to one service call and returns its result. Nothing is
     * stored in this object's fields.
     */
    @Override
    public rx.Observable<ReportTreeResponeBean> fetchReportTree(RequestBody body) {
        // subscribeOn makes the subscription to the service's Observable happen on an io thread
        // wherever it sits in the chain. observeOn hands each emission and error to the subscriber
        // on the Android main thread, so the subscriber may touch views but should not block.
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .selectReportTreeApp(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Goes to selectGoodsGroupList and returns a typed ComfixListResponeBean. This is a different
     * service call from selectUserGoodsGroupListApp, which fetchUserGoodsGroupList uses.
     */
    @Override
    public rx.Observable<ComfixListResponeBean> fetchComfixList(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .selectGoodsGroupList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Reaches getCommonReportList. Its bean type is shared with fetchCollectionReportList, so a
     * subscriber cannot tell from the type alone which call produced it.
     */
    @Override
    public rx.Observable<ReportCollectResponeBean> fetchCommonReportList(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .getCommonReportList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Reaches getIndicatorAnalysis and returns the bean whole. setIndicatorAnalysis takes a list
     * of the IndicatorAnalysis package's Data, which the caller has to supply itself.
     */
    @Override
    public rx.Observable<IndicatorAnalysisResponBean> fetchIndicatorAnalysis(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .getIndicatorAnalysis(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Reaches getCategoryList. setCategoryList is the only way data ends up in the private
     * categoryList field.
     */
    @Override
    public rx.Observable<CategoryListResponeBean> fetchCategoryList(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .getCategoryList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Goes to the service's postDynamicUrl call, as postSelectMyCategoryList and postFocusRequest do, so the
     * three behave the same as written.
     */
    @Override
    public rx.Observable<ResponseBody> postToReportPath(String path, RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .postDynamicUrl(path, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * The endpoint comes wholly from path, and the string is passed on unchanged. A null or empty
     * path therefore reaches postDynamicUrl as is, and its handling depends on that call.
     */
    @Override
    public rx.Observable<ResponseBody> postSelectMyCategoryList(String path, RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .postDynamicUrl(path, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Reaches getDataAPIList and returns ChartListData. setChartData takes the Chart package's
     * Data instead, so storing the result is up to the caller.
     */
    @Override
    public rx.Observable<ChartListData> fetchChartData(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .getDataAPIList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Returns the raw ResponseBody from getGoodsFields for the subscriber to parse. An OkHttp body
     * can be consumed only once, so it should be read once and closed.
     */
    @Override
    public rx.Observable<ResponseBody> fetchGoodsFields(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .getGoodsFields(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Reaches selectUserGoodsGroupListApp and, unlike fetchComfixList, leaves the result unparsed.
     */
    @Override
    public rx.Observable<ResponseBody> fetchUserGoodsGroupList(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .selectUserGoodsGroupListApp(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Path-driven like postToReportPath, whereas addCommodityAttention and
     * cancelCommodityAttention reach fixed service calls.
     */
    @Override
    public rx.Observable<ResponseBody> postFocusRequest(String path, RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .postDynamicUrl(path, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * This calls the service's selectStoresTree_P.
     */
    @Override
    public rx.Observable<ResponseBody> fetchStoresTree(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .selectStoresTree_P(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Reaches insertGoodsFocusApp. cancelCommodityAttention below reaches cancelGoodsFocusApp, and
     * the two return different bean types.
     */
    @Override
    public rx.Observable<AddCommondityAttentionResponeBean> addCommodityAttention(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .insertGoodsFocusApp(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public rx.Observable<CancelCommondityAttentionResponeBean> cancelCommodityAttention(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .cancelGoodsFocusApp(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Separate service call from fetchCommonReportList even though both return
     * ReportCollectResponeBean.
     */
    @Override
    public rx.Observable<ReportCollectResponeBean> fetchCollectionReportList(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .getCollectionReportList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Reaches selectByAppUId. setAnalysisParam takes the AnalysisParam package's single Data, not
     * a list, and the caller supplies it.
     */
    @Override
    public rx.Observable<SmartReportParamResponBean> fetchSmartReportParam(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .selectByAppUId(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * selectCategoryTree and the selectCategoryTypeTree call below are separate service calls, and
     * both results stay raw.
     */
    @Override
    public rx.Observable<ResponseBody> fetchCategoryTree(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .selectCategoryTree(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> fetchCategoryTypeTree(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .selectCategoryTypeTree(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Reaches selectUserBelongStores and returns a typed StoreResponeBean, whereas fetchStoresTree
     * returns the raw body of selectStoresTree_P.
     */
    @Override
    public rx.Observable<StoreResponeBean> fetchStores(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .selectUserBelongStores(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Reaches getGoodsTypeList even though the result type is TrendResponeBean. setTrends takes
     * the Trend package's Data list.
     */
    @Override
    public rx.Observable<TrendResponeBean> fetchTrends(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .getGoodsTypeList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Reaches getExcelFormData and returns a parsed bean, whereas exportToExcel below returns the
     * raw body of toExcel.
     */
    @Override
    public rx.Observable<ExcelFormResposeBean> fetchExcelForm(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .getExcelFormData(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * The raw body from toExcel is handed on unread, so the subscriber decides how to read it and
     * must close it.
     */
    @Override
    public rx.Observable<ResponseBody> exportToExcel(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .toExcel(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Each setter stores the reference it is given, with no copy or null check. Passing null
     * clears the field, and later changes to a passed list show through the getter.
     */
    public void setIndicatorAnalysis(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> indicatorAnalysis) {
        this.indicatorAnalysis = indicatorAnalysis;
    }

    public void setReportTree(Data reportTree) {
        this.reportTree = reportTree;
    }

    public void setStores(List<com.telnobex.sq.bean.respone.userbelongstores.Data> stores) {
        this.stores = stores;
    }

    public void setTrends(List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> trends) {
        this.trends = trends;
    }

    /**
     * Each getter returns the stored reference as is, and returns null until the matching setter
     * has run. A returned list can be changed by the caller, and every later reader sees that
     * change.
     */
    public com.telnobex.sq.bean.respone.AnalysisParam.Data getAnalysisParam() {
        return this.analysisParam;
    }

    public List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> getCategoryList() {
        return this.categoryList;
    }

    public com.telnobex.sq.bean.respone.commonreport.Chart.Data getChartData() {
        return chartData;
    }

    public List<com.telnobex.sq.bean.respone.collect.reporttree.Data> getCollectTree() {
        return this.collectTree;
    }

    /**
     * Independent of getCollectTree; each of the two lists is filled only by its own setter.
     */
    public List<com.telnobex.sq.bean.respone.collect.reporttree.Data> getCollectTreeAlt() {
        return this.collectTreeAlt;
    }

    public List<com.telnobex.sq.bean.respone.excelform.Data> getExcelForms() {
        return excelForms;
    }

    public List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> getIndicatorAnalysis() {
        return this.indicatorAnalysis;
    }

    public Data getReportTree() {
        return reportTree;
    }

    public List<com.telnobex.sq.bean.respone.userbelongstores.Data> getStores() {
        return stores;
    }

    public List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> getTrends() {
        return this.trends;
    }

    public void setAnalysisParam(com.telnobex.sq.bean.respone.AnalysisParam.Data analysisParam) {
        this.analysisParam = analysisParam;
    }

    public void setCategoryList(List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> categoryList) {
        this.categoryList = categoryList;
    }

    public void setChartData(com.telnobex.sq.bean.respone.commonreport.Chart.Data chartData) {
        this.chartData = chartData;
    }

    public void setCollectTree(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> collectTree) {
        this.collectTree = collectTree;
    }

    public void setCollectTreeAlt(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> collectTreeAlt) {
        this.collectTreeAlt = collectTreeAlt;
    }

    public void setExcelForms(List<com.telnobex.sq.bean.respone.excelform.Data> excelForms) {
        this.excelForms = excelForms;
    }
}
