// Stand-in for the company server's goods, combination and goods-reminder paths (not served here): computes every reply from the goods, daily sales, stock, purchases, groups and reminders of company-data.json.
package com.telnobex.sq.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Function;

import static com.telnobex.sq.stub.server.CompanyServer.fail;
import static com.telnobex.sq.stub.server.CompanyServer.ok;
import static com.telnobex.sq.stub.server.CompanyServer.sessionExpired;
import static com.telnobex.sq.stub.server.CompanyServer.text;

/**
 * The goods part of the server. A company's data file section holds:
 * <ul>
 * <li>"goods": goodsId, goodsName, barCode, deptId/deptName (91 fresh, 92 food, 93 general goods,
 * 916 catering), categoryId/categoryName, price, cost, vender, purchaser, firstSaleDaysAgo;</li>
 * <li>"goodsSales": per store and goods the quantity sold on each of the last days, the last
 * entry being today; "goodsSalesYearAgo" the same for days a year earlier, the last entry being
 * today a year ago;</li>
 * <li>"goodsStock": per store and goods the stock now; "goodsPurchases": deliveries (daysAgo,
 * storeId, goodsId, qty, cost). The stock at the end of an earlier day is the stock now plus what
 * was sold since and minus what was delivered since; "goodsPromotions": days (fromDaysAgo to
 * toDaysAgo) on which a store sold a goods at another price, as a "promotion" or a "discount";</li>
 * <li>"norms": the indicators a group can show; "goodsGroups": the combinations (owner, goods with
 * focus ids, key indicators "crux", further columns, the users it is shared with);</li>
 * <li>"remindEquas" and "goodsReminds": the comparison operators and the thresholds set per
 * focused goods.</li>
 * </ul>
 * Figures of a day range are summed over the stores asked for, or over the user's stores when
 * none is named. A growth rate compares a range with the range of the same length just before it;
 * a year-on-year rate compares it with the same days a year earlier.
 */
final class GoodsRoutes {

    static final int MAX_GROUP_NAME = 6;

    private GoodsRoutes() {
    }

    interface Handler {
        JsonObject handle(CompanyServer.Call call, Ctx ctx);
    }

    static void register(CompanyServer server) {
        String g = "SQBusiness/goodsController/";
        String n = "SQBusiness/normController/";
        String r = "SQBusiness/remindController/";
        route(server, g + "selectUserGoodsGroupListApp", GoodsRoutes::groupList);
        route(server, g + "insertGoodsGroupApp", GoodsRoutes::addGroup);
        route(server, g + "deleteGoodsGroupByIdApp", GoodsRoutes::deleteGroup);
        route(server, g + "deleteShareGroup", GoodsRoutes::quitSharedGroup);
        route(server, g + "shareGroup", GoodsRoutes::shareGroup);
        route(server, g + "cancelShareGroup", GoodsRoutes::cancelShare);
        route(server, g + "selectGoodsGroupByIdApp", GoodsRoutes::groupInfo);
        route(server, g + "updateGoodsGroupApp", GoodsRoutes::updateGroup);
        route(server, g + "selectIndexApp", GoodsRoutes::groupSummary);
        route(server, g + "selectFocusGoodsByGroupId", GoodsRoutes::groupGoods);
        route(server, g + "insertGoodsFocusApp", GoodsRoutes::addGoodsToGroup);
        route(server, g + "moveFocusGoodsApp", GoodsRoutes::moveGoods);
        route(server, g + "deleteFocusGoodsFromGroupApp", GoodsRoutes::deleteGoodsFromGroup);
        route(server, g + "saveGroupGoodsSort", GoodsRoutes::sortGroupGoods);
        route(server, g + "selectGoodsByIdOrNameApp", GoodsRoutes::searchGoods);
        route(server, g + "selectRankList", GoodsRoutes::rankList);
        route(server, g + "selectGoodsByBarCode", GoodsRoutes::goodsByBarCode);
        route(server, g + "selectByIdOrBarCode", GoodsRoutes::goodsByBarCode);
        route(server, g + "selectGoodsDetailApp", GoodsRoutes::goodsDetail);
        route(server, g + "selectGoodsDetailByTimeApp", GoodsRoutes::saleTrend);
        route(server, g + "selectGoodsBranchsSaleDetailApp", GoodsRoutes::branchSales);
        route(server, g + "selectGoodsBranchsPurchaseDetailApp", GoodsRoutes::branchPurchases);
        route(server, g + "selectEasySituationApp", GoodsRoutes::goodsSituation);
        route(server, g + "selectAnalysisApp", GoodsRoutes::goodsExceptions);
        route(server, g + "selectSaleAnalysisApp", GoodsRoutes::saleAnalysis);
        route(server, g + "selectDynamicApp", GoodsRoutes::goodsDynamics);
        route(server, g + "selectGoodsAnalysisAll", GoodsRoutes::shopAnalysis);
        route(server, g + "selectGoodsAnalysisByType", GoodsRoutes::deptAnalysis);
        route(server, g + "selectIncAndDecApp", GoodsRoutes::incAndDec);
        route(server, g + "selectGoodsTypeDetailApp", GoodsRoutes::categoryGoods);
        // The version the data file gives the server; from 3.01.06.012 on a shared group can be left.
        route(server, "SQBusiness/api/monitor/version/get", (call, ctx) -> ok(new JsonPrimitive(text(server.data().root(), "serverVersion"))));
        route(server, n + "selectNormList", GoodsRoutes::allNorms);
        route(server, n + "selectCruxNormList", GoodsRoutes::keyNorms);
        route(server, n + "updateCruxNorm", GoodsRoutes::swapKeyNorm);
        route(server, n + "updateCruxNormList", GoodsRoutes::setColumns);
        route(server, r + "selectRemindList", GoodsRoutes::remindList);
        route(server, r + "selectAlertList", GoodsRoutes::remindConditions);
        route(server, r + "selectGoodsIsRemind", GoodsRoutes::goodsRemindState);
        route(server, r + "selectFocusId", GoodsRoutes::goodsRemindState);
        route(server, r + "deleteGoodsRemind", GoodsRoutes::clearRemind);
        route(server, r + "saveGoodNormCondition", GoodsRoutes::saveRemind);
        route(server, r + "selectEquaList", (call, ctx) -> ok(ctx.array("remindEquas").deepCopy()));
    }

    /** Every goods path needs a logged-in user of a company. */
    private static void route(CompanyServer server, String path, Handler handler) {
        server.route(path, call -> {
            if (call.user == null || call.company == null) {
                return sessionExpired();
            }
            return handler.handle(call, new Ctx(server.data(), call));
        });
    }

    /** The data the request works on: the company section and the user. */
    static final class Ctx {
        final CompanyData data;
        final JsonObject company;
        final JsonObject user;
        final String userId;
        final LocalDate today = LocalDate.now();

        Ctx(CompanyData data, CompanyServer.Call call) {
            this.data = data;
            this.company = call.company;
            this.user = call.user;
            this.userId = text(call.user, "userId");
        }

        JsonArray array(String name) {
            JsonElement e = company.get(name);
            if (e == null || !e.isJsonArray()) {
                e = new JsonArray();
                company.add(name, e);
            }
            return e.getAsJsonArray();
        }

        JsonObject object(String name) {
            JsonElement e = company.get(name);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        JsonObject goods(String goodsId) {
            for (JsonElement e : array("goods")) {
                if (text(e.getAsJsonObject(), "goodsId").equals(goodsId)) {
                    return e.getAsJsonObject();
                }
            }
            return null;
        }

        JsonObject group(String groupId) {
            for (JsonElement e : array("goodsGroups")) {
                if (text(e.getAsJsonObject(), "groupId").equals(groupId)) {
                    return e.getAsJsonObject();
                }
            }
            return null;
        }

        JsonObject norm(String normId) {
            for (JsonElement e : array("norms")) {
                if (text(e.getAsJsonObject(), "id").equals(normId)) {
                    return e.getAsJsonObject();
                }
            }
            return null;
        }

        boolean owns(JsonObject group) {
            return group != null && text(group, "ownerId").equals(userId);
        }

        boolean sharedToMe(JsonObject group) {
            return group != null && strings(group, "sharedWith").contains(userId);
        }

        boolean canSee(JsonObject group) {
            return owns(group) || sharedToMe(group);
        }

        /** The stores asked for: the one named, or all of the user's stores. */
        List<String> stores(String shopId) {
            if (shopId != null && !shopId.isEmpty()) {
                return new ArrayList<>(Arrays.asList(shopId.split(",")));
            }
            return strings(user, "storeIds");
        }

        String storeName(String storeId) {
            for (JsonElement e : company.getAsJsonArray("stores")) {
                if (text(e.getAsJsonObject(), "storeId").equals(storeId)) {
                    return text(e.getAsJsonObject(), "storeName");
                }
            }
            return storeId;
        }

        /** Quantity of the goods sold in the store on the day, from this year's days or those a year earlier. */
        int sold(String storeId, String goodsId, LocalDate day) {
            int sold = sold("goodsSales", storeId, goodsId, (int) ChronoUnit.DAYS.between(day, today));
            return sold >= 0 ? sold : Math.max(0, sold("goodsSalesYearAgo", storeId, goodsId,
                    (int) ChronoUnit.DAYS.between(day.plusYears(1), today)));
        }

        /** The section's quantity of the day so many days before its last entry; -1 for a day it does not hold. */
        private int sold(String section, String storeId, String goodsId, int daysAgo) {
            JsonArray days = object(section).has(storeId) && object(section).getAsJsonObject(storeId).has(goodsId)
                    ? object(section).getAsJsonObject(storeId).getAsJsonArray(goodsId) : new JsonArray();
            int index = days.size() - 1 - daysAgo;
            return index >= 0 && index < days.size() ? days.get(index).getAsInt() : -1;
        }

        int sold(List<String> stores, String goodsId, LocalDate from, LocalDate to) {
            int sum = 0;
            for (String store : stores) {
                for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                    sum += sold(store, goodsId, d);
                }
            }
            return sum;
        }

