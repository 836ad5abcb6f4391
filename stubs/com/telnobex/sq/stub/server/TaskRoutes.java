// Stand-in for the company server's task paths (not served here): tasks and work orders with their assignees, copies, replies, feedback, categories, labels and people groups, from company-data.json.
package com.telnobex.sq.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.telnobex.sq.stub.server.CompanyServer.fail;
import static com.telnobex.sq.stub.server.CompanyServer.ok;
import static com.telnobex.sq.stub.server.CompanyServer.sessionExpired;
import static com.telnobex.sq.stub.server.CompanyServer.text;

/**
 * The task part of the server (dutyMainController, dutyOperationController, dutyFeedbackController
 * and the people groups). A company's "duties" each have an id, "contents", a "categoryId", the
 * creator "crtUserId", "crtTime" (or "daysAgo"), an optional limit "lmtTime" (or "limitDays" after
 * creation), the switches isbycheck (the creator checks the work), isFeedback and isbyoneself, a
 * "stat" (0 deleted, 1 not started, 2 in progress, 3 waiting for the check, 4 done), "pointers"
 * (the assignees: userId and userStat 0 not received, 1 received, 2 done), "copyers" (user ids),
 * "files", "replies" (reptype "1" a reply, "2" a record of what was done) and "feedbacks". A user
 * sees the tasks he created, is assigned to or is copied on; the task square shows all of the
 * company's tasks. "dutyCategories" (workOrder marks work order categories), "dutyTags" and
 * "feedbackTitles" (each a user's own), and "permissionGroups" (store, category or report groups of
 * users) complete it.
 */
