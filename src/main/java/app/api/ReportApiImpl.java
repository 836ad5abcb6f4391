/*
 * Exposes each report request of the ReportApi interface as an RxJava Observable tied to Android
 * threads. Each request method fetches the ApiClient singleton on every call, takes its default
 * secondary API and passes its arguments straight through. It then returns that Observable with
 * main-thread delivery and io-thread subscription added. Results come back either as a typed bean
 * or as a raw ResponseBody, exactly as the chosen secondary API method declares. Apart from a
 * UserInfoHolder field with a getter and setter, the class holds no state, and no request method
 * reads or writes that field.
 */
package app.api;

import com.telnobex.sq.JaRetrofit.ApiClient;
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
import com.telnobex.sq.shop.logic.UserInfoHolder;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 报表接口实体类
 */

public class ReportApiImpl implements ReportApi {

    /** 逻辑层变量 */
    private UserInfoHolder logic = new UserInfoHolder();

    /**
     * Every method in this class has the same shape. It looks up the client, takes its default
     * secondary API, calls one of its methods with the arguments unchanged, then applies
     * observeOn(AndroidSchedulers.mainThread()) and subscribeOn(Schedulers.io()). Keep that pair, their
     * arguments and their order the same in every method, so callers of the interface see one
     * consistent behaviour whichever method they use.
     */
    @Override
    public Observable<BranchShopsProcurementInfoResponeBean> queryProcurementInfo(RequestBody body)
    {
        // subscribeOn sits after observeOn, yet it still moves the subscription to the secondary
        // API's Observable onto an io thread, because subscribeOn acts on the upstream
        // subscription wherever it appears in the chain. observeOn alone makes onNext, onError and
        // onCompleted reach subscribers on the Android main thread, so any work a subscriber does
        // there runs on that thread.
        return ApiClient.getInstance().getDefaultSecondaryApi().selectGoodsBranchsPurchaseDetail(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * This yields CommondityInfoByIDorNameResponeBean through selectGoodsByIdOrName, while
     * queryCommondityByIdOrName reaches selectGoodsByIdOrName_Add and yields a different bean.
     * Swapping one for the other changes both the call made and the type the caller must handle.
     */
    @Override
    public Observable<CommondityInfoByIDorNameResponeBean> queryCommondityInfo(RequestBody body)
    {
        // The client and its secondary API are fetched again on every call rather than kept in a
        // field, so each request uses whatever ApiClient.getInstance() returns at that moment.
        return ApiClient.getInstance().getDefaultSecondaryApi().selectGoodsByIdOrName(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * The url path travels as its own argument beside the body. It is forwarded unchanged, with no
     * trimming, empty check or null check here.
     */
    @Override
    public Observable<ResponseBody> postCommondityToUrl(String url, RequestBody body)
    {
        // postCommondityToUrl and postToReportUrl both end in postDynamicUrl with the same two
        // arguments, so equal inputs give the same call whichever of the two is used.
        return ApiClient.getInstance().getDefaultSecondaryApi().postDynamicUrl(url, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * The result is a raw OkHttp ResponseBody, not a bean, so the subscriber must read it and
     * close it, since a ResponseBody holds its stream open until then.
     */
    @Override
    public Observable<ResponseBody> querySameGoodsDetail(RequestBody body)
    {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectSameGoodsDetail(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * getDynamicList already emits a typed DynamicListInfoResponeBean, so the subscriber gets a
     * bean and never handles the raw bytes, unlike the ResponseBody methods here.
     */
    @Override
    public Observable<DynamicListInfoResponeBean> queryDynamicList(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().getDynamicList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * removeShareGroup, queryMonitorVersion and deleteGoodsGroupById share one result type but call three
     * different secondary API methods. The name decides which call is made, so they
     * cannot be merged or swapped by type alone.
     */
    @Override
    public Observable<DeleteComfixResponeBean> removeShareGroup(RequestBody body) {
        // A failure of this call, like that of every method here, arrives through onError on the
        // main thread, because observeOn forwards error and completion signals as well as values.
        return ApiClient.getInstance().getDefaultSecondaryApi().deleteShareGroup(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * updateKeyIndicator and updateKeyIndicatorList likewise share UpdateIndicatorResponeBean but reach
     * different secondary API methods.
     */
    @Override
    public Observable<UpdateIndicatorResponeBean> updateKeyIndicator(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().updateCruxNorm(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * selectRankList takes only the body, so any ranking options must already be inside it, since
     * this method adds no parameter of its own.
     */
    @Override
    public Observable<QueryComfixRankResponeBean> queryComfixRank(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectRankList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * The OverViewIncAndDecResponeBean is emitted as it comes from selectIncAndDecApp, with no
     * mapping, filtering or retry in this class.
     */
    @Override
    public Observable<OverViewIncAndDecResponeBean> queryIncAndDec(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectIncAndDecApp(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * This and the other profit-loss, goods-target and trend queries return raw bodies. Any change to the
     * payload must be matched in the caller's own parsing.
     */
    @Override
    public Observable<ResponseBody> queryAchievement(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectAchievement(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * querySaleAnalysis and queryAnalysisList both return analysis beans, but they reach
     * selectSaleAnalysis and selectAnalysis and their bean types differ, so one cannot stand in
     * for the other.
     */
    @Override
    public Observable<SaleAnalysisListInfoResponeBean> querySaleAnalysis(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectSaleAnalysis(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * addComfix, updateComfix, deleteGoodsGroupById, queryComfixInfoById and queryComfixList each
     * reach a separate goods-group method with its own result type. A caller that adds a group and
     * then refreshes the list must subscribe to two Observables in order, because this class does
     * not chain them.
     */
    @Override
    public Observable<AddComfixResponeBean> addComfix(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().insertGoodsGroupApp(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * querySingleJxc passes the raw ResponseBody through, so all reading of its fields is left to
     * the subscriber.
     */
    @Override
    public Observable<ResponseBody> querySingleJxc(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectSingleJXC(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * The group id travels inside the body, because this method takes no separate id argument.
     */
    @Override
    public Observable<ComfixInfoByIDResponeBean> queryComfixInfoById(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectGoodsGroupById(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * This asks monitor/version/get although it shares the delete reply type. It forwards only the
     * body and keeps the same scheduler pair as the others.
     */
    @Override
    public Observable<DeleteComfixResponeBean> queryMonitorVersion(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().getMonitorVersion(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * queryDashboardData returns the raw body untouched, and no bean mapping happens here.
     */
    @Override
    public Observable<ResponseBody> queryDashboardData(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectDashboardData(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * queryStoresTree, queryTypeListTree and queryCategoryTree are the three tree queries, and all
     * of them return raw bodies.
     */
    @Override
    public Observable<ResponseBody> queryStoresTree(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectStoresTree_P(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * queryTrend returns the raw body of selectTrendlistData, while querySaleTrend reaches
     * selectGoodsDetailByTime and yields a typed bean, so the two are not interchangeable.
     */
    @Override
    public Observable<ResponseBody> queryTrend(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectTrendlistData(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * No status filter is added here, so any filter must already be in the body the caller builds.
     */
    @Override
    public Observable<ResponseBody> queryGoodsStatusList(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectGoodsStatusList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * KeyIndicatorResponeBean differs from the UpdateIndicatorResponeBean of the two update calls
     * and from the AllIndicatorResponeBean of queryAllIndicator, so reading and updating
     * indicators use three different result types.
     */
    @Override
    public Observable<KeyIndicatorResponeBean> queryKeyIndicator(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectCruxNormList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * querySummaryList reaches selectEasySituation, so a search on the secondary API for a
     * summary-named method will not find it.
     */
    @Override
    public Observable<SummaryListInfoResponBean> querySummaryList(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectEasySituation(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> queryZone(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectRegionList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Like postCommondityToUrl, this passes a separate url path string next to the body, untouched
     * by this class.
     */
    @Override
    public Observable<ResponseBody> postToReportUrl(String url, RequestBody body) {
        // Only the two url methods let the caller choose the path. Every body-only method has its
        // target fixed by the secondary API method it calls.
        return ApiClient.getInstance().getDefaultSecondaryApi().postDynamicUrl(url, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> queryExceptions(RequestBody body) {
        // The raw body reaches the subscriber on the main thread, so reading it happens there
        // unless the subscriber moves that work elsewhere.
        return ApiClient.getInstance().getDefaultSecondaryApi().selectExceptionApp(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * The UserInfoResponeBean goes only to the subscriber, and nothing here stores it in the logic
     * field.
     */
    @Override
    public Observable<UserInfoResponeBean> getUserInfo(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectUserByUserIdOrAccessToken(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * This deletes a goods group by id, with the same result type as removeShareGroup and
     * queryMonitorVersion.
     */
    @Override
    public Observable<DeleteComfixResponeBean> deleteGoodsGroupById(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().deleteGoodsGroupByIdApp(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * queryRealTimeAchieve, like queryAchievement, hands back a raw body, and the two reach
     * separate secondary API methods.
     */
    @Override
    public Observable<ResponseBody> queryRealTimeAchieve(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectRealTimeAchieve(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * This is the typed trend query. The time range, if any, must be carried in the body.
     */
    @Override
    public Observable<CommonditySaleTrendByTimeResponeBean> querySaleTrend(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectGoodsDetailByTime(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * queryTypeDetail and queryTypeAnalysis reach selectGoodsAnalysisByTypeDetail and
     * selectGoodsAnalysisByType, and each yields its own bean type.
     */
    @Override
    public Observable<GoodsAnalysisByType_DetailResponeBean> queryTypeDetail(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectGoodsAnalysisByTypeDetail(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ComfixListResponeBean> queryComfixList(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectGoodsGroupList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * queryCategorySummary reaches selectGoodsTypeDetail, which is a different call from the
     * selectGoodsAnalysisByTypeDetail used by queryTypeDetail.
     */
    @Override
    public Observable<CategoryCommonditySummaryResponeBean> queryCategorySummary(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectGoodsTypeDetail(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * queryTypeListTree and queryTypeList reach selectTypeListTree and selectTypeList, and both
     * return raw bodies that the caller must parse.
     */
    @Override
    public Observable<ResponseBody> queryTypeListTree(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectTypeListTree(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<UpdateComfixResponeBean> updateComfix(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().updateGoodsGroupApp(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * addAttention, cancelAttention and queryIsFocus reach insertGoodsFocusApp,
     * cancelGoodsFocusApp and isFocus, so adding and cancelling yield typed beans while the focus
     * check yields a raw body.
     */
    @Override
    public Observable<AddCommondityAttentionResponeBean> addAttention(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().insertGoodsFocusApp(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> queryProfitLoss(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectProfitLoss(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> queryCategoryTree(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectCategoryTree(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> queryTypeList(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectTypeList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * moveComfixCommondity reaches moveFocusGoods, and its own ComfixCommondityMoveResponeBean is
     * kept separate from the add and delete beans.
     */
    @Override
    public Observable<ComfixCommondityMoveResponeBean> moveComfixCommondity(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().moveFocusGoods(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<CancelCommondityAttentionResponeBean> cancelAttention(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().cancelGoodsFocusApp(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * queryCommondityById reaches selectFocusGoodsByGroupId, so the body must carry whatever that
     * call expects.
     */
    @Override
    public Observable<QueryCommondityByIDResponeBean> queryCommondityById(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectFocusGoodsByGroupId(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<UpdateIndicatorResponeBean> updateKeyIndicatorList(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().updateCruxNormList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<SummaryListInfoAnalysisiResponeBean> queryAnalysisList(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectAnalysis(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<CommondityDetailResponeBean> queryCommondityDetail(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectGoodsDetail(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * queryCabinetList returns a raw body, and no bean type is attached here.
     */
    @Override
    public Observable<ResponseBody> queryCabinetList(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectCabinetList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * This reaches deleteFocusGoodsFromGroupApp, which is separate from deleteGoodsGroupById, the
     * call that removes a whole group.
     */
    @Override
    public Observable<DeleteCommondityFromComfixResponeBean> deleteCommondityFromComfix(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().deleteFocusGoodsFromGroupApp(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * queryCommonditySummary reaches selectIndex and emits CommonditySummaryResponeBean unchanged.
     */
    @Override
    public Observable<CommonditySummaryResponeBean> queryCommonditySummary(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectIndex(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * queryAllIndicator reaches selectNormList, while queryKeyIndicator uses selectCruxNormList,
     * so the two lists come from different calls.
     */
    @Override
    public Observable<AllIndicatorResponeBean> queryAllIndicator(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectNormList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * The focus query returns a raw body, so the caller decides how to read the focus flag out of
     * it.
     */
    @Override
    public Observable<ResponseBody> queryIsFocus(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().isFocus(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> queryGoodsTargets(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().getGoodsTargets_P(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<GoodsAnalysisByTypeResponseBean> queryTypeAnalysis(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectGoodsAnalysisByType(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * queryShopSaleInfo and queryProcurementInfo both work per branch, reaching
     * selectGoodsBranchsSaleDetail and selectGoodsBranchsPurchaseDetail with different beans.
     */
    @Override
    public Observable<BranchShopSaleInfoResponeBean> queryShopSaleInfo(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectGoodsBranchsSaleDetail(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<CommondityByIDorName_AddResponeBean> queryCommondityByIdOrName(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectGoodsByIdOrName_Add(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * queryGoodsAnalysis reaches selectGoodsAnalysisAll, and the per-type variants are
     * queryTypeAnalysis and queryTypeDetail.
     */
    @Override
    public Observable<GoodsAnalysisInfoResponseBean> queryGoodsAnalysis(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectGoodsAnalysisAll(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Returns the same UserInfoHolder reference held in the field: the one built at construction,
     * or the last one passed to setLogic.
     */
    public UserInfoHolder getLogic() {
        return logic;
    }

    /**
     * Replaces the held reference with no null check, so a later getLogic returns exactly what was
     * passed here, null included.
     */
    public void setLogic(UserInfoHolder logic) {
        this.logic = logic;
    }
}
