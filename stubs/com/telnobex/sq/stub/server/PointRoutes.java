// Stand-in for the company server's points paths (not served here): projects, their point pools and members, rewards, transfers and the point bills, kept in the "pointItems", "pointOffers" and "pointBills" of company-data.json.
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
 * Points of a company. A project ("pointItems": uid, title, mainDetail, moneyDetail,
 * createUserId, createTime, checkStatus 1 waiting / 2 passed / 0 refused as the app shows them, checkUserId, checkTime,
 * itemStatus 0 running / 1 finished, income) has a pool of points it can still give ("point") and
 * members holding points in it ("members": userId, userPoint). A reward ("pointOffers": offerUid,
 * itemId, titleDetail, number of people, offerPoint each, createUserId, accepted, finished) is paid
 * from the pool. "pointBills" record every change of a user's points (type 1 received, 2 given,
 * 3 reward, 4 published).
 */
final class PointRoutes {

    static final int REFUSED = 0;
    static final int WAITING = 1;
    static final int PASSED = 2;

    static final int RECEIVED = 1;
    static final int GIVEN = 2;
    static final int REWARDED = 3;
    static final int PUBLISHED = 4;

    private PointRoutes() {
    }

    interface Handler {
        JsonObject handle(CompanyServer.Call call, JsonObject company, JsonObject user);
    }

    static void register(CompanyServer server) {
        String t = "SQBusiness/tradeController/";
        route(server, t + "insertSelective", PointRoutes::newProject);
        route(server, t + "selectItemByUserOrg", PointRoutes::companyProjects);
        route(server, t + "selectMyselefItemByUserId", PointRoutes::myProjects);
        route(server, t + "selectCheckItem", PointRoutes::projectsToCheck);
        route(server, t + "checkItem", PointRoutes::check);
        route(server, t + "selectByItemId", PointRoutes::projectRanking);
        route(server, t + "finishItem", PointRoutes::finish);
        route(server, t + "updateByPrimaryKeySelective", PointRoutes::income);
        route(server, t + "selectAllItemByUserId", PointRoutes::byType);
        route(server, t + "selectOffer", PointRoutes::pools);
        route(server, t + "selectAllPointBillByUserId", PointRoutes::bills);
        route(server, t + "selectAllTransferMan", PointRoutes::transferPeople);
        route(server, t + "insertTranferPoint", PointRoutes::transfer);
        route(server, t + "selectItemOrOfferInfo", PointRoutes::pool);
        route(server, t + "insertOffer", PointRoutes::publishReward);
        route(server, t + "revocationOffer", PointRoutes::withdrawReward);
        route(server, t + "acceptOffer", PointRoutes::acceptReward);
        route(server, t + "accomplishOffer", PointRoutes::payReward);
    }

    private static void route(CompanyServer server, String path, Handler handler) {
        server.route(path, call -> call.user == null ? DiscussRoutes.expired() : handler.handle(call, call.company, call.user));
    }

    // ---- projects ----

    /** A new project of the user, waiting to be checked; title and content are required. */
    private static JsonObject newProject(CompanyServer.Call call, JsonObject company, JsonObject user) {
        if (call.text("title").isEmpty() || call.text("mainDetail").isEmpty()) {
            return DiscussRoutes.done(1, "项目名称和内容不能为空");
        }
        JsonObject item = new JsonObject();
        item.addProperty("uid", DiscussRoutes.newId());
        item.addProperty("title", call.text("title"));
        item.addProperty("mainDetail", call.text("mainDetail"));
        item.addProperty("moneyDetail", call.text("moneyDetail"));
        item.addProperty("createUserId", text(user, "userId"));
        item.addProperty("createTime", now());
        item.addProperty("checkStatus", WAITING);
        item.addProperty("itemStatus", 0);
        item.addProperty("point", 0);
        item.add("members", new JsonArray());
        DiscussRoutes.section(company, "pointItems").add(item);
        return DiscussRoutes.done(0, "提交成功，等待审核");
    }

