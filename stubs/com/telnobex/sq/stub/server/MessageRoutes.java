// Stand-in for the company server's message centre and service-update paths (not served here): computed from the "msgAlerts" and "serviceActions" of company-data.json.
package com.telnobex.sq.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.telnobex.sq.stub.server.CompanyServer.ok;
import static com.telnobex.sq.stub.server.CompanyServer.text;

/**
 * "msgAlerts" are the pushed messages of a company's users: "userId", "alertType" (1 reminders,
 * 2 system notices), "title", "content"/"contentText", what a tap opens ("modelType", "modelName",
 * "askId", "askChar", "reportName", "reportUrl"), "crtDate" (epoch milliseconds) and "isRead".
 * "serviceActions" are the service updates of the company: "actionId", "date" (yyyy-MM-dd),
 * "content", "imgsUrl", "rptId"/"rptName"/"rptUrl", "status".
 */
final class MessageRoutes {

    static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());

    private MessageRoutes() {
    }

    interface Handler {
        JsonObject handle(CompanyServer.Call call, JsonObject company, JsonObject user);
    }

    static void register(CompanyServer server) {
        String m = "SQBusiness/sqMsgAlertController/";
        route(server, m + "selectMsgCounts", MessageRoutes::unreadCounts);
        route(server, m + "selectMsgAlertList", MessageRoutes::messageList);
        route(server, m + "updateMsgToRead", MessageRoutes::markRead);
        route(server, m + "updateAllMsgToRead", MessageRoutes::markAllRead);
        route(server, m + "clearMsgListByUserId", MessageRoutes::clear);
        route(server, "SQOpenAPI/sqServiceActionController/getServiceActionListByApp", MessageRoutes::serviceUpdates);
    }

    private static void route(CompanyServer server, String path, Handler handler) {
        server.route(path, call -> call.user == null ? DiscussRoutes.expired() : handler.handle(call, call.company, call.user));
    }

    private static JsonObject unreadCounts(CompanyServer.Call call, JsonObject company, JsonObject user) {
        int reminders = 0;
        int system = 0;
        for (JsonObject m : alertsOf(company, user)) {
            if (m.get("isRead").getAsInt() == 0) {
                if (m.get("alertType").getAsInt() == 1) {
                    reminders++;
                } else {
                    system++;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("reminedCount", reminders);
        data.addProperty("systemCount", system);
        return ok(data);
    }

    /**
     * One page of the user's messages of one type, newest first, all of them (isRead "1") or the
     * unread ones (isRead "0"), grouped by day as the app lists them.
     */
    private static JsonObject messageList(CompanyServer.Call call, JsonObject company, JsonObject user) {
        int type = DiscussRoutes.number(call.body, "alertType", 1);
        boolean unreadOnly = call.text("isRead").equals("0");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : alertsOf(company, user)) {
            if (m.get("alertType").getAsInt() == type && (!unreadOnly || m.get("isRead").getAsInt() == 0)) {
                list.add(m);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject o) -> o.get("crtDate").getAsLong()).reversed());
        int size = DiscussRoutes.number(call.body, "limit", 15);
        int page = Math.max(1, DiscussRoutes.number(call.body, "page", 1));
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            JsonObject m = list.get(i).deepCopy();
            String created = DAY_TIME.format(Instant.ofEpochMilli(m.get("crtDate").getAsLong()));
            m.addProperty("createDate", created);
            days.computeIfAbsent(created.substring(0, 10), k -> new JsonArray()).add(m);
        }
        JsonArray data = new JsonArray();
        days.values().forEach(data::add);
        return ok(data);
    }

    private static JsonObject markRead(CompanyServer.Call call, JsonObject company, JsonObject user) {
        for (JsonObject m : alertsOf(company, user)) {
            if (call.text("id").equals(text(m, "id"))) {
                m.addProperty("isRead", 1);
                return DiscussRoutes.done(0, "已读");
            }
        }
        return DiscussRoutes.done(1, "消息不存在");
    }

    private static JsonObject markAllRead(CompanyServer.Call call, JsonObject company, JsonObject user) {
        int type = DiscussRoutes.number(call.body, "alertType", 1);
        for (JsonObject m : alertsOf(company, user)) {
            if (m.get("alertType").getAsInt() == type) {
                m.addProperty("isRead", 1);
            }
        }
        return DiscussRoutes.done(0, "已全部设为已读");
    }

    private static JsonObject clear(CompanyServer.Call call, JsonObject company, JsonObject user) {
        int type = DiscussRoutes.number(call.body, "alertType", 1);
        JsonArray all = DiscussRoutes.section(company, "msgAlerts");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject m = all.get(i).getAsJsonObject();
            if (text(m, "userId").equals(text(user, "userId")) && m.get("alertType").getAsInt() == type) {
                all.remove(i);
            }
        }
        return DiscussRoutes.done(0, "清空成功");
    }

    /** The messages addressed to the user. */
    private static List<JsonObject> alertsOf(JsonObject company, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : CompanyData.array(company, "msgAlerts")) {
            JsonObject m = e.getAsJsonObject();
            if (text(m, "userId").equals(text(user, "userId"))) {
                list.add(m);
            }
        }
        return list;
    }

    /**
     * The service updates grouped by day, newest day first; a page holds that many days. The
     * company is the one of orgId, else the user's.
     */
    private static JsonObject serviceUpdates(CompanyServer.Call call, JsonObject company, JsonObject user) {
        String orgId = call.text("orgId");
        if (!orgId.isEmpty() && !orgId.equals(text(company, "orgId"))) {
            return DiscussRoutes.done(1, "无权查看该企业的服务动态");
        }
        Map<String, JsonArray> days = new LinkedHashMap<>();
        List<JsonObject> actions = new ArrayList<>();
        for (JsonElement e : CompanyData.array(company, "serviceActions")) {
            actions.add(e.getAsJsonObject());
        }
        actions.sort(Comparator.comparing((JsonObject o) -> text(o, "date")).reversed());
        for (JsonObject a : actions) {
            days.computeIfAbsent(text(a, "date"), k -> new JsonArray()).add(a.deepCopy());
        }
        List<String> dates = new ArrayList<>(days.keySet());
        int size = DiscussRoutes.number(call.body, "limit", 15);
        int page = Math.max(1, DiscussRoutes.number(call.body, "page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(dates.size(), page * size); i++) {
            JsonObject day = new JsonObject();
            day.addProperty("date", dates.get(i));
            day.add("actionlist", days.get(dates.get(i)));
            list.add(day);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok(data);
    }
}
