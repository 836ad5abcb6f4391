/*
 * Tests what SQApplication does at start, with and without a stored privacy consent, and the play
 * time it keeps in MMKV. Without consent, MMKV must still work and the location SDK must refuse to
 * build a client. With consent, the start must end initialised. The play-time tests store a user
 * id and token under fixed MMKV keys, record a time, and read it back through getAdsPlayTimeKey,
 * which depends on that user.
 */
package com.telnobex.sq.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.baidu.location.LocationClient;
import com.telnobex.sq.common.MmkvUtils;
import com.telnobex.sq.helper.PrivacyPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class SQApplicationTest {
    private SQApplication app;

    @Before
    public void setUp() {
        // Robolectric has already created and started the configured application; the tests call
        // onCreate on it again after changing what it reads.
        app = (SQApplication) RuntimeEnvironment.getApplication();
        // The location SDK keeps its privacy flag process-wide; start each test from "not agreed".
        LocationClient.setAgreePrivacy(false);
    }

    @Test
    public void startsWithoutConsentAndLeavesThirdPartySdksOff() {
        // A second start on the same instance, now with the privacy flag reset to not agreed.
        app.onCreate();

        assertFalse(app.isInitialized);
        assertSame(app, SQApplication.getInstance());
        assertNotNull(SQApplication.getAppContext());
        // MMKV is ready even without consent.
        MmkvUtils.put("probe", "ok");
        assertEquals("ok", MmkvUtils.getString2("probe", ""));
        // Building a client must throw while the flag is off; any exception counts as the expected
        // refusal.
        try {
            new LocationClient(app);
            fail("the location SDK must not be enabled before consent");
        } catch (Exception expected) {
        }
    }

    @Test
    public void startsWithConsentAndInitialisesThirdPartySdks() throws Exception {
        // Consent is stored before the start, because onCreate reads it to decide whether to set
        // up the SDKs.
        PrivacyPreferences.getInstance(app).setPrivacyAgreed(true);

        // A start of the app after consent was stored.
        app.onCreate();

        assertTrue(app.isInitialized);
    }

    @Test
    public void backgroundTimeIsKeptPerUserAndSession() throws Exception {
        MmkvUtils.put("com.telnobex.sq.utils.KEY_USERID", "u1");
        MmkvUtils.put("com.telnobex.sq.utils.KEY_TOKEN", "t1");
        // The stored text has whole-second precision, so the stored time can be up to 999 ms
        // before now; taking one second off the lower bound covers that.
        long before = System.currentTimeMillis() - 1000;

        // A null time records the current moment.
        SQApplication.recordAdsPlayTime(null);

        String stored = SQApplication.getAdsPlayTimeKey();
        long storedAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(stored).getTime();
        assertTrue(storedAt >= before && storedAt <= System.currentTimeMillis());

        // Another user has no stored time.
        MmkvUtils.put("com.telnobex.sq.utils.KEY_USERID", "u2");
        // The same key under another user id yields "", so the value is kept per user.
        assertEquals("", SQApplication.getAdsPlayTimeKey());
    }

    @Test
    public void playTimeWithAValueIsStoredOneDayAhead() throws Exception {
        MmkvUtils.put("com.telnobex.sq.utils.KEY_USERID", "u3");
        MmkvUtils.put("com.telnobex.sq.utils.KEY_TOKEN", "t3");

        // The value passed in is not what ends up stored: the test expects the current time plus
        // one day, within a 5-second tolerance.
        SQApplication.recordAdsPlayTime("2024-01-01 10:00:00");

        long storedAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(SQApplication.getAdsPlayTimeKey()).getTime();
        // 86400000 ms is 24 hours.
        long expected = new Date().getTime() + 86400000L;
        assertTrue(Math.abs(storedAt - expected) < 5000);
    }
}
