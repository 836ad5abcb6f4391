/*
 * Robolectric tests of MapActivity, the allowed-areas screen. The shadow LocationManager turns the
 * GPS and network providers on or off, and LocationClient.setSourceLocation supplies the position
 * fixes that the screen receives. With the providers off, the first fix opens MapErrActivity with
 * case 3, and later fixes open nothing more. With the providers on, the screen stays, hides its
 * empty area list and finishes with result code 555. HomeActivity.instance is cleared before each
 * test and the supplied location is reset after it.
 */
package com.telnobex.sq.sh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The allowed areas screen: without the system location service it blocks, otherwise it follows the position. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class MapActivityTest {

    @Before
    public void setUp() {
        // The areas come from a home screen; one left by an earlier test would supply its own.
        HomeActivity.instance = null;
    }

    @After
    public void tearDown() {
        // Resetting the supplied location keeps a later test from receiving this test's fix.
        LocationClient.setSourceLocation(null);
    }

    private static void locationService(boolean on) {
        LocationManager lm = (LocationManager) SQApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        // Both providers are set together, so neither can count as enabled when the service is
        // meant to be off.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    /**
     * Builds a fix with only latitude and longitude set, which is all the screen is given here.
     */
    private static BDLocation fix(double latitude, double longitude) {
        BDLocation location = new BDLocation();
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void withTheLocationServiceOffTheBlockedScreenOpens() {
        AssistantSession.logIn("zhangsan");
        locationService(false);
        MapActivity activity = Robolectric.buildActivity(MapActivity.class, new Intent()).setup().get();
        assertEquals("可用地点", ((TextView) activity.findViewById(R.id.txtvTitle)).getText().toString());

        // The fix is supplied after setup, and idling the main looper lets the screen handle it
        // before the started intent is read.
        LocationClient.setSourceLocation(fix(31.2304, 121.4737));
        shadowOf(Looper.getMainLooper()).idle();
        Intent blocked = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapErrActivity.class.getName(), blocked.getComponent().getClassName());
        // Case 3 is the "location service not on" case; in MapErrActivityTest it is row 3, titled
        // 您尚未开启定位服务.
        assertEquals(3, blocked.getIntExtra("mapErrType", -1));
        // One blocked screen at a time, however many fixes follow.
        LocationClient.setSourceLocation(fix(31.2305, 121.4737));
        shadowOf(Looper.getMainLooper()).idle();
        // A second fix leaves nothing queued, because the shadow's queue was emptied at 432 and no
        // further start followed.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withALocationItStaysAndHidesTheEmptyAreaList() {
        AssistantSession.logIn("zhangsan");
        locationService(true);
        // Here the fix is set before the activity is built, so it is available as soon as the
        // screen starts listening.
        LocationClient.setSourceLocation(fix(31.2304, 121.4737));
        MapActivity activity = Robolectric.buildActivity(MapActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // No home screen has loaded fences here, so there is no list of areas.
        assertEquals(View.GONE, activity.findViewById(R.id.shop_rl).getVisibility());
        activity.finish();
        // Finishing leaves result code 555, which is read from the shadow after finish.
        assertEquals(555, shadowOf(activity).getResultCode());
    }
}
