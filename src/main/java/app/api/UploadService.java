package app.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;

public interface UploadService {

    Observable<ResponseBody> postToUrl(String url, RequestBody body);

    /**
     * url and flag pick the client that sends the request, and path is given to its
     * postDynamicUrl call.
     */
    Observable<ResponseBody> postToTertiaryApiUrl(String url, String path, RequestBody body, boolean flag);

    Observable<ResponseBody> postToBaseApiUrl(String url, RequestBody body);

    Observable<ResponseBody> uploadMultipart(MultipartBody multipartBody);
}
