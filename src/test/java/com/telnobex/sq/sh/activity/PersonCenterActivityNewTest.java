/*
 * Robolectric tests drive the person centre against a fresh stub company server with a test user
 * logged in, and check both what the screen shows and what the server stored. Each test opens the
 * screen through open(), which waits until the masked phone number appears, the sign that the
 * user's profile reply has arrived. Tests change the user's live server record before opening the
 * screen, then read it back afterwards. The update tests set the static HomeActivity.instance, and
 * tearDown clears it after every test.
 */
package com.telnobex.sq.sh.activity;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.LoginActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import app.config2.AppConfig;

/** The person centre: head picture, phone binding, this device, update check and log out. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class PersonCenterActivityNewTest {

    /**
     * Replaced in every setUp, so data edits made by one test never reach the next; data() exposes
     * the records the tests read and change.
     */
    private CompanyServer server;
    /**
     * Reassigned by each open() call, so a test that opens the screen twice acts on the second
     * instance from then on.
     */
    private PersonCenterActivityNew activity;

    @Before
    public void setUp() {
        // The server has to exist before logIn, because the login is answered from its data.
        server = AccountTestSupport.freshServer();
        AccountTestSupport.logIn("DEMO01", "zhangsan", "sq123456");
    }

    @After
    public void tearDown() {
        // The static field would otherwise keep the home screen built by an update test alive into
        // later tests.
        HomeActivity.instance = null;
    }

    /**
     * Returns the user's record held by the server, so addProperty on it changes what the next
     * profile reply carries, and reads show what a request stored.
     */
    private JsonObject zhangsan() {
        return server.data().findUser(null, "zhangsan");
    }

    private void open() {
        // setup() creates, starts and resumes the screen; the wait on the masked number, with its
        // middle four digits starred, ends only once the profile request has been answered.
        activity = Robolectric.buildActivity(PersonCenterActivityNew.class, new Intent()).setup().get();
        await(() -> "138****0001".equals(text(R.id.show_phone)));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Yields null both for a missing fragment and for one that is not visible, so await loops can
     * poll until the page is actually showing.
     */
    private View page(String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null || !f.isVisible() ? null : f.getView();
    }

    /**
     * Uses the most recent dialog, so a caller must first tap something that shows one.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
    }

    @Test
    public void aPickedPictureBecomesTheHeadPicture() throws IOException {
        open();
        // A real 8x8 JPEG is written, so the upload carries valid image bytes that can be compared
        // with what the server later serves.
        File picture = new File(activity.getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Registering the stream lets the content resolver open the file's path as a URI.
        shadowOf(activity.getContentResolver()).registerInputStream(Uri.parse(picture.getPath()), new FileInputStream(picture));
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // Marked as cropped with the crop path equal to the original, so both the crop path and
        // the plain path lead to the same file.
        media.setCut(true);
        media.setCutPath(picture.getPath());

        // Hands the picker's result directly to onActivityResult with request code 188 and
        // RESULT_OK, carrying a one-item list.
        activity.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        // The wait ends when the stored userHead path ends with the file's name, meaning the
        // upload reached the server and was saved.
        await(() -> zhangsan().get("userHead").getAsString().endsWith("/head.jpg"));
        // The server serves the picture it kept where the screen loads it from.
        URLConnection served = new URL(AppConfig.companyServerUrl + zhangsan().get("userHead").getAsString()).openConnection();
        try (InputStream in = served.getInputStream()) {
            // Equal byte arrays show that the server kept the upload unchanged.
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void aNewPhoneIsBoundAfterTheMiddleOfTheOldOneAndItsCode() {
        open();
        // The phone row opens the binding page as the fragment tagged BindPhoneFragment, which
        // page() polls for.
        activity.findViewById(R.id.person_phone_ll).performClick();
        await(() -> page("BindPhoneFragment") != null);
        View bind = page("BindPhoneFragment");
        assertEquals("您已绑定手机号：138****0001", ((TextView) bind.findViewById(R.id.bind_phone_tv)).getText().toString());

        bind.findViewById(R.id.phone_replace_btn).performClick();
        EditText digits = bind.findViewById(R.id.phone_input_et);
        // These middle digits are refused with a toast asking for a correct phone number, and the
        // page does not move on.
        digits.setText("12345");
        bind.findViewById(R.id.next_btn).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // The field is emptied with five delete key presses, one for each digit typed, rather than
        // by replacing its text.
        for (int i = 0; i < 5; i++) {
            digits.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
        digits.setText("80000");
        bind.findViewById(R.id.next_btn).performClick();

        ((EditText) bind.findViewById(R.id.bind_phone_et)).setText("13700000009");
        bind.findViewById(R.id.send_btn).performClick();
        // Waiting for the server's issued code and typing it back means the test never needs to
        // know the code in advance.
        await(() -> server.data().smsCode("13700000009") != null);
        ((EditText) bind.findViewById(R.id.send_code_et)).setText(server.data().smsCode("13700000009"));
        bind.findViewById(R.id.bind_btn).performClick();

        await(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the success toast, the server's record carries the new number as mobilePhone.
        assertEquals("13700000009", zhangsan().get("mobilePhone").getAsString());
    }

    @Test
    public void thisDeviceIsUnboundOnlyWithTheRightToDoIt() {
        // Both properties are set before open() so that the profile reply carries a bound device
        // and isAllowRelief "0".
        zhangsan().addProperty("umDeviceId", "device-1");
        zhangsan().addProperty("isAllowRelief", "0");
        open();
        activity.findViewById(R.id.person_device_ll).performClick();
        // With "0" the tap only shows a dialog saying the user has no right to unbind.
        assertEquals("您没有解绑权限，请联系管理员",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        // No unbind request may reach the server while the right is missing.
        assertNull(server.lastRequest("SQBusiness/userController/relieveBindUmDeviceIdAPP"));

        // The screen is opened again so that it reads the changed flag; the row then offers
        // unbinding.
        zhangsan().addProperty("isAllowRelief", "1");
        open();
        assertEquals("解绑", text(R.id.show_device));
        activity.findViewById(R.id.person_device_ll).performClick();
        confirm();
        // After the confirmation, the row shows the device as unbound and the server has emptied
        // umDeviceId.
        await(() -> "已解绑".equals(text(R.id.show_device)));
        assertEquals("", zhangsan().get("umDeviceId").getAsString());
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() {
        // The storage permissions are granted to the whole application, so the download is not
        // held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The download task is kept by the home screen, which lies under the person centre.
        HomeActivity.instance = Robolectric.buildActivity(HomeActivity.class).get();
        open();
        activity.findViewById(R.id.person_version_ll).performClick();
        // updateWin is the screen's update window; it shows only after the version check has been
        // answered.
        await(() -> activity.updateWin != null && activity.updateWin.isShowing());

        activity.updateWin.getContentView().findViewById(R.id.update_sure).performClick();
        Intent[] install = new Intent[1];
        // The one-element array carries the found intent out of the lambda, which cannot assign a
        // local; each poll takes the next intent the application started.
        await(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The stub server must also have been asked for the package file.
        assertTrue(server.lastRequest("downloads/sq-2.5.6.apk") != null);
    }

    @Test
    public void aVersionSentInChunksWithoutItsLengthIsStillHandedToTheInstaller() throws IOException {
        // A reply sent in chunks names no Content-Length.
        com.sun.net.httpserver.HttpServer chunked = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        // The handler answers every path with the same short body.
        chunked.createContext("/", x -> {
            // A length of 0 makes the JDK server send the body with chunked transfer encoding, so
            // no length is known in advance.
            x.sendResponseHeaders(200, 0);
            x.getResponseBody().write("SQ 2.5.6".getBytes());
            x.close();
        });
        // Bound to the loopback address on port 0, so the system picks a free port, which is read
        // back for the URL.
        chunked.start();
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            HomeActivity.instance = Robolectric.buildActivity(HomeActivity.class).get();
            open();
            activity.findViewById(R.id.person_version_ll).performClick();
            await(() -> activity.updateWin != null && activity.updateWin.isShowing());
            // Replacing the window's data points the confirm button at the chunked server's random
            // port instead of the stub server.
            activity.updateWin.setUpdateData(new com.google.gson.Gson().fromJson("{\"createTime\": \"2024-09-01\", \"downloadUrl\": \"http://127.0.0.1:"
                    + chunked.getAddress().getPort() + "/sq-2.5.6.apk\"}", com.telnobex.sq.bean.respone.version.Data.class));

            activity.updateWin.getContentView().findViewById(R.id.update_sure).performClick();
            Intent[] install = new Intent[1];
            await(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            assertEquals("application/vnd.android.package-archive", install[0].getType());
        } finally {
            // Stopped in finally with no delay, so the port is freed even when an assertion fails.
            chunked.stop(0);
        }
    }

    @Test
    public void thePrivacyStatementOpensWithTheServersText() {
        open();
        activity.findViewById(R.id.privacy_ll).performClick();
        Intent[] next = new Intent[1];
        // The statement page is started only after its text has been fetched, so the started
        // intents are polled.
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(PrivacyProtocolDscActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("用户隐私声明", next[0].getStringExtra("name"));
        // The content extra holds a phrase from the server's statement text, showing the text came
        // from the server.
        assertTrue(next[0].getStringExtra("content").contains("我们仅在提供服务所必需的范围内"));
    }

    @Test
    public void theFilingNumberRowOpensTheFilingPage() {
        open();
        // The second version row opens the filing page as the fragment tagged AppFilingNoFragment.
        activity.findViewById(R.id.person_version_ll_2).performClick();
        await(() -> page("AppFilingNoFragment") != null);
        assertEquals("查询备案编号", ((TextView) page("AppFilingNoFragment").findViewById(R.id.assistant_title)).getText().toString());
    }

    @Test
    public void logOutEndsTheSessionUnbindsThisDeviceAndOpensTheLogin() {
        // The devices array is stored in the user's record, so the server's removal of the current
        // device shows up in this same object.
        JsonArray devices = new JsonArray();
        devices.add("device-1");
        zhangsan().add("devices", devices);
        // Setting the app's current device id to the bound one gives the logout a device to
        // unbind.
        AppConfig.userDeviceId = "device-1";
        open();
        activity.findViewById(R.id.login_out_btn).performClick();
        confirm();
        // Read without waiting: the login screen is started, the token emptied and the screen
        // finishing by the time confirm() returns.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", AppConfig.accessToken);
        assertTrue(activity.isFinishing());
        // Only the unbinding reaches the server later, so it is awaited last.
        await(() -> devices.size() == 0);
    }
}
