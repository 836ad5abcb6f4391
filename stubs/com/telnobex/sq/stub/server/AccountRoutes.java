// Stand-in for the company server's account paths (not served here): company lookup, login by password or SMS code, user info, logout, and the licence checks, which always refuse.
package com.telnobex.sq.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

import static com.telnobex.sq.stub.server.CompanyServer.fail;
import static com.telnobex.sq.stub.server.CompanyServer.ok;
import static com.telnobex.sq.stub.server.CompanyServer.sessionExpired;
import static com.telnobex.sq.stub.server.CompanyServer.text;

/**
 * The paths of logging in and out. The company comes from the URL the app was given for it (see
 * {@link CompanyServer}); a company whose service has ended refuses its users with code -999.
 */
final class AccountRoutes {

    static final int SERVICE_EXPIRED = -999;

    private AccountRoutes() {
    }

    static void register(CompanyServer server) {
        server.route("SQOpenAPI/appGetUrlController/selectAppGetUrlList", call -> companyList(server.data(), call));
        server.route("SQOpenAPI/appGetUrlController/selectAppGetUrl", call -> companyUrl(server.data(), call));
        server.route("SQBusiness/userController/login", call -> login(server.data(), call));
        server.route("SQBusiness/userController/sendMsg", call -> sendSmsCode(server.data(), call));
        server.route("SQBusiness/userController/verCodeLogin", call -> smsLogin(server.data(), call));
        server.route("SQBusiness/userController/selectUserByUserIdOrAccessToken", call -> userInfo(server.data(), call));
        server.route("SQBusiness/userController/logout", call -> logout(server.data(), call));
        // Licence and entitlement: never granted.
        server.route("SQOpenAPI/api/sq/func/auth/check", call -> refuse());
        server.route("saas-dm-api/api/appauth/login", call -> refuse());
    }

    /** Companies that the account belongs to, narrowed to those whose key or name holds the text typed. */
    private static JsonObject companyList(CompanyData data, CompanyServer.Call call) {
        String account = call.text("userName");
        String typed = call.text("secretKey").toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        for (JsonObject c : data.companies()) {
            boolean named = typed.isEmpty() || text(c, "key").toLowerCase(Locale.ROOT).contains(typed)
                    || text(c, "name").toLowerCase(Locale.ROOT).contains(typed);
            if (named && (account.isEmpty() || data.findUser(c, account) != null)) {
                list.add(companyEntry(data, c));
            }
        }
        return list.size() == 0 ? fail(1, "未找到相关企业") : ok(list);
    }

    private static JsonObject companyUrl(CompanyData data, CompanyServer.Call call) {
        JsonObject company = data.company(call.text("secretKey"));
        if (company == null) {
            return fail(1, "企业编码不存在");
        }
        String account = call.text("userName");
        if (!account.isEmpty() && data.findUser(company, account) == null) {
            return fail(1, "该企业下没有此账号");
        }
        return ok(companyEntry(data, company));
    }

    private static JsonObject companyEntry(CompanyData data, JsonObject company) {
        JsonObject entry = new JsonObject();
        entry.addProperty("url", data.companyUrl(company));
        entry.addProperty("secretKey", text(company, "key"));
        entry.addProperty("companyName", text(company, "name"));
        entry.addProperty("orgId", text(company, "orgId"));
        // The fields that the app's entry bean (loginurl.Data) reads: the key as title, the name as orgName.
        entry.addProperty("title", text(company, "key"));
        entry.addProperty("orgName", text(company, "name"));
        return entry;
    }

    private static JsonObject login(CompanyData data, CompanyServer.Call call) {
        JsonObject user = data.findUser(call.company, call.text("userName"));
        if (user == null || !text(user, "password").equalsIgnoreCase(call.text("userPwd"))) {
            return fail(1, "用户名或密码错误");
        }
        if ("2".equals(text(user, "userStatus"))) {
            return fail(1, "账号已停用");
        }
        return startSession(data, user);
    }

    private static JsonObject sendSmsCode(CompanyData data, CompanyServer.Call call) {
        String phone = call.text("phoneNum");
        // A logged-in user may also ask for a code for a number not bound yet (to bind it).
        if (call.user == null && data.findUser(call.company, phone) == null) {
            return fail(1, "该手机号未绑定账号");
        }
        data.issueSmsCode(phone);
        return ok(null);
    }

    private static JsonObject smsLogin(CompanyData data, CompanyServer.Call call) {
        String phone = call.text("phoneNum");
        JsonObject user = data.findUser(call.company, phone);
        if (user == null || !data.useSmsCode(phone, call.text("code"))) {
            return fail(1, "验证码错误或已失效");
        }
        return startSession(data, user);
    }

    private static JsonObject startSession(CompanyData data, JsonObject user) {
        JsonObject company = data.companyOf(user);
        if (data.serviceExpired(company)) {
            return fail(SERVICE_EXPIRED, "企业服务已于" + text(company, "serviceEnd") + "到期，请联系管理员续费");
        }
        JsonObject result = new JsonObject();
        result.addProperty("accessToken", data.openSession(user));
        result.addProperty("userId", text(user, "userId"));
        result.addProperty("userName", text(user, "userName"));
        result.addProperty("realName", text(user, "realName"));
        result.addProperty("orgId", text(company, "orgId"));
        return ok(result);
    }

    /** The profile of the token's user, or of another user of the same company named by userId. */
    private static JsonObject userInfo(CompanyData data, CompanyServer.Call call) {
        if (call.user == null) {
            return sessionExpired();
        }
        // Refused as login refuses: the company's service has ended, or user management stopped the user.
        if (data.serviceExpired(call.company)) {
            return fail(SERVICE_EXPIRED, "企业服务已于" + text(call.company, "serviceEnd") + "到期，请联系管理员续费");
        }
        if ("2".equals(text(call.user, "userStatus"))) {
            return fail(1, "账号已停用");
        }
        JsonObject user = call.user;
        String userId = call.text("userId");
        if (!userId.isEmpty()) {
            user = null;
            for (JsonObject u : data.users(call.company)) {
                if (userId.equals(text(u, "userId"))) {
                    user = u;
                }
            }
            if (user == null) {
                return fail(1, "用户不存在");
            }
        }
        JsonObject profile = new JsonObject();
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            if (!e.getKey().equals("password")) {
                profile.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        profile.addProperty("orgId", text(call.company, "orgId"));
        // The app's user bean reads the user id as "id".
        profile.addProperty("id", text(user, "userId"));
        profile.addProperty("orgName", text(call.company, "name"));
        return ok(profile);
    }

    private static JsonObject logout(CompanyData data, CompanyServer.Call call) {
        if (call.user == null) {
            return sessionExpired();
        }
        data.closeSession(call.token);
        return CompanyServer.reply(0, "退出成功", null);
    }

    /** The licence servers' reply shape ({code, message, result}); the grant never comes. */
    private static JsonObject refuse() {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 403);
        reply.addProperty("message", "未开通此功能");
        reply.add("result", null);
        return reply;
    }
}
