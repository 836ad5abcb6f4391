/*
 * Implements ReportApi3 by passing each request body unchanged to the secondary API that ApiClient
 * supplies. Subscription runs on an io thread, and results and errors arrive on the Android main
 * thread. The class also holds a UserInfoHolder, created with the object and reachable through
 * getManager and setManager.
 */
package app.api;

import com.telnobex.sq.JaRetrofit.ApiClient;
import com.telnobex.sq.shop.logic.UserInfoHolder;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReportApiImpl3 implements ReportApi3 {

    /**
     * Created when the object is built, so getManager returns a holder even if setManager is never
     * called.
     */
    private UserInfoHolder manager = new UserInfoHolder();

    @Override
    public Observable<ResponseBody> shareGroup(RequestBody report) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .shareGroup(report)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> selectDutyUserTreeList(RequestBody report) {
        // Makes the same call OrderApiImpl.selectDutyUserTreeList makes, so callers can use either
        // class for it.
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .selectDutyUserTreeList(report)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> selectUserGoodsGroupListApp(RequestBody report) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .selectUserGoodsGroupListApp(report)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> cancelShareGroup(RequestBody report) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .cancelShareGroup(report)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public UserInfoHolder getManager() {
        return manager;
    }

    /**
     * Replaces the holder outright with no check. Passing null makes later getManager calls return
     * null.
     */
    public void setManager(UserInfoHolder manager) {
        this.manager = manager;
    }

}
