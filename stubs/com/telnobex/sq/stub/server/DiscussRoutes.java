// Stand-in for the company server's discussion paths (not served here): topics, endorsements, replies and the discussion messages, computed from the "topics" and "discussMessages" of company-data.json.
package com.telnobex.sq.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.telnobex.sq.stub.server.CompanyServer.ok;
import static com.telnobex.sq.stub.server.CompanyServer.reply;
import static com.telnobex.sq.stub.server.CompanyServer.sessionExpired;
import static com.telnobex.sq.stub.server.CompanyServer.text;

/**
 * Discussions of a company. "topics" hold a topic's creator ("crtuserid"), time ("crttime",
 * epoch milliseconds), text ("topicalcontent"), what it is about (report "rptid"/"rptname", store
 * "shopid"/"shopName", category "cateid", KPI "kpiid"/"kpiname"/"kpivalue", "titlname",
 * "datechar"), "isdelete", the endorsements "msgs" ({id, relauserid}) and the "replies" ({id,
 * crtuserid, crttime, recontent, reuserid}). "discussMessages" tell a user what others did: 1 an
 * endorsement, 2 a reply, 3 a notice to look at a new topic; "isRead" 0 until the user lists them.
 * The people tree that a new topic's notices are picked from is TaskRoutes' selectUserTree.
 */
final class DiscussRoutes {

    static final int ENDORSED = 1;
    static final int REPLIED = 2;
    static final int NOTIFIED = 3;

    private DiscussRoutes() {
    }

    interface Handler {
        JsonObject handle(CompanyServer.Call call, JsonObject company, JsonObject user);
    }

    static void register(CompanyServer server) {
        String t = "SQBusiness/talkController/";
        route(server, t + "selectAllTalkNews", DiscussRoutes::topicList);
        route(server, t + "selectOneTalkNews", DiscussRoutes::oneTopic);
        route(server, t + "selectHotTalk", DiscussRoutes::hotTopics);
        route(server, t + "insertTopical", DiscussRoutes::postTopic);
        route(server, t + "deleteMsgReply", DiscussRoutes::deleteTopic);
        route(server, t + "insertMsgOrReply", DiscussRoutes::endorse);
        route(server, t + "deleteMsg", DiscussRoutes::withdrawEndorsement);
        route(server, t + "insertSingleReply", DiscussRoutes::addReply);
        route(server, t + "deleteReply", DiscussRoutes::deleteReply);
        route(server, t + "selectStoreUserByCodeList", DiscussRoutes::storeUsers);
        route(server, t + "selectViewNews", DiscussRoutes::unreadCount);
        route(server, t + "selectAllMsgByUserId", DiscussRoutes::messages);
        route(server, t + "deleteMsgs", DiscussRoutes::clearMessages);
    }

    private static void route(CompanyServer server, String path, Handler handler) {
        server.route(path, call -> call.user == null ? expired() : handler.handle(call, call.company, call.user));
    }

    // ---- topics ----

