// Stand-in for the company's supply chain web pages (not served here): a page that talks to the app through its JS bridge and lists the purchases of the user's stores from the "goodsPurchases" of company-data.json.
package com.telnobex.sq.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.telnobex.sq.stub.server.CompanyServer.ok;
import static com.telnobex.sq.stub.server.CompanyServer.sessionExpired;
import static com.telnobex.sq.stub.server.CompanyServer.text;

/**
 * The supply chain page (fscm/index.html under the company's URL) is what the app's supply chain
 * screen loads. It asks the app for the token (android.getToken), sets the screen's title and
 * right-hand action, and loads the purchases with the token from fscmController/selectPurchaseList;
 * goBack() leaves an open purchase before it lets the app close the page, and a session the server
 * no longer knows ends in android.loginOut().
 */
final class SupplyChainRoutes {

    private SupplyChainRoutes() {
    }

    static void register(CompanyServer server) {
        server.page("fscm/index.html", SupplyChainRoutes::page);
        server.route("SQBusiness/fscmController/selectPurchaseList", call -> purchases(server.data(), call));
    }

    private static String page(JsonObject company) {
        return "<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"utf-8\">\n<title>" + text(company, "name") + " 供应链管理</title>\n"
                + "<script>\n"
                + "var token = '', base = location.href.replace(/fscm\\/index\\.html.*$/, '');\n"
                + "function initData(t, userId, url) { token = t; load(); }\n"
                + "function onCallbackToken(t) { token = t; }\n"
                + "function onClickRight(param) { if (param == 'refresh') load(); }\n"
                + "function setImg(tag) { document.getElementById('img').innerHTML = tag; }\n"
                + "function goBack() {\n"
                + "  var detail = document.getElementById('detail');\n"
                + "  if (detail.style.display == 'block') { detail.style.display = 'none'; android.setBarTitle('采购订单'); return 'stay'; }\n"
                + "  return 'back';\n"
                + "}\n"
                + "function show(p) {\n"
                + "  var detail = document.getElementById('detail');\n"
                + "  detail.innerText = p.goodsName + ' ' + p.qty + ' × ' + p.cost + ' = ' + p.amount + '（' + p.vender + '）';\n"
                + "  detail.style.display = 'block';\n"
                + "  android.setBarTitle(p.storeName);\n"
                + "}\n"
                + "function load() {\n"
                + "  fetch(base + 'SQBusiness/fscmController/selectPurchaseList', {method: 'POST', headers: {'Content-Type': 'application/json'},\n"
                + "      body: JSON.stringify({head: {accessToken: token}, body: {}})})\n"
                + "    .then(function (r) { return r.json(); })\n"
                + "    .then(function (reply) {\n"
                + "      if (reply.body.code == 2) { android.loginOut(); return; }\n"
                + "      var list = document.getElementById('list');\n"
                + "      list.innerHTML = '';\n"
                + "      reply.body.data.forEach(function (p) {\n"
                + "        var row = document.createElement('li');\n"
                + "        row.innerText = p.purchaseDate + ' ' + p.storeName + ' ' + p.goodsName + ' ' + p.qty;\n"
                + "        row.onclick = function () { show(p); };\n"
                + "        list.appendChild(row);\n"
                + "      });\n"
                + "    });\n"
                + "}\n"
                + "window.onload = function () {\n"
                + "  android.setBarTitle('采购订单');\n"
                + "  android.isShow('1');\n"
                + "  android.setRightAction('刷新', 'refresh');\n"
                + "  token = android.getToken();\n"
                + "  load();\n"
                + "};\n"
                + "</script>\n</head>\n<body>\n<h3>" + text(company, "name") + "</h3>\n<ul id=\"list\"></ul>\n"
                + "<div id=\"detail\" style=\"display:none\"></div>\n<div id=\"img\"></div>\n"
                + "<button onclick=\"android.closePage()\">关闭</button>\n</body>\n</html>\n";
    }

    /** The purchases of the stores of the token's user, newest first. */
    private static JsonObject purchases(CompanyData data, CompanyServer.Call call) {
        if (call.user == null) {
            return sessionExpired();
        }
        JsonArray stores = CompanyData.array(call.user, "storeIds");
        List<JsonObject> purchases = new ArrayList<>();
        for (JsonElement e : CompanyData.array(call.company, "goodsPurchases")) {
            if (stores.contains(new JsonPrimitive(text(e.getAsJsonObject(), "storeId")))) {
                purchases.add(e.getAsJsonObject());
            }
        }
        purchases.sort(Comparator.comparingInt(p -> p.get("daysAgo").getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonObject p : purchases) {
            int daysAgo = p.get("daysAgo").getAsInt();
            JsonObject goods = find(call.company, "goods", "goodsId", text(p, "goodsId"));
            JsonObject row = new JsonObject();
            row.addProperty("purchaseDate", LocalDate.now().minusDays(daysAgo).toString());
            row.addProperty("storeId", text(p, "storeId"));
            row.addProperty("storeName", text(find(call.company, "stores", "storeId", text(p, "storeId")), "storeName"));
            row.addProperty("goodsId", text(p, "goodsId"));
            row.addProperty("goodsName", text(goods, "goodsName"));
            row.addProperty("vender", text(goods, "vender"));
            row.addProperty("qty", p.get("qty").getAsInt());
            row.addProperty("cost", p.get("cost").getAsDouble());
            row.addProperty("amount", Math.round(p.get("qty").getAsInt() * p.get("cost").getAsDouble() * 100) / 100.0);
            list.add(row);
        }
        return ok(list);
    }

    private static JsonObject find(JsonObject company, String section, String key, String value) {
        for (JsonElement e : CompanyData.array(company, section)) {
            if (text(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }
}
