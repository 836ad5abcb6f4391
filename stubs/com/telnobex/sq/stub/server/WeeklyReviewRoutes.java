// Stand-in for the company server's weekly review paths (not served here): the weeks, their sales against target, the reviews users write and send, their questions, solutions and comments, from company-data.json.
package com.telnobex.sq.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.telnobex.sq.stub.server.CompanyServer.fail;
import static com.telnobex.sq.stub.server.CompanyServer.object;
import static com.telnobex.sq.stub.server.CompanyServer.ok;
import static com.telnobex.sq.stub.server.CompanyServer.reply;
import static com.telnobex.sq.stub.server.CompanyServer.sessionExpired;
import static com.telnobex.sq.stub.server.CompanyServer.text;

/**
 * The weekly review (fpAssistantController). A company's "weeklyReview" says whether the review is
 * open ("open" "1"), the daily sales target of each store ("dailyTarget"), the "solutions" a
 * question can be answered with, and the "reports" written: a report belongs to its creator and a
 * week (dimensionId = ISO week-year * 100 + week), holds review, focus and plan texts, the
 * questions, the recipients ("render", user ids joined by commas) and the comments; isFinished
 * "0" keeps it as a draft. A user files one review a week. Sales come from "goodsSales" (quantity
 * per store and goods on each of the last days, the last being today) times the goods' price.
 */
