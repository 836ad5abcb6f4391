/*
 * Declares, as a Retrofit service interface, the HTTP calls the app makes to its back end.
 * Retrofit builds a proxy from it, and each subscription to a returned RxJava 1 Observable sends
 * one request: a POST for every method except downloadFile, which sends a GET. Apart from
 * downloadFile, every method sends a caller-built OkHttp body unchanged, so that body, not this
 * interface, decides what the server does. Replies are either mapped onto a response bean by the
 * Retrofit instance's converter or handed back raw as a ResponseBody. Paths resolve against the
 * base URL, and several server paths are declared more than once with different reply types.
 */
package api2;

import com.telnobex.sq.bean.respone.AnalysisParam.SmartReportParamResponBean;
import com.telnobex.sq.bean.respone.CommonditySaleTrendByTime.CommonditySaleTrendByTimeResponeBean;
import com.telnobex.sq.bean.respone.addcomfix.AddComfixResponeBean;
import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.ads.QueryAdsResponeBean;
import com.telnobex.sq.bean.respone.allindicator.AllIndicatorResponeBean;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.bindphone.ResponsestBindPhone;
import com.telnobex.sq.bean.respone.branchshopsaleinfo.BranchShopSaleInfoResponeBean;
import com.telnobex.sq.bean.respone.branchshopsprocurementinfo.BranchShopsProcurementInfoResponeBean;
import com.telnobex.sq.bean.respone.cancelcommondityattention.CancelCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.carddir.CardItemDataResponeBean;
import com.telnobex.sq.bean.respone.categorycommonditysummary.CategoryCommonditySummaryResponeBean;
import com.telnobex.sq.bean.respone.collect.reporttree.ReportCollectResponeBean;
import com.telnobex.sq.bean.respone.comfixcommonditymove.ComfixCommondityMoveResponeBean;
import com.telnobex.sq.bean.respone.comfixinfobyid.ComfixInfoByIDResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.commonditybyidorname_add.CommondityByIDorName_AddResponeBean;
import com.telnobex.sq.bean.respone.commonditydetail.CommondityDetailResponeBean;
import com.telnobex.sq.bean.respone.commondityinfobyidorname.CommondityInfoByIDorNameResponeBean;
import com.telnobex.sq.bean.respone.commonditysummary.CommonditySummaryResponeBean;
import com.telnobex.sq.bean.respone.commonreport.CategoryList.CategoryListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.Chart.ChartListData;
import com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.IndicatorAnalysisResponBean;
import com.telnobex.sq.bean.respone.commonreport.Trend.TrendResponeBean;
import com.telnobex.sq.bean.respone.deletecomfix.DeleteComfixResponeBean;
import com.telnobex.sq.bean.respone.deletecommondityfromcomfix.DeleteCommondityFromComfixResponeBean;
import com.telnobex.sq.bean.respone.discuss_deletemessage.DeletemessageResponseBean;
import com.telnobex.sq.bean.respone.discussall.DiscussAllResponseBean;
import com.telnobex.sq.bean.respone.discussdelete.DiscussDeleteRResponseBean;
import com.telnobex.sq.bean.respone.dynamiclistinfo.DynamicListInfoResponeBean;
import com.telnobex.sq.bean.respone.excelform.ExcelFormResposeBean;
import com.telnobex.sq.bean.respone.findst.FindListBean;
import com.telnobex.sq.bean.respone.goodsanalysisbytype.GoodsAnalysisByTypeResponseBean;
import com.telnobex.sq.bean.respone.goodsanalysisbytype_detail.GoodsAnalysisByType_DetailResponeBean;
import com.telnobex.sq.bean.respone.goodsanalysisinfo.GoodsAnalysisInfoResponseBean;
import com.telnobex.sq.bean.respone.integral.IntegralCardRep;
import com.telnobex.sq.bean.respone.integral.IntegralCardRepList;
import com.telnobex.sq.bean.respone.keyindicator.KeyIndicatorResponeBean;
import com.telnobex.sq.bean.respone.login.LoginResponeBean;
import com.telnobex.sq.bean.respone.logindelete.DeleteUserDeviceRespon;
import com.telnobex.sq.bean.respone.loginurl.SelectAppGetUrlList;
import com.telnobex.sq.bean.respone.logout.LogoutResponeBean;
import com.telnobex.sq.bean.respone.overviewincanddec.OverViewIncAndDecResponeBean;
import com.telnobex.sq.bean.respone.pushumeng.MessageBeanOpen;
import com.telnobex.sq.bean.respone.pushumeng.MessageList;
import com.telnobex.sq.bean.respone.querycomfixrank.QueryComfixRankResponeBean;
import com.telnobex.sq.bean.respone.querycommonditybyid.QueryCommondityByIDResponeBean;
import com.telnobex.sq.bean.respone.questcode.ResponseCode;
import com.telnobex.sq.bean.respone.quickreporthead.QuickReportHeadResponeBean;
import com.telnobex.sq.bean.respone.registerverificationcode.RegisterVerificationCodeResponeBean;
import com.telnobex.sq.bean.respone.releasetopical.ReleaseTopicalResponseBean;
import com.telnobex.sq.bean.respone.reporttree.ReportTreeResponeBean;
import com.telnobex.sq.bean.respone.saas.auth.AppAuthResponeBean;
import com.telnobex.sq.bean.respone.saas.funcauth.FuncAuthResponeBean;
import com.telnobex.sq.bean.respone.saas.industryprice.QueryIndustryPriceResponeBean;
import com.telnobex.sq.bean.respone.saleanalysislistinfo.SaleAnalysisListInfoResponeBean;
import com.telnobex.sq.bean.respone.selectNews.DiscussNewsResponseBean;
import com.telnobex.sq.bean.respone.selecthottalk.SelectHotTalkResponseBean;
import com.telnobex.sq.bean.respone.storeuser.StoreUserResponseBean;
import com.telnobex.sq.bean.respone.success.SuccessResponseBean;
import com.telnobex.sq.bean.respone.summanrylistinfoanalysis.SummaryListInfoAnalysisiResponeBean;
import com.telnobex.sq.bean.respone.summarylistinfo.SummaryListInfoResponBean;
import com.telnobex.sq.bean.respone.theme.ThemeResponeBean;
import com.telnobex.sq.bean.respone.tools.ToolsResponse;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.updatecomfix.UpdateComfixResponeBean;
import com.telnobex.sq.bean.respone.updateindicator.UpdateIndicatorResponeBean;
import com.telnobex.sq.bean.respone.uploadfile.UploadFileRespone;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.version.VersionResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Every method sends Accept: application/json except downloadFile, which asks for octet-stream.
 * Two other methods also fix a JSON Content-Type. The Observables are cold: nothing goes out until
 * subscription, and each new subscription sends the request again. A retry or a second subscriber
 * therefore repeats side effects such as inserts, deletes and transfers. With the RxJava 1 call
 * adapter, a non-2xx status arrives through onError as an HttpException, never as a bean in
 * onNext.
 */
