/*
 * Checks that AppSession.clearSession drops the token, server URL, user id and app id that a login
 * leaves in the app's SharedPrefs, while keeping the account name so it can be shown again.
 */
package com.telnobex.sq.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class AppSessionTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so every test starts from empty preferences before it
        // stores anything.
        SharedPrefs.getPreferences(context).edit().clear().commit();
    }

    /** What a login leaves in SQ_ASK, which the splash reads to log in again. */
    private void savedLogin() {
        SharedPrefs.getPreferences(context).edit()
                .putString("userAccount", "zhang.san")
                .putString("accessToken", "tok-1")
                .putString("BaseUrl", "http://company.test/")
                .commit();
        // The user id goes through AppSession, not written straight into the preferences like the
        // other three values.
        AppSession.setUserId("u-1");
    }

    @Test
    public void clearingTheSessionForgetsTheLoginButKeepsTheAccount() {
        savedLogin();
        AppSession.setAppId("app-9");

        // After this call, each getter returns "" instead of null for a value that was cleared.
        AppSession.clearSession();

        assertEquals("zhang.san", AppSession.getUserAccount());
        assertEquals("", AppSession.getBaseAccessToken());
        assertEquals("", AppSession.getBaseUrl());
        assertEquals("", AppSession.getUserId());
        assertFalse(AppSession.hasAppId());
    }
}
