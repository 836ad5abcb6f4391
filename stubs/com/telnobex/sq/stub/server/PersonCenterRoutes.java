// Stand-in for the company server's person-centre paths (not served here): app versions, privacy statement, push and WeChat settings, device and phone binding, and the user-management requests.
package com.telnobex.sq.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;


import static com.telnobex.sq.stub.server.CompanyServer.fail;
import static com.telnobex.sq.stub.server.CompanyServer.ok;
import static com.telnobex.sq.stub.server.CompanyServer.sessionExpired;
import static com.telnobex.sq.stub.server.CompanyServer.text;

/**
 * Reads the data file's "appVersions" (versionCode, versionName, content, createTime, downloadUrl,
 * forced), "privacy" (title, content) and "pushModels" (modelId, modelName, kind "tool" or
 * "system", url). A user's push switches are kept per user; every model is on until switched off.
 */
final class PersonCenterRoutes {

    private PersonCenterRoutes() {
    }

    static void register(CompanyServer server) {
        PersonCenterRoutes routes = new PersonCenterRoutes();
        server.route("SQOpenAPI/sqVersionAppController/selectAppNewVersion", call -> newVersion(server.data(), call));
        server.route("SQOpenAPI/sqVersionAppController/selectAppNewVersionActive", call -> newVersion(server.data(), call));
        server.route("SQOpenAPI/sqVersionAppController/selectVersionAppPageList", call -> versionPage(server.data(), call));
        server.route("SQOpenAPI/appGetUrlController/selectSecretUrl", call -> ok(CompanyServer.object(server.data().root(), "privacy")));
        server.route("SQBusiness/userController/updateWechatPush", PersonCenterRoutes::wechatPush);
        server.route("SQBusiness/sqSystemMsgController/selectUserModelList", call -> routes.pushModels(server.data(), call));
        server.route("SQBusiness/sqSystemMsgController/changeUserModel", call -> routes.changePushModel(server.data(), call));
        server.route("SQBusiness/userController/relieveBindUmDeviceIdAPP", call -> unbindDevice(server.data(), call, false));
        server.route("SQBusiness/userController/relieveBindUmDeviceIdPC", call -> unbindDevice(server.data(), call, true));
        server.route("SQBusiness/userController/mobileBinding", call -> bindPhone(server.data(), call));
        server.route("SQBusiness/userController/updateUserHead", PersonCenterRoutes::updateHead);
        // Each version's package: a small file naming the version, in place of the real build.
        for (JsonElement e : CompanyData.array(server.data().root(), "appVersions")) {
            JsonObject v = e.getAsJsonObject();
            server.page(text(v, "downloadUrl"), company -> "SQ " + text(v, "versionName") + " (" + text(v, "versionCode") + ") "
                    + text(company, "key"));
        }
    }

