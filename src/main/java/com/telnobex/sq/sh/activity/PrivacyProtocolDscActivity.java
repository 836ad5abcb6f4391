/*
 * Shows an HTML string from the launching intent in a JAWebView and opens an image viewer when an
 * image in it is tapped. onCreate reads "name" and "content" and calls init. init binds the views,
 * hides the header parts and disables refresh, then calls loadContent, which wraps the HTML in a
 * styled page and registers ImageBridge and JsPageClient. After the page loads, the client injects
 * a script that sends image clicks to ImageBridge. ImageBridge queues a message whose list of URLs
 * onHandleMessage shows in an ImgShowWin. onDestroy dismisses the popup and unregisters from
 * EventBus if registered.
 */
package com.telnobex.sq.sh.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.JAWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import failure.PageRequest;

public class PrivacyProtocolDscActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in onCreate and used as the ImgShowWin's context.
     */
    private Context context;

    @BindView(R.id.txtvTitle_white)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot_white)
    RelativeLayout rltBackRoot;
    @BindView(R.id.dsc_from)

    TextView dsc_from;
    @BindView(R.id.time_from)
    TextView time_from;
    @BindView(R.id.web_content)
    JAWebView web_content;
    private String title;
    /**
     * The intent must supply "content": it stays null otherwise, and loadContent calls replace on
     * it.
     */
    private String content;
    @BindView(R.id.reply_input)
    public EditText reply_input; // 评论输入
    @BindView(R.id.discuss_frame)
    SmartRefreshLayout discuss_frame;
    @BindView(R.id.abstract_rl)
    RelativeLayout abstract_rl;


    private ImgShowWin imagePopup; // 查看大图

    private void init() {

        // Binding must come first, because every view field used below is null until then.
        ButterKnife.bind(this);

        // The abstract, source and time views are hidden, leaving only the title and the page.
        abstract_rl.setVisibility(View.GONE);
        dsc_from.setVisibility(View.GONE);
        time_from.setVisibility(View.GONE);
        // 评论刷新控件
        discuss_frame.setEnableRefresh(false);
        discuss_frame.setEnableLoadMore(false);
        rltBackRoot.setOnClickListener(this);
        loadContent();


        txtvTitle.setText(title);
        configureWebSettings();

        rltBackRoot.setOnClickListener(this);

    }

    /**
     * JavaScript must be on for the injected click script to run. The wide viewport with overview
     * mode fits the page to the screen width. A text zoom of 300 renders text at three times its
     * normal size.
     */
    void configureWebSettings() {
        web_content.setFocusable(false);
        WebSettings webSettings = web_content.getSettings();
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);// 设置支持javascript脚本
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setTextZoom(300);
    }

    public void loadContent() {
        final StringBuilder builder = new StringBuilder();

        builder.append("<html>");
        // The style sets 15px side and top margins and 14px justified text, and breaks long words
        // so they do not run past the screen edge.
        builder.append("<header><style type=\"text/css\"> body {" +
                "margin-right:15px;" +
                "margin-left:15px;" +
                "margin-top:15px;" +
                "font-size:14px;" +
                "word-wrap:break-word;" +
                "text-align: justify;" +
                "}" +
                "</style></header>");
        // Every lowercase "<img" gets an inline size limit. For example, <img src=a> becomes <img
        // style='max-width:90%;height:auto;' src=a>.
        String body = content.replace("<img", "<img style='max-width:90%;height:auto;'");
        builder.append(body);
        builder.append("</html>");


        // A null base URL means the page has no origin of its own.
        web_content.loadDataWithBaseURL(null, builder.toString(), "text/html", "utf-8", null);
        // The name "imagelistener" must match window.imagelistener in the injected script, or
        // image clicks do nothing.
        web_content.addJavascriptInterface(new ImageBridge(), "imagelistener");
        web_content.setWebViewClient(new JsPageClient());
    }


    /**
     * The popup is kept in a field so that onDestroy can dismiss it.
     */
    void showImagePopup(List<String> imgArray, int index) {
        imagePopup = new ImgShowWin(context, imgArray, index, false);
        imagePopup.showAtLocation(txtvTitle, Gravity.TOP, 0, 0);
    }

    @Override
    public void navigate(PageRequest event) {

    }

    @Override
    public void onHandleMessage(Message msg) {
        // obj is the single-URL list built by queueImageUrl; a message without obj is ignored.
        if (msg.obj != null)
            showImagePopup((List<String>) msg.obj, -1);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.rltBackRoot_white:
                finish();
                break;


            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView is called.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        context = this;
        // The condition is strictly greater than Lollipop, so it holds only from API 22 up.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            AppUtils.initStatusBarDark(getWindow(), this, false);
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        }
        setContentView(R.layout.fragment_datacollegedsc);

        if (getIntent() != null) {
            if (getIntent().getStringExtra("name") != null) {
                title = getIntent().getStringExtra("name");
            }
            if (getIntent().getStringExtra("content") != null) {
                content = getIntent().getStringExtra("content");
            }

        }

        context = this;
        init();
    }

    @Override
    public void onDestroy() {
        // A popup still showing is dismissed so that its window does not outlive the activity.
        if (imagePopup != null && imagePopup.isShowing())
            imagePopup.dismiss();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }


    public class ImageBridge {
        private String[] imageUrls;

        // 外部的图片地址传递过来
        @JavascriptInterface
        public void openImage(String imgSrc) {

            // JavaScript interface calls arrive on a WebView thread rather than the UI thread, so
            // the work is posted to the handler.
            handler.post(() -> queueImageUrl(imgSrc));
        }

        /**
         * The tapped URL is wrapped in a list with one entry and sent as the message object.
         */
        private void queueImageUrl(String imgSrc) {
            List<String> imgArray = new LinkedList<>();
            imgArray.add(imgSrc);
            Message msg = handler.obtainMessage();
            msg.obj = imgArray;
            handler.sendMessage(msg);
        }
    }

    public class JsPageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String url) {
            // JavaScript is enabled again at both page start and page finish, so the injected
            // script can run even if the settings were changed in between.
            webView.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(webView, url);
            injectImageClickScript(webView);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            webView.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(webView, url, bitmap);
        }

        /**
         * Handlers are attached only to img elements present when loading finished; images added
         * later are not clickable.
         */
        private void injectImageClickScript(WebView webView) {
            // 图片点击时调用 window.imagelistener.openImage
            webView.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "for(var i=0;i<objs.length;i++) " +
                    "{" +
                    " objs[i].onclick=function()  " +
                    "{  " +
                    " window.imagelistener.openImage(this.src);  " +
                    "} " +
                    "}" +
                    "})()");
        }
    }
}
