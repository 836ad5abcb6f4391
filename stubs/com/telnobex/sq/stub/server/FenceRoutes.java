// Stand-in for the company server's store fence paths (not served here): the areas around the user's stores in which the app may be used, from the "fences" of company-data.json, and unbinding a device from a user.
package com.telnobex.sq.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static com.telnobex.sq.stub.server.CompanyServer.ok;
import static com.telnobex.sq.stub.server.CompanyServer.sessionExpired;
import static com.telnobex.sq.stub.server.CompanyServer.text;

/**
 * A company's "fences" each belong to a store (shopId) and are a circle (ovelayType 1: the first
 * of "points" and a "radius" in metres) or a polygon (ovelayType 2: the "points" in order). A user
 * gets the fences of the stores in the user's "storeIds", with the points as the JSON text that
 * the app parses ("latlng"). A user's "devices" are the push devices bound to the account.
 */
final class FenceRoutes {

    private FenceRoutes() {
    }

    static void register(CompanyServer server) {
        server.route("SQBusiness/electronFenceController/selectShopsLongiAndlatiList", FenceRoutes::fences);
        server.route("SQBusiness/userController/deleteUserDeviceRel", call -> unbindDevice(server.data(), call));
    }

    private static JsonObject fences(CompanyServer.Call call) {
        if (call.user == null) {
            return sessionExpired();
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : CompanyData.array(call.company, "fences")) {
            JsonObject fence = e.getAsJsonObject();
            String shopId = text(fence, "shopId");
            if (!CompanyData.array(call.user, "storeIds").contains(new JsonPrimitive(shopId))) {
                continue;
            }
            JsonObject area = new JsonObject();
            area.addProperty("shopId", shopId);
            area.addProperty("shopName", storeName(call.company, shopId));
            area.addProperty("ovelayType", fence.get("ovelayType").getAsInt());
            area.addProperty("radius", text(fence, "radius"));
            area.addProperty("latlng", CompanyData.array(fence, "points").toString());
            list.add(area);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok(data);
    }

    /** Removes the device from the devices of the user named in the body (the token's user when none is named). */
    private static JsonObject unbindDevice(CompanyData data, CompanyServer.Call call) {
        if (call.user == null) {
            return sessionExpired();
        }
        JsonObject user = call.user;
        String userId = call.text("userId");
        if (!userId.isEmpty()) {
            user = null;
            for (JsonObject u : data.users(call.company)) {
                if (text(u, "userId").equals(userId)) {
                    user = u;
                }
            }
            if (user == null) {
                return CompanyServer.fail(1, "用户不存在");
            }
        }
        JsonArray devices = CompanyData.array(user, "devices");
        devices.remove(new JsonPrimitive(call.text("deviceId")));
        return CompanyServer.reply(0, "解绑成功", null);
    }

    private static String storeName(JsonObject company, String storeId) {
        for (JsonElement e : CompanyData.array(company, "stores")) {
            if (text(e.getAsJsonObject(), "storeId").equals(storeId)) {
                return text(e.getAsJsonObject(), "storeName");
            }
        }
        return "";
    }
}