final class TaskRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private final CompanyData data;
    private final JsonObject company;
    private final JsonObject user;
    private final String me;

    private TaskRoutes(CompanyData data, CompanyServer.Call call) {
        this.data = data;
        this.company = call.company;
        this.user = call.user;
        this.me = text(call.user, "userId");
    }

    interface Handler {
        JsonObject handle(TaskRoutes tasks, CompanyServer.Call call);
    }

    static void register(CompanyServer server) {
        String m = "SQBusiness/dutyMainController/";
        String o = "SQBusiness/dutyOperationController/";
        String f = "SQBusiness/dutyFeedbackController/";
        route(server, m + "selectDutyList", TaskRoutes::myList);
        route(server, m + "selectDynamicListNew", TaskRoutes::square);
        route(server, m + "selectDutySquareList", TaskRoutes::dynamics);
        route(server, m + "selectDutyByDutyId", TaskRoutes::detail);
        route(server, m + "selectDutyUserInfo", TaskRoutes::people);
        route(server, m + "selectDutyReplayById", TaskRoutes::replies);
        route(server, m + "selectDutyCategoryList", (t, c) -> t.categories(false));
        route(server, m + "selectDutyCategoryListWorkOrder", (t, c) -> t.categories(true));
        route(server, m + "getFeedbackConfigByCategoryId", TaskRoutes::feedbackConfig);
        route(server, m + "selectDutyTagList", (t, c) -> t.tags());
        route(server, m + "insertDutyTag", TaskRoutes::insertTag);
        route(server, m + "deleteDutyTag", TaskRoutes::deleteTags);
        route(server, m + "selectFeedbackByUserList", (t, c) -> t.feedbackTitles());
        route(server, m + "selectUserTree", TaskRoutes::userTree);
        route(server, m + "insertMainDuty", (t, c) -> t.insert(c, false));
        route(server, m + "insertMainDutyWorkOrder", (t, c) -> t.insert(c, true));
        route(server, o + "updateDuty", TaskRoutes::update);
        route(server, o + "deleteDuty", TaskRoutes::delete);
        route(server, o + "receiveDuty", TaskRoutes::receive);
        route(server, o + "completeDuty", TaskRoutes::complete);
        route(server, o + "checkDuty", TaskRoutes::check);
        route(server, o + "returnDuty", TaskRoutes::giveBack);
        route(server, o + "setPlanTime", TaskRoutes::planTime);
        route(server, o + "hasten", TaskRoutes::hasten);
        route(server, o + "reply", TaskRoutes::reply);
        route(server, o + "deleteReply", TaskRoutes::deleteReply);
        route(server, o + "transferDuty", (t, c) -> t.transfer(c, false));
        route(server, o + "transferredExecutor", (t, c) -> t.transfer(c, true));
        route(server, o + "deleteAttachment", TaskRoutes::deleteAttachment);
        route(server, f + "insertFeedBack", (t, c) -> t.saveFeedback(c, true));
        route(server, f + "updateFeedBack", (t, c) -> t.saveFeedback(c, false));
        route(server, f + "selectFeedbackList", TaskRoutes::feedbackList);
        route(server, f + "insertFeedBackTitle", TaskRoutes::insertFeedbackTitle);
        route(server, f + "deleteFeedBackTitleByIds", TaskRoutes::deleteFeedbackTitles);
        route(server, "SQBusiness/permissionGroupController/selectPermissionGroupList", TaskRoutes::groups);
        route(server, "SQBusiness/SqRuleManageController/selectUserInfoByGroupIds", TaskRoutes::groupPeople);
        server.route("SQBusiness/fileUploadController/images", call -> call.user == null ? sessionExpired()
                : upload(server, server.lastRequest(call.path)));
    }

    private static void route(CompanyServer server, String path, Handler handler) {
        server.route(path, call -> call.user == null || call.company == null ? sessionExpired()
                : handler.handle(new TaskRoutes(server.data(), call), call));
    }

    // ---- lists ----

    /** The user's tasks: type 1 created, 2 assigned, 3 copied ("" all); stat "5" means 1 to 3. */
    private JsonObject myList(CompanyServer.Call call) {
        String type = call.text("type");
        String stat = call.text("stat");
        String categoryId = call.text("categoryId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject duty : duties()) {
            String role = role(duty);
            if (role.isEmpty() || !type.isEmpty() && !type.equals(role) || !statMatches(duty, stat)
                    || !categoryId.isEmpty() && !categoryId.equals(text(duty, "categoryId"))) {
                continue;
            }
            rows.add(row(duty));
        }
        return ok(page(rows, call));
    }

    /** All of the company's tasks created in the date range (default the last seven days). */
    private JsonObject square(CompanyServer.Call call) {
        LocalDate end = MustSeeRoutes.date(call.text("endDate"));
        LocalDate begin = MustSeeRoutes.date(call.text("beginDate"));
        if (end == null) {
            end = LocalDate.now();
        }
        if (begin == null) {
            begin = end.minusDays(6);
        }
        String creator = call.text("fastSelect");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject duty : duties()) {
            LocalDate created = created(duty).toLocalDate();
            if (stat(duty) == 0 || created.isBefore(begin) || created.isAfter(end)
                    || !creator.isEmpty() && !creator.equals(text(duty, "crtUserId"))) {
                continue;
            }
            rows.add(row(duty));
        }
        JsonObject sqDutyMain = page(rows, call);
        JsonObject result = new JsonObject();
        result.addProperty("beginDate", begin + " 00:00:00");
        result.addProperty("endDate", end + " 00:00:00");
        result.add("sqDutyMain", sqDutyMain);
        return ok(result);
    }

    /** The user's tasks with something done in the range, latest first, each with its records. */
    private JsonObject dynamics(CompanyServer.Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject duty : duties()) {
            if (role(duty).isEmpty() || !statMatches(duty, call.text("stat"))) {
                continue;
            }
            JsonObject row = row(duty);
            JsonArray dynamics = new JsonArray();
            for (JsonElement e : CompanyData.array(duty, "replies")) {
                JsonObject r = e.getAsJsonObject();
                JsonObject d = new JsonObject();
                d.addProperty("id", text(r, "id"));
                d.addProperty("dutyId", text(duty, "id"));
                d.addProperty("repContent", text(r, "repcontent"));
                d.addProperty("reptype", text(r, "reptype"));
                d.addProperty("createUser", name(text(r, "crtUserId")));
                d.addProperty("createTime", text(r, "crtTime"));
                dynamics.add(d);
            }
            row.add("dynamics", dynamics);
            rows.add(row);
        }
        return ok(page(rows, call));
    }

    // ---- one task ----

    private JsonObject detail(CompanyServer.Call call) {
        JsonObject duty = duty(call.text("mainId"));
        if (duty == null || stat(duty) == 0) {
            return fail(3, "任务不存在或已被删除");
        }
        JsonObject result = new JsonObject();
        result.add("sqDutyMain", main(duty));
        JsonArray files = new JsonArray();
        for (JsonElement e : CompanyData.array(duty, "files")) {
            files.add(e.deepCopy());
        }
        result.add("fileList", files);
        JsonArray children = new JsonArray();
        for (JsonObject child : duties()) {
            if (text(child, "parentId").equals(text(duty, "id")) && stat(child) != 0) {
                JsonObject c = new JsonObject();
                c.addProperty("id", text(child, "id"));
                c.addProperty("contents", text(child, "contents"));
                c.addProperty("pointName", pointerNames(child));
                c.addProperty("apptocount", CompanyData.array(child, "pointers").size());
                children.add(c);
            }
        }
        result.add("childList", children);
        result.add("buttonList", buttons(duty));
        JsonObject pointer = pointer(duty, me);
        JsonObject position = new JsonObject();
        position.addProperty("mainId", text(duty, "id"));
        position.addProperty("userId", me);
        position.addProperty("addtype", role(duty).isEmpty() ? "0" : role(duty));
        position.addProperty("userStat", pointer == null ? "" : text(pointer, "userStat"));
        result.add("mapPosition", position);
        result.add("feedback", myFeedback(duty));
        return ok(result);
    }

    private JsonObject people(CompanyServer.Call call) {
        JsonObject duty = duty(call.text("id"));
        if (duty == null) {
            return fail(1, "任务不存在");
        }
        JsonArray pointers = new JsonArray();
        for (JsonElement e : CompanyData.array(duty, "pointers")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("realName", name(text(p, "userId")));
            p.addProperty("addtype", 2);
            pointers.add(p);
        }
        JsonArray copyers = new JsonArray();
        for (JsonElement e : CompanyData.array(duty, "copyers")) {
            JsonObject c = new JsonObject();
            c.addProperty("userId", e.getAsString());
            c.addProperty("realName", name(e.getAsString()));
            c.addProperty("addtype", 3);
            copyers.add(c);
        }
        JsonObject result = new JsonObject();
        result.add("pointers", pointers);
        result.add("copyers", copyers);
        return ok(result);
    }

    /** reptype 0 everything, 1 the replies, 2 the records; newest first. */
    private JsonObject replies(CompanyServer.Call call) {
        JsonObject duty = duty(call.text("mainId"));
        if (duty == null) {
            return fail(1, "任务不存在");
        }
        String reptype = call.text("reptype");
        List<JsonObject> rows = new ArrayList<>();
        int replies = 0;
        int records = 0;
        JsonArray all = CompanyData.array(duty, "replies");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject r = all.get(i).getAsJsonObject();
            if ("1".equals(text(r, "reptype"))) {
                replies++;
            } else {
                records++;
            }
            if (reptype.isEmpty() || "0".equals(reptype) || reptype.equals(text(r, "reptype"))) {
                JsonObject row = r.deepCopy();
                for (String key : new String[]{"filename1", "filetype1", "fileurl1"}) {
                    row.addProperty(key, text(r, key));
                }
                row.addProperty("serialId", text(r, "id"));
                row.addProperty("userName", name(text(r, "crtUserId")));
                rows.add(row);
            }
        }
        JsonObject result = page(rows, call);
        result.addProperty("allcount", replies + records);
        result.addProperty("replaycount", replies);
        result.addProperty("trendscount", records);
        return ok(result);
    }

    // ---- working on a task ----

    private JsonObject receive(CompanyServer.Call call) {
        JsonObject duty = duty(call.text("id"));
        JsonObject pointer = duty == null ? null : pointer(duty, me);
        if (pointer == null || stat(duty) == 0) {
            return fail(1, "您不是该任务的执行人");
        }
        if (pointer.get("userStat").getAsInt() != 0) {
            return fail(1, "任务已接收");
        }
        pointer.addProperty("userStat", 1);
        pointer.addProperty("recTime", now());
        duty.addProperty("stat", 2);
        record(duty, "接收了任务");
        return done("接收成功");
    }

    private JsonObject complete(CompanyServer.Call call) {
        JsonObject duty = duty(call.text("id"));
        JsonObject pointer = duty == null ? null : pointer(duty, me);
        if (pointer == null || stat(duty) == 0) {
            return fail(1, "您不是该任务的执行人");
        }
        if (pointer.get("userStat").getAsInt() != 1) {
            return fail(1, pointer.get("userStat").getAsInt() == 0 ? "请先接收任务" : "任务已完成");
        }
        if (number(duty, "isFeedback") == 1 && feedbackOf(duty, me) == null) {
            return fail(4, "该任务需要先填写反馈才能完成");
        }
        pointer.addProperty("userStat", 2);
        pointer.addProperty("donTime", now());
        boolean allDone = true;
        for (JsonElement e : CompanyData.array(duty, "pointers")) {
            allDone &= e.getAsJsonObject().get("userStat").getAsInt() == 2;
        }
        if (allDone) {
            duty.addProperty("stat", number(duty, "isbycheck") == 1 ? 3 : 4);
            duty.addProperty("donTime", now());
        }
        record(duty, "完成了任务");
        return done("已完成");
    }

    private JsonObject check(CompanyServer.Call call) {
        JsonObject duty = duty(call.text("id"));
        if (duty == null || !me.equals(text(duty, "crtUserId"))) {
            return fail(1, "只有发起人可以验收");
        }
        if (stat(duty) != 3) {
            return fail(1, "任务未到验收阶段");
        }
        duty.addProperty("stat", 4);
        duty.addProperty("chkTime", now());
        duty.addProperty("chkUserId", me);
        record(duty, "验收通过");
        return done("验收成功");
    }

    /** The creator sends the done work back to the assignees, with a reason. */
    private JsonObject giveBack(CompanyServer.Call call) {
        JsonObject duty = duty(call.text("id"));
        if (duty == null || !me.equals(text(duty, "crtUserId"))) {
            return fail(1, "只有发起人可以退回");
        }
        if (stat(duty) != 3) {
            return fail(1, "任务未到验收阶段");
        }
        if (call.text("repcontent").isEmpty()) {
            return fail(1, "请填写退回原因");
        }
        for (JsonElement e : CompanyData.array(duty, "pointers")) {
            e.getAsJsonObject().addProperty("userStat", 1);
        }
        duty.addProperty("stat", 2);
        record(duty, "退回了任务：" + call.text("repcontent"));
        return done("已退回");
    }

    private JsonObject planTime(CompanyServer.Call call) {
        JsonObject duty = duty(call.text("id"));
        JsonObject pointer = duty == null ? null : pointer(duty, me);
        LocalDateTime time = parseTime(call.text("plnTime"));
        if (pointer == null) {
            return fail(1, "您不是该任务的执行人");
        }
        if (time == null || time.isBefore(LocalDateTime.now())) {
            return fail(1, "计划完成时间不能早于现在");
        }
        pointer.addProperty("plnTime", time.format(TIME));
        duty.addProperty("userPlanTime", time.format(TIME));
        record(duty, "计划于" + time.format(TIME) + "完成" + (call.text("repcontent").isEmpty() ? "" : "：" + call.text("repcontent")));
        return done("设置成功");
    }

    /** Reminds the named assignees who have not finished. */
    private JsonObject hasten(CompanyServer.Call call) {
        JsonObject duty = duty(call.text("id"));
        if (duty == null || role(duty).isEmpty()) {
            return fail(1, "任务不存在");
        }
        int reminded = 0;
        for (JsonElement id : CompanyData.array(call.body, "userIds")) {
            JsonObject pointer = pointer(duty, id.getAsString());
            if (pointer != null && pointer.get("userStat").getAsInt() != 2) {
                pointer.addProperty("rmdTime", now());
                pointer.addProperty("rmdUserId", me);
                reminded++;
            }
        }
        if (reminded == 0) {
            return fail(1, "没有需要催办的人");
        }
        record(duty, "催办了" + call.text("hastenNames"));
        return done("已催办");
    }

    private JsonObject reply(CompanyServer.Call call) {
        JsonObject duty = duty(call.text("id"));
        if (duty == null || stat(duty) == 0) {
            return fail(1, "任务不存在或已被删除");
        }
        if (call.text("repcontent").isEmpty() && call.text("fileurl1").isEmpty()) {
            return fail(1, "回复内容不能为空");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("id", "RP" + UUID.randomUUID().toString().substring(0, 8));
        reply.addProperty("crtUserId", me);
        reply.addProperty("crtTime", now());
        reply.addProperty("repcontent", call.text("repcontent"));
        reply.addProperty("reptype", "1");
        reply.addProperty("filename1", call.text("filename1"));
        reply.addProperty("filetype1", call.text("filetype1"));
        reply.addProperty("fileurl1", call.text("fileurl1"));
        list(duty, "replies").add(reply);
        return done("回复成功");
    }

    private JsonObject deleteReply(CompanyServer.Call call) {
        JsonObject duty = duty(call.text("id"));
        JsonArray replies = duty == null ? new JsonArray() : list(duty, "replies");
        for (JsonElement e : replies) {
            if (text(e.getAsJsonObject(), "id").equals(call.text("serialId"))) {
                if (!me.equals(text(e.getAsJsonObject(), "crtUserId"))) {
                    return fail(1, "只能删除自己的回复");
                }
                replies.remove(e);
                return done("删除成功");
            }
        }
        return fail(1, "回复不存在");
    }

    /** 转交 hands the user's own part to someone else; 转派 (by the creator) replaces the unfinished assignees. */
    private JsonObject transfer(CompanyServer.Call call, boolean byCreator) {
        JsonObject duty = duty(call.text("id"));
        String target = call.text("transferUserId");
        if (duty == null || stat(duty) == 0) {
            return fail(1, "任务不存在或已被删除");
        }
        if (findUser(target) == null) {
            return fail(1, "请选择转交的人");
        }
        if (pointer(duty, target) != null) {
            return fail(1, name(target) + "已是该任务的执行人");
        }
        JsonArray pointers = list(duty, "pointers");
        if (byCreator) {
            if (!me.equals(text(duty, "crtUserId"))) {
                return fail(1, "只有发起人可以转派");
            }
            for (int i = pointers.size() - 1; i >= 0; i--) {
                if (pointers.get(i).getAsJsonObject().get("userStat").getAsInt() != 2) {
                    pointers.remove(i);
                }
            }
        } else {
            JsonObject mine = pointer(duty, me);
            if (mine == null || mine.get("userStat").getAsInt() == 2) {
                return fail(1, "您不能转交该任务");
            }
            pointers.remove(mine);
        }
        JsonObject pointer = new JsonObject();
        pointer.addProperty("userId", target);
        pointer.addProperty("userStat", 0);
        pointers.add(pointer);
        record(duty, (byCreator ? "转派给" : "转交给") + name(target) + (call.text("repcontent").isEmpty() ? "" : "：" + call.text("repcontent")));
        return done(byCreator ? "转派成功" : "转交成功");
    }

    // ---- creating and changing tasks ----

    private JsonObject insert(CompanyServer.Call call, boolean workOrder) {
        JsonObject main = CompanyServer.object(call.body, "dutyMain");
        if (text(main, "contents").isEmpty()) {
            return fail(1, "请输入任务内容");
        }
        JsonObject category = category(text(main, "categoryId"));
        if (workOrder && (category == null || !category.has("workOrder") || !category.get("workOrder").getAsBoolean())) {
            return fail(1, "请选择工单类型");
        }
        JsonArray assignees = CompanyData.array(call.body, "assignList");
        if (assignees.size() == 0 && number(main, "isbyoneself") == 1) {
            assignees.add(me);
        }
        if (assignees.size() == 0 && !workOrder) {
            return fail(1, "请选择指派人");
        }
        JsonObject duty = new JsonObject();
        duty.addProperty("id", "D" + UUID.randomUUID().toString().substring(0, 8));
        copyMain(main, duty);
        duty.addProperty("crtUserId", me);
        duty.addProperty("crtTime", now());
        duty.addProperty("stat", 1);
        duty.addProperty("workOrder", workOrder);
        JsonArray pointers = new JsonArray();
        if (workOrder && assignees.size() == 0) {
            // A work order goes to the people in charge of its type.
            for (JsonElement e : CompanyData.array(category, "handlerIds")) {
                assignees.add(e.getAsString());
            }
        }
        for (JsonElement e : assignees) {
            JsonObject p = new JsonObject();
            p.addProperty("userId", e.getAsString());
            p.addProperty("userStat", 0);
            pointers.add(p);
        }
        duty.add("pointers", pointers);
        duty.add("copyers", CompanyData.array(call.body, "duplicateList").deepCopy());
        duty.add("files", files(call.body));
        duty.add("replies", new JsonArray());
        duty.add("feedbacks", new JsonArray());
        list(company, "duties").add(duty);
        record(duty, workOrder ? "提交了工单" : "发起了任务");
        JsonObject result = new JsonObject();
        result.addProperty("id", text(duty, "id"));
        return CompanyServer.reply(0, workOrder ? "工单已提交" : "发布成功", result);
    }

    private JsonObject update(CompanyServer.Call call) {
        JsonObject main = CompanyServer.object(call.body, "dutyMain");
        JsonObject duty = duty(text(main, "id"));
        if (duty == null || stat(duty) == 0) {
            return fail(1, "任务不存在或已被删除");
        }
        if (!me.equals(text(duty, "crtUserId"))) {
            return fail(1, "只有发起人可以修改任务");
        }
        if (text(main, "contents").isEmpty()) {
            return fail(1, "请输入任务内容");
        }
        copyMain(main, duty);
        for (JsonElement e : CompanyData.array(call.body, "addAssignList")) {
            if (pointer(duty, e.getAsString()) == null) {
                JsonObject p = new JsonObject();
                p.addProperty("userId", e.getAsString());
                p.addProperty("userStat", 0);
                list(duty, "pointers").add(p);
            }
        }
        JsonArray copyers = list(duty, "copyers");
        for (JsonElement e : CompanyData.array(call.body, "addDuplicateList")) {
            if (!copyers.contains(e)) {
                copyers.add(e);
            }
        }
        duty.add("files", files(call.body));
        record(duty, "修改了任务");
        return done("修改成功");
    }

    private JsonObject delete(CompanyServer.Call call) {
        JsonObject duty = duty(call.text("mainId"));
        if (duty == null || stat(duty) == 0) {
            return fail(1, "任务不存在或已被删除");
        }
        if (!me.equals(text(duty, "crtUserId"))) {
            return fail(1, "只有发起人可以删除任务");
        }
        duty.addProperty("stat", 0);
        return done("删除成功");
    }

    private JsonObject deleteAttachment(CompanyServer.Call call) {
        JsonArray urls = CompanyData.array(call.body, "fileUrls");
        for (JsonObject duty : duties()) {
            if (!me.equals(text(duty, "crtUserId"))) {
                continue;
            }
            JsonArray files = list(duty, "files");
            for (int i = files.size() - 1; i >= 0; i--) {
                if (urls.contains(files.get(i).getAsJsonObject().get("fileurl"))) {
                    files.remove(i);
                }
            }
        }
        // Files only uploaded so far belong to no task yet; they are dropped with the request.
        return done("删除成功");
    }

    // ---- feedback ----

    private JsonObject saveFeedback(CompanyServer.Call call, boolean insert) {
        JsonObject sent = CompanyServer.object(call.body, "feedback");
        JsonObject duty = duty(text(sent, "mainId"));
        if (duty == null || pointer(duty, me) == null) {
            return fail(1, "您不是该任务的执行人");
        }
        JsonObject feedback = feedbackOf(duty, me);
        if (insert && feedback != null || !insert && feedback == null) {
            return fail(1, insert ? "您已反馈过" : "反馈不存在");
        }
        JsonArray files = CompanyData.array(call.body, "feedbackFileList");
        if (number(duty, "requiredPicture") == 1 && files.size() == 0) {
            return fail(1, "请上传反馈图片");
        }
        if (feedback == null) {
            feedback = new JsonObject();
            feedback.addProperty("id", "FB" + UUID.randomUUID().toString().substring(0, 8));
            feedback.addProperty("userId", me);
            list(duty, "feedbacks").add(feedback);
        }
        feedback.addProperty("content", text(sent, "content"));
        feedback.add("feedbackOptions", CompanyData.array(sent, "feedbackOptions").deepCopy());
        feedback.add("feedbackFileList", files.deepCopy());
        feedback.addProperty("gmtCreate", now());
        JsonObject result = new JsonObject();
        result.addProperty("id", text(feedback, "id"));
        return CompanyServer.reply(0, "反馈成功", result);
    }

    private JsonObject feedbackList(CompanyServer.Call call) {
        JsonObject duty = duty(call.text("mainId"));
        if (duty == null) {
            return fail(1, "任务不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : CompanyData.array(duty, "feedbacks")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("id", text(f, "id"));
            row.addProperty("userName", name(text(f, "userId")));
            row.addProperty("roleName", text(findUser(text(f, "userId")), "roleName"));
            row.addProperty("content", text(f, "content"));
            row.addProperty("gmtCreate", text(f, "gmtCreate"));
            row.addProperty("feedbackTitle", text(duty, "feedbackTitle"));
            row.addProperty("feedbackType", number(category(text(duty, "categoryId")), "feedbackType"));
            row.add("feedbackOptions", CompanyData.array(f, "feedbackOptions").deepCopy());
            StringBuilder images = new StringBuilder();
            for (JsonElement file : CompanyData.array(f, "feedbackFileList")) {
                images.append(images.length() == 0 ? "" : ",").append(text(file.getAsJsonObject(), "fileUrl"));
            }
            row.addProperty("fileImages", images.toString());
            rows.add(row);
        }
        JsonObject result = page(rows, call);
        result.add("sqDutyMain", main(duty));
        return ok(result);
    }

    private JsonObject feedbackConfig(CompanyServer.Call call) {
        JsonObject category = category(call.text("categoryId"));
        if (category == null) {
            return fail(1, "分类不存在");
        }
        JsonObject config = new JsonObject();
        config.addProperty("feedbackType", number(category, "feedbackType"));
        config.addProperty("feedbackImageLimit", number(category, "feedbackImageLimit"));
        JsonArray options = new JsonArray();
        JsonArray names = CompanyData.array(category, "feedbackOptions");
        for (int i = 0; i < names.size(); i++) {
            JsonObject option = new JsonObject();
            option.addProperty("id", text(category, "id") + "-" + (i + 1));
            option.addProperty("categoryId", Integer.parseInt(text(category, "id")));
            option.addProperty("optionName", names.get(i).getAsString());
            options.add(option);
        }
        config.add("feedbackOptions", options);
        return ok(config);
    }

    // ---- categories, labels, titles, people ----

    private JsonObject categories(boolean workOrder) {
        JsonArray list = new JsonArray();
        for (JsonElement e : CompanyData.array(company, "dutyCategories")) {
            JsonObject c = e.getAsJsonObject();
            if ((c.has("workOrder") && c.get("workOrder").getAsBoolean()) == workOrder) {
                JsonObject row = new JsonObject();
                row.addProperty("id", text(c, "id"));
                row.addProperty("name", text(c, "name"));
                row.addProperty("nodeCount", number(c, "nodeCount"));
                list.add(row);
            }
        }
        return ok(list);
    }

    private JsonObject tags() {
        JsonArray list = new JsonArray();
        for (JsonElement e : CompanyData.array(company, "dutyTags")) {
            JsonObject t = e.getAsJsonObject();
            if (me.equals(text(t, "userId"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", text(t, "id"));
                row.addProperty("name", text(t, "name"));
                list.add(row);
            }
        }
        return ok(list);
    }

    private JsonObject insertTag(CompanyServer.Call call) {
        String name = call.text("name");
        if (name.isEmpty()) {
            return fail(1, "请输入标签名称");
        }
        for (JsonElement e : CompanyData.array(company, "dutyTags")) {
            if (me.equals(text(e.getAsJsonObject(), "userId")) && name.equals(text(e.getAsJsonObject(), "name"))) {
                return fail(1, "标签已存在");
            }
        }
        JsonObject tag = new JsonObject();
        tag.addProperty("id", "TG" + UUID.randomUUID().toString().substring(0, 8));
        tag.addProperty("name", name);
        tag.addProperty("userId", me);
        list(company, "dutyTags").add(tag);
        return done("添加成功");
    }

    private JsonObject deleteTags(CompanyServer.Call call) {
        return removeOwn("dutyTags", CompanyData.array(call.body, "list"));
    }

    private JsonObject feedbackTitles() {
        JsonArray list = new JsonArray();
        for (JsonElement e : CompanyData.array(company, "feedbackTitles")) {
            JsonObject t = e.getAsJsonObject();
            if (me.equals(text(t, "userId"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", text(t, "id"));
                row.addProperty("title", text(t, "title"));
                list.add(row);
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return ok(result);
    }

    private JsonObject insertFeedbackTitle(CompanyServer.Call call) {
        String title = call.text("title");
        if (title.isEmpty()) {
            return fail(1, "请输入反馈主题");
        }
        JsonObject t = new JsonObject();
        t.addProperty("id", "FT" + UUID.randomUUID().toString().substring(0, 8));
        t.addProperty("title", title);
        t.addProperty("userId", me);
        list(company, "feedbackTitles").add(t);
        return done("添加成功");
    }

    private JsonObject deleteFeedbackTitles(CompanyServer.Call call) {
        return removeOwn("feedbackTitles", CompanyData.array(call.body, "ids"));
    }

    /**
     * The company's people for picking assignees: with a name, the users whose name holds it;
     * otherwise the company with its departments (the users' deptName; the same tree as the
     * discussion paths give, which this path also serves). Each user's addtype says
     * what he is to the task named by dutyId: 1 creator, 2 assignee, 3 copied, 0 the caller, 4 none.
     */
    private JsonObject userTree(CompanyServer.Call call) {
        JsonObject duty = duty(call.text("dutyId"));
        String name = call.text("name");
        JsonArray list = new JsonArray();
        if (!name.isEmpty()) {
            for (JsonObject u : data.users(company)) {
                if (text(u, "realName").contains(name) || text(u, "userName").contains(name)) {
                    list.add(person(u, duty));
                }
            }
            return ok(list);
        }
        Map<String, JsonObject> depts = new LinkedHashMap<>();
        for (JsonObject u : data.users(company)) {
            String dept = text(u, "deptName");
            JsonObject node = depts.get(dept);
            if (node == null) {
                node = new JsonObject();
                node.addProperty("id", "D-" + dept);
                node.addProperty("name", dept);
                node.addProperty("pid", text(company, "orgId"));
                node.addProperty("level", 1);
                node.add("userTree", new JsonArray());
                node.add("childList", new JsonArray());
                depts.put(dept, node);
            }
            JsonObject p = person(u, duty);
            p.addProperty("deptId", text(node, "id"));
            node.getAsJsonArray("userTree").add(p);
        }
        JsonObject org = new JsonObject();
        org.addProperty("id", text(company, "orgId"));
        org.addProperty("name", text(company, "name"));
        org.addProperty("pid", "");
        org.addProperty("level", 0);
        org.add("userTree", new JsonArray());
        JsonArray children = new JsonArray();
        depts.values().forEach(children::add);
        org.add("childList", children);
        list.add(org);
        return ok(list);
    }

    /** type 1 store, 2 category, 3 report groups, narrowed to those whose name holds the keyword. */
    private JsonObject groups(CompanyServer.Call call) {
        String type = call.text("type");
        String keyword = call.text("keyword");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : CompanyData.array(company, "permissionGroups")) {
            JsonObject g = e.getAsJsonObject();
            if (type.equals(text(g, "type")) && text(g, "name").contains(keyword)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", text(g, "id"));
                row.addProperty("name", text(g, "name"));
                row.addProperty("type", text(g, "type"));
                row.addProperty("check", false);
                rows.add(row);
            }
        }
        return ok(page(rows, call));
    }

    /** The people in all the groups named, each once. */
    private JsonObject groupPeople(CompanyServer.Call call) {
        List<String> ids = new ArrayList<>();
        for (String key : new String[]{"storeGroupIds", "categroyGroupIds", "reportGroupIds"}) {
            for (JsonElement id : CompanyData.array(call.body, key)) {
                ids.add(id.getAsString());
            }
        }
        JsonArray people = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonElement e : CompanyData.array(company, "permissionGroups")) {
            JsonObject g = e.getAsJsonObject();
            if (!ids.contains(text(g, "id"))) {
                continue;
            }
            for (JsonElement userId : CompanyData.array(g, "userIds")) {
                JsonObject u = findUser(userId.getAsString());
                if (u != null && !seen.contains(userId.getAsString())) {
                    seen.add(userId.getAsString());
                    JsonObject p = new JsonObject();
                    p.addProperty("id", userId.getAsString());
                    p.addProperty("realName", text(u, "realName"));
                    p.addProperty("mobilePhone", text(u, "mobilePhone"));
                    people.add(p);
                }
            }
        }
        return ok(people);
    }

    /** Each file part of the multipart upload is kept, and comes back with the address it is served at. */
    static JsonObject upload(CompanyServer server, CompanyServer.Received request) {
        JsonArray files = new JsonArray();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(request.headers.getOrDefault("content-type", ""));
        // ISO-8859-1 gives one char a byte, so a part's bytes come back as they were sent.
        String body = new String(request.bytes, StandardCharsets.ISO_8859_1);
        for (String part : b.find() ? body.split(Pattern.quote("--" + b.group(1))) : new String[0]) {
            int start = part.indexOf("\r\n\r\n");
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(start < 0 ? "" : part.substring(0, start));
            if (!m.find()) {
                continue;
            }
            String name = new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            name = name.substring(name.lastIndexOf('/') + 1);
            JsonObject file = new JsonObject();
            file.addProperty("oldName", name);
            file.addProperty("fileType", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "");
            // The part ends with the line break before the next boundary.
            byte[] content = part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            file.addProperty("fileUrl", server.keep(name, content));
            files.add(file);
        }
        return files.size() == 0 ? fail(1, "请选择要上传的文件") : CompanyServer.reply(0, "上传成功", files);
    }

    // ---- helpers ----

    private List<JsonObject> duties() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : CompanyData.array(company, "duties")) {
            list.add(e.getAsJsonObject());
        }
        list.sort(Comparator.comparing(this::created).reversed());
        return list;
    }

    private JsonObject duty(String id) {
        for (JsonObject duty : duties()) {
            if (text(duty, "id").equals(id)) {
                return duty;
            }
        }
        return null;
    }

    /** What the user is to the task: "1" creator, "2" assignee, "3" copied, "" nothing. */
    private String role(JsonObject duty) {
        if (me.equals(text(duty, "crtUserId"))) {
            return "1";
        }
        if (pointer(duty, me) != null) {
            return "2";
        }
        return CompanyData.array(duty, "copyers").contains(new JsonPrimitive(me)) ? "3" : "";
    }

    private static JsonObject pointer(JsonObject duty, String userId) {
        for (JsonElement e : CompanyData.array(duty, "pointers")) {
            if (text(e.getAsJsonObject(), "userId").equals(userId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject feedbackOf(JsonObject duty, String userId) {
        for (JsonElement e : CompanyData.array(duty, "feedbacks")) {
            if (text(e.getAsJsonObject(), "userId").equals(userId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject myFeedback(JsonObject duty) {
        JsonObject f = feedbackOf(duty, me);
        JsonObject result = new JsonObject();
        result.addProperty("feedbackId", f == null ? "" : text(f, "id"));
        result.addProperty("feedbackContent", f == null ? "" : text(f, "content"));
        result.add("feedbackFileList", f == null ? new JsonArray() : CompanyData.array(f, "feedbackFileList").deepCopy());
        JsonArray options = new JsonArray();
        JsonObject category = category(text(duty, "categoryId"));
        JsonArray chosen = f == null ? new JsonArray() : CompanyData.array(f, "feedbackOptions");
        JsonArray names = CompanyData.array(category, "feedbackOptions");
        for (int i = 0; i < names.size(); i++) {
            JsonObject option = new JsonObject();
            option.addProperty("optionId", text(category, "id") + "-" + (i + 1));
            option.addProperty("optionName", names.get(i).getAsString());
            boolean picked = false;
            for (JsonElement c : chosen) {
                picked |= text(option, "optionId").equals(text(c.getAsJsonObject(), "optionId"))
                        && "true".equals(text(c.getAsJsonObject(), "optionValue"));
            }
            option.addProperty("optionValue", picked ? "true" : "false");
            options.add(option);
        }
        result.add("feedbackOptions", options);
        return result;
    }

    /** The action buttons of the user on the task (index 1 receive, 4 complete, 6 check, 7 send back). */
    private JsonArray buttons(JsonObject duty) {
        JsonArray buttons = new JsonArray();
        JsonObject pointer = pointer(duty, me);
        if (pointer != null && stat(duty) != 0) {
            int userStat = pointer.get("userStat").getAsInt();
            if (userStat == 0) {
                buttons.add(button(1, "接收"));
            } else if (userStat == 1) {
                buttons.add(button(4, "完成"));
            }
        }
        if (me.equals(text(duty, "crtUserId")) && stat(duty) == 3) {
            buttons.add(button(6, "验收"));
            buttons.add(button(7, "退回"));
        }
        return buttons;
    }

    private static JsonObject button(int index, String name) {
        JsonObject b = new JsonObject();
        b.addProperty("index", index);
        b.addProperty("name", name);
        b.addProperty("type", 1);
        return b;
    }

    /** The task as the detail page reads it (sqDutyMain). */
    private JsonObject main(JsonObject duty) {
        JsonObject m = new JsonObject();
        for (String key : new String[]{"id", "contents", "describe", "categoryId", "tagName", "feedbackTitle", "parentId",
                "rptId", "rptName", "rptParam", "rptUrl", "userPlanTime", "donTime", "chkTime", "chkUserId"}) {
            m.addProperty(key, text(duty, key));
        }
        for (String key : new String[]{"urgentType", "isbycheck", "isbylimit", "isbyoneself", "isbysms", "isFeedback",
                "requiredPicture", "requiredCameraPicture"}) {
            m.addProperty(key, number(duty, key));
        }
        JsonObject category = category(text(duty, "categoryId"));
        // The feedback asked for is the one set for the task's category.
        m.addProperty("feedbackType", number(category, "feedbackType"));
        m.addProperty("categoryName", text(category, "name"));
        m.addProperty("nodeCount", number(category, "nodeCount"));
        m.addProperty("feedbackImageLimit", category == null ? 3 : number(category, "feedbackImageLimit"));
        m.addProperty("stat", stat(duty));
        m.addProperty("crtUserId", text(duty, "crtUserId"));
        m.addProperty("crtUserName", name(text(duty, "crtUserId")));
        m.addProperty("crtTime", created(duty).format(TIME));
        m.addProperty("crtWeek", WEEK[created(duty).getDayOfWeek().getValue() - 1]);
        LocalDateTime limit = limit(duty);
        if (limit != null) {
            m.addProperty("lmtTime", limit.format(TIME));
            m.addProperty("LimitWeek", WEEK[limit.getDayOfWeek().getValue() - 1]);
        }
        m.addProperty("ismyself", me.equals(text(duty, "crtUserId")) ? 1 : 0);
        m.addProperty("apptocount", CompanyData.array(duty, "pointers").size());
        m.addProperty("pointName", pointerNames(duty));
        JsonArray copyers = CompanyData.array(duty, "copyers");
        m.addProperty("copytocount", String.valueOf(copyers.size()));
        m.addProperty("copyName", copyers.size() == 0 ? "" : name(copyers.get(0).getAsString()));
        int done = 0;
        for (JsonElement e : CompanyData.array(duty, "pointers")) {
            done += e.getAsJsonObject().get("userStat").getAsInt() == 2 ? 1 : 0;
        }
        m.addProperty("finishCount", String.valueOf(done));
        m.addProperty("feedbackCount", CompanyData.array(duty, "feedbacks").size());
        return m;
    }

    /** The task as the lists show it. */
    private JsonObject row(JsonObject duty) {
        JsonObject row = new JsonObject();
        row.addProperty("id", text(duty, "id"));
        row.addProperty("contents", text(duty, "contents"));
        row.addProperty("categoryId", text(duty, "categoryId"));
        row.addProperty("createUser", name(text(duty, "crtUserId")));
        row.addProperty("createTime", created(duty).format(TIME));
        LocalDateTime limit = limit(duty);
        row.addProperty("limitTime", limit == null ? "" : limit.format(TIME));
        row.addProperty("limitWeek", limit == null ? "" : WEEK[limit.getDayOfWeek().getValue() - 1]);
        row.addProperty("urgentType", String.valueOf(number(duty, "urgentType")));
        row.addProperty("finalStat", String.valueOf(stat(duty)));
        row.addProperty("stat", String.valueOf(stat(duty)));
        row.addProperty("isDelay", limit != null && stat(duty) != 4 && limit.isBefore(LocalDateTime.now()) ? "1" : "0");
        row.addProperty("addType", role(duty).isEmpty() ? "0" : role(duty));
        int replies = 0;
        for (JsonElement e : CompanyData.array(duty, "replies")) {
            replies += "1".equals(text(e.getAsJsonObject(), "reptype")) ? 1 : 0;
        }
        row.addProperty("replaycount", replies);
        row.addProperty("trendscount", CompanyData.array(duty, "replies").size() - replies);
        JsonArray files = new JsonArray();
        for (JsonElement e : CompanyData.array(duty, "files")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject file = new JsonObject();
            file.addProperty("filename", text(f, "filename"));
            file.addProperty("filetype", text(f, "filetype"));
            file.addProperty("fileurl", text(f, "fileurl"));
            files.add(file);
        }
        row.add("files", files);
        return row;
    }

    private static boolean statMatches(JsonObject duty, String stat) {
        int s = stat(duty);
        if (stat.isEmpty()) {
            return s != 0;
        }
        return "5".equals(stat) ? s >= 1 && s <= 3 : stat.equals(String.valueOf(s));
    }

    private static int stat(JsonObject duty) {
        return number(duty, "stat");
    }

    private static int number(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() || text(o, name).isEmpty() ? 0 : e.getAsInt();
    }

    private LocalDateTime created(JsonObject duty) {
        LocalDateTime time = parseTime(text(duty, "crtTime"));
        return time != null ? time : LocalDate.now().minusDays(number(duty, "daysAgo")).atTime(9, 0);
    }

    private LocalDateTime limit(JsonObject duty) {
        if (number(duty, "isbylimit") != 1) {
            return null;
        }
        LocalDateTime time = parseTime(text(duty, "lmtTime"));
        return time != null ? time : created(duty).toLocalDate().plusDays(number(duty, "limitDays")).atTime(18, 0);
    }

    private static LocalDateTime parseTime(String text) {
        try {
            return text.length() == 16 ? LocalDateTime.parse(text + ":00", TIME) : LocalDateTime.parse(text, TIME);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private JsonObject category(String id) {
        for (JsonElement e : CompanyData.array(company, "dutyCategories")) {
            if (text(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject findUser(String userId) {
        for (JsonObject u : data.users(company)) {
            if (text(u, "userId").equals(userId)) {
                return u;
            }
        }
        return null;
    }

    private String name(String userId) {
        return text(findUser(userId), "realName");
    }

    private String pointerNames(JsonObject duty) {
        StringBuilder names = new StringBuilder();
        for (JsonElement e : CompanyData.array(duty, "pointers")) {
            names.append(names.length() == 0 ? "" : ",").append(name(text(e.getAsJsonObject(), "userId")));
        }
        return names.toString();
    }

    private JsonObject person(JsonObject u, JsonObject duty) {
        String userId = text(u, "userId");
        String addtype = "4";
        if (duty != null && userId.equals(text(duty, "crtUserId"))) {
            addtype = "1";
        } else if (duty != null && pointer(duty, userId) != null) {
            addtype = "2";
        } else if (duty != null && CompanyData.array(duty, "copyers").contains(new JsonPrimitive(userId))) {
            addtype = "3";
        } else if (userId.equals(me)) {
            addtype = "0";
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", userId);
        p.addProperty("userName", text(u, "userName"));
        p.addProperty("realName", text(u, "realName"));
        p.addProperty("roleName", text(u, "roleName"));
        p.addProperty("addtype", addtype);
        p.addProperty("isUserAuth", 1);
        return p;
    }

    private static void copyMain(JsonObject main, JsonObject duty) {
        for (String key : new String[]{"contents", "describe", "categoryId", "tagName", "feedbackTitle", "parentId", "rptId",
                "rptName", "rptParam", "rptUrl", "lmtTime"}) {
            duty.addProperty(key, text(main, key));
        }
        for (String key : new String[]{"urgentType", "isbycheck", "isbylimit", "isbyoneself", "isbysms", "isFeedback",
                "requiredPicture", "requiredCameraPicture"}) {
            duty.addProperty(key, number(main, key));
        }
    }

    private static JsonArray files(JsonObject body) {
        JsonArray files = new JsonArray();
        for (JsonElement e : CompanyData.array(body, "fileList")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject file = new JsonObject();
            file.addProperty("filename", text(f, "filename"));
            file.addProperty("filetype", number(f, "filetype"));
            file.addProperty("fileurl", text(f, "fileurl"));
            files.add(file);
        }
        return files;
    }

    private void record(JsonObject duty, String what) {
        JsonObject r = new JsonObject();
        r.addProperty("id", "RC" + UUID.randomUUID().toString().substring(0, 8));
        r.addProperty("crtUserId", me);
        r.addProperty("crtTime", now());
        r.addProperty("repcontent", what);
        r.addProperty("reptype", "2");
        list(duty, "replies").add(r);
    }

    private JsonObject removeOwn(String section, JsonArray ids) {
        JsonArray all = list(company, section);
        int removed = 0;
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject item = all.get(i).getAsJsonObject();
            if (me.equals(text(item, "userId")) && ids.contains(item.get("id"))) {
                all.remove(i);
                removed++;
            }
        }
        return removed == 0 ? fail(1, "请选择要删除的项") : done("删除成功");
    }

    private static JsonArray list(JsonObject o, String name) {
        if (!o.has(name) || !o.get(name).isJsonArray()) {
            o.add(name, new JsonArray());
        }
        return o.getAsJsonArray(name);
    }

    private static JsonObject done(String info) {
        return CompanyServer.reply(0, info, new JsonObject());
    }

    /** A page of rows as the lists read it: list, currPage, pageSize, totalCount, totalPage. */
    private static JsonObject page(List<JsonObject> rows, CompanyServer.Call call) {
        int page = Math.max(1, MustSeeRoutes.number(call.text("page"), 1));
        int limit = Math.max(1, MustSeeRoutes.number(call.text("limit"), 15));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(rows.size(), page * limit); i++) {
            list.add(rows.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("currPage", page);
        result.addProperty("pageSize", limit);
        result.addProperty("totalCount", rows.size());
        result.addProperty("totalPage", (rows.size() + limit - 1) / limit);
        return result;
    }
}
