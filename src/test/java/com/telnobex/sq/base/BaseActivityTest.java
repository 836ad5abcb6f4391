/*
 * Robolectric tests of BaseActivity through a small subclass. They check that a screen is in
 * AppConfig.activityStack from creation to destruction, that a screen created from a saved bundle
 * refills only the session fields that are empty, and that messages sent to its handler reach
 * onHandleMessage. The session fields are static and live for the whole process, so tearDown
 * blanks them after each test.
 */
package com.telnobex.sq.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Message;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.config2.AppConfig;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BaseActivityTest {

    /**
     * The smallest BaseActivity subclass: it only records the code of the last handled message,
     * with -1 meaning none yet.
     */
    public static class ScreenActivity extends BaseActivity {
        int lastWhat = -1;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, so it is in place when the base class builds
            // the screen.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onHandleMessage(Message message) {
            // The looper recycles the message after dispatch, so only its code is kept.
            lastWhat = message.what;
        }
    }

    @After
    public void tearDown() {
        AppConfig.accessToken = "";
        AppConfig.companyServerUrl = "";
        AppConfig.loginUserId = "";
    }

    @Test
    public void aScreenIsOnTheActivityStackFromCreateToDestroy() {
        // setup() runs create, start and resume, so the screen is fully shown before the stack is
        // checked.
        ActivityController<ScreenActivity> controller = Robolectric.buildActivity(ScreenActivity.class).setup();
        ScreenActivity activity = controller.get();
        assertTrue(AppConfig.activityStack.contains(activity));

        // The lifecycle runs down in order, pause then stop then destroy, and destroy is where the
        // screen must leave the stack.
        controller.pause().stop().destroy();

        assertFalse(AppConfig.activityStack.contains(activity));
    }

    @Test
    public void aRecreatedScreenRestoresOnlyTheSessionValuesThatWereLost() {
        Bundle saved = new Bundle();
        saved.putString("accessToken", "saved-token");
        saved.putString("BaseUrl", "http://saved/");
        saved.putString("UserId", "saved-user");
        AppConfig.accessToken = "";
        AppConfig.companyServerUrl = "http://live/";
        AppConfig.loginUserId = "";

        Robolectric.buildActivity(ScreenActivity.class).create(saved);

        assertEquals("saved-token", AppConfig.accessToken);
        assertEquals("http://live/", AppConfig.companyServerUrl);
        assertEquals("saved-user", AppConfig.loginUserId);
    }

    @Test
    public void handlerMessagesReachTheScreen() {
        ScreenActivity activity = Robolectric.buildActivity(ScreenActivity.class).setup().get();

        // The message is only queued on the main looper; idleMainLooper dispatches it, and only
        // then has lastWhat changed from -1 to 42.
        activity.handler.sendEmptyMessage(42);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        assertEquals(42, activity.lastWhat);
    }
}
