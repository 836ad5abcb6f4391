/*
 * Robolectric tests start the splash screen from a launch intent and check which screen it opens
 * next, given what shared preferences and the stub company server hold. Each test gets its own
 * server in setUp. Tests that need a saved session write the account, a token opened on that
 * server and the company's base URL into preferences, then may edit the returned user JSON before
 * launch so the splash sees the change when it fetches the user. next() advances the main looper
 * in 100 ms steps until the splash starts another activity. One test drives the welcome pager on
 * its own.
 */
package com.telnobex.sq.sh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.helper.PrivacyPreferences;
import com.telnobex.sq.sh.activity.SetPasswordActivity;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.config2.AppConfig;

/**
 * The start of the program: the splash (RunningActivity) with and without a saved session, and the
 * welcome pages, against the replacement company server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class RunningActivityTest {

    /**
     * Made anew before each test; tests read and edit its per-company JSON directly.
     */
    private CompanyServer server;
    /**
     * The store that saveSession writes the session keys into and that the flag assertions read
     * back.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        server = AccountTestSupport.freshServer();
        prefs = SharedPrefs.getPreferences(SQApplication.getAppContext());
    }

    /** What a login leaves for the next start, for the user of company DEMO01. */
    private JsonObject saveSession(String account) {
        // Fixes the company to DEMO01, the company that the home and flag assertions expect.
        return saveSession("DEMO01", account);
    }

    private JsonObject saveSession(String company, String account) {
        // The tests rely on this being the server's own user object: properties added to it later,
        // such as userStatus, change what the splash fetches.
        JsonObject user = server.data().findUser(server.data().company(company), account);
        prefs.edit().putString("userAccount", account)
                .putString("accessToken", server.data().openSession(user))
                .putString("BaseUrl", server.url() + company + "/")
                .commit();
        return user;
    }

    private RunningActivity launch(Intent intent) {
        // setup() takes the activity through create, start and resume, so the splash has already
        // begun its timer when this returns.
        return Robolectric.buildActivity(RunningActivity.class, intent).setup().get();
    }

    /** Runs the splash (its clock too) until it opens the next screen. */
    private Intent next(RunningActivity splash) {
        // Each round moves the looper clock by 100 ms and only peeks, so no started intent is
        // consumed until the wait ends.
        AccountTestSupport.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        // getNextStartedActivity consumes the intent that peek saw.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withoutSessionTheFirstRunWaitsAndShowsTheWelcome() {
        RunningActivity splash = launch(new Intent());
        // After 1900 ms of looper time nothing is started yet, so the first run without a session
        // waits at least that long before the welcome.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).peekNextStartedActivity());

        Intent next = next(splash);
        assertEquals(WelcomActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutSessionLaterRunsGoToLogin() {
        // With the welcome marked as seen, the splash goes straight to login.
        AppSession.setWelcomeSeen(true);
        Intent next = next(launch(new Intent()));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void welcomeShowsFourPagesAndItsLastButtonOpensLoginOnce() {
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        ViewPager pager = welcome.findViewById(R.id.wel_viewpage);
        assertEquals(4, pager.getAdapter().getCount());
        // Jumps to the last of the four pages (index 3) without animation; idle() lets the pager's
        // callbacks run. The flag must still be false, since only the button sets it.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppSession.getWelcomeSeen());

        welcome.fragment4.getView().findViewById(R.id.wel_btn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        assertTrue(AppSession.getWelcomeSeen());
        assertTrue(PrivacyPreferences.getInstance(welcome).isPrivacyAgreed());
    }

    @Test
    public void savedSessionFetchesTheUserStoresTheServersFlagsAndOpensHome() {
        saveSession("zhangsan");
        // Stale local values that the server's flag list has to overwrite or remove.
        prefs.edit().putInt("GOODS_REDIRECT", 1).putInt("SHARE", 0).commit();

        Intent next = next(launch(new Intent()));

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(prefs.getString("accessToken", ""), AppConfig.accessToken);
        assertEquals(server.url() + "DEMO01/", AppConfig.companyServerUrl);
        assertFalse(AppConfig.loggedOut);
        // The server's list replaces the flags: SHARE comes from it, GOODS_REDIRECT is not in it.
        assertEquals(1, prefs.getInt("SHARE", 0));
        assertFalse(prefs.contains("GOODS_REDIRECT"));
        assertTrue(AppConfig.showWatermark);
    }

    @Test
    public void aPushPayloadInTheLaunchIntentIsHandedToHome() {
        saveSession("zhangsan");
        Bundle push = new Bundle();
        push.putString("message", "notify");
        // The push payload travels as a Bundle extra named "data" and must arrive unchanged on
        // home.
        Intent next = next(launch(new Intent().putExtra("data", push)));
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("notify", next.getBundleExtra("data").getString("message"));
    }

    @Test
    public void aDisabledUserGoesToLogin() {
        JsonObject user = saveSession("zhangsan");
        // Set on the server's user after the session is saved, so the splash sees status 4 only
        // when it fetches the user.
        user.addProperty("userStatus", 4);
        Intent next = next(launch(new Intent()));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", AppConfig.accessToken);
    }

    @Test
    public void aCompanyWhoseServiceEndedOrAUserThatUserManagementStoppedGoesToLogin() {
        // The same server serves both cases; the second saveSession overwrites the first session's
        // keys.
        saveSession("OLD01", "wangwu");
        assertEquals(LoginActivity.class.getName(), next(launch(new Intent())).getComponent().getClassName());

        saveSession("zhangsan").addProperty("userStatus", 2);
        assertEquals(LoginActivity.class.getName(), next(launch(new Intent())).getComponent().getClassName());
        assertEquals("", AppConfig.accessToken);
    }

    @Test
    public void aSessionTheServerNoLongerKnowsGoesToLogin() {
        saveSession("zhangsan");
        // A token the server never issued replaces the one it opened.
        prefs.edit().putString("accessToken", "expired-token").commit();
        Intent next = next(launch(new Intent()));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withTheAppPinOnAndRequiredByTheServerThePinScreenOpens() {
        JsonObject user = saveSession("zhangsan");
        // A global config entry with code INDEPENDENT_PASSWORD and flag 1 is appended to the
        // user's list, so the server requires the PIN.
        JsonObject pin = new JsonObject();
        pin.addProperty("code", "INDEPENDENT_PASSWORD");
        pin.addProperty("flag", 1);
        pin.addProperty("url", "");
        user.getAsJsonArray("globalConfigs").add(pin);
        AppSession.setIndependentPassword("1234");
        AppSession.setIndependentSwitch(true);

        Intent next = next(launch(new Intent()));
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());
        // The PIN screen is opened with Flag 1.
        assertEquals(1, next.getIntExtra("Flag", 0));
    }

    @Test
    public void theAppPinIsNotAskedWhenTheServerDoesNotRequireIt() {
        JsonObject user = saveSession("zhangsan");
        // An empty globalConfigs list means the server asks for no PIN, so home opens even with a
        // local PIN set and switched on.
        user.add("globalConfigs", new JsonArray());
        AppSession.setIndependentPassword("1234");
        AppSession.setIndependentSwitch(true);

        Intent next = next(launch(new Intent()));
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