public interface SqBusinessApi {
    /**
     * Posts to the shared getDataAPI path, which eight other methods here also use. The server
     * picks its answer from the body alone. The return type only decides how the reply is mapped,
     * so the body must ask for data shaped like CardItemDataResponeBean.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/getDataAPI")
    Observable<CardItemDataResponeBean> getCardItemData(@Body okhttp3.RequestBody body);


    /**
     * Has the same path, headers and reply type as getCardItemData, so the two calls differ only
     * in the body each caller builds. The fully qualified okhttp3.RequestBody is the same type as
     * the imported RequestBody.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/getDataAPI")
    Observable<CardItemDataResponeBean> getCardItemList(@Body okhttp3.RequestBody body);

    /**
     * Parses the reply into ComfixCommondityMoveResponeBean. No field is added here, so the
     * caller's body must already carry everything moveFocusGoodsApp reads.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/moveFocusGoodsApp")
    Observable<ComfixCommondityMoveResponeBean> moveFocusGoods(@Body RequestBody body);

    /**
     * A getDataAPI call mapped onto QuickReportHeadResponeBean. A body meant for another
     * getDataAPI method is sent just the same. The mismatch is not caught here and only shows when
     * the reply is mapped onto this bean.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/getDataAPI")
    Observable<QuickReportHeadResponeBean> getQuickReportHead(@Body RequestBody body);

    /**
     * Another getDataAPI call, read as CategoryListResponeBean. Nothing in the declaration tells
     * this request apart from its siblings, so callers must keep the body's parameters in step
     * with this reply type.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/getDataAPI")
    Observable<CategoryListResponeBean> getCategoryList(@Body RequestBody body);

    /**
     * A getDataAPI reply mapped through the converter into ExcelFormResposeBean. This differs from
     * toExcel further down, which hands back the raw body.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/getDataAPI")
    Observable<ExcelFormResposeBean> getExcelFormData(@Body RequestBody body);

    /**
     * Reads from normController into KeyIndicatorResponeBean. updateCruxNormList and
     * updateCruxNorm write to the same controller.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/normController/selectCruxNormList")
    Observable<KeyIndicatorResponeBean> selectCruxNormList(@Body RequestBody body);

    /**
     * Posts to updateCruxNormList. updateCruxNorm further down uses a separate path but shares the
     * UpdateIndicatorResponeBean reply type, so one reply handler can serve both.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/normController/updateCruxNormList")
    Observable<UpdateIndicatorResponeBean> updateCruxNormList(@Body RequestBody body);

    /**
     * 登录
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/userController/login")
    Observable<LoginResponeBean> login(@Body RequestBody body);



    /**
     * 图片上传服务器（单/多张图片）
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/fileUploadController/images")
    Observable<ResponseBody> uploadImages(@Body MultipartBody body);

    /**
     * 图片上传服务器（单/多张图片）
     */
    @Headers("Accept: application/json")
    @POST("SQOpenAPI/fileUploadController/images")
    Observable<ResponseBody> uploadImagesOpen(@Body MultipartBody body);

    /**
     * 以 Base64 上传文件
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/fileUploadController/uploadBase64")
    Observable<UploadFileRespone> uploadBase64(@Body RequestBody body);

    /**
     * Mapped onto StoreResponeBean. selectStoresTree_P below asks the same storeController for a
     * tree but returns the raw body, so that reply is parsed by its caller.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/storeController/selectUserBelongStores")
    Observable<StoreResponeBean> selectUserBelongStores(@Body RequestBody body);

    /**
     * The method name lacks the PC suffix that the server path carries. The reply is a raw
     * ResponseBody, so the caller reads it once and closes it.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/dictController/selectByPromotionAndDisplayListPC")
    Observable<ResponseBody> selectByPromotionAndDisplayList(@Body RequestBody body);


    /**
     * Returns the raw ResponseBody, so no bean shapes the tree. A caller that never reads or
     * closes the body holds its resources until it is released.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/storeController/selectStoresTree")
    Observable<ResponseBody> selectStoresTree_P(@Body RequestBody body);


    /**
     * 获取分类树状
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/categoryController/selectCategoryTree")
    Observable<ResponseBody> selectCategoryTree(@Body RequestBody body);

    /**
     * A sibling of selectCategoryTree on the same categoryController. Both return the raw body, so
     * each caller parses its own tree JSON.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/categoryController/selectCategoryTypeTree")
    Observable<ResponseBody> selectCategoryTypeTree(@Body RequestBody body);

    /**
     * Mapped onto AllIndicatorResponeBean. It shares normController with the crux-norm list calls
     * above and with updateCruxNorm below.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/normController/selectNormList")
    Observable<AllIndicatorResponeBean> selectNormList(@Body RequestBody body);

    /**
     * 更新重点指标
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/normController/updateCruxNorm")
    Observable<UpdateIndicatorResponeBean> updateCruxNorm(@Body RequestBody body);

    /**
     * 获取指标数据
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/getDataAPI")
    Observable<IndicatorAnalysisResponBean> getIndicatorAnalysis(@Body RequestBody body);

    /**
     * 选择销售分析
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/selectSaleAnalysisApp")
    Observable<SaleAnalysisListInfoResponeBean> selectSaleAnalysis(@Body RequestBody body);

    /**
     * 选择收藏商品表格
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/selectFocusGoodsByGroupId")
    Observable<QueryCommondityByIDResponeBean> selectFocusGoodsByGroupId(@Body RequestBody body);

    /**
     * 选择总览：本日增长最快、下降最快
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/selectIncAndDecApp")
    Observable<OverViewIncAndDecResponeBean> selectIncAndDecApp(@Body RequestBody body);

    /**
     * 选择总览
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/selectIndexApp")
    Observable<CommonditySummaryResponeBean> selectIndex(@Body RequestBody body);

    /**
     * 选择毛利
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/selectProfitLostApp")
    Observable<ResponseBody> selectProfitLoss(@Body RequestBody body);

    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/selectAchievementApp")
    Observable<ResponseBody> selectAchievement(@Body RequestBody body);

    /**
     * Posts to selectSingleJXCApp and returns the raw body for the caller to parse and close.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/selectSingleJXCApp")
    Observable<ResponseBody> selectSingleJXC(@Body RequestBody body);

    /**
     * 判断是否有关注的商品
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/selectGoodsIsFocus")
    Observable<ResponseBody> isFocus(@Body RequestBody body);

    /**
     * 查询关注商品的分类类表
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/selectUserGoodsGroupListApp")
    Observable<ComfixListResponeBean> selectGoodsGroupList(@Body RequestBody body);

    /**
     * 查询动态信息
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/selectDynamicApp")
    Observable<DynamicListInfoResponeBean> getDynamicList(@Body RequestBody body);

    /**
     * Uses the SQOpenAPI prefix instead of SQBusiness, as do uploadImagesOpen, the version checks
     * and the app-URL lookups. With no leading slash, the path is still appended to the base URL's
     * own path.
     */
    @Headers("Accept: application/json")
    @POST("SQOpenAPI/sqArticleController/selectArticleListApp")
    Observable<MessageBeanOpen> selectArticleListApp(@Body RequestBody body);



    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path the
     * base URL has. With a base URL ending in /api/, this call reaches
     * /SQBusiness/goodsController/getGoodsTargets, while slash-less paths reach
     * /api/SQBusiness/....
     */
    @Headers("Accept: application/json")
    @POST("/SQBusiness/goodsController/getGoodsTargets")
    Observable<ResponseBody> getGoodsTargets_P(@Body RequestBody body);


