/*
 * Declares the app's network calls as RxJava 1 Observables, each emitting either a parsed reply
 * bean or the raw OkHttp ResponseBody. Every method except downloadFromUrl takes a request body
 * the caller has already built. Host, path and threading are left to whoever implements the
 * interface. Where a method yields ResponseBody, the subscriber does its own parsing and must read
 * and close the body, as OkHttp requires.
 */
package app.api;

import com.telnobex.sq.bean.respone.AnalysisParam.SmartReportParamResponBean;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.bindphone.ResponsestBindPhone;
import com.telnobex.sq.bean.respone.carddir.CardItemDataResponeBean;
import com.telnobex.sq.bean.respone.collect.reporttree.ReportCollectResponeBean;
import com.telnobex.sq.bean.respone.findst.FindListBean;
import com.telnobex.sq.bean.respone.login.LoginResponeBean;
import com.telnobex.sq.bean.respone.logindelete.DeleteUserDeviceRespon;
import com.telnobex.sq.bean.respone.loginurl.SelectAppGetUrlList;
import com.telnobex.sq.bean.respone.logout.LogoutResponeBean;
import com.telnobex.sq.bean.respone.pushumeng.MessageBeanOpen;
import com.telnobex.sq.bean.respone.pushumeng.MessageList;
import com.telnobex.sq.bean.respone.questcode.ResponseCode;
import com.telnobex.sq.bean.respone.quickreporthead.QuickReportHeadResponeBean;
import com.telnobex.sq.bean.respone.registerverificationcode.RegisterVerificationCodeResponeBean;
import com.telnobex.sq.bean.respone.reporttree.ReportTreeResponeBean;
import com.telnobex.sq.bean.respone.selectNews.DiscussNewsResponseBean;
import com.telnobex.sq.bean.respone.success.SuccessResponseBean;
import com.telnobex.sq.bean.respone.theme.ThemeResponeBean;
import com.telnobex.sq.bean.respone.tools.ToolsResponse;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.uploadfile.UploadFileRespone;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.version.VersionResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;

public interface AppService {

    /**
     * SelectAppGetUrlList is the reply type of this method alone; no other call here returns it.
     */
    Observable<SelectAppGetUrlList> getAppUrls(RequestBody body);

    /**
     * postToUrlPath, postQueryToUrlPath, postForResponseCode, postToBaseApiPath, removeUserDevice and
     * postToSecondaryDefaultApiPath take a url before the body.
     */
    Observable<ResponseBody> postToUrlPath(String url, RequestBody body);

    /**
     * addFpComment, loadFpReportById, addFpReport and updateFpReply all emit a raw ResponseBody,
     * so each caller parses the reply itself.
     */
    Observable<ResponseBody> addFpComment(RequestBody body);

    Observable<ResponseBody> loadFpReportById(RequestBody body);

    /**
     * changePassword, getAppUserInfo, logoutApp and getAppBarCode reply with the same bean types
     * as UserService.updatePassword, getUserInfo, logout and getBarCode, so one handler can take
     * either source.
     */
    Observable<UpdatePwdResponeBean> changePassword(RequestBody body);

    /**
     * fetchGoodsDataApi, loadGoodsDataApi and queryGoodsDataApi have the same signature and raw
     * reply type, so the compiler cannot catch a call to the wrong one.
     */
    Observable<ResponseBody> fetchGoodsDataApi(RequestBody body);

    Observable<ResponseBody> loadGoodsDataApi(RequestBody body);

    Observable<ResponseBody> loadDashboardData(RequestBody body);

    Observable<ReportTreeResponeBean> getReportTree(RequestBody body);

    Observable<ResponseBody> postQueryToUrlPath(String url, RequestBody body);

    /**
     * postForResponseCode and sendPhoneMsg both return ResponseCode, but only postForResponseCode takes a url.
     */
    Observable<ResponseCode> postForResponseCode(String url, RequestBody body);

    /**
     * getCardItems and getCardItemList both return CardItemDataResponeBean.
     */
    Observable<CardItemDataResponeBean> getCardItems(RequestBody body);

    Observable<ToolsResponse> getAppTools(RequestBody body);

    Observable<ResponseBody> queryGoodsDataApi(RequestBody body);

    Observable<ResponseBody> postToBaseApiPath(String url, RequestBody body);

    Observable<DeleteUserDeviceRespon> removeUserDevice(String url, RequestBody body);

    Observable<ResponseBody> loadCalendarAllDates(RequestBody body);

    /**
     * markMsgRead and clearMsgList both reply with SuccessResponseBean, the same type
     * DiscussService uses for its reply and message writes.
     */
    Observable<SuccessResponseBean> markMsgRead(RequestBody body);

    /**
     * loginByVerCode yields a raw ResponseBody while loginApp yields a parsed LoginResponeBean, so
     * this result must be parsed by its caller before it can be handled like a loginApp reply.
     */
    Observable<ResponseBody> loginByVerCode(RequestBody body);

