// Stand-in for the company server's must-see paths (not served here): the reports a company sets as daily reading, who read them when, the points earned and the praises given, from company-data.json.
package com.telnobex.sq.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.telnobex.sq.stub.server.CompanyServer.fail;
import static com.telnobex.sq.stub.server.CompanyServer.ok;
import static com.telnobex.sq.stub.server.CompanyServer.sessionExpired;
import static com.telnobex.sq.stub.server.CompanyServer.text;

/**
 * The must-see part of the server (sqMustSeeController). A company's "mustSee" has the "reports"
 * to read each day (reportId, rptName, redirectUrl and the points a reading earns), the "records"
 * of readings (userId, reportId, score and either recordDate yyyy-MM-dd or daysAgo) and the
 * "praises" (fromUserId, toUserId, date). A user's score in the ranking is the sum of the points
 * of all readings; a report earns its points once a day; a user praises another once a day.
 */
final class MustSeeRoutes {

    private final CompanyData data;
    private final JsonObject company;
    private final JsonObject user;
    private final JsonObject mustSee;
    private final LocalDate today = LocalDate.now();

    private MustSeeRoutes(CompanyData data, CompanyServer.Call call) {
        this.data = data;
        this.company = call.company;
        this.user = call.user;
        if (!company.has("mustSee")) {
            company.add("mustSee", new JsonObject());
        }
        this.mustSee = company.getAsJsonObject("mustSee");
    }

    interface Handler {
        JsonObject handle(MustSeeRoutes must, CompanyServer.Call call);
    }

    static void register(CompanyServer server) {
        String m = "SQBusiness/sqMustSeeController/";
        route(server, m + "selectMyTodayMustSee", (r, c) -> r.today());
        route(server, m + "insertRecord", MustSeeRoutes::read);
        route(server, m + "selectRanking", MustSeeRoutes::ranking);
        route(server, m + "insertPraise", MustSeeRoutes::praise);
        route(server, m + "selectMySelfDetail", MustSeeRoutes::history);
    }

    private static void route(CompanyServer server, String path, Handler handler) {
        server.route(path, call -> call.user == null || call.company == null ? sessionExpired()
                : handler.handle(new MustSeeRoutes(server.data(), call), call));
    }

    /** Today's reports with the user's readings; code 3 when the company has set none. */
    private JsonObject today() {
        JsonArray reports = CompanyData.array(mustSee, "reports");
        if (reports.size() == 0) {
            return fail(3, "企业暂未设置每日必看报表");
        }
        JsonArray list = new JsonArray();
        int finished = 0;
        int score = 0;
        for (int i = 0; i < reports.size(); i++) {
            JsonObject report = reports.get(i).getAsJsonObject();
            JsonObject record = record(userId(user), text(report, "reportId"), today);
            JsonObject item = new JsonObject();
            item.addProperty("id", i + 1);
            item.addProperty("reportId", text(report, "reportId"));
            item.addProperty("rptName", text(report, "rptName"));
            item.addProperty("redirectUrl", text(report, "redirectUrl"));
            item.addProperty("score", report.get("score").getAsInt());
            item.addProperty("isRead", record == null ? 0 : 1);
            item.addProperty("recordDate", today.toString());
            item.addProperty("userId", userId(user));
            list.add(item);
            if (record != null) {
                finished++;
                score += record.get("score").getAsInt();
            }
        }
        JsonObject myself = myself(user);
        myself.addProperty("finishCount", finished);
        myself.addProperty("totalCount", reports.size());
        myself.addProperty("score", score);
        myself.addProperty("recordDate", today.toString());
        JsonObject result = new JsonObject();
        result.add("myself", myself);
        result.add("list", list);
        return ok(result);
    }

    /** Marks a report of today's list read and gives the user its points. */
    private JsonObject read(CompanyServer.Call call) {
        String reportId = call.text("reportId");
        JsonObject report = null;
        for (JsonElement e : CompanyData.array(mustSee, "reports")) {
            if (text(e.getAsJsonObject(), "reportId").equals(reportId)) {
                report = e.getAsJsonObject();
            }
        }
        if (report == null) {
            return fail(1, "该报表不在每日必看中");
        }
        LocalDate date = date(call.text("recordDate"));
        if (!today.equals(date)) {
            return fail(1, "只能记录当天的阅读");
        }
        if (record(userId(user), reportId, today) != null) {
            return fail(1, "今日已阅读该报表");
        }
        JsonObject record = new JsonObject();
        record.addProperty("userId", userId(user));
        record.addProperty("reportId", reportId);
        record.addProperty("score", report.get("score").getAsInt());
        record.addProperty("recordDate", today.toString());
        records().add(record);
        return today();
    }

