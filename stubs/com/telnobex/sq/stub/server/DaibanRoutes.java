// Stand-in for the company server's daily to-do paths (not served here): the user's to-do cards (tasks, weekly reviews and market events waiting for him), hiding a card and the login log, from company-data.json.
package com.telnobex.sq.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import static com.telnobex.sq.stub.server.CompanyServer.ok;
import static com.telnobex.sq.stub.server.CompanyServer.sessionExpired;
import static com.telnobex.sq.stub.server.CompanyServer.text;

/**
 * The daily to-do (goodsController/getDataAPI with askKey SQ_CARD_LIST): one card for each thing
 * waiting for the user, computed from the company's data as it is now. A task is a work card
 * (CardType 15, which opens the task), the others text cards (CardType 1, which open their
 * assistant by RptUrl):
 * <ul>
 * <li>a task of "duties" the user is assigned to and has not done (pointer userStat 0 or 1, task
 * stat 1 to 3), and a task he created that waits for his check (stat 3); RptUID is the task id;</li>
 * <li>a filed weekly review ("weeklyReview" reports, isFinished "1") sent to him ("render") that is
 * not among its "readers";</li>
 * <li>a submitted market event ("marketEvents", status 1) reported to him that he has not read.</li>
 * </ul>
 * A card the user hides (goodsController/setTabloidFeedHide with its rptUID) stays out of his list
 * for the rest of the day ("hiddenCards" of the company: userId, rptUID, day). The login log
 * (loginLogController/insertLoginLog) is kept in the company's "loginLogs".
 */
final class DaibanRoutes {

    /** askKey of the to-do cards (AppConfig.apiKeyC). */
    static final String ASK_TODO = "SQ_CARD_LIST";
    /** Card types of DaibanAdapter: a text card and a work (task) card. */
    static final int TYPE_TEXT = 1;
    static final int TYPE_WORK = 15;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private DaibanRoutes() {
    }

    /** After ReportRoutes, whose getDataAPI this adds the to-do kind to. */
    static void register(CompanyServer server) {
        ReportRoutes.dataApi(ASK_TODO, (call, ctx) -> ok(todo(call.company, ctx.userId)));
        server.route("SQBusiness/goodsController/setTabloidFeedHide", call -> call.user == null ? sessionExpired() : hide(call));
        server.route("SQBusiness/loginLogController/insertLoginLog", call -> call.user == null ? sessionExpired() : loginLog(call));
    }

    static JsonArray todo(JsonObject company, String me) {
        JsonArray cards = new JsonArray();
        for (JsonElement e : CompanyData.array(company, "duties")) {
            JsonObject duty = e.getAsJsonObject();
            int stat = number(duty, "stat");
            JsonObject pointer = pointer(duty, me);
            boolean toDo = pointer != null && number(pointer, "userStat") != 2 && stat >= 1 && stat <= 3;
            boolean toCheck = me.equals(text(duty, "crtUserId")) && stat == 3;
            if (toDo || toCheck) {
                cards.add(taskCard(company, duty, toCheck && !toDo));
            }
        }
        JsonObject review = object(company, "weeklyReview");
        for (JsonElement e : CompanyData.array(review, "reports")) {
            JsonObject report = e.getAsJsonObject();
            if ("1".equals(text(report, "isFinished")) && (',' + text(report, "render") + ',').contains(',' + me + ',')
                    && !CompanyData.array(report, "readers").contains(new JsonPrimitive(me))) {
                JsonObject card = card(TYPE_TEXT, "经营复盘", text(report, "id"), "APPJYRFP_MY", "经营复盘");
                card.addProperty("Contents", text(report, "review"));
                card.addProperty("describe", text(report, "plan"));
                card.addProperty("POComent", "待阅");
                card.addProperty("POColor", "FA8C16");
                card.addProperty("Marks", text(report, "gmtCreate") + "\n" + realName(company, text(report, "creator")) + " 发送");
                cards.add(card);
            }
        }
        for (JsonElement e : CompanyData.array(company, "marketEvents")) {
            JsonObject event = e.getAsJsonObject();
            if (number(event, "status") == 1 && CompanyData.array(event, "reportTo").contains(new JsonPrimitive(me))
                    && !readBy(event, me)) {
                JsonObject card = card(TYPE_TEXT, "市调事件", text(event, "id"), "APPSPSD_LIST", "商品市调");
                card.addProperty("Contents", text(event, "title"));
                card.addProperty("describe", text(event, "note"));
                card.addProperty("POComent", "待阅");
                card.addProperty("POColor", "13C2C2");
                card.addProperty("Marks", text(event, "eventTime") + "\n" + realName(company, text(event, "creator")) + " 提报");
                cards.add(card);
            }
        }
        JsonArray shown = new JsonArray();
        for (JsonElement c : cards) {
            if (!hidden(company, me, text(c.getAsJsonObject(), "RptUID"))) {
                c.getAsJsonObject().addProperty("CardID", shown.size() + 1);
                shown.add(c);
            }
        }
        return shown;
    }

