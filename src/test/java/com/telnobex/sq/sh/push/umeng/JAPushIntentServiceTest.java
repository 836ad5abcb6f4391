/*
 * Tests how JAPushIntentService handles a push whose JSON arrives as the "body" extra of the
 * intent that starts it. Each push builds the service, runs create and startCommand, and then
 * idles the main looper so that work the service posted has run before anything is asserted. Setup
 * leaves no screen up and stores the session token "token-1" both in AppConfig and in shared
 * preferences. An offline push (custom "6") carrying that same token logs out, while one carrying
 * another token changes nothing. A message push (custom "1") raises a dialog, and a later message
 * push raises a new one.
 */
package com.telnobex.sq.sh.push.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.AppFlags;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.LoginActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.SharedPrefs;
import com.telnobex.sq.sh.activity.LoginOutActivity;
import com.telnobex.sq.sh.activity.MessageActivity;
import com.telnobex.sq.sh.activity.PushSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.config2.AppConfig;

/** The "offline" push: another device logged in with this account. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class JAPushIntentServiceTest {

    /**
     * The application context, used to reach the notification manager and the shared preferences.
     */
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // No screen of the app is up: screens of earlier tests in this process still count.
        AppFlags.activityCount = 0;
        // This static field is cleared for the same reason as the count above: a home screen left
        // behind by an earlier test would otherwise still be seen here.
        HomeActivity.instance = null;
        // The token is kept in two places, and the matching push is expected to empty both
        // AppConfig.accessToken and AppSession.getBaseAccessToken().
        AppConfig.accessToken = "token-1";
        // commit() writes the preferences synchronously, so they are already stored when the
        // service starts.
        SharedPrefs.getPreferences(app).edit().putString("accessToken", "token-1").putString("BaseUrl", "http://127.0.0.1/DEMO01/").commit();
    }

    private void push(String token) {
        // extra.custom "6" marks the offline kind and extra.accessToken names the session it is
        // for. The token is pasted into the JSON unescaped, so it must not contain a quote.
        String body = "{\"body\":{\"title\":\"下线通知\",\"text\":\"账号已在其它设备登录\"},\"extra\":{\"custom\":\"6\",\"accessToken\":\"" + token + "\"}}";
        // Flags 0 and start id 1; the push text reaches the service only through the "body" extra.
        Robolectric.buildService(JAPushIntentService.class, new Intent().putExtra("body", body)).create().startCommand(0, 1);
        // Runs the tasks posted to the main looper, so the started activity and the notification
        // exist before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anOfflinePushForThisSessionLogsOutAndItsNotificationLeadsToLogin() {
        push("token-1");

        // Takes the next intent that was started from the application, which here is the logout
        // notice carrying the push text.
        Intent notice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginOutActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("账号已在其它设备登录", notice.getStringExtra("text"));
        // After logout the token is an empty string, not null.
        assertEquals("", AppConfig.accessToken);

        // The notification is looked up under id 6, the same number as the push's custom value.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(6);
        // getSavedIntent gives the intent wrapped by the notification's PendingIntent, so tapping
        // the notification opens the login screen.
        Intent launch = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("offline", launch.getBundleExtra("data").getString("message"));
        assertEquals("", AppSession.getBaseAccessToken());
    }

    @Test
    public void anOfflinePushForAnotherSessionIsIgnored() {
        push("token-2");
        // A push for another token starts no activity, posts no notification and leaves the stored
        // token as it was.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        assertEquals("token-1", AppConfig.accessToken);
    }

    private void messagePush(String text) {
        // custom "1" makes this a message push; the text is pasted unescaped, like the token
        // above.
        String body = "{\"body\":{\"title\":\"消息通知\",\"text\":\"" + text + "\"},\"extra\":{\"custom\":\"1\"}}";
        Robolectric.buildService(JAPushIntentService.class, new Intent().putExtra("body", body)).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void afterViewingOneMessageTheNextMessagePushAsksAgain() {
        AccountTestSupport.freshServer();
        AccountTestSupport.logIn("DEMO01", "zhangsan", "sq123456");
        // The dialog flag is static, so it is set here explicitly rather than relying on a value
        // left by an earlier test.
        JAPushIntentService.canShowDialog = true;
        PushSettingActivity screen = Robolectric.buildActivity(PushSettingActivity.class, new Intent()).setup().get();
        // Message pushes are sent only after the screen's list has its adapter, so the screen has
        // finished setting up. The dialog's button then starts MessageActivity from this screen.
        AccountTestSupport.await(() -> ((RecyclerView) screen.findViewById(R.id.tool_news_rv)).getAdapter() != null);

        messagePush("门店巡检待处理");
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        // Viewing the first message is what must not stop the next push from asking again.
        first.findViewById(R.id.positiveButton).performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        messagePush("周报待提交");
        Dialog second = ShadowDialog.getLatestDialog();
        // A new dialog object is shown, and it shows the second message's text rather than the
        // first.
        assertNotSame(first, second);
        assertEquals("周报待提交", ((TextView) second.findViewById(R.id.message)).getText().toString());
    }
}
