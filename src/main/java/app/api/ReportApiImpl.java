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
     * secondary API, calls the method of the same name with the arguments unchanged, then applies
     * a3 with the Android main-thread scheduler and O4 with Schedulers.e(). Keep that pair, their
     * arguments and their order the same in every method, so callers of the interface see one
     * consistent behaviour whichever method they use.
     */
    @Override
    public Observable<BranchShopsProcurementInfoResponeBean> queryProcurementInfo(RequestBody body)
    {
        // The client and its secondary API are fetched again on each call rather than kept in a
        // field. Each request therefore goes through whatever those two calls return at that
        // moment.
        return ApiClient.getInstance().getDefaultSecondaryApi().queryProcurementInfo(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    /**
     * The result arrives as a typed bean, unlike the ResponseBody methods below, which leave
     * parsing to the caller.
     */
    @Override
    public Observable<CommondityInfoByIDorNameResponeBean> queryCommondityInfo(RequestBody body)
    {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryCommondityInfo(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    /**
     * The name travels as its own argument beside the body. It is forwarded unchanged, with no
     * trimming, empty check or null check here.
     */
    @Override
    public Observable<ResponseBody> queryCommondityByName(String name, RequestBody body)
    {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryCommondityByName(name, body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    /**
     * This returns the raw ResponseBody, so the caller must read and parse the payload itself.
     * Nothing is converted in this class.
     */
    @Override
    public Observable<ResponseBody> queryCommondityList(RequestBody body)
    {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryCommondityList(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<DynamicListInfoResponeBean> queryDynamicList(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryDynamicList(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    /**
     * deleteComfixA, deleteComfixB and deleteComfixC share one result type but call three
     * different secondary API methods. The letter suffix decides which call is made, so they
     * cannot be merged or swapped by type alone.
     */
    @Override
    public Observable<DeleteComfixResponeBean> deleteComfixA(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().deleteComfixA(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    /**
     * updateIndicatorA and updateIndicatorB likewise share UpdateIndicatorResponeBean but reach
     * different secondary API methods.
     */
    @Override
    public Observable<UpdateIndicatorResponeBean> updateIndicatorA(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().updateIndicatorA(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<QueryComfixRankResponeBean> queryComfixRank(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryComfixRank(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<OverViewIncAndDecResponeBean> queryIncAndDec(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryIncAndDec(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    /**
     * This and the other month, week and trend queries return raw bodies. Any change to the
     * payload must be matched in the caller's own parsing.
     */
    @Override
    public Observable<ResponseBody> queryComfixMonth(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryComfixMonth(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<SaleAnalysisListInfoResponeBean> querySaleAnalysis(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().querySaleAnalysis(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<AddComfixResponeBean> addComfix(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().addComfix(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> queryComfixDetail(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryComfixDetail(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ComfixInfoByIDResponeBean> queryComfixInfoById(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryComfixInfoById(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    /**
     * This is the second of the three delete variants. It forwards only the body and keeps the
     * same scheduler pair as the others.
     */
    @Override
    public Observable<DeleteComfixResponeBean> deleteComfixB(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().deleteComfixB(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> queryStoreSummary(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryStoreSummary(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> queryStoreDetail(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryStoreDetail(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> queryTrend(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryTrend(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> queryValueList(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryValueList(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<KeyIndicatorResponeBean> queryKeyIndicator(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryKeyIndicator(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<SummaryListInfoResponBean> querySummaryList(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().querySummaryList(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> queryZone(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryZone(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    /**
     * Like queryCommondityByName, this passes a separate name string next to the body, untouched
     * by this class.
     */
    @Override
    public Observable<ResponseBody> queryByNameAll(String name, RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryByNameAll(name, body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> queryAnalysis(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryAnalysis(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    /**
     * The user info result is only returned. Nothing here stores it in the logic field or reads
     * from that field.
     */
    @Override
    public Observable<UserInfoResponeBean> getUserInfo(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().getUserInfo(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    /**
     * This is the third delete variant, with the same result type as deleteComfixA and
     * deleteComfixB.
     */
    @Override
    public Observable<DeleteComfixResponeBean> deleteComfixC(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().deleteComfixC(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> queryHistory(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryHistory(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<CommonditySaleTrendByTimeResponeBean> querySaleTrend(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().querySaleTrend(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<GoodsAnalysisByType_DetailResponeBean> queryTypeDetail(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryTypeDetail(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ComfixListResponeBean> queryComfixList(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryComfixList(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<CategoryCommonditySummaryResponeBean> queryCategorySummary(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryCategorySummary(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> queryLevel(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryLevel(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<UpdateComfixResponeBean> updateComfix(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().updateComfix(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<AddCommondityAttentionResponeBean> addAttention(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().addAttention(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> queryMonth(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryMonth(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> queryNodes(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryNodes(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> queryNodeDetail(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryNodeDetail(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ComfixCommondityMoveResponeBean> moveComfixCommondity(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().moveComfixCommondity(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<CancelCommondityAttentionResponeBean> cancelAttention(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().cancelAttention(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<QueryCommondityByIDResponeBean> queryCommondityById(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryCommondityById(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    /**
     * This is the second indicator update. Which variant a caller picks decides the secondary API
     * method that is reached.
     */
    @Override
    public Observable<UpdateIndicatorResponeBean> updateIndicatorB(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().updateIndicatorB(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<SummaryListInfoAnalysisiResponeBean> queryAnalysisList(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryAnalysisList(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<CommondityDetailResponeBean> queryCommondityDetail(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryCommondityDetail(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> queryShopList(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryShopList(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<DeleteCommondityFromComfixResponeBean> deleteCommondityFromComfix(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().deleteCommondityFromComfix(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<CommonditySummaryResponeBean> queryCommonditySummary(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryCommonditySummary(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<AllIndicatorResponeBean> queryAllIndicator(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryAllIndicator(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    /**
     * The version query returns a raw body, so the caller decides how to read the version out of
     * it.
     */
    @Override
    public Observable<ResponseBody> queryVersion(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryVersion(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> queryWeek(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryWeek(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<GoodsAnalysisByTypeResponseBean> queryTypeAnalysis(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryTypeAnalysis(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<BranchShopSaleInfoResponeBean> queryShopSaleInfo(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryShopSaleInfo(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<CommondityByIDorName_AddResponeBean> queryCommondityByIdOrName(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryCommondityByIdOrName(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<GoodsAnalysisInfoResponseBean> queryGoodsAnalysis(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().queryGoodsAnalysis(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    /**
     * The field starts as a UserInfoHolder created together with this object. This getter returns
     * that holder unless setLogic has replaced it.
     */
    public UserInfoHolder getLogic() {
        return logic;
    }

    /**
     * This stores the given reference as is, with no copy and no null check. A later getLogic
     * returns exactly this object.
     */
    public void setLogic(UserInfoHolder logic) {
        this.logic = logic;
    }
}
