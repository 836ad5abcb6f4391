/*
 * Each test builds a fresh LoginActivity with Robolectric, fills its fields by id, clicks a
 * button, then waits on AccountTestSupport.await until the stub company server's answer has been
 * handled. Results are checked where the screen leaves them: the next started activity's intent,
 * the latest toast or alert dialog, and the static login state in AppConfig, AppSession,
 * SharedPrefs and MMKV. That static state outlives a test, so each refusal test also asserts that
 * the token or company URL was left empty. The server is replaced before every test, and open
 * dialogs are dismissed after it.
 */
package com.telnobex.sq.sh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.common.MmkvUtils;
import com.telnobex.sq.sh.activity.VerifyMobileActivity;
import com.telnobex.sq.stub.server.CompanyServer;
import com.telnobex.sq.view.DialogHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.config2.AppConfig;

/**
 * Logging in through the login screen against the replacement company server: by password and by
 * SMS code, and the refusals the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class LoginActivityTest {

    /**
     * Static but reassigned in every setUp, so a change a test makes to its data, such as a user's
     * status, is not seen by the next test.
     */
    private static CompanyServer server;

    private LoginActivity activity;

    @Before
    public void setUp() {
        server = AccountTestSupport.freshServer();
    }

    @After
    public void tearDown() {
        // Dialogs that DialogHelper still holds are dismissed here, because the activity is not
        // destroyed at the end of a test.
        DialogHelper.getInstance().dismissAll();
    }

    private void open(Intent intent) {
        // setup() runs the activity through create, start, postCreate, resume and visible. Passing
        // the intent in lets the screen read extras such as the push bundle.
        activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * Sets the text directly, with no key events; any text watchers on the field still run.
     */
    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Login answers arrive asynchronously, so this polls until a start is recorded. Peek leaves
     * the intent in place; get then takes it, so a later getNextStartedActivity sees only a newer
     * start.
     */
    private Intent awaitStarted() {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void logsInByPasswordAndKeepsWhatTheSplashReadsForTheNextStart() {
        open(new Intent());
        type(R.id.login_company_et, "DEMO01");
        type(R.id.login_account_et, "zhangsan");
        type(R.id.login_pw_et, "sq123456");
        activity.findViewById(R.id.login_btn).performClick();

        Intent home = awaitStarted();
        assertEquals("com.telnobex.sq.sh.HomeActivity", home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(AppConfig.accessToken.isEmpty());
        assertEquals("zhangsan", AppSession.getUserAccount());
        assertEquals(AppConfig.accessToken, AppSession.getBaseAccessToken());
        // The base URL is the server root plus the company code and a slash, e.g. server.url() +
        // "DEMO01/".
        assertEquals(server.url() + "DEMO01/", AppSession.getBaseUrl());
        SharedPreferences pref = SharedPrefs.getPreferences(activity);
        assertEquals("1001", pref.getString("COMPANY_ID", ""));
        assertEquals("zhangsan", pref.getString("userNameDefined", ""));
        assertEquals("u1001", MmkvUtils.getString2("com.telnobex.sq.utils.KEY_USERID", ""));
        // Both keys are read back through MmkvUtils.getString2 with an empty default, so a key
        // that was never written fails the assertion with "".
        assertEquals("1001", MmkvUtils.getString2("com.telnobex.sq.utils.KEY_TOKEN", ""));
        // The user's feature flags (WATER_MARK 1 among them) are kept for the home screen.
        assertEquals(1, pref.getInt("WATER_MARK", 0));
        assertTrue(AppConfig.showWatermark);
        // The password went out as MD5.
        assertTrue(server.lastRequest("SQBusiness/userController/login").json.contains("c193b40010f0fac20bc869ba50f003e6"));
    }

    @Test
    public void aPushPayloadOfTheLaunchIsHandedToTheHomeScreen() {
        Bundle push = new Bundle();
        push.putString("message", "message");
        // The launch intent carries the push bundle under "data", and the assertion below expects
        // the same extra on the home intent.
        open(new Intent().putExtra("data", push));
        type(R.id.login_company_et, "DEMO01");
        type(R.id.login_account_et, "zhangsan");
        type(R.id.login_pw_et, "sq123456");
        activity.findViewById(R.id.login_btn).performClick();

        Intent home = awaitStarted();
        assertEquals("message", home.getBundleExtra("data").getString("message"));
    }

    @Test
    public void logsInByTheCodeSentToThePhone() {
        open(new Intent());
        // Switches the screen to code login before the fields are filled; the code field used
        // below belongs to this mode.
        activity.findViewById(R.id.login_mode_tv).performClick();
        type(R.id.login_company_et, "DEMO01");
        type(R.id.login_account_et, "13800000002");
        activity.findViewById(R.id.send_code_tv).performClick();
        // The first wait is for the server to have issued a code for the number. The second is for
        // the send button to start its countdown, disabled and showing a label that ends in the
        // seconds unit.
        await(() -> server.data().smsCode("13800000002") != null);
        await(() -> !activity.findViewById(R.id.send_code_tv).isEnabled() && ((android.widget.TextView) activity.findViewById(R.id.send_code_tv)).getText().toString().endsWith("秒"));

        // The code is read from the stub's data, as a user would read it from the SMS.
        type(R.id.login_code_et, server.data().smsCode("13800000002"));
        activity.findViewById(R.id.login_btn).performClick();

        assertEquals("com.telnobex.sq.sh.HomeActivity", awaitStarted().getComponent().getClassName());
        assertEquals(AppConfig.accessToken, AppSession.getBaseAccessToken());
        assertEquals("u1002", MmkvUtils.getString2("com.telnobex.sq.utils.KEY_USERID", ""));
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() {
        open(new Intent());
        activity.findViewById(R.id.login_mode_tv).performClick();
        type(R.id.login_company_et, "DEMO01");
        type(R.id.login_account_et, "13800000002");
        activity.findViewById(R.id.send_code_tv).performClick();
        await(() -> server.data().smsCode("13800000002") != null);
        String code = server.data().smsCode("13800000002");
        // Chooses a code that cannot match: if the issued code is 000000 the test sends 111111,
        // otherwise 000000.
        type(R.id.login_code_et, code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.login_btn).performClick();

        await(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", AppConfig.accessToken);
    }

    @Test
    public void aDisabledUserIsRefused() {
        // The stub's record for this user gets userStatus 4 before the screen opens, so the login
        // request meets the changed record.
        server.data().findUser(null, "zhangsan").addProperty("userStatus", 4);
        open(new Intent());
        type(R.id.login_company_et, "DEMO01");
        type(R.id.login_account_et, "zhangsan");
        type(R.id.login_pw_et, "sq123456");
        activity.findViewById(R.id.login_btn).performClick();

        await(() -> "该账号已被停用，请联系管理员".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", AppConfig.accessToken);
        assertEquals("", AppSession.getBaseAccessToken());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        open(new Intent());
        type(R.id.login_company_et, "DEMO01");
        type(R.id.login_account_et, "zhangsan");
        // The correct password with one extra digit, so only the password check can fail.
        type(R.id.login_pw_et, "sq1234567");
        activity.findViewById(R.id.login_btn).performClick();

        await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", AppConfig.accessToken);
    }

    @Test
    public void anEmptyPasswordIsNotSent() {
        open(new Intent());
        type(R.id.login_company_et, "DEMO01");
        type(R.id.login_account_et, "zhangsan");
        activity.findViewById(R.id.login_btn).performClick();

        // With the password field empty the screen refuses locally; the server never records a
        // login request.
        await(() -> "请输入账户密码".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.lastRequest("SQBusiness/userController/login"));
    }

    @Test
    public void aCodeAskedForWithoutTheCompanyLeavesTheSendButtonUsable() {
        open(new Intent());
        activity.findViewById(R.id.login_mode_tv).performClick();
        // The company field is left empty, so the send is refused before any request and the
        // button stays enabled, with no countdown started.
        type(R.id.login_account_et, "13800000002");
        activity.findViewById(R.id.send_code_tv).performClick();

        await(() -> "请输入账号和企业编码".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.findViewById(R.id.send_code_tv).isEnabled());
    }

    @Test
    public void anUnknownCompanyIsRefused() {
        open(new Intent());
        type(R.id.login_company_et, "NOSUCH");
        type(R.id.login_account_et, "zhangsan");
        type(R.id.login_pw_et, "sq123456");
        activity.findViewById(R.id.login_btn).performClick();

        await(() -> "未找到相关企业".equals(ShadowToast.getTextOfLatestToast()));
        // A failed company lookup leaves the company server URL unset.
        assertEquals("", AppConfig.companyServerUrl);
    }

    @Test
    public void aCompanyWhoseServiceEndedGetsTheServiceExpiredNotice() {
        open(new Intent());
        // The company and user exist in the stub data; this case ends in an alert dialog rather
        // than a toast.
        type(R.id.login_company_et, "OLD01");
        type(R.id.login_account_et, "wangwu");
        type(R.id.login_pw_et, "ww888888");
        activity.findViewById(R.id.login_btn).performClick();

        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("服务已到期"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", AppConfig.accessToken);
    }

    @Test
    public void forgotPasswordOpensTheResetScreenForTheCompanyFound() {
        open(new Intent());
        type(R.id.login_company_et, "DEMO01");
        type(R.id.login_account_et, "13800000001");
        // Forgot password looks up the company first, which sets AppConfig.companyServerUrl even
        // though no login takes place.
        activity.findViewById(R.id.forget_pw_tv).performClick();

        Intent reset = awaitStarted();
        assertEquals(VerifyMobileActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals("13800000001", reset.getStringExtra("phone"));
        assertNotNull(reset.getStringExtra("company"));
        assertEquals(server.url() + "DEMO01/", AppConfig.companyServerUrl);
    }
}
