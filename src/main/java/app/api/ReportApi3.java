package app.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rx.Observable;

/**
 * Group share and user tree calls; each takes a prepared request body and returns the raw response.
 */
public interface ReportApi3 {
    Observable<ResponseBody> shareGroup(RequestBody report);

    Observable<ResponseBody> selectDutyUserTreeList(RequestBody report);

    Observable<ResponseBody> selectUserGoodsGroupListApp(RequestBody report);

    Observable<ResponseBody> cancelShareGroup(RequestBody report);
}
