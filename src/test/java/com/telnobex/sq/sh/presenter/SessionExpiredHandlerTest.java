/*
 * Logs in against a fresh stub, then closes that session on the server side before
 * PushSettingActivity opens and sends its first request. Both tests wait for the AlertDialog,
 * dismiss it, and idle the main looper so whatever the dismissal posted runs. They then check
 * which activity the screen started. The first test uses the positive button and also checks the
 * start flags and the cleared tokens. The second backs out and checks that only one start
 * occurred.
 */
package com.telnobex.sq.sh.presenter;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.sh.LoginActivity;
import com.telnobex.sq.sh.activity.PushSettingActivity;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.config2.AppConfig;

/** A request whose session the server no longer knows (code 2) ends in the expiry notice and the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class SessionExpiredHandlerTest {

    @Test
    public void anExpiredSessionShowsTheServersNoticeAndReturnsToLogin() {
        CompanyServer server = AccountTestSupport.freshServer();
        AccountTestSupport.logIn("DEMO01", "zhangsan", "sq123456");
        // The session ends on the server, e.g. through a logout elsewhere.
        server.data().closeSession(AppConfig.accessToken);
        // The push settings ask the server for their list as soon as they open.
        PushSettingActivity screen = Robolectric.buildActivity(PushSettingActivity.class, new Intent()).setup().get();

        // The reply arrives asynchronously, so the test polls until the latest dialog is a showing
        // AlertDialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("登录已失效，请重新登录", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs anything the click posted to the main looper before the started activity is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The flags are compared exactly, so any extra flag on the intent fails.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
        // Both the config token and the one kept by AppSession are expected to be empty.
        assertEquals("", AppConfig.accessToken);
        assertEquals("", AppSession.getBaseAccessToken());
    }

    @Test
    public void backingOutOfTheExpiryNoticeOpensTheLoginScreenOnce() {
        CompanyServer server = AccountTestSupport.freshServer();
        AccountTestSupport.logIn("DEMO01", "zhangsan", "sq123456");
        server.data().closeSession(AppConfig.accessToken);
        PushSettingActivity screen = Robolectric.buildActivity(PushSettingActivity.class, new Intent()).setup().get();

        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Robolectric's getNextStartedActivity removes what it returns, so null on the second call
        // means the login screen was started only once.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
