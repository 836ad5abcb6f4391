/*
 * Drives FSCMActivity under Robolectric against the company test server, with an account logged in
 * before each test. Each test opens the screen with a relative url extra and waits until the web
 * view loads that path under AppConfig.companyServerUrl. The test then plays the web view's part
 * itself, calling the WebViewClient, the DownloadListener or the object registered as the
 * "android" JavaScript interface. Results are read from the shadow web view's last loaded URL and
 * from the title, error and more views. That URL records both page loads and the javascript: calls
 * the activity makes into the page.
 */
package com.telnobex.sq.sh.activity;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.sh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.config2.AppConfig;

/** The supply chain screen: the server's page in the bridged web view, and the page's calls to the app. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class FSCMActivityTest {

    /**
     * Both are set by open and read by every test afterwards, so open has to run first in each
     * test.
     */
    private FSCMActivity activity;
    private WebView web;

    @Before
    public void setUp() {
        AccountTestSupport.freshServer();
        AccountTestSupport.logIn("DEMO01", "zhangsan", "sq123456");
    }

    /**
     * setup() takes the activity through onCreate, onStart and onResume before returning. The url
     * extra is relative, and the name extra is the title shown first, as the first test checks.
     */
    private void open(String url) {
        activity = Robolectric.buildActivity(FSCMActivity.class,
                new Intent().putExtra("url", url).putExtra("name", "供应链管理")).setup().get();
        web = activity.findViewById(R.id.wbvCommondity);
    }

    @Test
    public void loadsTheServersPageAndAnswersItsBridgeCalls() throws Exception {
        open("fscm/index.html");
        assertEquals("供应链管理", ((TextView) activity.findViewById(R.id.assistant_title)).getText().toString());

        // After the user's data came back, the page is loaded from the company's URL.
        String page = AppConfig.companyServerUrl + "fscm/index.html";
        // The load comes only after a server reply, so the test waits for the URL instead of
        // asserting it at once.
        await(() -> page.equals(shadowOf(web).getLastLoadedUrl()));
        // The shadow web view runs no page, so the test reports the finish itself. Idling the main
        // looper for two seconds then runs any main-thread work queued within that time, before
        // the bridge calls start.
        web.getWebViewClient().onPageFinished(web, page);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // What the page's script does on load, through the "android" bridge.
        FSCMActivity.JsBridge android = (FSCMActivity.JsBridge) shadowOf(web).getJavascriptInterface("android");
        // These bridge methods are called on the test thread, as the page's script would call
        // them. Their effect on the views is checked only after the looper idles below.
        android.setBarTitle("采购订单");
        android.isShow("1");
        android.setRightAction("刷新", "refresh");
        String token = android.getToken();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppConfig.accessToken, token);
        // getToken both returns the token and pushes the same value into the page through
        // onCallbackToken.
        assertEquals("javascript:onCallbackToken('" + token + "')", shadowOf(web).getLastLoadedUrl());
        assertEquals("采购订单", ((TextView) activity.findViewById(R.id.assistant_title)).getText().toString());
        TextView more = activity.findViewById(R.id.assistant_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals("刷新", more.getText().toString());
        more.performClick();
        // The click calls back into the page with the key given to setRightAction, here refresh,
        // not with the label.
        assertEquals("javascript:onClickRight('refresh')", shadowOf(web).getLastLoadedUrl());

        // The page hands a picture's path; the picture is put back into the page. The web view calls public methods only.
        android.getClass().getMethod("getImg", String.class).invoke(android, "/sdcard/DCIM/a.jpg");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:setImg('<img src=\"file:///sdcard/DCIM/a.jpg\" height=\"70\" width=\"70\"/>')", shadowOf(web).getLastLoadedUrl());

        // Once the page has set a title, back is the page's own (goBack), and only closePage ends the screen.
        activity.onBackPressed();
        // Contrast with the not-found test, where the same back press finishes the screen because
        // no page title was set.
        assertFalse(activity.isFinishing());
        android.closePage();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPageTheServerDoesNotHaveShowsTheNotFoundText() throws IOException {
        open("fscm/nosuch.html");
        String page = AppConfig.companyServerUrl + "fscm/nosuch.html";
        await(() -> page.equals(shadowOf(web).getLastLoadedUrl()));
        // The web view hands on the status of the server's reply.
        HttpURLConnection c = (HttpURLConnection) new URL(page).openConnection();
        // The request argument is null here. That is enough for the activity to swap the web view
        // for its error view, as the asserts below show.
        web.getWebViewClient().onReceivedHttpError(web, null, new WebResourceResponse("text/html", "utf-8",
                c.getResponseCode(), "Not Found", null, null));
        assertEquals("未找到地址，请稍候重试", ((TextView) activity.findViewById(R.id.report_error_txtv)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emp_ll).getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anImageTheServerDoesNotHaveLeavesThePageShown() throws IOException {
        open("fscm/index.html");
        String page = AppConfig.companyServerUrl + "fscm/index.html";
        await(() -> page.equals(shadowOf(web).getLastLoadedUrl()));
        // The page asks for an image that the server does not have; the page itself came back.
        String image = AppConfig.companyServerUrl + "fscm/nosuch.png";
        HttpURLConnection c = (HttpURLConnection) new URL(image).openConnection();
        // A hand-built request whose isForMainFrame is false. This is what sets this case apart
        // from the not-found page test: the web view stays shown and no error text is set.
        web.getWebViewClient().onReceivedHttpError(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(image); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        }, new WebResourceResponse("image/png", "utf-8", c.getResponseCode(), "Not Found", null, null));
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals("", ((TextView) activity.findViewById(R.id.report_error_txtv)).getText().toString());
    }

    @Test
    public void aDownloadWhoseHeaderNamesNoQuotedFileKeepsTheScreen() {
        open("fscm/index.html");
        String page = AppConfig.companyServerUrl + "fscm/index.html";
        await(() -> page.equals(shadowOf(web).getLastLoadedUrl()));
        // The third argument is the Content-Disposition, here inline with no filename part. The
        // test only checks that the screen neither finishes nor hides the web view.
        shadowOf(web).getDownloadListener().onDownloadStart(AppConfig.companyServerUrl + "fscm/order.pdf",
                "Mozilla/5.0", "inline", "application/pdf", 1024);
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, web.getVisibility());
    }
}
