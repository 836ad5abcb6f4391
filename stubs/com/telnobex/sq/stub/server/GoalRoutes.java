// Stand-in for the company server's goal paths (not served here): targets from the goal plans of company-data.json, actuals from its daily sales, challenge values kept as they are set.
package com.telnobex.sq.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import static com.telnobex.sq.stub.server.CompanyServer.fail;
import static com.telnobex.sq.stub.server.CompanyServer.ok;
import static com.telnobex.sq.stub.server.CompanyServer.sessionExpired;
import static com.telnobex.sq.stub.server.CompanyServer.text;

/**
 * The goal part of the server (targetController). A company's "goalPlans" give each user's daily
 * sales and gross profit target per category (goods deptId) and store; a month's target is the
 * daily one times the days of the month. What was reached is summed from "goodsSales" (quantity
 * times price, and times price minus cost for the gross profit); the sales of a day lie "daysAgo"
 * back from today in those lists. "goalChallenges" holds the challenge values the users set, per
 * user, date type ("1" month, "2" day), period (yyyyMM or yyyyMMdd), category and store; the
 * overall goal has neither category nor store.
 */
final class GoalRoutes {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyyMM");

    private final JsonObject company;
    private final JsonObject user;
    private final LocalDate today = LocalDate.now();

    private GoalRoutes(CompanyServer.Call call) {
        this.company = call.company;
        this.user = call.user;
    }

    interface Handler {
        JsonObject handle(GoalRoutes goals, CompanyServer.Call call);
    }

    static void register(CompanyServer server) {
        String t = "SQBusiness/targetController/";
        route(server, t + "selectMonthList", (g, c) -> g.periods(false));
        route(server, t + "selectYearList", (g, c) -> g.periods(true));
        route(server, t + "getTargetList", GoalRoutes::targetList);
        route(server, t + "selectDayTargetDetail", (g, c) -> g.detail(c, false));
        route(server, t + "selectMonthTargetDetail", (g, c) -> g.detail(c, true));
        route(server, t + "selectDaySingelTargetDetail", (g, c) -> g.single(c, false));
        route(server, t + "selectMonthSingelTargetDetail", (g, c) -> g.single(c, true));
        route(server, t + "selectOtherTargets", GoalRoutes::others);
        route(server, t + "selectUserAuth", (g, c) -> g.userAuth());
        route(server, t + "insertChallengeTarget", GoalRoutes::insertChallenge);
        route(server, t + "updateChallengeTarget", GoalRoutes::updateChallenge);
    }

    private static void route(CompanyServer server, String path, Handler handler) {
        server.route(path, call -> call.user == null || call.company == null ? sessionExpired() : handler.handle(new GoalRoutes(call), call));
    }

    // ---- periods ----

    /** The months (or years) that the sales data reaches, and the current one. */
    private JsonObject periods(boolean years) {
        Set<String> list = new LinkedHashSet<>();
        for (LocalDate d = today.minusDays(salesDays() - 1); !d.isAfter(today); d = d.plusDays(1)) {
            list.add(years ? d.getYear() + "年" : d.format(DateTimeFormatter.ofPattern("yyyy年MM月")));
        }
        JsonObject data = new JsonObject();
        data.add("list", strings(list));
        data.addProperty(years ? "inYear" : "inMonth", years ? today.getYear() + "年" : today.format(DateTimeFormatter.ofPattern("yyyy年MM月")));
        return ok(data);
    }

