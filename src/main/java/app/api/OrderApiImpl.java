package app.api;

import com.telnobex.sq.JaRetrofit.ApiClient;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Pass-through to the default secondary API. Each method calls ApiClient.getInstance() when it
 * runs instead of keeping a reference, so whatever secondary API the client returns at that moment
 * serves the request. Every method chains the same two scheduler calls in the same order after the
 * request. A new method should copy that chain exactly so its results arrive the same way as the
 * others.
 */
public class OrderApiImpl implements OrderApi{
    /**
     * No method here checks its argument for null; each argument goes to the secondary API as
     * given.
     */
    @Override
    public Observable<ResponseBody> submitAudit(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .submitAudit(order)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> submitBill(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .submitBill(order)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> submitCheck(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .submitCheck(order)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> submitCheckOrder(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .submitCheckOrder(order)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> submitDelivery(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .submitDelivery(order)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> submitGoods(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .submitGoods(order)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> submitLeave(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .submitLeave(order)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> submitPurchase(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .submitPurchase(order)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> submitPurchaseReturn(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .submitPurchaseReturn(order)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> submitRequest(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .submitRequest(order)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> submitExchange(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .submitExchange(order)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> submitInventory(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .submitInventory(order)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> submitStock(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .submitStock(order)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> submitStockCount(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .submitStockCount(order)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());
    }

    /**
     * The token is sent to the secondary API as its own argument, next to the body rather than
     * inside it, so the caller must supply both.
     */
    @Override
    public Observable<ResponseBody> submitWithToken(String token, RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .submitWithToken(token, order)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> submitBatch(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .submitBatch(order)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> submitCart(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .submitCart(order)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());
    }

    /**
     * Takes a MultipartBody, not a RequestBody, so the caller must assemble the file parts before
     * calling.
     */
    @Override
    public Observable<ResponseBody> uploadFiles(MultipartBody fileBody) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .uploadFiles(fileBody)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> submitHandover(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .submitHandover(order)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> submitIssue(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .submitIssue(order)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());
    }

    /**
     * Calls submitIssueSecond, a separate secondary API method from submitIssue, although both
     * take the same body type.
     */
    @Override
    public Observable<ResponseBody> submitIssueSecond(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .submitIssueSecond(order)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> submitJob(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .submitJob(order)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> submitPayment(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .submitPayment(order)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());
    }

    /**
     * Calls submitPaymentSecond, a separate secondary API method from submitPayment. Changing one
     * does not change the other.
     */
    @Override
    public Observable<ResponseBody> submitPaymentSecond(RequestBody order) {

        return ApiClient.getInstance().getDefaultSecondaryApi()
                .submitPaymentSecond(order)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());

    }

    @Override
    public Observable<ResponseBody> submitQuote(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .submitQuote(order)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());
    }

    /**
     * Delegates to the secondary API's uploadFiles, the same call that uploadFiles makes. Both
     * methods therefore send to one endpoint and return the same kind of response, so a change to
     * either call affects both.
     */
    @Override
    public Observable<ResponseBody> uploadFilesAlt(MultipartBody fileBody) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .uploadFiles(fileBody)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());

    }

    @Override
    public Observable<ResponseBody> submitTransfer(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .submitTransfer(order)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> submitWarehouse(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .submitWarehouse(order)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());
    }

    /**
     * Calls submitWarehouseSecond, a separate secondary API method from submitWarehouse, although
     * both take the same body type.
     */
    @Override
    public Observable<ResponseBody> submitWarehouseSecond(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .submitWarehouseSecond(order)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> submitYearly(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .submitYearly(order)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> submitZeroStock(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .submitZeroStock(order)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());
    }
}