    /**
     * 获取分类销售详情
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json"})
    @POST("SQBusiness/goodsController/selectGoodsTypeDetailApp")
    Observable<CategoryCommonditySummaryResponeBean> selectGoodsTypeDetail(@Body RequestBody body);

    /**
     * 选择分析
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/selectAnalysisApp")
    Observable<SummaryListInfoAnalysisiResponeBean> selectAnalysis(@Body RequestBody body);

    /**
     * Mapped onto SummaryListInfoResponBean. The selectAnalysis call above uses a different bean,
     * SummaryListInfoAnalysisiResponeBean, for its goodsController reply.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/selectEasySituationApp")
    Observable<SummaryListInfoResponBean> selectEasySituation(@Body RequestBody body);

    /**
     * 查询多商品
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/selectGoodsByIdOrNameApp")
    Observable<CommondityInfoByIDorNameResponeBean> selectGoodsByIdOrName(@Body RequestBody body);

    /**
     * 查询商品信息
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/selectGoodsDetailApp")
    Observable<CommondityDetailResponeBean> selectGoodsDetail(@Body RequestBody body);

    /**
     * 查询某种商品的各个分店销售
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/selectGoodsBranchsSaleDetailApp")
    Observable<BranchShopSaleInfoResponeBean> selectGoodsBranchsSaleDetail(@Body RequestBody body);

    /**
     * 查询某种商品的各个分店采购
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/selectGoodsBranchsPurchaseDetailApp")
    Observable<BranchShopsProcurementInfoResponeBean> selectGoodsBranchsPurchaseDetail(@Body RequestBody body);

    /**
     * 获取某门店商品条形码数据
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/selectGoodsByBarCode")
    Observable<BarCodeResponeBean> selectGoodsByBarCode(@Body RequestBody body);

    /**
     * 查询多商品
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/selectGoodsByIdOrNameApp")
    Observable<CommondityByIDorName_AddResponeBean> selectGoodsByIdOrName_Add(@Body RequestBody body);

    /**
     * 根据条形码获取商品信息
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/selectGoodsByBarCode")
    Observable<ResponseBody> selectGoodsByBarCode_p(@Body RequestBody body);

    /**
     * 获取商品销售趋势
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/selectGoodsDetailByTimeApp")
    Observable<CommonditySaleTrendByTimeResponeBean> selectGoodsDetailByTime(@Body RequestBody body);

    /**
     * The caller supplies the whole relative path. Because the parameter is marked encoded,
     * slashes stay path separators instead of becoming %2F, so a value like
     * SQBusiness/userController/login expands to several segments. A value starting with /
     * resolves from the host root. Anything that does need escaping must already be
     * percent-encoded by the caller, and a null value makes Retrofit throw before any request is
     * sent.
     */
    @Headers("Accept: application/json")
    @POST("{url}")
    Observable<ResponseBody> postDynamicUrl(@Path(value = "url", encoded = true) String url, @Body RequestBody body);


    /**
     * Follows the same dynamic-path rules as postDynamicUrl, but maps the reply onto
     * AppAuthResponeBean instead of returning raw bytes.
     */
    @Headers("Accept: application/json")
    @POST("{url}")
    Observable<AppAuthResponeBean> postAppAuth(@Path(value = "url", encoded = true) String url, @Body RequestBody body);

    /**
     * Follows the same dynamic-path rules as postDynamicUrl, with the reply mapped onto
     * FuncAuthResponeBean.
     */
    @Headers("Accept: application/json")
    @POST("{url}")
    Observable<FuncAuthResponeBean> postFuncAuth(@Path(value = "url", encoded = true) String url, @Body RequestBody body);

    /**
     * 获取实时达成信息
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/selectRealTimeAchieve")
    Observable<ResponseBody> selectRealTimeAchieve(@Body RequestBody body);

    /**
     * 工具列表
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/reportController/selectAppFindList")
    Observable<ToolsResponse> selectAppFindList(@Body RequestBody body);

    /**
     * Uses the same path as selectAppFindList above but maps the reply onto FindListBean instead
     * of ToolsResponse. The body alone cannot steer which bean is used; only the method chosen
     * does.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/reportController/selectAppFindList")
    Observable<FindListBean> selectFindList(@Body RequestBody body);

    /**
     * 获取GoodsFields
     */
    @Headers("Accept: application/json")
    @POST("/SQBusiness/goodsController/getGoodsFields")
    Observable<ResponseBody> getGoodsFields(@Body RequestBody body);


