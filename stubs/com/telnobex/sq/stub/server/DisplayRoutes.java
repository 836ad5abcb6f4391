// Stand-in for the company server's goods-display paths (not served here): display records, their goods, themes and places, kept in company-data.json ("goodsDisplays", "displayTags", "displayPlaces").
package com.telnobex.sq.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static com.telnobex.sq.stub.server.CompanyServer.fail;
import static com.telnobex.sq.stub.server.CompanyServer.ok;
import static com.telnobex.sq.stub.server.CompanyServer.reply;
import static com.telnobex.sq.stub.server.CompanyServer.sessionExpired;
import static com.telnobex.sq.stub.server.CompanyServer.text;

/**
 * A display record has a store, a title, a place, a validity (start and end time), up to 3 photos,
 * themes (dispalyIds) and promotions, up to 50 goods, and status 1 (draft) or 2 (submitted); it
 * can be stopped (isStop) or deleted (isDelete). The state a list filters on: 1 draft, 3 running,
 * 5 ended (end time passed), 4 stopped early, 6 deleted.
 */
final class DisplayRoutes {

    static final int MAX_GOODS = 50;
    static final int MAX_PHOTOS = 3;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] FIELDS = {"storeId", "title", "displayPlaceId", "startTime", "endTime", "imgs", "remark", "dispalyIds", "promotionIds", "status", "isStop", "isDelete"};

    private DisplayRoutes() {
    }

    interface Handler {
        JsonObject handle(CompanyServer.Call call, JsonObject company);
    }

    static void register(CompanyServer server) {
        String d = "SQBusiness/goodsDisplayController/";
        route(server, d + "insertGoodsDispaly", (call, c) -> save(call, c, null));
        route(server, d + "updateGoodsDispaly", (call, c) -> {
            JsonObject display = display(c, text(CompanyServer.object(call.body, "sqToolClDisplay"), "id"));
            return display == null ? fail(1, "陈列记录不存在") : save(call, c, display);
        });
        route(server, d + "updateDispaly", DisplayRoutes::update);
        route(server, d + "selectDisplayList", DisplayRoutes::list);
        route(server, d + "selectDispalyById", DisplayRoutes::detail);
        route(server, d + "selectGDTags", (call, c) -> ok(CompanyServer.object(c, "displayTags").deepCopy()));
        route(server, d + "selectGDplace", (call, c) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : array(c, "displayPlaces")) {
                if (text(e.getAsJsonObject(), "storeId").equals(call.text("storeId"))) {
                    list.add(e.deepCopy());
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return ok(data);
        });
        route(server, d + "insertOrUpdateGDplace", DisplayRoutes::savePlace);
    }

    private static void route(CompanyServer server, String path, Handler handler) {
        server.route(path, call -> call.user == null || call.company == null ? sessionExpired() : handler.handle(call, call.company));
    }

    private static JsonArray array(JsonObject company, String name) {
        if (!company.has(name)) {
            company.add(name, new JsonArray());
        }
        return company.getAsJsonArray(name);
    }

    private static JsonObject display(JsonObject company, String id) {
        for (JsonElement e : array(company, "goodsDisplays")) {
            if (text(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Creates (display null) or replaces a record with its goods. */
    private static JsonObject save(CompanyServer.Call call, JsonObject company, JsonObject display) {
        JsonObject sent = CompanyServer.object(call.body, "sqToolClDisplay");
        JsonArray goods = call.body.has("goodsList") && call.body.get("goodsList").isJsonArray() ? call.body.getAsJsonArray("goodsList") : new JsonArray();
        if (text(sent, "storeId").isEmpty()) {
            return fail(1, "请选择门店");
        }
        if (text(sent, "title").isEmpty()) {
            return fail(1, "请输入陈列主题");
        }
        if (goods.size() > MAX_GOODS) {
            return fail(1, "商品最多" + MAX_GOODS + "个");
        }
        if (!text(sent, "imgs").isEmpty() && text(sent, "imgs").split(",").length > MAX_PHOTOS) {
            return fail(1, "照片最多" + MAX_PHOTOS + "张");
        }
        if (display == null) {
            display = new JsonObject();
            display.addProperty("id", "GD" + (array(company, "goodsDisplays").size() + 1) + "-" + System.nanoTime() % 100000);
            display.addProperty("creator", text(call.user, "userId"));
            display.addProperty("creatorName", text(call.user, "realName"));
            display.addProperty("roleName", text(call.user, "roleName"));
            display.addProperty("gmtCreate", LocalDateTime.now().format(TIME));
            array(company, "goodsDisplays").add(display);
        }
        for (String f : FIELDS) {
            if (sent.has(f)) {
                display.add(f, sent.get(f));
            }
        }
        display.addProperty("gmtModify", LocalDateTime.now().format(TIME));
        JsonArray kept = new JsonArray();
        int sort = 0;
        for (JsonElement e : goods) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            g.addProperty("displayId", text(display, "id"));
            g.addProperty("sort", sort++);
            kept.add(g);
        }
        display.add("goodsList", kept);
        JsonObject data = new JsonObject();
        data.addProperty("id", text(display, "id"));
        return reply(0, "保存成功", data);
    }

    /** Changes a record's state: extend (end time), stop, delete, submit. */
    private static JsonObject update(CompanyServer.Call call, JsonObject company) {
        JsonObject sent = CompanyServer.object(call.body, "sqToolClDisplay");
        JsonObject display = display(company, text(sent, "id"));
        if (display == null) {
            return fail(1, "陈列记录不存在");
        }
        if (!text(display, "creator").equals(text(call.user, "userId"))) {
            return fail(1, "只能修改自己的陈列记录");
        }
        String end = text(sent, "endTime");
        if (!end.isEmpty() && end.compareTo(text(display, "startTime")) < 0) {
            return fail(1, "结束时间不能早于开始时间");
        }
        for (String f : FIELDS) {
            if (sent.has(f) && !text(sent, f).isEmpty()) {
                display.add(f, sent.get(f));
            }
        }
        display.addProperty("gmtModify", LocalDateTime.now().format(TIME));
        return reply(0, "操作成功", null);
    }

    /** 1 draft, 3 running, 4 stopped early, 5 ended, 6 deleted. */
    static String state(JsonObject display) {
        if ("1".equals(text(display, "isDelete"))) {
            return "6";
        }
        if ("1".equals(text(display, "status"))) {
            return "1";
        }
        if ("1".equals(text(display, "isStop"))) {
            return "4";
        }
        String end = text(display, "endTime");
        return !end.isEmpty() && end.compareTo(LocalDateTime.now().format(TIME)) < 0 ? "5" : "3";
    }

    private static JsonObject list(CompanyServer.Call call, JsonObject company) {
        List<String> stores = new ArrayList<>();
        JsonElement asked = call.body.get("storeIds");
        if (asked != null && asked.isJsonArray()) {
            asked.getAsJsonArray().forEach(s -> stores.add(s.getAsString()));
        }
        if (stores.isEmpty()) {
            call.user.getAsJsonArray("storeIds").forEach(s -> stores.add(s.getAsString()));
        }
        String status = call.text("status"), from = call.text("startTime"), to = call.text("endTime");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array(company, "goodsDisplays")) {
            JsonObject d = e.getAsJsonObject();
            String state = state(d);
            if (!stores.contains(text(d, "storeId")) || (status.isEmpty() ? state.equals("6") : !state.equals(status))) {
                continue;
            }
            if ((!from.isEmpty() && text(d, "endTime").compareTo(from) < 0) || (!to.isEmpty() && text(d, "startTime").compareTo(to + " 23:59:59") > 0)) {
                continue;
            }
            found.add(d);
        }
        found.sort((a, b) -> text(b, "gmtCreate").compareTo(text(a, "gmtCreate")));
        int page = Math.max(1, call.body.has("page") ? call.body.get("page").getAsInt() : 1);
        int limit = Math.max(1, call.body.has("limit") ? call.body.get("limit").getAsInt() : 10);
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) {
            JsonObject d = found.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("id", text(d, "id"));
            row.addProperty("title", text(d, "title"));
            row.addProperty("storeName", storeName(company, text(d, "storeId")));
            row.addProperty("displayPlace", placeName(company, text(d, "displayPlaceId")));
            row.addProperty("startTime", text(d, "startTime"));
            row.addProperty("endTime", text(d, "endTime"));
            row.addProperty("imgs", text(d, "imgs"));
            row.addProperty("name", text(d, "creatorName"));
            row.addProperty("status", text(d, "status"));
            row.addProperty("isDelete", "1".equals(text(d, "isDelete")) ? 1 : 0);
            row.addProperty("finalStatus", state(d));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", rows);
        data.addProperty("currPage", page);
        data.addProperty("pageSize", limit);
        data.addProperty("totalCount", found.size());
        data.addProperty("totalPage", (found.size() + limit - 1) / limit);
        return ok(data);
    }

    /** A record with its goods; the creator may edit, delete, stop or extend it while it is not deleted. */
    private static JsonObject detail(CompanyServer.Call call, JsonObject company) {
        JsonObject display = display(company, call.text("id"));
        if (display == null) {
            return fail(1, "陈列记录不存在");
        }
        JsonObject tool = display.deepCopy();
        tool.remove("goodsList");
        tool.addProperty("storeName", storeName(company, text(display, "storeId")));
        tool.addProperty("displayPlaceName", placeName(company, text(display, "displayPlaceId")));
        JsonArray buttons = new JsonArray();
        String state = state(display);
        if (text(display, "creator").equals(text(call.user, "userId")) && !state.equals("6")) {
            buttons.add(1);
            buttons.add(2);
            if (state.equals("3")) {
                buttons.add(3);
            }
            if (!state.equals("1")) {
                buttons.add(4);
            }
        }
        JsonObject data = new JsonObject();
        data.add("sqToolClDisplay", tool);
        data.add("goodsList", display.has("goodsList") ? display.get("goodsList").deepCopy() : new JsonArray());
        data.add("btnList", buttons);
        JsonObject tags = CompanyServer.object(company, "displayTags");
        data.add("displayList", picked(tags.getAsJsonArray("displayList"), text(display, "dispalyIds")));
        data.add("promotionList", picked(tags.getAsJsonArray("promotionList"), text(display, "promotionIds")));
        return ok(data);
    }

    private static JsonArray picked(JsonArray all, String ids) {
        JsonArray list = new JsonArray();
        List<String> wanted = java.util.Arrays.asList(ids.split(","));
        for (JsonElement e : all == null ? new JsonArray() : all) {
            if (wanted.contains(text(e.getAsJsonObject(), "id"))) {
                list.add(e.deepCopy());
            }
        }
        return list;
    }

    private static JsonObject savePlace(CompanyServer.Call call, JsonObject company) {
        String name = call.text("name"), id = call.text("id");
        if (name.isEmpty()) {
            return fail(1, "请输入位置名称");
        }
        for (JsonElement e : array(company, "displayPlaces")) {
            JsonObject p = e.getAsJsonObject();
            if (text(p, "storeId").equals(call.text("storeId")) && text(p, "name").equals(name) && !text(p, "id").equals(id)) {
                return fail(1, "位置已存在");
            }
        }
        if (id.isEmpty()) {
            JsonObject place = new JsonObject();
            place.addProperty("id", "DP" + (array(company, "displayPlaces").size() + 1));
            place.addProperty("storeId", call.text("storeId"));
            place.addProperty("name", name);
            array(company, "displayPlaces").add(place);
            return reply(0, "添加成功", null);
        }
        for (JsonElement e : array(company, "displayPlaces")) {
            if (text(e.getAsJsonObject(), "id").equals(id)) {
                e.getAsJsonObject().addProperty("name", name);
                return reply(0, "修改成功", null);
            }
        }
        return fail(1, "位置不存在");
    }

    private static String storeName(JsonObject company, String storeId) {
        for (JsonElement e : array(company, "stores")) {
            if (text(e.getAsJsonObject(), "storeId").equals(storeId)) {
                return text(e.getAsJsonObject(), "storeName");
            }
        }
        return "";
    }

    private static String placeName(JsonObject company, String placeId) {
        for (JsonElement e : array(company, "displayPlaces")) {
            if (text(e.getAsJsonObject(), "id").equals(placeId)) {
                return text(e.getAsJsonObject(), "name");
            }
        }
        return "";
    }
}
