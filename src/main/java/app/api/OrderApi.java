package app.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rx.Observable;

/**
 * Order and document submission calls. Each returns the raw response body, so parsing is left to
 * the caller.
 */
public interface OrderApi {

    Observable<ResponseBody> submitAudit(RequestBody order);

    Observable<ResponseBody> submitBill(RequestBody order);

    Observable<ResponseBody> submitCheck(RequestBody order);

    Observable<ResponseBody> submitCheckOrder(RequestBody order);

    Observable<ResponseBody> submitDelivery(RequestBody order);

    Observable<ResponseBody> submitGoods(RequestBody order);

    Observable<ResponseBody> submitLeave(RequestBody order);

    Observable<ResponseBody> submitPurchase(RequestBody order);

    Observable<ResponseBody> submitPurchaseReturn(RequestBody order);

    Observable<ResponseBody> submitRequest(RequestBody order);

    Observable<ResponseBody> submitExchange(RequestBody order);

    Observable<ResponseBody> submitInventory(RequestBody order);

    Observable<ResponseBody> submitStock(RequestBody order);

    Observable<ResponseBody> submitStockCount(RequestBody order);

    /**
     * This is the only call that takes a token separately. It is passed on beside the body, not
     * inside it.
     */
    Observable<ResponseBody> submitWithToken(String token, RequestBody order);

    Observable<ResponseBody> submitBatch(RequestBody order);

    Observable<ResponseBody> submitCart(RequestBody order);

    /**
     * Takes a multipart body; uploadFilesAlt takes the same type.
     */
    Observable<ResponseBody> uploadFiles(MultipartBody fileBody);

    Observable<ResponseBody> submitHandover(RequestBody order);

    Observable<ResponseBody> submitIssue(RequestBody order);

    /**
     * A distinct call from submitIssue, although both take the same body type.
     */
    Observable<ResponseBody> submitIssueSecond(RequestBody order);

    Observable<ResponseBody> submitJob(RequestBody order);

    Observable<ResponseBody> submitPayment(RequestBody order);

    Observable<ResponseBody> submitPaymentSecond(RequestBody order);

    Observable<ResponseBody> submitQuote(RequestBody order);

    Observable<ResponseBody> uploadFilesAlt(MultipartBody fileBody);

    Observable<ResponseBody> submitTransfer(RequestBody order);

    Observable<ResponseBody> submitWarehouse(RequestBody order);

    Observable<ResponseBody> submitWarehouseSecond(RequestBody order);

    Observable<ResponseBody> submitYearly(RequestBody order);

    Observable<ResponseBody> submitZeroStock(RequestBody order);
}