    /**
     * Mapped onto ComfixInfoByIDResponeBean. The insert, update and delete group calls below take
     * their reply types from separate beans.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/selectGoodsGroupByIdApp")
    Observable<ComfixInfoByIDResponeBean> selectGoodsGroupById(@Body RequestBody body);

    /**
     * 新增用户关注信息
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/insertGoodsFocusApp")
    Observable<AddCommondityAttentionResponeBean> insertGoodsFocusApp(@Body RequestBody body);

    /**
     * 取消关注商品
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/cancelGoodsFocusApp")
    Observable<CancelCommondityAttentionResponeBean> cancelGoodsFocusApp(@Body RequestBody body);

    /**
     * 删除关注商品
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/deleteFocusGoodsFromGroupApp")
    Observable<DeleteCommondityFromComfixResponeBean> deleteFocusGoodsFromGroupApp(@Body RequestBody body);

    /**
     * 新增关注组
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json"})
    @POST("SQBusiness/goodsController/insertGoodsGroupApp")
    Observable<AddComfixResponeBean> insertGoodsGroupApp(@Body RequestBody body);

    /**
     * 删除关注组
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/deleteGoodsGroupByIdApp")
    Observable<DeleteComfixResponeBean> deleteGoodsGroupByIdApp(@Body RequestBody body);

    /**
     * 修改关注组
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/updateGoodsGroupApp")
    Observable<UpdateComfixResponeBean> updateGoodsGroupApp(@Body RequestBody body);

    /**
     * 退出登录
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/userController/logout")
    Observable<LogoutResponeBean> logout(@Body RequestBody body);

    /**
     * The method name and the server path differ: this posts to resetPassword. The reply is raw,
     * unlike updatePwd below, which maps onto UpdatePwdResponeBean.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/userController/resetPassword")
    Observable<ResponseBody> forgetPassWord(@Body RequestBody body);

    /**
     * 更改密码
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/userController/updatePwd")
    Observable<UpdatePwdResponeBean> updatePwd(@Body RequestBody body);

    /**
     * 获取关注商品排名
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/selectRankList")
    Observable<QueryComfixRankResponeBean> selectRankList(@Body RequestBody body);

    /**
     * Of the nine getDataAPI methods, only this one and selectTrendlistData return the raw body.
     * Any reply shape reaches the caller unmapped.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/getDataAPI")
    Observable<ResponseBody> getDetailedInformation(@Body RequestBody body);

    /**
     * Mapped onto ReportTreeResponeBean from reportController, the same controller that serves the
     * app find-list calls.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/reportController/selectReportTreeApp")
    Observable<ReportTreeResponeBean> selectReportTreeApp(@Body RequestBody body);

    /**
     * Mapped onto ThemeResponeBean, the same bean setTabloidFeedHide uses, although that call
     * posts to goodsController.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/reportController/globalThemeConfig")
    Observable<ThemeResponeBean> globalThemeConfig(@Body RequestBody body);

    /**
     * Lives under goodsController, but its reply is read with the theme bean. Callers see only the
     * fields ThemeResponeBean declares.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/setTabloidFeedHide")
    Observable<ThemeResponeBean> setTabloidFeedHide(@Body RequestBody body);

    /**
     * Posts to SQBusiness/api/monitor/version/get and maps the reply onto DeleteComfixResponeBean.
     * That is the same bean deleteGoodsGroupByIdApp and deleteShareGroup use, so only the fields
     * it declares are readable.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/api/monitor/version/get")
    Observable<DeleteComfixResponeBean> getMonitorVersion(@Body RequestBody body);

    /**
     * 获取信息列表
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/talkController/selectAllMsgByUserId")
    Observable<ResponseBody> selectAllMsgByUserId(@Body RequestBody body);

    /**
     * Mapped onto DiscussAllResponseBean, which selectOneTalkNews also uses for a single item.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/talkController/selectAllTalkNews")
    Observable<DiscussAllResponseBean> selectAllTalkNews(@Body RequestBody body);

    /**
     * Uses sqMsgAlertController rather than talkController. The reply is the shared
     * SuccessResponseBean also returned by insertMsgOrReply, clearMsgListByUserId,
     * insertSingleReply, deleteMsg_ and deleteReply_.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/sqMsgAlertController/updateMsgToRead")
    Observable<SuccessResponseBean> updateMsgToRead(@Body RequestBody body);

    /**
     * Each subscription posts the message again, so resubscribing after an error can insert it
     * twice.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/talkController/insertMsgOrReply")
    Observable<SuccessResponseBean> insertMsgOrReply(@Body RequestBody body);

    /**
     * Mapped onto MessageList. selectMsgCounts on the same controller returns the raw body
     * instead.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/sqMsgAlertController/selectMsgAlertList")
    Observable<MessageList> selectMsgAlertList(@Body RequestBody body);

    /**
     * Returns the raw body, so the caller reads the counts out of the JSON itself.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/sqMsgAlertController/selectMsgCounts")
    Observable<ResponseBody> selectMsgCounts(@Body RequestBody body);

    /**
     * Posts to clearMsgListByUserId on sqMsgAlertController and parses the reply into the shared
     * SuccessResponseBean.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/sqMsgAlertController/clearMsgListByUserId")
    Observable<SuccessResponseBean> clearMsgListByUserId(@Body RequestBody body);

    /**
     * 今日必看模块
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/sqMustSeeController/selectMySelfDetail")
    Observable<ResponseBody> selectMySelfDetail(@Body RequestBody body);

    /**
     * Posts to sqMustSeeController/insertRecord and returns the raw body. A repeated subscription
     * records again.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/sqMustSeeController/insertRecord")
    Observable<ResponseBody> insertRecord(@Body RequestBody body);

    /**
     * Posts to sqMustSeeController/selectRanking and returns the raw body.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/sqMustSeeController/selectRanking")
    Observable<ResponseBody> selectRanking(@Body RequestBody body);

    /**
     * Posts to sqMustSeeController/insertPraise and returns the raw body. Like insertRecord, it is
     * sent again on every subscription.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/sqMustSeeController/insertPraise")
    Observable<ResponseBody> insertPraise(@Body RequestBody body);

    /**
     * Posts to sqMustSeeController/selectMyTodayMustSee and returns the raw body.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/sqMustSeeController/selectMyTodayMustSee")
    Observable<ResponseBody> selectMyTodayMustSee(@Body RequestBody body);

    /**
     * 获取用户收取的app列表
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/recommendController/getCommonReportList")
    Observable<ReportCollectResponeBean> getCommonReportList(@Body RequestBody body);

    /**
     * 获取待添加收取的app列表
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/recommendController/getCollectionReportList")
    Observable<ReportCollectResponeBean> getCollectionReportList(@Body RequestBody body);

    /**
     * Posts to talkController/insertTopical and maps the reply onto ReleaseTopicalResponseBean.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/talkController/insertTopical")
    Observable<ReleaseTopicalResponseBean> insertTopical(@Body RequestBody body);

    /**
     * 新的话题讨论
     */

