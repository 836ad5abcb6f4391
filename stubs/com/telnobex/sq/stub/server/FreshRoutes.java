// Stand-in for the company server's fresh-manager paths (not served here): weight collection, purchase claims, stock-take and loss sheets, kept in company-data.json ("fresh"), with the stock in "goodsStock".
package com.telnobex.sq.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static com.telnobex.sq.stub.server.CompanyServer.fail;
import static com.telnobex.sq.stub.server.CompanyServer.ok;
import static com.telnobex.sq.stub.server.CompanyServer.reply;
import static com.telnobex.sq.stub.server.CompanyServer.sessionExpired;
import static com.telnobex.sq.stub.server.CompanyServer.text;

/**
 * The fresh manager works on the company's "fresh" section and its goods, stores and stock:
 * <ul>
 * <li>weight collection: "collectGoods" (goods sold by the piece and weighed, with the stores
 * that sell them) and "collectSheets" (one per store and goods, open until its rows are saved);</li>
 * <li>purchase claims: "claims" with "claimTypes", "compensateTypes", "venders" and the
 * "purchasers" (users who review claims); a claim is pending (0), passed (1), rejected (2) or
 * transferred (3) to another purchaser;</li>
 * <li>stock-take sheets ("inventories") and loss sheets ("lossReports"): a draft (status 0 or 1)
 * collects goods of one store; submitting it sets the stock to the counted quantity or takes the
 * lost quantity off it.</li>
 * </ul>
 * Users see only their own stores (the user's "storeIds").
 */
