// Stand-in for the company server's market survey list and survey paths (not served here): goods lists, list-based and instant surveys with their goods, from company-data.json.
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
 * The goods lists and surveys of the market survey (sdListController, sdSurveyController, and the
 * goods and people pickers it uses). A company's "marketLists" each have an id, a "title", the
 * "creator", "gmtCreate", the "pointers" (user ids who survey it), the "stores" (store ids), the
 * "goods" (goods ids), a "status" (0 saved, 1 published) and "isStop" (1 once stopped).
 * "marketSurveys" each have an id, a "listId" ("" for an instant survey), a "type" (1 from a list,
 * 2 instant), "title", "creator", "storeId", "placeId", "location", "pointers" (user ids the
 * instant survey is reported to), "surveyDate", a "status" (0 saved, 1 submitted) and its "goods":
 * rows with an id, goodsId, goodsName, barcode, spec, unitName, surveyPrice, isExsist (0 the shop
 * does not have it), note, imgs, displayId and saleId.
 */
final class MarketSurveyRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final CompanyData data;
    private final JsonObject company;
    private final String me;

    private MarketSurveyRoutes(CompanyData data, CompanyServer.Call call) {
        this.data = data;
        this.company = call.company;
        this.me = text(call.user, "userId");
    }

    interface Handler {
        JsonObject handle(MarketSurveyRoutes market, CompanyServer.Call call);
    }

    static void register(CompanyServer server) {
        String l = "SQBusiness/sdListController/";
        String s = "SQBusiness/sdSurveyController/";
        route(server, l + "selectDetailedList", MarketSurveyRoutes::lists);
        route(server, l + "selectSurveyListById", MarketSurveyRoutes::listDetail);
        route(server, l + "selectSurveyListGoodsById", MarketSurveyRoutes::listGoods);
        route(server, l + "insertSurveyList", MarketSurveyRoutes::insertList);
        route(server, l + "updateSurveyList", MarketSurveyRoutes::updateList);
        route(server, l + "insertSurveyListGoodsById", MarketSurveyRoutes::addListGoods);
        route(server, l + "deleteSurveyListGoodsById", MarketSurveyRoutes::removeListGoods);
        route(server, s + "selectSurveyList", MarketSurveyRoutes::surveys);
        route(server, s + "selectSurveyDetail", MarketSurveyRoutes::surveyDetail);
        route(server, s + "selectSurveyById", MarketSurveyRoutes::surveyDetail);
        route(server, s + "selectSurveyGoodById", MarketSurveyRoutes::surveyGoods);
        route(server, s + "saveListSurvey", (m, c) -> m.saveSurvey(c, 1));
        route(server, s + "saveImmSurvey", (m, c) -> m.saveSurvey(c, 2));
        route(server, s + "saveSurveyGoods", (m, c) -> m.saveGoods(c, 1));
        route(server, s + "saveImmSurveyGoods", (m, c) -> m.saveGoods(c, 2));
        route(server, s + "updateImmSurveyGoods", (m, c) -> m.saveGoods(c, 2));
        route(server, s + "deleteSurveyGoods", MarketSurveyRoutes::deleteGoods);
        route(server, s + "deleteSurveyById", MarketSurveyRoutes::deleteSurvey);
        route(server, "SQBusiness/goodsController/selectMarketSurveyGoodsList", MarketSurveyRoutes::goods);
        route(server, "SQBusiness/userController/selectUserTree", MarketSurveyRoutes::userTree);
    }

    private static void route(CompanyServer server, String path, Handler handler) {
        server.route(path, call -> call.user == null || call.company == null ? sessionExpired()
                : handler.handle(new MarketSurveyRoutes(server.data(), call), call));
    }

    // ---- goods lists ----

    /** The lists the user created, narrowed to a status by flag ("" all); newest first. */
    private JsonObject lists(CompanyServer.Call call) {
        String flag = call.text("flag");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject list : all("marketLists")) {
            if (me.equals(text(list, "creator")) && (flag.isEmpty() || flag.equals(text(list, "status")))) {
                rows.add(listRow(list));
            }
        }
        return ok(page(rows, call));
    }

    /** One list with its people and stores; code 3 when it is gone or not the user's to see. */
    private JsonObject listDetail(CompanyServer.Call call) {
        JsonObject list = visibleList(call.text("id"));
        if (list == null) {
            return fail(3, "该市调清单不存在或已被删除");
        }
        JsonObject result = listRow(list);
        result.addProperty("id", text(list, "id"));
        result.addProperty("creator", text(list, "creator"));
        result.addProperty("submitTime", text(list, "gmtCreate"));
        result.addProperty("statusName", list.get("isStop").getAsInt() == 1 ? "已停止"
                : list.get("status").getAsInt() == 1 ? "进行中" : "未发布");
        result.addProperty("type", me.equals(text(list, "creator")) ? 1 : 2);
        result.addProperty("storeTotalNum", String.valueOf(CompanyData.array(list, "stores").size()));
        result.addProperty("storeComNum", String.valueOf(doneStores(list)));
        result.add("pointerUserList", people(CompanyData.array(list, "pointers")));
        JsonArray stores = new JsonArray();
        for (JsonElement id : CompanyData.array(list, "stores")) {
            JsonObject store = new JsonObject();
            store.addProperty("storeId", id.getAsString());
            store.addProperty("storeName", storeName(id.getAsString()));
            stores.add(store);
        }
        result.add("stores", stores);
        return ok(result);
    }

    /** The goods of a list, a page at a time. */
    private JsonObject listGoods(CompanyServer.Call call) {
        JsonObject list = visibleList(call.text("id"));
        if (list == null) {
            return fail(3, "该市调清单不存在或已被删除");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement id : CompanyData.array(list, "goods")) {
            JsonObject g = goodsById(id.getAsString());
            if (g != null) {
                rows.add(goodsRow(g));
            }
        }
        return ok(page(rows, call));
    }

    private JsonObject insertList(CompanyServer.Call call) {
        JsonObject req = CompanyServer.object(call.body, "sqToolSdList");
        if (text(req, "title").isEmpty()) {
            return fail(1, "请输入市调标题");
        }
        JsonObject list = new JsonObject();
        list.addProperty("id", UUID.randomUUID().toString());
        list.addProperty("title", text(req, "title"));
        list.addProperty("creator", me);
        list.addProperty("gmtCreate", LocalDateTime.now().format(TIME));
        list.add("pointers", ids(call.body, "pointList"));
        list.add("stores", ids(call.body, "storeList"));
        list.add("goods", ids(call.body, "surveyListGoodsIds"));
        list.addProperty("status", MustSeeRoutes.number(text(req, "status"), 0));
        list.addProperty("isStop", 0);
        array("marketLists").add(list);
        JsonObject result = new JsonObject();
        result.addProperty("id", text(list, "id"));
        result.addProperty("listId", text(list, "id"));
        return ok(result);
    }

    /** Only its creator changes, publishes, stops or (isDelete "1") deletes a list. */
    private JsonObject updateList(CompanyServer.Call call) {
        JsonObject req = CompanyServer.object(call.body, "sqToolSdList");
        JsonObject list = find("marketLists", text(req, "id"));
        if (list == null) {
            return fail(3, "该市调清单不存在或已被删除");
        }
        if (!me.equals(text(list, "creator"))) {
            return fail(1, "只有创建人可以修改市调清单");
        }
        if ("1".equals(text(req, "isDelete"))) {
            array("marketLists").remove(list);
            return ok(null);
        }
        if (!text(req, "title").isEmpty()) {
            list.addProperty("title", text(req, "title"));
        }
        if (req.has("status")) {
            list.addProperty("status", MustSeeRoutes.number(text(req, "status"), 0));
        }
        if (!text(req, "isStop").isEmpty()) {
            list.addProperty("isStop", MustSeeRoutes.number(text(req, "isStop"), 0));
        }
        if (call.body.has("pointList")) {
            list.add("pointers", ids(call.body, "pointList"));
        }
        if (call.body.has("storeList")) {
            list.add("stores", ids(call.body, "storeList"));
        }
        JsonObject result = new JsonObject();
        result.addProperty("id", text(list, "id"));
        result.addProperty("listId", text(list, "id"));
        return ok(result);
    }

    /** Adds goods to a list, each once; the list holds at most 100. */
    private JsonObject addListGoods(CompanyServer.Call call) {
        JsonObject list = find("marketLists", call.text("listId"));
        if (list == null || !me.equals(text(list, "creator"))) {
            return fail(3, "该市调清单不存在或已被删除");
        }
        JsonArray goods = CompanyData.array(list, "goods");
        JsonArray added = ids(call.body, "surveyListGoodsIds");
        int total = goods.size();
        for (JsonElement id : added) {
            total += goods.contains(id) ? 0 : 1;
        }
        if (total > 100) {
            return fail(1, "商品清单最多100个商品");
        }
        for (JsonElement id : added) {
            if (!goods.contains(id) && goodsById(id.getAsString()) != null) {
                goods.add(id);
            }
        }
        list.add("goods", goods);
        return ok(null);
    }

    private JsonObject removeListGoods(CompanyServer.Call call) {
        JsonObject list = find("marketLists", call.text("listId"));
        if (list == null || !me.equals(text(list, "creator"))) {
            return fail(3, "该市调清单不存在或已被删除");
        }
        JsonArray goods = CompanyData.array(list, "goods");
        for (JsonElement id : split(call.text("id"))) {
            goods.remove(id);
        }
        list.add("goods", goods);
        return ok(null);
    }

    // ---- surveys ----

    /**
     * type 3 every published list the user takes part in and his instant surveys, 1 what is left
     * for him to do (lists without his submitted survey, his saved instant surveys), 2 the surveys
     * he made; newest first.
     */
    private JsonObject surveys(CompanyServer.Call call) {
        int number = MustSeeRoutes.number(call.text("type"), 3);
        int type = number == 1 || number == 2 ? number : 3;
        List<JsonObject> rows = new ArrayList<>();
        if (type != 2) {
            for (JsonObject list : all("marketLists")) {
                boolean mine = me.equals(text(list, "creator"));
                boolean pointer = CompanyData.array(list, "pointers").contains(new JsonPrimitive(me));
                if (list.get("status").getAsInt() != 1 || !mine && !pointer) {
                    continue;
                }
                JsonObject survey = mySurvey(text(list, "id"));
                boolean open = list.get("isStop").getAsInt() == 0 && pointer && (survey == null || survey.get("status").getAsInt() == 0);
                if (type == 1 && !open) {
                    continue;
                }
                JsonObject row = listRow(list);
                row.addProperty("type", 1);
                row.addProperty("status", type == 3 ? (list.get("isStop").getAsInt() == 1 ? 1 : 0) : 0);
                row.addProperty("surveyId", survey == null ? "" : text(survey, "id"));
                row.addProperty("flag", open ? 1 : 2);
                rows.add(row);
            }
        }
        for (JsonObject survey : all("marketSurveys")) {
            boolean mine = me.equals(text(survey, "creator"));
            int kind = survey.get("type").getAsInt();
            int status = survey.get("status").getAsInt();
            if (!mine || type == 1 && (kind != 2 || status != 0) || type == 3 && kind != 2) {
                continue;
            }
            rows.add(surveyRow(survey));
        }
        rows.sort((a, b) -> text(b, "gmtCreate").compareTo(text(a, "gmtCreate")));
        return ok(page(rows, call));
    }

    /** A survey with its goods: for one from a list, every goods of the list, filled in or not. */
    private JsonObject surveyDetail(CompanyServer.Call call) {
        String id = call.text("surveyId").isEmpty() ? call.text("id") : call.text("surveyId");
        JsonObject survey = find("marketSurveys", id);
        if (survey == null || !me.equals(text(survey, "creator")) && survey.get("status").getAsInt() != 1) {
            return fail(3, "该市调记录不存在或已被删除");
        }
        JsonObject list = find("marketLists", text(survey, "listId"));
        JsonObject info = new JsonObject();
        info.addProperty("surveyId", text(survey, "id"));
        info.addProperty("listId", text(survey, "listId"));
        info.addProperty("title", text(survey, "title"));
        info.addProperty("type", survey.get("type").getAsInt());
        info.addProperty("status", survey.get("status").getAsInt());
        info.addProperty("flag", survey.get("status").getAsInt() == 1 ? 2 : 1);
        info.addProperty("isStop", list == null ? 0 : list.get("isStop").getAsInt());
        info.addProperty("storeId", text(survey, "storeId"));
        info.addProperty("storeName", storeName(text(survey, "storeId")));
        info.addProperty("placeId", text(survey, "placeId"));
        info.addProperty("placeName", placeName(text(survey, "placeId")));
        info.addProperty("location", text(survey, "location"));
        info.addProperty("userName", name(text(survey, "creator")));
        info.addProperty("gmtCreate", text(survey, "surveyDate"));
        info.addProperty("surveyDate", text(survey, "surveyDate"));
        List<JsonObject> rows = new ArrayList<>();
        if (list != null) {
            for (JsonElement goodsId : CompanyData.array(list, "goods")) {
                JsonObject row = surveyGoodsOf(survey, goodsId.getAsString());
                JsonObject g = goodsById(goodsId.getAsString());
                if (row == null && g == null) {
                    continue;
                }
                JsonObject r = g == null ? new JsonObject() : goodsRow(g);
                r.addProperty("isExsist", 1);
                r.addProperty("surveyPrice", "");
                if (row != null) {
                    row.entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
                }
                r.addProperty("surveyId", text(survey, "id"));
                rows.add(r);
            }
        } else {
            for (JsonElement e : CompanyData.array(survey, "goods")) {
                JsonObject r = e.getAsJsonObject().deepCopy();
                r.addProperty("surveyId", text(survey, "id"));
                JsonObject g = goodsById(text(r, "goodsId"));
                r.addProperty("shopPrice", g == null ? "" : text(g, "price"));
                rows.add(r);
            }
        }
        JsonObject result = page(rows, call);
        result.add("goodsList", result.get("list"));
        result.add("surveyInfo", info);
        result.addProperty("surveyId", text(survey, "id"));
        result.add("pointerUserList", people(CompanyData.array(survey, "pointers")));
        return ok(result);
    }

    private JsonObject surveyGoods(CompanyServer.Call call) {
        for (JsonObject survey : all("marketSurveys")) {
            for (JsonElement e : CompanyData.array(survey, "goods")) {
                if (text(e.getAsJsonObject(), "id").equals(call.text("id"))) {
                    JsonObject r = e.getAsJsonObject().deepCopy();
                    r.addProperty("surveyId", text(survey, "id"));
                    r.addProperty("storeName", storeName(text(survey, "storeId")));
                    r.addProperty("placeName", placeName(text(survey, "placeId")));
                    r.addProperty("userName", name(text(survey, "creator")));
                    r.addProperty("surveyTime", text(survey, "surveyDate"));
                    return ok(r);
                }
            }
        }
        return fail(3, "该商品不存在或已被删除");
    }

    /**
     * Saves (status "0") or submits ("1") a survey of the kind; an empty surveyId starts one. A
     * survey of a list needs a store and a list that is still open; a submitted survey stays as it
     * is.
     */
    private JsonObject saveSurvey(CompanyServer.Call call, int kind) {
        JsonObject survey = call.text("surveyId").isEmpty() ? null : find("marketSurveys", call.text("surveyId"));
        if (!call.text("surveyId").isEmpty() && (survey == null || !me.equals(text(survey, "creator")))) {
            return fail(3, "该市调记录不存在或已被删除");
        }
        if (survey != null && survey.get("status").getAsInt() == 1) {
            return fail(1, "该市调已提交");
        }
        if (call.text("storeId").isEmpty()) {
            return fail(1, "请选择门店");
        }
        if (kind == 1) {
            JsonObject list = find("marketLists", call.text("listId"));
            if (list == null || list.get("isStop").getAsInt() == 1) {
                return fail(1, "该市调清单已停止");
            }
        }
        if (survey == null) {
            survey = newSurvey(call, kind);
        }
        for (String key : new String[]{"storeId", "placeId", "location", "title"}) {
            if (!call.text(key).isEmpty()) {
                survey.addProperty(key, call.text(key));
            }
        }
        if (call.body.has("pointers")) {
            survey.add("pointers", split(call.text("pointers")));
        }
        if ("1".equals(call.text("status"))) {
            if (CompanyData.array(survey, "goods").size() == 0) {
                return fail(1, "请添加商品");
            }
            survey.addProperty("status", 1);
            survey.addProperty("surveyDate", LocalDateTime.now().format(TIME));
        }
        JsonObject result = new JsonObject();
        result.addProperty("surveyId", text(survey, "id"));
        return reply(survey.get("status").getAsInt() == 1 ? "提交成功" : "保存成功", result);
    }

    /** Adds or changes (by its id, or by goodsId in a list survey) one goods row of a saved survey. */
    private JsonObject saveGoods(CompanyServer.Call call, int kind) {
        JsonObject survey;
        JsonObject row = null;
        if (!call.text("id").isEmpty() && call.text("surveyId").isEmpty()) {
            survey = null;
            for (JsonObject s : all("marketSurveys")) {
                for (JsonElement e : CompanyData.array(s, "goods")) {
                    if (text(e.getAsJsonObject(), "id").equals(call.text("id"))) {
                        survey = s;
                        row = e.getAsJsonObject();
                    }
                }
            }
        } else if (call.text("surveyId").isEmpty()) {
            if (call.text("storeId").isEmpty()) {
                return fail(1, "请选择门店");
            }
            survey = newSurvey(call, kind);
        } else {
            survey = find("marketSurveys", call.text("surveyId"));
        }
        if (survey == null || !me.equals(text(survey, "creator"))) {
            return fail(3, "该市调记录不存在或已被删除");
        }
        if (survey.get("status").getAsInt() == 1) {
            return fail(1, "该市调已提交");
        }
        String goodsId = call.text("goodsId");
        if (kind == 2 && goodsId.isEmpty() && call.text("goodsName").isEmpty()) {
            return fail(1, "请输入商品名称");
        }
        if (row == null) {
            row = call.text("id").isEmpty() ? null : surveyGoodsById(survey, call.text("id"));
        }
        if (row == null && kind == 1) {
            row = surveyGoodsOf(survey, goodsId);
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("id", UUID.randomUUID().toString());
            JsonArray goods = CompanyData.array(survey, "goods");
            goods.add(row);
            survey.add("goods", goods);
        }
        for (String key : new String[]{"goodsId", "goodsName", "barcode", "spec", "unitName", "surveyPrice", "note", "imgs",
                "displayId", "saleId"}) {
            if (call.body.has(key)) {
                row.addProperty(key, call.text(key));
            }
        }
        row.addProperty("isExsist", MustSeeRoutes.number(call.text("isExsist"), 1));
        JsonObject result = new JsonObject();
        result.addProperty("surveyId", text(survey, "id"));
        result.addProperty("id", text(row, "id"));
        return reply("保存成功", result);
    }

    private JsonObject deleteGoods(CompanyServer.Call call) {
        for (JsonObject survey : all("marketSurveys")) {
            JsonObject row = surveyGoodsById(survey, call.text("id"));
            if (row != null) {
                if (!me.equals(text(survey, "creator")) || survey.get("status").getAsInt() == 1) {
                    return fail(1, "已提交的市调不能修改");
                }
                CompanyData.array(survey, "goods").remove(row);
                return reply("删除成功", null);
            }
        }
        return fail(3, "该商品不存在或已被删除");
    }

    /** Only its creator deletes a survey. */
    private JsonObject deleteSurvey(CompanyServer.Call call) {
        JsonObject survey = find("marketSurveys", call.text("id"));
        if (survey == null) {
            return fail(3, "该市调记录不存在或已被删除");
        }
        if (!me.equals(text(survey, "creator"))) {
            return fail(1, "只有创建人可以删除市调记录");
        }
        array("marketSurveys").remove(survey);
        return reply("删除成功", null);
    }

    // ---- pickers ----

    /** Goods whose name, id or bar code holds param, in the categories and of the suppliers named (none: all). */
    private JsonObject goods(CompanyServer.Call call) {
        String param = call.text("param");
        JsonArray categories = ids(call.body, "categoryIds");
        JsonArray venders = ids(call.body, "venderIds");
        JsonArray list = new JsonArray();
        for (JsonElement e : CompanyData.array(company, "goods")) {
            JsonObject g = e.getAsJsonObject();
            if (!param.isEmpty() && !text(g, "goodsName").contains(param) && !text(g, "goodsId").contains(param)
                    && !text(g, "barCode").contains(param)
                    || categories.size() > 0 && !categories.contains(new JsonPrimitive(text(g, "categoryId")))
                    || venders.size() > 0 && !venders.contains(new JsonPrimitive(text(g, "vender")))) {
                continue;
            }
            list.add(goodsRow(g));
        }
        return ok(list);
    }

    /** The company's people by department, or those whose name holds userName. */
    private JsonObject userTree(CompanyServer.Call call) {
        String name = call.text("userName");
        JsonObject org = new JsonObject();
        org.addProperty("id", text(company, "orgId"));
        org.addProperty("name", text(company, "name"));
        org.addProperty("pid", "");
        org.add("userTree", new JsonArray());
        JsonArray depts = new JsonArray();
        for (JsonObject u : data.users(company)) {
            if (!name.isEmpty() && !text(u, "realName").contains(name) && !text(u, "userName").contains(name)) {
                continue;
            }
            JsonObject dept = null;
            for (JsonElement d : depts) {
                if (text(d.getAsJsonObject(), "name").equals(text(u, "deptName"))) {
                    dept = d.getAsJsonObject();
                }
            }
            if (dept == null) {
                dept = new JsonObject();
                dept.addProperty("id", "D-" + text(u, "deptName"));
                dept.addProperty("name", text(u, "deptName"));
                dept.addProperty("pid", text(company, "orgId"));
                dept.add("userTree", new JsonArray());
                dept.add("childList", new JsonArray());
                depts.add(dept);
            }
            JsonObject p = new JsonObject();
            p.addProperty("id", text(u, "userId"));
            p.addProperty("deptId", text(dept, "id"));
            p.addProperty("userName", text(u, "userName"));
            p.addProperty("realName", text(u, "realName"));
            p.addProperty("roleName", text(u, "roleName"));
            p.addProperty("isUserAuth", 1);
            dept.getAsJsonArray("userTree").add(p);
        }
        org.add("childList", depts);
        JsonArray result = new JsonArray();
        result.add(org);
        return ok(result);
    }

    // ---- helpers ----

    private JsonObject newSurvey(CompanyServer.Call call, int kind) {
        JsonObject survey = new JsonObject();
        survey.addProperty("id", UUID.randomUUID().toString());
        survey.addProperty("listId", kind == 1 ? call.text("listId") : "");
        survey.addProperty("type", kind);
        survey.addProperty("title", call.text("title"));
        survey.addProperty("creator", me);
        survey.addProperty("storeId", call.text("storeId"));
        survey.addProperty("placeId", call.text("placeId"));
        survey.addProperty("location", call.text("location"));
        survey.add("pointers", split(call.text("pointers")));
        survey.addProperty("surveyDate", LocalDateTime.now().format(TIME));
        survey.addProperty("status", 0);
        survey.add("goods", new JsonArray());
        array("marketSurveys").add(survey);
        return survey;
    }

    private JsonObject listRow(JsonObject list) {
        JsonObject row = new JsonObject();
        row.addProperty("id", text(list, "id"));
        row.addProperty("listId", text(list, "id"));
        row.addProperty("title", text(list, "title"));
        row.addProperty("creator", text(list, "creator"));
        row.addProperty("creatorName", name(text(list, "creator")));
        row.addProperty("userName", name(text(list, "creator")));
        row.addProperty("gmtCreate", text(list, "gmtCreate"));
        row.addProperty("status", list.get("status").getAsInt());
        row.addProperty("isStop", list.get("isStop").getAsInt());
        row.addProperty("goodsNum", CompanyData.array(list, "goods").size());
        row.addProperty("storeTotalNum", CompanyData.array(list, "stores").size());
        row.addProperty("storeComNum", doneStores(list));
        int records = 0;
        for (JsonObject survey : all("marketSurveys")) {
            records += text(list, "id").equals(text(survey, "listId")) && survey.get("status").getAsInt() == 1 ? 1 : 0;
        }
        row.addProperty("recordNum", records);
        return row;
    }

    private JsonObject surveyRow(JsonObject survey) {
        JsonObject row = new JsonObject();
        row.addProperty("surveyId", text(survey, "id"));
        row.addProperty("listId", text(survey, "listId"));
        row.addProperty("title", text(survey, "title"));
        row.addProperty("type", survey.get("type").getAsInt());
        row.addProperty("status", survey.get("status").getAsInt());
        row.addProperty("flag", survey.get("status").getAsInt() == 1 ? 2 : 1);
        row.addProperty("storeName", storeName(text(survey, "storeId")));
        row.addProperty("placeName", placeName(text(survey, "placeId")));
        row.addProperty("userName", name(text(survey, "creator")));
        row.addProperty("surveyDate", text(survey, "surveyDate"));
        row.addProperty("gmtCreate", text(survey, "surveyDate"));
        row.addProperty("goodsNum", CompanyData.array(survey, "goods").size());
        return row;
    }

    private JsonObject goodsRow(JsonObject g) {
        JsonObject row = new JsonObject();
        row.addProperty("goodsId", text(g, "goodsId"));
        row.addProperty("goodsName", text(g, "goodsName"));
        row.addProperty("barCode", text(g, "barCode"));
        row.addProperty("barcode", text(g, "barCode"));
        row.addProperty("spec", text(g, "spec"));
        row.addProperty("unitName", text(g, "unitName"));
        row.addProperty("shopPrice", text(g, "price"));
        row.addProperty("price", text(g, "price"));
        return row;
    }

    /** The stores of the list where a survey of it has been submitted. */
    private int doneStores(JsonObject list) {
        JsonArray done = new JsonArray();
        for (JsonObject survey : all("marketSurveys")) {
            JsonPrimitive store = new JsonPrimitive(text(survey, "storeId"));
            if (text(list, "id").equals(text(survey, "listId")) && survey.get("status").getAsInt() == 1
                    && CompanyData.array(list, "stores").contains(store) && !done.contains(store)) {
                done.add(store);
            }
        }
        return done.size();
    }

    /** The list if the user created it or surveys it once it is published. */
    private JsonObject visibleList(String id) {
        JsonObject list = find("marketLists", id);
        if (list == null || me.equals(text(list, "creator"))) {
            return list;
        }
        boolean pointer = CompanyData.array(list, "pointers").contains(new JsonPrimitive(me));
        return pointer && list.get("status").getAsInt() == 1 ? list : null;
    }

    private JsonObject mySurvey(String listId) {
        for (JsonObject survey : all("marketSurveys")) {
            if (listId.equals(text(survey, "listId")) && me.equals(text(survey, "creator"))) {
                return survey;
            }
        }
        return null;
    }

    private static JsonObject surveyGoodsOf(JsonObject survey, String goodsId) {
        for (JsonElement e : CompanyData.array(survey, "goods")) {
            if (!goodsId.isEmpty() && goodsId.equals(text(e.getAsJsonObject(), "goodsId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject surveyGoodsById(JsonObject survey, String id) {
        for (JsonElement e : CompanyData.array(survey, "goods")) {
            if (text(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject goodsById(String goodsId) {
        for (JsonElement e : CompanyData.array(company, "goods")) {
            if (text(e.getAsJsonObject(), "goodsId").equals(goodsId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray people(JsonArray userIds) {
        JsonArray list = new JsonArray();
        for (JsonElement id : userIds) {
            JsonObject p = new JsonObject();
            p.addProperty("id", id.getAsString());
            p.addProperty("name", name(id.getAsString()));
            list.add(p);
        }
        return list;
    }

    private JsonArray array(String name) {
        if (!company.has(name) || !company.get(name).isJsonArray()) {
            company.add(name, new JsonArray());
        }
        return company.getAsJsonArray(name);
    }

    private List<JsonObject> all(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(name)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private JsonObject find(String name, String id) {
        for (JsonObject o : all(name)) {
            if (!id.isEmpty() && text(o, "id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject page(List<JsonObject> rows, CompanyServer.Call call) {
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
        result.addProperty("totalPage", (rows.size() + limit - 1) / limit);
        return result;
    }

    private static JsonObject reply(String info, JsonElement result) {
        return CompanyServer.reply(0, info, result);
    }

    private static JsonArray ids(JsonObject body, String name) {
        JsonArray list = new JsonArray();
        JsonElement e = body.get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement id : e.getAsJsonArray()) {
                if (!id.isJsonNull() && !id.getAsString().trim().isEmpty()) {
                    list.add(id.getAsString().trim());
                }
            }
        }
        return list;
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

    private String storeName(String storeId) {
        for (JsonElement e : CompanyData.array(company, "stores")) {
            if (text(e.getAsJsonObject(), "storeId").equals(storeId)) {
                return text(e.getAsJsonObject(), "storeName");
            }
        }
        return "";
    }

    private String placeName(String placeId) {
        for (JsonElement e : CompanyData.array(company, "marketPlaces")) {
            if (text(e.getAsJsonObject(), "id").equals(placeId)) {
                return text(e.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    private String name(String userId) {
        for (JsonObject u : data.users(company)) {
            if (text(u, "userId").equals(userId)) {
                return text(u, "realName");
            }
        }
        return "";
    }
}