    @Headers("Accept: application/json")
    @POST("SQBusiness/talkController/selectViewNews")
    Observable<DiscussNewsResponseBean> selectViewNews(@Body RequestBody body);
    /**
     * Reuses DiscussAllResponseBean from selectAllTalkNews, so list and single-item replies go
     * through the same bean.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/talkController/selectOneTalkNews")
    Observable<DiscussAllResponseBean> selectOneTalkNews(@Body RequestBody body);

    /**
     * Posts to talkController/selectHotTalk and maps the reply onto SelectHotTalkResponseBean.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/talkController/selectHotTalk")
    Observable<SelectHotTalkResponseBean> selectHotTalk(@Body RequestBody body);

    /**
     * Served by talkController, but mapped onto StoreUserResponseBean.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/talkController/selectStoreUserByCodeList")
    Observable<StoreUserResponseBean> selectStoreUserByCodeList(@Body RequestBody body);


    /**
     * Posts to the plural deleteMsgs path and maps the reply onto DeletemessageResponseBean.
     * deleteMsg_ below uses the singular path and the shared success bean.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/talkController/deleteMsgs")
    Observable<DeletemessageResponseBean> deleteMsgs(@Body RequestBody body);

    /**
     * Posts to talkController/insertSingleReply and parses the reply into SuccessResponseBean.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/talkController/insertSingleReply")
    Observable<SuccessResponseBean> insertSingleReply(@Body RequestBody body);

    /**
     * Posts to talkController/deleteMsgReply and maps the reply onto DiscussDeleteRResponseBean.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/talkController/deleteMsgReply")
    Observable<DiscussDeleteRResponseBean> deleteMsgReply(@Body RequestBody body);

    /**
     * Targets talkController/deleteMsg, which is distinct from deleteMsgs above, and reads the
     * shared SuccessResponseBean.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/talkController/deleteMsg")
    Observable<SuccessResponseBean> deleteMsg_(@Body RequestBody body);

    /**
     * Targets talkController/deleteReply. The deleteReply method further down has the same name
     * minus the underscore but posts to dutyOperationController, so the two are not
     * interchangeable.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/talkController/deleteReply")
    Observable<SuccessResponseBean> deleteReply_(@Body RequestBody body);



    /**
     * 关键指标分析
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/selectDashboardData")
    Observable<ResponseBody> selectDashboardData(@Body okhttp3.RequestBody body);

    /**
     * 根据userid、accesstoken获取登录用户信息
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/userController/selectUserByUserIdOrAccessToken")
    Observable<UserInfoResponeBean> selectUserByUserIdOrAccessToken(@Body RequestBody body);

    /**
     * The leading slash sends this to /SQOpenAPI at the host root, outside any path in the base
     * URL. The reply is mapped onto VersionResponse.
     */
    @Headers("Accept: application/json")
    @POST("/SQOpenAPI/sqVersionAppController/selectAppNewVersion")
    Observable<VersionResponse> selectAppNewVersion(@Body RequestBody body);

    /**
     * Resolves from the host root the same way as selectAppNewVersion and shares VersionResponse
     * with it.
     */
    @Headers("Accept: application/json")
    @POST("/SQOpenAPI/sqVersionAppController/selectAppNewVersionActive")
    Observable<VersionResponse> selectAppNewVersionActive(@Body RequestBody body);

    /**
     * 调用接口下载文件
     */
    @GET("{url}")
    @Headers({"Content-Type: application/octet-stream", "Accept: application/octet-stream"})
    Observable<ResponseBody> downloadFile(@Path(value = "url", encoded = true) String url);


    /**
     * saas 通用接口
     */

    @Headers("Accept: application/json")
    @POST("{url}")
    Observable<ResponseBody> postUrlGeneric(@Path(value = "url", encoded = true) String url, @Body RequestBody body);


    /**
     * Declared exactly like postUrlGeneric above, with the same dynamic path, headers and raw
     * reply, so either accepts the same arguments.
     */
    @Headers("Accept: application/json")
    @POST("{url}")
    Observable<ResponseBody> postUrlRaw(@Path(value = "url", encoded = true) String url, @Body RequestBody body);


    /**
     * Uses the dynamic path rules of postDynamicUrl, with the reply mapped onto
     * QueryIndustryPriceResponeBean.
     */
    @Headers("Accept: application/json")
    @POST("{url}")
    Observable<QueryIndustryPriceResponeBean> postIndustryPrice(@Path(value = "url", encoded = true) String url, @Body RequestBody body);


    /**
     * Uses the dynamic path rules of postDynamicUrl, with the reply mapped onto
     * QueryAdsResponeBean.
     */
    @Headers("Accept: application/json")
    @POST("{url}")
    Observable<QueryAdsResponeBean> postQueryAds(@Path(value = "url", encoded = true) String url, @Body RequestBody body);


    /**
     * Posts to permissionGroupController/selectPermissionGroupList and returns the raw body.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/permissionGroupController/selectPermissionGroupList")
    Observable<ResponseBody> selectPermissionGroupList(@Body RequestBody body);

    /**
     * The controller segment is written SqRuleManageController with a capital S. Retrofit sends it
     * exactly as declared.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/SqRuleManageController/selectUserInfoByGroupIds")
    Observable<ResponseBody> selectUserInfoByGroupIds(@Body RequestBody body);

    /**
     * Starts a group of sqToolDataattrsetController calls whose replies all come back raw.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/sqToolDataattrsetController/selectDataAttrSetDetail")
    Observable<ResponseBody> selectDataAttrSetDetail(@Body RequestBody body);

    /**
     * Posts to sqToolDataattrsetController/selectConfigSetList and returns the raw body.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/sqToolDataattrsetController/selectConfigSetList")
    Observable<ResponseBody> selectConfigSetList(@Body RequestBody body);

    /**
     * Posts to sqToolDataattrsetController/selectConfigChildSetList and returns the raw body.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/sqToolDataattrsetController/selectConfigChildSetList")
    Observable<ResponseBody> selectConfigChildSetList(@Body RequestBody body);

    /**
     * Together with updateDataAttrSet and deleteDataAttrSet, posts to the short insert, update and
     * delete paths of the same controller.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/sqToolDataattrsetController/insert")
    Observable<ResponseBody> insertDataAttrSet(@Body RequestBody body);

    /**
     * Posts to sqToolDataattrsetController/update and returns the raw body.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/sqToolDataattrsetController/update")
    Observable<ResponseBody> updateDataAttrSet(@Body RequestBody body);

    /**
     * Posts to sqToolDataattrsetController/delete and returns the raw body.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/sqToolDataattrsetController/delete")
    Observable<ResponseBody> deleteDataAttrSet(@Body RequestBody body);

    /**
     * Posts to userController/selectUserListApp and returns the raw body.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/userController/selectUserListApp")
    Observable<ResponseBody> selectUserListApp(@Body RequestBody body);

    /**
     * Its counterpart cancelShareGroup below posts to the same goodsController. Both return raw
     * bodies.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/shareGroup")
    Observable<ResponseBody> shareGroup(@Body RequestBody body);

    /**
     * Posts to goodsController/cancelShareGroup and returns the raw body.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/cancelShareGroup")
    Observable<ResponseBody> cancelShareGroup(@Body RequestBody body);

    /**
     * 分享分组列表
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/selectUserGoodsGroupListApp")
    Observable<ResponseBody> selectUserGoodsGroupListApp(@Body RequestBody body);

    /**
     * 删除分享的分组
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/deleteShareGroup")
    Observable<DeleteComfixResponeBean> deleteShareGroup(@Body RequestBody body);


    /**
     * Posts to cabinetController/selectCabinetList and returns the raw body.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/cabinetController/selectCabinetList")
    Observable<ResponseBody> selectCabinetList(@Body RequestBody body);


    /* 消息反馈分类树加载*/
    @Headers("Accept: application/json")
    @POST("SQBusiness/dutyMainController/selectDutyCategoryList")
    Observable<ResponseBody> selectDutyCategoryList(@Body RequestBody body);

