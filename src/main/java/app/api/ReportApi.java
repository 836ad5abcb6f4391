/*
 * Declares the report calls as RxJava Observables, each built from a RequestBody that the caller
 * prepares. Methods typed ResponseBody hand back the raw body, which the subscriber must read,
 * parse and close, as OkHttp requires. The other methods return one bean type per call. Only two
 * methods also take a url, so for every other call the caller cannot choose the target. Some calls
 * share a reply type, so a bean's type alone does not always show which request produced it.
 */
package app.api;

import com.telnobex.sq.bean.respone.CommonditySaleTrendByTime.CommonditySaleTrendByTimeResponeBean;
import com.telnobex.sq.bean.respone.addcomfix.AddComfixResponeBean;
import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.allindicator.AllIndicatorResponeBean;
import com.telnobex.sq.bean.respone.branchshopsaleinfo.BranchShopSaleInfoResponeBean;
import com.telnobex.sq.bean.respone.branchshopsprocurementinfo.BranchShopsProcurementInfoResponeBean;
import com.telnobex.sq.bean.respone.cancelcommondityattention.CancelCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.categorycommonditysummary.CategoryCommonditySummaryResponeBean;
import com.telnobex.sq.bean.respone.comfixcommonditymove.ComfixCommondityMoveResponeBean;
import com.telnobex.sq.bean.respone.comfixinfobyid.ComfixInfoByIDResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.commonditybyidorname_add.CommondityByIDorName_AddResponeBean;
import com.telnobex.sq.bean.respone.commonditydetail.CommondityDetailResponeBean;
import com.telnobex.sq.bean.respone.commondityinfobyidorname.CommondityInfoByIDorNameResponeBean;
import com.telnobex.sq.bean.respone.commonditysummary.CommonditySummaryResponeBean;
import com.telnobex.sq.bean.respone.deletecomfix.DeleteComfixResponeBean;
import com.telnobex.sq.bean.respone.deletecommondityfromcomfix.DeleteCommondityFromComfixResponeBean;
import com.telnobex.sq.bean.respone.dynamiclistinfo.DynamicListInfoResponeBean;
import com.telnobex.sq.bean.respone.goodsanalysisbytype.GoodsAnalysisByTypeResponseBean;
import com.telnobex.sq.bean.respone.goodsanalysisbytype_detail.GoodsAnalysisByType_DetailResponeBean;
import com.telnobex.sq.bean.respone.goodsanalysisinfo.GoodsAnalysisInfoResponseBean;
import com.telnobex.sq.bean.respone.keyindicator.KeyIndicatorResponeBean;
import com.telnobex.sq.bean.respone.overviewincanddec.OverViewIncAndDecResponeBean;
import com.telnobex.sq.bean.respone.querycomfixrank.QueryComfixRankResponeBean;
import com.telnobex.sq.bean.respone.querycommonditybyid.QueryCommondityByIDResponeBean;
import com.telnobex.sq.bean.respone.saleanalysislistinfo.SaleAnalysisListInfoResponeBean;
import com.telnobex.sq.bean.respone.summanrylistinfoanalysis.SummaryListInfoAnalysisiResponeBean;
import com.telnobex.sq.bean.respone.summarylistinfo.SummaryListInfoResponBean;
import com.telnobex.sq.bean.respone.updatecomfix.UpdateComfixResponeBean;
import com.telnobex.sq.bean.respone.updateindicator.UpdateIndicatorResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Nothing in these signatures fixes threading. A subscriber should not assume results arrive on
 * the main thread unless the implementation chains observeOn the way ApiServiceImpl does.
 */
public interface ReportApi {

