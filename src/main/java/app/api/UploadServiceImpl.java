package app.api;

import com.telnobex.sq.JaRetrofit.ApiClient;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UploadServiceImpl implements UploadService {

    @Override
    public Observable<ResponseBody> postToUrl(String url, RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().postDynamicUrl(url, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> postToTertiaryApiUrl(String url, String path, RequestBody body, boolean flag) {
        // Unlike postToUrl, url goes to getTertiaryApi together with flag. path, not url, is
        // passed to postDynamicUrl as its first argument.
        return ApiClient.getInstance().getTertiaryApi(url, flag).postDynamicUrl(path, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> postToBaseApiUrl(String url, RequestBody body) {
        // This makes the same postDynamicUrl call as postToUrl above, but through getBaseApi instead
        // of getDefaultSecondaryApi.
        return ApiClient.getInstance().getBaseApi().postDynamicUrl(url, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> uploadMultipart(MultipartBody multipartBody) {
        return ApiClient.getInstance().getDefaultSecondaryApi().uploadImages(multipartBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