        /** Delivered quantity of the goods to the store on the day. */
        int delivered(String storeId, String goodsId, LocalDate day) {
            int sum = 0;
            for (JsonElement e : array("goodsPurchases")) {
                JsonObject p = e.getAsJsonObject();
                if (text(p, "storeId").equals(storeId) && text(p, "goodsId").equals(goodsId)
                        && today.minusDays(p.get("daysAgo").getAsInt()).equals(day)) {
                    sum += p.get("qty").getAsInt();
                }
            }
            return sum;
        }

        /** Stock at the end of the day: now, plus sales since, minus deliveries since. */
        int stock(String storeId, String goodsId, LocalDate day) {
            JsonObject st = object("goodsStock").has(storeId) ? object("goodsStock").getAsJsonObject(storeId) : new JsonObject();
            int stock = st.has(goodsId) ? st.get(goodsId).getAsInt() : 0;
            for (LocalDate d = day.plusDays(1); !d.isAfter(today); d = d.plusDays(1)) {
                stock += sold(storeId, goodsId, d) - delivered(storeId, goodsId, d);
            }
            return stock;
        }

        int stock(List<String> stores, String goodsId, LocalDate day) {
            int sum = 0;
            for (String store : stores) {
                sum += stock(store, goodsId, day);
            }
            return sum;
        }
    }

    /** Figures of one goods over a day range and a set of stores. */
    static final class Figures {
        double qty, value, costValue, prevValue, prevQty, yearAgoQty, yearAgoValue, stockQty, stockValue;
        int days;
        JsonObject goods;

        static Figures of(Ctx ctx, JsonObject goods, List<String> stores, LocalDate from, LocalDate to) {
            Figures f = new Figures();
            f.goods = goods;
            String id = text(goods, "goodsId");
            f.days = (int) ChronoUnit.DAYS.between(from, to) + 1;
            f.qty = ctx.sold(stores, id, from, to);
            f.prevQty = ctx.sold(stores, id, from.minusDays(f.days), from.minusDays(1));
            f.value = f.qty * price(goods);
            f.prevValue = f.prevQty * price(goods);
            f.yearAgoQty = ctx.sold(stores, id, from.minusYears(1), to.minusYears(1));
            f.yearAgoValue = f.yearAgoQty * price(goods);
            f.costValue = f.qty * cost(goods);
            f.stockQty = ctx.stock(stores, id, to);
            f.stockValue = f.stockQty * cost(goods);
            return f;
        }

        double growth() {
            return rate(value, prevValue);
        }

        double qtyGrowth() {
            return rate(qty, prevQty);
        }

        /** Days the stock lasts at the range's daily sales; 0 when nothing sold. */
        double stockDays() {
            return qty == 0 ? 0 : round(stockQty / (qty / days));
        }

        double profitRate() {
            return value == 0 ? 0 : round((value - costValue) / value);
        }
    }

    // ---- combinations ----

    /** The user's own groups, then those shared to him; with goods ids, only the groups holding all of them. */
    private static JsonObject groupList(CompanyServer.Call call, Ctx ctx) {
        List<String> goodsIds = ids(call.text("goodsId"));
        JsonArray list = new JsonArray();
        for (boolean own : new boolean[]{true, false}) {
            for (JsonElement e : ctx.array("goodsGroups")) {
                JsonObject group = e.getAsJsonObject();
                if (own ? !ctx.owns(group) : !ctx.sharedToMe(group)) {
                    continue;
                }
                if (goodsIds.stream().anyMatch(id -> focusOf(group, id) == null)) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("groupId", text(group, "groupId"));
                item.addProperty("id", text(group, "groupId"));
                item.addProperty("groupName", text(group, "groupName"));
                item.addProperty("isDefault", own ? text(group, "isDefault") : "0");
                item.addProperty("status", own ? 0 : 1);
                item.addProperty("isShare", own && strings(group, "sharedWith").isEmpty() ? 0 : 1);
                item.addProperty("targetKey", text(group, "ownerId"));
                item.addProperty("targetName", own ? "" : userName(ctx, text(group, "ownerId")));
                list.add(item);
            }
        }
        return ok(list);
    }

    private static JsonObject addGroup(CompanyServer.Call call, Ctx ctx) {
        String name = call.text("name");
        String problem = checkName(ctx, name, null);
        if (problem != null) {
            return fail(1, problem);
        }
        boolean first = true;
        for (JsonElement e : ctx.array("goodsGroups")) {
            first &= !ctx.owns(e.getAsJsonObject());
        }
        JsonObject group = new JsonObject();
        String id = nextId(ctx.array("goodsGroups"), "groupId", "G");
        group.addProperty("groupId", id);
        group.addProperty("ownerId", ctx.userId);
        group.addProperty("groupName", name);
        group.addProperty("description", "");
        group.addProperty("isDefault", first ? "1" : "0");
        group.add("goods", new JsonArray());
        group.add("crux", toArray(Arrays.asList("N02", "N06", "N01")));
        group.add("columns", new JsonArray());
        group.add("sharedWith", new JsonArray());
        ctx.array("goodsGroups").add(group);
        return ok(new JsonPrimitive(id));
    }

    private static JsonObject deleteGroup(CompanyServer.Call call, Ctx ctx) {
        JsonObject group = ctx.group(call.text("groupId"));
        if (!ctx.owns(group)) {
            return fail(1, "只能删除自己创建的组合");
        }
        ctx.array("goodsGroups").remove(group);
        return CompanyServer.reply(0, "删除成功", null);
    }

    private static JsonObject quitSharedGroup(CompanyServer.Call call, Ctx ctx) {
        JsonObject group = ctx.group(call.text("groupId"));
        if (!ctx.sharedToMe(group)) {
            return fail(1, "该组合未共享给您");
        }
        group.getAsJsonArray("sharedWith").remove(new JsonPrimitive(ctx.userId));
        return CompanyServer.reply(0, "已退出共享组合", null);
    }

    private static JsonObject shareGroup(CompanyServer.Call call, Ctx ctx) {
        JsonObject group = ctx.group(call.text("groupId"));
        if (!ctx.owns(group)) {
            return fail(1, "只能共享自己创建的组合");
        }
        List<String> to = strings(call.body, "assignList");
        if (to.isEmpty()) {
            return fail(1, "请选择共享人");
        }
        Set<String> shared = new LinkedHashSet<>(strings(group, "sharedWith"));
        for (String userId : to) {
            if (findUser(ctx, userId) == null) {
                return fail(1, "用户不存在：" + userId);
            }
            if (!userId.equals(ctx.userId)) {
                shared.add(userId);
            }
        }
        group.add("sharedWith", toArray(new ArrayList<>(shared)));
        return CompanyServer.reply(0, "共享成功", null);
    }

    private static JsonObject cancelShare(CompanyServer.Call call, Ctx ctx) {
        JsonObject group = ctx.group(call.text("groupId"));
        if (!ctx.owns(group)) {
            return fail(1, "只能取消自己创建的组合的共享");
        }
        group.add("sharedWith", new JsonArray());
        return CompanyServer.reply(0, "已取消共享", null);
    }

    private static JsonObject groupInfo(CompanyServer.Call call, Ctx ctx) {
        JsonObject group = ctx.group(call.text("groupId"));
        if (!ctx.canSee(group)) {
            return fail(1, "组合不存在");
        }
        JsonObject info = new JsonObject();
        info.addProperty("name", text(group, "groupName"));
        info.addProperty("description", text(group, "description"));
        info.addProperty("isDefault", text(group, "isDefault"));
        return ok(info);
    }

    private static JsonObject updateGroup(CompanyServer.Call call, Ctx ctx) {
        JsonObject group = ctx.group(call.text("groupId"));
        if (!ctx.owns(group)) {
            return fail(1, "只能修改自己创建的组合");
        }
        String name = call.text("name");
        String problem = checkName(ctx, name, group);
        if (problem != null) {
            return fail(1, problem);
        }
        group.addProperty("groupName", name);
        group.addProperty("description", call.text("description"));
        if ("1".equals(call.text("isDefault"))) {
            for (JsonElement e : ctx.array("goodsGroups")) {
                if (ctx.owns(e.getAsJsonObject())) {
                    e.getAsJsonObject().addProperty("isDefault", "0");
                }
            }
            group.addProperty("isDefault", "1");
        } else if ("0".equals(call.text("isDefault"))) {
            group.addProperty("isDefault", "0");
        }
        return CompanyServer.reply(0, "修改成功", null);
    }

