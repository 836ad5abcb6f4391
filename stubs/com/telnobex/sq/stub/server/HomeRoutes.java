// Stand-in for the company server's home screen paths (not served here): the company's theme and its "find" tools from the "theme" and "findTools" of company-data.json, and the ad playlist, which has no ads.
package com.telnobex.sq.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.telnobex.sq.stub.server.CompanyServer.ok;
import static com.telnobex.sq.stub.server.CompanyServer.sessionExpired;
import static com.telnobex.sq.stub.server.CompanyServer.text;

/**
 * A company's "theme" holds the colour (hex without "#") and the addresses of the tab icons and
 * KPI backgrounds; a company without one gets no theme (data null). Its "findTools" are the tools
 * of the home screen's find tab, each in one "list" (recomm, task, think, goodsDaily, manager or
 * sysTool). One reply serves both readings of selectAppFindList: the lists by kind and "toolList"
 * with every tool. A tool's web page (a redirectUrl ending in ".html") is given under the
 * company's URL.
 */
final class HomeRoutes {

    private static final String[] LISTS = {"recomm", "task", "think", "goodsDaily", "manager", "sysTool"};

    private HomeRoutes() {
    }

    static void register(CompanyServer server) {
        server.route("SQBusiness/reportController/globalThemeConfig", call -> call.user == null ? sessionExpired() : theme(call));
        server.route("SQBusiness/reportController/selectAppFindList", call -> call.user == null ? sessionExpired() : findTools(server, call));
        server.route("SQOpenAPI/api/adsconfig/playlist", call -> noAds());
    }

    private static JsonObject theme(CompanyServer.Call call) {
        JsonElement theme = call.company.get("theme");
        return ok(theme == null ? null : theme.deepCopy());
    }

    private static JsonObject findTools(CompanyServer server, CompanyServer.Call call) {
        JsonObject data = new JsonObject();
        JsonArray all = new JsonArray();
        for (String list : LISTS) {
            data.add(list + "List", new JsonArray());
        }
        String base = server.data().companyUrl(call.company).replace("SQBusiness", "");
        for (JsonElement e : CompanyData.array(call.company, "findTools")) {
            JsonObject tool = e.getAsJsonObject().deepCopy();
            String list = text(tool, "list");
            tool.remove("list");
            String url = text(tool, "redirectUrl");
            if (url.endsWith(".html")) {
                tool.addProperty("redirectUrl", base + url);
            }
            if (data.has(list + "List")) {
                data.getAsJsonArray(list + "List").add(tool);
            }
            all.add(tool);
        }
        data.add("toolList", all);
        return ok(data);
    }

    /** The ad service's answer: no playlist, so no splash ad is shown. */
    private static JsonObject noAds() {
        JsonObject data = new JsonObject();
        data.addProperty("hasPlayList", 0);
        return ok(data);
    }
}