final class WeeklyReviewRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern KEYED = Pattern.compile("@(\\w+)=\\[([^\\]]*)\\]");
    /** askKeys of the review lists of getDataAPI: everyone's and the ones sent to the user (@Type=[2]). */
    static final String ASK_ALL = "4F98171DB305496D8B2F0C8BA34B6516";
    static final String ASK_REVIEWS = "SQ_CHECK_DEBRIEF";

    private final JsonObject company;
    private final JsonObject user;
    private final JsonObject review;
    private final LocalDate today = LocalDate.now();

    private WeeklyReviewRoutes(JsonObject company, JsonObject user) {
        this.company = company;
        this.user = user;
        if (!company.has("weeklyReview")) {
            company.add("weeklyReview", new JsonObject());
        }
        this.review = company.getAsJsonObject("weeklyReview");
        if (!review.has("reports")) {
            review.add("reports", new JsonArray());
        }
    }

    interface Handler {
        JsonObject handle(WeeklyReviewRoutes r, CompanyServer.Call call);
    }

    static void register(CompanyServer server) {
        String f = "SQBusiness/fpAssistantController/";
        route(server, f + "selectIsOpenDateByUserId", (r, c) -> r.isOpen());
        route(server, f + "selectWeekList", (r, c) -> r.weeks());
        route(server, f + "selectdateSet", (r, c) -> r.weekSales(c.text("dimensionId")));
        route(server, f + "selectLastweekPlan", (r, c) -> r.lastWeekPlan(c.text("dimensionId")));
        route(server, f + "selectSolutionList", (r, c) -> ok(CompanyData.array(r.review, "solutions").deepCopy()));
        route(server, f + "insertReport", WeeklyReviewRoutes::insertReport);
        route(server, f + "updateReplay", WeeklyReviewRoutes::updateReport);
        route(server, f + "selectReportById", WeeklyReviewRoutes::reportDetail);
        route(server, f + "selectMyReplay", WeeklyReviewRoutes::myReports);
        route(server, f + "insertComment", WeeklyReviewRoutes::insertComment);
        route(server, f + "deleteCommentById", WeeklyReviewRoutes::deleteComment);
        ReportRoutes.dataApi(ASK_ALL, (call, ctx) -> new WeeklyReviewRoutes(ctx.company, ctx.user).reviewList(call, false));
        ReportRoutes.dataApi(ASK_REVIEWS, (call, ctx) -> new WeeklyReviewRoutes(ctx.company, ctx.user).reviewList(call, true));
    }

    private static void route(CompanyServer server, String path, Handler handler) {
        server.route(path, call -> call.user == null || call.company == null ? sessionExpired()
                : handler.handle(new WeeklyReviewRoutes(call.company, call.user), call));
    }

    private JsonObject isOpen() {
        JsonObject data = new JsonObject();
        data.addProperty("isOpen", text(review, "open").isEmpty() ? "0" : text(review, "open"));
        return ok(data);
    }

    /** The last eight weeks, this one first: flag 1 when the user has filed that week, flagBat 1 for this week. */
    private JsonObject weeks() {
        JsonArray list = new JsonArray();
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        for (int i = 0; i < 8; i++) {
            LocalDate start = monday.minusWeeks(i);
            JsonObject week = weekInfo(start);
            JsonObject filed = myReport(weekId(start));
            week.addProperty("flag", filed != null && "1".equals(text(filed, "isFinished")) ? 1 : 0);
            week.addProperty("flagBat", i == 0 ? 1 : 0);
            list.add(week);
        }
        return ok(list);
    }

    private JsonObject weekInfo(LocalDate monday) {
        LocalDate sunday = monday.plusDays(6);
        JsonObject week = new JsonObject();
        week.addProperty("id", weekId(monday));
        week.addProperty("sdate", monday.format(DateTimeFormatter.ofPattern("MM.dd")) + "-" + sunday.format(DateTimeFormatter.ofPattern("MM.dd")));
        week.addProperty("sweekYearCn", monday.get(IsoFields.WEEK_BASED_YEAR) + "年第" + monday.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) + "周");
        week.addProperty("startDate8", monday.format(DateTimeFormatter.BASIC_ISO_DATE));
        week.addProperty("endDate8", sunday.format(DateTimeFormatter.BASIC_ISO_DATE));
        return week;
    }

    /** Each day of the week up to today: the sales of the user's stores against their target. */
    private JsonObject weekSales(String dimensionId) {
        LocalDate monday = monday(dimensionId);
        if (monday == null) {
            return fail(1, "周次不存在");
        }
        JsonArray days = new JsonArray();
        for (int i = 0; i < 7 && !monday.plusDays(i).isAfter(today); i++) {
            days.add(daySales(monday.plusDays(i)));
        }
        return ok(days);
    }

    private JsonObject daySales(LocalDate day) {
        double sales = 0;
        double target = 0;
        JsonObject prices = new JsonObject();
        for (JsonElement g : CompanyData.array(company, "goods")) {
            prices.add(text(g.getAsJsonObject(), "goodsId"), g.getAsJsonObject().get("price"));
        }
        for (JsonElement s : CompanyData.array(user, "storeIds")) {
            String store = s.getAsString();
            JsonObject dailyTarget = object(review, "dailyTarget");
            target += dailyTarget.has(store) ? dailyTarget.get(store).getAsDouble() : 0;
            for (Map.Entry<String, JsonElement> goods : object(object(company, "goodsSales"), store).entrySet()) {
                JsonArray qty = goods.getValue().getAsJsonArray();
                int index = qty.size() - 1 - (int) java.time.temporal.ChronoUnit.DAYS.between(day, today);
                if (index >= 0 && index < qty.size() && prices.has(goods.getKey())) {
                    sales += qty.get(index).getAsDouble() * prices.get(goods.getKey()).getAsDouble();
                }
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("sdate", day.format(DateTimeFormatter.ofPattern("MM-dd")));
        d.addProperty("datetype", 1);
        d.addProperty("salevalue", String.format("%.2f", sales));
        d.addProperty("targetValue", String.format("%.2f", target));
        d.addProperty("finishRate", target == 0 ? "0%" : String.format("%.1f%%", 100 * sales / target));
        d.addProperty("salevalueRate", String.format("%.2f", sales / Math.max(1, CompanyData.array(user, "storeIds").size())));
        return d;
    }

    /** The plan the user wrote for this week (in last week's review) and the recipients of the latest review. */
    private JsonObject lastWeekPlan(String dimensionId) {
        LocalDate monday = monday(dimensionId);
        if (monday == null) {
            return fail(1, "周次不存在");
        }
        JsonObject last = myReport(weekId(monday.minusWeeks(1)));
        JsonObject data = new JsonObject();
        data.addProperty("inWeekPlan", last == null ? "" : text(last, "plan"));
        JsonObject latest = null;
        for (JsonObject r : reports()) {
            if (text(r, "creator").equals(me()) && (latest == null || text(r, "gmtCreate").compareTo(text(latest, "gmtCreate")) > 0)) {
                latest = r;
            }
        }
        data.add("renderList", latest == null ? new JsonArray() : renderList(latest));
        data.addProperty("userName", text(user, "realName"));
        return ok(data);
    }

    /** Files a review of a week (isFinished "1") or keeps it as a draft ("0"); one review a week. */
    private static JsonObject insertReport(WeeklyReviewRoutes r, CompanyServer.Call call) {
        JsonObject data = object(call.body, "reportData");
        String week = text(data, "dimensionId");
        if (r.monday(week) == null) {
            return fail(1, "周次不存在");
        }
        boolean finished = "1".equals(call.text("isFinished"));
        if (text(data, "focus").isEmpty()) {
            return fail(1, "重点关注未填写！");
        }
        JsonObject report = r.myReport(Integer.parseInt(week));
        if (report != null && "1".equals(text(report, "isFinished"))) {
            return fail(1, "本周复盘已提交");
        }
        if (report == null) {
            int next = 1;
            for (JsonObject o : r.reports()) {
                next = Math.max(next, o.get("id").getAsInt() + 1);
            }
            report = new JsonObject();
            report.addProperty("id", next);
            report.addProperty("creator", r.me());
            report.addProperty("dimensionId", Integer.parseInt(week));
            report.addProperty("gmtCreate", now());
            report.add("comments", new JsonArray());
            report.add("readers", new JsonArray());
            r.review.getAsJsonArray("reports").add(report);
        }
        for (String f : new String[]{"review", "focus", "plan", "render"}) {
            report.addProperty(f, text(data, f));
        }
        report.addProperty("type", MustSeeRoutes.number(text(data, "type"), 1));
        report.addProperty("isFinished", finished ? "1" : "0");
        report.addProperty("gmtModify", now());
        report.add("questions", questions(call.body));
        JsonObject id = new JsonObject();
        id.addProperty("id", report.get("id").getAsInt());
        return reply(0, finished ? "提交成功" : "保存成功", id);
    }

    /** Changes the user's own review (report.id). */
    private static JsonObject updateReport(WeeklyReviewRoutes r, CompanyServer.Call call) {
        JsonObject in = object(call.body, "report");
        JsonObject report = r.report(text(in, "id"));
        if (report == null || !r.me().equals(text(report, "creator"))) {
            return fail(1, "只能修改自己的复盘");
        }
        for (String f : new String[]{"review", "focus", "plan", "render"}) {
            if (in.has(f)) {
                report.addProperty(f, text(in, f));
            }
        }
        report.addProperty("gmtModify", now());
        if (call.body.has("reportQuestionData")) {
            report.add("questions", questions(call.body));
        }
        return reply(0, "修改成功", null);
    }

    private static JsonArray questions(JsonObject body) {
        JsonArray list = new JsonArray();
        int n = 1;
        for (JsonElement e : CompanyData.array(body, "reportQuestionData")) {
            JsonObject q = e.getAsJsonObject();
            if (text(q, "title").isEmpty() && text(q, "remark").isEmpty()) {
                continue;
            }
            JsonObject kept = new JsonObject();
            kept.addProperty("id", n++);
            kept.addProperty("title", text(q, "title"));
            kept.addProperty("solutionId", text(q, "solutionId"));
            kept.addProperty("remark", text(q, "remark"));
            list.add(kept);
        }
        return list;
    }

    /** A review with its questions, comments, recipients and the week's sales; a recipient's look counts as read. */
    private static JsonObject reportDetail(WeeklyReviewRoutes r, CompanyServer.Call call) {
        JsonObject report = r.report(call.text("id"));
        if (report == null || !r.me().equals(text(report, "creator")) && !r.visible(report)) {
            return fail(3, "复盘不存在或无权查看");
        }
        if (!r.me().equals(text(report, "creator"))) {
            JsonArray readers = report.getAsJsonArray("readers");
            boolean read = false;
            for (JsonElement e : readers) {
                read |= e.getAsString().equals(r.me());
            }
            if (!read) {
                readers.add(r.me());
            }
        }
        LocalDate monday = r.monday(text(report, "dimensionId"));
        JsonObject week = r.weekInfo(monday);
        JsonObject fp = new JsonObject();
        fp.addProperty("id", report.get("id").getAsInt());
        fp.addProperty("type", report.get("type").getAsInt());
        fp.addProperty("creator", text(report, "creator"));
        fp.addProperty("dimensionId", report.get("dimensionId").getAsInt());
        for (String f : new String[]{"review", "focus", "plan", "gmtCreate", "gmtModify"}) {
            fp.addProperty(f, text(report, f));
        }
        fp.addProperty("lastUpdateTime", text(report, "gmtModify"));
        JsonObject previous = r.report(report, monday.minusWeeks(1));
        fp.addProperty("inWeekPlan", previous == null ? "" : text(previous, "plan"));
        fp.addProperty("userName", r.userName(text(report, "creator")));
        JsonArray render = r.renderList(report);
        List<String> names = new ArrayList<>();
        for (JsonElement e : render) {
            names.add(text(e.getAsJsonObject(), "userName"));
        }
        fp.addProperty("renderName", String.join(",", names));
        fp.addProperty("startDate10", monday.toString());
        fp.addProperty("endDate10", monday.plusDays(6).toString());
        fp.addProperty("sweekYearCn", text(week, "sweekYearCn"));
        fp.addProperty("isConfig", "1".equals(text(report, "isFinished")) ? 1 : 0);
        JsonArray questions = new JsonArray();
        for (JsonElement e : CompanyData.array(report, "questions")) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            q.addProperty("reportId", report.get("id").getAsInt());
            for (JsonElement s : CompanyData.array(r.review, "solutions")) {
                if (text(s.getAsJsonObject(), "id").equals(text(q, "solutionId"))) {
                    q.addProperty("solutionTitle", text(s.getAsJsonObject(), "title"));
                    q.addProperty("solutionDetail", text(s.getAsJsonObject(), "detail"));
                }
            }
            questions.add(q);
        }
        JsonArray comments = new JsonArray();
        for (JsonElement e : CompanyData.array(report, "comments")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("userName", r.userName(text(c, "creator")));
            c.addProperty("reportId", report.get("id").getAsInt());
            c.addProperty("commentid", c.get("id").getAsInt());
            comments.add(c);
        }
        JsonArray days = r.weekSales(text(report, "dimensionId")).getAsJsonObject("body").getAsJsonArray("data");
        double sales = 0;
        double target = 0;
        for (JsonElement d : days) {
            sales += Double.parseDouble(text(d.getAsJsonObject(), "salevalue"));
            target += Double.parseDouble(text(d.getAsJsonObject(), "targetValue"));
        }
        JsonObject total = new JsonObject();
        total.addProperty("sdate", text(week, "sdate"));
        total.addProperty("salevalue", String.format("%.2f", sales));
        total.addProperty("targetValue", String.format("%.2f", target));
        total.addProperty("finishRate", target == 0 ? "0%" : String.format("%.1f%%", 100 * sales / target));
        total.addProperty("salevalueRate", String.format("%.2f", sales / Math.max(1, days.size())));
        JsonObject data = new JsonObject();
        data.add("sqFpReport", fp);
        data.add("questions", questions);
        data.add("comments", comments);
        data.add("renderList", render);
        data.add("dateSet", total);
        data.add("dateSets", days);
        data.addProperty("userName", fp.get("userName").getAsString());
        data.addProperty("id", report.get("id").getAsInt());
        return ok(data);
    }

    /** The user's own reviews, newest week first, drafts included. */
    private static JsonObject myReports(WeeklyReviewRoutes r, CompanyServer.Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject report : r.reports()) {
            if (text(report, "creator").equals(r.me())) {
                rows.add(r.row(report));
            }
        }
        return r.page(rows, MustSeeRoutes.number(call.text("page"), 1), MustSeeRoutes.number(call.text("limit"), 10));
    }

    /** Everyone's filed reviews, or (@Type=[2] or the list of reviews sent) those sent to the user. */
    private JsonObject reviewList(CompanyServer.Call call, boolean sentList) {
        Map<String, String> params = new java.util.HashMap<>();
        Matcher m = KEYED.matcher(call.text("paramChr"));
        while (m.find()) {
            params.put(m.group(1), m.group(2));
        }
        boolean toMe = "2".equals(params.get("Type"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject report : reports()) {
            if (!"1".equals(text(report, "isFinished")) || toMe && !Arrays.asList(text(report, "render").split(",")).contains(me())
                    || !toMe && !sentList && !visible(report) && !me().equals(text(report, "creator"))) {
                continue;
            }
            rows.add(row(report));
        }
        int page = Math.max(1, MustSeeRoutes.number(params.getOrDefault("PageNum", ""), 1));
        return page(rows, page, 10);
    }

    private JsonObject row(JsonObject report) {
        LocalDate monday = monday(text(report, "dimensionId"));
        JsonObject week = weekInfo(monday);
        JsonObject row = new JsonObject();
        row.addProperty("id", report.get("id").getAsInt());
        row.addProperty("replayId", report.get("id").getAsInt());
        row.addProperty("title", text(week, "sweekYearCn") + "复盘");
        row.addProperty("titlename", text(week, "sweekYearCn") + "复盘");
        row.addProperty("titlename_1", text(week, "sdate"));
        row.addProperty("sweekYearCn", text(week, "sweekYearCn"));
        row.addProperty("sweekCn", "第" + monday.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) + "周");
        row.addProperty("sdate", text(week, "sdate"));
        row.addProperty("startDate8", text(week, "startDate8"));
        row.addProperty("endDate8", text(week, "endDate8"));
        row.addProperty("stime", text(report, "gmtModify"));
        row.addProperty("gmtModify", text(report, "gmtModify"));
        row.addProperty("userName", userName(text(report, "creator")));
        row.addProperty("focus", text(report, "focus"));
        row.addProperty("content", text(report, "review"));
        row.addProperty("isDeposit", "1".equals(text(report, "isFinished")) ? 0 : 1);
        row.addProperty("datatype", "1".equals(text(report, "isFinished")) ? 1 : 0);
        row.addProperty("type", report.get("type").getAsInt());
        return row;
    }

    private static JsonObject insertComment(WeeklyReviewRoutes r, CompanyServer.Call call) {
        JsonObject report = r.report(call.text("reportId"));
        if (report == null || !r.me().equals(text(report, "creator")) && !r.visible(report)) {
            return fail(1, "复盘不存在或无权查看");
        }
        if (call.text("comment").isEmpty()) {
            return fail(1, "请输入评论内容");
        }
        int next = 1;
        for (JsonObject o : r.reports()) {
            for (JsonElement c : CompanyData.array(o, "comments")) {
                next = Math.max(next, c.getAsJsonObject().get("id").getAsInt() + 1);
            }
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", next);
        comment.addProperty("comment", call.text("comment"));
        comment.addProperty("creator", r.me());
        comment.addProperty("gmtCreate", now());
        report.getAsJsonArray("comments").add(comment);
        JsonObject data = new JsonObject();
        data.addProperty("id", next);
        return reply(0, "评论成功", data);
    }

    private static JsonObject deleteComment(WeeklyReviewRoutes r, CompanyServer.Call call) {
        for (JsonObject report : r.reports()) {
            JsonArray comments = report.getAsJsonArray("comments");
            for (JsonElement e : comments) {
                if (text(e.getAsJsonObject(), "id").equals(call.text("id"))) {
                    if (!r.me().equals(text(e.getAsJsonObject(), "creator"))) {
                        return fail(1, "只能删除自己的评论");
                    }
                    comments.remove(e);
                    JsonObject data = new JsonObject();
                    data.addProperty("id", MustSeeRoutes.number(call.text("id"), 0));
                    return reply(0, "删除成功", data);
                }
            }
        }
        return fail(1, "评论不存在");
    }

    // ---- helpers ----

    private String me() {
        return text(user, "userId");
    }

    private List<JsonObject> reports() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : CompanyData.array(review, "reports")) {
            list.add(e.getAsJsonObject());
        }
        list.sort(Comparator.comparing((JsonObject o) -> o.get("dimensionId").getAsInt()).reversed());
        return list;
    }

    private JsonObject report(String id) {
        for (JsonObject r : reports()) {
            if (text(r, "id").equals(id)) {
                return r;
            }
        }
        return null;
    }

    /** The review the creator of report filed for the week starting on monday. */
    private JsonObject report(JsonObject report, LocalDate monday) {
        for (JsonObject r : reports()) {
            if (text(r, "creator").equals(text(report, "creator")) && r.get("dimensionId").getAsInt() == weekId(monday)) {
                return r;
            }
        }
        return null;
    }

    private JsonObject myReport(int week) {
        for (JsonObject r : reports()) {
            if (text(r, "creator").equals(me()) && r.get("dimensionId").getAsInt() == week) {
                return r;
            }
        }
        return null;
    }

    /** A filed review is seen by its recipients and by the users sharing a store with its creator. */
    private boolean visible(JsonObject report) {
        if (!"1".equals(text(report, "isFinished"))) {
            return false;
        }
        if (Arrays.asList(text(report, "render").split(",")).contains(me())) {
            return true;
        }
        JsonArray creatorStores = CompanyData.array(userById(text(report, "creator")), "storeIds");
        for (JsonElement s : CompanyData.array(user, "storeIds")) {
            if (creatorStores.contains(s)) {
                return true;
            }
        }
        return false;
    }

    private JsonArray renderList(JsonObject report) {
        JsonArray list = new JsonArray();
        for (String id : text(report, "render").split(",")) {
            if (!id.trim().isEmpty()) {
                JsonObject u = new JsonObject();
                u.addProperty("id", id.trim());
                u.addProperty("userName", userName(id.trim()));
                list.add(u);
            }
        }
        return list;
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

    private static int weekId(LocalDate day) {
        return day.get(IsoFields.WEEK_BASED_YEAR) * 100 + day.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
    }

    /** The Monday of the week yyyyww, or null. */
    private LocalDate monday(String weekId) {
        int id = MustSeeRoutes.number(weekId, -1);
        if (id < 100) {
            return null;
        }
        try {
            return LocalDate.of(id / 100, 6, 1).with(IsoFields.WEEK_OF_WEEK_BASED_YEAR, id % 100).with(DayOfWeek.MONDAY);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private JsonObject page(List<JsonObject> rows, int page, int limit) {
        page = Math.max(1, page);
        limit = Math.max(1, limit);
        JsonArray list = new JsonArray();
        rows.stream().skip((long) (page - 1) * limit).limit(limit).forEach(list::add);
        JsonObject res = ok(list);
        res.getAsJsonObject("body").addProperty("total", String.valueOf(rows.size()));
        return res;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