final class FreshRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final JsonObject company;
    private final JsonObject fresh;
    private final CompanyServer.Call call;

    private FreshRoutes(JsonObject company, CompanyServer.Call call) {
        this.company = company;
        this.call = call;
        if (!company.has("fresh")) {
            company.add("fresh", new JsonObject());
        }
        this.fresh = company.getAsJsonObject("fresh");
    }

    interface Handler {
        JsonObject handle(FreshRoutes f);
    }

    static void register(CompanyServer server) {
        String fc = "SQBusiness/freshController/";
        route(server, fc + "selectFreshAuthShopAndGoodsList", FreshRoutes::collectGoods);
        route(server, fc + "selectSheetNoOrList", FreshRoutes::openSheet);
        route(server, fc + "saveCollection", FreshRoutes::saveCollection);
        route(server, fc + "exportFCGoods", FreshRoutes::exportCollection);

        String cs = "SQBusiness/claimShipController/";
        route(server, cs + "isPurchasingPerson", f -> {
            JsonObject data = new JsonObject();
            data.addProperty("isPurchasingPerson", f.isPurchaser(f.userId()) ? "1" : "0");
            return ok(data);
        });
        route(server, cs + "selectCompensateTypeList", f -> f.types("2".equals(f.call.text("type")) ? "compensateTypes" : "claimTypes"));
        route(server, cs + "selectChargePersonList", FreshRoutes::chargePersons);
        route(server, cs + "insertClaimShip", FreshRoutes::insertClaim);
        route(server, cs + "selectClaimShipList", FreshRoutes::claimList);
        route(server, cs + "selectClaimShipById", FreshRoutes::claimDetail);
        route(server, cs + "checkClaimShip", FreshRoutes::checkClaim);
        route(server, cs + "updateClaimShip", FreshRoutes::updateClaim);
        route(server, cs + "selectCategoryList", FreshRoutes::categoryTree);
        route(server, cs + "selectMyCategoryList", f -> f.mine("myCategories", "categoryId", "categoryName"));
        route(server, cs + "insertCategory", f -> f.addMine("myCategories", "categoryList", "categoryId", "categoryName"));
        route(server, cs + "deleteCategory", f -> f.removeMine("myCategories", "categoryId", f.call.body.get("categoryIdList")));
        route(server, cs + "selectVenderList", FreshRoutes::venders);
        route(server, "SQBusiness/sdSurveyController/selectVenderList", FreshRoutes::venders);
        route(server, cs + "selectMyVenderList", f -> f.mine("myVenders", "venderId", "venderName"));
        route(server, cs + "insertVender", f -> f.addMine("myVenders", "venderList", "venderId", "venderName"));
        route(server, cs + "deleteVender", f -> {
            JsonArray one = new JsonArray();
            one.add(f.call.text("venderId"));
            return f.removeMine("myVenders", "venderId", one);
        });

        route(server, "SQBusiness/goodsController/selectGoodsList", FreshRoutes::goodsList);
        route(server, "SQBusiness/goodsController/selectGoodsDetail", FreshRoutes::goodsDetail);

        String ic = "SQBusiness/inventoryController/";
        route(server, ic + "selectNotSubmitList", f -> f.drafts("inventories"));
        route(server, ic + "deleteInventory", f -> f.deleteDraft("inventories", f.call.text("inventoryId")));
        route(server, ic + "selectInventoryDetailById", FreshRoutes::inventoryDetail);
        route(server, ic + "insertInventoryItem", FreshRoutes::insertInventoryItem);
        route(server, ic + "updateItemById", FreshRoutes::updateInventoryItem);
        route(server, ic + "selectItemById", FreshRoutes::inventoryItem);
        route(server, ic + "deleteSingleInventory", FreshRoutes::deleteInventoryItem);
        route(server, ic + "submitInventory", FreshRoutes::submitInventory);
        route(server, ic + "selectInventoryItemList", f -> f.submittedItems("inventories"));
        route(server, ic + "selectInventoryList", FreshRoutes::inventoryList);
        server.file("SQBusiness/toExcelController/toExcelInventory", call -> call.user == null || call.company == null ? null
                : new FreshRoutes(call.company, call).inventoryWorkbook());

        String rl = "SQBusiness/reportLossController/";
        route(server, rl + "selectReportLossCacheList", f -> {
            JsonObject data = new JsonObject();
            data.add("reportLossCacheList", f.drafts("lossReports").getAsJsonObject("body").get("data"));
            return ok(data);
        });
        route(server, rl + "deleteReportLoss", f -> f.deleteDraft("lossReports", f.call.text("reportLossId")));
        route(server, rl + "selectReportLossById", FreshRoutes::lossDetail);
        route(server, rl + "selectReportLossList", f -> f.submittedItems("lossReports"));
        route(server, rl + "selectReportLossGoodsById", FreshRoutes::lossItem);
        route(server, rl + "insertReportLossGoods", FreshRoutes::insertLossItem);
        route(server, rl + "updateReportLossItemById", FreshRoutes::updateLossItem);
        route(server, rl + "updateReportLossById", FreshRoutes::submitLoss);
    }

    private static void route(CompanyServer server, String path, Handler handler) {
        server.route(path, call -> call.user == null || call.company == null ? sessionExpired()
                : handler.handle(new FreshRoutes(call.company, call)));
    }

    // ---- weight collection ----

    /** The user's stores, and the collect goods sold in them; type "1" all, else those still to collect. */
    private JsonObject collectGoods() {
        boolean all = "1".equals(call.text("type")) || call.text("type").isEmpty();
        JsonArray shops = new JsonArray();
        for (String storeId : myStores()) {
            JsonObject shop = new JsonObject();
            shop.addProperty("SName", storeName(storeId));
            shop.addProperty("shopID", storeId);
            shop.addProperty("storeid", storeId);
            shops.add(shop);
        }
        JsonArray goodsList = new JsonArray();
        for (JsonObject g : list(fresh, "collectGoods")) {
            int stores = 0;
            int needed = 0;
            for (JsonElement s : CompanyData.array(g, "storeIds")) {
                if (myStores().contains(s.getAsString())) {
                    stores++;
                    if (savedSheet(text(g, "goodsUid"), s.getAsString()) == null) {
                        needed++;
                    }
                }
            }
            if (stores == 0 || !all && needed == 0) {
                continue;
            }
            JsonObject row = new JsonObject();
            JsonObject goods = goods(text(g, "goodsId"));
            JsonObject chg = goods(text(g, "chgGoodsId"));
            row.addProperty("goodsUid", text(g, "goodsUid"));
            row.addProperty("goodsId", text(g, "goodsId"));
            row.addProperty("goodsName", goods == null ? "" : text(goods, "goodsName"));
            row.addProperty("unitName", text(g, "unitName"));
            row.addProperty("chgGoodsId", text(g, "chgGoodsId"));
            row.addProperty("chgGoodsName", chg == null ? "" : text(chg, "goodsName") + "(称重)");
            row.addProperty("chgUnitName", text(g, "chgUnitName"));
            row.addProperty("chgRate", text(g, "chgRate"));
            row.addProperty("chgStatusOut", needed == 0 ? "1" : "0");
            row.addProperty("allStoreNum", String.valueOf(stores));
            row.addProperty("needStoreNum", String.valueOf(needed));
            goodsList.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("shopList", shops);
        data.add("goodsList", goodsList);
        return ok(data);
    }

    /** The open sheet of a store and collect goods, made when there is none. */
    private JsonObject openSheet() {
        String storeId = call.text("shopId");
        String goodsUid = call.text("goodsUid");
        JsonObject goods = find(list(fresh, "collectGoods"), "goodsUid", goodsUid);
        if (goods == null || !myStores().contains(storeId)) {
            return fail(1, "无该门店或商品的采集权限");
        }
        JsonObject sheet = null;
        for (JsonObject s : list(fresh, "collectSheets")) {
            if (text(s, "goodsUid").equals(goodsUid) && text(s, "storeId").equals(storeId) && "0".equals(text(s, "status"))) {
                sheet = s;
            }
        }
        if (sheet == null) {
            sheet = new JsonObject();
            sheet.addProperty("sheetId", nextId("FC"));
            sheet.addProperty("goodsUid", goodsUid);
            sheet.addProperty("storeId", storeId);
            sheet.addProperty("status", "0");
            sheet.addProperty("creator", userId());
            sheet.addProperty("gmtCreate", now());
            array(fresh, "collectSheets").add(sheet);
        }
        JsonObject data = new JsonObject();
        data.addProperty("sheetId", text(sheet, "sheetId"));
        return ok(data);
    }

    /** Saves the rows of an open sheet; the totals and the goods' weight per piece come from the rows. */
    private JsonObject saveCollection() {
        JsonObject sent = CompanyServer.object(call.body, "sheet");
        JsonArray items = CompanyData.array(call.body, "items");
        if (items.size() == 0) {
            return fail(1, "提示，请至少填写一组数量和重量");
        }
        JsonObject sheet = find(list(fresh, "collectSheets"), "sheetId", text(items.get(0).getAsJsonObject(), "sheetId"));
        if (sheet == null || !text(sheet, "storeId").equals(text(sent, "storeid")) || !text(sheet, "goodsUid").equals(text(sent, "goodsuid"))) {
            return fail(3, "采集单不存在");
        }
        if (!"0".equals(text(sheet, "status"))) {
            return fail(3, "该采集单已提交");
        }
        int pieces = 0;
        BigDecimal weight = BigDecimal.ZERO;
        JsonArray rows = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            int n = item.get("chgNum").getAsInt();
            BigDecimal w = item.get("chgQty").getAsBigDecimal();
            if (n <= 0 || w.signum() <= 0) {
                return fail(3, "数量和重量须大于0");
            }
            pieces += n;
            weight = weight.add(w);
            JsonObject row = new JsonObject();
            row.addProperty("chgNum", n);
            row.addProperty("chgQty", w);
            row.addProperty("chgRate", w.divide(BigDecimal.valueOf(n), 3, RoundingMode.HALF_UP));
            rows.add(row);
        }
        BigDecimal rate = weight.divide(BigDecimal.valueOf(pieces), 3, RoundingMode.HALF_UP);
        sheet.add("items", rows);
        sheet.addProperty("chgNumTotal", pieces);
        sheet.addProperty("chgQtyTotal", weight);
        sheet.addProperty("chgRateTotal", rate);
        sheet.addProperty("status", "1");
        sheet.addProperty("gmtModify", now());
        find(list(fresh, "collectGoods"), "goodsUid", text(sheet, "goodsUid")).addProperty("chgRate", rate.toPlainString());
        return reply(0, "提交成功", null);
    }

    /** The saved sheets of the user's stores, as the rows of the export. */
    private JsonObject exportCollection() {
        JsonArray rows = new JsonArray();
        for (JsonObject s : list(fresh, "collectSheets")) {
            if ("1".equals(text(s, "status")) && myStores().contains(text(s, "storeId"))) {
                rows.add(s.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", rows);
        return rows.size() == 0 ? fail(1, "暂无采集数据") : ok(data);
    }

    private JsonObject savedSheet(String goodsUid, String storeId) {
        for (JsonObject s : list(fresh, "collectSheets")) {
            if (text(s, "goodsUid").equals(goodsUid) && text(s, "storeId").equals(storeId) && "1".equals(text(s, "status"))
                    && text(s, "gmtModify").startsWith(LocalDate.now().toString())) {
                return s;
            }
        }
        return null;
    }

    // ---- claims ----

    private boolean isPurchaser(String userId) {
        for (JsonElement e : CompanyData.array(fresh, "purchasers")) {
            if (e.getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** Claim types (type 1) or compensation types (type 2), as id and content. */
    private JsonObject types(String section) {
        JsonArray rows = new JsonArray();
        for (JsonObject t : list(fresh, section)) {
            JsonObject row = new JsonObject();
            row.addProperty("id", text(t, "id"));
            row.addProperty("content", text(t, "name"));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", rows);
        return ok(data);
    }

    /** The purchasers who may handle a claim on the goods in the store, without the one handling it now. */
    private JsonObject chargePersons() {
        JsonObject goods = goods(call.text("goodsId"));
        if (goods == null) {
            return fail(1, "请先选择商品");
        }
        JsonObject claim = find(list(fresh, "claims"), "id", call.text("id"));
        JsonArray rows = new JsonArray();
        for (JsonObject u : list(company, "users")) {
            String id = text(u, "userId");
            if (!isPurchaser(id) || claim != null && id.equals(text(claim, "chargePerson"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("purchaseUserId", id);
            row.addProperty("purchaseUserName", text(u, "realName"));
            row.addProperty("roleName", text(u, "roleName"));
            row.addProperty("isUserAuth", text(goods, "purchaser").equals(text(u, "realName")) ? 1 : 0);
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", rows);
        return ok(data);
    }

    private JsonObject insertClaim() {
        JsonObject sent = CompanyServer.object(call.body, "sqFreshClaimShip");
        String[][] required = {{"storeId", "请选择门店"}, {"claimTypeId", "请选择申偿类型"}, {"goodsId", "请选择商品"},
                {"receiveTime", "请选择收货时间"}, {"chargePerson", "请选择采购负责人"}, {"claimReason", "请输入申偿原因"}};
        for (String[] r : required) {
            if (text(sent, r[0]).isEmpty()) {
                return fail(1, r[1]);
            }
        }
        if (!myStores().contains(text(sent, "storeId")) || goods(text(sent, "goodsId")) == null) {
            return fail(1, "门店或商品不存在");
        }
        JsonObject type = find(list(fresh, "claimTypes"), "id", text(sent, "claimTypeId"));
        if (type == null || !isPurchaser(text(sent, "chargePerson"))) {
            return fail(1, "申偿类型或采购负责人不存在");
        }
        JsonObject claim = new JsonObject();
        for (String f : new String[]{"storeId", "goodsId", "claimTypeId", "receiveTime", "chargePerson", "claimReason", "imgs", "shipId"}) {
            claim.addProperty(f, text(sent, f));
        }
        claim.addProperty("id", nextId("CS"));
        claim.addProperty("claimContent", text(type, "name"));
        claim.addProperty("creator", userId());
        claim.addProperty("gmtCreate", now());
        claim.addProperty("gmtModify", now());
        claim.addProperty("status", 0);
        claim.addProperty("isConfirm", "0");
        array(fresh, "claims").add(claim);
        JsonObject data = new JsonObject();
        data.addProperty("id", text(claim, "id"));
        return reply(0, "提交成功", data);
    }

    /** isPurchasingPerson "1": the claims the user handles; otherwise the claims the user made. */
    private JsonObject claimList() {
        boolean handling = "1".equals(call.text("isPurchasingPerson"));
        List<String> stores = strings(call.body.get("storeIds"));
        List<String> categories = strings(call.body.get("categoryIds"));
        String from = call.text("startTime");
        String to = call.text("endTime");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : list(fresh, "claims")) {
            JsonObject goods = goods(text(c, "goodsId"));
            String day = text(c, "gmtCreate").length() >= 10 ? text(c, "gmtCreate").substring(0, 10) : "";
            if ("1".equals(text(c, "isDelete")) || !userId().equals(text(c, handling ? "chargePerson" : "creator"))
                    || !stores.isEmpty() && !stores.contains(text(c, "storeId"))
                    || !categories.isEmpty() && (goods == null || !categories.contains(text(goods, "categoryId")))
                    || !from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", text(c, "id"));
            row.addProperty("storeName", storeName(text(c, "storeId")));
            row.addProperty("GoodsName", goods == null ? "" : text(goods, "goodsName"));
            row.addProperty("goodsName", goods == null ? "" : text(goods, "goodsName"));
            row.addProperty("claimType", text(c, "claimContent"));
            row.addProperty("compensateType", text(c, "compensateContent"));
            row.addProperty("status", text(c, "status"));
            row.addProperty("isConfirm", text(c, "isConfirm"));
            row.addProperty("receiveTime", text(c, "receiveTime"));
            row.addProperty("dateTime", text(c, "gmtCreate"));
            row.addProperty("checkTime", text(c, "checkTime"));
            row.addProperty("chargePersonName", userName(text(c, "chargePerson")));
            row.addProperty("userName", userName(text(c, "creator")));
            row.addProperty("amount", text(c, "amount"));
            row.addProperty("reason", text(c, "reason"));
            rows.add(row);
        }
        rows.sort((a, b) -> text(b, "dateTime").compareTo(text(a, "dateTime")));
        return ok(page(rows));
    }

    private JsonObject claimDetail() {
        JsonObject c = find(list(fresh, "claims"), "id", call.text("id"));
        if (c == null || "1".equals(text(c, "isDelete"))) {
            return fail(3, "该申偿单已删除");
        }
        JsonObject ship = c.deepCopy();
        JsonObject goods = goods(text(c, "goodsId"));
        JsonObject vender = find(list(fresh, "venders"), "venderId", text(c, "venderId"));
        JsonObject compensate = find(list(fresh, "compensateTypes"), "id", text(c, "compensateTypeId"));
        JsonObject source = find(list(fresh, "claims"), "id", text(c, "shipId"));
        ship.addProperty("isPurchasingPerson", isPurchaser(userId()) ? "1" : "0");
        ship.addProperty("storeName", storeName(text(c, "storeId")));
        ship.addProperty("goodsName", goods == null ? "" : text(goods, "goodsName"));
        ship.addProperty("chargePersonName", userName(text(c, "chargePerson")));
        ship.addProperty("creatorName", userName(text(c, "creator")));
        ship.addProperty("venderName", vender == null ? "" : text(vender, "venderName"));
        ship.addProperty("compensateContent", compensate == null ? "" : text(compensate, "name"));
        ship.addProperty("shipName", source == null ? "" : text(source, "claimContent") + " " + text(source, "gmtCreate"));
        ship.addProperty("flag", userId().equals(text(c, "creator")) ? "0" : "1");
        for (String f : new String[]{"imgs", "compensateTypeId", "amount", "money", "reason", "checkTime", "isConfirm", "shipId"}) {
            if (!ship.has(f)) {
                ship.addProperty(f, "");
            }
        }
        JsonObject data = new JsonObject();
        data.add("sqFreshClaimShip", ship);
        return ok(data);
    }

    /** The handling purchaser passes (1), rejects (2) or transfers (3) a pending claim. */
    private JsonObject checkClaim() {
        JsonObject sent = CompanyServer.object(call.body, "sqFreshClaimShip");
        JsonObject c = find(list(fresh, "claims"), "id", text(sent, "id"));
        if (c == null || "1".equals(text(c, "isDelete"))) {
            return fail(1, "该申偿单已删除");
        }
        if (!userId().equals(text(c, "chargePerson"))) {
            return fail(1, "该申偿单已转交给他人");
        }
        if ("1".equals(text(c, "status")) || "2".equals(text(c, "status"))) {
            return fail(1, "该申偿单已审核");
        }
        String status = text(sent, "status");
        if ("1".equals(status)) {
            List<JsonObject> types = list(fresh, "compensateTypes");
            int type = types.indexOf(find(types, "id", text(sent, "compensateTypeId")));
            if (type < 0) {
                return fail(1, "请选择补偿方式");
            }
            if (find(list(fresh, "venders"), "venderId", text(sent, "venderId")) == null) {
                return fail(1, "请选择供应商");
            }
            String number = text(sent, type == 0 ? "amount" : "money");
            if (type < 2 && !isPositive(number)) {
                return fail(1, type == 0 ? "补送数量须大于0" : "金额须大于0");
            }
            c.addProperty("compensateTypeId", text(sent, "compensateTypeId"));
            c.addProperty("venderId", text(sent, "venderId"));
            c.addProperty(type == 0 ? "amount" : "money", type < 2 ? number : "");
            c.addProperty("reason", text(sent, "reason"));
        } else if ("2".equals(status)) {
            if (text(sent, "reason").isEmpty()) {
                return fail(1, "请输入驳回原因");
            }
            c.addProperty("reason", text(sent, "reason"));
        } else if ("3".equals(status)) {
            String to = text(sent, "chargePerson");
            if (!isPurchaser(to) || to.equals(userId())) {
                return fail(1, "请选择转交人");
            }
            c.addProperty("chargePerson", to);
        } else {
            return fail(1, "请选择审核结果");
        }
        c.addProperty("status", Integer.parseInt(status));
        c.addProperty("checkTime", now());
        c.addProperty("gmtModify", now());
        return reply(0, "3".equals(status) ? "转交成功" : "审核成功", null);
    }

    /** The creator confirms the compensation of a passed claim, or deletes a claim not yet passed. */
    private JsonObject updateClaim() {
        JsonObject sent = CompanyServer.object(call.body, "sqFreshClaimShip");
        JsonObject c = find(list(fresh, "claims"), "id", text(sent, "id"));
        if (c == null || "1".equals(text(c, "isDelete"))) {
            return fail(1, "该申偿单已删除");
        }
        if (!userId().equals(text(c, "creator"))) {
            return fail(1, "只能操作自己的申偿单");
        }
        if ("1".equals(text(sent, "isDelete"))) {
            if ("1".equals(text(c, "status"))) {
                return fail(1, "已审核通过的申偿单不能删除");
            }
            c.addProperty("isDelete", "1");
            return reply(0, "删除成功", null);
        }
        if (!"1".equals(text(c, "status"))) {
            return fail(1, "申偿单未审核通过");
        }
        c.addProperty("isConfirm", "1");
        c.addProperty("gmtModify", now());
        return reply(0, "确认成功", null);
    }

    /** The goods categories as a tree: department, then category; flag "1" marks one among the user's own categories. */
    private JsonObject categoryTree() {
        JsonArray tree = new JsonArray();
        for (JsonObject g : list(company, "goods")) {
            JsonObject dept = find(list(tree), "id", text(g, "deptId"));
            if (dept == null) {
                dept = node(text(g, "deptId"), text(g, "deptName"), "0");
                tree.add(dept);
            }
            if (find(list(CompanyData.array(dept, "childList")), "id", text(g, "categoryId")) == null) {
                dept.getAsJsonArray("childList").add(node(text(g, "categoryId"), text(g, "categoryName"), text(g, "deptId")));
            }
        }
        return ok(tree);
    }

    private JsonObject node(String id, String name, String pid) {
        JsonObject n = new JsonObject();
        n.addProperty("id", id);
        n.addProperty("name", name);
        n.addProperty("pid", pid);
        boolean mine = false;
        for (JsonObject m : list(fresh, "myCategories")) {
            mine |= userId().equals(text(m, "userId")) && id.equals(text(m, "categoryId"));
        }
        n.addProperty("flag", mine ? "1" : "0");
        n.add("childList", new JsonArray());
        return n;
    }

    /** The user's own categories (a list) or suppliers (a page), kept in "myCategories" / "myVenders" by user id. */
    private JsonObject mine(String section, String idField, String nameField) {
        JsonArray rows = new JsonArray();
        for (JsonObject m : list(fresh, section)) {
            if (userId().equals(text(m, "userId"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", text(m, idField));
                row.addProperty(idField, text(m, idField));
                row.addProperty("name", text(m, nameField));
                row.addProperty(nameField, text(m, nameField));
                row.addProperty("pid", "0");
                rows.add(row);
            }
        }
        return "myCategories".equals(section) ? ok(rows) : ok(page(list(rows)));
    }

    private JsonObject addMine(String section, String listField, String idField, String nameField) {
        JsonArray sent = CompanyData.array(call.body, listField);
        if (sent.size() == 0) {
            return fail(1, "请选择要添加的项");
        }
        for (JsonElement e : sent) {
            String id = text(e.getAsJsonObject(), idField);
            boolean have = false;
            for (JsonObject m : list(fresh, section)) {
                have |= userId().equals(text(m, "userId")) && id.equals(text(m, idField));
            }
            if (!have && !id.isEmpty()) {
                JsonObject m = new JsonObject();
                m.addProperty("userId", userId());
                m.addProperty(idField, id);
                m.addProperty(nameField, text(e.getAsJsonObject(), nameField));
                array(fresh, section).add(m);
            }
        }
        return reply(0, "添加成功", null);
    }

    private JsonObject removeMine(String section, String idField, JsonElement ids) {
        List<String> gone = strings(ids);
        if (gone.isEmpty()) {
            return fail(1, "请选择要删除的项");
        }
        JsonArray all = array(fresh, section);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject m = all.get(i).getAsJsonObject();
            if (userId().equals(text(m, "userId")) && gone.contains(text(m, idField))) {
                all.remove(i);
            }
        }
        return reply(0, "删除成功", null);
    }

    /** All suppliers whose name holds the keyword, paged. */
    private JsonObject venders() {
        String keyword = call.text("keyword");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : list(fresh, "venders")) {
            if (keyword.isEmpty() || text(v, "venderName").contains(keyword) || text(v, "venderId").contains(keyword)) {
                JsonObject row = v.deepCopy();
                row.addProperty("id", text(v, "venderId"));
                row.addProperty("name", text(v, "venderName"));
                row.addProperty("content", text(v, "venderName"));
                rows.add(row);
            }
        }
        return ok(page(rows));
    }

    // ---- goods ----

    /** Fresh goods (department 91) of the store, by keyword, categories or id, sorted as asked. */
    private JsonObject goodsList() {
        String keyword = call.text("param");
        List<String> categories = strings(call.body.get("categoryIds"));
        String goodsId = call.text("goodsId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : list(company, "goods")) {
            if (!"91".equals(text(g, "deptId")) || !categories.isEmpty() && !categories.contains(text(g, "categoryId"))
                    || !goodsId.isEmpty() && !goodsId.equals(text(g, "goodsId"))
                    || !keyword.isEmpty() && !text(g, "goodsName").contains(keyword) && !text(g, "goodsId").contains(keyword)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("goodsId", text(g, "goodsId"));
            row.addProperty("goodsName", text(g, "goodsName"));
            row.addProperty("GoodsName", text(g, "goodsName"));
            row.addProperty("categoryId", text(g, "categoryId"));
            row.addProperty("price", text(g, "cost"));
            rows.add(row);
        }
        String by = "goodsName".equals(call.text("sortParam")) ? "goodsName" : "goodsId";
        rows.sort((a, b) -> text(a, by).compareTo(text(b, by)));
        if ("DESC".equalsIgnoreCase(call.text("sortType"))) {
            java.util.Collections.reverse(rows);
        }
        return ok(page(rows));
    }

    /**
     * A goods of the store with its book stock and cost; with a stock-take (type "1") or loss sheet
     * (type "2") id, flags "1" and the entry when the goods is on that sheet already.
     */
    private JsonObject goodsDetail() {
        String storeId = call.text("storeId");
        JsonObject g = goods(call.text("goodsId"));
        if (g == null || !myStores().contains(storeId)) {
            return fail(1, "商品不存在");
        }
        JsonObject data = goodsData(g, storeId);
        String section = "2".equals(call.text("type")) ? "lossReports" : "inventories";
        JsonObject sheet = find(list(fresh, section), "id", call.text("inventoryId"));
        JsonObject item = sheet == null ? null : find(list(CompanyData.array(sheet, "items")), "goodsId", text(g, "goodsId"));
        data.addProperty("flags", item == null ? "0" : "1");
        if (item != null) {
            for (String f : new String[]{"actualInventory", "palAmount", "palMoney", "plAmount", "plMoney", "imgs"}) {
                data.addProperty(f, text(item, f));
            }
            data.addProperty("itemId", text(item, "itemId"));
            data.addProperty("id", text(item, "itemId"));
        }
        return ok(data);
    }

    private JsonObject goodsData(JsonObject g, String storeId) {
        JsonObject data = new JsonObject();
        data.addProperty("goodsId", text(g, "goodsId"));
        data.addProperty("goodsName", text(g, "goodsName"));
        data.addProperty("categoryId", text(g, "categoryId"));
        data.addProperty("unit", text(g, "unit").isEmpty() ? "个" : text(g, "unit"));
        data.addProperty("specifications", text(g, "specifications"));
        data.addProperty("price", money(new BigDecimal(text(g, "cost"))));
        data.addProperty("bookInventory", stock(storeId, text(g, "goodsId")).toPlainString());
        data.addProperty("storeId", storeId);
        data.addProperty("storeName", storeName(storeId));
        return data;
    }

    // ---- stock-take and loss sheets ----

    /** The user's drafts with their totals. */
    private JsonObject drafts(String section) {
        JsonArray rows = new JsonArray();
        for (JsonObject s : list(fresh, section)) {
            if (!isDraft(s) || !userId().equals(text(s, "creator"))) {
                continue;
            }
            BigDecimal book = BigDecimal.ZERO, actual = BigDecimal.ZERO, diff = BigDecimal.ZERO, lost = BigDecimal.ZERO, lostMoney = BigDecimal.ZERO;
            for (JsonObject i : list(CompanyData.array(s, "items"))) {
                book = book.add(number(text(i, "bookInventory")));
                actual = actual.add(number(text(i, "actualInventory")));
                diff = diff.add(number(text(i, "palAmount")));
                lost = lost.add(number(text(i, "plAmount")));
                lostMoney = lostMoney.add(number(text(i, "plMoney")));
            }
            int count = CompanyData.array(s, "items").size();
            JsonObject row = new JsonObject();
            row.addProperty("id", text(s, "id"));
            row.addProperty("storeId", text(s, "storeId"));
            row.addProperty("storeName", storeName(text(s, "storeId")));
            row.addProperty("goodsCount", String.valueOf(count));
            row.addProperty("bookSum", book.toPlainString());
            row.addProperty("actualSum", actual.toPlainString());
            row.addProperty("palAmountSum", diff.toPlainString());
            row.addProperty("createTime", text(s, "gmtCreate"));
            row.addProperty("sumGoods", String.valueOf(count));
            row.addProperty("sumPlAmount", lost.toPlainString());
            row.addProperty("sumPlMoney", money(lostMoney));
            row.addProperty("gmtModify", text(s, "gmtModify"));
            rows.add(row);
        }
        return ok(rows);
    }

    private JsonObject deleteDraft(String section, String id) {
        JsonObject s = find(list(fresh, section), "id", id);
        if (s == null || !isDraft(s) || !userId().equals(text(s, "creator"))) {
            return fail(1, "草稿不存在");
        }
        array(fresh, section).remove(s);
        return reply(0, "删除成功", null);
    }

    private JsonObject inventoryDetail() {
        JsonObject s = find(list(fresh, "inventories"), "id", call.text("inventoryId"));
        if (s == null || !userId().equals(text(s, "creator"))) {
            return fail(1, "盘点单不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", text(s, "id"));
        data.addProperty("storeId", text(s, "storeId"));
        data.addProperty("storeName", storeName(text(s, "storeId")));
        data.add("list", itemRows(s));
        return ok(data);
    }

    /** Adds a counted goods to the draft, making the draft for the store when no id is given. */
    private JsonObject insertInventoryItem() {
        String storeId = call.text("storeId");
        JsonObject g = goods(call.text("goodsId"));
        if (!myStores().contains(storeId) || g == null) {
            return fail(1, "门店或商品不存在");
        }
        if (!isNumber(call.text("actualInventory"))) {
            return fail(1, "请输入实盘库存");
        }
        JsonObject sheet = sheetFor("inventories", call.text("inventoryId"), storeId);
        if (sheet == null) {
            return fail(1, "盘点单已提交或不属于该门店");
        }
        if (find(list(CompanyData.array(sheet, "items")), "goodsId", text(g, "goodsId")) != null) {
            return fail(1, "该商品已盘点");
        }
        JsonObject item = newItem(g, storeId);
        setCount(item, call.text("actualInventory"));
        sheet.getAsJsonArray("items").add(item);
        sheet.addProperty("gmtModify", now());
        JsonObject data = new JsonObject();
        data.addProperty("inventoryId", text(sheet, "id"));
        data.addProperty("itemId", text(item, "itemId"));
        return reply(0, "保存成功", data);
    }

    private JsonObject updateInventoryItem() {
        JsonObject[] found = item("inventories", call.text("id"));
        if (found == null || !isDraft(found[0])) {
            return fail(1, "盘点商品不存在或已提交");
        }
        if (!isNumber(call.text("actualInventory"))) {
            return fail(1, "请输入实盘库存");
        }
        setCount(found[1], call.text("actualInventory"));
        return reply(0, "保存成功", null);
    }

    private JsonObject inventoryItem() {
        JsonObject[] found = item("inventories", call.text("itemId"));
        if (found == null) {
            return fail(1, "盘点商品不存在");
        }
        JsonObject data = found[1].deepCopy();
        data.addProperty("storeName", storeName(text(found[0], "storeId")));
        data.addProperty("inventoryId", text(found[0], "id"));
        return ok(data);
    }

    private JsonObject deleteInventoryItem() {
        JsonObject[] found = item("inventories", call.text("id"));
        if (found == null || !isDraft(found[0])) {
            return fail(1, "盘点商品不存在或已提交");
        }
        found[0].getAsJsonArray("items").remove(found[1]);
        return reply(0, "删除成功", null);
    }

    /** Submits a draft: the store's stock of each goods becomes the counted quantity. */
    private JsonObject submitInventory() {
        JsonObject s = find(list(fresh, "inventories"), "id", call.text("inventoryId"));
        if (s == null || !isDraft(s) || !userId().equals(text(s, "creator"))) {
            return fail(1, "盘点单不存在或已提交");
        }
        if (CompanyData.array(s, "items").size() == 0) {
            return fail(1, "请添加盘点商品");
        }
        JsonObject stock = storeStock(text(s, "storeId"));
        for (JsonObject i : list(CompanyData.array(s, "items"))) {
            stock.addProperty(text(i, "goodsId"), number(text(i, "actualInventory")));
        }
        s.addProperty("status", "2");
        s.addProperty("gmtModify", now());
        return reply(0, "提交成功", null);
    }

    /** Submitted entries of the user's stores (or the asked store) in the date range, paged. */
    private JsonObject submittedItems(String section) {
        String storeId = call.text("storeId");
        List<String> categories = strings(call.body.get("categoryIds"));
        String goodsId = call.text("goodsId");
        String from = call.text("startTime");
        String to = call.text("endTime");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : list(fresh, section)) {
            if (isDraft(s) || !myStores().contains(text(s, "storeId")) || !storeId.isEmpty() && !storeId.equals(text(s, "storeId"))) {
                continue;
            }
            for (JsonObject i : list(itemRows(s))) {
                String day = text(s, "gmtModify").substring(0, 10);
                if (!categories.isEmpty() && !categories.contains(text(i, "categoryId")) || !goodsId.isEmpty() && !goodsId.equals(text(i, "goodsId"))
                        || !from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0) {
                    continue;
                }
                rows.add(i);
            }
        }
        return ok(page(rows));
    }

    /** Submitted stock-takes of the stores in the date range, for the export list. */
    private JsonObject inventoryList() {
        List<String> stores = strings(call.body.get("storeIds"));
        String from = call.text("startTime");
        String to = call.text("endTime");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : list(fresh, "inventories")) {
            String day = text(s, "gmtModify").substring(0, 10);
            if (isDraft(s) || !myStores().contains(text(s, "storeId")) || !stores.isEmpty() && !stores.contains(text(s, "storeId"))
                    || !from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", text(s, "id"));
            row.addProperty("storeName", storeName(text(s, "storeId")));
            row.addProperty("goodsCount", String.valueOf(CompanyData.array(s, "items").size()));
            row.addProperty("userName", userName(text(s, "creator")));
            row.addProperty("gmtModify", text(s, "gmtModify"));
            rows.add(row);
        }
        rows.sort((a, b) -> text(b, "gmtModify").compareTo(text(a, "gmtModify")));
        return ok(page(rows));
    }

    /** One stock-take (inventoryId) or the submitted counts in the filters, as an .xlsx workbook. */
    private byte[] inventoryWorkbook() {
        List<JsonObject> items = new ArrayList<>();
        JsonObject one = find(list(fresh, "inventories"), "id", call.text("inventoryId"));
        if (one != null && myStores().contains(text(one, "storeId"))) {
            items = list(itemRows(one));
        } else if (call.text("inventoryId").isEmpty()) {
            items = list(CompanyData.array(submittedItems("inventories").getAsJsonObject("body").getAsJsonObject("data"), "list"));
        }
        List<List<String>> sheet = new ArrayList<>();
        sheet.add(List.of("门店", "商品编码", "商品名称", "单位", "账面库存", "实盘库存", "盈亏数量", "盈亏金额", "盘点人", "时间"));
        for (JsonObject i : items) {
            List<String> row = new ArrayList<>();
            for (String f : new String[]{"storeName", "goodsId", "goodsName", "unit", "bookInventory", "actualInventory", "palAmount", "palMoney", "userName", "gmtModify"}) {
                row.add(text(i, f));
            }
            sheet.add(row);
        }
        return ReportRoutes.xlsx(sheet);
    }

    private JsonObject lossDetail() {
        JsonObject s = find(list(fresh, "lossReports"), "id", call.text("reportLossId"));
        if (s == null || !userId().equals(text(s, "creator"))) {
            return fail(1, "报损单不存在");
        }
        JsonObject head = new JsonObject();
        head.addProperty("id", text(s, "id"));
        head.addProperty("storeId", text(s, "storeId"));
        head.addProperty("storeName", storeName(text(s, "storeId")));
        head.addProperty("gmtModify", text(s, "gmtModify"));
        JsonArray goods = new JsonArray();
        for (JsonObject i : list(itemRows(s))) {
            i.addProperty("id", text(i, "itemId"));
            goods.add(i);
        }
        JsonObject data = new JsonObject();
        data.add("reportLoss", head);
        data.add("reportLossGoodsList", goods);
        return ok(data);
    }

    private JsonObject lossItem() {
        JsonObject[] found = item("lossReports", call.text("id"));
        if (found == null) {
            return fail(1, "报损商品不存在");
        }
        JsonObject data = found[1].deepCopy();
        data.addProperty("id", text(found[1], "itemId"));
        data.addProperty("storeName", storeName(text(found[0], "storeId")));
        return ok(data);
    }

    /** Adds a lost goods with its photos to the draft, making the draft for the store when no id is given. */
    private JsonObject insertLossItem() {
        String storeId = call.text("storeId");
        JsonObject g = goods(call.text("goodsId"));
        if (!myStores().contains(storeId) || g == null) {
            return fail(1, "门店或商品不存在");
        }
        JsonObject checked = checkLoss(call.text("plAmount"), call.text("imgs"));
        if (checked != null) {
            return checked;
        }
        JsonObject sheet = sheetFor("lossReports", call.text("reportLossId"), storeId);
        if (sheet == null) {
            return fail(1, "报损单已提交或不属于该门店");
        }
        if (find(list(CompanyData.array(sheet, "items")), "goodsId", text(g, "goodsId")) != null) {
            return fail(1, "该商品已报损");
        }
        JsonObject item = newItem(g, storeId);
        setLoss(item, call.text("plAmount"), call.text("imgs"));
        sheet.getAsJsonArray("items").add(item);
        sheet.addProperty("gmtModify", now());
        JsonObject data = new JsonObject();
        data.addProperty("id", text(sheet, "id"));
        return reply(0, "保存成功", data);
    }

    private JsonObject updateLossItem() {
        JsonObject[] found = item("lossReports", call.text("id"));
        if (found == null || !isDraft(found[0])) {
            return fail(1, "报损商品不存在或已提交");
        }
        JsonObject checked = checkLoss(call.text("plAmount"), call.text("imgs"));
        if (checked != null) {
            return checked;
        }
        setLoss(found[1], call.text("plAmount"), call.text("imgs"));
        JsonObject data = new JsonObject();
        data.addProperty("id", text(found[0], "id"));
        return reply(0, "保存成功", data);
    }

    private JsonObject checkLoss(String amount, String imgs) {
        if (!isPositive(amount)) {
            return fail(1, "请输入报损数量");
        }
        return imgs.isEmpty() ? fail(1, "请添加附件") : null;
    }

    /** Submits a loss draft (status "2"): the lost quantities come off the store's stock. */
    private JsonObject submitLoss() {
        JsonObject s = find(list(fresh, "lossReports"), "id", call.text("id"));
        if (s == null || !isDraft(s) || !userId().equals(text(s, "creator"))) {
            return fail(1, "报损单不存在或已提交");
        }
        if (!"2".equals(call.text("status"))) {
            return fail(1, "状态有误");
        }
        if (CompanyData.array(s, "items").size() == 0) {
            return fail(1, "请添加报损商品");
        }
        JsonObject stock = storeStock(text(s, "storeId"));
        for (JsonObject i : list(CompanyData.array(s, "items"))) {
            stock.addProperty(text(i, "goodsId"), stock(text(s, "storeId"), text(i, "goodsId")).subtract(number(text(i, "plAmount"))));
        }
        s.addProperty("status", "2");
        s.addProperty("gmtModify", now());
        return reply(0, "提交成功", null);
    }

    // ---- sheet helpers ----

    private static boolean isDraft(JsonObject sheet) {
        return !"2".equals(text(sheet, "status"));
    }

    /** The user's draft with that id for the store, or a new one when the id is empty. */
    private JsonObject sheetFor(String section, String id, String storeId) {
        if (id.isEmpty()) {
            JsonObject sheet = new JsonObject();
            sheet.addProperty("id", nextId("lossReports".equals(section) ? "RL" : "IV"));
            sheet.addProperty("storeId", storeId);
            sheet.addProperty("creator", userId());
            sheet.addProperty("status", "1");
            sheet.addProperty("gmtCreate", now());
            sheet.addProperty("gmtModify", now());
            sheet.add("items", new JsonArray());
            array(fresh, section).add(sheet);
            return sheet;
        }
        JsonObject sheet = find(list(fresh, section), "id", id);
        return sheet == null || !isDraft(sheet) || !storeId.equals(text(sheet, "storeId")) || !userId().equals(text(sheet, "creator")) ? null : sheet;
    }

    private JsonObject newItem(JsonObject g, String storeId) {
        JsonObject item = goodsData(g, storeId);
        item.remove("storeName");
        item.addProperty("itemId", nextId("IT"));
        item.addProperty("userName", userName(userId()));
        item.addProperty("gmtCreate", now());
        return item;
    }

    /** Counted quantity, difference to the book stock and its value at cost. */
    private static void setCount(JsonObject item, String actual) {
        BigDecimal diff = number(actual).subtract(number(text(item, "bookInventory")));
        item.addProperty("actualInventory", number(actual).toPlainString());
        item.addProperty("palAmount", diff.toPlainString());
        item.addProperty("palMoney", money(diff.multiply(number(text(item, "price")))));
        item.addProperty("gmtModify", LocalDateTime.now().format(TIME));
    }

    private static void setLoss(JsonObject item, String amount, String imgs) {
        item.addProperty("plAmount", number(amount).toPlainString());
        item.addProperty("plMoney", money(number(amount).multiply(number(text(item, "price")))));
        item.addProperty("imgs", imgs);
        item.addProperty("gmtModify", LocalDateTime.now().format(TIME));
    }

    /** The sheet and entry of an item id in the user's sheets. */
    private JsonObject[] item(String section, String itemId) {
        for (JsonObject s : list(fresh, section)) {
            if (!userId().equals(text(s, "creator")) && !myStores().contains(text(s, "storeId"))) {
                continue;
            }
            JsonObject i = find(list(CompanyData.array(s, "items")), "itemId", itemId);
            if (i != null) {
                return new JsonObject[]{s, i};
            }
        }
        return null;
    }

    private JsonArray itemRows(JsonObject sheet) {
        JsonArray rows = new JsonArray();
        for (JsonObject i : list(CompanyData.array(sheet, "items"))) {
            JsonObject row = i.deepCopy();
            row.addProperty("GoodsName", text(i, "goodsName"));
            row.addProperty("storeId", text(sheet, "storeId"));
            row.addProperty("storeName", storeName(text(sheet, "storeId")));
            row.addProperty("id", text(i, "itemId"));
            rows.add(row);
        }
        return rows;
    }

    // ---- company data ----

    private String userId() {
        return text(call.user, "userId");
    }

    private List<String> myStores() {
        return strings(call.user.get("storeIds"));
    }

    private String storeName(String storeId) {
        JsonObject s = find(list(company, "stores"), "storeId", storeId);
        return s == null ? "" : text(s, "storeName");
    }

    private String userName(String userId) {
        JsonObject u = find(list(company, "users"), "userId", userId);
        return u == null ? "" : text(u, "realName");
    }

    private JsonObject goods(String goodsId) {
        return find(list(company, "goods"), "goodsId", goodsId);
    }

    private JsonObject storeStock(String storeId) {
        JsonObject all = company.has("goodsStock") ? company.getAsJsonObject("goodsStock") : new JsonObject();
        company.add("goodsStock", all);
        if (!all.has(storeId)) {
            all.add(storeId, new JsonObject());
        }
        return all.getAsJsonObject(storeId);
    }

    private BigDecimal stock(String storeId, String goodsId) {
        return number(text(storeStock(storeId), goodsId));
    }

    private String nextId(String prefix) {
        int seq = fresh.has("seq") ? fresh.get("seq").getAsInt() + 1 : 1;
        fresh.addProperty("seq", seq);
        return prefix + LocalDate.now().toString().replace("-", "") + String.format("%04d", seq);
    }

    private JsonObject page(List<JsonObject> rows) {
        int page = Math.max(1, (int) number(call.text("page")).longValue());
        int limit = call.text("limit").isEmpty() ? 15 : Math.max(1, (int) number(call.text("limit")).longValue());
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(rows.size(), page * limit); i++) {
            out.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", out);
        data.addProperty("total", rows.size());
        return data;
    }

    // ---- JSON and number helpers ----

    private static JsonArray array(JsonObject o, String name) {
        if (!o.has(name) || !o.get(name).isJsonArray()) {
            o.add(name, new JsonArray());
        }
        return o.getAsJsonArray(name);
    }

    private static List<JsonObject> list(JsonObject o, String name) {
        return list(CompanyData.array(o, name));
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    private static JsonObject find(List<JsonObject> l, String field, String value) {
        for (JsonObject o : l) {
            if (!value.isEmpty() && text(o, field).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static List<String> strings(JsonElement e) {
        List<String> l = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(s -> l.add(s.getAsString()));
        }
        return l;
    }

    private static boolean isNumber(String s) {
        try {
            new BigDecimal(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static boolean isPositive(String s) {
        return isNumber(s) && new BigDecimal(s).signum() > 0;
    }

    private static BigDecimal number(String s) {
        return isNumber(s) ? new BigDecimal(s) : BigDecimal.ZERO;
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
