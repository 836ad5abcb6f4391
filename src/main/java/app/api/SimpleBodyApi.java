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
    rx.g_2<ResponseBody> fetchAnalysis(RequestBody body);

    rx.g_2<ResponseBody> fetchAnalysisGrid(RequestBody body);

    rx.g_2<ResponseBody> fetchSalesData(RequestBody body);

    rx.g_2<ResponseBody> fetchStockData(RequestBody body);

    rx.g_2<ResponseBody> fetchOrderData(RequestBody body);

    rx.g_2<ResponseBody> fetchReturnData(RequestBody body);
}
