/*
 * Turns each AppService request into one endpoint call on a client obtained from
 * com.telnobex.sq.JaRetrofit.ApiClient.getInstance, choosing among several accessors:
 * getDefaultSecondaryApi for most calls, getBaseApi for version checks, links and one generic
 * post, getSecondaryDefaultApi for user info and one generic post, getAltApi for the url list, and
 * getSecondaryApi or getApiForUrl when the caller names the target. The request methods share no
 * state; each returns a fresh Observable and keeps nothing from the reply. The rest of the class
 * is a cache. saveUserInfo pushes a user record into the global AppConfig and AppSession and into
 * this instance, and plain setters store the other values. A getter therefore returns null until
 * its writer has run on this same instance.
 */
package app.api;

import app.config2.AppConfig;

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
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.version.VersionResponse;
import com.telnobex.sq.common.AppSession;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements AppService by forwarding each call to one of the JaRetrofit.ApiClient APIs. Every chain
 * ends with the same observeOn then subscribeOn pair, and a new method should copy that tail so subscribers behave
 * alike. The class also caches session data in instance fields, so only code holding this same
 * instance sees what was set.
 */
public class ApiClient implements AppService {

    /**
     * This is the only method that reaches getAltApi. Because this class is itself named
     * ApiClient, the bare name inside this file means app.api.ApiClient, so every call spells out
     * com.telnobex.sq.JaRetrofit.ApiClient in full. getInstance is asked again on each call rather
     * than held in a field.
     */
    @Override
    public Observable<SelectAppGetUrlList> getAppUrls(RequestBody body) {
        // RxJava 1 applies subscribeOn to the subscription wherever it sits in the chain, so the
        // source is subscribed on an io thread even though observeOn comes first. observeOn then
        // delivers onNext, onError and onCompleted on the Android main thread, where the
        // subscriber can touch views. A subscriber given only an onNext action gets
        // OnErrorNotImplementedException when the call fails, so callers should pass an error
        // handler.
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getAltApi()
                .selectAppGetUrlList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Posts to a caller-supplied url on the default secondary API. It is the same call as
     * postQueryToUrlPath, so the two differ only in what the caller passes.
     */
    @Override
    public Observable<ResponseBody> postToUrlPath(String url, RequestBody reqBody) {
        // url goes first and reqBody second to postDynamicUrl; this class neither checks nor
        // rewrites url, so its form is whatever that API accepts.
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .postDynamicUrl(url, reqBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Methods typed ResponseBody, like this one, hand over the unparsed reply. Reading and
     * decoding it is the subscriber's job, and because of the observeOn in the chain that happens
     * on the main thread.
     */
    @Override
    public Observable<ResponseBody> addFpComment(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .insertComment(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> loadFpReportById(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .selectFpReportById(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Typed methods such as this one emit an UpdatePwdResponeBean that was built upstream of
     * observeOn, so the subscriber receives a finished bean rather than bytes to parse.
     */
    @Override
    public Observable<UpdatePwdResponeBean> changePassword(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .updatePwd(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * fetchGoodsDataApi, loadGoodsDataApi and queryGoodsDataApi all call getDetailedInformation, so the request body
     * alone decides what is fetched.
     */
    @Override
    public Observable<ResponseBody> fetchGoodsDataApi(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .getDetailedInformation(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * This is the same endpoint as fetchGoodsDataApi and queryGoodsDataApi, and only the body tells them
     * apart.
     */
    @Override
    public Observable<ResponseBody> loadGoodsDataApi(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .getDetailedInformation(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> loadDashboardData(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .selectDashboardData(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * This request shares its name with the no-argument getReportTree getter below; the two are
     * overloads. This one never fills the reportTree field, which only setReportTree writes, so a
     * caller that wants the tree cached must store it itself.
     */
    @Override
    public Observable<ReportTreeResponeBean> getReportTree(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .selectReportTreeApp(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * This makes the same postDynamicUrl call on the same API as postToUrlPath.
     */
    @Override
    public Observable<ResponseBody> postQueryToUrlPath(String url, RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .postDynamicUrl(url, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Posts to a caller-supplied url on the same default secondary API as postToUrlPath, but
     * through postResponseCode, so the reply arrives as a ResponseCode rather than a raw body;
     * sendPhoneMsg yields the same type.
     */
    @Override
    public Observable<ResponseCode> postForResponseCode(String url, RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .postResponseCode(url, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * getCardItems and getCardItemList both yield CardItemDataResponeBean but call different
     * endpoints, getCardItemData and getCardItemList, so choosing between them changes the request
     * sent, not the type handled. Neither writes cardDirs; only setCardDirs does.
     */
    @Override
    public Observable<CardItemDataResponeBean> getCardItems(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .getCardItemData(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Calls selectAppFindList, while findApps calls selectFindList; the names are close, but the
     * endpoints and the reply types, ToolsResponse and FindListBean, differ.
     */
    @Override
    public Observable<ToolsResponse> getAppTools(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .selectAppFindList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * This is the same getDetailedInformation endpoint as fetchGoodsDataApi and loadGoodsDataApi.
     */
    @Override
    public Observable<ResponseBody> queryGoodsDataApi(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .getDetailedInformation(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Uses getBaseApi rather than the default secondary API. The same url posted here and through
     * postQueryToUrlPath can therefore reach different clients.
     */
    @Override
    public Observable<ResponseBody> postToBaseApiPath(String url, RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getBaseApi()
                .postDynamicUrl(url, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * url is given only to getSecondaryApi, which returns the client, and deleteUserDeviceRel
     * receives just the body. url therefore never reaches that call as a path; it only affects
     * which client is used.
     */
    @Override
    public Observable<DeleteUserDeviceRespon> removeUserDevice(String url, RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getSecondaryApi(url)
                .deleteUserDeviceRel(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * loadCalendarAllDates and loadCalendarDateData call separate endpoints, getCalendarAllDate
     * and getCalendarDateData, on the same API, and both return raw bodies.
     */
    @Override
    public Observable<ResponseBody> loadCalendarAllDates(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .getCalendarAllDate(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Yields SuccessResponseBean, the same type as clearMsgList, so one handler can serve both
     * replies.
     */
    @Override
    public Observable<SuccessResponseBean> markMsgRead(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .updateMsgToRead(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Unlike loginApp, which yields LoginResponeBean, this login path returns a raw ResponseBody.
     * Nothing in this class calls saveUserInfo after either login, so updating AppConfig and
     * AppSession with the new user is left to the caller.
     */
    @Override
    public Observable<ResponseBody> loginByVerCode(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .verCodeLogin(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * With loadMsgCounts, markMsgRead and clearMsgList, this call goes to the default secondary
     * API. Of the four, only this one yields a list type, MessageList.
     */
    @Override
    public Observable<MessageList> getPushMessages(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .selectMsgAlertList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> loadSolutionList(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .selectSolutionList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * The string name is the only argument to downloadFile. The ResponseBody is delivered as is,
     * so a subscriber that reads its bytes does so on the main thread because of the observeOn
     * below.
     */
    @Override
    public Observable<ResponseBody> downloadFromUrl(String name) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .downloadFile(name)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * getAppTheme and hideTabloidFeed both yield ThemeResponeBean, though they call
     * globalThemeConfig and setTabloidFeedHide.
     */
    @Override
    public Observable<ThemeResponeBean> getAppTheme(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .globalThemeConfig(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * loadWeekList, loadLastWeekPlan and loadTrendListData call three separate endpoints,
     * selectWeekList, selectLastweekPlan and selectTrendlistData, and all three return raw bodies.
     */
    @Override
    public Observable<ResponseBody> loadWeekList(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .selectWeekList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> loadTrendListData(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .selectTrendlistData(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Goes through getBaseApi, like postToBaseApiPath, checkAppVersion and checkAppUpdate.
     */
    @Override
    public Observable<ResponseBody> getAppLinks(RequestBody body) {
        // Compare getAppUrls, which reaches selectAppGetUrlList through getAltApi and yields a
        // typed SelectAppGetUrlList instead of this raw body.
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getBaseApi()
                .selectAppGetUrl(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * getSecondaryDefaultApi and getDefaultSecondaryApi are two different accessors with
     * near-identical names. This method uses the first, while postToUrlPath and postQueryToUrlPath
     * use the second, so the same url can land on different clients depending on which method is
     * called.
     */
    @Override
    public Observable<ResponseBody> postToSecondaryDefaultApiPath(String url, RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getSecondaryDefaultApi()
                .postDynamicUrl(url, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Shares getSecondaryDefaultApi with postToSecondaryDefaultApiPath rather than using the default secondary
     * API.
     */
    @Override
    public Observable<UserInfoResponeBean> getAppUserInfo(RequestBody body) {
        // The UserInfoResponeBean reply is not stored anywhere here. A caller that wants
        // AppConfig, AppSession and getUserInfo updated must call saveUserInfo itself with the
        // userinfo Data.
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getSecondaryDefaultApi()
                .selectUserByUserIdOrAccessToken(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<SuccessResponseBean> clearMsgList(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .clearMsgListByUserId(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> loadCalendarDateData(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .getCalendarDateData(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> loadLastWeekPlan(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .selectLastweekPlan(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * checkAppVersion and checkAppUpdate both yield VersionResponse from getBaseApi. They reach
     * different endpoints, selectAppNewVersion and selectAppNewVersionActive, so they are
     * different requests despite the shared reply type.
     */
    @Override
    public Observable<VersionResponse> checkAppVersion(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getBaseApi()
                .selectAppNewVersion(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Takes a MultipartBody for uploadImages. uploadAppImage instead sends a plain RequestBody to
     * uploadBase64 and yields UploadFileRespone, so each needs its own kind of body.
     */
    @Override
    public Observable<ResponseBody> uploadAppFile(MultipartBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .uploadImages(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> loadMsgCounts(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .selectMsgCounts(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * addFpReport, addFpComment, updateFpReply and removeCommentById all return raw bodies, so any
     * status the server puts in the reply is for the subscriber to read.
     */
    @Override
    public Observable<ResponseBody> addFpReport(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .insertReport(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Only sends the logout request. It clears neither the AppConfig fields, AppSession nor the
     * cached fields of this class, so a caller that needs state reset must do that itself.
     */
    @Override
    public Observable<LogoutResponeBean> logoutApp(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .logout(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> updateFpReply(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .updateReplay(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Yields ResponseCode, as postForResponseCode does. requestVerificationCode calls the separate
     * sendVerificationCode endpoint and has its own reply type.
     */
    @Override
    public Observable<ResponseCode> sendPhoneMsg(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .sendMsg(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<FindListBean> findApps(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .selectFindList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * The StoreResponeBean reply is not written into userStores; only setUserStores fills that
     * field.
     */
    @Override
    public Observable<StoreResponeBean> getStoreList(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .selectUserBelongStores(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<DiscussNewsResponseBean> getAppNews(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .selectViewNews(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<VersionResponse> checkAppUpdate(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getBaseApi()
                .selectAppNewVersionActive(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * getReportCollect and loadCommonReportList share ReportCollectResponeBean but call
     * getCollectionReportList and getCommonReportList.
     */
    @Override
    public Observable<ReportCollectResponeBean> getReportCollect(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .getCollectionReportList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<CardItemDataResponeBean> getCardItemList(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .getCardItemList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * requestVerificationCode and requestCodeVerification have mirrored names. The first calls
     * sendVerificationCode and yields RegisterVerificationCodeResponeBean; the second calls
     * codeVerification and yields a raw body.
     */
    @Override
    public Observable<RegisterVerificationCodeResponeBean> requestVerificationCode(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .sendVerificationCode(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BarCodeResponeBean> getAppBarCode(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .selectGoodsByBarCode(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponsestBindPhone> bindPhone(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .mobileBinding(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ReportCollectResponeBean> loadCommonReportList(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .getCommonReportList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<SmartReportParamResponBean> getSmartReport(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .selectByAppUId(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<MessageBeanOpen> loadOpenArticleList(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .selectArticleListApp(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * The reply is not written into quickReportHeads; setQuickReportHeads is the only writer of
     * that field.
     */
    @Override
    public Observable<QuickReportHeadResponeBean> getQuickReportHead(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .getQuickReportHead(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> requestCodeVerification(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .codeVerification(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<LoginResponeBean> loginApp(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .login(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> addLoginLog(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .insertLoginLog(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> loadMyReplies(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .selectMyReplay(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ThemeResponeBean> hideTabloidFeed(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .setTabloidFeedHide(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<UploadFileRespone> uploadAppImage(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .uploadBase64(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> removeCommentById(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .deleteCommentById(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Does not touch AppConfig.userHeadImage, which in this class only saveUserInfo writes.
     */
    @Override
    public Observable<ResponseBody> updateUserHeadImage(RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .updateUserHead(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * url goes to getApiForUrl to choose the client, and path is given to
     * postDynamicUrl. Swapping the two arguments still compiles but sends the request elsewhere.
     */
    @Override
    public Observable<ResponseBody> postToApiForUrl(String url, String path, RequestBody body) {
        return com.telnobex.sq.JaRetrofit.ApiClient
                .getInstance()
                .getApiForUrl(url)
                .postDynamicUrl(path, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Copies the user record into AppConfig static fields, then mirrors two of them into
     * AppSession. A null info throws NullPointerException at the first
     * getter, before anything is written.
     */
    public void saveUserInfo(Data info){
        // Data here is the userinfo Data imported above, which is why the other Data types in this
        // class carry their full package names. These writes go to static fields, so every reader
        // of AppConfig sees the new user at once, unlike userInfo below, which only this instance
        // holds.
        AppConfig.realName = info.getRealName();
        AppConfig.loginUserName = info.getUserName();
        AppConfig.userHeadImage = info.getUserHead();
        AppConfig.loginOrgId = info.getOrgId();
        AppConfig.loginUserId = info.getId();
        AppConfig.roleId = info.getRoleId();
        // AppSession reads the id and role id back from loginUserId and roleId. Those two
        // assignments must stay above these calls, or the session gets the previous user's values.
        AppSession.setUserId(AppConfig.loginUserId);
        AppSession.setRoleId(AppConfig.roleId);

        // userInfo is assigned last and has no setter, so getUserInfo returns null on any instance
        // where saveUserInfo has not run. It keeps the info reference itself, so later changes to
        // that object show through getUserInfo.
        userInfo = info;
    }

    /**
     * Each cache field holds whatever reference its setter was given, with no copy and no null
     * check; a null stored here comes back as null.
     */
    private List<com.telnobex.sq.bean.respone.userbelongstores.Data> userStores;

    private com.telnobex.sq.bean.respone.reporttree.Data reportTree;

    private List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> indicatorAnalyses;

    private List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> trends;

    private List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> categories;

    private List<com.telnobex.sq.bean.respone.carddir.Data> cardDirs;

    private List<com.telnobex.sq.bean.respone.quickreporthead.Data> quickReportHeads;

    private List<String> tags;

    private Data userInfo;

    /**
     * Each getter returns the stored reference itself. A caller that adds to or clears the
     * returned list changes what every later caller of this instance sees.
     */
    public List<com.telnobex.sq.bean.respone.carddir.Data> getCardDirs() {
        return cardDirs;
    }


    public List<com.telnobex.sq.bean.respone.quickreporthead.Data> getQuickReportHeads() {
        return quickReportHeads;
    }

    /**
     * Returns null until setReportTree has run on this instance.
     */
    public com.telnobex.sq.bean.respone.reporttree.Data getReportTree() {
        return reportTree;
    }

    public List<com.telnobex.sq.bean.respone.userbelongstores.Data> getUserStores() {
        return userStores;
    }

    public List<String> getTags() {
        return tags;
    }
    public Data getUserInfo() {
        return userInfo;
    }


    /**
     * Setters replace the field wholesale and accept null, which later getters then return;
     * nothing is merged with earlier contents.
     */
    public void setCardDirs(List<com.telnobex.sq.bean.respone.carddir.Data> cardDirs) {
        this.cardDirs = cardDirs;
    }

    public void setQuickReportHeads(List<com.telnobex.sq.bean.respone.quickreporthead.Data> quickReportHeads) {
        this.quickReportHeads = quickReportHeads;
    }

    public void setReportTree(com.telnobex.sq.bean.respone.reporttree.Data reportTree) {
        this.reportTree = reportTree;
    }

    public void setUserStores(List<com.telnobex.sq.bean.respone.userbelongstores.Data> userStores) {
        this.userStores = userStores;
    }

    /**
     * tags has no other writer in this class; the list passed in is kept as it is.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
