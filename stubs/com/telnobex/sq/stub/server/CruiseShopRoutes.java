// Stand-in for the company server's store inspection paths (not served here): score sheets, inspections and self-checks with their scores and problems, rectifications, ad-hoc checks, special reports and the statistics over them, from company-data.json.
package com.telnobex.sq.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.telnobex.sq.stub.server.CompanyServer.fail;
import static com.telnobex.sq.stub.server.CompanyServer.object;
import static com.telnobex.sq.stub.server.CompanyServer.ok;
import static com.telnobex.sq.stub.server.CompanyServer.reply;
import static com.telnobex.sq.stub.server.CompanyServer.sessionExpired;
import static com.telnobex.sq.stub.server.CompanyServer.text;

/**
 * The inspection part of the server. A company's "inspection" holds the configuration ("sheets"
 * with categories and items, "timeRanges", "scoreConfigs" for rating a report, "scoreUpperLimit",
 * "topics" of special reports, "signs" of the users) and what the app records: "mains"
 * (inspections and self-checks; operationState 1 draft, 2 submitted), each with its "deductions",
 * "rates", "problems" and their "corrections"; "temporaries" (ad-hoc checks) and "specials"
 * (special reports). A submitted inspection scores the sum of its items' full scores minus its
 * deductions; an item of a rating category (type "2") loses its full score minus the chosen rate.
 * A problem that needs rectification (correction "1") is open (status 1) until a rectification
 * record is saved for it (status 2).
 */
