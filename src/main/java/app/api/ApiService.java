package app.api;

import com.telnobex.sq.bean.respone.questcode.ResponseCode;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Every request takes a prebuilt RequestBody. Methods typed ResponseBody return the raw body for the
 * caller to parse.
 */
public interface ApiService {

    Observable<ResponseBody> postRelieveBind(RequestBody body);
    Observable<ResponseBody> postVerPhoneNum(RequestBody body);
    Observable<ResponseBody> postSelectUserListApp(RequestBody body);
    Observable<ResponseCode> postSendMsg(RequestBody body);

    /**
     * Only postToUrl takes a url in addition to the body.
     */
    Observable<ResponseBody> postToUrl(String url, RequestBody body);
    Observable<ResponseBody> postResetPassword(RequestBody body);

    Observable<ResponseBody> postUpdateStat(RequestBody body);

    Observable<UserInfoResponeBean> getUserInfo(RequestBody body);

    Observable<ResponseBody> postSelectDutyUserTree(RequestBody body);
}