    /**
     * One page of topics, newest first. methodType 1 is every topic, 2 those the user took part
     * in (endorsed, replied or was notified of) but did not start, 3 the user's own; the store,
     * category, KPI and report ids narrow the list when given.
     */
    private static JsonObject topicList(CompanyServer.Call call, JsonObject company, JsonObject user) {
        String me = text(user, "userId");
        String type = call.text("methodType");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject topic : liveTopics(company)) {
            if (!matches(topic, call.text("shopId"), call.text("cateId"), call.text("kpiId"), call.text("rptId"))) {
                continue;
            }
            boolean mine = me.equals(text(topic, "crtuserid"));
            if (type.equals("3") && !mine || type.equals("2") && (mine || !tookPart(company, topic, me))) {
                continue;
            }
            list.add(topic);
        }
        list.sort(Comparator.comparingLong((JsonObject o) -> o.get("crttime").getAsLong()).reversed());
        int size = number(call.body, "totalCount", 20);
        int page = Math.max(1, number(call.body, "page", 1));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            data.add(topicView(company, list.get(i)));
        }
        return ok(data);
    }

    private static JsonObject oneTopic(CompanyServer.Call call, JsonObject company, JsonObject user) {
        JsonObject topic = topic(company, call.text("topicId"));
        if (topic == null) {
            return done(1, "话题不存在或已删除");
        }
        JsonArray data = new JsonArray();
        data.add(topicView(company, topic));
        return ok(data);
    }

    /** The five liveliest topics on the same item: most endorsements and replies first. */
    private static JsonObject hotTopics(CompanyServer.Call call, JsonObject company, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject topic : liveTopics(company)) {
            if (matches(topic, call.text("shopid"), call.text("cateid"), call.text("kpiid"), call.text("rptid"))) {
                list.add(topic);
            }
        }
        list.sort(Comparator.comparingInt(DiscussRoutes::hot).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject topic : list.subList(0, Math.min(5, list.size()))) {
            JsonObject creator = user(company, text(topic, "crtuserid"));
            JsonObject hot = new JsonObject();
            hot.addProperty("topicalId", text(topic, "id"));
            hot.addProperty("topicalcontent", text(topic, "topicalcontent"));
            hot.addProperty("crtTime", Long.toString(topic.get("crttime").getAsLong()));
            hot.addProperty("crtUserId", text(topic, "crtuserid"));
            hot.addProperty("realName", text(creator, "realName"));
            hot.addProperty("userHead", text(creator, "userHead"));
            hot.addProperty("hot", hot(topic));
            for (String key : new String[]{"shopName", "kpiid", "kpiname", "kpivalue", "datechar", "rptname", "rptid", "redirectUrl"}) {
                hot.addProperty(key, text(topic, key));
            }
            hot.addProperty("titlName", text(topic, "titlname"));
            hot.addProperty("rptParam", text(topic, "rptparam"));
            data.add(hot);
        }
        return ok(data);
    }

    /** A new topic by the user; the people in userIdList get a notice. The text is required. */
    private static JsonObject postTopic(CompanyServer.Call call, JsonObject company, JsonObject user) {
        if (call.text("topicalcontent").isEmpty()) {
            return done(1, "讨论内容不能为空");
        }
        JsonObject topic = new JsonObject();
        for (Map.Entry<String, JsonElement> e : call.body.entrySet()) {
            if (!e.getKey().equals("userIdList") && e.getValue().isJsonPrimitive()) {
                topic.add(e.getKey(), e.getValue());
            }
        }
        String id = newId();
        topic.addProperty("id", id);
        topic.addProperty("crtuserid", text(user, "userId"));
        topic.addProperty("crttime", System.currentTimeMillis());
        topic.addProperty("shopName", storeName(company, text(topic, "shopid")));
        topic.addProperty("isdelete", 0);
        topic.add("msgs", new JsonArray());
        topic.add("replies", new JsonArray());
        topic.add("notified", new JsonArray());
        JsonElement ids = call.body.get("userIdList");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) {
                String to = e.getAsString();
                if (user(company, to) != null && !to.equals(text(user, "userId"))) {
                    topic.getAsJsonArray("notified").add(to);
                    message(company, to, user, id, NOTIFIED, text(user, "realName") + "邀请你参与讨论：" + text(topic, "topicalcontent"));
                }
            }
        }
        section(company, "topics").add(topic);
        return done(0, "发布成功");
    }

    /** Only the topic's creator may delete it; anyone else gets code 1. */
    private static JsonObject deleteTopic(CompanyServer.Call call, JsonObject company, JsonObject user) {
        JsonObject topic = topic(company, call.text("topicalid"));
        if (topic == null) {
            return done(1, "话题不存在或已删除");
        }
        if (!text(topic, "crtuserid").equals(text(user, "userId"))) {
            return done(1, "只能删除自己发布的话题");
        }
        topic.addProperty("isdelete", 1);
        return done(0, "删除成功");
    }

    // ---- endorsements and replies ----

    private static JsonObject endorse(CompanyServer.Call call, JsonObject company, JsonObject user) {
        JsonObject topic = topic(company, call.text("topicalid"));
        if (topic == null) {
            return done(1, "话题不存在或已删除");
        }
        String me = text(user, "userId");
        for (JsonElement e : topic.getAsJsonArray("msgs")) {
            if (me.equals(text(e.getAsJsonObject(), "relauserid"))) {
                return done(0, "已赞同");
            }
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("id", newId());
        msg.addProperty("relauserid", me);
        topic.getAsJsonArray("msgs").add(msg);
        message(company, text(topic, "crtuserid"), user, text(topic, "id"), ENDORSED, text(user, "realName") + "赞同了你的话题");
        return done(0, "已赞同");
    }

    /** An endorsement can only be withdrawn by the one who gave it. */
    private static JsonObject withdrawEndorsement(CompanyServer.Call call, JsonObject company, JsonObject user) {
        String id = call.text("id");
        for (JsonObject topic : liveTopics(company)) {
            JsonArray msgs = topic.getAsJsonArray("msgs");
            for (int i = 0; i < msgs.size(); i++) {
                JsonObject msg = msgs.get(i).getAsJsonObject();
                if (id.equals(text(msg, "id"))) {
                    if (!text(msg, "relauserid").equals(text(user, "userId"))) {
                        return done(1, "不能取消他人的赞同");
                    }
                    msgs.remove(i);
                    return done(0, "已取消");
                }
            }
        }
        return done(1, "赞同不存在");
    }

    /**
     * A reply to the topic, or to another reply's author (relauserid). The text comes URL-encoded
     * as the app sends it and is kept so; an empty one is refused.
     */
    private static JsonObject addReply(CompanyServer.Call call, JsonObject company, JsonObject user) {
        JsonObject topic = topic(company, call.text("topicalid"));
        if (topic == null) {
            return done(1, "话题不存在或已删除");
        }
        if (call.text("recontent").isEmpty()) {
            return done(1, "回复内容不能为空");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("id", newId());
        reply.addProperty("crtuserid", text(user, "userId"));
        reply.addProperty("crttime", System.currentTimeMillis());
        reply.addProperty("recontent", call.text("recontent"));
        reply.addProperty("reuserid", call.text("relauserid"));
        reply.addProperty("reid", call.text("reid"));
        topic.getAsJsonArray("replies").add(reply);
        message(company, text(topic, "crtuserid"), user, text(topic, "id"), REPLIED, text(user, "realName") + "回复了你的话题");
        if (!call.text("relauserid").isEmpty() && !call.text("relauserid").equals(text(topic, "crtuserid"))) {
            message(company, call.text("relauserid"), user, text(topic, "id"), REPLIED, text(user, "realName") + "回复了你");
        }
        return done(0, "回复成功");
    }

    /** Only one's own reply can be deleted. */
    private static JsonObject deleteReply(CompanyServer.Call call, JsonObject company, JsonObject user) {
        String id = call.text("id");
        for (JsonObject topic : liveTopics(company)) {
            JsonArray replies = topic.getAsJsonArray("replies");
            for (int i = 0; i < replies.size(); i++) {
                JsonObject reply = replies.get(i).getAsJsonObject();
                if (id.equals(text(reply, "id"))) {
                    if (!text(reply, "crtuserid").equals(text(user, "userId"))) {
                        return done(1, "只能删除自己的回复");
                    }
                    replies.remove(i);
                    return done(0, "删除成功");
                }
            }
        }
        return done(1, "回复不存在");
    }

    // ---- people ----

    /** The other users who work in one of the stores named in codeList. */
    private static JsonObject storeUsers(CompanyServer.Call call, JsonObject company, JsonObject user) {
        List<String> codes = new ArrayList<>();
        for (JsonElement e : CompanyData.array(call.body, "codeList")) {
            codes.add(e.getAsString());
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : CompanyData.array(company, "users")) {
            JsonObject u = e.getAsJsonObject();
            if (u == user) {
                continue;
            }
            for (JsonElement store : CompanyData.array(u, "storeIds")) {
                if (codes.contains(store.getAsString())) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("userId", text(u, "userId"));
                    entry.addProperty("realName", text(u, "realName"));
                    data.add(entry);
                    break;
                }
            }
        }
        return ok(data);
    }

    // ---- discussion messages ----

    private static JsonObject unreadCount(CompanyServer.Call call, JsonObject company, JsonObject user) {
        int count = 0;
        for (JsonObject m : messagesOf(company, text(user, "userId"))) {
            if (m.get("isRead").getAsInt() == 0) {
                count++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("msgCount", count);
        return ok(data);
    }

    /** The user's messages, newest first; listing them marks them read. */
    private static JsonObject messages(CompanyServer.Call call, JsonObject company, JsonObject user) {
        List<JsonObject> list = messagesOf(company, text(user, "userId"));
        list.sort(Comparator.comparingLong((JsonObject o) -> o.get("crtTime").getAsLong()).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject m : list) {
            JsonObject view = m.deepCopy();
            view.addProperty("crtTime", MessageRoutes.DAY_TIME.format(Instant.ofEpochMilli(m.get("crtTime").getAsLong())));
            view.addProperty("relaUserName", text(user(company, text(m, "relaUserId")), "realName"));
            data.add(view);
            m.addProperty("isRead", 1);
        }
        return ok(data);
    }

    private static JsonObject clearMessages(CompanyServer.Call call, JsonObject company, JsonObject user) {
        JsonArray all = section(company, "discussMessages");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (text(all.get(i).getAsJsonObject(), "userId").equals(text(user, "userId"))) {
                all.remove(i);
            }
        }
        return done(0, "已清空");
    }

    private static void message(JsonObject company, String to, JsonObject from, String topicId, int type, String content) {
        if (to.isEmpty() || to.equals(text(from, "userId"))) {
            return;
        }
        JsonObject m = new JsonObject();
        m.addProperty("msgId", newId());
        m.addProperty("userId", to);
        m.addProperty("relaUserId", text(from, "userId"));
        m.addProperty("topicalId", topicId);
        m.addProperty("msgType", type);
        m.addProperty("msgContent", content);
        m.addProperty("crtTime", System.currentTimeMillis());
        m.addProperty("isRead", 0);
        m.addProperty("isDelete", 0);
        section(company, "discussMessages").add(m);
    }

    private static List<JsonObject> messagesOf(JsonObject company, String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : CompanyData.array(company, "discussMessages")) {
            if (userId.equals(text(e.getAsJsonObject(), "userId"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    // ---- helpers ----

    /** A topic as the app reads it: names of the people and the endorsements and replies. */
    private static JsonObject topicView(JsonObject company, JsonObject topic) {
        JsonObject view = new JsonObject();
        for (Map.Entry<String, JsonElement> e : topic.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                view.add(e.getKey(), e.getValue());
            }
        }
        JsonObject creator = user(company, text(topic, "crtuserid"));
        view.addProperty("realName", text(creator, "realName"));
        view.addProperty("userHead", text(creator, "userHead"));
        JsonArray msgs = new JsonArray();
        for (JsonElement e : topic.getAsJsonArray("msgs")) {
            JsonObject msg = e.getAsJsonObject().deepCopy();
            msg.addProperty("relauserName", text(user(company, text(msg, "relauserid")), "realName"));
            msgs.add(msg);
        }
        view.add("sqForumMsgDtoNameList", msgs);
        JsonArray replies = new JsonArray();
        for (JsonElement e : topic.getAsJsonArray("replies")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject reply = new JsonObject();
            reply.addProperty("id", text(r, "id"));
            reply.addProperty("topicalid", text(topic, "id"));
            reply.addProperty("titlName", text(topic, "titlname"));
            reply.addProperty("crtuserid", text(r, "crtuserid"));
            reply.addProperty("crtUserName", text(user(company, text(r, "crtuserid")), "realName"));
            reply.addProperty("crttime", r.get("crttime").getAsLong());
            reply.addProperty("recontent", text(r, "recontent"));
            reply.addProperty("reuserid", text(r, "reuserid"));
            reply.addProperty("reUserName", text(user(company, text(r, "reuserid")), "realName"));
            reply.addProperty("reid", text(r, "reid"));
            replies.add(reply);
        }
        view.add("sqForumReplyDtoList", replies);
        return view;
    }

    private static boolean matches(JsonObject topic, String shopId, String cateId, String kpiId, String rptId) {
        return (shopId.isEmpty() || shopId.equals(text(topic, "shopid")))
                && (cateId.isEmpty() || cateId.equals(text(topic, "cateid")))
                && (kpiId.isEmpty() || kpiId.equals(text(topic, "kpiid")))
                && (rptId.isEmpty() || rptId.equals(text(topic, "rptid")));
    }

    private static boolean tookPart(JsonObject company, JsonObject topic, String userId) {
        for (JsonElement e : topic.getAsJsonArray("msgs")) {
            if (userId.equals(text(e.getAsJsonObject(), "relauserid"))) {
                return true;
            }
        }
        for (JsonElement e : topic.getAsJsonArray("replies")) {
            if (userId.equals(text(e.getAsJsonObject(), "crtuserid"))) {
                return true;
            }
        }
        for (JsonElement e : CompanyData.array(topic, "notified")) {
            if (userId.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static int hot(JsonObject topic) {
        return topic.getAsJsonArray("msgs").size() + topic.getAsJsonArray("replies").size();
    }

    private static List<JsonObject> liveTopics(JsonObject company) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : CompanyData.array(company, "topics")) {
            JsonObject topic = e.getAsJsonObject();
            if (topic.get("isdelete") == null || topic.get("isdelete").getAsInt() == 0) {
                if (!topic.has("msgs")) {
                    topic.add("msgs", new JsonArray());
                }
                if (!topic.has("replies")) {
                    topic.add("replies", new JsonArray());
                }
                list.add(topic);
            }
        }
        return list;
    }

    private static JsonObject topic(JsonObject company, String id) {
        for (JsonObject topic : liveTopics(company)) {
            if (id.equals(text(topic, "id"))) {
                return topic;
            }
        }
        return null;
    }

    /**
     * A reply without data. The app's parsers read body.data before the code and drop it when it
     * is "", as the company server sends it, so it is never left out.
     */
    static JsonObject done(int code, String info) {
        return reply(code, info, new JsonPrimitive(""));
    }

    /** The session-expired reply (code 2), with its empty data. */
    static JsonObject expired() {
        JsonObject r = sessionExpired();
        return done(2, text(r.getAsJsonObject("body"), "info"));
    }

    static JsonObject user(JsonObject company, String userId) {
        for (JsonElement e : CompanyData.array(company, "users")) {
            if (userId.equals(text(e.getAsJsonObject(), "userId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String storeName(JsonObject company, String storeId) {
        for (JsonElement e : CompanyData.array(company, "stores")) {
            if (storeId.equals(text(e.getAsJsonObject(), "storeId"))) {
                return text(e.getAsJsonObject(), "storeName");
            }
        }
        return "";
    }

    /** The company's array of that name, made when the data file has none. */
    static JsonArray section(JsonObject company, String name) {
        if (!company.has(name) || !company.get(name).isJsonArray()) {
            company.add(name, new JsonArray());
        }
        return company.getAsJsonArray(name);
    }

    static int number(JsonObject body, String name, int fallback) {
        try {
            String value = text(body, name);
            return value.isEmpty() ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
