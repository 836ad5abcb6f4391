/*
 * Exercises the user-management screen after a full login as zhangsan: setUp waits for the
 * two-user list and the manager's phone, then opens colleague u1002's detail page. The tests reset
 * that colleague's password, turn off the login, and unbind the phone after a code sent to the
 * manager's phone, then check the stub server's stored user lisi.
 */
package com.telnobex.sq.sh.activity;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.respone.usermanage.UserManageList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.fragment.BindPhoneFragment;
import com.telnobex.sq.sh.fragment.UserInfoFragment;
import com.telnobex.sq.sh.fragment.find.ImBindPhoneFragment;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user-management tool: a colleague's details, password reset, login switch and phone unbind. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class AssistantUserManageActivityTest {

    private static final String MANAGER_PHONE = "13800000001";

    private CompanyServer server;
    private Assistant_UserManageActivity activity;

    @Before
    public void setUp() {
        server = AccountTestSupport.freshServer();
        // Unlike AssistantSession.logIn, this goes through the account login with a password.
        AccountTestSupport.logIn("DEMO01", "zhangsan", "sq123456");
        activity = Robolectric.buildActivity(Assistant_UserManageActivity.class,
                new Intent().putExtra("name", "用户管理")).setup().get();
        ListView list = activity.findViewById(R.id.user_list);
        // Both the list and managerPhone come from separate requests, so the wait covers both.
        await(() -> list.getAdapter().getCount() == 2 && MANAGER_PHONE.equals(activity.managerPhone));
        // Finds u1002's row wherever the list put it.
        for (int i = 0; i < 2; i++) {
            if ("u1002".equals(((UserManageList) list.getAdapter().getItem(i)).getId())) {
                list.performItemClick(null, i, i);
            }
        }
        // The unbind text appears once the detail page for u1002 has loaded.
        await(() -> "解绑".equals(text(page(UserInfoFragment.TAG), R.id.un_bind_tv)));
    }

    private View page(String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns null both when the fragment is missing and when it is hidden, so awaits can wait
        // for a page to be the one shown.
        return f == null || !f.isVisible() ? null : f.getView();
    }

    private static String text(View page, int id) {
        // Null-safe on page, so it can be polled before the page exists.
        return page == null ? null : ((TextView) page.findViewById(id)).getText().toString();
    }

    private JsonObject lisi() {
        return server.data().findUser(null, "lisi");
    }

    private static void confirm() {
        // Clicks the positive button of the most recent dialog, which is the confirmation just
        // opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.positiveButton).performClick();
    }

    @Test
    public void resetsAColleaguesPasswordAndStopsTheLogin() {
        View info = page(UserInfoFragment.TAG);
        info.findViewById(R.id.reset_pw_tv).performClick();
        confirm();
        await(() -> "已重置".equals(text(info, R.id.reset_pw_tv)));
        String shown = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_tv)).getText().toString();
        // The new password sits between the prefix and the first line break; "重置密码为ab12cd\n…"
        // yields "ab12cd".
        String password = shown.substring("重置密码为".length(), shown.indexOf('\n'));
        // The server stores the MD5 of the password, so the shown text is hashed before comparing.
        assertEquals(AppUtils.md5(password), lisi().get("password").getAsString());

        info.findViewById(R.id.login_can_sw).performClick();
        confirm();
        await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // Turning the login off sets userStatus to 2 on the server.
        assertEquals(2, lisi().get("userStatus").getAsInt());
        ListView list = activity.findViewById(R.id.user_list);
        // Polls until the list's bean for u1002 shows status "2", a string in the bean.
        await(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                UserManageList u = (UserManageList) list.getAdapter().getItem(i);
                if ("u1002".equals(u.getId())) {
                    return "2".equals(u.getUserStatus());
                }
            }
            return false;
        });
    }

    @Test
    public void unbindsAColleaguesPhoneOnlyWithTheManagersCode() {
        page(UserInfoFragment.TAG).findViewById(R.id.un_bind_tv).performClick();
        await(() -> page(BindPhoneFragment.TAG) != null);
        View check = page(BindPhoneFragment.TAG);
        // The check page is prefilled with the manager's phone, not the colleague's.
        assertEquals(MANAGER_PHONE, text(check, R.id.bind_phone_et));
        check.findViewById(R.id.send_btn).performClick();
        await(() -> server.data().smsCode(MANAGER_PHONE) != null);
        String code = server.data().smsCode(MANAGER_PHONE);

        ((EditText) check.findViewById(R.id.send_code_et)).setText(code.equals("000000") ? "111111" : "000000");
        check.findViewById(R.id.bind_btn).performClick();
        await(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the button usable and the colleague's phone unchanged.
        assertTrue(check.findViewById(R.id.bind_btn).isEnabled());
        assertEquals("13800000002", lisi().get("mobilePhone").getAsString());

        ((EditText) check.findViewById(R.id.send_code_et)).setText(code);
        check.findViewById(R.id.bind_btn).performClick();
        await(() -> page(ImBindPhoneFragment.TAG) != null);
        page(ImBindPhoneFragment.TAG).findViewById(R.id.unbind_btn).performClick();
        await(() -> "已解绑".equals(text(page(UserInfoFragment.TAG), R.id.un_bind_tv)));
        // Unbinding stores an empty phone number.
        assertEquals("", lisi().get("mobilePhone").getAsString());
    }
}
