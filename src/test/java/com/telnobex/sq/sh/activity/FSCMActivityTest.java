package com.telnobex.sq.sh.activity;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.sh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.config2.AppConfig;

/** The supply chain screen: the server's page in the bridged web view, and the page's calls to the app. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class FSCMActivityTest {

    private FSCMActivity activity;
    private WebView web;

    @Before
    public void setUp() {
        AccountTestSupport.freshServer();
        AccountTestSupport.logIn("DEMO01", "zhangsan", "sq123456");
    }

    private void open(String url) {
        activity = Robolectric.buildActivity(FSCMActivity.class,
                new Intent().putExtra("url", url).putExtra("name", "供应链管理")).setup().get();
        web = activity.findViewById(R.id.wbvCommondity);
    }

    private static HttpURLConnection request(String url, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (json != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        return c;
    }

    private static String read(HttpURLConnection c) throws IOException {
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void loadsTheServersPageAndAnswersItsBridgeCalls() throws IOException {
        open("fscm/index.html");
        assertEquals("供应链管理", ((TextView) activity.findViewById(R.id.assistant_title)).getText().toString());

        // After the user's data came back, the page is loaded from the company's URL.
        String page = AppConfig.sessionId + "fscm/index.html";
        await(() -> page.equals(shadowOf(web).getLastLoadedUrl()));
        HttpURLConnection c = request(page, null);
        assertEquals(200, c.getResponseCode());
        String html = read(c);
        assertTrue(html.contains("示例连锁超市"));
        assertTrue(html.contains("android.getToken()"));
        web.getWebViewClient().onPageFinished(web, page);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // What the page's script does on load, through the "android" bridge.
        FSCMActivity.JsBridge android = (FSCMActivity.JsBridge) shadowOf(web).getJavascriptInterface("android");
        android.setBarTitle("采购订单");
        android.isShow("1");
        android.setRightAction("刷新", "refresh");
        String token = android.getToken();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppConfig.address, token);
        assertEquals("javascript:onCallbackToken('" + token + "')", shadowOf(web).getLastLoadedUrl());
        assertEquals("采购订单", ((TextView) activity.findViewById(R.id.assistant_title)).getText().toString());
        TextView more = activity.findViewById(R.id.assistant_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals("刷新", more.getText().toString());
        more.performClick();
        assertEquals("javascript:onClickRight('refresh')", shadowOf(web).getLastLoadedUrl());

        // The page loads its purchases with the token the app handed out.
        c = request(AppConfig.sessionId + "SQBusiness/fscmController/selectPurchaseList",
                "{\"head\":{\"accessToken\":\"" + token + "\"},\"body\":{}}");
        JsonObject reply = JsonParser.parseString(read(c)).getAsJsonObject().getAsJsonObject("body");
        assertEquals(0, reply.get("code").getAsInt());
        assertEquals(5, reply.getAsJsonArray("data").size());

        // Once the page has set a title, back is the page's own (goBack), and only closePage ends the screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        android.closePage();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPageTheServerDoesNotHaveShowsTheNotFoundText() throws IOException {
        open("fscm/nosuch.html");
        String page = AppConfig.sessionId + "fscm/nosuch.html";
        await(() -> page.equals(shadowOf(web).getLastLoadedUrl()));
        HttpURLConnection c = request(page, null);
        assertEquals(404, c.getResponseCode());

        web.getWebViewClient().onReceivedHttpError(web, null, new WebResourceResponse("application/json", "utf-8",
                c.getResponseCode(), "Not Found", null, new ByteArrayInputStream(read(c).getBytes(StandardCharsets.UTF_8))));
        assertEquals("未找到地址，请稍候重试", ((TextView) activity.findViewById(R.id.report_error_txtv)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emp_ll).getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
