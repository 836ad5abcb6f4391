/*
 * Declares the user, point and trade requests as RxJava 1 Observables, each fed a request body the
 * caller has built. Some replies arrive as parsed beans. Most of the item, offer and trade calls
 * hand back a raw ResponseBody that the subscriber must read and close.
 */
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

public interface UserService {

    /**
     * loadPointBill's reply is raw, unlike the calls that return IntegralCardRepList or
     * IntegralCardRep.
     */
    Observable<ResponseBody> loadPointBill(RequestBody body);

    /**
     * Implementations send this through updatePwd.
     */
    Observable<UpdatePwdResponeBean> updatePassword(RequestBody body);

    /**
     * loadTransferMen, loadItemsByUserId and loadOffers all return IntegralCardRepList.
     * loadItemByUserOrg and loadMyselfItem both return IntegralCardRep.
     */
    Observable<IntegralCardRepList> loadTransferMen(RequestBody body);

    /**
     * checkTradeItem, like the other trade and offer calls with a ResponseBody reply, leaves
     * parsing to its caller. A mistake in reading the reply shows up only at runtime, not at
     * compile time.
     */
    Observable<ResponseBody> checkTradeItem(RequestBody body);

    Observable<ResponseBody> updateTradeByPrimaryKey(RequestBody body);

    Observable<ResponseBody> addTransferPoint(RequestBody body);

    Observable<IntegralCardRepList> loadItemsByUserId(RequestBody body);

    Observable<ResponseBody> addOffer(RequestBody body);

    Observable<IntegralCardRepList> loadOffers(RequestBody body);

    Observable<UserInfoResponeBean> getUserInfo(RequestBody body);

    Observable<ResponseBody> loadItemOrOfferInfo(RequestBody body);

    Observable<ResponseBody> completeOffer(RequestBody body);

    Observable<IntegralCardRep> loadItemByUserOrg(RequestBody body);

    Observable<LogoutResponeBean> logout(RequestBody body);

    Observable<IntegralCardRep> loadMyselfItem(RequestBody body);

    Observable<BarCodeResponeBean> getBarCode(RequestBody body);

    Observable<ResponseBody> acceptTradeOffer(RequestBody body);

    Observable<ResponseBody> addTradeSelective(RequestBody body);

    Observable<ResponseBody> loadCheckItems(RequestBody body);

    Observable<ResponseBody> loadByItemId(RequestBody body);

    Observable<ResponseBody> revokeOffer(RequestBody body);

    Observable<ResponseBody> finishTradeItem(RequestBody body);

    /**
     * uploadUserFile takes a plain RequestBody, not a multipart one, and its reply is parsed into
     * UploadFileRespone.
     */
    Observable<UploadFileRespone> uploadUserFile(RequestBody body);
}
