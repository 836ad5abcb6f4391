// Stand-in for the problem-feedback paths of the open API (not served here): the feedback types, a user's feedback and the replies to it, kept in the "feedbackTypes" and "feedbacks" of company-data.json.
package com.telnobex.sq.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.telnobex.sq.stub.server.CompanyServer.ok;
import static com.telnobex.sq.stub.server.CompanyServer.reply;
import static com.telnobex.sq.stub.server.CompanyServer.text;

/**
 * "feedbackTypes" ({id, name}) are what a user can report; "feedbacks" are the reports ({id,
 * userId, typeId, detail, img, concatType, sqVersion, gmtCreate}) with the service desk's
 * "replys" ({id, replyContent, gmtModified}).
 */
final class FeedbackRoutes {

    private FeedbackRoutes() {
    }

    interface Handler {
        JsonObject handle(CompanyServer.Call call, JsonObject company, JsonObject user);
    }

    static void register(CompanyServer server) {
        String f = "SQOpenAPI/sqFeedbackController/";
        route(server, f + "selectFeedbackTypeList", FeedbackRoutes::types);
        route(server, f + "insertFeedback", FeedbackRoutes::submit);
        route(server, f + "selectMyFeedbackList", FeedbackRoutes::myFeedback);
        route(server, f + "selectFeedBackDetail", FeedbackRoutes::detail);
    }

    private static void route(CompanyServer server, String path, Handler handler) {
        server.route(path, call -> call.user == null ? DiscussRoutes.expired() : handler.handle(call, call.company, call.user));
    }

    private static JsonObject types(CompanyServer.Call call, JsonObject company, JsonObject user) {
        return ok(CompanyData.array(company, "feedbackTypes").deepCopy());
    }

    /** A report needs a known type and a description. */
    private static JsonObject submit(CompanyServer.Call call, JsonObject company, JsonObject user) {
        if (type(company, call.text("typeId")) == null) {
            return DiscussRoutes.done(1, "请选择问题类型");
        }
        String detail = call.text("detail");
        if (detail.isEmpty()) {
            return DiscussRoutes.done(1, "请填写问题描述");
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("id", DiscussRoutes.newId());
        feedback.addProperty("userId", text(user, "userId"));
        for (String key : new String[]{"typeId", "detail", "img", "concatType", "sqVersion", "os", "osVersion"}) {
            feedback.addProperty(key, call.text(key));
        }
        feedback.addProperty("gmtCreate", MessageRoutes.DAY_TIME.format(Instant.now()));
        feedback.add("replys", new JsonArray());
        DiscussRoutes.section(company, "feedbacks").add(feedback);
        JsonObject data = new JsonObject();
        data.addProperty("id", text(feedback, "id"));
        return reply(0, "提交成功，感谢您的反馈", data);
    }

    /** One page of the user's reports, newest first, with the number of replies and the last one. */
    private static JsonObject myFeedback(CompanyServer.Call call, JsonObject company, JsonObject user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : CompanyData.array(company, "feedbacks")) {
            if (text(e.getAsJsonObject(), "userId").equals(text(user, "userId"))) {
                mine.add(e.getAsJsonObject());
            }
        }
        mine.sort(Comparator.comparing((JsonObject o) -> text(o, "gmtCreate")).reversed());
        int size = DiscussRoutes.number(call.body, "limit", 10);
        int page = Math.max(1, DiscussRoutes.number(call.body, "page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            JsonObject f = mine.get(i);
            JsonArray replys = CompanyData.array(f, "replys");
            JsonObject row = new JsonObject();
            row.addProperty("id", text(f, "id"));
            row.addProperty("name", text(type(company, text(f, "typeId")), "name"));
            row.addProperty("detail", text(f, "detail"));
            row.addProperty("gmtCreate", text(f, "gmtCreate"));
            row.addProperty("NUM", replys.size());
            row.addProperty("replyContent", replys.size() == 0 ? "" : text(replys.get(replys.size() - 1).getAsJsonObject(), "replyContent"));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        JsonObject root = ok(data);
        root.getAsJsonObject("body").addProperty("total", Integer.toString(mine.size()));
        return root;
    }

    private static JsonObject detail(CompanyServer.Call call, JsonObject company, JsonObject user) {
        for (JsonElement e : CompanyData.array(company, "feedbacks")) {
            JsonObject f = e.getAsJsonObject();
            if (text(f, "id").equals(call.text("id")) && text(f, "userId").equals(text(user, "userId"))) {
                JsonObject data = new JsonObject();
                for (String key : new String[]{"id", "detail", "gmtCreate", "img"}) {
                    data.addProperty(key, text(f, key));
                }
                data.addProperty("name", text(type(company, text(f, "typeId")), "name"));
                data.add("replys", CompanyData.array(f, "replys").deepCopy());
                return ok(data);
            }
        }
        return DiscussRoutes.done(1, "反馈不存在");
    }

    private static JsonObject type(JsonObject company, String id) {
        for (JsonElement e : CompanyData.array(company, "feedbackTypes")) {
            if (!id.isEmpty() && id.equals(text(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
