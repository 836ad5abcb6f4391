// Stand-in for the company server's market survey paths (not served here): the event records, the places where surveys are made and the display and promotion tags, from company-data.json.
package com.telnobex.sq.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static com.telnobex.sq.stub.server.CompanyServer.fail;
import static com.telnobex.sq.stub.server.CompanyServer.ok;
import static com.telnobex.sq.stub.server.CompanyServer.sessionExpired;
import static com.telnobex.sq.stub.server.CompanyServer.text;

/**
 * The market survey part of the server that the event records use (sdEventController,
 * sdPlaceController, sdTagController). A company's "marketEvents" each have an id, a "title", a
 * "note", the "creator", "eventTime", "storeId", "placeId" and its "placeName", "location", the
 * goods (goodsId, barcode, goodsName, price), "imgs" (comma separated), "displayIds" and "saleIds" (tag ids),
 * "reportTo" (user ids the event is reported to), "reads" (userId and time of each reader) and a
 * "status" (0 saved, 1 submitted). "marketPlaces" are the places surveys are made at (name, and
 * isDelete "1" once removed); "marketTags" has the "display" and "promotion" tags.
 */
final class MarketRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final CompanyData data;
    private final JsonObject company;
    private final String me;

    private MarketRoutes(CompanyData data, CompanyServer.Call call) {
        this.data = data;
        this.company = call.company;
        this.me = text(call.user, "userId");
    }

    interface Handler {
        JsonObject handle(MarketRoutes market, CompanyServer.Call call);
    }

    static void register(CompanyServer server) {
        String e = "SQBusiness/sdEventController/";
        route(server, e + "selectEventList", MarketRoutes::events);
        route(server, e + "selectEventDetail", MarketRoutes::event);
        route(server, e + "saveEventRecord", MarketRoutes::saveEvent);
        route(server, e + "deleteEvent", MarketRoutes::deleteEvent);
        route(server, e + "seleteReadList", MarketRoutes::readers);
        route(server, "SQBusiness/sdTagController/selectTags", (m, c) -> m.tags());
        route(server, "SQBusiness/sdPlaceController/selectPlaceList", (m, c) -> m.places());
        route(server, "SQBusiness/sdPlaceController/insertPlace", MarketRoutes::insertPlace);
        route(server, "SQBusiness/sdPlaceController/updatePlace", MarketRoutes::updatePlace);
    }

    private static void route(CompanyServer server, String path, Handler handler) {
        server.route(path, call -> call.user == null || call.company == null ? sessionExpired()
                : handler.handle(new MarketRoutes(server.data(), call), call));
    }

    // ---- events ----

    /** type 1 the company's submitted events and the user's own, 2 those reported to the user, 3 the user's own; newest first. */
    private JsonObject events(CompanyServer.Call call) {
        String type = call.text("type");
        List<JsonObject> rows = new ArrayList<>();
        int reportedToMe = 0;
        for (JsonObject event : events()) {
            boolean mine = me.equals(text(event, "creator"));
            boolean toMe = submitted(event) && CompanyData.array(event, "reportTo").contains(new JsonPrimitive(me));
            reportedToMe += toMe ? 1 : 0;
            if ("2".equals(type) && !toMe || "3".equals(type) && !mine || !"2".equals(type) && !"3".equals(type) && !mine && !submitted(event)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", text(event, "id"));
            row.addProperty("title", text(event, "title"));
            row.addProperty("userName", name(text(event, "creator")));
            row.addProperty("eventTime", text(event, "eventTime"));
            row.addProperty("placeName", text(event, "placeName"));
            row.addProperty("storeStr", storeName(text(event, "storeId")));
            row.addProperty("imgs", text(event, "imgs"));
            row.addProperty("isMine", mine ? "1" : "0");
            row.addProperty("status", event.get("status").getAsInt());
            rows.add(row);
        }
        int page = Math.max(1, MustSeeRoutes.number(call.text("page"), 1));
        int limit = Math.max(1, MustSeeRoutes.number(call.text("limit"), 15));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(rows.size(), page * limit); i++) {
            list.add(rows.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("currPage", page);
        result.addProperty("pageSize", limit);
        result.addProperty("totalCount", rows.size());
        result.addProperty("eventCount", reportedToMe);
        return ok(result);
    }

    /** One event; whoever else opens it has read it. Code 3 when it is gone. */
    private JsonObject event(CompanyServer.Call call) {
        JsonObject event = find(call.text("id"));
        if (event == null || !me.equals(text(event, "creator")) && !submitted(event)) {
            return fail(3, "该事件记录不存在或已被删除");
        }
        if (!me.equals(text(event, "creator")) && reader(event, me) == null) {
            JsonObject read = new JsonObject();
            read.addProperty("userId", me);
            read.addProperty("time", LocalDateTime.now().format(TIME));
            list(event, "reads").add(read);
        }
        JsonObject result = new JsonObject();
        for (String key : new String[]{"id", "title", "note", "eventTime", "placeId", "placeName", "location", "goodsId", "barcode",
                "goodsName", "price", "imgs", "storeId"}) {
            result.addProperty(key, text(event, key));
        }
        result.addProperty("userName", name(text(event, "creator")));
        result.addProperty("roleName", text(user(text(event, "creator")), "roleName"));
        result.addProperty("canDelete", me.equals(text(event, "creator")) ? "1" : "0");
        result.add("displayIdList", CompanyData.array(event, "displayIds").deepCopy());
        result.add("saleIdList", CompanyData.array(event, "saleIds").deepCopy());
        // The edit page shows the event's store and the people it is reported to.
        JsonArray stores = new JsonArray();
        JsonObject store = new JsonObject();
        store.addProperty("storeId", text(event, "storeId"));
        store.addProperty("storeName", storeName(text(event, "storeId")));
        stores.add(store);
        result.add("stores", stores);
        JsonArray pointers = new JsonArray();
        for (JsonElement id : CompanyData.array(event, "reportTo")) {
            JsonObject pointer = new JsonObject();
            pointer.addProperty("userId", id.getAsString());
            pointer.addProperty("userName", name(id.getAsString()));
            pointers.add(pointer);
        }
        result.add("pointers", pointers);
        return ok(result);
    }

    /** Saves a new or the user's own event; status 1 submits it to the people it is reported to. */
    private JsonObject saveEvent(CompanyServer.Call call) {
        if (call.text("title").isEmpty()) {
            return fail(1, "请输入事件标题");
        }
        boolean submit = "1".equals(call.text("status"));
        if (submit && CompanyData.array(call.body, "pointList").size() == 0) {
            return fail(1, "请选择提报人");
        }
        JsonObject event = call.text("id").isEmpty() ? null : find(call.text("id"));
        if (event == null) {
            event = new JsonObject();
            event.addProperty("id", "EV" + UUID.randomUUID().toString().substring(0, 8));
            event.addProperty("creator", me);
            event.addProperty("eventTime", LocalDateTime.now().format(TIME));
            list(company, "marketEvents").add(event);
        } else if (!me.equals(text(event, "creator")) || submitted(event)) {
            return fail(1, "该事件记录已提交，不能修改");
        }
        for (String key : new String[]{"title", "note", "location", "goodsId", "barcode", "goodsName", "price", "imgs"}) {
            event.addProperty(key, call.text(key));
        }
        event.addProperty("placeId", call.text("placeId"));
        event.addProperty("placeName", placeName(call.text("placeId")));
        JsonArray stores = CompanyData.array(call.body, "storeList");
        event.addProperty("storeId", stores.size() == 0 ? "" : stores.get(0).getAsString());
        event.add("displayIds", split(call.text("displayId")));
        event.add("saleIds", split(call.text("saleId")));
        event.add("reportTo", CompanyData.array(call.body, "pointList").deepCopy());
        event.addProperty("status", submit ? 1 : 0);
        JsonObject result = new JsonObject();
        result.addProperty("id", text(event, "id"));
        return CompanyServer.reply(0, submit ? "提交成功" : "保存成功", result);
    }

    private JsonObject deleteEvent(CompanyServer.Call call) {
        JsonObject event = find(call.text("id"));
        if (event == null) {
            return fail(1, "该事件记录不存在");
        }
        if (!me.equals(text(event, "creator"))) {
            return fail(1, "只能删除自己的事件记录");
        }
        list(company, "marketEvents").remove(event);
        return CompanyServer.reply(0, "删除成功", new JsonObject());
    }

    /** The people the event is reported to (with the time each read it), and the others who read it. */
    private JsonObject readers(CompanyServer.Call call) {
        JsonObject event = find(call.text("id"));
        if (event == null) {
            return fail(1, "该事件记录不存在");
        }
        JsonArray pointers = new JsonArray();
        for (JsonElement id : CompanyData.array(event, "reportTo")) {
            pointers.add(person(id.getAsString(), reader(event, id.getAsString()), "1"));
        }
        JsonArray others = new JsonArray();
        for (JsonElement e : CompanyData.array(event, "reads")) {
            String userId = text(e.getAsJsonObject(), "userId");
            if (!CompanyData.array(event, "reportTo").contains(new JsonPrimitive(userId))) {
                others.add(person(userId, e.getAsJsonObject(), "0"));
            }
        }
        JsonObject result = new JsonObject();
        result.add("pointerList", pointers);
        result.add("readList", others);
        return ok(result);
    }

    // ---- tags and places ----

    private JsonObject tags() {
        JsonObject tags = CompanyServer.object(company, "marketTags");
        JsonObject result = new JsonObject();
        result.add("displayList", CompanyData.array(tags, "display").deepCopy());
        result.add("promotionList", CompanyData.array(tags, "promotion").deepCopy());
        return ok(result);
    }

    private JsonObject places() {
        JsonArray list = new JsonArray();
        for (JsonElement e : CompanyData.array(company, "marketPlaces")) {
            JsonObject p = e.getAsJsonObject();
            if (!"1".equals(text(p, "isDelete"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", text(p, "id"));
                row.addProperty("name", text(p, "name"));
                list.add(row);
            }
        }
        return ok(list);
    }

    private JsonObject insertPlace(CompanyServer.Call call) {
        String name = call.text("name");
        if (name.isEmpty()) {
            return fail(1, "请输入地点名称");
        }
        if (placeNamed(name, "") != null) {
            return fail(1, "该地点已存在");
        }
        JsonObject place = new JsonObject();
        place.addProperty("id", "PL" + UUID.randomUUID().toString().substring(0, 8));
        place.addProperty("name", name);
        place.addProperty("isDelete", "0");
        list(company, "marketPlaces").add(place);
        JsonObject result = new JsonObject();
        result.addProperty("id", text(place, "id"));
        return CompanyServer.reply(0, "添加成功", result);
    }

    /** Renames a place, or with isDelete "1" removes it. */
    private JsonObject updatePlace(CompanyServer.Call call) {
        JsonObject place = null;
        for (JsonElement e : CompanyData.array(company, "marketPlaces")) {
            if (text(e.getAsJsonObject(), "id").equals(call.text("id")) && !"1".equals(text(e.getAsJsonObject(), "isDelete"))) {
                place = e.getAsJsonObject();
            }
        }
        if (place == null) {
            return fail(1, "地点不存在");
        }
        if ("1".equals(call.text("isDelete"))) {
            place.addProperty("isDelete", "1");
            return CompanyServer.reply(0, "删除成功", new JsonObject());
        }
        String name = call.text("name");
        if (name.isEmpty()) {
            return fail(1, "请输入地点名称");
        }
        if (placeNamed(name, text(place, "id")) != null) {
            return fail(1, "该地点已存在");
        }
        place.addProperty("name", name);
        JsonObject result = new JsonObject();
        result.addProperty("id", text(place, "id"));
        return CompanyServer.reply(0, "修改成功", result);
    }

    // ---- helpers ----

    private List<JsonObject> events() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : CompanyData.array(company, "marketEvents")) {
            list.add(0, e.getAsJsonObject());
        }
        list.sort((a, b) -> text(b, "eventTime").compareTo(text(a, "eventTime")));
        return list;
    }

    private JsonObject find(String id) {
        for (JsonObject event : events()) {
            if (text(event, "id").equals(id)) {
                return event;
            }
        }
        return null;
    }

    private static boolean submitted(JsonObject event) {
        return event.get("status").getAsInt() == 1;
    }

    private static JsonObject reader(JsonObject event, String userId) {
        for (JsonElement e : CompanyData.array(event, "reads")) {
            if (text(e.getAsJsonObject(), "userId").equals(userId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject person(String userId, JsonObject read, String isPointer) {
        JsonObject p = new JsonObject();
        p.addProperty("readUserId", userId);
        p.addProperty("userName", name(userId));
        p.addProperty("roleName", text(user(userId), "roleName"));
        p.addProperty("createTime", read == null ? "" : text(read, "time"));
        p.addProperty("isPointer", isPointer);
        return p;
    }

    private JsonObject placeNamed(String name, String exceptId) {
        for (JsonElement e : CompanyData.array(company, "marketPlaces")) {
            JsonObject p = e.getAsJsonObject();
            if (name.equals(text(p, "name")) && !"1".equals(text(p, "isDelete")) && !text(p, "id").equals(exceptId)) {
                return p;
            }
        }
        return null;
    }

    private String placeName(String placeId) {
        for (JsonElement e : CompanyData.array(company, "marketPlaces")) {
            if (text(e.getAsJsonObject(), "id").equals(placeId)) {
                return text(e.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    private String storeName(String storeId) {
        for (JsonElement e : CompanyData.array(company, "stores")) {
            if (text(e.getAsJsonObject(), "storeId").equals(storeId)) {
                return text(e.getAsJsonObject(), "storeName");
            }
        }
        return "";
    }

    private JsonObject user(String userId) {
        for (JsonObject u : data.users(company)) {
            if (text(u, "userId").equals(userId)) {
                return u;
            }
        }
        return null;
    }

    private String name(String userId) {
        return text(user(userId), "realName");
    }

    private static JsonArray split(String ids) {
        JsonArray list = new JsonArray();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                list.add(id.trim());
            }
        }
        return list;
    }

    private static JsonArray list(JsonObject o, String name) {
        if (!o.has(name) || !o.get(name).isJsonArray()) {
            o.add(name, new JsonArray());
        }
        return o.getAsJsonArray(name);
    }
}
