/*
 * Robolectric tests of LoginOutActivity, the notice shown when the account has logged in on
 * another device. Each test starts from a fresh server with zhangsan logged in, then closes the
 * notice with its button or with back. A shared helper checks that LoginActivity was started as a
 * new, cleared task and that both stored access tokens are empty. The last test checks that
 * destroying the screen after back does not start the login screen a second time.
 */
package com.telnobex.sq.sh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.sh.LoginActivity;
import com.telnobex.sq.sh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.config2.AppConfig;

/** The forced-logout notice (the account logged in elsewhere): closing it in any way ends the session. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class LoginOutActivityTest {

    @Before
    public void setUp() {
        AccountTestSupport.freshServer();
        AccountTestSupport.logIn("DEMO01", "zhangsan", "sq123456");
    }

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so this helper consumes one
     * start; a later call sees only the starts that came after it.
     */
    private void assertBackAtLoginWithoutSession(LoginOutActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The flags are compared exactly, so any additional flag on the intent fails the
        // assertion.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
        assertEquals("", AppConfig.accessToken);
        assertEquals("", AppSession.getBaseAccessToken());
    }

    @Test
    public void theNoticeEndsTheSessionAndReturnsToLogin() {
        ActivityController<LoginOutActivity> controller = Robolectric.buildActivity(LoginOutActivity.class,
                new Intent().putExtra("text", "账号已在其它设备登录")).setup();
        LoginOutActivity activity = controller.get();
        assertEquals("账号已在其它设备登录", ((TextView) activity.findViewById(R.id.message)).getText().toString());

        activity.findViewById(R.id.positiveButton).performClick();
        controller.pause().stop().destroy();

        assertBackAtLoginWithoutSession(activity);
    }

    @Test
    public void withoutATextTheDefaultNoticeIsShownAndBackAlsoLogsOut() {
        LoginOutActivity activity = Robolectric.buildActivity(LoginOutActivity.class, new Intent()).setup().get();
        // With no "text" extra, the screen falls back to its built-in message.
        assertEquals("您的账号已在其它设备登录，您已被迫下线！", ((TextView) activity.findViewById(R.id.message)).getText().toString());

        activity.onBackPressed();

        assertBackAtLoginWithoutSession(activity);
    }

    @Test
    public void backThenTheScreensEndOpenTheLoginOnce() {
        ActivityController<LoginOutActivity> controller = Robolectric.buildActivity(LoginOutActivity.class, new Intent()).setup();
        LoginOutActivity activity = controller.get();

        activity.onBackPressed();
        // Destroy runs after back has already started the login screen, so a second start here
        // would leave an intent queued.
        controller.pause().stop().destroy();

        assertBackAtLoginWithoutSession(activity);
        // The helper consumed the only start, so the queue must now be empty.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
