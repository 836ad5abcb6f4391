/*
 * Tests the goods exception page, which shows an H5 page in its web view, for request type 104
 * with a path. It loads the company server URL joined with that path. Once the user lookup is
 * answered, it hands the page the session through an initData script call, even if the server
 * refuses the user. The page's script bridge onBack closes it, and calling onBack again after the
 * page is gone must not crash.
 */
package com.telnobex.sq.sh.fragment;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.HomeTestSupport;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.config2.AppConfig;
import failure.PageRequest;

/** The goods exception page loads its H5 page from the company's server once the user is known. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class CommondityAbnormalAnalysisFragmentTest {

    @After
    public void tearDown() {
        HomeTestSupport.close();
    }

    @Test
    public void theCompanysPageIsOpenedForTheUser() {
        GoodsTestSupport.loggedIn();
        PageRequest request = new PageRequest();
        request.type = 104;
        request.data = "/Common/SQAssistant/abnormal/index.html";
        CommondityAbnormalAnalysisFragment page = GoodsTestSupport.open(request);

        // The leading slash of the path is dropped: companyServerUrl followed by
        // "Common/SQAssistant/abnormal/index.html".
        String expected = AppConfig.companyServerUrl + "Common/SQAssistant/abnormal/index.html";
        await(() -> expected.equals(shadowOf(page.jwbvCommondity).getLastLoadedUrl()));
    }

    @Test
    public void aUserThatTheServerRefusesStillHandsThePageItsSession() {
        CompanyServer server = GoodsTestSupport.loggedIn();
        HomeActivity home = HomeTestSupport.open();
        // The stub data marks the logged-in user with userStatus 2, so the server refuses the
        // page's user request.
        server.data().findUser(null, "zhangsan").addProperty("userStatus", 2);
        PageRequest request = new PageRequest();
        request.type = 104;
        request.data = "/Common/SQAssistant/abnormal/index.html";
        List<String> loaded = new ArrayList<>();
        // The server answers the page's user request only once the page's loads are watched.
        synchronized (server) {
            CommondityAbnormalAnalysisFragment page = (CommondityAbnormalAnalysisFragment) HomeTestSupport.navigate(home, request);
            // The first page load is completed through the page's own client before the test's
            // client replaces it.
            shadowOf(page.jwbvCommondity).performSuccessfulPageLoadClientCallbacks();
            // From here the test's client records every URL that finishes loading, including the
            // javascript: call.
            page.jwbvCommondity.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    loaded.add(url);
                }
            });
        }

        // The script call is built from the AppConfig session values set at login, in the form the
        // page's loadUrl receives.
        String initData = "javascript:initData('" + AppConfig.accessToken + "','" + AppConfig.loginUserId + "','"
                + AppConfig.companyServerUrl + "')";
        await(() -> loaded.contains(initData));
    }

    @Test
    public void thePagesBackButtonClosesThePage() throws InterruptedException {
        GoodsTestSupport.loggedIn();
        HomeActivity home = HomeTestSupport.open();
        PageRequest request = new PageRequest();
        request.type = 104;
        request.data = "/Common/SQAssistant/abnormal/index.html";
        CommondityAbnormalAnalysisFragment page = (CommondityAbnormalAnalysisFragment) HomeTestSupport.navigate(home, request);

        // The page's script calls the bridge on the web view's own thread; it still runs once the page is closed.
        List<Throwable> crashes = new ArrayList<>();
        // The first pass closes the page; the second calls onBack on a page that is no longer
        // added.
        for (int i = 0; i < 2; i++) {
            Thread script = new Thread(page.jsInterface::onBack);
            // An exception on the script thread would otherwise be lost; the handler collects it
            // for the final check.
            script.setUncaughtExceptionHandler((t, e) -> crashes.add(e));
            script.start();
            // Joining makes sure the thread and its handler have finished before the await and the
            // final assertion.
            script.join();
            await(() -> HomeTestSupport.current(home) == home.mainFragment && !page.isAdded());
        }
        // An empty list means neither call threw on the script thread.
        assertEquals(List.of(), crashes);
    }
}
