package app.api;

import com.telnobex.sq.bean.respone.questcode.ResponseCode;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Every query takes a prebuilt RequestBody. Methods typed ResponseBody return the raw body for the
 * caller to parse.
 */
public interface ApiService {

    Observable<ResponseBody> queryAccount(RequestBody body);
    Observable<ResponseBody> queryStore(RequestBody body);
    Observable<ResponseBody> queryGoods(RequestBody body);
    Observable<ResponseCode> queryCode(RequestBody body);

    /**
     * Only queryByName takes a url in addition to the body.
     */
    Observable<ResponseBody> queryByName(String url, RequestBody body);
    Observable<ResponseBody> queryRank(RequestBody body);

    Observable<ResponseBody> queryUpdate(RequestBody body);

    Observable<UserInfoResponeBean> getUserInfo(RequestBody body);

    Observable<ResponseBody> queryReport(RequestBody body);
}