    /** The day rows of a month (date type 2) or the month rows of a year (date type 1). */
    private JsonObject targetList(CompanyServer.Call call) {
        String date = call.text("date");
        boolean days = "2".equals(call.text("dateType"));
        List<String> periods = new ArrayList<>();
        try {
            if (days) {
                YearMonth month = YearMonth.parse(date, MONTH);
                for (LocalDate d = month.atDay(1); !d.isAfter(month.atEndOfMonth()) && !d.isAfter(today); d = d.plusDays(1)) {
                    periods.add(d.format(DAY));
                }
            } else {
                int year = Integer.parseInt(date);
                for (int m = 1; m <= 12 && !YearMonth.of(year, m).atDay(1).isAfter(today); m++) {
                    periods.add(YearMonth.of(year, m).format(MONTH));
                }
            }
        } catch (RuntimeException e) {
            return fail(1, "日期有误");
        }
        String userId = text(user, "userId");
        JsonArray rows = new JsonArray();
        double target = 0, actual = 0, challenge = 0, challengeActual = 0;
        for (String p : periods) {
            Figures f = figures(userId, p, "", "");
            JsonObject c = challenge(userId, p, "", "");
            double ch = c == null ? 0 : number(c, "challengeTarget");
            JsonObject row = new JsonObject();
            row.addProperty(days ? "day" : "month", p);
            row.addProperty(days ? "dayStr" : "monthStr", p.substring(days ? 6 : 4) + (days ? "日" : "月"));
            row.addProperty("target", num(f.target));
            row.addProperty("targetStr", grouped(f.target));
            row.addProperty("actualTurnover", num(f.turnover));
            // The rows' list adds the "%" itself.
            row.addProperty("targetPerc", percent(f.turnover, f.target).replace("%", ""));
            row.addProperty("challengeTarget", num(ch));
            row.addProperty("challengeTargetStr", grouped(ch));
            row.addProperty("challengeTargetPerc", percent(f.turnover, ch).replace("%", ""));
            rows.add(row);
            target += f.target;
            actual += f.turnover;
            if (ch > 0) {
                challenge += ch;
                challengeActual += f.turnover;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalTarget", grouped(target));
        data.addProperty("totalTargetPerc", percent(actual, target));
        data.addProperty("totalChallengeTarget", grouped(challenge));
        data.addProperty("totalChallengeTargetPerc", percent(challengeActual, challenge));
        data.add("targetList", rows);
        return ok(data);
    }

    // ---- details ----

    /**
     * The goal of a user for a day or month: the overall figures and one line per category and
     * store when no category is asked for; only the lines' owner when one is.
     */
    private JsonObject detail(CompanyServer.Call call, boolean month) {
        String period = call.text(month ? "month" : "day");
        String userId = call.text("userId").isEmpty() ? text(user, "userId") : call.text("userId");
        String categoryId = call.text("categoryId");
        JsonObject data = new JsonObject();
        data.addProperty("inUserId", userId);
        JsonObject total = new JsonObject();
        JsonArray lines = new JsonArray();
        if (categoryId.isEmpty()) {
            Figures f = figures(userId, period, "", "");
            JsonObject c = challenge(userId, period, "", "");
            total.addProperty("id", c == null ? "" : text(c, "id"));
            total.addProperty("sumTarget", num(f.target));
            total.addProperty("sumGrossProfit", num(f.grossTarget));
            total.addProperty("actualTurnover", num(f.turnover));
            total.addProperty("actualGrossProfit", num(f.gross));
            total.addProperty("targetPercent", percent(f.turnover, f.target));
            total.addProperty("grossProfitPercent", percent(f.gross, f.grossTarget));
            double ct = c == null ? 0 : number(c, "challengeTarget"), cg = c == null ? 0 : number(c, "challengeGrossProfit");
            total.addProperty("challengeTarget", num(ct));
            total.addProperty("challengeGrossProfit", num(cg));
            total.addProperty("challengeTargetPercent", percent(f.turnover, ct));
            total.addProperty("challengeGrossProfitPercent", percent(f.gross, cg));
            for (JsonObject plan : plans(p -> text(p, "userId").equals(userId))) {
                lines.add(line(userId, period, text(plan, "categoryId"), text(plan, "shopId")));
            }
        }
        data.add("totalMap", total);
        data.add("listNext", lines);
        data.add("dayTatolMap", month ? dayTotals(userId, period, categoryId, call.text("shopId")) : JsonNull.INSTANCE);
        return ok(data);
    }

    /** One category and store of another user (the figures of a line, as "otherTotalMap"). */
    private JsonObject single(CompanyServer.Call call, boolean month) {
        String userId = call.text("userId");
        if (plans(p -> text(p, "userId").equals(userId)).isEmpty()) {
            return fail(1, "该用户没有目标");
        }
        JsonObject data = new JsonObject();
        data.add("otherTotalMap", line(userId, call.text(month ? "month" : "day"), call.text("categoryId"), call.text("shopId")));
        return ok(data);
    }

    /** The goals of the company's other users for the same period, category and store. */
    private JsonObject others(CompanyServer.Call call) {
        String period = call.text("time");
        String categoryId = call.text("categoryId"), shopId = call.text("shopId");
        JsonArray list = new JsonArray();
        for (JsonElement e : company.getAsJsonArray("users")) {
            JsonObject other = e.getAsJsonObject();
            String userId = text(other, "userId");
            if (userId.equals(text(user, "userId")) || plans(p -> text(p, "userId").equals(userId) && matches(p, categoryId, shopId)).isEmpty()) {
                continue;
            }
            Figures f = figures(userId, period, categoryId, shopId);
            JsonObject c = challenge(userId, period, categoryId, shopId);
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("userName", text(other, "realName"));
            row.addProperty("roleId", text(other, "roleId"));
            row.addProperty("totalTarget", num(f.target));
            row.addProperty("challengeTarget", c == null ? "" : num(number(c, "challengeTarget")));
            row.addProperty("challengeGrossProfit", c == null ? "" : num(number(c, "challengeGrossProfit")));
            list.add(row);
        }
        return ok(list);
    }

    /** The stores and categories that the user's overall goal covers. */
    private JsonObject userAuth() {
        List<String> stores = new ArrayList<>();
        for (JsonElement id : user.getAsJsonArray("storeIds")) {
            stores.add(storeName(id.getAsString()));
        }
        Set<String> categories = new LinkedHashSet<>();
        for (JsonObject plan : plans(p -> text(p, "userId").equals(text(user, "userId")))) {
            categories.add(text(plan, "categoryName"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("storeNames", "门店：" + String.join("、", stores));
        data.addProperty("categoryNames", "品类：" + String.join("、", categories));
        return ok(data);
    }

    // ---- challenge values ----

    private JsonObject insertChallenge(CompanyServer.Call call) {
        String dateType = call.text("dateType");
        String period = "1".equals(dateType) ? call.text("month") : call.text("day");
        if (!period.matches("\\d{6}|\\d{8}")) {
            return fail(1, "日期有误");
        }
        String userId = text(user, "userId");
        String categoryId = call.text("categoryId"), shopId = call.text("shopId");
        JsonObject c = challenge(userId, period, categoryId, shopId);
        if (c == null) {
            c = new JsonObject();
            c.addProperty("id", "GC" + System.nanoTime());
            c.addProperty("userId", userId);
            c.addProperty("dateType", dateType);
            c.addProperty("period", period);
            c.addProperty("categoryId", categoryId);
            c.addProperty("shopId", shopId);
            challenges().add(c);
        }
        return setValues(c, call);
    }

    private JsonObject updateChallenge(CompanyServer.Call call) {
        for (JsonElement e : challenges()) {
            JsonObject c = e.getAsJsonObject();
            if (text(c, "id").equals(call.text("id")) && text(c, "userId").equals(text(user, "userId"))) {
                return setValues(c, call);
            }
        }
        return fail(1, "目标不存在");
    }

    private static JsonObject setValues(JsonObject c, CompanyServer.Call call) {
        try {
            double target = Double.parseDouble(call.text("challengeTarget")), gross = Double.parseDouble(call.text("challengeGrossProfit"));
            if (target < 0 || gross < 0) {
                return fail(1, "挑战值有误");
            }
            c.addProperty("challengeTarget", target);
            c.addProperty("challengeGrossProfit", gross);
        } catch (NumberFormatException e) {
            return fail(1, "挑战值有误");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", text(c, "id"));
        return CompanyServer.reply(0, "保存成功", data);
    }

    private JsonArray challenges() {
        if (!company.has("goalChallenges")) {
            company.add("goalChallenges", new JsonArray());
        }
        return company.getAsJsonArray("goalChallenges");
    }

    private JsonObject challenge(String userId, String period, String categoryId, String shopId) {
        for (JsonElement e : challenges()) {
            JsonObject c = e.getAsJsonObject();
            if (text(c, "userId").equals(userId) && text(c, "period").equals(period)
                    && text(c, "categoryId").equals(categoryId) && text(c, "shopId").equals(shopId)) {
                return c;
            }
        }
        return null;
    }

    // ---- figures ----

    private static final class Figures {
        double target, grossTarget, turnover, gross;
    }

    private JsonObject line(String userId, String period, String categoryId, String shopId) {
        Figures f = figures(userId, period, categoryId, shopId);
        JsonObject c = challenge(userId, period, categoryId, shopId);
        List<JsonObject> plans = plans(p -> text(p, "userId").equals(userId) && matches(p, categoryId, shopId));
        JsonObject line = new JsonObject();
        line.addProperty("id", c == null ? "" : text(c, "id"));
        line.addProperty("categoryId", categoryId);
        line.addProperty("shopId", shopId);
        line.addProperty("categoryName", plans.isEmpty() ? "" : text(plans.get(0), "categoryName") + (shopId.isEmpty() ? "" : "(" + storeName(shopId) + ")"));
        line.addProperty("shopName", storeName(shopId));
        line.addProperty("isNext", "0");
        line.addProperty("target", num(f.target));
        line.addProperty("grossProfit", num(f.grossTarget));
        line.addProperty("actualTurnover", num(f.turnover));
        line.addProperty("actualGrossProfit", num(f.gross));
        line.addProperty("targetPerCent", percent(f.turnover, f.target));
        line.addProperty("grossProfitPerCent", percent(f.gross, f.grossTarget));
        double ct = c == null ? 0 : number(c, "challengeTarget"), cg = c == null ? 0 : number(c, "challengeGrossProfit");
        line.addProperty("challengeTarget", num(ct));
        line.addProperty("challengeGrossProfit", num(cg));
        line.addProperty("challengeTargetPerCent", percent(f.turnover, ct));
        line.addProperty("challengeGrossProfitPerCent", percent(f.gross, cg));
        return line;
    }

    /** Day challenges set within a month: how many days, their sum, and how much of it was reached. */
    private JsonObject dayTotals(String userId, String month, String categoryId, String shopId) {
        int count = 0, grossCount = 0;
        double sum = 0, grossSum = 0, reached = 0, grossReached = 0;
        for (JsonElement e : challenges()) {
            JsonObject c = e.getAsJsonObject();
            String p = text(c, "period");
            if (!text(c, "userId").equals(userId) || p.length() != 8 || !p.startsWith(month)
                    || !text(c, "categoryId").equals(categoryId) || !text(c, "shopId").equals(shopId)) {
                continue;
            }
            Figures f = figures(userId, p, categoryId, shopId);
            if (number(c, "challengeTarget") > 0) {
                count++;
                sum += number(c, "challengeTarget");
                reached += f.turnover;
            }
            if (number(c, "challengeGrossProfit") > 0) {
                grossCount++;
                grossSum += number(c, "challengeGrossProfit");
                grossReached += f.gross;
            }
        }
        JsonObject map = new JsonObject();
        map.addProperty("targetCount", String.valueOf(count));
        map.addProperty("challengeTargetCount", num(sum));
        map.addProperty("dayTargetPercent", percent(reached, sum));
        map.addProperty("grossProfitCount", String.valueOf(grossCount));
        map.addProperty("challengeGrossProfitCount", num(grossSum));
        map.addProperty("dayGrossProfitPercent", percent(grossReached, grossSum));
        return map;
    }

    /** Targets and actuals of the user's plans (of one category and store when named) in a day or month. */
    private Figures figures(String userId, String period, String categoryId, String shopId) {
        List<LocalDate> days = new ArrayList<>();
        if (period.length() == 8) {
            days.add(LocalDate.parse(period, DAY));
        } else if (period.length() == 6) {
            YearMonth m = YearMonth.parse(period, MONTH);
            for (LocalDate d = m.atDay(1); !d.isAfter(m.atEndOfMonth()); d = d.plusDays(1)) {
                days.add(d);
            }
        }
        Figures f = new Figures();
        for (JsonObject plan : plans(p -> text(p, "userId").equals(userId) && matches(p, categoryId, shopId))) {
            f.target += number(plan, "dayTarget") * days.size();
            f.grossTarget += number(plan, "dayGrossProfit") * days.size();
            for (JsonElement g : company.getAsJsonArray("goods")) {
                JsonObject goods = g.getAsJsonObject();
                if (!text(goods, "deptId").equals(text(plan, "categoryId"))) {
                    continue;
                }
                for (LocalDate d : days) {
                    int qty = sold(text(plan, "shopId"), text(goods, "goodsId"), d);
                    f.turnover += qty * number(goods, "price");
                    f.gross += qty * (number(goods, "price") - number(goods, "cost"));
                }
            }
        }
        return f;
    }

    private int sold(String storeId, String goodsId, LocalDate day) {
        JsonArray qty = CompanyServer.object(CompanyServer.object(company, "goodsSales"), storeId).getAsJsonArray(goodsId);
        if (qty == null) {
            return 0;
        }
        int index = qty.size() - 1 - (int) ChronoUnit.DAYS.between(day, today);
        return index >= 0 && index < qty.size() ? qty.get(index).getAsInt() : 0;
    }

    private int salesDays() {
        int n = 1;
        for (java.util.Map.Entry<String, JsonElement> store : CompanyServer.object(company, "goodsSales").entrySet()) {
            for (java.util.Map.Entry<String, JsonElement> goods : store.getValue().getAsJsonObject().entrySet()) {
                n = Math.max(n, goods.getValue().getAsJsonArray().size());
            }
        }
        return n;
    }

    private List<JsonObject> plans(Predicate<JsonObject> which) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray plans = company.getAsJsonArray("goalPlans");
        for (JsonElement e : plans == null ? new JsonArray() : plans) {
            if (which.test(e.getAsJsonObject())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static boolean matches(JsonObject plan, String categoryId, String shopId) {
        return (categoryId.isEmpty() || text(plan, "categoryId").equals(categoryId)) && (shopId.isEmpty() || text(plan, "shopId").equals(shopId));
    }

    private String storeName(String storeId) {
        for (JsonElement e : company.getAsJsonArray("stores")) {
            if (text(e.getAsJsonObject(), "storeId").equals(storeId)) {
                return text(e.getAsJsonObject(), "storeName");
            }
        }
        return storeId;
    }

    // ---- numbers ----

    private static double number(JsonObject o, String name) {
        try {
            return Double.parseDouble(text(o, name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A plain number: whole values without decimals, others with two. */
    static String num(double v) {
        double r = Math.round(v * 100) / 100.0;
        return r == Math.rint(r) ? String.valueOf((long) r) : String.format(java.util.Locale.ROOT, "%.2f", r);
    }

    private static String grouped(double v) {
        return String.format(java.util.Locale.ROOT, "%,d", Math.round(v));
    }

    private static String percent(double part, double whole) {
        return whole <= 0 ? "0%" : Math.round(part * 100 / whole) + "%";
    }

    private static JsonArray strings(Iterable<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(v);
        }
        return a;
    }
}