    /* 消息反馈人员树加载*/
    @Headers("Accept: application/json")
    @POST("SQBusiness/dutyMainController/selectDutyUserInfo")
    Observable<ResponseBody> selectDutyUserInfo(@Body RequestBody body);

    /*消息反馈用户树加载 */
    @Headers("Accept: application/json")
    @POST("SQBusiness/dutyMainController/selectUserTree")
    Observable<ResponseBody> selectDutyUserTree(@Body RequestBody body);

    /*反馈动态加载列表*/
    @Headers("Accept: application/json")
    @POST("SQBusiness/dutyMainController/selectDynamicListNew")
    Observable<ResponseBody> selectDynamicListNew(@Body RequestBody body);

    /**
     * Tag listing on dutyMainController. insertDutyTag and deleteDutyTag also sit on
     * dutyMainController, not dutyOperationController.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/dutyMainController/selectDutyTagList")
    Observable<ResponseBody> selectDutyTagList(@Body RequestBody body);

    /* 反馈用户树加载 */
    @Headers("Accept: application/json")
    @POST("SQBusiness/dutyMainController/selectUserTree")
    Observable<ResponseBody> selectDutyUserTreeList(@Body RequestBody body);

    /*新增/编辑反馈*/
    @Headers("Accept: application/json")
    @POST("SQBusiness/dutyMainController/insertMainDuty")
    Observable<ResponseBody> insertMainDuty(@Body RequestBody body);

    /*反馈列表*/
    @Headers("Accept: application/json")
    @POST("SQBusiness/dutyMainController/selectDutyList")
    Observable<ResponseBody> selectDutyList(@Body RequestBody body);

    /**
     * Posts to dutyMainController/selectDutySquareList and returns the raw body.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/dutyMainController/selectDutySquareList")
    Observable<ResponseBody> selectDutySquareList(@Body RequestBody body);

    /*根据反馈ID获取反馈信息*/
    @Headers("Accept: application/json")
    @POST("SQBusiness/dutyMainController/selectDutyByDutyId")
    Observable<ResponseBody> selectDutyById(@Body RequestBody body);

    /*删除反馈*/
    @Headers("Accept: application/json")
    @POST("SQBusiness/dutyOperationController/deleteDuty")
    Observable<ResponseBody> deleteDuty(@Body RequestBody body);

    /*更新反馈*/
    @Headers("Accept: application/json")
    @POST("SQBusiness/dutyOperationController/updateDuty")
    Observable<ResponseBody> updateDuty(@Body RequestBody body);

    /**
     * Unlike the tag calls, this one goes to dutyOperationController.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/dutyOperationController/setPlanTime")
    Observable<ResponseBody> setPlanTime(@Body RequestBody body);

    /**
     * Posts to dutyMainController/deleteDutyTag and returns the raw body.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/dutyMainController/deleteDutyTag")
    Observable<ResponseBody> deleteDutyTag(@Body RequestBody body);

    /**
     * Posts to dutyMainController/insertDutyTag. Every subscription posts the tag again.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/dutyMainController/insertDutyTag")
    Observable<ResponseBody> insertDutyTag(@Body RequestBody body);

    /*接收反馈*/
    @Headers("Accept: application/json")
    @POST("SQBusiness/dutyOperationController/receiveDuty")
    Observable<ResponseBody> receiveDuty(@Body RequestBody body);

    /*退回反馈*/
    @Headers("Accept: application/json")
    @POST("SQBusiness/dutyOperationController/returnDuty")
    Observable<ResponseBody> returnDuty(@Body RequestBody body);

    /*完成反馈*/
    @Headers("Accept: application/json")
    @POST("SQBusiness/dutyOperationController/completeDuty")
    Observable<ResponseBody> completeDuty(@Body RequestBody body);

    /*核实反馈*/
    @Headers("Accept: application/json")
    @POST("SQBusiness/dutyOperationController/checkDuty")
    Observable<ResponseBody> checkDuty(@Body RequestBody body);

    /*回复列表*/
    @Headers("Accept: application/json")
    @POST("SQBusiness/dutyMainController/selectDutyReplayById")
    Observable<ResponseBody> selectDutyReplayById(@Body RequestBody body);

    /*删除回复*/
    @Headers("Accept: application/json")
    @POST("SQBusiness/dutyOperationController/deleteReply")
    Observable<ResponseBody> deleteReply(@Body RequestBody body);

    /*回复反馈*/
    @Headers("Accept: application/json")
    @POST("SQBusiness/dutyOperationController/reply")
    Observable<ResponseBody> replyDuty(@Body RequestBody body);

    /*删除附件*/
    @Headers("Accept: application/json")
    @POST("SQBusiness/dutyOperationController/deleteAttachment")
    Observable<ResponseBody> deleteAttachment(@Body RequestBody body);

    /*提醒*/
    @Headers("Accept: application/json")
    @POST("SQBusiness/dutyOperationController/hasten")
    Observable<ResponseBody> hastenDuty(@Body RequestBody body);

    /*指派执行人*/
    @Headers("Accept: application/json")
    @POST("SQBusiness/dutyOperationController/transferredExecutor")
    Observable<ResponseBody> transferDutyExecutor(@Body RequestBody body);

    /*转交*/
    @Headers("Accept: application/json")
    @POST("SQBusiness/dutyOperationController/transferDuty")
    Observable<ResponseBody> transferDuty(@Body RequestBody body);

    //查询可转交人列表
    @Headers("Accept: application/json")
    @POST("/SQBusiness/tradeController/selectAllTransferMan")
    Observable<IntegralCardRepList> selectAllTransferMan(@Body RequestBody body);