    Observable<MessageList> getPushMessages(RequestBody body);

    Observable<ResponseBody> loadSolutionList(RequestBody body);

    /**
     * This is the only method here with no request body: the url alone selects the resource, and
     * the raw ResponseBody leaves the bytes to the caller instead of mapping them to a bean.
     */
    Observable<ResponseBody> downloadFromUrl(String url);

    /**
     * getAppTheme and hideTabloidFeed both return ThemeResponeBean.
     */
    Observable<ThemeResponeBean> getAppTheme(RequestBody body);

    Observable<ResponseBody> loadWeekList(RequestBody body);

    Observable<ResponseBody> loadTrendListData(RequestBody body);

    Observable<ResponseBody> getAppLinks(RequestBody body);

    Observable<ResponseBody> postToSecondaryDefaultApiPath(String url, RequestBody body);

    Observable<UserInfoResponeBean> getAppUserInfo(RequestBody body);

    Observable<SuccessResponseBean> clearMsgList(RequestBody body);

    Observable<ResponseBody> loadCalendarDateData(RequestBody body);

    Observable<ResponseBody> loadLastWeekPlan(RequestBody body);

    /**
     * checkAppVersion and checkAppUpdate both return VersionResponse.
     */
    Observable<VersionResponse> checkAppVersion(RequestBody body);

    /**
     * Takes MultipartBody, a RequestBody subtype, so a plain RequestBody cannot be passed.
     * uploadAppImage takes any RequestBody and returns a parsed UploadFileRespone instead of the
     * raw body.
     */
    Observable<ResponseBody> uploadAppFile(MultipartBody body);

    Observable<ResponseBody> loadMsgCounts(RequestBody body);

    Observable<ResponseBody> addFpReport(RequestBody body);

    Observable<LogoutResponeBean> logoutApp(RequestBody body);

    Observable<ResponseBody> updateFpReply(RequestBody body);

    Observable<ResponseCode> sendPhoneMsg(RequestBody body);

    Observable<FindListBean> findApps(RequestBody body);

    Observable<StoreResponeBean> getStoreList(RequestBody body);

    /**
     * getAppNews shares DiscussNewsResponseBean with DiscussService.getDiscussNews.
     */
    Observable<DiscussNewsResponseBean> getAppNews(RequestBody body);

    Observable<VersionResponse> checkAppUpdate(RequestBody body);

    /**
     * getReportCollect and loadCommonReportList both return ReportCollectResponeBean.
     */
    Observable<ReportCollectResponeBean> getReportCollect(RequestBody body);

    Observable<CardItemDataResponeBean> getCardItemList(RequestBody body);

    /**
     * requestVerificationCode is parsed into RegisterVerificationCodeResponeBean, while
     * requestCodeVerification, with a near-identical name, yields a raw ResponseBody. The two have
     * the same parameter and are easy to swap by mistake.
     */
    Observable<RegisterVerificationCodeResponeBean> requestVerificationCode(RequestBody body);

    Observable<BarCodeResponeBean> getAppBarCode(RequestBody body);

    Observable<ResponsestBindPhone> bindPhone(RequestBody body);

    Observable<ReportCollectResponeBean> loadCommonReportList(RequestBody body);

    Observable<SmartReportParamResponBean> getSmartReport(RequestBody body);

    /**
     * loadOpenArticleList returns MessageBeanOpen, while getPushMessages returns MessageList; the
     * two are different types from the same package and cannot share a handler.
     */
    Observable<MessageBeanOpen> loadOpenArticleList(RequestBody body);

    Observable<QuickReportHeadResponeBean> getQuickReportHead(RequestBody body);

    Observable<ResponseBody> requestCodeVerification(RequestBody body);

    Observable<LoginResponeBean> loginApp(RequestBody body);

    /**
     * addLoginLog, like loadMyReplies and removeCommentById below, gives back a raw body whose
     * content is left to the subscriber.
     */
    Observable<ResponseBody> addLoginLog(RequestBody body);

    Observable<ResponseBody> loadMyReplies(RequestBody body);

    Observable<ThemeResponeBean> hideTabloidFeed(RequestBody body);

    Observable<UploadFileRespone> uploadAppImage(RequestBody body);

    Observable<ResponseBody> removeCommentById(RequestBody body);

    /**
     * updateUserHeadImage takes a plain RequestBody and returns the raw body, unlike
     * uploadAppImage, which returns a parsed UploadFileRespone.
     */
    Observable<ResponseBody> updateUserHeadImage(RequestBody body);

    /**
     * url and path are both String and come before the body. Swapping them still compiles, so
     * callers must keep the order.
     */
    Observable<ResponseBody> postToApiForUrl(String url, String path, RequestBody body);
}
