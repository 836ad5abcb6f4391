// Stand-in for the company server's data-centre paths (not served here): the setting items a company offers and the rules users add under them, from company-data.json.
package com.telnobex.sq.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.telnobex.sq.stub.server.CompanyServer.fail;
import static com.telnobex.sq.stub.server.CompanyServer.object;
import static com.telnobex.sq.stub.server.CompanyServer.ok;
import static com.telnobex.sq.stub.server.CompanyServer.reply;
import static com.telnobex.sq.stub.server.CompanyServer.sessionExpired;
import static com.telnobex.sq.stub.server.CompanyServer.text;

/**
 * The data centre (sqToolDataattrsetController). A company's "dataCentre" has the setting items
 * ("sets": id, name, reamark, which of validity dates, stores and categories a rule needs as
 * dateFlag, storeFlag and categoryFlag, and the names of its two fields) and the "rules" added under
 * them (configId, field1, field2, startTime, endTime, status 1 enabled or 0 disabled, storeIds,
 * categoryIds). A rule's state: 0 disabled, 1 in force, 2 not yet started, 3 expired.
 */
final class DataCentreRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final JsonObject company;
    private final JsonObject centre;

    private DataCentreRoutes(CompanyServer.Call call) {
        this.company = call.company;
        if (!company.has("dataCentre")) {
            company.add("dataCentre", new JsonObject());
        }
        this.centre = company.getAsJsonObject("dataCentre");
        if (!centre.has("rules")) {
            centre.add("rules", new JsonArray());
        }
    }

    interface Handler {
        JsonObject handle(DataCentreRoutes r, CompanyServer.Call call);
    }

    static void register(CompanyServer server) {
        String d = "SQBusiness/sqToolDataattrsetController/";
        route(server, d + "selectConfigSetList", (r, c) -> r.sets());
        route(server, d + "selectConfigChildSetList", DataCentreRoutes::rules);
        route(server, d + "selectDataAttrSetDetail", DataCentreRoutes::detail);
        route(server, d + "insert", (r, c) -> r.save(c, true));
        route(server, d + "update", (r, c) -> r.save(c, false));
        route(server, d + "delete", DataCentreRoutes::delete);
    }

    private static void route(CompanyServer server, String path, Handler handler) {
        server.route(path, call -> call.user == null || call.company == null ? sessionExpired()
                : handler.handle(new DataCentreRoutes(call), call));
    }

    /** The setting items, each with the number of rules under it. */
    private JsonObject sets() {
        JsonArray list = new JsonArray();
        for (JsonObject set : objects(centre, "sets")) {
            JsonObject row = set.deepCopy();
            row.addProperty("configId", text(set, "id"));
            int count = 0;
            for (JsonObject rule : objects(centre, "rules")) {
                count += text(rule, "configId").equals(text(set, "id")) ? 1 : 0;
            }
            row.addProperty("coun", count);
            row.addProperty("num", count);
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("totalCount", list.size());
        return ok(data);
    }

    /** The rules of one item (id), filtered by stores, categories and states, paged, newest first. */
    private static JsonObject rules(DataCentreRoutes r, CompanyServer.Call call) {
        JsonObject set = r.set(call.text("id"));
        if (set == null) {
            return fail(1, "设置项不存在");
        }
        List<String> stores = strings(call.body, "storeIdList");
        List<String> cates = strings(call.body, "categoryIdList");
        List<String> states = strings(call.body, "statusList");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject rule : objects(r.centre, "rules")) {
            if (!text(rule, "configId").equals(text(set, "id"))
                    || !stores.isEmpty() && strings(rule, "storeIds").stream().noneMatch(stores::contains)
                    || !cates.isEmpty() && strings(rule, "categoryIds").stream().noneMatch(cates::contains)
                    || !states.isEmpty() && !states.contains(String.valueOf(state(rule)))) {
                continue;
            }
            rows.add(r.row(set, rule));
        }
        rows.sort(Comparator.comparing((JsonObject o) -> text(o, "gmtCreate")).reversed());
        int page = Math.max(1, MustSeeRoutes.number(call.text("page"), 1));
        int limit = Math.max(1, MustSeeRoutes.number(call.text("limit"), 20));
        JsonArray list = new JsonArray();
        rows.stream().skip((long) (page - 1) * limit).limit(limit).forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("fatherSet", set.deepCopy());
        data.add("list", list);
        data.addProperty("totalCount", rows.size());
        data.addProperty("currPage", page);
        data.addProperty("pageSize", limit);
        data.addProperty("totalPage", (rows.size() + limit - 1) / limit);
        return ok(data);
    }

    private JsonObject row(JsonObject set, JsonObject rule) {
        JsonObject row = new JsonObject();
        row.addProperty("id", text(rule, "id"));
        row.addProperty("configId", text(set, "id"));
        row.addProperty("name", text(set, "name"));
        row.addProperty("field1", text(rule, "field1"));
        row.addProperty("field2", text(rule, "field2"));
        row.addProperty("startTime", text(rule, "startTime"));
        row.addProperty("endTime", text(rule, "endTime"));
        row.addProperty("status", MustSeeRoutes.number(text(rule, "status"), 0));
        row.addProperty("finalStatus", state(rule));
        row.addProperty("dateFlag", set.get("dateFlag").getAsInt());
        row.addProperty("storeFlag", set.get("storeFlag").getAsInt());
        row.addProperty("categoryFlag", set.get("categoryFlag").getAsInt());
        List<String> names = new ArrayList<>();
        for (String id : strings(rule, "storeIds")) {
            names.add(storeName(id));
        }
        row.addProperty("storeStr", String.join(",", names));
        row.addProperty("gmtCreate", text(rule, "gmtCreate"));
        return row;
    }

    private static JsonObject detail(DataCentreRoutes r, CompanyServer.Call call) {
        JsonObject rule = r.rule(call.text("formId"));
        if (rule == null) {
            return fail(1, "数据不存在");
        }
        JsonObject set = r.set(text(rule, "configId"));
        JsonObject form = new JsonObject();
        form.addProperty("id", MustSeeRoutes.number(text(rule, "id"), 0));
        form.addProperty("configId", MustSeeRoutes.number(text(set, "id"), 0));
        form.addProperty("field1", text(rule, "field1"));
        form.addProperty("field2", text(rule, "field2"));
        form.addProperty("field1Name", text(set, "field1Name"));
        form.addProperty("field2Name", text(set, "field2Name"));
        form.addProperty("startTime", text(rule, "startTime"));
        form.addProperty("endTime", text(rule, "endTime"));
        form.addProperty("status", MustSeeRoutes.number(text(rule, "status"), 0));
        form.addProperty("reamark", text(set, "reamark"));
        JsonArray stores = new JsonArray();
        List<String> storeNames = new ArrayList<>();
        for (String id : strings(rule, "storeIds")) {
            JsonObject s = new JsonObject();
            s.addProperty("ShopId", id);
            s.addProperty("ShopName", r.storeName(id));
            storeNames.add(r.storeName(id));
            stores.add(s);
        }
        JsonArray cates = new JsonArray();
        List<String> cateNames = new ArrayList<>();
        for (String id : strings(rule, "categoryIds")) {
            JsonObject c = new JsonObject();
            c.addProperty("CateId", id);
            c.addProperty("CateName", r.categoryName(id));
            cateNames.add(r.categoryName(id));
            cates.add(c);
        }
        form.addProperty("storeName", String.join(",", storeNames));
        form.addProperty("cateGoryName", String.join(",", cateNames));
        JsonObject data = new JsonObject();
        data.add("sjsxForm", form);
        data.add("storeList", stores);
        data.add("categoryList", cates);
        data.add("fatherSet", set.deepCopy());
        return ok(data);
    }

    /** Adds a rule under an item, or changes one; what the item asks for (dates, stores, categories) must be given. */
    private JsonObject save(CompanyServer.Call call, boolean insert) {
        JsonObject form = object(call.body, "form");
        JsonObject rule = insert ? new JsonObject() : rule(text(form, "id"));
        if (rule == null) {
            return fail(1, "数据不存在");
        }
        JsonObject set = set(insert ? text(form, "configId") : text(rule, "configId"));
        if (set == null) {
            return fail(1, "设置项不存在");
        }
        LocalDate start = MustSeeRoutes.date(text(form, "startTime"));
        LocalDate end = MustSeeRoutes.date(text(form, "endTime"));
        if (set.get("dateFlag").getAsInt() == 1 && (start == null || end == null || end.isBefore(start))) {
            return fail(1, "请选择有效期");
        }
        List<String> stores = strings(call.body, "storeList");
        List<String> cates = strings(call.body, "categoryList");
        if (set.get("storeFlag").getAsInt() == 1 && stores.isEmpty()) {
            return fail(1, "请选择适用门店");
        }
        if (set.get("categoryFlag").getAsInt() == 1 && cates.isEmpty()) {
            return fail(1, "请选择类别范围");
        }
        if (text(form, "field1").isEmpty()) {
            return fail(1, "请输入" + text(set, "field1Name"));
        }
        if (insert) {
            int next = 1;
            for (JsonObject o : objects(centre, "rules")) {
                next = Math.max(next, MustSeeRoutes.number(text(o, "id"), 0) + 1);
            }
            rule.addProperty("id", String.valueOf(next));
            rule.addProperty("configId", text(set, "id"));
            rule.addProperty("gmtCreate", LocalDateTime.now().format(TIME));
            centre.getAsJsonArray("rules").add(rule);
        }
        rule.addProperty("field1", text(form, "field1"));
        rule.addProperty("field2", text(form, "field2"));
        rule.addProperty("startTime", start == null ? "" : start + " 00:00:00");
        rule.addProperty("endTime", end == null ? "" : end + " 00:00:00");
        rule.addProperty("status", "1".equals(text(form, "status")) ? "1" : "0");
        JsonArray storeIds = new JsonArray();
        stores.forEach(storeIds::add);
        JsonArray cateIds = new JsonArray();
        cates.forEach(cateIds::add);
        rule.add("storeIds", storeIds);
        rule.add("categoryIds", cateIds);
        return reply(0, insert ? "新增成功" : "修改成功", null);
    }

    private static JsonObject delete(DataCentreRoutes r, CompanyServer.Call call) {
        JsonObject rule = r.rule(call.text("formId"));
        if (rule == null) {
            return fail(1, "数据不存在");
        }
        r.centre.getAsJsonArray("rules").remove(rule);
        return reply(0, "删除成功", null);
    }

    private static int state(JsonObject rule) {
        if (!"1".equals(text(rule, "status"))) {
            return 0;
        }
        LocalDate today = LocalDate.now();
        LocalDate start = MustSeeRoutes.date(text(rule, "startTime"));
        LocalDate end = MustSeeRoutes.date(text(rule, "endTime"));
        if (start != null && today.isBefore(start)) {
            return 2;
        }
        if (end != null && today.isAfter(end)) {
            return 3;
        }
        return 1;
    }

    private JsonObject set(String id) {
        for (JsonObject s : objects(centre, "sets")) {
            if (text(s, "id").equals(id)) {
                return s;
            }
        }
        return null;
    }

    private JsonObject rule(String id) {
        for (JsonObject o : objects(centre, "rules")) {
            if (text(o, "id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    private String storeName(String id) {
        for (JsonElement e : CompanyData.array(company, "stores")) {
            if (text(e.getAsJsonObject(), "storeId").equals(id)) {
                return text(e.getAsJsonObject(), "storeName");
            }
        }
        return "";
    }

    private String categoryName(String id) {
        for (JsonElement e : CompanyData.array(company, "goods")) {
            JsonObject g = e.getAsJsonObject();
            if (text(g, "categoryId").equals(id)) {
                return text(g, "categoryName");
            }
            if (text(g, "deptId").equals(id)) {
                return text(g, "deptName");
            }
        }
        return "";
    }

    private static List<String> strings(JsonObject o, String name) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : CompanyData.array(o, name)) {
            list.add(e.getAsString());
        }
        return list;
    }

    private static List<JsonObject> objects(JsonObject o, String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : CompanyData.array(o, name)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }
}
