// Stand-in for the company server's goods-note paths (not served here): each user's current note with its goods, kept in company-data.json's "goodsNotes", and the exports of a note and of a goods group.
package com.telnobex.sq.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static com.telnobex.sq.stub.server.CompanyServer.fail;
import static com.telnobex.sq.stub.server.CompanyServer.ok;
import static com.telnobex.sq.stub.server.CompanyServer.reply;
import static com.telnobex.sq.stub.server.CompanyServer.sessionExpired;
import static com.telnobex.sq.stub.server.CompanyServer.text;

/**
 * A user has one current note (made at the first read): a remark and the goods written down, each
 * with its name, bar code, goods id, price, spec, unit and remark. An export answers with an .xlsx
 * workbook of the note's goods, or of a goods group's goods with their sales in the stores asked
 * for.
 */
final class GoodsNoteRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] FIELDS = {"goodsId", "barcode", "goodsName", "price", "spec", "unit", "remark"};

    private GoodsNoteRoutes() {
    }

    interface Handler {
        JsonObject handle(CompanyServer.Call call, JsonObject note);
    }

    static void register(CompanyServer server) {
        String n = "SQBusiness/goodsNoteController/";
        route(server, n + "selectGoodsNoteList", (call, note) -> ok(listed(note)));
        route(server, n + "insertNoteGoods", GoodsNoteRoutes::addGoods);
        route(server, n + "updateNoteGoods", GoodsNoteRoutes::updateGoods);
        route(server, n + "selectNoteGoods", (call, note) -> {
            JsonObject goods = goods(note, call.text("id"));
            if (goods == null) {
                return fail(1, "商品不存在");
            }
            JsonObject data = new JsonObject();
            data.add("sqToolGnGoods", goods.deepCopy());
            return ok(data);
        });
        route(server, n + "deleteNoteGoods", (call, note) -> {
            JsonObject goods = goods(note, call.text("id"));
            if (goods == null) {
                return fail(1, "商品不存在");
            }
            note.getAsJsonArray("goods").remove(goods);
            touch(note);
            return reply(0, "删除成功", null);
        });
        route(server, n + "cleanNoteGoods", (call, note) -> {
            if (!text(note, "id").equals(call.text("id"))) {
                return fail(1, "笔记不存在");
            }
            note.add("goods", new JsonArray());
            note.addProperty("remark", "");
            touch(note);
            return reply(0, "清空成功", null);
        });
        route(server, n + "updateNote", (call, note) -> {
            JsonObject sent = CompanyServer.object(call.body, "sqToolGnNote");
            if (!text(note, "id").equals(text(sent, "id"))) {
                return fail(1, "笔记不存在");
            }
            note.addProperty("remark", text(sent, "remark"));
            touch(note);
            return reply(0, "保存成功", null);
        });
        file(server, "SQBusiness/toExcelController/toExcelGoodsNote", call -> workbook(
                new String[]{"商品编码", "条码", "商品名称", "价格", "规格", "单位", "备注"}, FIELDS, note(call).getAsJsonArray("goods")));
        String g = "SQBusiness/goodsNoteGroupController/";
        route(server, g + "selectGroupList", (call, note) -> {
            JsonArray list = new JsonArray();
            for (JsonObject group : groups(call)) {
                JsonObject row = new JsonObject();
                row.addProperty("groupId", text(group, "groupId"));
                row.addProperty("groupName", text(group, "groupName"));
                row.addProperty("askKey", "GN" + text(group, "groupId"));
                row.addProperty("goodsCount", group.getAsJsonArray("goods").size());
                list.add(row);
            }
            return ok(list);
        });
        route(server, g + "selectGroupIsExsit", (call, note) -> group(call, call.text("groupId")) == null
                ? fail(1, "该分组已不存在") : ok(null));
        file(server, "SQBusiness/toExcelController/toExcelGnGroup", GoodsNoteRoutes::exportGroup);
    }

    /** An export needs a logged-in user; it answers with an .xlsx workbook. */
    private static void file(CompanyServer server, String path, CompanyServer.FileRoute route) {
        server.file(path, call -> call.user == null || call.company == null ? null : route.handle(call));
    }

    /** A header row, then one row per object with the fields in the header's order. */
    private static byte[] workbook(String[] titles, String[] fields, JsonArray objects) {
        java.util.List<java.util.List<String>> sheet = new java.util.ArrayList<>();
        sheet.add(java.util.Arrays.asList(titles));
        for (JsonElement e : objects) {
            java.util.List<String> row = new java.util.ArrayList<>();
            for (String f : fields) {
                row.add(text(e.getAsJsonObject(), f));
            }
            sheet.add(row);
        }
        return ReportRoutes.xlsx(sheet);
    }

    /** Every path needs a logged-in user; the handler gets the user's note. */
    private static void route(CompanyServer server, String path, Handler handler) {
        server.route(path, call -> call.user == null || call.company == null ? sessionExpired() : handler.handle(call, note(call)));
    }

    private static JsonObject note(CompanyServer.Call call) {
        if (!call.company.has("goodsNotes")) {
            call.company.add("goodsNotes", new JsonArray());
        }
        JsonArray notes = call.company.getAsJsonArray("goodsNotes");
        String userId = text(call.user, "userId");
        for (JsonElement e : notes) {
            if (text(e.getAsJsonObject(), "userId").equals(userId)) {
                return e.getAsJsonObject();
            }
        }
        JsonObject note = new JsonObject();
        note.addProperty("id", "GN" + userId + "-" + (notes.size() + 1));
        note.addProperty("userId", userId);
        note.addProperty("creator", text(call.user, "realName"));
        note.addProperty("remark", "");
        note.addProperty("gmtCreate", LocalDateTime.now().format(TIME));
        note.addProperty("gmtModify", LocalDateTime.now().format(TIME));
        note.add("goods", new JsonArray());
        notes.add(note);
        return note;
    }

    private static JsonObject listed(JsonObject note) {
        JsonObject head = note.deepCopy();
        head.remove("goods");
        head.remove("userId");
        JsonObject data = new JsonObject();
        data.add("sqToolGnNote", head);
        data.add("noteGoods", note.getAsJsonArray("goods").deepCopy());
        return data;
    }

    private static JsonObject addGoods(CompanyServer.Call call, JsonObject note) {
        JsonObject sent = CompanyServer.object(call.body, "sqToolGnGoods");
        if (!text(note, "id").equals(text(sent, "noteId"))) {
            return fail(1, "笔记不存在");
        }
        if (text(sent, "goodsName").isEmpty()) {
            return fail(1, "请输入商品名称");
        }
        JsonObject goods = new JsonObject();
        goods.addProperty("id", text(note, "id") + "-" + System.nanoTime());
        copy(sent, goods);
        note.getAsJsonArray("goods").add(goods);
        touch(note);
        return reply(0, "添加成功", null);
    }

    private static JsonObject updateGoods(CompanyServer.Call call, JsonObject note) {
        JsonObject sent = CompanyServer.object(call.body, "sqToolGnGoods");
        JsonObject goods = goods(note, text(sent, "id"));
        if (goods == null) {
            return fail(1, "商品不存在");
        }
        if (text(sent, "goodsName").isEmpty()) {
            return fail(1, "请输入商品名称");
        }
        copy(sent, goods);
        touch(note);
        return reply(0, "修改成功", null);
    }

    private static void copy(JsonObject from, JsonObject to) {
        for (String f : FIELDS) {
            to.addProperty(f, text(from, f));
        }
    }

    private static JsonObject goods(JsonObject note, String id) {
        for (JsonElement e : note.getAsJsonArray("goods")) {
            if (text(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void touch(JsonObject note) {
        note.addProperty("gmtModify", LocalDateTime.now().format(TIME));
    }

    // ---- goods groups ----

    /** The user's own goods groups and those shared with them. */
    private static java.util.List<JsonObject> groups(CompanyServer.Call call) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        JsonArray groups = call.company.getAsJsonArray("goodsGroups");
        String userId = text(call.user, "userId");
        for (JsonElement e : groups == null ? new JsonArray() : groups) {
            JsonObject group = e.getAsJsonObject();
            if (text(group, "ownerId").equals(userId) || group.getAsJsonArray("sharedWith").toString().contains("\"" + userId + "\"")) {
                list.add(group);
            }
        }
        return list;
    }

    private static JsonObject group(CompanyServer.Call call, String groupId) {
        for (JsonObject group : groups(call)) {
            if (text(group, "groupId").equals(groupId)) {
                return group;
            }
        }
        return null;
    }

    /**
     * A group's goods with today's sales in the stores asked for (paramChr, comma-separated; all of
     * the user's when empty); null when the group is gone.
     */
    private static byte[] exportGroup(CompanyServer.Call call) {
        String askKey = call.text("askKey");
        JsonObject group = askKey.startsWith("GN") ? group(call, askKey.substring(2)) : null;
        if (group == null) {
            return null;
        }
        String stores = call.text("paramChr");
        java.util.List<String> storeIds = new java.util.ArrayList<>();
        if (stores.isEmpty()) {
            call.user.getAsJsonArray("storeIds").forEach(s -> storeIds.add(s.getAsString()));
        } else {
            storeIds.addAll(java.util.Arrays.asList(stores.split(",")));
        }
        JsonObject sales = CompanyServer.object(call.company, "goodsSales");
        JsonArray rows = new JsonArray();
        for (JsonElement f : group.getAsJsonArray("goods")) {
            String goodsId = text(f.getAsJsonObject(), "goodsId");
            for (JsonElement e : call.company.getAsJsonArray("goods")) {
                JsonObject goods = e.getAsJsonObject();
                if (!text(goods, "goodsId").equals(goodsId)) {
                    continue;
                }
                int qty = 0;
                for (String store : storeIds) {
                    JsonArray days = CompanyServer.object(sales, store.trim()).getAsJsonArray(goodsId);
                    qty += days == null || days.size() == 0 ? 0 : days.get(days.size() - 1).getAsInt();
                }
                JsonObject row = new JsonObject();
                row.addProperty("goodsId", goodsId);
                row.addProperty("goodsName", text(goods, "goodsName"));
                row.addProperty("barCode", text(goods, "barCode"));
                row.addProperty("saleQty", qty);
                rows.add(row);
            }
        }
        return workbook(new String[]{"商品编码", "商品名称", "条码", "销量"}, new String[]{"goodsId", "goodsName", "barCode", "saleQty"}, rows);
    }
}