    /** Null when the name can be used for a group of the user (other than the given one). */
    private static String checkName(Ctx ctx, String name, JsonObject self) {
        if (name.isEmpty()) {
            return "组合名称不能为空";
        }
        if (name.length() > MAX_GROUP_NAME) {
            return "组合名称不能超过" + MAX_GROUP_NAME + "个字";
        }
        for (JsonElement e : ctx.array("goodsGroups")) {
            JsonObject g = e.getAsJsonObject();
            if (g != self && ctx.owns(g) && text(g, "groupName").equals(name)) {
                return "组合名称已存在";
            }
        }
        return null;
    }

    /**
     * The key figures of a group over selectDate..selectEndDate: totals for the panel and one row
     * per goods, with the column names in keyValueMap ("Code,Label"): code_1 the goods id, code0
     * the barcode, code1.. the group's key indicators and then its further columns.
     */
    private static JsonObject groupSummary(CompanyServer.Call call, Ctx ctx) {
        JsonObject group = ctx.group(call.text("groupId"));
        if (!ctx.canSee(group)) {
            return fail(1, "组合不存在");
        }
        LocalDate to = day(call.text("selectEndDate"), ctx);
        LocalDate from = call.text("selectDate").isEmpty() ? to : day(call.text("selectDate"), ctx);
        if (from.isAfter(to)) {
            return fail(1, "开始日期不能晚于结束日期");
        }
        List<String> stores = ctx.stores("");
        JsonArray rows = new JsonArray();
        double qty = 0, value = 0, prevQty = 0, prevValue = 0, yearAgoQty = 0, yearAgoValue = 0, stock = 0, prevStock = 0;
        int days = (int) ChronoUnit.DAYS.between(from, to) + 1;
        for (JsonElement e : group.getAsJsonArray("goods")) {
            JsonObject goods = ctx.goods(text(e.getAsJsonObject(), "goodsId"));
            if (goods == null) {
                continue;
            }
            Figures f = Figures.of(ctx, goods, stores, from, to);
            qty += f.qty;
            value += f.value;
            prevQty += f.prevQty;
            prevValue += f.prevValue;
            yearAgoQty += f.yearAgoQty;
            yearAgoValue += f.yearAgoValue;
            stock += f.stockQty;
            double goodsPrevStock = ctx.stock(stores, text(goods, "goodsId"), from.minusDays(1));
            prevStock += goodsPrevStock;
            JsonObject row = new JsonObject();
            row.addProperty("GoodsID", text(goods, "goodsId"));
            row.addProperty("GoodsName", text(goods, "goodsName"));
            row.addProperty("BarCode", text(goods, "barCode"));
            row.addProperty("GoodsImg", text(goods, "img"));
            row.addProperty("IndexFlag", "");
            row.addProperty("SaleQty", f.qty);
            row.addProperty("SaleValue", round(f.value));
            row.addProperty("CostValue", cost(goods));
            row.addProperty("GrowthRate", f.growth());
            row.addProperty("SaleQtyRate", f.qtyGrowth());
            row.addProperty("SaleValueRate", f.growth());
            row.addProperty("SaleQGrRate", rate(f.qty, f.yearAgoQty));
            row.addProperty("SaleVGrRate", rate(f.value, f.yearAgoValue));
            row.addProperty("StockQty", f.stockQty);
            row.addProperty("StockValue", round(f.stockValue));
            row.addProperty("StockDay", f.stockDays());
            row.addProperty("StockDayGrRate", rate(f.stockDays(), f.prevQty == 0 ? 0 : goodsPrevStock / (f.prevQty / days)));
            rows.add(row);
        }
        JsonObject totals = new JsonObject();
        totals.addProperty("DataFormat", "");
        totals.addProperty("SaleQty", qty);
        totals.addProperty("SaleValue", round(value));
        totals.addProperty("SaleQtyRate", rate(qty, prevQty));
        totals.addProperty("SaleValueRate", rate(value, prevValue));
        totals.addProperty("SaleQGrRate", rate(qty, yearAgoQty));
        totals.addProperty("SaleVGrRate", rate(value, yearAgoValue));
        totals.addProperty("StockQty", stock);
        double stockDay = qty == 0 ? 0 : round(stock / (qty / days));
        double prevStockDay = prevQty == 0 ? 0 : prevStock / (prevQty / days);
        totals.addProperty("StockDay", stockDay);
        totals.addProperty("StockDayGrRate", rate(stockDay, prevStockDay));

        JsonObject names = new JsonObject();
        names.addProperty("code_1", "GoodsID,编码");
        names.addProperty("code0", "BarCode,条码");
        int i = 1;
        List<String> normIds = new ArrayList<>(strings(group, "crux"));
        for (String id : strings(group, "columns")) {
            if (!normIds.contains(id)) {
                normIds.add(id);
            }
        }
        for (String id : normIds) {
            JsonObject norm = ctx.norm(id);
            if (norm != null && i <= 10) {
                names.addProperty("code" + i++, text(norm, "code") + "," + text(norm, "name"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("cruIndexMap", totals);
        data.add("foucsCruIndexList", rows);
        data.add("keyValueMap", names);
        return ok(data);
    }

    private static JsonObject groupGoods(CompanyServer.Call call, Ctx ctx) {
        JsonObject group = ctx.group(call.text("groupId"));
        if (!ctx.canSee(group)) {
            return fail(1, "组合不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : group.getAsJsonArray("goods")) {
            JsonObject focus = e.getAsJsonObject();
            JsonObject goods = ctx.goods(text(focus, "goodsId"));
            JsonObject item = new JsonObject();
            item.addProperty("focusId", text(focus, "focusId"));
            item.addProperty("id", text(focus, "focusId"));
            item.addProperty("goodsId", text(focus, "goodsId"));
            item.addProperty("goodsName", goods == null ? "" : text(goods, "goodsName"));
            item.addProperty("isFocus", remindOf(ctx, text(focus, "focusId")) == null ? "0" : "1");
            list.add(item);
        }
        return ok(list);
    }

    private static JsonObject addGoodsToGroup(CompanyServer.Call call, Ctx ctx) {
        JsonObject group = ctx.group(call.text("groupId"));
        if (!ctx.owns(group)) {
            return fail(1, "只能向自己创建的组合添加商品");
        }
        List<String> ids = ids(call.text("goodsId"));
        if (ids.isEmpty()) {
            return fail(1, "请选择商品");
        }
        for (String id : ids) {
            if (ctx.goods(id) == null) {
                return fail(1, "商品不存在：" + id);
            }
        }
        int added = 0;
        for (String id : ids) {
            if (focusOf(group, id) == null) {
                JsonObject focus = new JsonObject();
                focus.addProperty("focusId", nextFocusId(ctx));
                focus.addProperty("goodsId", id);
                group.getAsJsonArray("goods").add(focus);
                added++;
            }
        }
        return added == 0 ? fail(1, "商品已在该组合中") : CompanyServer.reply(0, "添加成功", null);
    }

    private static JsonObject moveGoods(CompanyServer.Call call, Ctx ctx) {
        JsonObject source = ctx.group(call.text("groupIdFrom"));
        JsonObject target = ctx.group(call.text("groupIdTo"));
        if (!ctx.owns(source) || !ctx.owns(target)) {
            return fail(1, "只能在自己创建的组合间移动商品");
        }
        if (source == target) {
            return fail(1, "商品已在该组合中");
        }
        List<String> ids = ids(call.text("goodsId"));
        if (ids.isEmpty()) {
            return fail(1, "请选择商品");
        }
        for (String id : ids) {
            JsonObject focus = focusOf(source, id);
            if (focus == null) {
                return fail(1, "商品不在原组合中：" + id);
            }
        }
        for (String id : ids) {
            JsonObject focus = focusOf(source, id);
            source.getAsJsonArray("goods").remove(focus);
            if (focusOf(target, id) == null) {
                target.getAsJsonArray("goods").add(focus);
            }
        }
        return CompanyServer.reply(0, "移动成功", null);
    }

    private static JsonObject deleteGoodsFromGroup(CompanyServer.Call call, Ctx ctx) {
        JsonObject group = ctx.group(call.text("groupId"));
        if (!ctx.owns(group)) {
            return fail(1, "只能删除自己创建的组合中的商品");
        }
        int removed = 0;
        for (String id : ids(call.text("goodsId"))) {
            JsonObject focus = focusOf(group, id);
            if (focus != null) {
                group.getAsJsonArray("goods").remove(focus);
                removed++;
            }
        }
        return removed == 0 ? fail(1, "商品不在该组合中") : CompanyServer.reply(0, "删除成功", null);
    }

    /** Puts the goods of the group holding these focus ids in the order given. */
    private static JsonObject sortGroupGoods(CompanyServer.Call call, Ctx ctx) {
        List<String> order = strings(call.body, "list");
        if (order.isEmpty()) {
            return fail(1, "没有要排序的商品");
        }
        for (JsonElement e : ctx.array("goodsGroups")) {
            JsonObject group = e.getAsJsonObject();
            JsonArray goods = group.getAsJsonArray("goods");
            List<JsonObject> sorted = new ArrayList<>();
            for (String focusId : order) {
                for (JsonElement f : goods) {
                    if (text(f.getAsJsonObject(), "focusId").equals(focusId)) {
                        sorted.add(f.getAsJsonObject());
                    }
                }
            }
            if (sorted.isEmpty()) {
                continue;
            }
            if (!ctx.owns(group)) {
                return fail(1, "只能排序自己创建的组合");
            }
            if (sorted.size() != goods.size()) {
                return fail(1, "排序的商品与组合不一致");
            }
            JsonArray result = new JsonArray();
            sorted.forEach(result::add);
            group.add("goods", result);
            return CompanyServer.reply(0, "保存成功", null);
        }
        return fail(1, "组合不存在");
    }

    // ---- indicators ----

    private static JsonObject allNorms(CompanyServer.Call call, Ctx ctx) {
        JsonArray list = new JsonArray();
        int sort = 1;
        for (JsonElement e : ctx.array("norms")) {
            list.add(normItem(e.getAsJsonObject(), sort++, false));
        }
        return ok(list);
    }

    private static JsonObject keyNorms(CompanyServer.Call call, Ctx ctx) {
        JsonObject group = ctx.group(call.text("groupId"));
        if (!ctx.canSee(group)) {
            return fail(1, "组合不存在");
        }
        JsonArray list = new JsonArray();
        int sort = 1;
        for (String id : strings(group, "crux")) {
            JsonObject norm = ctx.norm(id);
            if (norm != null) {
                list.add(normItem(norm, sort++, true));
            }
        }
        return ok(list);
    }

    private static JsonObject swapKeyNorm(CompanyServer.Call call, Ctx ctx) {
        JsonObject group = ctx.group(call.text("groupId"));
        if (!ctx.owns(group)) {
            return fail(1, "只能修改自己创建的组合");
        }
        List<String> crux = strings(group, "crux");
        String oldId = call.text("oldNormId");
        String newId = call.text("newNormId");
        int at = crux.indexOf(oldId);
        if (at < 0 || ctx.norm(newId) == null) {
            return fail(1, "指标不存在");
        }
        if (crux.contains(newId)) {
            return fail(1, "该指标已是关键指标");
        }
        crux.set(at, newId);
        group.add("crux", toArray(crux));
        return CompanyServer.reply(0, "修改成功", null);
    }

    /** Sets the further columns of a group from a list of {groupId, NormId, sort}. */
    private static JsonObject setColumns(CompanyServer.Call call, Ctx ctx) {
        JsonElement body = call.root.get("body");
        if (body == null || !body.isJsonArray()) {
            return fail(1, "参数错误");
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray()) {
            items.add(e.getAsJsonObject());
        }
        if (items.isEmpty()) {
            return fail(1, "请选择指标");
        }
        JsonObject group = ctx.group(text(items.get(0), "groupId"));
        if (!ctx.owns(group)) {
            return fail(1, "只能修改自己创建的组合");
        }
        items.sort(Comparator.comparingDouble(o -> number(text(o, "sort"))));
        List<String> columns = new ArrayList<>();
        for (JsonObject item : items) {
            String id = text(item, "NormId");
            if (ctx.norm(id) == null) {
                return fail(1, "指标不存在");
            }
            columns.add(id);
        }
        group.add("columns", toArray(columns));
        return CompanyServer.reply(0, "修改成功", null);
    }

    private static JsonObject normItem(JsonObject norm, int sort, boolean selected) {
        JsonObject item = new JsonObject();
        item.addProperty("id", text(norm, "id"));
        item.addProperty("code", text(norm, "code"));
        item.addProperty("name", text(norm, "name"));
        item.addProperty("flag", "1");
        item.addProperty("sort", String.valueOf(sort));
        item.addProperty("selected", selected);
        return item;
    }

    // ---- goods search and barcode ----

    /**
     * Goods whose name, barcode or id contains the text, a page at a time. Type 1 lists them for
     * the search result (with barcode and picture), type 2 for adding to a group (with the sales of
     * yesterday).
     */
    private static JsonObject searchGoods(CompanyServer.Call call, Ctx ctx) {
        String text = call.text("goods").toLowerCase(Locale.ROOT);
        int page = Math.max(1, (int) number(call.text("page")));
        int size = Math.max(1, (int) number(call.text("counts")));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : ctx.array("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (text.isEmpty() || text(g, "goodsName").toLowerCase(Locale.ROOT).contains(text)
                    || text(g, "barCode").contains(text) || text(g, "goodsId").contains(text)) {
                found.add(g);
            }
        }
        LocalDate yesterday = ctx.today.minusDays(1);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            JsonObject g = found.get(i);
            Figures f = Figures.of(ctx, g, ctx.stores(""), yesterday, yesterday);
            JsonObject item = new JsonObject();
            item.addProperty("GoodsID", text(g, "goodsId"));
            item.addProperty("GoodsName", text(g, "goodsName"));
            item.addProperty("BarCode", text(g, "barCode"));
            item.addProperty("GoodsImg", text(g, "img"));
            item.addProperty("IndexFlag", "");
            item.addProperty("isSplitGoods", text(g, "isSplitGoods"));
            item.addProperty("num", found.size());
            item.addProperty("SaleValue", round(f.value));
            item.addProperty("SaleQty", f.qty);
            item.addProperty("GrowthRate", (int) Math.round(f.growth() * 100));
            list.add(item);
        }
        return ok(list);
    }

    /**
     * Ranked goods of the day: type 1 by sales value, type 2 by growth over the day before, type 3
     * by quantity sold.
     */
    private static JsonObject rankList(CompanyServer.Call call, Ctx ctx) {
        LocalDate date = day(call.text("selectDate"), ctx);
        String type = call.text("type");
        if (!type.equals("1") && !type.equals("2") && !type.equals("3")) {
            return fail(1, "排行类型错误");
        }
        List<Figures> all = new ArrayList<>();
        for (JsonElement e : ctx.array("goods")) {
            all.add(Figures.of(ctx, e.getAsJsonObject(), ctx.stores(""), date, date));
        }
        Function<Figures, Double> key = type.equals("1") ? f -> f.value : type.equals("2") ? Figures::growth : f -> f.qty;
        all.sort((a, b) -> Double.compare(key.apply(b), key.apply(a)));
        JsonArray list = new JsonArray();
        for (Figures f : all) {
            JsonObject item = new JsonObject();
            item.addProperty("GoodsID", text(f.goods, "goodsId"));
            item.addProperty("GoodsName", text(f.goods, "goodsName"));
            item.addProperty("BarCode", text(f.goods, "barCode"));
            item.addProperty("SaleValue", round(f.value));
            item.addProperty("CostValue", round(f.costValue));
            item.addProperty("GrowthRate", f.growth());
            item.addProperty("IndexFlag", "");
            list.add(item);
        }
        return ok(list);
    }

    /** The goods with this barcode (or id); an unknown code answers code 0 with no data. */
    private static JsonObject goodsByBarCode(CompanyServer.Call call, Ctx ctx) {
        String code = call.text("barCode");
        String id = call.text("goodsid").isEmpty() ? call.text("goodsId") : call.text("goodsid");
        if (code.isEmpty() && id.isEmpty()) {
            return fail(1, "请输入条码");
        }
        for (JsonElement e : ctx.array("goods")) {
            JsonObject g = e.getAsJsonObject();
            if ((!code.isEmpty() && (text(g, "barCode").equals(code) || text(g, "goodsId").equals(code)))
                    || (!id.isEmpty() && text(g, "goodsId").equals(id))) {
                JsonObject data = new JsonObject();
                data.addProperty("barCode", text(g, "barCode"));
                data.addProperty("goodsId", text(g, "goodsId"));
                data.addProperty("goodsName", text(g, "goodsName"));
                data.addProperty("isSplitGoods", text(g, "isSplitGoods"));
                data.addProperty("price", text(g, "price"));
                return ok(data);
            }
        }
        return ok(null);
    }

    // ---- goods detail ----

    private static JsonObject goodsOf(CompanyServer.Call call, Ctx ctx) {
        String id = call.text("goodsCode");
        return ctx.goods(id.isEmpty() ? call.text("goodsId") : id);
    }

    /** One goods on one day and store(s): the key figures, the shops' sales and a 7-day trend. */
    private static JsonObject goodsDetail(CompanyServer.Call call, Ctx ctx) {
        JsonObject goods = goodsOf(call, ctx);
        if (goods == null) {
            return fail(1, "商品不存在");
        }
        LocalDate date = day(call.text("selectDate"), ctx);
        List<String> stores = ctx.stores(call.text("shopId"));
        Figures f = Figures.of(ctx, goods, stores, date, date);
        Figures week = Figures.of(ctx, goods, stores, date.minusDays(6), date);
        int weekIn = 0;
        for (String store : stores) {
            for (LocalDate d = date.minusDays(6); !d.isAfter(date); d = d.plusDays(1)) {
                weekIn += ctx.delivered(store, text(goods, "goodsId"), d);
            }
        }
        JsonObject one = new JsonObject();
        one.addProperty("GoodsID", Long.parseLong(text(goods, "goodsId")));
        one.addProperty("GoodsName", text(goods, "goodsName"));
        one.addProperty("IndexFlag", "");
        one.addProperty("Sdate", date.toString());
        one.addProperty("ShopID", String.join(",", stores));
        one.addProperty("Price", price(goods));
        one.addProperty("NewPrice", price(goods));
        one.addProperty("MaxPrice", price(goods));
        one.addProperty("MinPrice", price(goods));
        one.addProperty("Cost", cost(goods));
        one.addProperty("NewCost", cost(goods));
        one.addProperty("MaxCost", cost(goods));
        one.addProperty("MinCost", cost(goods));
        one.addProperty("SaleQty", f.qty);
        one.addProperty("SaleValue", round(f.value));
        one.addProperty("LDSaleValue", round(f.prevValue));
        one.addProperty("SaleValueRate", f.growth());
        one.addProperty("SaleGroRate", f.growth());
        one.addProperty("ShopRate", f.profitRate());
        one.addProperty("TotalCloseQty", f.stockQty);
        one.addProperty("WeekSaleQty", week.qty);
        one.addProperty("WeekInQty", weekIn);
        one.addProperty("AvgSaleValue", round(week.value / 7));
        one.addProperty("AvsQty", round(week.qty / 7));
        one.addProperty("SheetQty", f.qty);
        one.addProperty("SaleNum", (int) f.qty);
        int lack = 0, unsalable = 0;
        for (String store : stores) {
            lack += ctx.stock(store, text(goods, "goodsId"), date) <= 0 ? 1 : 0;
            unsalable += ctx.sold(Arrays.asList(store), text(goods, "goodsId"), date.minusDays(6), date) == 0 ? 1 : 0;
        }
        one.addProperty("LackGood", lack);
        one.addProperty("UnSalable", unsalable);
        one.addProperty("ActiveNum", stores.size() - unsalable);
        one.addProperty("NegProfit", price(goods) < cost(goods) ? 1 : 0);
        JsonObject data = new JsonObject();
        data.add("goodsDetaiOne", one);
        data.add("branchsSaleList", branchSaleRows(ctx, goods, date));
        data.add("goodsTimeTypeList", trendRows(ctx, goods, stores, date, 7));
        return ok(data);
    }

    /** Daily sales of the last days up to the date: timeType 1 a week, 2 two weeks, else four. */
    private static JsonObject saleTrend(CompanyServer.Call call, Ctx ctx) {
        JsonObject goods = goodsOf(call, ctx);
        if (goods == null) {
            return fail(1, "商品不存在");
        }
        String type = call.text("timeType");
        int days = type.equals("1") ? 7 : type.equals("2") ? 14 : 28;
        return ok(trendRows(ctx, goods, ctx.stores(call.text("shopId")), day(call.text("selectDate"), ctx), days));
    }

    private static JsonArray trendRows(Ctx ctx, JsonObject goods, List<String> stores, LocalDate to, int days) {
        JsonArray list = new JsonArray();
        for (LocalDate d = to.minusDays(days - 1); !d.isAfter(to); d = d.plusDays(1)) {
            Figures f = Figures.of(ctx, goods, stores, d, d);
            JsonObject row = new JsonObject();
            row.addProperty("Sdate", d.toString());
            row.addProperty("date", d.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
            row.addProperty("GoodsID", text(goods, "goodsId"));
            row.addProperty("Goodsid", text(goods, "goodsId"));
            row.addProperty("ShopID", String.join(",", stores));
            row.addProperty("SaleQty", f.qty);
            row.addProperty("SaleValue", round(f.value));
            row.addProperty("SheetQty", String.valueOf((int) f.qty));
            row.addProperty("Price", price(goods));
            row.addProperty("Cost", String.valueOf(cost(goods)));
            row.addProperty("Color", "");
            list.add(row);
        }
        return list;
    }

    private static JsonObject branchSales(CompanyServer.Call call, Ctx ctx) {
        JsonObject goods = goodsOf(call, ctx);
        return goods == null ? fail(1, "商品不存在") : ok(branchSaleRows(ctx, goods, day(call.text("selectDate"), ctx)));
    }

    private static JsonArray branchSaleRows(Ctx ctx, JsonObject goods, LocalDate date) {
        JsonArray list = new JsonArray();
        for (String store : ctx.stores("")) {
            Figures f = Figures.of(ctx, goods, Arrays.asList(store), date, date);
            Figures week = Figures.of(ctx, goods, Arrays.asList(store), date.minusDays(6), date);
            JsonObject row = new JsonObject();
            row.addProperty("Sdate", date.toString());
            row.addProperty("ShopID", store);
            row.addProperty("ShopName", ctx.storeName(store));
            row.addProperty("SaleQty", fmt(f.qty));
            row.addProperty("SaleValue", fmt(f.value));
            row.addProperty("AvsQty", fmt(week.qty / 7));
            row.addProperty("SheetQty", fmt(f.qty));
            row.addProperty("ProfitRate", fmt(f.profitRate()));
            row.addProperty("AvgPrice", fmt(f.qty == 0 ? 0 : f.value / f.qty));
            list.add(row);
        }
        return list;
    }

    /**
     * Parts 1 and 2 of the goods report pages (askKey SQ_GOODS, read by ReportRoutes, which answers
     * part 3): part 1 the goods' figures as KPI/KPIValue rows, part 2 its sales per store. Figures
     * are of today, or of SDate1..SDate2 when given; the user directory is not needed here.
     */
    static JsonObject goodsReportPart(CompanyServer.Call call, java.util.Map<String, String> p) {
        Ctx ctx = new Ctx(null, call);
        JsonObject goods = ctx.goods(p.getOrDefault("Goods", ""));
        if (goods == null) {
            return fail(1, "商品不存在");
        }
        String id = text(goods, "goodsId");
        List<String> stores = ctx.stores(p.getOrDefault("Shops", ""));
        String to = p.getOrDefault("SDate2", "");
        LocalDate end = to.isEmpty() ? ctx.today : day(to, ctx);
        String from = p.getOrDefault("SDate1", "");
        LocalDate start = from.isEmpty() ? end : day(from, ctx);
        JsonArray rows = new JsonArray();
        if ("2".equals(p.get("PartID"))) {
            for (String store : stores) {
                Figures f = Figures.of(ctx, goods, Arrays.asList(store), start, end);
                JsonObject row = new JsonObject();
                row.addProperty("ShopID", store);
                row.addProperty("ShopName", ctx.storeName(store));
                row.addProperty("Qty", f.qty);
                row.addProperty("SaleValue", round(f.value));
                row.addProperty("SheetQty", f.qty);
                rows.add(row);
            }
            return ok(rows);
        }
        Figures f = Figures.of(ctx, goods, stores, start, end);
        Figures d30 = Figures.of(ctx, goods, stores, end.minusDays(29), end);
        Figures d60 = Figures.of(ctx, goods, stores, end.minusDays(59), end);
        String lastSale = "";
        for (LocalDate d = end; lastSale.isEmpty() && !d.isBefore(end.minusDays(59)); d = d.minusDays(1)) {
            lastSale = ctx.sold(stores, id, d, d) > 0 ? d.toString() : "";
        }
        String[][] kpis = {
                {"GoodsID", id}, {"GoodsName", text(goods, "goodsName")}, {"BarCode", text(goods, "barCode")},
                {"CategoryName", text(goods, "categoryName")}, {"VenderName", text(goods, "vender")},
                {"Price", fmt(price(goods))}, {"Cost", fmt(cost(goods))}, {"Qty", fmt(f.qty)},
                {"SaleValue", fmt(f.value)}, {"SheetQty", fmt(f.qty)}, {"Profit", fmt(f.value - f.costValue)},
                {"ProfitRate", fmt(f.profitRate())}, {"AvgPrice", fmt(f.qty == 0 ? 0 : f.value / f.qty)},
                {"CloseQty", fmt(f.stockQty)}, {"CloseCostV", fmt(f.stockValue)},
                {"Qty_30", fmt(d30.qty)}, {"Qty_60", fmt(d60.qty)},
                {"SaleValue_30", fmt(d30.value)}, {"SaleValue_60", fmt(d60.value)}, {"LastSaleDate", lastSale}};
        for (int i = 0; i < kpis.length; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("SNo", i + 1);
            row.addProperty("KPI", kpis[i][0]);
            row.addProperty("KPIValue", kpis[i][1]);
            rows.add(row);
        }
        return ok(rows);
    }

    private static JsonObject branchPurchases(CompanyServer.Call call, Ctx ctx) {
        JsonObject goods = goodsOf(call, ctx);
        if (goods == null) {
            return fail(1, "商品不存在");
        }
        LocalDate date = day(call.text("selectDate"), ctx);
        String id = text(goods, "goodsId");
        JsonArray list = new JsonArray();
        for (String store : ctx.stores("")) {
            Figures week = Figures.of(ctx, goods, Arrays.asList(store), date.minusDays(6), date);
            int in = 0;
            for (LocalDate d = date.minusDays(6); !d.isAfter(date); d = d.plusDays(1)) {
                in += ctx.delivered(store, id, d);
            }
            JsonObject row = new JsonObject();
            row.addProperty("Sdate", date.toString());
            row.addProperty("ShopID", store);
            row.addProperty("ShopName", ctx.storeName(store));
            row.addProperty("InQty", fmt(in));
            row.addProperty("SaleQty", fmt(week.qty));
            row.addProperty("AvgSaleQty", fmt(week.qty / 7));
            row.addProperty("StockQty", fmt(week.stockQty));
            row.addProperty("StockDay", fmt(week.stockDays()));
            row.addProperty("Cost", fmt(cost(goods)));
            list.add(row);
        }
        return ok(list);
    }

    /** Category, supplier, first and last sale and delivery dates, and shares of its category. */
    private static JsonObject goodsSituation(CompanyServer.Call call, Ctx ctx) {
        JsonObject goods = goodsOf(call, ctx);
        if (goods == null) {
            return fail(1, "商品不存在");
        }
        LocalDate date = day(call.text("selectDate"), ctx);
        List<String> stores = ctx.stores("");
        Figures f = Figures.of(ctx, goods, stores, date, date);
        double categoryValue = 0;
        for (JsonElement e : ctx.array("goods")) {
            JsonObject other = e.getAsJsonObject();
            if (text(other, "categoryId").equals(text(goods, "categoryId"))) {
                categoryValue += Figures.of(ctx, other, stores, date, date).value;
            }
        }
        String lastSale = "", lastIn = "";
        for (LocalDate d = date; d.isAfter(date.minusDays(28)); d = d.minusDays(1)) {
            if (lastSale.isEmpty() && ctx.sold(stores, text(goods, "goodsId"), d, d) > 0) {
                lastSale = d.toString();
            }
            for (String store : stores) {
                if (lastIn.isEmpty() && ctx.delivered(store, text(goods, "goodsId"), d) > 0) {
                    lastIn = d.toString();
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("GoodsID", text(goods, "goodsId"));
        data.addProperty("GoodsName", text(goods, "goodsName"));
        data.addProperty("CategoryID", text(goods, "categoryId"));
        data.addProperty("CategoryName", text(goods, "categoryName"));
        data.addProperty("VenderName", text(goods, "vender"));
        data.addProperty("purchaser", text(goods, "purchaser"));
        data.addProperty("FirstSaleDate", ctx.today.minusDays((long) number(text(goods, "firstSaleDaysAgo"))).toString());
        data.addProperty("LastSaleDate", lastSale);
        data.addProperty("LastInDate", lastIn);
        data.addProperty("InDate", lastIn);
        data.addProperty("GrowthRate", fmt(f.growth()));
        data.addProperty("SaleRate", fmt(categoryValue == 0 ? 0 : f.value / categoryValue));
        return ok(data);
    }

    /** Exceptions of the goods on the day: no stock, stock for under 3 days, selling below cost. */
    private static JsonObject goodsExceptions(CompanyServer.Call call, Ctx ctx) {
        JsonObject goods = goodsOf(call, ctx);
        if (goods == null) {
            return fail(1, "商品不存在");
        }
        LocalDate date = day(call.text("selectDate"), ctx);
        JsonArray list = new JsonArray();
        int n = 1;
        for (String store : ctx.stores("")) {
            Figures week = Figures.of(ctx, goods, Arrays.asList(store), date.minusDays(6), date);
            List<String> problems = new ArrayList<>();
            if (week.stockQty <= 0) {
                problems.add("缺货：库存为" + fmt(week.stockQty));
            } else if (week.qty > 0 && week.stockDays() < 3) {
                problems.add("库存不足：仅够销售" + fmt(week.stockDays()) + "天");
            }
            if (price(goods) < cost(goods)) {
                problems.add("负毛利：售价" + fmt(price(goods)) + "低于成本" + fmt(cost(goods)));
            }
            for (String p : problems) {
                JsonObject row = new JsonObject();
                row.addProperty("MessageID", String.valueOf(n++));
                row.addProperty("GoodsID", text(goods, "goodsId"));
                row.addProperty("ShopID", store);
                row.addProperty("Sdate", date.toString());
                row.addProperty("SheetID", "");
                row.addProperty("SheetName", ctx.storeName(store));
                row.addProperty("Content", p);
                list.add(row);
            }
        }
        return ok(list);
    }

    /**
     * The seven days up to the date: quantity, stock and margin per day, and what was sold at the
     * normal price, on promotion and at a discount.
     */
    private static JsonObject saleAnalysis(CompanyServer.Call call, Ctx ctx) {
        JsonObject goods = goodsOf(call, ctx);
        if (goods == null) {
            return fail(1, "商品不存在");
        }
        LocalDate date = day(call.text("selectDate"), ctx);
        List<String> stores = ctx.stores("");
        JsonArray days = new JsonArray();
        double normal = 0, promotion = 0, discount = 0;
        for (LocalDate d = date.minusDays(6); !d.isAfter(date); d = d.plusDays(1)) {
            Figures f = Figures.of(ctx, goods, stores, d, d);
            for (String store : stores) {
                int sold = ctx.sold(store, text(goods, "goodsId"), d);
                JsonObject p = promotionOf(ctx, store, text(goods, "goodsId"), d);
                if (p == null) {
                    normal += sold * price(goods);
                } else if (text(p, "type").equals("discount")) {
                    discount += sold * p.get("price").getAsDouble();
                } else {
                    promotion += sold * p.get("price").getAsDouble();
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("GoodsID", text(goods, "goodsId"));
            row.addProperty("Sdate", d.toString());
            row.addProperty("SaleQty", fmt(f.qty));
            row.addProperty("StockQty", fmt(f.stockQty));
            row.addProperty("ProfitRate", fmt(f.profitRate()));
            days.add(row);
        }
        JsonObject mix = new JsonObject();
        mix.addProperty("GoodsID", text(goods, "goodsId"));
        mix.addProperty("NormalSale", fmt(normal));
        mix.addProperty("Promotion", fmt(promotion));
        mix.addProperty("Discount", fmt(discount));
        JsonArray mixes = new JsonArray();
        mixes.add(mix);
        JsonObject data = new JsonObject();
        data.add("sevenDayCXB", days);
        data.add("sevenDayMLL", mixes);
        return ok(data);
    }

    /** The promotion or discount of the goods in the store on the day, or null. */
    private static JsonObject promotionOf(Ctx ctx, String storeId, String goodsId, LocalDate day) {
        long daysAgo = ChronoUnit.DAYS.between(day, ctx.today);
        for (JsonElement e : ctx.array("goodsPromotions")) {
            JsonObject p = e.getAsJsonObject();
            if (text(p, "storeId").equals(storeId) && text(p, "goodsId").equals(goodsId)
                    && daysAgo <= p.get("fromDaysAgo").getAsInt() && daysAgo >= p.get("toDaysAgo").getAsInt()) {
                return p;
            }
        }
        return null;
    }

    /** Deliveries of the goods in the 28 days up to the date, the latest first. */
    private static JsonObject goodsDynamics(CompanyServer.Call call, Ctx ctx) {
        JsonObject goods = goodsOf(call, ctx);
        if (goods == null) {
            return fail(1, "商品不存在");
        }
        LocalDate date = day(call.text("selectDate"), ctx);
        List<String> stores = ctx.stores("");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : ctx.array("goodsPurchases")) {
            JsonObject p = e.getAsJsonObject();
            LocalDate d = ctx.today.minusDays(p.get("daysAgo").getAsInt());
            if (text(p, "goodsId").equals(text(goods, "goodsId")) && stores.contains(text(p, "storeId"))
                    && !d.isAfter(date) && d.isAfter(date.minusDays(28))) {
                JsonObject row = new JsonObject();
                row.addProperty("MessageID", String.valueOf(rows.size() + 1));
                row.addProperty("GoodsID", text(goods, "goodsId"));
                row.addProperty("Sdate", d.toString());
                row.addProperty("ShopID", text(p, "storeId"));
                row.addProperty("ShopName", ctx.storeName(text(p, "storeId")));
                row.addProperty("Implementer", text(goods, "vender"));
                row.addProperty("Content", "到货" + p.get("qty").getAsInt() + "，进价" + fmt(p.get("cost").getAsDouble()));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> text(b, "Sdate").compareTo(text(a, "Sdate")));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return ok(list);
    }

    // ---- goods analysis ----

    private static final String[][] DEPTS = {{"91", "Fru"}, {"92", "Food"}, {"93", "De"}, {"916", "Res"}};

    private static JsonObject shopAnalysis(CompanyServer.Call call, Ctx ctx) {
        LocalDate date = day(call.text("selectDate"), ctx);
        List<String> stores = ctx.stores(call.text("storeId"));
        JsonObject attr = totalsOf(ctx, stores, date, null);
        double all = attr.get("SaleValue").getAsDouble();
        for (String[] dept : DEPTS) {
            JsonObject d = totalsOf(ctx, stores, date, dept[0]);
            double value = d.get("SaleValue").getAsDouble();
            attr.addProperty(dept[1] + "SaleValue", value);
            attr.addProperty(dept[1] + "SaleRate", all == 0 ? 0 : round(value / all));
            attr.addProperty(dept[1] + "GroRate", d.get("SaleGroRate").getAsDouble());
        }
        JsonObject data = new JsonObject();
        data.add("goodAttri", attr);
        data.add("mapData", dailyRows(ctx, stores, date, null));
        return ok(data);
    }

    /** One department (type 91, 92, 93 or 916): its totals, its days and its categories. */
    private static JsonObject deptAnalysis(CompanyServer.Call call, Ctx ctx) {
        String dept = call.text("type");
        boolean known = false;
        for (String[] d : DEPTS) {
            known |= d[0].equals(dept);
        }
        if (!known) {
            return fail(1, "品类不存在");
        }
        LocalDate date = day(call.text("selectDate"), ctx);
        List<String> stores = ctx.stores(call.text("storeId"));
        JsonArray categories = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonElement e : ctx.array("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (!text(g, "deptId").equals(dept) || !seen.add(text(g, "categoryId"))) {
                continue;
            }
            double value = 0, prev = 0;
            int saleSku = 0, stockSku = 0;
            String top = "";
            double topValue = -1;
            for (JsonElement o : ctx.array("goods")) {
                JsonObject other = o.getAsJsonObject();
                if (!text(other, "categoryId").equals(text(g, "categoryId"))) {
                    continue;
                }
                Figures f = Figures.of(ctx, other, stores, date, date);
                value += f.value;
                prev += f.prevValue;
                saleSku += f.qty > 0 ? 1 : 0;
                stockSku += f.stockQty > 0 ? 1 : 0;
                if (f.value > topValue) {
                    topValue = f.value;
                    top = text(other, "goodsName");
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("BdeptID", text(g, "categoryId"));
            c.addProperty("CategoryName", text(g, "categoryName"));
            c.addProperty("GrowthRate", rate(value, prev));
            c.addProperty("GoodGrowthRate", rate(value, prev));
            c.addProperty("SaleSKU", saleSku);
            c.addProperty("StockSKU", stockSku);
            c.addProperty("SaleTopName", top);
            categories.add(c);
        }
        JsonObject data = new JsonObject();
        data.add("goodAttriByType", totalsOf(ctx, stores, date, dept));
        data.add("mapDataByType", dailyRows(ctx, stores, date, dept));
        data.add("mapDataByTypeExtend", categories);
        return ok(data);
    }

    /** Totals of the day for all goods or one department. */
    private static JsonObject totalsOf(Ctx ctx, List<String> stores, LocalDate date, String dept) {
        double value = 0, prev = 0, qty = 0, prevQty = 0, stock = 0, prevStock = 0;
        for (JsonElement e : ctx.array("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (dept != null && !text(g, "deptId").equals(dept)) {
                continue;
            }
            Figures f = Figures.of(ctx, g, stores, date, date);
            value += f.value;
            prev += f.prevValue;
            qty += f.qty;
            prevQty += f.prevQty;
            stock += f.stockQty;
            prevStock += ctx.stock(stores, text(g, "goodsId"), date.minusDays(1));
        }
        JsonObject t = new JsonObject();
        t.addProperty("Sdate", date.toString());
        t.addProperty("SaleValue", round(value));
        t.addProperty("SaleValueRate", rate(value, prev));
        t.addProperty("SaleGroRate", rate(value, prev));
        t.addProperty("SheetQty", (int) qty);
        t.addProperty("SheetQtyRate", rate(qty, prevQty));
        t.addProperty("SheetQtyGroRate", rate(qty, prevQty));
        t.addProperty("StockQty", stock);
        t.addProperty("StockQtyGroRate", rate(stock, prevStock));
        t.addProperty("StockDay", qty == 0 ? 0 : round(stock / qty));
        return t;
    }

    private static JsonArray dailyRows(Ctx ctx, List<String> stores, LocalDate date, String dept) {
        JsonArray list = new JsonArray();
        for (LocalDate d = date.minusDays(6); !d.isAfter(date); d = d.plusDays(1)) {
            JsonObject t = totalsOf(ctx, stores, d, dept);
            int sku = 0;
            for (JsonElement e : ctx.array("goods")) {
                JsonObject g = e.getAsJsonObject();
                if ((dept == null || text(g, "deptId").equals(dept)) && ctx.stock(stores, text(g, "goodsId"), d) > 0) {
                    sku++;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("Sdate", d.toString());
            row.addProperty("SaleValue", t.get("SaleValue").getAsDouble());
            row.addProperty("SheetQty", t.get("SheetQty").getAsInt());
            row.addProperty("AvsValues", t.get("SheetQty").getAsInt() == 0 ? 0
                    : round(t.get("SaleValue").getAsDouble() / t.get("SheetQty").getAsInt()));
            row.addProperty("StockDay", t.get("StockDay").getAsDouble());
            row.addProperty("StockSKU", sku);
            list.add(row);
        }
        return list;
    }

    /** Goods of the day whose sales rose and fell most against the day before ("0": all goods). */
    private static JsonObject incAndDec(CompanyServer.Call call, Ctx ctx) {
        LocalDate date = day(call.text("selectDate"), ctx);
        String dept = call.text("deptId");
        List<String> stores = ctx.stores(call.text("shopId"));
        List<Figures> rising = new ArrayList<>();
        List<Figures> falling = new ArrayList<>();
        for (JsonElement e : ctx.array("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (!dept.isEmpty() && !dept.equals("0") && !text(g, "deptId").equals(dept)) {
                continue;
            }
            Figures f = Figures.of(ctx, g, stores, date, date);
            (f.value >= f.prevValue ? rising : falling).add(f);
        }
        rising.sort((a, b) -> Double.compare(b.growth(), a.growth()));
        falling.sort((a, b) -> Double.compare(a.growth(), b.growth()));
        JsonObject data = new JsonObject();
        data.add("increaseList", incDecRows(rising));
        data.add("decreaseList", incDecRows(falling));
        return ok(data);
    }

    private static JsonArray incDecRows(List<Figures> list) {
        JsonArray rows = new JsonArray();
        for (Figures f : list) {
            JsonObject row = new JsonObject();
            row.addProperty("GoodsID", text(f.goods, "goodsId"));
            row.addProperty("GoodsName", text(f.goods, "goodsName"));
            row.addProperty("GrowthRate", fmt(f.growth()));
            row.addProperty("ProfitRate", fmt(f.profitRate()));
            row.addProperty("SaleQty", fmt(f.qty));
            row.addProperty("SaleValue", fmt(f.value));
            row.addProperty("StockDay", fmt(f.stockDays()));
            rows.add(row);
        }
        return rows;
    }

    /** The goods of one category (type) on the day, the best selling first. */
    private static JsonObject categoryGoods(CompanyServer.Call call, Ctx ctx) {
        String category = call.text("type");
        LocalDate date = day(call.text("selectDate"), ctx);
        List<String> stores = ctx.stores(call.text("shopId"));
        List<Figures> list = new ArrayList<>();
        for (JsonElement e : ctx.array("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (text(g, "categoryId").equals(category) || text(g, "deptId").equals(category)) {
                list.add(Figures.of(ctx, g, stores, date, date));
            }
        }
        if (list.isEmpty()) {
            return fail(1, "品类不存在");
        }
        list.sort((a, b) -> Double.compare(b.value, a.value));
        JsonArray rows = new JsonArray();
        for (Figures f : list) {
            JsonObject row = new JsonObject();
            row.addProperty("GoodsID", text(f.goods, "goodsId"));
            row.addProperty("GoodsName", text(f.goods, "goodsName"));
            row.addProperty("IndexFlag", "");
            row.addProperty("SaleQty", f.qty);
            row.addProperty("SaleValue", round(f.value));
            row.addProperty("GrowthRate", f.growth());
            row.addProperty("ProfitRate", f.profitRate());
            row.addProperty("StockDay", f.stockDays());
            rows.add(row);
        }
        return ok(rows);
    }

    // ---- goods reminders ----

    /**
     * The focused goods of the user's groups whose reminder conditions hold yesterday, a page at a
     * time.
     */
    private static JsonObject remindList(CompanyServer.Call call, Ctx ctx) {
        int page = Math.max(1, (int) number(call.text("page")));
        int size = Math.max(1, (int) number(call.text("limit")));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : ctx.array("goodsGroups")) {
            JsonObject group = e.getAsJsonObject();
            if (!ctx.canSee(group)) {
                continue;
            }
            for (JsonElement f : group.getAsJsonArray("goods")) {
                JsonObject focus = f.getAsJsonObject();
                JsonObject remind = remindOf(ctx, text(focus, "focusId"));
                if (remind == null || !anyAlert(ctx, focus, remind)) {
                    continue;
                }
                JsonObject goods = ctx.goods(text(focus, "goodsId"));
                JsonObject item = new JsonObject();
                item.addProperty("id", text(focus, "focusId"));
                item.addProperty("goodsId", text(focus, "goodsId"));
                item.addProperty("goodsName", goods == null ? "" : text(goods, "goodsName"));
                item.addProperty("groupName", text(group, "groupName"));
                item.addProperty("indexFlag", "");
                hits.add(item);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) {
            list.add(hits.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", hits.size());
        data.addProperty("totalPage", (hits.size() + size - 1) / size);
        data.addProperty("currPage", page);
        data.addProperty("pageSize", size);
        data.add("list", list);
        return ok(data);
    }

    /** Every indicator of a focused goods with its condition, if set, and today's state. */
    private static JsonObject remindConditions(CompanyServer.Call call, Ctx ctx) {
        JsonObject focus = visibleFocus(ctx, call.text("focusId"));
        if (focus == null) {
            return fail(1, "关注商品不存在");
        }
        JsonObject remind = remindOf(ctx, text(focus, "focusId"));
        JsonArray result = new JsonArray();
        for (JsonElement e : ctx.array("norms")) {
            JsonObject norm = e.getAsJsonObject();
            JsonObject condition = remind == null ? null : conditionOf(remind, text(norm, "id"));
            double current = current(ctx, focus, text(norm, "code"));
            JsonObject row = new JsonObject();
            row.addProperty("normId", text(norm, "id"));
            row.addProperty("normName", text(norm, "name"));
            row.addProperty("id", condition == null ? "" : text(condition, "id"));
            row.addProperty("equaId", condition == null ? "" : text(condition, "equaId"));
            row.addProperty("equaName", condition == null ? "" : text(equa(ctx, text(condition, "equaId")), "equaName"));
            row.addProperty("setValue", condition == null ? "" : text(condition, "setValue"));
            row.addProperty("currentValue", fmt(current));
            row.addProperty("alertStatus", condition != null && holds(ctx, condition, current) ? "1" : "0");
            row.addProperty("isOnece", remind == null ? "0" : text(remind, "isOnece"));
            result.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("focusId", text(focus, "focusId"));
        data.addProperty("isOnece", remind == null ? "0" : text(remind, "isOnece"));
        data.addProperty("isRemind", remind == null ? "0" : "1");
        data.add("result", result);
        return ok(data);
    }

    /** Whether a goods (by goodsId, or a focus by focusId) has reminders, and its focus id. */
    private static JsonObject goodsRemindState(CompanyServer.Call call, Ctx ctx) {
        String goodsId = call.text("goodsId");
        JsonObject focus = null;
        if (!goodsId.isEmpty()) {
            for (JsonElement e : ctx.array("goodsGroups")) {
                JsonObject group = e.getAsJsonObject();
                if (focus == null && ctx.canSee(group)) {
                    focus = focusOf(group, goodsId);
                }
            }
        } else {
            focus = visibleFocus(ctx, call.text("focusId"));
        }
        if (focus == null) {
            return fail(1, "该商品未加入组合");
        }
        JsonObject data = new JsonObject();
        data.addProperty("focusId", text(focus, "focusId"));
        data.addProperty("isRemind", remindOf(ctx, text(focus, "focusId")) == null ? "0" : "1");
        data.add("list", new JsonArray());
        data.add("result", new JsonArray());
        return ok(data);
    }

    private static JsonObject clearRemind(CompanyServer.Call call, Ctx ctx) {
        JsonObject focus = visibleFocus(ctx, call.text("focusId"));
        if (focus == null) {
            return fail(1, "关注商品不存在");
        }
        JsonObject remind = remindOf(ctx, text(focus, "focusId"));
        if (remind == null) {
            return fail(1, "该商品没有提醒");
        }
        ctx.array("goodsReminds").remove(remind);
        return CompanyServer.reply(0, "删除成功", new JsonPrimitive(""));
    }

    /** Stores the changed conditions of a focused goods; a condition without value is removed. */
    private static JsonObject saveRemind(CompanyServer.Call call, Ctx ctx) {
        JsonObject focus = visibleFocus(ctx, call.text("focusId"));
        if (focus == null) {
            return fail(1, "关注商品不存在");
        }
        JsonObject remind = remindOf(ctx, text(focus, "focusId"));
        JsonArray conditions = remind == null ? new JsonArray() : remind.getAsJsonArray("conditions").deepCopy();
        JsonElement sent = call.body.get("conditions");
        for (JsonElement e : sent != null && sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray()) {
            JsonObject c = e.getAsJsonObject();
            String normId = text(c, "normId");
            String value = text(c, "setValue");
            if (ctx.norm(normId) == null) {
                return fail(1, "指标不存在");
            }
            if (!value.isEmpty() && Double.isNaN(number(value))) {
                return fail(1, "提醒值必须是数字");
            }
            if (!value.isEmpty() && equa(ctx, text(c, "equaId")) == null) {
                return fail(1, "请选择比较条件");
            }
            JsonObject old = remind == null ? null : conditionOf(conditions, normId);
            if (old != null) {
                conditions.remove(old);
            }
            if (!value.isEmpty()) {
                JsonObject item = new JsonObject();
                item.addProperty("id", old != null ? text(old, "id") : "C" + System.nanoTime());
                item.addProperty("normId", normId);
                item.addProperty("equaId", text(c, "equaId"));
                item.addProperty("setValue", value);
                conditions.add(item);
            }
        }
        if (remind != null) {
            ctx.array("goodsReminds").remove(remind);
        }
        if (conditions.size() > 0) {
            JsonObject saved = new JsonObject();
            saved.addProperty("focusId", text(focus, "focusId"));
            saved.addProperty("isOnece", "1".equals(call.text("isOnece")) ? "1" : "0");
            saved.add("conditions", conditions);
            ctx.array("goodsReminds").add(saved);
        }
        return CompanyServer.reply(0, "保存成功", new JsonPrimitive(""));
    }

    private static JsonObject remindOf(Ctx ctx, String focusId) {
        for (JsonElement e : ctx.array("goodsReminds")) {
            if (text(e.getAsJsonObject(), "focusId").equals(focusId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject conditionOf(JsonObject remind, String normId) {
        return conditionOf(remind.getAsJsonArray("conditions"), normId);
    }

    private static JsonObject conditionOf(JsonArray conditions, String normId) {
        for (JsonElement e : conditions) {
            if (text(e.getAsJsonObject(), "normId").equals(normId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject equa(Ctx ctx, String id) {
        for (JsonElement e : ctx.array("remindEquas")) {
            if (text(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject visibleFocus(Ctx ctx, String focusId) {
        for (JsonElement e : ctx.array("goodsGroups")) {
            JsonObject group = e.getAsJsonObject();
            if (!ctx.canSee(group)) {
                continue;
            }
            for (JsonElement f : group.getAsJsonArray("goods")) {
                if (text(f.getAsJsonObject(), "focusId").equals(focusId)) {
                    return f.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static boolean anyAlert(Ctx ctx, JsonObject focus, JsonObject remind) {
        for (JsonElement e : remind.getAsJsonArray("conditions")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject norm = ctx.norm(text(c, "normId"));
            if (norm != null && holds(ctx, c, current(ctx, focus, text(norm, "code")))) {
                return true;
            }
        }
        return false;
    }

    private static boolean holds(Ctx ctx, JsonObject condition, double current) {
        double limit = number(text(condition, "setValue"));
        JsonObject equa = equa(ctx, text(condition, "equaId"));
        String op = equa == null ? "" : text(equa, "equaCode");
        switch (op) {
            case ">":
                return current > limit;
            case "<":
                return current < limit;
            case "=":
                return Math.abs(current - limit) < 1e-9;
            default:
                return false;
        }
    }

    /** The indicator's value for the focused goods yesterday over the user's stores. */
    private static double current(Ctx ctx, JsonObject focus, String code) {
        JsonObject goods = ctx.goods(text(focus, "goodsId"));
        if (goods == null) {
            return 0;
        }
        LocalDate yesterday = ctx.today.minusDays(1);
        Figures f = Figures.of(ctx, goods, ctx.stores(""), yesterday, yesterday);
        switch (code) {
            case "SaleQty":
                return f.qty;
            case "SaleValue":
                return round(f.value);
            case "GrowthRate":
                return f.growth();
            case "CostValue":
                return cost(goods);
            case "StockValue":
                return round(f.stockValue);
            case "StockQty":
                return f.stockQty;
            case "StockDay":
                return f.stockDays();
            default:
                return 0;
        }
    }

    // ---- helpers ----

    private static JsonObject focusOf(JsonObject group, String goodsId) {
        for (JsonElement e : group.getAsJsonArray("goods")) {
            if (text(e.getAsJsonObject(), "goodsId").equals(goodsId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String nextFocusId(Ctx ctx) {
        int max = 0;
        for (JsonElement e : ctx.array("goodsGroups")) {
            for (JsonElement f : e.getAsJsonObject().getAsJsonArray("goods")) {
                max = Math.max(max, (int) number(text(f.getAsJsonObject(), "focusId").substring(1)));
            }
        }
        return "F" + (max + 1);
    }

    private static String nextId(JsonArray list, String field, String prefix) {
        int max = 0;
        for (JsonElement e : list) {
            double n = number(text(e.getAsJsonObject(), field).substring(prefix.length()));
            if (!Double.isNaN(n)) {
                max = Math.max(max, (int) n);
            }
        }
        return prefix + (max + 1);
    }

    private static JsonObject findUser(Ctx ctx, String userId) {
        for (JsonObject u : ctx.data.users(ctx.company)) {
            if (text(u, "userId").equals(userId)) {
                return u;
            }
        }
        return null;
    }

    private static String userName(Ctx ctx, String userId) {
        JsonObject u = findUser(ctx, userId);
        return u == null ? "" : text(u, "realName");
    }

    /** A yyyy-MM-dd day (a longer text is cut to its date); empty or unreadable means yesterday. */
    private static LocalDate day(String text, Ctx ctx) {
        try {
            return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
        } catch (DateTimeParseException e) {
            return ctx.today.minusDays(1);
        }
    }

    private static List<String> ids(String text) {
        List<String> list = new ArrayList<>();
        for (String s : text.split(",")) {
            if (!s.trim().isEmpty()) {
                list.add(s.trim());
            }
        }
        return list;
    }

    static List<String> strings(JsonObject o, String name) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : CompanyData.array(o, name)) {
            list.add(e.getAsString());
        }
        return list;
    }

    private static JsonArray toArray(List<String> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private static double price(JsonObject goods) {
        return goods.get("price").getAsDouble();
    }

    private static double cost(JsonObject goods) {
        return goods.get("cost").getAsDouble();
    }

    /** Growth of a value over the one before, 0 when there was none before. */
    static double rate(double now, double before) {
        return before == 0 ? 0 : round((now - before) / before);
    }

    static double round(double v) {
        return Math.round(v * 10000) / 10000.0;
    }

    private static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(round(v));
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
