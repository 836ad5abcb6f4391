/*
 * Builds a DWebView that applies its settings on construction and reports downloads, load errors,
 * finished pages and full-screen custom views to one registered WebViewListener. File upload
 * requests go to a FileChooserCallback if one is set, otherwise to a system ACTION_GET_CONTENT
 * chooser started with result code 501. In that case the pending ValueCallback is kept in static
 * fields, which the host activity must read and complete when the result arrives. Network images
 * stay blocked until a page reports full progress.
 */
package com.telnobex.sq.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import wendu.dsbridge.DWebView;

public class JAWebView extends DWebView {

    private static final String TAG = "MyWebView";

    /**
     * Request code for the system chooser; the host activity's onActivityResult should match it
     * before completing the stored callback.
     */
    public static final int FILECHOOSER_RESULTCODE = 501;


    /**
     * Static, so a single pending upload callback is shared by every instance; a new chooser
     * request replaces the one stored before.
     */
    public static ValueCallback<Uri> mUploadMessage;
    public static ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * When null, file requests fall back to the built-in system chooser.
     */
    private FileChooserCallback mFileChooser;

    public interface FileChooserCallback {
        void openChooser(ValueCallback<Uri> uploadMsg, String acceptType, String mCapturePath);

        void chooseFile(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
    }

    private Context context;

    /**
     * Appended to the app's files directory to form the path used for both the database and the
     * app cache.
     */
    public static final String APP_CACAHE_DIRNAME = "/webcache";

    /**
     * Reads the context field, so each constructor must assign context before calling this.
     */
    public void init() {
        this.getSettings().setJavaScriptEnabled(true);


        this.getSettings().setPluginState(WebSettings.PluginState.ON);
        this.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);


        this.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        this.getSettings().setSupportZoom(true);
        this.getSettings().setBuiltInZoomControls(true);

        this.getSettings().setDisplayZoomControls(false);

        this.getSettings().setUseWideViewPort(true);

        this.getSettings().setLoadWithOverviewMode(true);

        this.setDownloadListener(new DownloadHandler());

        this.getSettings().setDomStorageEnabled(true);

        this.getSettings().setDatabaseEnabled(true);
        String cacheDirPath = null;
        cacheDirPath = context.getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        this.getSettings().setDatabasePath(cacheDirPath);
        this.getSettings().setAppCachePath(cacheDirPath);

        this.getSettings().setAppCacheEnabled(true);

        this.getSettings().setAllowFileAccess(true);
        this.getSettings().setAllowContentAccess(true);
        this.getSettings().setAllowFileAccessFromFileURLs(false);
        this.getSettings().setAllowUniversalAccessFromFileURLs(false);

        this.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        this.getSettings().setLoadsImagesAutomatically(true);

        // Images are held back so text loads first; onProgressChanged lifts the block once
        // progress reaches 100.
        this.getSettings().setBlockNetworkImage(true);

        this.setWebChromeClient(new ChromeClient());
        this.setWebViewClient(new PageClient());
    }

    private class DownloadHandler implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            // With a Content-Disposition header the download is reported with a file name; without
            // one only the URL is passed on.
            if (contentDisposition != null && !contentDisposition.equals("")) {
                int nameStart = contentDisposition.lastIndexOf("filename=\"");
                // The name starts 10 characters after the match, the length of filename=", and the
                // last character is dropped: attachment; filename="a.pdf" yields a.pdf. With no
                // such match, URLUtil guesses the name.
                String fileName = nameStart >= 0
                        ? (String) contentDisposition.subSequence(nameStart + 10, contentDisposition.length() - 1)
                        : URLUtil.guessFileName(url, contentDisposition, mimetype);
                if (fileName != null && mywebViewListener != null) {
                    mywebViewListener.onFileDownload(url, fileName);
                }
            } else if (mywebViewListener != null) {
                mywebViewListener.onDownloadRequested(url);
            }

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        event.getAction();
        return super.onTouchEvent(event);
    }

    public JAWebView(Context context) {
        super(context);
        this.context = context;
        this.init();
    }

    public JAWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.init();
    }


    /**
     * Null until registerListener-style setup runs; each callback site checks for null and does
     * nothing if no listener is set.
     */
    public WebViewListener mywebViewListener;

    public void registenerListener(WebViewListener webViewListener) {
        this.mywebViewListener = webViewListener;
    }

    public void setIFileChooser(FileChooserCallback fileChooser) {
        mFileChooser = fileChooser;
    }



    public void setZoomable(boolean b) {
        this.getSettings().setSupportZoom(b);
    }

    public interface WebViewListener {
        void onPageLoaded(String url);

        boolean onLoadError(Boolean bError, int errorCode);

        void onDownloadRequested(String url);

        void onShowCustomView(View view);

        void onCustomViewHidden();

        void onFileDownload(String url, String filename);

        void onPageReset();


    }


    class PageClient extends WebViewClient {


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // Reports the HTTP status only for main-frame requests, or when no request is given,
            // so failing subresources do not signal a page error.
            if (mywebViewListener != null && (request == null || request.isForMainFrame())) {
                int errorCode = errorResponse.getStatusCode();
                mywebViewListener.onLoadError(true, errorCode);
            }
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {

            // This overload reports every error code without checking which frame failed.
            if (mywebViewListener != null) {
                mywebViewListener.onLoadError(true, errorCode);
            }

        }

        @Override
        public void onPageFinished(WebView view, String url) {


            String title = view.getTitle();

            if (mywebViewListener != null) {
                mywebViewListener.onPageLoaded(url);
            }

        }

        /**
         * Loads every requested URL in this same view and returns true, so links never open an
         * outside browser.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {

            super.onLoadResource(view, url);
        }
    }

    class ChromeClient extends WebChromeClient {



        /**
         * Uses the custom callback if one is set; otherwise stores the callback and opens the
         * system chooser. getContext() must be an Activity, or the cast throws ClassCastException.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            if (mFileChooser == null) {
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                ((Activity) getContext()).startActivityForResult(Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);
            } else {
                mFileChooser.openChooser(uploadMsg, acceptType, capture);
            }
        }

        /**
         * Always uses the system chooser, even when a custom FileChooserCallback is set.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            ((Activity) getContext()).startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            ((Activity) getContext()).startActivityForResult(Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);

        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true in either branch means the callback must later be completed, by the
            // custom chooser or by the activity result.
            if (!(mFileChooser == null)) {
                mFileChooser.chooseFile(webView, filePathCallback, fileChooserParams);
            } else {
                mUploadCallbackAboveL = filePathCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                ((Activity) getContext()).startActivityForResult(
                        Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);

            }
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(
                String origin, GeolocationPermissions.Callback callback) {
            // Always denies location access and does not remember the choice, so each request
            // prompts here again.
            callback.invoke(origin, false, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onHideCustomView() {
            if (mywebViewListener != null) {
                mywebViewListener.onCustomViewHidden();
            }

            super.onHideCustomView();
        }

        @Override
        public boolean onJsAlert(WebView view, String url, final String message,
                                 JsResult result) {
            // Returning false leaves the alert to the WebView's default handling.
            return false;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   JsResult result) {

            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {

            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {


            // Unblocks network images when the page reaches full progress.
            if (progress >= 100) {
                view.getSettings().setBlockNetworkImage(false);
            }
            super.onProgressChanged(view, progress);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (mywebViewListener != null) {
                mywebViewListener.onShowCustomView(view);
            }

            super.onShowCustomView(view, callback);
        }
    }

}