final class CruiseShopRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final JsonObject company;
    private final JsonObject user;
    private final JsonObject config;

    private CruiseShopRoutes(CompanyServer.Call call) {
        this.company = call.company;
        this.user = call.user;
        if (!company.has("inspection")) {
            company.add("inspection", new JsonObject());
        }
        this.config = company.getAsJsonObject("inspection");
        for (String list : new String[]{"mains", "temporaries", "specials"}) {
            if (!config.has(list)) {
                config.add(list, new JsonArray());
            }
        }
    }

    interface Handler {
        JsonObject handle(CruiseShopRoutes r, CompanyServer.Call call);
    }

    static void register(CompanyServer server) {
        String ic = "SQBusiness/inspectController/";
        String in = "SQBusiness/inspectionController/";
        String sc = "SQBusiness/SqToolXjScoreConfigController/";
        String co = "SQBusiness/correctController/";
        String sp = "SQBusiness/specialCheckController/";
        String st = "SQBusiness/scoringStatisticsController/";
        route(server, ic + "checkCacheNew", (r, c) -> r.draftCounts());
        route(server, ic + "selectCacheList", CruiseShopRoutes::drafts);
        route(server, ic + "selectSheetItemsList", (r, c) -> r.sheets(false));
        route(server, ic + "selectSheetItemsListNew", (r, c) -> r.sheets(true));
        route(server, ic + "selectTimeRangeList", (r, c) -> ok(copy(CompanyData.array(r.config, "timeRanges"))));
        route(server, "SQBusiness/signController/signList", CruiseShopRoutes::signs);
        route(server, in + "insertMainInspectionNew", CruiseShopRoutes::insertMain);
        route(server, in + "updateMainInspectionNew", CruiseShopRoutes::updateMain);
        route(server, in + "selectInspectionDetailNew", CruiseShopRoutes::mainDetail);
        route(server, in + "InspectionSave", CruiseShopRoutes::saveScores);
        route(server, in + "insertInspectionProblem", CruiseShopRoutes::insertProblem);
        route(server, in + "updateInspectionProblem", CruiseShopRoutes::updateProblem);
        route(server, in + "deleteInspectionProblemById", CruiseShopRoutes::deleteProblem);
        route(server, in + "deleteMainInspection", CruiseShopRoutes::deleteMain);
        route(server, in + "evaluateReport", CruiseShopRoutes::evaluate);
        route(server, in + "selectInspectionList", CruiseShopRoutes::reports);
        route(server, sc + "selectEnableXJScoreConfigList", (r, c) -> r.scoreConfigs());
        route(server, sc + "selectScoreUpperLimit", (r, c) -> r.upperLimit());
        route(server, co + "selectProblemRecordList", CruiseShopRoutes::rectifications);
        route(server, co + "selectProblemCorrect", CruiseShopRoutes::problemDetail);
        route(server, co + "saveCorretRecord", CruiseShopRoutes::saveCorrection);
        route(server, co + "deleteCorretRecord", CruiseShopRoutes::deleteCorrection);
        route(server, co + "selectCorrectStatic1st", (r, c) -> r.correctStatic(c, 1));
        route(server, co + "selectCorrectStatic2nd", (r, c) -> r.correctStatic(c, 2));
        route(server, co + "selectCorrectStatic3rd", CruiseShopRoutes::correctItems);
        route(server, ic + "insertTemporaryInspect", (r, c) -> r.saveTemporary(c, true));
        route(server, ic + "updateTemporaryInspect", (r, c) -> r.saveTemporary(c, false));
        route(server, ic + "selectTemporaryInspectDetail", CruiseShopRoutes::temporaryDetail);
        route(server, ic + "deleteTemporaryInspect", CruiseShopRoutes::deleteTemporary);
        route(server, sp + "selectTopics", (r, c) -> ok(copy(CompanyData.array(r.config, "topics"))));
        route(server, sp + "insertSpecialCheck", CruiseShopRoutes::insertSpecial);
        route(server, sp + "selectSpecialCheckList", CruiseShopRoutes::specials);
        route(server, sp + "selectSpecialCheckDetail", CruiseShopRoutes::specialDetail);
        route(server, sp + "deleteSpecialCheck", CruiseShopRoutes::deleteSpecial);
        route(server, st + "getCategoryItems", (r, c) -> r.chart(c, "store"));
        route(server, st + "getCategoryButtomItems", (r, c) -> r.statList(c, "store"));
        route(server, st + "getTrendItems", (r, c) -> r.chart(c, "date"));
        route(server, st + "getTrendButtomItems", (r, c) -> r.statList(c, "date"));
        route(server, st + "getInspectTimeRangePieChart", (r, c) -> r.chart(c, "timeRange"));
        route(server, st + "getInspectTimeRangeList", (r, c) -> r.statList(c, "timeRange"));
        route(server, st + "getDeductionItemsHistogram", (r, c) -> r.chart(c, "deduction"));
        route(server, st + "getDeductionItemsList", (r, c) -> r.statList(c, "deduction"));
    }

    private static void route(CompanyServer server, String path, Handler handler) {
        server.route(path, call -> call.user == null || call.company == null ? sessionExpired()
                : handler.handle(new CruiseShopRoutes(call), call));
    }

    // ---- configuration ----

    private JsonObject draftCounts() {
        JsonObject counts = new JsonObject();
        int routing = 0;
        int self = 0;
        for (JsonObject main : mine(list("mains"))) {
            if (state(main) == 1) {
                if ("1".equals(text(main, "isSelfCheck"))) {
                    self++;
                } else {
                    routing++;
                }
            }
        }
        int temporary = 0;
        for (JsonObject t : mine(list("temporaries"))) {
            temporary += state(t) == 1 ? 1 : 0;
        }
        counts.addProperty("routingNum", routing);
        counts.addProperty("selfcheckNum", self);
        counts.addProperty("temporaryNum", temporary);
        return ok(counts);
    }

    /** The user's drafts: type 2 ad-hoc checks, otherwise inspections (isSelfCheck 0 or 1 narrows them). */
    private static JsonObject drafts(CruiseShopRoutes r, CompanyServer.Call call) {
        boolean temporary = "2".equals(call.text("type"));
        String self = call.text("isSelfCheck");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : r.mine(r.list(temporary ? "temporaries" : "mains"))) {
            if (state(d) != 1 || !temporary && !self.isEmpty() && !self.equals(text(d, "isSelfCheck"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", text(d, "id"));
            row.addProperty("mainId", text(d, "id"));
            row.addProperty("storeId", text(d, "storeId"));
            row.addProperty("storeName", r.storeName(text(d, "storeId")));
            row.addProperty("sheetId", text(d, "sheetId"));
            row.addProperty("sheetName", text(r.sheet(text(d, "sheetId")), "name"));
            row.addProperty("timeRange", text(d, "timeRange"));
            row.addProperty("gmtCreate", text(d, "created"));
            JsonArray names = r.categoryNames(d);
            row.addProperty("categoryCount", names.size());
            row.addProperty("categoryName", joinNames(names));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> text(o, "gmtCreate")).reversed());
        int page = Math.max(1, number(call.text("page")));
        int limit = Math.max(1, MustSeeRoutes.number(call.text("limit"), 20));
        JsonArray list = new JsonArray();
        rows.stream().skip((long) (page - 1) * limit).limit(limit).forEach(list::add);
        JsonObject res = ok(list);
        res.getAsJsonObject("body").addProperty("total", String.valueOf(rows.size()));
        return res;
    }

    /** The sheets; with categories and their items when asked. */
    private JsonObject sheets(boolean withItems) {
        JsonArray list = new JsonArray();
        for (JsonObject sheet : objects(config, "sheets")) {
            JsonObject s = new JsonObject();
            s.addProperty("id", text(sheet, "id"));
            s.addProperty("name", text(sheet, "name"));
            s.addProperty("sheetName", text(sheet, "name"));
            if (withItems) {
                JsonArray cats = new JsonArray();
                for (JsonObject cat : objects(sheet, "categories")) {
                    JsonObject c = new JsonObject();
                    c.addProperty("id", text(cat, "id"));
                    c.addProperty("content", text(cat, "content"));
                    c.addProperty("type", text(cat, "type"));
                    c.addProperty("sheetId", text(sheet, "id"));
                    c.addProperty("score", fullScore(cat));
                    JsonArray items = new JsonArray();
                    for (JsonObject item : objects(cat, "items")) {
                        JsonObject i = new JsonObject();
                        i.addProperty("id", text(item, "id"));
                        i.addProperty("items", text(item, "items"));
                        i.addProperty("score", item.get("score").getAsInt());
                        items.add(i);
                    }
                    c.add("itemList", items);
                    c.add("rates", copy(CompanyData.array(cat, "rates")));
                    cats.add(c);
                }
                s.add("categoryList", cats);
            }
            list.add(s);
        }
        return ok(list);
    }

    /** The user's sign-ins on the day (signInTime yyyy-MM-dd); a sign is seeded with daysAgo. */
    private static JsonObject signs(CruiseShopRoutes r, CompanyServer.Call call) {
        LocalDate day = MustSeeRoutes.date(call.text("signInTime"));
        JsonArray list = new JsonArray();
        for (JsonObject sign : objects(r.config, "signs")) {
            LocalDate date = LocalDate.now().minusDays(sign.has("daysAgo") ? sign.get("daysAgo").getAsInt() : 0);
            if (text(sign, "userId").equals(r.me()) && (day == null || day.equals(date))) {
                JsonObject s = sign.deepCopy();
                s.remove("daysAgo");
                s.addProperty("signInTime", date + " " + text(sign, "time"));
                s.addProperty("storeName", r.storeName(text(sign, "storeId")));
                list.add(s);
            }
        }
        return ok(list);
    }

    private JsonObject scoreConfigs() {
        JsonArray list = new JsonArray();
        for (JsonObject c : objects(config, "scoreConfigs")) {
            JsonObject a = new JsonObject();
            a.addProperty("id", text(c, "id"));
            a.addProperty("name", text(c, "name"));
            a.addProperty("rating", 0);
            list.add(a);
        }
        return ok(list);
    }

    private JsonObject upperLimit() {
        JsonObject limit = new JsonObject();
        limit.addProperty("upperLimit", config.has("scoreUpperLimit") ? config.get("scoreUpperLimit").getAsInt() : 100);
        limit.addProperty("scoreNote", text(config, "scoreNote"));
        return ok(limit);
    }

    // ---- inspections and self-checks ----

    private static JsonObject insertMain(CruiseShopRoutes r, CompanyServer.Call call) {
        JsonObject in = object(call.body, "sqToolXjMain");
        String storeId = text(in, "storeId");
        if (!r.myStores().contains(storeId)) {
            return fail(1, "请选择门店");
        }
        if (r.sheet(text(in, "sheetId")) == null) {
            return fail(1, "请选择评分表");
        }
        JsonObject main = new JsonObject();
        main.addProperty("id", newId());
        main.addProperty("userId", r.me());
        main.addProperty("created", now());
        r.copyMain(in, main, call);
        main.addProperty("operationState", 1);
        main.addProperty("isGrade", 0);
        main.add("deductions", new JsonObject());
        main.add("rates", new JsonObject());
        main.add("problems", new JsonArray());
        r.list("mains").add(main);
        JsonObject data = new JsonObject();
        data.addProperty("id", text(main, "id"));
        return reply(0, "保存成功", data);
    }

    private static JsonObject updateMain(CruiseShopRoutes r, CompanyServer.Call call) {
        JsonObject in = object(call.body, "sqToolXjMain");
        JsonObject main = r.find("mains", text(in, "id"));
        if (main == null || state(main) != 1) {
            return fail(1, "巡检记录不存在或已提交");
        }
        if (in.has("storeId") && !r.myStores().contains(text(in, "storeId"))) {
            return fail(1, "请选择门店");
        }
        r.copyMain(in, main, call);
        return ok(null);
    }

    private void copyMain(JsonObject in, JsonObject main, CompanyServer.Call call) {
        for (String f : new String[]{"storeId", "sheetId", "timeRange", "signId", "location", "isSelfCheck", "desc", "img"}) {
            if (in.has(f) && !in.get(f).isJsonNull()) {
                main.addProperty(f, text(in, f));
            }
        }
        if (call.body.has("categoryList") && call.body.get("categoryList").isJsonArray()) {
            main.add("categoryIds", call.body.get("categoryList").deepCopy());
        }
        main.addProperty("modified", now());
    }

    private static JsonObject mainDetail(CruiseShopRoutes r, CompanyServer.Call call) {
        JsonObject main = r.find("mains", call.text("id"));
        if (main == null) {
            return fail(3, "巡检记录不存在");
        }
        JsonObject sheet = r.sheet(text(main, "sheetId"));
        JsonObject data = new JsonObject();
        data.add("detail", r.detail(main, sheet));
        JsonArray finalList = new JsonArray();
        for (JsonObject cat : objects(sheet, "categories")) {
            JsonObject f = new JsonObject();
            f.addProperty("id", text(cat, "id"));
            f.addProperty("content", text(cat, "content"));
            f.addProperty("type", text(cat, "type"));
            f.addProperty("sheetId", text(sheet, "id"));
            f.addProperty("score", fullScore(cat));
            JsonArray rates = new JsonArray();
            for (JsonObject rate : objects(cat, "rates")) {
                JsonObject rt = rate.deepCopy();
                rt.addProperty("categoryId", text(cat, "id"));
                rates.add(rt);
            }
            f.add("rates", rates);
            JsonArray items = new JsonArray();
            for (JsonObject item : objects(cat, "items")) {
                String itemId = text(item, "id");
                JsonObject i = new JsonObject();
                i.addProperty("id", itemId);
                i.addProperty("items", text(item, "items"));
                i.addProperty("content", text(cat, "content"));
                i.addProperty("categoryId", text(cat, "id"));
                i.addProperty("sheetId", text(sheet, "id"));
                i.addProperty("mainId", text(main, "id"));
                i.addProperty("type", text(cat, "type"));
                i.addProperty("score", item.get("score").getAsDouble());
                i.addProperty("limitScore", item.get("score").getAsDouble());
                i.addProperty("defaultDeduction", text(item, "defaultDeduction"));
                JsonObject deductions = object(main, "deductions");
                i.addProperty("mulScore", deductions.has(itemId) ? deductions.get(itemId).getAsDouble() : 0.0);
                i.addProperty("rateId", text(object(main, "rates"), itemId));
                JsonArray problems = new JsonArray();
                for (JsonObject p : objects(main, "problems")) {
                    if (itemId.equals(text(p, "itemsId"))) {
                        problems.add(r.problemRow(main, p));
                    }
                }
                i.add("list", problems);
                items.add(i);
            }
            f.add("itemList", items);
            finalList.add(f);
        }
        data.add("finalList", finalList);
        JsonArray stars = new JsonArray();
        JsonObject given = object(main, "stars");
        for (JsonObject c : objects(r.config, "scoreConfigs")) {
            JsonObject s = new JsonObject();
            s.addProperty("configId", text(c, "id"));
            s.addProperty("configName", text(c, "name"));
            s.addProperty("score", given.has(text(c, "id")) ? given.get(text(c, "id")).getAsInt() : 0);
            stars.add(s);
        }
        data.add("stars", stars);
        data.add("categoryList", r.categoryNames(main));
        return ok(data);
    }

    private JsonObject detail(JsonObject main, JsonObject sheet) {
        JsonObject d = new JsonObject();
        d.addProperty("id", text(main, "id"));
        d.addProperty("storeId", text(main, "storeId"));
        d.addProperty("shopName", storeName(text(main, "storeId")));
        d.addProperty("sheetId", text(main, "sheetId"));
        d.addProperty("sheetName", text(sheet, "name"));
        d.addProperty("timeRange", text(main, "timeRange"));
        d.addProperty("location", text(main, "location"));
        d.addProperty("signId", text(main, "signId"));
        d.addProperty("signInAddr", signAddress(text(main, "signId")));
        d.addProperty("isSelfCheck", number(text(main, "isSelfCheck")));
        d.addProperty("isGrade", main.get("isGrade").getAsInt());
        d.addProperty("total", total(sheet));
        d.addProperty("deduction", deduction(main, sheet));
        d.addProperty("score", (int) Math.round(score(main, sheet)));
        d.addProperty("createrName", userName(text(main, "userId")));
        d.addProperty("roleName", text(userById(text(main, "userId")), "roleName"));
        d.addProperty("gmtModified", text(main, "modified"));
        JsonArray names = categoryNames(main);
        d.addProperty("categoryCount", names.size());
        d.addProperty("categoryName", joinNames(names));
        JsonObject grade = object(main, "grade");
        d.addProperty("advice", text(grade, "advice"));
        d.addProperty("gradeName", userName(text(grade, "userId")));
        d.addProperty("gradeTime", text(grade, "time"));
        if (grade.has("score")) {
            d.addProperty("score", grade.get("score").getAsInt());
        }
        return d;
    }

    /** Saves the deductions and chosen rates; operationState 2 submits the inspection. */
    private static JsonObject saveScores(CruiseShopRoutes r, CompanyServer.Call call) {
        JsonObject main = r.find("mains", call.text("mainId"));
        if (main == null) {
            return fail(1, "巡检记录不存在");
        }
        if (state(main) == 2) {
            return fail(1, "该巡检已提交");
        }
        JsonObject sheet = r.sheet(text(main, "sheetId"));
        JsonObject deductions = new JsonObject();
        for (JsonObject d : objects(call.body, "deductionList")) {
            JsonObject item = item(sheet, text(d, "itemsId"));
            if (item == null) {
                return fail(1, "评分项不存在");
            }
            double score = d.get("score").getAsDouble();
            if (score < 0 || score > item.get("score").getAsDouble()) {
                return fail(1, "扣分不能超过该项分值");
            }
            if (score > 0) {
                deductions.addProperty(text(d, "itemsId"), score);
            }
        }
        JsonObject rates = new JsonObject();
        for (JsonObject rt : objects(call.body, "rateList")) {
            if (!text(rt, "rateId").isEmpty()) {
                rates.addProperty(text(rt, "itemsId"), text(rt, "rateId"));
            }
        }
        main.add("deductions", deductions);
        main.add("rates", rates);
        main.addProperty("modified", now());
        if ("2".equals(call.text("operationState"))) {
            main.addProperty("operationState", 2);
            main.addProperty("submitted", now());
            return reply(0, "巡检报告提交成功", null);
        }
        return reply(0, "保存成功", null);
    }

    private static JsonObject insertProblem(CruiseShopRoutes r, CompanyServer.Call call) {
        JsonObject main = r.find("mains", call.text("mainId"));
        JsonObject in = object(call.body, "sqToolXjProblemRecord");
        if (main == null || item(r.sheet(text(main, "sheetId")), text(in, "itemsId")) == null) {
            return fail(1, "巡检记录或评分项不存在");
        }
        if (text(in, "desc").isEmpty()) {
            return fail(1, "请输入文字说明");
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", newId());
        p.addProperty("userId", r.me());
        p.addProperty("created", now());
        r.copyProblem(in, p);
        p.add("corrections", new JsonArray());
        main.getAsJsonArray("problems").add(p);
        return reply(0, "添加成功", null);
    }

    private static JsonObject updateProblem(CruiseShopRoutes r, CompanyServer.Call call) {
        JsonObject in = object(call.body, "sqToolXjProblemRecord");
        JsonObject[] found = r.problem(text(in, "id"));
        if (found == null) {
            return fail(1, "问题记录不存在");
        }
        r.copyProblem(in, found[1]);
        return reply(0, "修改成功", null);
    }

    private void copyProblem(JsonObject in, JsonObject p) {
        for (String f : new String[]{"itemsId", "desc", "img", "correction"}) {
            if (in.has(f) && !in.get(f).isJsonNull()) {
                p.addProperty(f, text(in, f));
            }
        }
        // A problem that needs rectification is open until a rectification record is saved.
        p.addProperty("status", "1".equals(text(p, "correction")) ? (objects(p, "corrections").isEmpty() ? 1 : 2) : 3);
    }

    private static JsonObject deleteProblem(CruiseShopRoutes r, CompanyServer.Call call) {
        JsonObject[] found = r.problem(call.text("problemId"));
        if (found == null) {
            return fail(1, "问题记录不存在");
        }
        found[0].getAsJsonArray("problems").remove(found[1]);
        return reply(0, "删除成功", null);
    }

    private static JsonObject deleteMain(CruiseShopRoutes r, CompanyServer.Call call) {
        JsonObject main = r.find("mains", call.text("mainId"));
        if (main == null || !r.me().equals(text(main, "userId"))) {
            return fail(1, "巡检记录不存在");
        }
        r.list("mains").remove(main);
        return reply(0, "删除成功", null);
    }

    /** Rates a submitted report: score (up to the upper limit), advice and the stars per config. */
    private static JsonObject evaluate(CruiseShopRoutes r, CompanyServer.Call call) {
        JsonObject main = r.find("mains", call.text("id"));
        if (main == null || state(main) != 2) {
            return fail(1, "巡检报告不存在或未提交");
        }
        if (main.get("isGrade").getAsInt() == 1) {
            return fail(1, "该报告已评价");
        }
        int score = number(call.text("score"));
        int limit = r.upperLimit().getAsJsonObject("body").getAsJsonObject("data").get("upperLimit").getAsInt();
        if (score < 0 || score > limit) {
            return fail(1, "评分不能超过" + limit + "分");
        }
        JsonObject grade = new JsonObject();
        grade.addProperty("score", score);
        grade.addProperty("advice", call.text("advice"));
        grade.addProperty("userId", r.me());
        grade.addProperty("time", now());
        main.add("grade", grade);
        JsonObject stars = new JsonObject();
        for (JsonObject s : objects(call.body, "stars")) {
            stars.addProperty(text(s, "configId"), number(text(s, "score")));
        }
        main.add("stars", stars);
        main.addProperty("isGrade", 1);
        JsonObject data = new JsonObject();
        data.addProperty("id", text(main, "id"));
        return reply(0, "评价成功", data);
    }

    /**
     * Reports of the chosen stores in the date range: type 2 ad-hoc checks, otherwise submitted
     * inspections (isSelfCheck 0 or 1 narrows them), with the grade filter isGrade.
     */
    private static JsonObject reports(CruiseShopRoutes r, CompanyServer.Call call) {
        List<String> stores = r.storeFilter(call.body, "storeIdList");
        LocalDate from = MustSeeRoutes.date(call.text("startTime"));
        LocalDate to = MustSeeRoutes.date(call.text("endTime"));
        String sheetName = call.text("sheetName");
        List<JsonObject> rows = new ArrayList<>();
        if ("2".equals(call.text("type"))) {
            for (JsonObject t : objects(r.config, "temporaries")) {
                if (state(t) == 2 && stores.contains(text(t, "storeId")) && inRange(text(t, "created"), from, to)) {
                    rows.add(r.temporaryRow(t));
                }
            }
        } else {
            for (JsonObject main : objects(r.config, "mains")) {
                JsonObject sheet = r.sheet(text(main, "sheetId"));
                if (state(main) != 2 || !stores.contains(text(main, "storeId")) || !inRange(text(main, "created"), from, to)
                        || !call.text("isSelfCheck").isEmpty() && !call.text("isSelfCheck").equals(text(main, "isSelfCheck"))
                        || !call.text("isGrade").isEmpty() && !call.text("isGrade").equals(main.get("isGrade").getAsString())
                        || !sheetName.isEmpty() && !text(sheet, "name").contains(sheetName)) {
                    continue;
                }
                rows.add(r.mainRow(main, sheet));
            }
        }
        rows.sort(Comparator.comparing((JsonObject o) -> text(o, "gmtCreate")).reversed());
        return page(rows, call);
    }

    private JsonObject mainRow(JsonObject main, JsonObject sheet) {
        JsonObject row = new JsonObject();
        row.addProperty("id", text(main, "id"));
        row.addProperty("mainId", text(main, "id"));
        row.addProperty("type", "1".equals(text(main, "isSelfCheck")) ? 1 : 3);
        row.addProperty("isSelfCheck", text(main, "isSelfCheck"));
        row.addProperty("storeId", text(main, "storeId"));
        row.addProperty("storeName", storeName(text(main, "storeId")));
        row.addProperty("shopName", storeName(text(main, "storeId")));
        row.addProperty("sheetName", text(sheet, "name"));
        row.addProperty("timeRange", text(main, "timeRange"));
        row.addProperty("userName", userName(text(main, "userId")));
        row.addProperty("createUserId", text(main, "userId"));
        row.addProperty("gmtCreate", text(main, "created"));
        row.addProperty("total", String.valueOf((int) Math.round(score(main, sheet))));
        row.addProperty("fullScore", String.valueOf((int) total(sheet)));
        row.addProperty("isGrade", main.get("isGrade").getAsString());
        int open = 0;
        int needs = 0;
        for (JsonObject p : objects(main, "problems")) {
            if ("1".equals(text(p, "correction"))) {
                needs++;
                open += p.get("status").getAsInt() == 1 ? 1 : 0;
            }
        }
        row.addProperty("correctionItem", needs);
        row.addProperty("correctionImplItem", needs - open);
        row.addProperty("correction", needs == 0 ? 3 : open > 0 ? 1 : 2);
        row.addProperty("status", needs == 0 ? 3 : open > 0 ? 1 : 2);
        JsonArray names = categoryNames(main);
        row.addProperty("categoryCount", names.size());
        row.addProperty("categoryNames", joinNames(names));
        return row;
    }

    // ---- rectification ----

    /**
     * Problems that need rectification in the chosen stores: status 1 open, 2 rectified (none:
     * both); type 3 inspections, 1 self-checks, 2 ad-hoc checks (none: all).
     */
    private static JsonObject rectifications(CruiseShopRoutes r, CompanyServer.Call call) {
        List<String> stores = r.storeFilter(call.body, "storeIds");
        String status = call.text("status");
        String type = call.text("type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject main : objects(r.config, "mains")) {
            if (state(main) != 2 || !stores.contains(text(main, "storeId"))) {
                continue;
            }
            String mainType = "1".equals(text(main, "isSelfCheck")) ? "1" : "3";
            for (JsonObject p : objects(main, "problems")) {
                if ("1".equals(text(p, "correction")) && (status.isEmpty() || status.equals(p.get("status").getAsString()))
                        && (type.isEmpty() || type.equals(mainType))) {
                    JsonObject row = r.problemRow(main, p);
                    row.addProperty("type", Integer.parseInt(mainType));
                    rows.add(row);
                }
            }
        }
        for (JsonObject t : objects(r.config, "temporaries")) {
            JsonObject p = object(t, "problem");
            if (state(t) == 2 && stores.contains(text(t, "storeId")) && p.size() > 0 && (type.isEmpty() || "2".equals(type))
                    && (status.isEmpty() || status.equals(p.get("status").getAsString()))) {
                JsonObject row = r.problemRow(t, p);
                row.addProperty("type", 2);
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject o) -> text(o, "gmtCreate")).reversed());
        return page(rows, call);
    }

    private JsonObject problemRow(JsonObject main, JsonObject p) {
        JsonObject row = new JsonObject();
        row.addProperty("id", text(p, "id"));
        row.addProperty("mainId", text(main, "id"));
        row.addProperty("problemRecordId", text(p, "id"));
        row.addProperty("storeId", text(main, "storeId"));
        row.addProperty("storeName", storeName(text(main, "storeId")));
        row.addProperty("shopName", storeName(text(main, "storeId")));
        row.addProperty("itemsId", text(p, "itemsId"));
        JsonObject item = item(sheet(text(main, "sheetId")), text(p, "itemsId"));
        row.addProperty("itemsName", item == null ? "临检" : text(item, "items"));
        row.addProperty("desc", text(p, "desc"));
        row.addProperty("img", text(p, "img"));
        row.addProperty("correction", number(text(p, "correction")));
        row.addProperty("status", p.get("status").getAsInt());
        row.addProperty("gmtCreate", text(p, "created"));
        row.addProperty("createUserId", text(p, "userId"));
        row.addProperty("userName", userName(text(p, "userId")));
        row.addProperty("timeRange", text(main, "timeRange"));
        row.addProperty("isDelete", 0);
        return row;
    }

    private static JsonObject problemDetail(CruiseShopRoutes r, CompanyServer.Call call) {
        JsonObject[] found = r.problem(call.text("id"));
        if (found == null) {
            return fail(3, "问题记录不存在");
        }
        JsonObject main = found[0];
        JsonObject p = found[1];
        JsonObject problem = r.problemRow(main, p);
        JsonObject item = item(r.sheet(text(main, "sheetId")), text(p, "itemsId"));
        problem.addProperty("items", item == null ? "临检" : text(item, "items"));
        problem.addProperty("content", item == null ? "" : text(r.categoryOf(text(main, "sheetId"), text(p, "itemsId")), "content"));
        problem.addProperty("score", item == null ? "" : item.get("score").getAsString());
        JsonObject deductions = object(main, "deductions");
        problem.addProperty("deductionScore", deductions.has(text(p, "itemsId")) ? deductions.get(text(p, "itemsId")).getAsString() : "0");
        problem.addProperty("categoryNames", joinNames(r.categoryNames(main)));
        JsonArray records = new JsonArray();
        for (JsonObject c : objects(p, "corrections")) {
            JsonObject rec = c.deepCopy();
            rec.addProperty("userName", r.userName(text(c, "createUserId")));
            rec.addProperty("canEdit", r.me().equals(text(c, "createUserId")) ? "1" : "0");
            rec.addProperty("problemRecordId", text(p, "id"));
            rec.addProperty("isDelete", "0");
            records.add(rec);
        }
        JsonObject data = new JsonObject();
        data.add("problem", problem);
        data.add("correctRecords", records);
        data.addProperty("mainId", text(main, "id"));
        data.addProperty("storeId", text(main, "storeId"));
        data.addProperty("storeName", r.storeName(text(main, "storeId")));
        return ok(data);
    }

    /** Adds a rectification record to a problem (or changes the record named by id). */
    private static JsonObject saveCorrection(CruiseShopRoutes r, CompanyServer.Call call) {
        JsonObject[] found = r.problem(call.text("problemId"));
        if (found == null || !"1".equals(text(found[1], "correction"))) {
            return fail(1, "该问题无需整改");
        }
        if (call.text("desc").isEmpty()) {
            return fail(1, "请输入文字说明");
        }
        if (call.text("img").isEmpty()) {
            return fail(1, "请上传图片");
        }
        JsonObject p = found[1];
        JsonObject record = null;
        for (JsonObject c : objects(p, "corrections")) {
            if (text(c, "id").equals(call.text("id"))) {
                record = c;
            }
        }
        if (record == null) {
            record = new JsonObject();
            record.addProperty("id", newId());
            record.addProperty("createUserId", r.me());
            record.addProperty("gmtCreate", now());
            p.getAsJsonArray("corrections").add(record);
        }
        record.addProperty("desc", call.text("desc"));
        record.addProperty("img", call.text("img"));
        record.addProperty("location", call.text("location"));
        p.addProperty("status", 2);
        p.addProperty("rectified", now());
        return reply(0, "提交成功", null);
    }

    private static JsonObject deleteCorrection(CruiseShopRoutes r, CompanyServer.Call call) {
        JsonObject[] found = r.problem(call.text("problemId"));
        if (found == null) {
            return fail(1, "问题记录不存在");
        }
        JsonArray ids = CompanyData.array(call.body, "ids");
        JsonArray kept = new JsonArray();
        for (JsonObject c : objects(found[1], "corrections")) {
            boolean drop = false;
            for (JsonElement id : ids) {
                drop |= id.getAsString().equals(text(c, "id")) && r.me().equals(text(c, "createUserId"));
            }
            if (!drop) {
                kept.add(c);
            }
        }
        found[1].add("corrections", kept);
        if (kept.size() == 0) {
            found[1].addProperty("status", 1);
        }
        return reply(0, "删除成功", null);
    }

    /**
     * Rectification statistics of the date range: level 1 per store, level 2 per sheet of one
     * store (storeId): tasks, share rectified and average hours to rectify.
     */
    private JsonObject correctStatic(CompanyServer.Call call, int level) {
        LocalDate from = MustSeeRoutes.date(call.text("startTime"));
        LocalDate to = MustSeeRoutes.date(call.text("endTime"));
        Map<String, double[]> groups = new LinkedHashMap<>();
        for (JsonObject main : objects(config, "mains")) {
            if (state(main) != 2 || !myStores().contains(text(main, "storeId")) || !inRange(text(main, "created"), from, to)
                    || level == 2 && !call.text("storeId").isEmpty() && !call.text("storeId").equals(text(main, "storeId"))) {
                continue;
            }
            String key = level == 1 ? text(main, "storeId") : text(main, "sheetId");
            for (JsonObject p : objects(main, "problems")) {
                if ("1".equals(text(p, "correction"))) {
                    double[] g = groups.computeIfAbsent(key, k -> new double[3]);
                    g[0]++;
                    if (p.get("status").getAsInt() == 2) {
                        g[1]++;
                        g[2] += hoursBetween(text(p, "created"), text(p, "rectified"));
                    }
                }
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, double[]> e : groups.entrySet()) {
            double[] g = e.getValue();
            JsonObject row = new JsonObject();
            if (level == 1) {
                row.addProperty("storeId", e.getKey());
                row.addProperty("storeName", storeName(e.getKey()));
            } else {
                row.addProperty("sheetId", e.getKey());
                row.addProperty("sheetName", text(sheet(e.getKey()), "name"));
                row.addProperty("storeId", call.text("storeId"));
                row.addProperty("storeName", storeName(call.text("storeId")));
            }
            row.addProperty("corrMissions", String.valueOf((int) g[0]));
            row.addProperty("finishRate", String.format("%.0f%%", g[0] == 0 ? 0 : 100 * g[1] / g[0]));
            row.addProperty("avgHours", String.format("%.1f", g[1] == 0 ? 0 : g[2] / g[1]));
            rows.add(row);
        }
        sortRows(rows, call.text("param"), call.text("sortType"));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return ok(list);
    }

    /** Level 3: the rectification tasks of one store and sheet, paged, in classList. */
    private static JsonObject correctItems(CruiseShopRoutes r, CompanyServer.Call call) {
        LocalDate from = MustSeeRoutes.date(call.text("startTime"));
        LocalDate to = MustSeeRoutes.date(call.text("endTime"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject main : objects(r.config, "mains")) {
            if (state(main) != 2 || !inRange(text(main, "created"), from, to) || !call.text("storeId").equals(text(main, "storeId"))
                    || !call.text("sheetId").isEmpty() && !call.text("sheetId").equals(text(main, "sheetId"))) {
                continue;
            }
            for (JsonObject p : objects(main, "problems")) {
                if ("1".equals(text(p, "correction"))) {
                    JsonObject row = new JsonObject();
                    JsonObject item = item(r.sheet(text(main, "sheetId")), text(p, "itemsId"));
                    row.addProperty("items", item == null ? "" : text(item, "items"));
                    row.addProperty("itemsId", text(p, "itemsId"));
                    row.addProperty("problemId", text(p, "id"));
                    row.addProperty("mainId", text(main, "id"));
                    row.addProperty("gmtCreate", text(p, "created"));
                    row.addProperty("num", p.get("status").getAsInt() == 2 ? "已整改" : "待整改");
                    row.addProperty("avgHours", String.format("%.1f", hoursBetween(text(p, "created"), text(p, "rectified"))));
                    rows.add(row);
                }
            }
        }
        int page = Math.max(1, number(call.text("page")));
        int limit = Math.max(1, MustSeeRoutes.number(call.text("limit"), 15));
        JsonArray classList = new JsonArray();
        rows.stream().skip((long) (page - 1) * limit).limit(limit).forEach(classList::add);
        JsonObject data = new JsonObject();
        data.add("classList", classList);
        JsonObject res = ok(data);
        res.getAsJsonObject("body").addProperty("total", String.valueOf(rows.size()));
        return res;
    }

    // ---- ad-hoc checks ----

    /** Saves an ad-hoc check (operationState 1 draft, 2 submitted); one needing rectification gets an open problem. */
    private JsonObject saveTemporary(CompanyServer.Call call, boolean insert) {
        JsonObject in = object(call.body, "xjMain");
        JsonObject t;
        if (insert) {
            t = new JsonObject();
            t.addProperty("id", newId());
            t.addProperty("userId", me());
            t.addProperty("created", now());
        } else {
            t = find("temporaries", text(in, "mainId"));
            if (t == null || state(t) == 2) {
                return fail(1, "临检记录不存在或已提交");
            }
        }
        if (!myStores().contains(text(in, "storeId"))) {
            return fail(1, "请选择门店");
        }
        for (String f : new String[]{"storeId", "itemsId", "signId", "location", "timeRange", "desc", "img"}) {
            t.addProperty(f, text(in, f));
        }
        t.addProperty("correction", number(text(in, "correction")));
        t.addProperty("operationState", number(text(in, "operationState")) == 2 ? 2 : 1);
        t.addProperty("modified", now());
        if (call.body.has("categoryList") && call.body.get("categoryList").isJsonArray()) {
            t.add("categoryIds", call.body.get("categoryList").deepCopy());
        }
        if (state(t) == 2 && t.get("correction").getAsInt() == 1) {
            JsonObject p = new JsonObject();
            p.addProperty("id", newId());
            p.addProperty("userId", text(t, "userId"));
            p.addProperty("created", now());
            p.addProperty("desc", text(t, "desc"));
            p.addProperty("img", text(t, "img"));
            p.addProperty("correction", "1");
            p.addProperty("status", 1);
            p.add("corrections", new JsonArray());
            t.add("problem", p);
        }
        if (insert) {
            list("temporaries").add(t);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", text(t, "id"));
        data.addProperty("mainId", text(t, "id"));
        return reply(0, state(t) == 2 ? "提交成功" : "保存成功", data);
    }

    private static JsonObject temporaryDetail(CruiseShopRoutes r, CompanyServer.Call call) {
        JsonObject t = r.find("temporaries", call.text("mainId"));
        if (t == null) {
            return fail(3, "临检记录不存在");
        }
        JsonObject x = new JsonObject();
        x.addProperty("mainId", text(t, "id"));
        for (String f : new String[]{"storeId", "itemsId", "signId", "location", "timeRange", "desc", "img"}) {
            x.addProperty(f, text(t, f));
        }
        // The kind as the kind page names it: its sheet, then the item.
        for (JsonObject sheet : objects(r.config, "sheets")) {
            JsonObject item = item(sheet, text(t, "itemsId"));
            if (item != null) {
                x.addProperty("itemsName", text(sheet, "name") + "-" + text(item, "items"));
            }
        }
        x.addProperty("storeName", r.storeName(text(t, "storeId")));
        x.addProperty("signInAddr", r.signAddress(text(t, "signId")));
        x.addProperty("correction", t.get("correction").getAsInt());
        x.addProperty("createrName", r.userName(text(t, "userId")));
        x.addProperty("gmtModified", text(t, "modified"));
        JsonArray names = r.categoryNames(t);
        x.addProperty("categoryCount", names.size());
        x.addProperty("categoryName", joinNames(names));
        JsonObject p = object(t, "problem");
        if (p.size() > 0) {
            x.addProperty("problemId", text(p, "id"));
        }
        JsonObject data = new JsonObject();
        data.add("xjMain", x);
        data.add("categoryList", names);
        data.addProperty("id", text(t, "id"));
        data.addProperty("storeId", text(t, "storeId"));
        data.addProperty("storeName", r.storeName(text(t, "storeId")));
        return ok(data);
    }

    /** Deletes one of the user's drafts; the draft list uses this path for inspection drafts too. */
    private static JsonObject deleteTemporary(CruiseShopRoutes r, CompanyServer.Call call) {
        String list = r.find("temporaries", call.text("mainId")) != null ? "temporaries" : "mains";
        JsonObject t = r.find(list, call.text("mainId"));
        if (t == null || !r.me().equals(text(t, "userId")) || list.equals("mains") && state(t) != 1) {
            return fail(1, "记录不存在");
        }
        r.list(list).remove(t);
        return reply(0, "删除成功", null);
    }

    private JsonObject temporaryRow(JsonObject t) {
        JsonObject row = new JsonObject();
        row.addProperty("id", text(t, "id"));
        row.addProperty("mainId", text(t, "id"));
        row.addProperty("type", 2);
        row.addProperty("storeId", text(t, "storeId"));
        row.addProperty("storeName", storeName(text(t, "storeId")));
        row.addProperty("shopName", storeName(text(t, "storeId")));
        row.addProperty("userName", userName(text(t, "userId")));
        row.addProperty("createUserId", text(t, "userId"));
        row.addProperty("gmtCreate", text(t, "created"));
        row.addProperty("timeRange", text(t, "timeRange"));
        row.addProperty("desc", text(t, "desc"));
        row.addProperty("img", text(t, "img"));
        JsonObject p = object(t, "problem");
        row.addProperty("correction", p.size() == 0 ? 3 : p.get("status").getAsInt());
        row.addProperty("status", p.size() == 0 ? 3 : p.get("status").getAsInt());
        JsonArray names = categoryNames(t);
        row.addProperty("categoryCount", names.size());
        row.addProperty("categoryNames", joinNames(names));
        return row;
    }

    // ---- special reports ----

    private static JsonObject insertSpecial(CruiseShopRoutes r, CompanyServer.Call call) {
        JsonObject check = object(call.body, "check");
        JsonObject record = object(call.body, "record");
        if (!r.myStores().contains(text(check, "storeId"))) {
            return fail(1, "请选择门店");
        }
        JsonObject topic = null;
        for (JsonObject t : objects(r.config, "topics")) {
            if (text(t, "id").equals(text(check, "topicsId"))) {
                topic = t;
            }
        }
        if (topic == null) {
            return fail(1, "请选择专项类型");
        }
        if (text(record, "desc").isEmpty() && text(record, "img").isEmpty()) {
            return fail(1, "请输入文字说明或上传图片");
        }
        JsonObject s = new JsonObject();
        s.addProperty("id", newId());
        s.addProperty("userId", r.me());
        s.addProperty("created", now());
        s.addProperty("storeId", text(check, "storeId"));
        s.addProperty("topicId", text(topic, "id"));
        s.addProperty("signId", text(check, "signId"));
        s.addProperty("location", text(check, "location"));
        s.addProperty("desc", text(record, "desc"));
        s.addProperty("img", text(record, "img"));
        s.add("categoryIds", CompanyData.array(call.body, "categoryIds").deepCopy());
        r.list("specials").add(s);
        return reply(0, "提报成功", null);
    }

    private static JsonObject specials(CruiseShopRoutes r, CompanyServer.Call call) {
        List<String> stores = r.storeFilter(call.body, "storeIds");
        LocalDate from = MustSeeRoutes.date(call.text("beginDate"));
        LocalDate to = MustSeeRoutes.date(call.text("endDate"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : objects(r.config, "specials")) {
            if (stores.contains(text(s, "storeId")) && inRange(text(s, "created"), from, to)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", text(s, "id"));
                row.addProperty("storeId", text(s, "storeId"));
                row.addProperty("storeName", r.storeName(text(s, "storeId")));
                row.addProperty("topicName", r.topicName(text(s, "topicId")));
                row.addProperty("userName", r.userName(text(s, "userId")));
                row.addProperty("createUserId", text(s, "userId"));
                row.addProperty("gmtCreate", text(s, "created"));
                row.addProperty("desc", text(s, "desc"));
                row.addProperty("img", text(s, "img"));
                JsonArray names = r.categoryNames(s);
                row.addProperty("categoryCount", names.size());
                row.addProperty("categoryNames", joinNames(names));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject o) -> text(o, "gmtCreate")).reversed());
        return page(rows, call);
    }

    private static JsonObject specialDetail(CruiseShopRoutes r, CompanyServer.Call call) {
        JsonObject s = r.find("specials", call.text("id"));
        if (s == null) {
            return fail(3, "该提报已删除");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", text(s, "id"));
        data.addProperty("storeId", text(s, "storeId"));
        data.addProperty("storeName", r.storeName(text(s, "storeId")));
        data.addProperty("topicId", text(s, "topicId"));
        data.addProperty("topicName", r.topicName(text(s, "topicId")));
        data.addProperty("signInAddr", r.signAddress(text(s, "signId")));
        data.addProperty("desc", text(s, "desc"));
        data.addProperty("img", text(s, "img"));
        data.addProperty("gmtCreate", text(s, "created"));
        data.addProperty("userName", r.userName(text(s, "userId")));
        data.addProperty("canDel", r.me().equals(text(s, "userId")) ? "1" : "0");
        JsonArray names = r.categoryNames(s);
        data.addProperty("categoryName", joinNames(names));
        data.add("categoryList", names);
        return ok(data);
    }

    private static JsonObject deleteSpecial(CruiseShopRoutes r, CompanyServer.Call call) {
        JsonObject s = r.find("specials", call.text("id"));
        if (s == null || !r.me().equals(text(s, "userId"))) {
            return fail(1, "只能删除自己的提报");
        }
        r.list("specials").remove(s);
        return reply(0, "删除成功", null);
    }

    // ---- score statistics ----

    /** The submitted inspections of the range, stores (none: the user's) and sheet (none: all). */
    private List<JsonObject> scored(CompanyServer.Call call) {
        List<String> stores = storeFilter(call.body, "storeIds");
        LocalDate from = MustSeeRoutes.date(call.text("startTime"));
        LocalDate to = MustSeeRoutes.date(call.text("endTime"));
        String sheetId = call.text("sheetId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject main : objects(config, "mains")) {
            if (state(main) == 2 && stores.contains(text(main, "storeId")) && inRange(text(main, "created"), from, to)
                    && (sheetId.isEmpty() || sheetId.equals(text(main, "sheetId")))) {
                list.add(main);
            }
        }
        return list;
    }

    /**
     * A chart in the app's chart rows: a header row (Z chart type, Z_1 title, Z_3 series count,
     * d_1 series name) and one row per group (a_0 label, d_1 value).
     */
    private JsonObject chart(CompanyServer.Call call, String by) {
        Map<String, double[]> groups = group(scored(call), by);
        JsonArray rows = new JsonArray();
        JsonObject head = new JsonObject();
        String[] kind = by.equals("store") ? new String[]{"4", "门店平均分", "平均分"}
                : by.equals("date") ? new String[]{"2", "评分趋势", "平均分"}
                : by.equals("timeRange") ? new String[]{"5", "时段巡检次数", "巡检次数"}
                : new String[]{"4", "每日扣分", "扣分"};
        head.addProperty("Z", kind[0]);
        head.addProperty("Z_1", kind[1]);
        head.addProperty("Z_3", "1");
        head.addProperty("Z_4", "");
        head.addProperty("Z_5", "");
        head.addProperty("a_0", by);
        head.addProperty("d_1", kind[2]);
        rows.add(head);
        for (Map.Entry<String, double[]> e : groups.entrySet()) {
            double[] g = e.getValue();
            JsonObject row = new JsonObject();
            row.addProperty("Z", kind[0]);
            row.addProperty("a_0", label(by, e.getKey()));
            double value = by.equals("timeRange") ? g[0] : by.equals("deduction") ? g[2] : g[1] / g[0];
            row.addProperty("d_1", String.format("%.1f", value));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("classlist", rows);
        return ok(data);
    }

    /** The list under a chart, sorted by param (sortType asc or desc); the date and deduction lists are paged. */
    private JsonObject statList(CompanyServer.Call call, String by) {
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> mains = scored(call);
        if (by.equals("store") || by.equals("timeRange")) {
            for (Map.Entry<String, double[]> e : group(mains, by).entrySet()) {
                double[] g = e.getValue();
                JsonObject row = new JsonObject();
                row.addProperty("name", label(by, e.getKey()));
                row.addProperty("storeId", by.equals("store") ? e.getKey() : "");
                row.addProperty("timeRange", label(by, e.getKey()));
                row.addProperty("totalCount", String.valueOf((int) g[0]));
                row.addProperty("timeRangeNum", String.valueOf((int) g[0]));
                row.addProperty("avg", String.format("%.1f", g[1] / g[0]));
                row.addProperty("timeRangeAvg", String.format("%.1f", g[1] / g[0]));
                rows.add(row);
            }
        } else if (by.equals("date")) {
            for (JsonObject main : mains) {
                JsonObject sheet = sheet(text(main, "sheetId"));
                JsonObject row = new JsonObject();
                row.addProperty("mainId", text(main, "id"));
                row.addProperty("storeId", text(main, "storeId"));
                row.addProperty("name", storeName(text(main, "storeId")));
                row.addProperty("gmtCreate", text(main, "created"));
                row.addProperty("mulCount", object(main, "deductions").size() + "/" + itemCount(sheet));
                row.addProperty("avg", String.format("%.1f", score(main, sheet)));
                rows.add(row);
            }
        } else {
            String itemsId = call.text("itemsId");
            for (JsonObject main : mains) {
                JsonObject sheet = sheet(text(main, "sheetId"));
                for (Map.Entry<String, JsonElement> d : object(main, "deductions").entrySet()) {
                    if (itemsId.isEmpty() || itemsId.equals(d.getKey())) {
                        JsonObject row = new JsonObject();
                        row.addProperty("mainId", text(main, "id"));
                        row.addProperty("itemsId", d.getKey());
                        row.addProperty("items", text(item(sheet, d.getKey()), "items"));
                        row.addProperty("deducScore", String.valueOf(d.getValue().getAsDouble()));
                        row.addProperty("gmtModified", text(main, "created"));
                        row.addProperty("gmtCreate", text(main, "created"));
                        row.addProperty("name", storeName(text(main, "storeId")));
                        rows.add(row);
                    }
                }
            }
        }
        sortRows(rows, call.text("param"), call.text("sortType"));
        List<JsonObject> shown = rows;
        if (by.equals("date") || by.equals("deduction")) {
            int page = Math.max(1, number(call.text("page")));
            int limit = Math.max(1, MustSeeRoutes.number(call.text("limit"), 15));
            shown = rows.stream().skip((long) (page - 1) * limit).limit(limit).toList();
        }
        JsonArray list = new JsonArray();
        shown.forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("classlist", list);
        JsonObject res = ok(data);
        res.getAsJsonObject("body").addProperty("total", String.valueOf(rows.size()));
        return res;
    }

    /** Per group: [count, sum of scores, sum of deductions]. */
    private Map<String, double[]> group(List<JsonObject> mains, String by) {
        Map<String, double[]> groups = new LinkedHashMap<>();
        mains.sort(Comparator.comparing(m -> text(m, "created")));
        for (JsonObject main : mains) {
            JsonObject sheet = sheet(text(main, "sheetId"));
            String key = by.equals("store") ? text(main, "storeId") : by.equals("timeRange") ? text(main, "timeRange")
                    : text(main, "created").substring(0, 10);
            double[] g = groups.computeIfAbsent(key, k -> new double[3]);
            g[0]++;
            g[1] += score(main, sheet);
            g[2] += deduction(main, sheet);
        }
        return groups;
    }

    private String label(String by, String key) {
        if (by.equals("store")) {
            return storeName(key);
        }
        if (by.equals("timeRange")) {
            for (JsonObject t : objects(config, "timeRanges")) {
                if (text(t, "id").equals(key)) {
                    return text(t, "name");
                }
            }
        }
        return key;
    }

    private static void sortRows(List<JsonObject> rows, String param, String sortType) {
        if (param.isEmpty()) {
            return;
        }
        Comparator<JsonObject> c = Comparator.comparing((JsonObject o) -> {
            String v = text(o, param).replace("%", "");
            try {
                return String.format("%020.4f", Double.parseDouble(v));
            } catch (NumberFormatException e) {
                return v;
            }
        });
        rows.sort("asc".equals(sortType) ? c : c.reversed());
    }

    // ---- scoring ----

    private static double fullScore(JsonObject category) {
        double sum = 0;
        for (JsonObject item : objects(category, "items")) {
            sum += item.get("score").getAsDouble();
        }
        return sum;
    }

    private static double total(JsonObject sheet) {
        double sum = 0;
        for (JsonObject cat : objects(sheet, "categories")) {
            sum += fullScore(cat);
        }
        return sum;
    }

    private static int itemCount(JsonObject sheet) {
        int n = 0;
        for (JsonObject cat : objects(sheet, "categories")) {
            n += objects(cat, "items").size();
        }
        return n;
    }

    /** Points lost: the deductions, and for rated items their full score minus the chosen rate. */
    private static double deduction(JsonObject main, JsonObject sheet) {
        double lost = 0;
        for (Map.Entry<String, JsonElement> d : object(main, "deductions").entrySet()) {
            lost += d.getValue().getAsDouble();
        }
        for (JsonObject cat : objects(sheet, "categories")) {
            for (JsonObject item : objects(cat, "items")) {
                String rateId = text(object(main, "rates"), text(item, "id"));
                for (JsonObject rate : objects(cat, "rates")) {
                    if (!rateId.isEmpty() && rateId.equals(text(rate, "id"))) {
                        lost += Math.max(0, item.get("score").getAsDouble() - rate.get("scoreValue").getAsDouble());
                    }
                }
            }
        }
        return lost;
    }

    private static double score(JsonObject main, JsonObject sheet) {
        return Math.max(0, total(sheet) - deduction(main, sheet));
    }

    // ---- helpers ----

    private String me() {
        return text(user, "userId");
    }

    private JsonArray list(String name) {
        return config.getAsJsonArray(name);
    }

    private List<JsonObject> mine(JsonArray records) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : records) {
            if (me().equals(text(e.getAsJsonObject(), "userId"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private JsonObject find(String list, String id) {
        for (JsonObject o : objects(config, list)) {
            if (text(o, "id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** The record holding the problem, and the problem; ad-hoc checks hold theirs under "problem". */
    private JsonObject[] problem(String id) {
        for (JsonObject main : objects(config, "mains")) {
            for (JsonObject p : objects(main, "problems")) {
                if (text(p, "id").equals(id)) {
                    return new JsonObject[]{main, p};
                }
            }
        }
        for (JsonObject t : objects(config, "temporaries")) {
            if (text(object(t, "problem"), "id").equals(id)) {
                return new JsonObject[]{t, t.getAsJsonObject("problem")};
            }
        }
        return null;
    }

    private JsonObject sheet(String id) {
        for (JsonObject s : objects(config, "sheets")) {
            if (text(s, "id").equals(id)) {
                return s;
            }
        }
        return null;
    }

    private static JsonObject item(JsonObject sheet, String itemId) {
        for (JsonObject cat : objects(sheet, "categories")) {
            for (JsonObject item : objects(cat, "items")) {
                if (text(item, "id").equals(itemId)) {
                    return item;
                }
            }
        }
        return null;
    }

    private JsonObject categoryOf(String sheetId, String itemId) {
        for (JsonObject cat : objects(sheet(sheetId), "categories")) {
            for (JsonObject item : objects(cat, "items")) {
                if (text(item, "id").equals(itemId)) {
                    return cat;
                }
            }
        }
        return new JsonObject();
    }

    private List<String> myStores() {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : CompanyData.array(user, "storeIds")) {
            ids.add(e.getAsString());
        }
        return ids;
    }

    /** The stores named in the request that the user may see; none named means all of them. */
    private List<String> storeFilter(JsonObject body, String field) {
        List<String> mine = myStores();
        JsonArray asked = CompanyData.array(body, field);
        if (asked.size() == 0) {
            return mine;
        }
        List<String> ids = new ArrayList<>();
        for (JsonElement e : asked) {
            if (mine.contains(e.getAsString())) {
                ids.add(e.getAsString());
            }
        }
        return ids;
    }

    private String storeName(String storeId) {
        for (JsonElement e : CompanyData.array(company, "stores")) {
            if (text(e.getAsJsonObject(), "storeId").equals(storeId)) {
                return text(e.getAsJsonObject(), "storeName");
            }
        }
        return "";
    }

    private JsonObject userById(String userId) {
        for (JsonElement e : CompanyData.array(company, "users")) {
            if (text(e.getAsJsonObject(), "userId").equals(userId)) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private String userName(String userId) {
        return text(userById(userId), "realName");
    }

    private String signAddress(String signId) {
        for (JsonObject s : objects(config, "signs")) {
            if (text(s, "id").equals(signId)) {
                return text(s, "signInAddr");
            }
        }
        return "";
    }

    private String topicName(String topicId) {
        for (JsonObject t : objects(config, "topics")) {
            if (text(t, "id").equals(topicId)) {
                return text(t, "name");
            }
        }
        return "";
    }

    /** The goods categories named by the record's categoryIds, as {categoryId, categoryName}. */
    private JsonArray categoryNames(JsonObject record) {
        JsonArray list = new JsonArray();
        for (JsonElement id : CompanyData.array(record, "categoryIds")) {
            String name = "";
            for (JsonElement g : CompanyData.array(company, "goods")) {
                JsonObject goods = g.getAsJsonObject();
                if (text(goods, "categoryId").equals(id.getAsString())) {
                    name = text(goods, "categoryName");
                } else if (text(goods, "deptId").equals(id.getAsString())) {
                    name = text(goods, "deptName");
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("categoryId", id.getAsString());
            c.addProperty("categoryName", name);
            list.add(c);
        }
        return list;
    }

    private static String joinNames(JsonArray names) {
        List<String> parts = new ArrayList<>();
        for (JsonElement e : names) {
            parts.add(text(e.getAsJsonObject(), "categoryName"));
        }
        return String.join(",", parts);
    }

    private static List<JsonObject> objects(JsonObject o, String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : CompanyData.array(o, name)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonArray copy(JsonArray a) {
        return a.deepCopy();
    }

    private static int state(JsonObject record) {
        return record.has("operationState") ? record.get("operationState").getAsInt() : 1;
    }

    private static int number(String text) {
        return MustSeeRoutes.number(text, 0);
    }

    private static boolean inRange(String time, LocalDate from, LocalDate to) {
        LocalDate day = MustSeeRoutes.date(time.length() >= 10 ? time.substring(0, 10) : time);
        return day != null && (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to));
    }

    private static double hoursBetween(String from, String to) {
        if (from.isEmpty() || to.isEmpty()) {
            return 0;
        }
        return java.time.Duration.between(LocalDateTime.parse(from, TIME), LocalDateTime.parse(to, TIME)).toMinutes() / 60.0;
    }

    private static JsonObject page(List<JsonObject> rows, CompanyServer.Call call) {
        int page = Math.max(1, number(call.text("page")));
        int limit = Math.max(1, MustSeeRoutes.number(call.text("limit"), 20));
        JsonArray list = new JsonArray();
        rows.stream().skip((long) (page - 1) * limit).limit(limit).forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("list", list);
        JsonObject res = ok(data);
        res.getAsJsonObject("body").addProperty("total", String.valueOf(rows.size()));
        return res;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