    /**
     * Posts to dutyMainController/getFeedbackConfigByCategoryId and returns the raw body.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/dutyMainController/getFeedbackConfigByCategoryId")
    Observable<ResponseBody> getFeedbackConfigByCategoryId(@Body RequestBody body);

    /**
     * Shares categoryController with selectCategoryTree and selectCategoryTypeTree, and returns
     * the raw body.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/categoryController/selectTypeListTree")
    Observable<ResponseBody> selectTypeListTree(@Body RequestBody body);

    /**
     * Posts to categoryController/selectTypeList and returns the raw body.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/categoryController/selectTypeList")
    Observable<ResponseBody> selectTypeList(@Body RequestBody body);

    /**
     * The leading slash resolves this from the host root, like every tradeController path in this
     * interface.
     */
    @Headers("Accept: application/json")
    @POST("/SQBusiness/tradeController/insertSelective")
    Observable<ResponseBody> insertSelective(@Body RequestBody body);

    /**
     * 积分接口
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/dictController/selectExceptionList")
    Observable<ResponseBody> selectExceptionList(@Body RequestBody body);

    /**
     * Lives on goodsController, whereas selectExceptionList just above uses dictController.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/selectExceptionApp")
    Observable<ResponseBody> selectExceptionApp(@Body RequestBody body);

    //插入积分兑换信息
    @Headers("Accept: application/json")
    @POST("/SQBusiness/tradeController/insertTranferPoint")
    Observable<ResponseBody> insertTransferPoint(@Body RequestBody body);

    //获取用户已有积分总数
    @Headers("Accept: application/json")
    @POST("/SQBusiness/tradeController/selectAllPointBillByUserId")
    Observable<ResponseBody> selectAllPointBillByUserId(@Body RequestBody body);

    /**
     * Maps onto IntegralCardRep, the single-item bean. selectAllItemByUserId and selectOffer use
     * IntegralCardRepList.
     */
    @Headers("Accept: application/json")
    @POST("/SQBusiness/tradeController/selectItemByUserOrg")
    Observable<IntegralCardRep> selectItemByUserOrg(@Body RequestBody body);

    /**
     * The server path segment is spelled differently from this method name. Trace the call on the
     * server by the path string.
     */
    @Headers("Accept: application/json")
    @POST("/SQBusiness/tradeController/selectMyselefItemByUserId")
    Observable<IntegralCardRep> selectMyselfItemByUserId(@Body RequestBody body);

    /**
     * Maps onto the list bean IntegralCardRepList, as selectAllTransferMan and selectOffer also
     * do.
     */
    @Headers("Accept: application/json")
    @POST("/SQBusiness/tradeController/selectAllItemByUserId")
    Observable<IntegralCardRepList> selectAllItemByUserId(@Body RequestBody body);

    /**
     * Posts to tradeController/selectItemOrOfferInfo from the host root and returns the raw body.
     */
    @Headers("Accept: application/json")
    @POST("/SQBusiness/tradeController/selectItemOrOfferInfo")
    Observable<ResponseBody> selectItemOrOfferInfo(@Body RequestBody body);

    //更新积分
    @Headers("Accept: application/json")
    @POST("/SQBusiness/tradeController/updateByPrimaryKeySelective")
    Observable<ResponseBody> updateByPrimaryKey(@Body RequestBody body);

    /**
     * Posts to tradeController/checkItem from the host root and returns the raw body.
     */
    @Headers("Accept: application/json")
    @POST("/SQBusiness/tradeController/checkItem")
    Observable<ResponseBody> checkItem(@Body RequestBody body);

    /**
     * Posts to tradeController/selectCheckItem from the host root and returns the raw body.
     */
    @Headers("Accept: application/json")
    @POST("/SQBusiness/tradeController/selectCheckItem")
    Observable<ResponseBody> selectCheckItem(@Body RequestBody body);

    /**
     * Posts to tradeController/accomplishOffer from the host root. Each subscription sends the
     * request again.
     */
    @Headers("Accept: application/json")
    @POST("/SQBusiness/tradeController/accomplishOffer")
    Observable<ResponseBody> accomplishOffer(@Body RequestBody body);

    /**
     * Posts to tradeController/selectByItemId from the host root and returns the raw body.
     */
    @Headers("Accept: application/json")
    @POST("/SQBusiness/tradeController/selectByItemId")
    Observable<ResponseBody> selectByItemId(@Body RequestBody body);

    //保存转让关系
    @Headers("Accept: application/json")
    @POST("/SQBusiness/tradeController/insertOffer")
    Observable<ResponseBody> insertOffer(@Body RequestBody body);

    //接受转让
    @Headers("Accept: application/json")
    @POST("/SQBusiness/tradeController/acceptOffer")
    Observable<ResponseBody> acceptOffer(@Body RequestBody body);

    //全部转让列表
    @Headers("Accept: application/json")
    @POST("/SQBusiness/tradeController/selectOffer")
    Observable<IntegralCardRepList> selectOffer(@Body RequestBody body);

    //完成转让
    @Headers("Accept: application/json")
    @POST("/SQBusiness/tradeController/finishItem")
    Observable<ResponseBody> finishItem(@Body RequestBody body);

    //撤销转让
    @Headers("Accept: application/json")
    @POST("/SQBusiness/tradeController/revocationOffer")
    Observable<ResponseBody> revocationOffer(@Body RequestBody body);


    //上传头像
    @Headers("Accept: application/json")
    @POST("SQBusiness/userController/updateUserHead")
    Observable<ResponseBody> updateUserHead(@Body RequestBody body);

    /**
     * Posts to userController/updateStat and returns the raw body.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/userController/updateStat")
    Observable<ResponseBody> updateStat(@Body RequestBody body);

    /**
     * Posts to regionController/selectRegionList and returns the raw body.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/regionController/selectRegionList")
    Observable<ResponseBody> selectRegionList(@Body RequestBody body);

    //插入登录日志
    @Headers("Accept: application/json")
    @POST("SQBusiness/loginLogController/insertLoginLog")
    Observable<ResponseBody> insertLoginLog(@Body RequestBody body);

    /**
     * Posts to userController/deleteUserDeviceRel and maps the reply onto DeleteUserDeviceRespon.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/userController/deleteUserDeviceRel")
    Observable<DeleteUserDeviceRespon> deleteUserDeviceRel(@Body RequestBody body);

    //获取验证码
    @Headers("Accept: application/json")
    @POST("SQBusiness/userController/sendMsg")
    Observable<ResponseCode> sendMsg(@Body RequestBody body);

    /**
     * Goes to jyUserController, not userController, and maps the reply onto
     * RegisterVerificationCodeResponeBean. sendMsg above reads ResponseCode instead.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/jyUserController/sendVerificationCode")
    Observable<RegisterVerificationCodeResponeBean> sendVerificationCode(@Body RequestBody body);

    //绑定手机
    @Headers("Accept: application/json")
    @POST("SQBusiness/userController/mobileBinding")
    Observable<ResponsestBindPhone> mobileBinding(@Body RequestBody body);

    //验证码登录
    @Headers("Accept: application/json")
    @POST("SQBusiness/userController/verCodeLogin")
    Observable<ResponseBody> verCodeLogin(@Body RequestBody body);

    /**
     * Posts to userController/verPhoneNum and returns the raw body.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/userController/verPhoneNum")
    Observable<ResponseBody> verPhoneNum(@Body RequestBody body);

    //校验验证码
    @Headers("Accept: application/json")
    @POST("SQBusiness/userController/codeVerification")
    Observable<ResponseBody> codeVerification(@Body RequestBody body);

    //解绑手机
    @Headers("Accept: application/json")
    @POST("SQBusiness/userController/relieveBind")
    Observable<ResponseBody> relieveBind(@Body RequestBody body);

    /**
     * The raw-body sibling of selectAppGetUrlList below. Both sit under SQOpenAPI without a
     * leading slash.
     */
    @Headers("Accept: application/json")
    @POST("SQOpenAPI/appGetUrlController/selectAppGetUrl")
    Observable<ResponseBody> selectAppGetUrl(@Body RequestBody body);

