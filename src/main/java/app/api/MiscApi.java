/*
 * Declares five request operations, each taking a RequestBody and yielding an Observable of a raw
 * ResponseBody for the subscriber to parse.
 */
package app.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;

public interface MiscApi {

    Observable<ResponseBody> addMustSeePraise(RequestBody filter);

    Observable<ResponseBody> loadMustSeeRanking(RequestBody requestBody);

    Observable<ResponseBody> addMustSeeRecord(RequestBody body);

    Observable<ResponseBody> loadMySelfMustSeeDetail(RequestBody body);

    Observable<ResponseBody> loadTodayMustSee(RequestBody body);
}