    /** The users by their total points: type 1 highest first, 2 lowest first, 3 the own department only. */
    private JsonObject ranking(CompanyServer.Call call) {
        int type = number(call.text("type"), 1);
        int page = Math.max(1, number(call.text("page"), 1));
        int limit = Math.max(1, number(call.text("limit"), 15));
        List<JsonObject> users = new ArrayList<>(data.users(company));
        users.sort(Comparator.comparingInt(this::total).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : users) {
            JsonObject row = myself(u);
            row.addProperty("num", users.indexOf(u) + 1);
            if (type != 3 || text(u, "deptName").equals(text(user, "deptName"))) {
                rows.add(row);
            }
        }
        if (type == 2) {
            java.util.Collections.reverse(rows);
        }
        JsonArray ranKings = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(rows.size(), page * limit); i++) {
            ranKings.add(rows.get(i));
        }
        JsonObject myself = myself(user);
        myself.addProperty("num", users.indexOf(user) + 1);
        JsonObject result = new JsonObject();
        result.add("myself", myself);
        result.add("ranKings", ranKings);
        result.addProperty("currPage", page);
        result.addProperty("pageSize", limit);
        result.addProperty("totalCount", rows.size());
        result.addProperty("totalPage", (rows.size() + limit - 1) / limit);
        return ok(result);
    }

    /** The user praises the one named by userId, once a day. */
    private JsonObject praise(CompanyServer.Call call) {
        JsonObject target = null;
        for (JsonObject u : data.users(company)) {
            if (userId(u).equals(call.text("userId"))) {
                target = u;
            }
        }
        if (target == null) {
            return fail(1, "用户不存在");
        }
        if (praisedToday(user, target)) {
            return fail(1, "今天已经点过赞了");
        }
        JsonObject praise = new JsonObject();
        praise.addProperty("fromUserId", userId(user));
        praise.addProperty("toUserId", userId(target));
        praise.addProperty("date", today.toString());
        praises().add(praise);
        return CompanyServer.reply(0, "点赞成功", myself(target));
    }

    /** The user's readings per day between startTime and endTime, newest day first, a page of days at a time. */
    private JsonObject history(CompanyServer.Call call) {
        LocalDate start = date(call.text("startTime"));
        LocalDate end = date(call.text("endTime"));
        if (start == null || end == null || start.isAfter(end)) {
            return fail(1, "请选择正确的时间范围");
        }
        int page = Math.max(1, number(call.text("page"), 1));
        int limit = Math.max(1, number(call.text("limit"), 15));
        int total = CompanyData.array(mustSee, "reports").size();
        List<JsonObject> days = new ArrayList<>();
        int finished = 0;
        int score = 0;
        for (LocalDate d = end; !d.isBefore(start); d = d.minusDays(1)) {
            int dayFinished = 0;
            int dayScore = 0;
            for (JsonElement e : records()) {
                JsonObject r = e.getAsJsonObject();
                if (text(r, "userId").equals(userId(user)) && d.equals(recordDate(r))) {
                    dayFinished++;
                    dayScore += r.get("score").getAsInt();
                }
            }
            JsonObject day = new JsonObject();
            day.addProperty("recordDate", d.toString());
            day.addProperty("finishCount", dayFinished);
            day.addProperty("totalCount", total);
            day.addProperty("score", dayScore);
            day.addProperty("userId", userId(user));
            days.add(day);
            finished += dayFinished;
            score += dayScore;
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(days.size(), page * limit); i++) {
            list.add(days.get(i));
        }
        JsonObject myself = myself(user);
        myself.addProperty("finishCount", finished);
        myself.addProperty("totalCount", total * days.size());
        myself.addProperty("score", score);
        JsonObject result = new JsonObject();
        result.add("myself", myself);
        result.add("list", list);
        result.addProperty("currPage", page);
        result.addProperty("totalCount", days.size());
        return ok(result);
    }

    // ---- helpers ----

    /** A ranking row of the user as the caller sees it. */
    private JsonObject myself(JsonObject u) {
        JsonObject row = new JsonObject();
        row.addProperty("id", userId(u));
        row.addProperty("realName", text(u, "realName"));
        row.addProperty("orgName", text(u, "deptName"));
        row.addProperty("score", total(u));
        int praised = 0;
        for (JsonElement e : praises()) {
            if (text(e.getAsJsonObject(), "toUserId").equals(userId(u))) {
                praised++;
            }
        }
        row.addProperty("praiseNum", praised);
        row.addProperty("isPraise", praisedToday(user, u) ? 1 : 0);
        return row;
    }

    private int total(JsonObject u) {
        int sum = 0;
        for (JsonElement e : records()) {
            if (text(e.getAsJsonObject(), "userId").equals(userId(u))) {
                sum += e.getAsJsonObject().get("score").getAsInt();
            }
        }
        return sum;
    }

    private boolean praisedToday(JsonObject from, JsonObject to) {
        for (JsonElement e : praises()) {
            JsonObject p = e.getAsJsonObject();
            if (text(p, "fromUserId").equals(userId(from)) && text(p, "toUserId").equals(userId(to))
                    && today.equals(date(text(p, "date")))) {
                return true;
            }
        }
        return false;
    }

    private JsonObject record(String userId, String reportId, LocalDate date) {
        for (JsonElement e : records()) {
            JsonObject r = e.getAsJsonObject();
            if (text(r, "userId").equals(userId) && text(r, "reportId").equals(reportId) && date.equals(recordDate(r))) {
                return r;
            }
        }
        return null;
    }

    private LocalDate recordDate(JsonObject record) {
        return record.has("recordDate") ? date(text(record, "recordDate")) : today.minusDays(record.get("daysAgo").getAsInt());
    }

    private JsonArray records() {
        return list("records");
    }

    private JsonArray praises() {
        return list("praises");
    }

    private JsonArray list(String name) {
        if (!mustSee.has(name)) {
            mustSee.add(name, new JsonArray());
        }
        return mustSee.getAsJsonArray(name);
    }

    private static String userId(JsonObject u) {
        return text(u, "userId");
    }

    /** yyyy-M-d as the date pickers write it (month and day with or without a leading zero), or null. */
    static LocalDate date(String text) {
        String[] parts = text.split("-");
        try {
            return parts.length == 3 ? LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2].substring(0, Math.min(2, parts[2].length())).trim())) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