    /**
     * Posts to SQOpenAPI/appGetUrlController/selectAppGetUrlList and maps the reply onto
     * SelectAppGetUrlList.
     */
    @Headers("Accept: application/json")
    @POST("SQOpenAPI/appGetUrlController/selectAppGetUrlList")
    Observable<SelectAppGetUrlList> selectAppGetUrlList(@Body RequestBody body);

    //查询日历展示数据
    @Headers("Accept: application/json")
    @POST("/SQBusiness/fpAssistantController/selectIsOpenDateByUserId")
    Observable<ResponseBody> getCalendarDateData(@Body RequestBody body);

    //查询需要提示的日历数据
    @Headers("Accept: application/json")
    @POST("/SQBusiness/fpAssistantController/selectdateSet")
    Observable<ResponseBody> getCalendarAllDate(@Body RequestBody body);

    //获取某月份星期数据
    @Headers("Accept: application/json")
    @POST("/SQBusiness/fpAssistantController/selectWeekList")
    Observable<ResponseBody> selectWeekList(@Body RequestBody body);

    //根据日期查询当天上周计划
    @Headers("Accept: application/json")
    @POST("/SQBusiness/fpAssistantController/selectLastweekPlan")
    Observable<ResponseBody> selectLastweekPlan(@Body RequestBody body);

    // 保存计划/周报/月报/总结
    @Headers("Accept: application/json")
    @POST("/SQBusiness/fpAssistantController/insertReport")
    Observable<ResponseBody> insertReport(@Body RequestBody body);

    // 查询计划/周报/月报/总结
    @Headers("Accept: application/json")
    @POST("/SQBusiness/fpAssistantController/selectReportById")
    Observable<ResponseBody> selectFpReportById(@Body RequestBody body);

    //编辑计划
    @Headers("Accept: application/json")
    @POST("/SQBusiness/fpAssistantController/updateReplay")
    Observable<ResponseBody> updateReplay(@Body RequestBody body);

    /**
     * Posts to fpAssistantController/selectMyReplay with a leading slash, so it resolves from the
     * host root like the other fpAssistantController calls.
     */
    @Headers("Accept: application/json")
    @POST("/SQBusiness/fpAssistantController/selectMyReplay")
    Observable<ResponseBody> selectMyReplay(@Body RequestBody body);

    //添加评论
    @Headers("Accept: application/json")
    @POST("/SQBusiness/fpAssistantController/insertComment")
    Observable<ResponseBody> insertComment(@Body RequestBody body);

    //删除评论
    @Headers("Accept: application/json")
    @POST("/SQBusiness/fpAssistantController/deleteCommentById")
    Observable<ResponseBody> deleteCommentById(@Body RequestBody body);

    //获取智能报表必要参数
    @Headers("Accept: application/json")
    @POST("SQBusiness/sqxappListController/selectByAppUId")
    Observable<SmartReportParamResponBean> selectByAppUId(@Body RequestBody body);

    /**
     * Posts to fpAssistantController/selectSolutionList from the host root and returns the raw
     * body.
     */
    @Headers("Accept: application/json")
    @POST("/SQBusiness/fpAssistantController/selectSolutionList")
    Observable<ResponseBody> selectSolutionList(@Body RequestBody body);

    //导出 Excel
    @Headers("Accept: application/json")
    @POST("/SQBusiness/toExcelController/toExcel")
    Observable<ResponseBody> toExcel(@Body RequestBody body);

    //查询商品所属品类
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/getDataAPI")
    Observable<TrendResponeBean> getGoodsTypeList(@Body RequestBody body);

    //获取权限活动信息
    @Headers("Accept: application/json")
    @POST("SQBusiness/dictController/selectGoodsStatusList")
    Observable<ResponseBody> selectGoodsStatusList(@Body RequestBody body);

    //活动商品详情
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/selectSameGoodsDetailDataPC")
    Observable<ResponseBody> selectSameGoodsDetail(@Body RequestBody body);

    /**
     * The same dynamic-path rule as postDynamicUrl (callers pass paths such as
     * "SQBusiness/userController/..."), with the reply read as ResponseCode. downloadFile's value
     * is also marked encoded, and it buffers the whole file in memory before emitting.
     */
    @Headers("Accept: application/json")
    @POST("{url}")
    Observable<ResponseCode> postResponseCode(@Path(value = "url", encoded = true) String url, @Body RequestBody body);

    /**
     * Uses getDataAPIList, a path distinct from getDataAPI, and maps the reply onto ChartListData.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/getDataAPIList")
    Observable<ChartListData> getDataAPIList(@Body RequestBody body);

    /**
     * 商品对比分析
     */

    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/selectGoodsAnalysisAll")
    Observable<GoodsAnalysisInfoResponseBean> selectGoodsAnalysisAll(@Body RequestBody body);

    /**
     * Shares its path with selectGoodsAnalysisByTypeDetail. Choosing this method maps the reply
     * onto GoodsAnalysisByTypeResponseBean.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/selectGoodsAnalysisByType")
    Observable<GoodsAnalysisByTypeResponseBean> selectGoodsAnalysisByType(@Body RequestBody body);

    /**
     * Uses the same path and body type as selectGoodsAnalysisByType, but reads the reply as
     * GoodsAnalysisByType_DetailResponeBean.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/selectGoodsAnalysisByType")
    Observable<GoodsAnalysisByType_DetailResponeBean> selectGoodsAnalysisByTypeDetail(@Body RequestBody body);

    /**
     * The second raw-body getDataAPI call besides getDataAPIList's neighbours. The caller parses
     * the trend list from the JSON and closes the body.
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/goodsController/getDataAPI")
    Observable<ResponseBody> selectTrendlistData(@Body RequestBody body);

}
