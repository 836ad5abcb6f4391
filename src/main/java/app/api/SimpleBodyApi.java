package app.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Small set of endpoints that take a request body and return the raw response body.
 */
public interface SimpleBodyApi {

    /**
     * Every method returns the raw ResponseBody, and reading or parsing it is left to the caller.
     */
    rx.Observable<ResponseBody> fetchAnalysis(RequestBody body);

    rx.Observable<ResponseBody> fetchAnalysisGrid(RequestBody body);

    rx.Observable<ResponseBody> fetchSalesData(RequestBody body);

    rx.Observable<ResponseBody> fetchStockData(RequestBody body);

    rx.Observable<ResponseBody> fetchOrderData(RequestBody body);

    rx.Observable<ResponseBody> fetchReturnData(RequestBody body);
}
