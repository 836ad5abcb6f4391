/*
 * Robolectric tests of VerifyMobileActivity, reached the way a user reaches it. setUp fills in the
 * company and phone on LoginActivity, clicks "forgot password" and builds this activity from the
 * intent the login screen started. btnNext serves two steps: first it checks the SMS code, then,
 * once its text changes, it sends the new password, so tests wait for that text before the second
 * step. sendCode reads the code CompanyServer recorded for the phone, and lastRequest shows
 * whether a step reached the server at all.
 */
package com.telnobex.sq.sh.activity;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.sh.LoginActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.config2.AppConfig;

/** Resetting a forgotten password with the code sent to the phone, from the login screen's "forgot password". */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class VerifyMobileActivityTest {

    /**
     * The same number is typed as the login account and used to look up both the code and the user
     * in the server data.
     */
    private static final String PHONE = "13800000001";

    private CompanyServer server;
    private VerifyMobileActivity activity;

    @Before
    public void setUp() {
        server = AccountTestSupport.freshServer();
        // As the user does it: "forgot password" on the login screen finds the company and opens this screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        ((EditText) login.findViewById(R.id.login_company_et)).setText("DEMO01");
        ((EditText) login.findViewById(R.id.login_account_et)).setText(PHONE);
        login.findViewById(R.id.forget_pw_tv).performClick();
        // The login screen starts this activity only after its lookup answers, so the test waits
        // for the started intent.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Building from the login screen's own intent passes on the extras it set, such as the
        // phone that the first test finds shown.
        activity = Robolectric.buildActivity(VerifyMobileActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String sendCode() {
        activity.findViewById(R.id.send_code_tv).performClick();
        // All three must hold: the server has a code for the phone, the button is disabled, and
        // its text has become the countdown ending in "秒". Waiting on the code alone could end
        // before the countdown starts.
        await(() -> server.data().smsCode(PHONE) != null && !activity.findViewById(R.id.send_code_tv).isEnabled()
                && ((TextView) activity.findViewById(R.id.send_code_tv)).getText().toString().endsWith("秒"));
        return server.data().smsCode(PHONE);
    }

    @Test
    public void resetsThePasswordWithTheCodeSentToThePhone() {
        assertEquals(PHONE, ((TextView) activity.findViewById(R.id.phone_account_et)).getText().toString());
        type(R.id.phone_code_et, sendCode());
        activity.findViewById(R.id.btnNext).performClick();
        await(() -> "完成".contentEquals(((TextView) activity.findViewById(R.id.btnNext)).getText()));

        type(R.id.new_pw, "newpass123");
        activity.findViewById(R.id.btnNext).performClick();

        await(() -> "密码已重置".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        // The server stores the password as an MD5 hash, so the expected value is the hash of the
        // new text.
        assertEquals(AppUtils.md5("newpass123"), server.data().findUser(null, PHONE).get("password").getAsString());
        // A completed reset empties the access token, the company server URL and the saved base
        // token.
        assertEquals("", AppConfig.accessToken);
        assertEquals("", AppConfig.companyServerUrl);
        assertEquals("", AppSession.getBaseAccessToken());
    }

    @Test
    public void aWrongCodeDoesNotOpenThePasswordStep() {
        String code = sendCode();
        // Whatever code was sent, this picks one that differs: 000000, unless the sent code is
        // 000000, then 111111.
        type(R.id.phone_code_et, code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.btnNext).performClick();

        await(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        // The button text staying at "下一步" shows the screen did not move on to the password step.
        assertEquals("下一步", ((TextView) activity.findViewById(R.id.btnNext)).getText().toString());
    }

    @Test
    public void aShortOrOneKindPasswordIsNotSent() {
        type(R.id.phone_code_et, sendCode());
        activity.findViewById(R.id.btnNext).performClick();
        await(() -> "完成".contentEquals(((TextView) activity.findViewById(R.id.btnNext)).getText()));

        // "abc123" has six characters and fails the at-least-8 rule. "abcdefghij" passes the
        // length but is letters only, failing the two-kinds rule. Neither reaches updatePwd.
        type(R.id.new_pw, "abc123");
        activity.findViewById(R.id.btnNext).performClick();
        assertEquals("密码少于8个字符", ShadowToast.getTextOfLatestToast());
        type(R.id.new_pw, "abcdefghij");
        activity.findViewById(R.id.btnNext).performClick();
        assertEquals("密码至少包含数字/字母/字符两种类型", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("SQBusiness/userController/updatePwd"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theCodeIsAskedForBeforeTheNextStep() {
        // No code was requested, so the screen asks the user to get one and never calls
        // codeVerification.
        type(R.id.phone_code_et, "123456");
        activity.findViewById(R.id.btnNext).performClick();

        assertEquals("请获取验证码", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("SQBusiness/userController/codeVerification"));
    }
}
