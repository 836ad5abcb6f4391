/*
 * Robolectric tests of HTMLActivity opened on a check page under the app's server URL, with
 * zhangsan logged in before each test. One test calls the DWebView's JavaScript bridge by
 * reflection to start the scan component, then switches to typed entry and checks that the typed
 * code comes back as a toast. The other tests use the shadow WebView's hooks to check that back
 * moves through page history, that a geolocation prompt is refused, and that a download leaves the
 * page open. current finds the fragment on top.
 */
package com.telnobex.sq.sh.activity;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.fragment.InputBarCodeFragment;
import com.telnobex.sq.sh.fragment.QRCodeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import app.config2.AppConfig;
import wendu.dsbridge.DWebView;

/** A web page of the analysis tab asks the app for a goods code: the scan page, with the code typed in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class HTMLActivityTest {

    @Before
    public void setUp() {
        AssistantSession.logIn("zhangsan");
    }

    /**
     * Walks the fragment manager's list and keeps the last visible fragment, so if several are
     * visible the later one in the list wins; returns null when none is visible.
     */
    private static Fragment current(HTMLActivity page) {
        Fragment top = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            top = f.isVisible() ? f : top;
        }
        return top;
    }

    @Test
    public void theScanPageThatThePageAsksForTakesATypedCode() throws Exception {
        // As the analysis tab opens a web report.
        Intent intent = new Intent(SQApplication.getAppContext(), HTMLActivity.class);
        intent.putExtra("name", "门店巡检");
        intent.putExtra("url", AppConfig.SERVER_URL + "h5/check.html");
        HTMLActivity page = Robolectric.buildActivity(HTMLActivity.class, intent).setup().get();

        // The page's script calls the app component through the bridge.
        DWebView web = page.findViewById(R.id.wbvCommondity);
        // The shadow records the objects added to the WebView as JavaScript interfaces, and this
        // one is fetched by the name "_dsbridge".
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        // The method is looked up on the runtime class; setAccessible lets invoke reach it even
        // when the declaring class is not accessible from this package.
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        // The first argument names the app component that the page's script calls, and the second
        // is its JSON arguments, whose param asks for a qr scan for task T1.
        call.invoke(bridge, "SqAppComponentStartUp", "{\"data\":{\"param\":{\"taskId\":\"T1\",\"action\":\"scan\",\"comp\":\"qr\",\"style\":\"1\"}}}");
        // Idling the main looper runs the work that the bridge call posted before the top fragment
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        QRCodeFragment scan = (QRCodeFragment) current(page);
        // The scan fragment is expected to carry mode 7, and the typed-code fragment at 231 the
        // same mode, so a typed code takes the same route as a scanned one.
        assertEquals(7, scan.mode);

        // Tapping the input-code image replaces the scan fragment with the typed-entry fragment,
        // which current then finds on top.
        scan.imgvInputCode.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        InputBarCodeFragment typed = (InputBarCodeFragment) current(page);
        assertEquals(7, typed.mode);
        typed.edtBarCode.setText("6901234500011");
        typed.btnInputBarCode.performClick();
        // The result is handled asynchronously and shows up as a toast that carries the typed
        // code, so the test polls for it.
        await(() -> "扫码结果：6901234500011".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theBackKeyGoesBackInThePagesHistory() {
        Intent intent = new Intent(SQApplication.getAppContext(), HTMLActivity.class);
        intent.putExtra("name", "门店巡检");
        intent.putExtra("url", AppConfig.SERVER_URL + "h5/check.html");
        HTMLActivity page = Robolectric.buildActivity(HTMLActivity.class, intent).setup().get();
        DWebView web = page.findViewById(R.id.wbvCommondity);
        // The user has followed a link of the page, so it has history.
        shadowOf(web).pushEntryToHistory(AppConfig.SERVER_URL + "h5/check.html");
        shadowOf(web).pushEntryToHistory(AppConfig.SERVER_URL + "h5/check-detail.html");

        page.onBackPressed();

        // Exactly one goBack call and a page that keeps running show that back was used for page
        // history, not for closing the screen.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
    }

    @Test
    public void aPageAskingForTheDevicesLocationIsNotGrantedIt() {
        Intent intent = new Intent(SQApplication.getAppContext(), HTMLActivity.class);
        intent.putExtra("name", "门店巡检");
        intent.putExtra("url", AppConfig.SERVER_URL + "h5/check.html");
        HTMLActivity page = Robolectric.buildActivity(HTMLActivity.class, intent).setup().get();
        DWebView web = page.findViewById(R.id.wbvCommondity);

        // The page's script asks for navigator.geolocation; the app's own location goes through the bridge.
        Boolean[] answer = new Boolean[1];
        // The callback stores allow || retain, so answer is true if either flag was granted; it
        // stays null if the prompt is never answered, which 267 rules out.
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt(AppConfig.SERVER_URL,
                (origin, allow, retain) -> answer[0] = allow || retain);

        assertNotNull(answer[0]);
        assertFalse(answer[0]);
    }

    @Test
    public void aFileThatThePageOffersForDownloadLeavesThePageOpen() {
        Intent intent = new Intent(SQApplication.getAppContext(), HTMLActivity.class);
        intent.putExtra("name", "门店巡检");
        intent.putExtra("url", AppConfig.SERVER_URL + "h5/check.html");
        HTMLActivity page = Robolectric.buildActivity(HTMLActivity.class, intent).setup().get();
        DWebView web = page.findViewById(R.id.wbvCommondity);

        // The user taps a link of the page that the server answers with a file.
        shadowOf(web).getDownloadListener().onDownloadStart(AppConfig.SERVER_URL + "h5/check.xlsx", "Mozilla/5.0",
                "attachment; filename=\"check.xlsx\"", "application/vnd.ms-excel", 2048);

        // The download start is passed to the page's download listener with a file name, MIME type
        // and 2048-byte length, and the activity must not finish.
        assertFalse(page.isFinishing());
    }
}
