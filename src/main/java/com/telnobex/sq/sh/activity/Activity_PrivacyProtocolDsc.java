/*
 * Shows a title and an HTML body, both passed in through the launching intent, inside a web view,
 * and lets the user tap any image in that body to preview it. onCreate reads the extras and calls
 * initView, which binds the views, hides the parts of the shared layout this screen does not use
 * and loads the HTML. Once the page has finished loading, ImageClickWebViewClient injects a script
 * that sends each image tap to ImageJsInterface. That interface wraps the image URL in a message,
 * and handleMessage hands it to showImages, which opens an ImgShowWin popup.
 */
package com.telnobex.sq.sh.activity;

import android.content.Context;
import android.content.Intent;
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

import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.common.CommonUtils;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.fragmentop.ActionEvent;
import com.telnobex.sq.view.JAWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Activity_PrivacyProtocolDsc extends BaseActivity implements View.OnClickListener {
    TextView txtvTitle;
    TextView time_from;
    TextView dsc_from;
    RelativeLayout abstract_rl;
    RelativeLayout rltBackRoot;
    /**
     * Receives the HTML built by loadContent; it is a JAWebView, and only the standard WebView
     * calls shown here are used on it.
     */
    JAWebView web_content;
    public EditText reply_input;
    SmartRefreshLayout discuss_frame;

    @Override
    public void onClick(View view) {
        // The id compared here is the same one the view binding uses to find rltBackRoot, so a tap
        // on that back area closes the screen.
        if (2131232469 == view.getId()) {
            finish();
        }
    }

    private Context context;

    /**
     * Set only when the matching intent extra is present; otherwise each keeps its default of
     * null.
     */
    private String name;
    /**
     * loadContent calls replace on this value directly, so the "content" extra has to be supplied
     * for the screen to render.
     */
    private String content;
    private ImgShowWin imgShowWin;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setScreenMode(1);
        // Window features have to be requested before setContentView, which is why this comes
        // ahead of the layout call below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        context = this;

        // The status bar is recoloured only when SDK_INT > 21, that is on API 22 and above.
        if (Build.VERSION.SDK_INT > 21) {
            CommonUtils.setStatusBarMode(getWindow(), ((Activity_PrivacyProtocolDsc) context), false);
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        }
        setContentView(R.layout.placard_disc_page);
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getStringExtra("name") != null) {
                name = intent.getStringExtra("name");
            }
            if (getIntent().getStringExtra("content") != null) {
                content = getIntent().getStringExtra("content");
            }
        }
        context = this;
        initView();
    }

    /**
     * ButterKnife.bind has to run first, because every view field stays null until the binding
     * assigns it.
     */
    private void initView() {
        // ButterKnife绑定Activity
        ButterKnife.bind(this);
        // The layout is shared with a screen that has a source, a time, an abstract and a reply
        // area; this screen hides those parts and passes false to both discuss_frame calls.
        abstract_rl.setVisibility(View.GONE);
        dsc_from.setVisibility(View.GONE);
        time_from.setVisibility(View.GONE);
        discuss_frame.k(false);
        discuss_frame.j(false);
        rltBackRoot.setOnClickListener(this::onClick);
        loadContent();
        txtvTitle.setText(name);
        initWebSettings();
        rltBackRoot.setOnClickListener(this::onClick);
    }

    /**
     * Removes zoom, fits the page to the screen width and sets a text zoom of 300, so the 14px
     * body font from loadContent is drawn at about three times that size, roughly 42px.
     */
    void initWebSettings() {

        web_content.setFocusable(false);
        WebSettings settings = web_content.getSettings();
        settings.setDisplayZoomControls(false);
        // JavaScript must be on for both the injected click script and the imagelistener bridge to
        // run.
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setTextZoom(300);
    }

    /**
     * Wraps the body in a minimal HTML page that has 15px margins and justified, wrapping text.
     */
    public void loadContent() {
        String header =
                "<html><header><style type=\"text/css\"> body {" + "margin-right:15px;margin-left:15px;margin-top:15px;" + "font-size:14px;word-wrap:break-word;text-align: justify;" + "}</style></header>";
        String end = "</html>";
        // Every "<img" gets an inline size limit, so <img src="a.png"> becomes <img
        // style='max-width:90%;height:auto;' src="a.png">, which keeps wide images inside the
        // margins.
        String html = header + content.replace("<img", "<img style='max-width:90%;height:auto;'") + end;
        web_content.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        // The name "imagelistener" must match window.imagelistener in the injected script, or
        // image taps will do nothing.
        web_content.addJavascriptInterface(new ImageJsInterface(), "imagelistener");
        // 页面加载完成后注入脚本实现图片点击事件
        web_content.setWebViewClient(new ImageClickWebViewClient());
    }

    @Override
    public void onDestroy() {

        // Dismisses the image popup if it is still open, so that it does not outlive the activity.
        if (null != imgShowWin && imgShowWin.isShowing()) {
            imgShowWin.dismiss();
        }

        // 反注册EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 图片点击监听器
     */
    public class ImageClickWebViewClient extends WebViewClient {

        /**
         * The script is injected only after the page has finished loading, because
         * getElementsByTagName only finds images that are already in the DOM at that point.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);

            injectImageClickScript(view);// 注入JavaScript脚本实现图片点击事件监听函数
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        /**
         * @param view
         * @功能 注入JavaScript脚本实现图片点击事件监听函数
         */
        private void injectImageClickScript(WebView view) {
            // JS图片点击事件函数代码
            String js = "javascript:(function(){var objs = document.getElementsByTagName(\"img\"); " + "for(var i=0;i<objs.length;i++) " + "{ objs[i].onclick=function()  " + "{   window.imagelistener.openImage(this.src);  } }})()";
            // A "javascript:" URL passed to loadUrl runs the script inside the page that is
            // already loaded, and does not navigate away from it.
            view.loadUrl(js);
        }
    }

    //自定义JS接口类
    public class ImageJsInterface {
        /**
         * 网页中图片被点击时由JS调用，通过handler显示图片
         *
         * @param img 图片地址
         */

        @JavascriptInterface
        public void openImage(final String img) {

            String logText = " : " + img;

            // WebView calls @JavascriptInterface methods off the UI thread, so the URL goes
            // through handler rather than touching views here.
            handler.post(() -> {

                String imgUr = img;
                List<String> picList = new LinkedList<>();
                picList.add(imgUr);
                Message msg = handler.obtainMessage();
                msg.obj = picList;
                handler.sendMessage(msg);

            });

        }
    }

    void showImages(List<String> imgList, int nIndx) {
        imgShowWin = new ImgShowWin(this, imgList, nIndx, false);
        imgShowWin.showAtLocation(txtvTitle, Gravity.TOP, 0, 0);
    }

    /**
     * Expects message.obj to be the one-element URL list that openImage builds; a message without
     * an obj is ignored.
     */
    @Override
    public void handleMessage(Message message) {
        if (null != message.obj) {
            List<String> imgList = (List<String>) message.obj;
            showImages(imgList, -1);
        }
    }

    @Override
    public void onEvent(ActionEvent e) {

    }
}