    /** The newest version above the one the app runs; status 2 when a newer one is forced, 1 when optional, 0 when none. */
    private static JsonObject newVersion(CompanyData data, CompanyServer.Call call) {
        int current = call.body.has("appCurrentVersion") ? call.body.get("appCurrentVersion").getAsInt() : 0;
        JsonObject newest = null;
        boolean forced = false;
        for (JsonElement e : CompanyData.array(data.root(), "appVersions")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("versionCode").getAsInt() > current) {
                forced |= v.has("forced") && v.get("forced").getAsBoolean();
                if (newest == null || v.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt()) {
                    newest = v;
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("status", newest == null ? 0 : forced ? 2 : 1);
        if (newest != null) {
            // The package is served under the company's base URL (see register).
            String url = (call.company == null ? "" : data.companyUrl(call.company).replace("SQBusiness", ""))
                    + text(newest, "downloadUrl");
            result.addProperty("content", text(newest, "content"));
            result.addProperty("createTime", text(newest, "createTime"));
            result.addProperty("downloadUrl", url);
            result.addProperty("rapidlyUrl", url);
        }
        return ok(result);
    }

    /** The version history, newest first, a page of "limit" entries. */
    private static JsonObject versionPage(CompanyData data, CompanyServer.Call call) {
        int page = Math.max(1, call.body.has("page") ? call.body.get("page").getAsInt() : 1);
        int limit = Math.max(1, call.body.has("limit") ? call.body.get("limit").getAsInt() : 10);
        JsonArray all = CompanyData.array(data.root(), "appVersions");
        JsonArray list = new JsonArray();
        for (int i = all.size() - 1 - (page - 1) * limit; i >= 0 && list.size() < limit; i--) {
            JsonObject v = all.get(i).getAsJsonObject();
            JsonObject entry = new JsonObject();
            entry.addProperty("versionName", text(v, "versionName"));
            entry.addProperty("content", text(v, "content"));
            entry.addProperty("createTime", text(v, "createTime"));
            entry.addProperty("date", text(v, "createTime"));
            entry.add("actionlist", new JsonArray());
            list.add(entry);
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return ok(result);
    }

    private static JsonObject wechatPush(CompanyServer.Call call) {
        if (call.user == null) {
            return sessionExpired();
        }
        String on = call.text("isWechatPush");
        if (!on.equals("0") && !on.equals("1")) {
            return fail(1, "参数错误");
        }
        call.user.addProperty("isWechatPush", on);
        JsonObject result = new JsonObject();
        result.addProperty("status", Integer.parseInt(on));
        return CompanyServer.reply(0, on.equals("1") ? "已开启微信通知" : "已关闭微信通知", result);
    }

    private JsonObject pushModels(CompanyData data, CompanyServer.Call call) {
        if (call.user == null) {
            return sessionExpired();
        }
        // The user's own switches, kept in the user's record so that they go with a reset of the data.
        JsonObject status = call.user.has("pushStatus") ? call.user.getAsJsonObject("pushStatus") : new JsonObject();
        JsonArray tools = new JsonArray();
        JsonArray system = new JsonArray();
        for (JsonElement e : CompanyData.array(data.root(), "pushModels")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject entry = new JsonObject();
            entry.addProperty("modelId", text(m, "modelId"));
            entry.addProperty("modelName", text(m, "modelName"));
            entry.addProperty("url", text(m, "url"));
            entry.addProperty("status", status.has(text(m, "modelId")) ? status.get(text(m, "modelId")).getAsInt() : 0);
            ("tool".equals(text(m, "kind")) ? tools : system).add(entry);
        }
        JsonObject result = new JsonObject();
        result.add("toolsList", tools);
        result.add("systemList", system);
        return ok(result);
    }

    /** Sets the user's switch of one model: status 0 on, 1 off. */
    private JsonObject changePushModel(CompanyData data, CompanyServer.Call call) {
        if (call.user == null) {
            return sessionExpired();
        }
        String modelId = call.text("modelId");
        boolean known = false;
        for (JsonElement e : CompanyData.array(data.root(), "pushModels")) {
            known |= modelId.equals(text(e.getAsJsonObject(), "modelId"));
        }
        String status = call.text("status");
        if (!known || !(status.equals("0") || status.equals("1"))) {
            return fail(1, "设置失败");
        }
        if (!call.user.has("pushStatus")) {
            call.user.add("pushStatus", new JsonObject());
        }
        call.user.getAsJsonObject("pushStatus").addProperty(modelId, Integer.parseInt(status));
        // The reply carries the new status as its data text.
        return CompanyServer.reply(0, "设置成功", new JsonPrimitive(status));
    }

    /** Unbinds the push device of the caller (APP) or of a user of the same company named by userId (PC). */
    private static JsonObject unbindDevice(CompanyData data, CompanyServer.Call call, boolean other) {
        if (call.user == null) {
            return sessionExpired();
        }
        JsonObject user = call.user;
        if (other) {
            user = null;
            for (JsonObject u : data.users(call.company)) {
                if (call.text("userId").equals(text(u, "userId"))) {
                    user = u;
                }
            }
            if (user == null) {
                return fail(1, "用户不存在");
            }
        } else if (!"1".equals(text(user, "isAllowRelief"))) {
            return fail(1, "无解绑权限");
        }
        user.addProperty("umDeviceId", "");
        return CompanyServer.reply(0, "解绑成功", null);
    }

    /** Sets the caller's head picture to the URL of an uploaded file. */
    private static JsonObject updateHead(CompanyServer.Call call) {
        if (call.user == null) {
            return sessionExpired();
        }
        String url = call.text("userHead");
        if (url.isEmpty()) {
            return fail(1, "头像地址为空");
        }
        call.user.addProperty("userHead", url);
        return CompanyServer.reply(0, "修改成功", null);
    }

    /** Binds the phone to the caller with the code sent to it; a number can belong to one user only. */
    private static JsonObject bindPhone(CompanyData data, CompanyServer.Call call) {
        if (call.user == null) {
            return sessionExpired();
        }
        String phone = call.text("phoneNum");
        JsonObject holder = data.findUser(data.companyOf(call.user), phone);
        if (holder != null && holder != call.user) {
            return fail(1, "该手机号已绑定其它账号");
        }
        if (!data.useSmsCode(phone, call.text("code"))) {
            return fail(1, "验证码错误或已失效");
        }
        call.user.addProperty("mobilePhone", phone);
        return CompanyServer.reply(0, "绑定成功", null);
    }
}
