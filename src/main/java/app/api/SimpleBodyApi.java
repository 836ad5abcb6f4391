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
    rx.Observable<ResponseBody> postSelectConfigSetList(RequestBody body);

    rx.Observable<ResponseBody> postSelectConfigChildSetList(RequestBody body);

    rx.Observable<ResponseBody> postDeleteDataAttrSet(RequestBody body);

    rx.Observable<ResponseBody> postInsertDataAttrSet(RequestBody body);

    rx.Observable<ResponseBody> postUpdateDataAttrSet(RequestBody body);

    rx.Observable<ResponseBody> postSelectDataAttrSetDetail(RequestBody body);
}