    private static JsonObject myProjects(CompanyServer.Call call, JsonObject company, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonObject item : items(company)) {
            if (text(item, "createUserId").equals(text(user, "userId"))) {
                list.add(itemView(item));
            }
        }
        return itemList(list);
    }

    /** The projects of the company still waiting for a check, except the user's own. */
    private static JsonObject projectsToCheck(CompanyServer.Call call, JsonObject company, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonObject item : items(company)) {
            if (item.get("checkStatus").getAsInt() == WAITING && !text(item, "createUserId").equals(text(user, "userId"))) {
                list.add(itemView(item));
            }
        }
        return itemList(list);
    }

    /** Passes (2) or refuses (0) a waiting project; nobody checks their own. */
    private static JsonObject check(CompanyServer.Call call, JsonObject company, JsonObject user) {
        JsonObject item = item(company, call.text("itemId"));
        if (item == null) {
            return DiscussRoutes.done(1, "项目不存在");
        }
        if (text(item, "createUserId").equals(text(user, "userId"))) {
            return DiscussRoutes.done(1, "不能审核自己的项目");
        }
        if (item.get("checkStatus").getAsInt() != WAITING) {
            return DiscussRoutes.done(1, "该项目已审核");
        }
        int status = DiscussRoutes.number(call.body, "checkStatus", REFUSED) == PASSED ? PASSED : REFUSED;
        item.addProperty("checkStatus", status);
        item.addProperty("checkUserId", text(user, "userId"));
        item.addProperty("checkTime", now());
        return DiscussRoutes.done(0, status == PASSED ? "审核通过" : "已驳回");
    }

    /** All projects of the company, newest first. */
    private static JsonObject companyProjects(CompanyServer.Call call, JsonObject company, JsonObject user) {
        List<JsonObject> list = items(company);
        list.sort(Comparator.comparing((JsonObject o) -> text(o, "createTime")).reversed());
        JsonArray data = new JsonArray();
        list.forEach(item -> data.add(itemView(item)));
        return itemList(data);
    }

    /** A project with its rewards and its members ranked by points, highest first. */
    private static JsonObject projectRanking(CompanyServer.Call call, JsonObject company, JsonObject user) {
        JsonObject item = item(company, call.text("itemId"));
        if (item == null) {
            return DiscussRoutes.done(1, "项目不存在");
        }
        List<JsonObject> members = new ArrayList<>();
        for (JsonElement e : CompanyData.array(item, "members")) {
            members.add(e.getAsJsonObject());
        }
        members.sort(Comparator.comparingInt((JsonObject m) -> m.get("userPoint").getAsInt()).reversed());
        JsonArray ranking = new JsonArray();
        for (JsonObject m : members) {
            JsonObject entry = new JsonObject();
            entry.addProperty("uid", text(item, "uid"));
            entry.addProperty("userId", text(m, "userId"));
            entry.addProperty("realName", text(DiscussRoutes.user(company, text(m, "userId")), "realName"));
            entry.addProperty("userPoint", m.get("userPoint").getAsInt());
            JsonObject holder = new JsonObject();
            holder.add("userList", entry);
            ranking.add(holder);
        }
        JsonObject data = new JsonObject();
        data.add("sqToolJyItem", itemView(item));
        data.add("userPointList", ranking);
        JsonArray offers = new JsonArray();
        for (JsonElement e : CompanyData.array(company, "pointOffers")) {
            if (text(e.getAsJsonObject(), "itemId").equals(text(item, "uid"))) {
                offers.add(offerView(company, e.getAsJsonObject()));
            }
        }
        data.add("offerList", offers);
        data.addProperty("distributablePoint", item.get("point").getAsInt());
        data.addProperty("flag", item.get("checkStatus").getAsInt());
        return ok(data);
    }

    private static JsonObject finish(CompanyServer.Call call, JsonObject company, JsonObject user) {
        JsonObject item = ownItem(company, user, call.text("itemId"));
        if (item == null) {
            return DiscussRoutes.done(1, "只能结束自己的项目");
        }
        item.addProperty("itemStatus", 1);
        return DiscussRoutes.done(0, "项目已结束");
    }

    private static JsonObject income(CompanyServer.Call call, JsonObject company, JsonObject user) {
        JsonObject item = ownItem(company, user, call.text("itemId"));
        if (item == null) {
            return DiscussRoutes.done(1, "只能修改自己的项目");
        }
        item.addProperty("income", call.text("inCome"));
        return DiscussRoutes.done(0, "保存成功");
    }

    // ---- lists ----

    /**
     * type 0: the projects the user holds points in; 1: the open rewards of the company; 2: the
     * rewards the user accepted.
     */
    private static JsonObject byType(CompanyServer.Call call, JsonObject company, JsonObject user) {
        String me = text(user, "userId");
        int type = DiscussRoutes.number(call.body, "type", 0);
        JsonArray list = new JsonArray();
        if (type == 0) {
            for (JsonObject item : items(company)) {
                int points = memberPoints(item, me);
                if (points > 0) {
                    JsonObject row = poolView(item);
                    row.addProperty("point", points);
                    list.add(row);
                }
            }
        } else {
            for (JsonElement e : CompanyData.array(company, "pointOffers")) {
                JsonObject offer = e.getAsJsonObject();
                boolean accepted = contains(CompanyData.array(offer, "accepted"), me);
                if (type == 1 && !offer.get("isOver").getAsBoolean() || type == 2 && accepted) {
                    list.add(offerView(company, offer));
                }
            }
        }
        return ok(list);
    }

    /** The passed, running projects of the user with the points their pools can still give. */
    private static JsonObject pools(CompanyServer.Call call, JsonObject company, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonObject item : items(company)) {
            if (text(item, "createUserId").equals(text(user, "userId")) && item.get("checkStatus").getAsInt() == PASSED
                    && item.get("itemStatus").getAsInt() == 0) {
                list.add(poolView(item));
            }
        }
        return ok(list);
    }

    private static JsonObject pool(CompanyServer.Call call, JsonObject company, JsonObject user) {
        JsonObject item = item(company, call.text("prjectId"));
        if (item == null) {
            return DiscussRoutes.done(1, "项目不存在");
        }
        JsonObject data = poolView(item);
        JsonArray offers = new JsonArray();
        for (JsonElement e : CompanyData.array(company, "pointOffers")) {
            if (text(e.getAsJsonObject(), "itemId").equals(text(item, "uid"))) {
                offers.add(offerView(company, e.getAsJsonObject()));
            }
        }
        data.add("offerList", offers);
        return ok(data);
    }

    /** The user's point bills, newest first. */
    private static JsonObject bills(CompanyServer.Call call, JsonObject company, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : CompanyData.array(company, "pointBills")) {
            if (text(e.getAsJsonObject(), "userId").equals(text(user, "userId"))) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort(Comparator.comparing((JsonObject o) -> text(o, "createTime")).reversed());
        JsonArray data = new JsonArray();
        list.forEach(b -> data.add(b.deepCopy()));
        return ok(data);
    }

    // ---- transfers ----

    /** Everyone else of the company, as the people points can be given to. */
    private static JsonObject transferPeople(CompanyServer.Call call, JsonObject company, JsonObject user) {
        JsonArray data = new JsonArray();
        for (JsonElement e : CompanyData.array(company, "users")) {
            JsonObject u = e.getAsJsonObject();
            if (u != user) {
                JsonObject person = new JsonObject();
                person.addProperty("userId", text(u, "userId"));
                person.addProperty("userName", text(u, "realName"));
                person.addProperty("isUserAuth", 1);
                data.add(person);
            }
        }
        return ok(data);
    }

    /**
     * Gives points of a project to another user: a whole positive number no larger than what the
     * user holds in the project.
     */
    private static JsonObject transfer(CompanyServer.Call call, JsonObject company, JsonObject user) {
        JsonObject item = item(company, call.text("projectId"));
        String to = call.text("transferUserId");
        if (item == null) {
            return DiscussRoutes.done(1, "项目不存在");
        }
        if (DiscussRoutes.user(company, to) == null || to.equals(text(user, "userId"))) {
            return DiscussRoutes.done(1, "请选择转赠人员");
        }
        int points = DiscussRoutes.number(call.body, "point", 0);
        if (points < 1) {
            return DiscussRoutes.done(1, "转赠积分必须大于0");
        }
        String me = text(user, "userId");
        if (memberPoints(item, me) < points) {
            return DiscussRoutes.done(1, "可转赠积分不足");
        }
        addMemberPoints(item, me, -points);
        addMemberPoints(item, to, points);
        String note = call.text("reMsg");
        bill(company, me, item, -points, GIVEN, note);
        bill(company, to, item, points, RECEIVED, note);
        JsonArray data = new JsonArray();
        data.add(poolView(item));
        return reply(0, "转赠成功", data);
    }

    // ---- rewards ----

    /**
     * Publishes a reward of a project: "point" is the total for "number" people, paid from the
     * project's pool, which must hold it. Only the project's creator publishes.
     */
    private static JsonObject publishReward(CompanyServer.Call call, JsonObject company, JsonObject user) {
        JsonObject item = ownItem(company, user, call.text("itemId"));
        if (item == null) {
            return DiscussRoutes.done(1, "只能为自己的项目发布悬赏");
        }
        int people = DiscussRoutes.number(call.body, "number", 0);
        int total = DiscussRoutes.number(call.body, "point", 0);
        if (call.text("titleDetail").isEmpty() || people < 1 || total < people) {
            return DiscussRoutes.done(1, "悬赏内容、人数和积分不能为空");
        }
        if (item.get("point").getAsInt() < total) {
            return DiscussRoutes.done(1, "可分配积分不足");
        }
        item.addProperty("point", item.get("point").getAsInt() - total);
        JsonObject offer = new JsonObject();
        offer.addProperty("offerUid", DiscussRoutes.newId());
        offer.addProperty("itemId", text(item, "uid"));
        offer.addProperty("titleDetail", call.text("titleDetail"));
        offer.addProperty("number", people);
        offer.addProperty("offerPoint", total / people);
        offer.addProperty("createUserId", text(user, "userId"));
        offer.addProperty("createTime", now());
        offer.addProperty("isOver", false);
        offer.add("accepted", new JsonArray());
        offer.add("finished", new JsonArray());
        DiscussRoutes.section(company, "pointOffers").add(offer);
        bill(company, text(user, "userId"), item, -total, PUBLISHED, call.text("titleDetail"));
        return reply(0, "发布成功", new JsonArray());
    }

    /** Withdraws a reward nobody has been paid for yet; its points go back to the pool. */
    private static JsonObject withdrawReward(CompanyServer.Call call, JsonObject company, JsonObject user) {
        JsonObject offer = offer(company, call.text("offerId"));
        if (offer == null || !text(offer, "createUserId").equals(text(user, "userId"))) {
            return DiscussRoutes.done(1, "只能撤销自己发布的悬赏");
        }
        int unpaid = offer.get("number").getAsInt() - CompanyData.array(offer, "finished").size();
        JsonObject item = item(company, text(offer, "itemId"));
        item.addProperty("point", item.get("point").getAsInt() + unpaid * offer.get("offerPoint").getAsInt());
        offer.addProperty("isOver", true);
        return reply(0, "已撤销", new JsonArray());
    }

    /** Takes on a reward while places are left; the publisher cannot take their own. */
    private static JsonObject acceptReward(CompanyServer.Call call, JsonObject company, JsonObject user) {
        JsonObject offer = offer(company, call.text("offerId"));
        String me = text(user, "userId");
        if (offer == null || offer.get("isOver").getAsBoolean()) {
            return DiscussRoutes.done(1, "悬赏已结束");
        }
        if (text(offer, "createUserId").equals(me)) {
            return DiscussRoutes.done(1, "不能领取自己发布的悬赏");
        }
        JsonArray accepted = CompanyData.array(offer, "accepted");
        if (contains(accepted, me)) {
            return DiscussRoutes.done(1, "已领取该悬赏");
        }
        if (accepted.size() >= offer.get("number").getAsInt()) {
            return DiscussRoutes.done(1, "悬赏人数已满");
        }
        offer.getAsJsonArray("accepted").add(me);
        return DiscussRoutes.done(0, "领取成功");
    }

    /** The user finishes an accepted reward and is paid its points. */
    private static JsonObject payReward(CompanyServer.Call call, JsonObject company, JsonObject user) {
        JsonObject offer = offer(company, call.text("offerId"));
        String me = text(user, "userId");
        if (offer == null || !contains(CompanyData.array(offer, "accepted"), me) || contains(CompanyData.array(offer, "finished"), me)) {
            return DiscussRoutes.done(1, "未领取该悬赏");
        }
        offer.getAsJsonArray("finished").add(me);
        int points = offer.get("offerPoint").getAsInt();
        JsonObject item = item(company, text(offer, "itemId"));
        addMemberPoints(item, me, points);
        bill(company, me, item, points, REWARDED, text(offer, "titleDetail"));
        if (CompanyData.array(offer, "finished").size() >= offer.get("number").getAsInt()) {
            offer.addProperty("isOver", true);
        }
        return reply(0, "任务完成，获得" + points + "积分", new JsonArray());
    }

    // ---- helpers ----

    private static JsonObject itemList(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("itemList", list);
        return ok(data);
    }

    private static JsonObject itemView(JsonObject item) {
        JsonObject view = new JsonObject();
        for (String key : new String[]{"uid", "title", "mainDetail", "moneyDetail", "createUserId", "createTime",
                "checkUserId", "checkTime", "income"}) {
            view.addProperty(key, text(item, key));
        }
        for (String key : new String[]{"checkStatus", "itemStatus", "point"}) {
            view.addProperty(key, item.get(key).getAsInt());
        }
        return view;
    }

    private static JsonObject poolView(JsonObject item) {
        JsonObject view = new JsonObject();
        view.addProperty("projectId", text(item, "uid"));
        view.addProperty("projectName", text(item, "title"));
        view.addProperty("itemId", text(item, "uid"));
        view.addProperty("itemName", text(item, "title"));
        view.addProperty("itemTitle", text(item, "title"));
        view.addProperty("point", item.get("point").getAsInt());
        view.addProperty("distributablePoint", item.get("point").getAsInt());
        view.addProperty("createTime", text(item, "createTime"));
        view.addProperty("createUserId", text(item, "createUserId"));
        return view;
    }

    private static JsonObject offerView(JsonObject company, JsonObject offer) {
        JsonObject item = item(company, text(offer, "itemId"));
        JsonObject view = new JsonObject();
        view.addProperty("offerId", text(offer, "offerUid"));
        view.addProperty("itemId", text(offer, "itemId"));
        view.addProperty("itemTitle", text(item, "title"));
        view.addProperty("projectName", text(item, "title"));
        view.addProperty("titleDetail", text(offer, "titleDetail"));
        view.addProperty("number", offer.get("number").getAsInt());
        view.addProperty("point", offer.get("offerPoint").getAsInt());
        view.addProperty("createUserId", text(offer, "createUserId"));
        view.addProperty("createTime", text(offer, "createTime"));
        view.addProperty("status", offer.get("isOver").getAsBoolean() ? 1 : 0);
        view.addProperty("offerUid", text(offer, "offerUid"));
        view.addProperty("offerPoint", offer.get("offerPoint").getAsInt());
        view.addProperty("num", CompanyData.array(offer, "accepted").size());
        view.addProperty("isOver", offer.get("isOver").getAsBoolean() ? 1 : 0);
        return view;
    }

    private static List<JsonObject> items(JsonObject company) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : CompanyData.array(company, "pointItems")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject item(JsonObject company, String uid) {
        for (JsonObject item : items(company)) {
            if (!uid.isEmpty() && uid.equals(text(item, "uid"))) {
                return item;
            }
        }
        return null;
    }

    private static JsonObject ownItem(JsonObject company, JsonObject user, String uid) {
        JsonObject item = item(company, uid);
        return item != null && text(item, "createUserId").equals(text(user, "userId")) ? item : null;
    }

    private static JsonObject offer(JsonObject company, String id) {
        for (JsonElement e : CompanyData.array(company, "pointOffers")) {
            if (!id.isEmpty() && id.equals(text(e.getAsJsonObject(), "offerUid"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int memberPoints(JsonObject item, String userId) {
        for (JsonElement e : CompanyData.array(item, "members")) {
            if (text(e.getAsJsonObject(), "userId").equals(userId)) {
                return e.getAsJsonObject().get("userPoint").getAsInt();
            }
        }
        return 0;
    }

    private static void addMemberPoints(JsonObject item, String userId, int points) {
        for (JsonElement e : CompanyData.array(item, "members")) {
            JsonObject m = e.getAsJsonObject();
            if (text(m, "userId").equals(userId)) {
                m.addProperty("userPoint", m.get("userPoint").getAsInt() + points);
                return;
            }
        }
        JsonObject m = new JsonObject();
        m.addProperty("userId", userId);
        m.addProperty("userPoint", points);
        DiscussRoutes.section(item, "members").add(m);
    }

    private static void bill(JsonObject company, String userId, JsonObject item, int points, int type, String detail) {
        JsonObject bill = new JsonObject();
        bill.addProperty("uid", DiscussRoutes.newId());
        bill.addProperty("userId", userId);
        bill.addProperty("projectId", text(item, "uid"));
        bill.addProperty("projectName", text(item, "title"));
        bill.addProperty("point", points);
        bill.addProperty("type", type);
        bill.addProperty("titleDetail", detail);
        bill.addProperty("createTime", now());
        DiscussRoutes.section(company, "pointBills").add(bill);
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static String now() {
        return MessageRoutes.DAY_TIME.format(Instant.now());
    }
}
