/*
 * Robolectric tests of MapErrActivity, which is opened with an int "mapErrType" from 0 to 4. setUp
 * logs zhangsan in, keeps the server to inspect requests, and clears HomeActivity.instance. The
 * tests check each case's title and button, that back keeps the screen, and that a new intent
 * replaces the case. They also check where the action button leads for cases 2 and 3, that logging
 * out sends a device-unbinding request and returns to login, and that exit finishes the screen.
 */
package com.telnobex.sq.sh.activity;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.LoginActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.config2.AppConfig;

/** The screen that blocks the app outside its allowed areas, with its five cases and its buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class MapErrActivityTest {

    /**
     * Returned by logIn; the log-out test reads the requests this server received.
     */
    private CompanyServer server;

    @Before
    public void setUp() {
        server = AssistantSession.logIn("zhangsan");
        // A home screen left by an earlier test would take the settings request (code 887) itself.
        HomeActivity.instance = null;
    }

    /**
     * Each call builds and sets up a new activity; activities from earlier calls are left as they
     * are.
     */
    private MapErrActivity open(int type) {
        return Robolectric.buildActivity(MapErrActivity.class, new Intent().putExtra("mapErrType", type)).setup().get();
    }

    private static String text(MapErrActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachCaseSaysWhatIsWrongAndOffersItsWayOut() {
        // The row index is the mapErrType. Column 0 is the title and column 1 is the button text,
        // or null when the button is hidden; for example, type 2 shows 您不在商擎可用地点内 with the button
        // 查看可用地点.
        String[][] cases = {
                {"无法获取位置信息", "重启"},
                {"网络异常", null},
                {"您不在商擎可用地点内", "查看可用地点"},
                {"您尚未开启定位服务", "去开启"},
                {"可用地点范围获取失败", null},
        };
        for (int type = 0; type < cases.length; type++) {
            MapErrActivity activity = open(type);
            assertEquals(cases[type][0], text(activity, R.id.err_title_tv));
            // Types 1 and 4 have no way out, so their open_tv must be gone instead of showing
            // text.
            if (cases[type][1] == null) {
                assertEquals(View.GONE, activity.findViewById(R.id.open_tv).getVisibility());
            } else {
                assertEquals(cases[type][1], text(activity, R.id.open_tv));
            }
            // Back does not leave the screen.
            activity.onBackPressed();
            // isFinishing stays false after back for every one of the five cases.
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void aNewIntentShowsItsOwnCase() {
        ActivityController<MapErrActivity> controller =
                Robolectric.buildActivity(MapErrActivity.class, new Intent().putExtra("mapErrType", 1)).setup();
        // newIntent delivers to the same running instance, moving it from case 1 to case 2.
        controller.newIntent(new Intent().putExtra("mapErrType", 2));
        MapErrActivity activity = controller.get();
        assertEquals(2, activity.errType);
        assertEquals("您不在商擎可用地点内", text(activity, R.id.err_title_tv));
        // Case 1 had hidden the button, so a visible button shows that the views were redrawn for
        // the new case, not only errType.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.open_tv).getVisibility());
        assertEquals("查看可用地点", text(activity, R.id.open_tv));
    }

    @Test
    public void outsideTheAreasItShowsThemAndWithLocationOffItOpensTheSettings() {
        MapErrActivity outside = open(2);
        outside.findViewById(R.id.open_tv).performClick();
        Intent map = shadowOf(outside).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());

        MapErrActivity off = open(3);
        off.findViewById(R.id.open_tv).performClick();
        // Case 3's button opens the system's location source settings through that intent action.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(off).getNextStartedActivity().getAction());
    }

    @Test
    public void logOutUnbindsTheDeviceAndReturnsToLogin() {
        // These ids are set beforehand so that the unbind request carries known values checked at
        // 568.
        AppConfig.loginUserId = "u1001";
        AppConfig.userDeviceId = "device-1";
        MapErrActivity activity = open(2);
        activity.findViewById(R.id.cancellation_tv).performClick();

        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertEquals("", AppConfig.accessToken);
        assertEquals("", AppConfig.companyServerUrl);
        // The unbind request is sent in the background, so the test polls until the server has
        // recorded one on that path before reading its JSON body.
        await(() -> server.lastRequest("SQBusiness/userController/deleteUserDeviceRel") != null);
        String sent = server.lastRequest("SQBusiness/userController/deleteUserDeviceRel").json;
        // Substring checks on the two fields mean that field order and any other fields in the
        // body do not matter.
        assertTrue(sent.contains("\"userId\":\"u1001\"") && sent.contains("\"deviceId\":\"device-1\""));
    }

    @Test
    public void exitClosesEveryScreen() {
        MapErrActivity activity = open(2);
        activity.findViewById(R.id.out_tv).performClick();
        // Only this activity's finishing state is checked here.
        assertTrue(activity.isFinishing());
    }
}
