/*
 * Shows one message in detail: its title, creation time and source name, with its HTML body
 * rendered in a WebView, plus a back control that sends a navigation request to the host activity.
 * messageData must be set before the view is created, because initView reads it only once. On
 * creation the fragment adds itself to MessageActivity's back stack list. renderContent offers a
 * second rendering path: it parses HTML on a background thread, downloads each image over HTTP,
 * sizes it to a screen-based box, and posts the resulting Spanned to handler.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.pushumeng.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.MessageActivity;
import com.telnobex.sq.view.JAWebView;

import failure.PageRequest;
import failure.ActivityCallback;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageDetailDscFragment extends BaseFragment implements View.OnClickListener  {

    public static final String TAG = "MessageDetailDscFragment";

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.dsc_time)
    TextView dsc_time;
    @BindView(R.id.web_content)
    JAWebView web_content;
    @BindView(R.id.dsc_from)
    TextView dsc_from;


    /**
     * Public so the creator can fill it before the view is built; when it is null, initView only
     * wires the back control.
     */
    public Data messageData = null;

    @Override
    public void onFragmentMessage(Message msg) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null) return;
        if (fragmentActivity instanceof MessageActivity) {
            // The contains check keeps the fragment from being added twice when onCreate runs
            // again for the same instance.
            if (!((MessageActivity) fragmentActivity).backStack.contains(this)) {
                ((MessageActivity) fragmentActivity).backStack.add(this);
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        registerFragment(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_messagedsc, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        ButterKnife.bind(this, view);
        if (messageData != null) {
            txtvTitle.setMaxEms(10);
            txtvTitle.setText(messageData.getTitle());
            // crtDate is read as epoch milliseconds and formatted in the device's default time
            // zone, so 0 gives "1970-01-01 00:00" in UTC.
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String time = sd.format(new Date(messageData.getCrtDate()));
            WebSettings settings = web_content.getSettings();
            settings.setDisplayZoomControls(false);
            settings.setJavaScriptEnabled(true);// 可用JS
            settings.setBuiltInZoomControls(true); // 设置支持缩放
            settings.setSupportZoom(true); // 设置出现缩放工具
            settings.setUseWideViewPort(true);//扩大比例的缩放
            settings.setLoadWithOverviewMode(true);//自适应屏幕

            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //设置网页自适应

            // A text zoom of 300 percent renders text at three times its normal size, on top of
            // the 14px body font set in the style below.
            settings.setTextZoom(300);
            web_content.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true keeps the WebView on its current page when a link in the
                    // message is tapped, and this client does nothing else with the URL.
                    return true;
                }
            });
            // Wraps the message body in a minimal HTML page with 15px side and top margins and
            // word wrapping; the body text is inserted as it is.
            String content = "<html><header><style type=\"text/css\"> body {margin-right:15px;margin-left:15px;margin-top:15px;font-size:14px;word-wrap:break-word;}</style></header>"
                    +
                    messageData.getContentText() +
                    "</html>";
            // With a null base URL the WebView uses about:blank as its base, so relative links and
            // image paths in the body have nothing to resolve against.
            web_content.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

            dsc_time.setText(time);
            dsc_from.setText(messageData.getModelName());
        }
        rltBackRoot.setOnClickListener(this);
    }

    private Drawable buildScaledDrawable(int dialogWidth, int dialogWeight, String source) {
        // Used as the Html.ImageGetter for each image tag: it downloads the image and sizes it to
        // the given box.
        Drawable drawableSource = fetchDrawable(source);
        //设置宽度、高度以完成缩放
        if (drawableSource == null)
            return null;
        // The bounds fill the whole box whatever the image's own size, so a 200x100 image in a
        // 990x1800 box is drawn at 990x1800.
        drawableSource.setBounds(0, 0, dialogWidth, dialogWeight);
        return drawableSource;
    }

    private void loadRichText(int dialogWidth, int dialogWeight, String content){
        // Html.fromHtml calls the image getter synchronously for each image while it parses, so
        // this method must run off the main thread; renderContent starts it on a new Thread.
        Spanned span = Html.fromHtml(content,
                source -> MessageDetailDscFragment.this.buildScaledDrawable(dialogWidth, dialogWeight, source),
                null);
        // The parsed result goes to handler as message what 0 with the Spanned in obj, which moves
        // it to whichever thread handler belongs to.
        Message message = handler.obtainMessage();
        message.what = 0;
        message.obj = span;
        handler.sendMessage(message);
    }

    public Drawable fetchDrawable(String source) {
        try {
            // This is blocking network I/O. On Android's main thread it throws
            // NetworkOnMainThreadException, which the catch below turns into a null result.
            URL url = new URL(source);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Drawable drawable = Drawable.createFromStream(input, null);
            input.close();
            return drawable;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    void renderContent(String content) {
        // The box width is the screen width minus the dp_30 dimension, and its height is the
        // screen height minus dp_100, truncated to int. For example, 1080 px minus 90 px gives
        // 990. getContext() must be non-null, so call this only while the fragment is attached.
        final int dialogWidth = (int)(getContext().getResources().getDisplayMetrics().widthPixels - getContext().getResources().getDimension(R.dimen.dp_30));
        final int dialogWeight = (int)(getContext().getResources().getDisplayMetrics().heightPixels - getContext().getResources().getDimension(R.dimen.dp_100));
        // Both sizes are computed on the calling thread, so the background thread only parses and
        // downloads.
        new Thread(() -> MessageDetailDscFragment.this.loadRichText(dialogWidth, dialogWeight, content)).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rltBackRoot:
                PageRequest request = new PageRequest();
                // Code 19 goes to the host. getActivity() must be non-null, and the cast throws
                // ClassCastException if the host does not implement ActivityCallback.
                request.code = 19;
                ((ActivityCallback) getActivity()).navigate(request);
                break;
            default:
                break;
        }
    }

    @Override
    public void navigate(PageRequest request) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
