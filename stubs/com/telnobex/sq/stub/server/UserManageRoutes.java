// Stand-in for the company server's user-management paths (not served here): the user list and details, password reset, login switch, phone check and phone unbind.
package com.telnobex.sq.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import static com.telnobex.sq.stub.server.CompanyServer.fail;
import static com.telnobex.sq.stub.server.CompanyServer.ok;
import static com.telnobex.sq.stub.server.CompanyServer.sessionExpired;
import static com.telnobex.sq.stub.server.CompanyServer.text;

/**
 * Works on the users of the caller's company in the data file. A user's status is 1 in use,
 * 2 stopped (login refused), 4 not activated; "deptName" is the first department level.
 */
final class UserManageRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    private UserManageRoutes() {
    }

    static void register(CompanyServer server) {
        route(server, "SQBusiness/userController/selectUserListApp", UserManageRoutes::userList);
        route(server, "SQBusiness/userController/selectUserDetailApp", UserManageRoutes::userDetail);
        route(server, "SQBusiness/userController/resetPassword", UserManageRoutes::resetPassword);
        route(server, "SQBusiness/userController/updateStat", UserManageRoutes::updateStat);
        route(server, "SQBusiness/userController/verPhoneNum", UserManageRoutes::checkOwnPhone);
        route(server, "SQBusiness/userController/relieveBind", UserManageRoutes::unbindPhone);
    }

    private interface Handler {
        JsonObject handle(CompanyData data, CompanyServer.Call call);
    }

    private static void route(CompanyServer server, String path, Handler handler) {
        server.route(path, call -> call.user == null ? sessionExpired() : handler.handle(server.data(), call));
    }

    /** Users whose name, account, nickname or phone contain userParam, with status stat ("" all), a page of limit. */
    private static JsonObject userList(CompanyData data, CompanyServer.Call call) {
        String query = call.text("userParam");
        String stat = call.text("stat");
        String dept = call.text("deptId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : data.users(data.companyOf(call.user))) {
            boolean matches = query.isEmpty() || text(u, "userName").contains(query) || text(u, "realName").contains(query)
                    || text(u, "nickName").contains(query) || text(u, "mobilePhone").contains(query);
            if (matches && (stat.isEmpty() || stat.equals(text(u, "userStatus")))
                    && (dept.isEmpty() || dept.equals(text(u, "deptName")))) {
                found.add(u);
            }
        }
        int page = Math.max(1, call.body.has("page") ? call.body.get("page").getAsInt() : 1);
        int limit = Math.max(1, call.body.has("limit") ? call.body.get("limit").getAsInt() : 20);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < found.size() && list.size() < limit; i++) {
            JsonObject u = found.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("id", text(u, "userId"));
            row.addProperty("nickName", text(u, "nickName"));
            row.addProperty("realName", text(u, "realName"));
            row.addProperty("workNumber", text(u, "workNumber"));
            row.addProperty("firstDept", text(data.companyOf(u), "name"));
            row.addProperty("secondDept", text(u, "deptName"));
            row.addProperty("thirdDept", text(u, "deptName"));
            row.addProperty("userStatus", text(u, "userStatus"));
            list.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("total", found.size());
        return ok(result);
    }

    private static JsonObject userDetail(CompanyData data, CompanyServer.Call call) {
        JsonObject u = colleague(data, call);
        if (u == null) {
            return fail(1, "用户不存在");
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", text(u, "userId"));
        for (String name : new String[]{"userName", "userNameDefined", "realName", "nickName", "roleName",
                "mobilePhone", "workNumber", "umDeviceId", "isShowUmDeviceId"}) {
            d.addProperty(name, text(u, name));
        }
        d.addProperty("orgName", text(data.companyOf(u), "name"));
        d.addProperty("firstDept", text(u, "deptName"));
        d.addProperty("userStatus", text(u, "userStatus"));
        return ok(d);
    }

    /** Gives the user a new random password; the reply's data is that password in plain text. */
    private static JsonObject resetPassword(CompanyData data, CompanyServer.Call call) {
        JsonObject u = colleague(data, call);
        if (u == null) {
            return fail(1, "用户不存在");
        }
        String password = new BigInteger(40, RANDOM).toString(36);
        while (password.length() < 8) {
            password = "0" + password;
        }
        u.addProperty("password", md5(password));
        return ok(new JsonPrimitive(password));
    }

    /** Allows (1) or stops (2) the user's login. */
    private static JsonObject updateStat(CompanyData data, CompanyServer.Call call) {
        JsonObject u = colleague(data, call);
        String status = call.text("userStatus");
        if (u == null || !(status.equals("1") || status.equals("2"))) {
            return fail(1, "设置失败");
        }
        u.addProperty("userStatus", Integer.parseInt(status));
        return CompanyServer.reply(0, "设置成功", null);
    }

    /** Checks the code sent to the caller's own phone. */
    private static JsonObject checkOwnPhone(CompanyData data, CompanyServer.Call call) {
        String phone = call.text("phoneNum");
        if (!phone.equals(text(call.user, "mobilePhone")) || !data.useSmsCode(phone, call.text("code"))) {
            return fail(1, "验证码错误或已失效");
        }
        return CompanyServer.reply(0, "验证成功", null);
    }

    /** Removes the phone number of another user of the company. */
    private static JsonObject unbindPhone(CompanyData data, CompanyServer.Call call) {
        JsonObject u = colleague(data, call);
        if (u == null) {
            return fail(1, "用户不存在");
        }
        u.addProperty("mobilePhone", "");
        return CompanyServer.reply(0, "解绑成功", null);
    }

    /** The user of the caller's company named by the body's userId. */
    private static JsonObject colleague(CompanyData data, CompanyServer.Call call) {
        for (JsonObject u : data.users(data.companyOf(call.user))) {
            if (call.text("userId").equals(text(u, "userId"))) {
                return u;
            }
        }
        return null;
    }

    static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