    /**
     * There is no parameter but the body, so every selection criterion for this and the calls
     * below must be encoded inside it.
     */
    Observable<BranchShopsProcurementInfoResponeBean> queryProcurementInfo(RequestBody body);
    Observable<CommondityInfoByIDorNameResponeBean> queryCommondityInfo(RequestBody body);
    /**
     * postCommondityToUrl and postToReportUrl are the only methods here that take a url besides
     * the body.
     */
    Observable<ResponseBody> postCommondityToUrl(String url, RequestBody body);
    /**
     * Raw body: the subscriber parses it and closes it, otherwise the underlying connection stays
     * held.
     */
    Observable<ResponseBody> querySameGoodsDetail(RequestBody body);
    Observable<DynamicListInfoResponeBean> queryDynamicList(RequestBody body);
    /**
     * removeShareGroup, queryMonitorVersion and deleteGoodsGroupById all reply with DeleteComfixResponeBean,
     * so the reply type alone does not show which call produced it.
     */
    Observable<DeleteComfixResponeBean> removeShareGroup(RequestBody body);
    /**
     * updateKeyIndicator and updateKeyIndicatorList share UpdateIndicatorResponeBean as their reply type.
     */
    Observable<UpdateIndicatorResponeBean> updateKeyIndicator(RequestBody body);
    Observable<QueryComfixRankResponeBean> queryComfixRank(RequestBody body);
    /**
     * Returns a typed bean, while the neighbouring queryAchievement returns the raw body.
     */
    Observable<OverViewIncAndDecResponeBean> queryIncAndDec(RequestBody body);
    Observable<ResponseBody> queryAchievement(RequestBody body);
    Observable<SaleAnalysisListInfoResponeBean> querySaleAnalysis(RequestBody body);
    Observable<AddComfixResponeBean> addComfix(RequestBody body);
    Observable<ResponseBody> querySingleJxc(RequestBody body);
    Observable<ComfixInfoByIDResponeBean> queryComfixInfoById(RequestBody body);
    Observable<DeleteComfixResponeBean> queryMonitorVersion(RequestBody body);
    Observable<ResponseBody> queryDashboardData(RequestBody body);
    Observable<ResponseBody> queryStoresTree(RequestBody body);
    /**
     * queryTrend is raw, whereas querySaleTrend returns the typed
     * CommonditySaleTrendByTimeResponeBean, so the two replies are handled differently.
     */
    Observable<ResponseBody> queryTrend(RequestBody body);
    Observable<ResponseBody> queryGoodsStatusList(RequestBody body);
    Observable<KeyIndicatorResponeBean> queryKeyIndicator(RequestBody body);
    Observable<SummaryListInfoResponBean> querySummaryList(RequestBody body);
    Observable<ResponseBody> queryZone(RequestBody body);
    /**
     * Like postCommondityToUrl, this lets the caller choose the target at call time and sends the
     * body as given.
     */
    Observable<ResponseBody> postToReportUrl(String url, RequestBody body);
    Observable<ResponseBody> queryExceptions(RequestBody body);
    /**
     * Same signature and reply type as ApiService.getUserInfo, so code holding either interface
     * receives a UserInfoResponeBean.
     */
    Observable<UserInfoResponeBean> getUserInfo(RequestBody body);
    Observable<DeleteComfixResponeBean> deleteGoodsGroupById(RequestBody body);
    Observable<ResponseBody> queryRealTimeAchieve(RequestBody body);
    Observable<CommonditySaleTrendByTimeResponeBean> querySaleTrend(RequestBody body);
    Observable<GoodsAnalysisByType_DetailResponeBean> queryTypeDetail(RequestBody body);
    Observable<ComfixListResponeBean> queryComfixList(RequestBody body);
    Observable<CategoryCommonditySummaryResponeBean> queryCategorySummary(RequestBody body);
    /**
     * The tree calls, queryStoresTree, queryTypeListTree and queryCategoryTree, all return raw
     * bodies, so each caller parses the tree structure itself.
     */
    Observable<ResponseBody> queryTypeListTree(RequestBody body);
    Observable<UpdateComfixResponeBean> updateComfix(RequestBody body);
    /**
     * addAttention and cancelAttention each reply with their own bean type, while queryIsFocus
     * returns a raw body.
     */
    Observable<AddCommondityAttentionResponeBean> addAttention(RequestBody body);
    Observable<ResponseBody> queryProfitLoss(RequestBody body);
    Observable<ResponseBody> queryCategoryTree(RequestBody body);
    /**
     * queryTypeList is raw, while queryTypeDetail and queryTypeAnalysis return typed beans.
     */
    Observable<ResponseBody> queryTypeList(RequestBody body);
    /**
     * Each comfix call here, addComfix, updateComfix, queryComfixInfoById, moveComfixCommondity
     * and deleteCommondityFromComfix, has its own reply bean.
     */
    Observable<ComfixCommondityMoveResponeBean> moveComfixCommondity(RequestBody body);
    Observable<CancelCommondityAttentionResponeBean> cancelAttention(RequestBody body);
    Observable<QueryCommondityByIDResponeBean> queryCommondityById(RequestBody body);
    Observable<UpdateIndicatorResponeBean> updateKeyIndicatorList(RequestBody body);
    Observable<SummaryListInfoAnalysisiResponeBean> queryAnalysisList(RequestBody body);
    Observable<CommondityDetailResponeBean> queryCommondityDetail(RequestBody body);
    Observable<ResponseBody> queryCabinetList(RequestBody body);
    Observable<DeleteCommondityFromComfixResponeBean> deleteCommondityFromComfix(RequestBody body);
    Observable<CommonditySummaryResponeBean> queryCommonditySummary(RequestBody body);
    Observable<AllIndicatorResponeBean> queryAllIndicator(RequestBody body);
    Observable<ResponseBody> queryIsFocus(RequestBody body);

    /**
     * Raw body like most query calls without a dedicated bean; the caller decodes it.
     */
    Observable<ResponseBody> queryGoodsTargets(RequestBody body);

    Observable<GoodsAnalysisByTypeResponseBean> queryTypeAnalysis(RequestBody body);

    Observable<BranchShopSaleInfoResponeBean> queryShopSaleInfo(RequestBody body);

    Observable<CommondityByIDorName_AddResponeBean> queryCommondityByIdOrName(RequestBody body);

    Observable<GoodsAnalysisInfoResponseBean> queryGoodsAnalysis(RequestBody body);
}
