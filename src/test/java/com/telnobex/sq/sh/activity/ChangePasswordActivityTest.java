/*
 * Tests the change-password screen after a full login as zhangsan, both with the current password
 * and with an SMS code sent to the phone passed in the intent. A successful change is checked on
 * the server (stored MD5 hash), in the screen's navigation to the login screen and in the cleared
 * session values; failures are checked by their toast and by the absence of an update request.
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

/** Changing the login password with the current one or with a code sent to the phone. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class ChangePasswordActivityTest {

    private static final String PHONE = "13800000001";

    private CompanyServer server;
    private ChangePasswordActivity activity;

    @Before
    public void setUp() {
        server = AccountTestSupport.freshServer();
        AccountTestSupport.logIn("DEMO01", "zhangsan", "sq123456");
        activity = Robolectric.buildActivity(ChangePasswordActivity.class, new Intent().putExtra("phone", PHONE)).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Shared success check: the stored hash matches the new password, the login screen is started,
     * this screen finishes, and token and base URL are all emptied.
     */
    private void assertChangedAndBackAtLogin(String password) {
        await(() -> "密码修改成功！请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(AppUtils.md5(password), server.data().findUser(null, "zhangsan").get("password").getAsString());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("", AppConfig.accessToken);
        assertEquals("", AppSession.getBaseAccessToken());
        assertEquals("", AppSession.getBaseUrl());
    }

    @Test
    public void changesThePasswordWithTheCurrentOne() {
        type(R.id.now_pw, "sq123456");
        type(R.id.new_pw, "newpass123");
        type(R.id.comfirm_pw, "newpass123");
        activity.findViewById(R.id.provider_pw).performClick();

        assertChangedAndBackAtLogin("newpass123");
        // The update request carries the current password as its MD5 hash.
        assertTrue(server.lastRequest("SQBusiness/userController/updatePwd").json.contains(AppUtils.md5("sq123456")));
    }

    @Test
    public void changesThePasswordWithTheCodeSentToThePhone() {
        // This click switches to code mode; the label then offers the way back to password mode.
        activity.findViewById(R.id.mobile_edit_tx).performClick();
        assertEquals("使用密码修改", ((TextView) activity.findViewById(R.id.mobile_edit_tx)).getText().toString());
        activity.findViewById(R.id.send_code_tv).performClick();
        await(() -> server.data().smsCode(PHONE) != null);
        // In code mode only the code and the new password are typed; no confirmation field is
        // filled.
        type(R.id.code_et, server.data().smsCode(PHONE));
        type(R.id.new_pw, "newpass123");
        activity.findViewById(R.id.provider_pw).performClick();

        assertChangedAndBackAtLogin("newpass123");
    }

    @Test
    public void aWrongCurrentPasswordIsRefusedByTheServer() {
        type(R.id.now_pw, "sq000000");
        type(R.id.new_pw, "newpass123");
        type(R.id.comfirm_pw, "newpass123");
        activity.findViewById(R.id.provider_pw).performClick();

        await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the server refuses, the button is enabled again, the screen stays open and the
        // session is kept.
        assertTrue(activity.findViewById(R.id.provider_pw).isEnabled());
        assertFalse(activity.isFinishing());
        assertFalse(AppConfig.accessToken.isEmpty());
        assertEquals(AppUtils.md5("sq123456"), server.data().findUser(null, "zhangsan").get("password").getAsString());
    }

    @Test
    public void theNewPasswordIsCheckedBeforeItIsSent() {
        type(R.id.now_pw, "sq123456");
        type(R.id.new_pw, "newpass123");
        type(R.id.comfirm_pw, "newpass124");
        activity.findViewById(R.id.provider_pw).performClick();
        // Both local checks give their toast without a request, so no await is needed.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        type(R.id.new_pw, "sq123456");
        type(R.id.comfirm_pw, "sq123456");
        activity.findViewById(R.id.provider_pw).performClick();
        assertEquals("新旧密码不能一致", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("SQBusiness/userController/updatePwd"));
    }

    @Test
    public void withoutAVerifiedCodeThePasswordIsNotChanged() {
        activity.findViewById(R.id.mobile_edit_tx).performClick();
        activity.findViewById(R.id.send_code_tv).performClick();
        await(() -> server.data().smsCode(PHONE) != null);
        String code = server.data().smsCode(PHONE);
        // Chooses a wrong code that cannot equal the real one.
        type(R.id.code_et, code.equals("000000") ? "111111" : "000000");
        type(R.id.new_pw, "newpass123");
        activity.findViewById(R.id.provider_pw).performClick();

        await(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        // The code is verified first; a failed check means the password update request is never
        // sent.
        assertNull(server.lastRequest("SQBusiness/userController/updatePwd"));
        assertEquals(AppUtils.md5("sq123456"), server.data().findUser(null, "zhangsan").get("password").getAsString());
    }
}
