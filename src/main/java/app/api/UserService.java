package app.api;

import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.integral.IntegralCardRep;
import com.telnobex.sq.bean.respone.integral.IntegralCardRepList;
import com.telnobex.sq.bean.respone.logout.LogoutResponeBean;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.uploadfile.UploadFileRespone;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Contract for account, settings and integral-card requests. Many methods return the raw
 * ResponseBody and leave parsing to the caller. The rest return typed reply beans.
 */
public interface UserService {

    Observable<ResponseBody> getUserSettings(RequestBody body);

    /**
     * Implementations send this through updateUserPassword.
     */
    Observable<UpdatePwdResponeBean> updatePassword(RequestBody body);

    /**
     * getIntegralCards, getIntegralHistory and getIntegralRecords all return IntegralCardRepList.
     * getIntegralCard and getIntegralSummary both return IntegralCardRep.
     */
    Observable<IntegralCardRepList> getIntegralCards(RequestBody body);

    Observable<ResponseBody> getUserPreferences(RequestBody body);

    Observable<ResponseBody> getUserMenus(RequestBody body);

    Observable<ResponseBody> setUserPreferences(RequestBody body);

    Observable<IntegralCardRepList> getIntegralHistory(RequestBody body);

    Observable<ResponseBody> getUserLogs(RequestBody body);

    Observable<IntegralCardRepList> getIntegralRecords(RequestBody body);

    Observable<UserInfoResponeBean> getUserInfo(RequestBody body);

    Observable<ResponseBody> getUserBindings(RequestBody body);

    Observable<ResponseBody> getUserNotices(RequestBody body);

    Observable<IntegralCardRep> getIntegralCard(RequestBody body);

    Observable<LogoutResponeBean> logout(RequestBody body);

    Observable<IntegralCardRep> getIntegralSummary(RequestBody body);

    Observable<BarCodeResponeBean> getBarCode(RequestBody body);

    Observable<ResponseBody> resetUserData(RequestBody body);

    Observable<ResponseBody> clearUserCache(RequestBody body);

    Observable<ResponseBody> syncUserData(RequestBody body);

    Observable<ResponseBody> checkUserStatus(RequestBody body);

    Observable<ResponseBody> getUserSessions(RequestBody body);

    Observable<ResponseBody> exportUserData(RequestBody body);

    Observable<UploadFileRespone> uploadUserFile(RequestBody body);
}
