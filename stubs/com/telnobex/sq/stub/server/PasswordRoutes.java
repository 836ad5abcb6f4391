// Stand-in for the company server's password paths (not served here): checking an SMS code, and changing or resetting the login password.
package com.telnobex.sq.stub.server;

import com.google.gson.JsonObject;

import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.Map;

import static com.telnobex.sq.stub.server.CompanyServer.fail;
import static com.telnobex.sq.stub.server.CompanyServer.ok;
import static com.telnobex.sq.stub.server.CompanyServer.sessionExpired;
import static com.telnobex.sq.stub.server.CompanyServer.text;

/**
 * A password is changed either with the current one (isPhoneVer false) or, after the code sent to
 * the user's phone was checked (codeVerification), without it (isPhoneVer true). A checked code
 * allows one change within the code's validity.
 */
final class PasswordRoutes {

    /**
     * Users whose phone code was checked, with the time until which that allows a change. Keyed by
     * the user object itself: a user's content changes (password) and a reset brings equal copies.
     */
    private final Map<JsonObject, Long> verified = new IdentityHashMap<>();

    private PasswordRoutes() {
    }

    static void register(CompanyServer server) {
        PasswordRoutes routes = new PasswordRoutes();
        server.route("SQBusiness/userController/codeVerification", call -> routes.checkCode(server.data(), call));
        server.route("SQBusiness/userController/updatePwd", call -> routes.changePassword(call));
    }

    /** Checks the code sent to the phone; the reply opens a session for the phone's user. */
    private JsonObject checkCode(CompanyData data, CompanyServer.Call call) {
        String phone = call.text("phoneNum");
        JsonObject user = data.findUser(call.company, phone);
        if (user == null || !data.useSmsCode(phone, call.text("code"))) {
            return fail(1, "验证码错误或已失效");
        }
        verified.put(user, System.currentTimeMillis() + CompanyData.SMS_VALID_MILLIS);
        JsonObject result = new JsonObject();
        result.addProperty("accessToken", data.openSession(user));
        result.addProperty("id", text(user, "userId"));
        result.addProperty("userName", text(user, "userName"));
        result.addProperty("realName", text(user, "realName"));
        result.addProperty("mobilePhone", text(user, "mobilePhone"));
        result.addProperty("orgName", text(data.companyOf(user), "name"));
        result.addProperty("userStatus", text(user, "userStatus"));
        return ok(result);
    }

    private JsonObject changePassword(CompanyServer.Call call) {
        if (call.user == null) {
            return sessionExpired();
        }
        String newPwd = call.text("newPwd").toLowerCase(Locale.ROOT);
        if (newPwd.isEmpty()) {
            return fail(1, "新密码不能为空");
        }
        if (Boolean.parseBoolean(call.text("isPhoneVer"))) {
            Long until = verified.remove(call.user);
            if (until == null || until < System.currentTimeMillis()) {
                return fail(1, "请先验证手机号");
            }
        } else if (!text(call.user, "password").equalsIgnoreCase(call.text("nowPwd"))) {
            return fail(1, "原密码错误");
        }
        call.user.addProperty("password", newPwd);
        return CompanyServer.reply(0, "密码修改成功", null);
    }
}
