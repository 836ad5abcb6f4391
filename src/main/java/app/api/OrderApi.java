/*
 * Declares the duty calls the app makes: creating, updating, deleting, moving and finishing
 * duties, plus their tags, replies and attachments, file uploads, user and group lookups, and
 * categories. OrderApiImpl implements each call by passing it straight to the secondary API from
 * ApiClient. Every method except postDynamicUrl takes a single prepared body, so the caller builds
 * all request content. The interface adds no state and needs no call order.
 */
package app.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rx.Observable;

/**
 * Duty, duty tag, reply and permission group requests. Each returns the raw response body, so
 * parsing is left to the caller.
 */
public interface OrderApi {

    Observable<ResponseBody> setPlanTime(RequestBody order);

    Observable<ResponseBody> receiveDuty(RequestBody order);

    Observable<ResponseBody> checkDuty(RequestBody order);

    Observable<ResponseBody> deleteDutyTag(RequestBody order);

    Observable<ResponseBody> selectPermissionGroupList(RequestBody order);

    Observable<ResponseBody> hastenDuty(RequestBody order);

    Observable<ResponseBody> insertMainDuty(RequestBody order);

    Observable<ResponseBody> transferDutyExecutor(RequestBody order);

    Observable<ResponseBody> insertDutyTag(RequestBody order);

    /**
     * ReportApi3 declares a call with the same name and parameter type, and its implementation
     * forwards to the same secondary API method.
     */
    Observable<ResponseBody> selectDutyUserTreeList(RequestBody order);

    Observable<ResponseBody> updateDuty(RequestBody order);

    Observable<ResponseBody> deleteDuty(RequestBody order);

    Observable<ResponseBody> selectDutySquareList(RequestBody order);

    Observable<ResponseBody> replyDuty(RequestBody order);

    /**
     * This is the only call that takes its route separately. The path is passed on beside the body,
     * not inside it.
     */
    Observable<ResponseBody> postDynamicUrl(String url, RequestBody order);

    Observable<ResponseBody> selectUserInfoByGroupIds(RequestBody order);

    Observable<ResponseBody> deleteReply(RequestBody order);

    /**
     * Takes a MultipartBody rather than a RequestBody, so files travel as multipart parts the
     * caller has already built. In OrderApiImpl this call and uploadFilesAlt both go to one upload
     * call.
     */
    Observable<ResponseBody> uploadFiles(MultipartBody fileBody);

    Observable<ResponseBody> selectDutyTagList(RequestBody order);

    Observable<ResponseBody> deleteAttachment(RequestBody order);

    Observable<ResponseBody> transferDuty(RequestBody order);

    Observable<ResponseBody> selectDutyUserInfo(RequestBody order);

    Observable<ResponseBody> selectDutyList(RequestBody order);

    Observable<ResponseBody> selectDutyById(RequestBody order);

    Observable<ResponseBody> completeDuty(RequestBody order);

    /**
     * Has the same signature as uploadFiles, and the shown implementation sends it to the same
     * place, so callers get the same result from either.
     */
    Observable<ResponseBody> uploadFilesAlt(MultipartBody fileBody);

    Observable<ResponseBody> returnDuty(RequestBody order);

    Observable<ResponseBody> selectDutyReplayById(RequestBody order);

    Observable<ResponseBody> getFeedbackConfigByCategoryId(RequestBody order);

    Observable<ResponseBody> selectDynamicListNew(RequestBody order);

    Observable<ResponseBody> selectDutyCategoryList(RequestBody order);
}