    private static JsonObject taskCard(JsonObject company, JsonObject duty, boolean check) {
        JsonObject card = card(TYPE_WORK, check ? "待验收任务" : "待办任务", text(duty, "id"), "APPRWXZS_LIST", "任务助手");
        card.addProperty("Contents", text(duty, "contents"));
        card.addProperty("describe", text(duty, "describe"));
        boolean urgent = number(duty, "urgentType") == 1;
        card.addProperty("POComent", urgent ? "紧急" : "普通");
        card.addProperty("POColor", urgent ? "F5222D" : "1890FF");
        // As the task paths date it: crtTime or daysAgo at 9:00, lmtTime or limitDays later at 18:00.
        LocalDateTime created = time(text(duty, "crtTime"), LocalDate.now().minusDays(number(duty, "daysAgo")).atTime(9, 0));
        String due = "不限期";
        if (number(duty, "isbylimit") == 1) {
            LocalDateTime limit = time(text(duty, "lmtTime"), created.toLocalDate().plusDays(number(duty, "limitDays")).atTime(18, 0));
            long days = ChronoUnit.DAYS.between(LocalDate.now(), limit.toLocalDate());
            boolean late = limit.isBefore(LocalDateTime.now());
            card.addProperty("CornerMark", late ? "已逾期" : days == 0 ? "今天截止" : days + "天后截止");
            card.addProperty("CornerColor", late ? "F5222D" : "FA8C16");
            due = "截止 " + limit.format(TIME);
        }
        card.addProperty("Marks", due + "\n" + realName(company, text(duty, "crtUserId")) + " 指派");
        return card;
    }

    /** A card with the colours the to-do rows and cards read (hex without "#"). */
    private static JsonObject card(int type, String kind, String id, String url, String name) {
        JsonObject card = new JsonObject();
        card.addProperty("CardType", type);
        card.addProperty("CardModeID", type);
        card.addProperty("CardName", kind);
        card.addProperty("TabloidName", kind);
        card.addProperty("RptUID", id);
        card.addProperty("RptUrl", url);
        card.addProperty("RptName", name);
        card.addProperty("cardHideLimit", 0);
        card.addProperty("BackColor", "FFFFFF");
        card.addProperty("ContentColor_N", "333333");
        card.addProperty("MarkColor", "999999");
        card.addProperty("TitleFontColor", "FFFFFF");
        card.addProperty("TitleBackColor", "1890FF");
        card.addProperty("TitleTimeColor", "999999");
        card.addProperty("CornerMark", "");
        card.addProperty("CornerColor", "999999");
        card.addProperty("CrtTime", LocalDate.now().toString());
        return card;
    }

    private static JsonObject hide(CompanyServer.Call call) {
        JsonObject entry = new JsonObject();
        entry.addProperty("userId", text(call.user, "userId"));
        entry.addProperty("rptUID", call.text("rptUID"));
        entry.addProperty("day", LocalDate.now().toString());
        list(call.company, "hiddenCards").add(entry);
        return ok(null);
    }

    private static boolean hidden(JsonObject company, String me, String id) {
        for (JsonElement e : CompanyData.array(company, "hiddenCards")) {
            JsonObject h = e.getAsJsonObject();
            if (me.equals(text(h, "userId")) && id.equals(text(h, "rptUID")) && LocalDate.now().toString().equals(text(h, "day"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject loginLog(CompanyServer.Call call) {
        JsonObject entry = call.body.deepCopy();
        entry.addProperty("userId", text(call.user, "userId"));
        entry.addProperty("time", LocalDateTime.now().format(TIME));
        list(call.company, "loginLogs").add(entry);
        return ok(null);
    }

    private static LocalDateTime time(String text, LocalDateTime otherwise) {
        try {
            return LocalDateTime.parse(text.length() == 16 ? text + ":00" : text, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static boolean readBy(JsonObject event, String userId) {
        for (JsonElement e : CompanyData.array(event, "reads")) {
            if (userId.equals(text(e.getAsJsonObject(), "userId"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject pointer(JsonObject duty, String userId) {
        for (JsonElement e : CompanyData.array(duty, "pointers")) {
            if (userId.equals(text(e.getAsJsonObject(), "userId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String realName(JsonObject company, String userId) {
        for (JsonElement e : CompanyData.array(company, "users")) {
            if (userId.equals(text(e.getAsJsonObject(), "userId"))) {
                return text(e.getAsJsonObject(), "realName");
            }
        }
        return "";
    }

    private static int number(JsonObject o, String name) {
        return text(o, name).isEmpty() ? 0 : o.get(name).getAsInt();
    }

    private static JsonObject object(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static JsonArray list(JsonObject company, String name) {
        if (!company.has(name) || !company.get(name).isJsonArray()) {
            company.add(name, new JsonArray());
        }
        return company.getAsJsonArray(name);
    }
}
