package com.telnobex.sq.sh.fragment;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonObject;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.config2.AppConfig;

/**
 * The quick-report tab. Its page is built in initView, which tints the role toggle with a blanked
 * colour literal (Color.parseColor("")), so the page stops there before its first pull; its
 * server calls are followed in ReportPresenterServerTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class QuickReportFragmentTest {

    @Test
    public void thePageStopsAtTheBlankedToggleColour() {
        CompanyServer server = AccountTestSupport.freshServer();
        JsonObject user = server.data().findUser(server.data().company("DEMO01"), "zhangsan");
        AppConfig.address = server.data().openSession(user);
        AppConfig.sessionId = server.url() + "DEMO01/";
        AppConfig.downloadPath = "u1001";
        AppConfig.loggedOut = true;
        try {
            FragmentHost.show(new QuickReportFragment());
            fail("the quick-report page was drawn");
        } catch (RuntimeException e) {
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            boolean inInitView = false;
            for (StackTraceElement frame : cause.getStackTrace()) {
                inInitView |= frame.getClassName().equals(QuickReportFragment.class.getName()) && frame.getMethodName().equals("initView");
            }
            assertTrue(cause.toString(), inInitView);
            assertTrue(cause.toString(), cause instanceof IllegalArgumentException || cause instanceof StringIndexOutOfBoundsException);
        }
    }
}
