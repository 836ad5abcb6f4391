package app.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rx.Observable;

/**
 * Every call returns the raw ResponseBody, so callers decode responses themselves. The form
 * methods take a path string on each call plus one RequestBody, even though the parameter is named
 * arrays.
 */
public interface RetrofitApi {
    /**
     * postBodyH and postBodyI take only a body, with no path argument.
     */
    Observable<ResponseBody> postBodyH(RequestBody body);

    Observable<ResponseBody> postFormA0(String Path, RequestBody arrays);

    Observable<ResponseBody> postFormB0(String Path, RequestBody arrays);

    Observable<ResponseBody> postFormC0(String Path, RequestBody arrays);

    /**
     * uploadMultipartD and uploadMultipartU0 take a whole MultipartBody rather than a RequestBody.
     */
    Observable<ResponseBody> uploadMultipartD(MultipartBody mul);

    Observable<ResponseBody> postFormD0(String Path, RequestBody arrays);

    Observable<ResponseBody> postFormE0(String Path, RequestBody arrays);

    Observable<ResponseBody> postFormF0(String Path, RequestBody arrays);

    Observable<ResponseBody> postFormG0(String Path, RequestBody arrays);

    Observable<ResponseBody> postFormH0(String Path, RequestBody arrays);

    Observable<ResponseBody> postBodyI(RequestBody body);

    Observable<ResponseBody> postFormI0(String Path, RequestBody arrays);

    Observable<ResponseBody> postFormJ0(String Path, RequestBody arrays);

    Observable<ResponseBody> postFormK0(String Path, RequestBody arrays);

    /**
     * postFormL has the same signature as postFormL0 but is a separate method, so callers choose
     * between them only by name.
     */
    Observable<ResponseBody> postFormL(String Path, RequestBody arrays);

    Observable<ResponseBody> postFormL0(String Path, RequestBody arrays);

    Observable<ResponseBody> postFormM0(String Path, RequestBody arrays);

    Observable<ResponseBody> postFormN0(String Path, RequestBody arrays);

    Observable<ResponseBody> postFormO0(String Path, RequestBody arrays);

    Observable<ResponseBody> postFormP0(String Path, RequestBody arrays);

    Observable<ResponseBody> postFormQ0(String Path, RequestBody arrays);

    Observable<ResponseBody> postFormR0(String Path, RequestBody arrays);

    Observable<ResponseBody> postFormS0(String Path, RequestBody arrays);

    Observable<ResponseBody> postFormT0(String Path, RequestBody arrays);

    Observable<ResponseBody> uploadMultipartU0(MultipartBody mul);

    Observable<ResponseBody> postFormV0(String Path, RequestBody arrays);

    Observable<ResponseBody> postFormW0(String Path, RequestBody arrays);

    Observable<ResponseBody> postFormX0(String Path, RequestBody arrays);

    Observable<ResponseBody> postFormY0(String Path, RequestBody arrays);

    Observable<ResponseBody> postFormZ0(String Path, RequestBody arrays);
}
