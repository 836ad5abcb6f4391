// Stand-in for the company's goods analysis web pages (not served here): the sales ranking (PxAnalysis) and the abnormal goods (YicAnalysis) that the app's abnormal analysis page loads, computed from the goods figures of company-data.json.
package com.telnobex.sq.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.telnobex.sq.stub.server.CompanyServer.text;

/**
 * The pages of the reports whose address ends in AppConfig.pxAnalysisPath and yicAnalysisPath, as
 * the app loads them under the company's URL. Both look at the last {@link #DAYS} days of
 * "goodsSales" (per store and goods the quantity sold each day, the last one today) with the goods'
 * price and cost and "goodsStock", over the company's stores.
 */
final class GoodsAnalysisRoutes {

    static final int DAYS = 7;

    private GoodsAnalysisRoutes() {
    }

    static void register(CompanyServer server) {
        server.page("PxAnalysis", GoodsAnalysisRoutes::ranking);
        server.page("YicAnalysis", GoodsAnalysisRoutes::abnormal);
    }

    /** The goods ranked by their sales amount, with quantity, profit and the stock left. */
    private static String ranking(JsonObject company) {
        List<double[]> rows = new ArrayList<>();
        List<JsonObject> goods = goods(company);
        for (int g = 0; g < goods.size(); g++) {
            double qty = 0;
            double stock = 0;
            for (JsonElement s : CompanyData.array(company, "stores")) {
                qty += sold(company, text(s.getAsJsonObject(), "storeId"), text(goods.get(g), "goodsId"));
                stock += stock(company, text(s.getAsJsonObject(), "storeId"), text(goods.get(g), "goodsId"));
            }
            double price = goods.get(g).get("price").getAsDouble();
            rows.add(new double[]{g, qty, qty * price, qty * (price - goods.get(g).get("cost").getAsDouble()), stock});
        }
        rows.sort((a, b) -> Double.compare(b[2], a[2]));
        StringBuilder table = new StringBuilder("<tr><th>排名</th><th>商品</th><th>销量</th><th>销售额</th><th>毛利</th><th>库存</th></tr>\n");
        for (int i = 0; i < rows.size(); i++) {
            double[] r = rows.get(i);
            table.append(row(String.valueOf(i + 1), text(goods.get((int) r[0]), "goodsName"), String.valueOf((long) r[1]),
                    money(r[2]), money(r[3]), String.valueOf((long) r[4])));
        }
        return page(company, "商品销售排行（近" + DAYS + "天）", table);
    }

    /**
     * Goods sold below cost, goods whose stock in a store lasts less than two days of its sales, and
     * goods a store holds but did not sell.
     */
    private static String abnormal(JsonObject company) {
        StringBuilder table = new StringBuilder("<tr><th>门店</th><th>商品</th><th>异常</th><th>说明</th></tr>\n");
        for (JsonObject g : goods(company)) {
            double price = g.get("price").getAsDouble();
            double cost = g.get("cost").getAsDouble();
            if (price < cost) {
                table.append(row("全部门店", text(g, "goodsName"), "负毛利", "售价 " + money(price) + " 低于成本 " + money(cost)));
            }
        }
        for (JsonElement e : CompanyData.array(company, "stores")) {
            JsonObject store = e.getAsJsonObject();
            for (JsonObject g : goods(company)) {
                int sold = sold(company, text(store, "storeId"), text(g, "goodsId"));
                int stock = stock(company, text(store, "storeId"), text(g, "goodsId"));
                if (sold > 0 && stock < 2.0 * sold / DAYS) {
                    table.append(row(text(store, "storeName"), text(g, "goodsName"), "库存不足",
                            "库存 " + stock + "，日均销量 " + money((double) sold / DAYS)));
                } else if (sold == 0 && stock > 0) {
                    table.append(row(text(store, "storeName"), text(g, "goodsName"), "滞销",
                            "库存 " + stock + "，近" + DAYS + "天无销售"));
                }
            }
        }
        return page(company, "商品异常分析（近" + DAYS + "天）", table);
    }

    private static List<JsonObject> goods(JsonObject company) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement g : CompanyData.array(company, "goods")) {
            list.add(g.getAsJsonObject());
        }
        return list;
    }

    /** Quantity of the goods the store sold in the last days. */
    private static int sold(JsonObject company, String storeId, String goodsId) {
        JsonObject sales = company.has("goodsSales") ? company.getAsJsonObject("goodsSales") : new JsonObject();
        JsonArray days = CompanyData.array(sales.has(storeId) ? sales.getAsJsonObject(storeId) : null, goodsId);
        int qty = 0;
        for (int i = Math.max(0, days.size() - DAYS); i < days.size(); i++) {
            qty += days.get(i).getAsInt();
        }
        return qty;
    }

    private static int stock(JsonObject company, String storeId, String goodsId) {
        JsonObject stock = company.has("goodsStock") ? company.getAsJsonObject("goodsStock") : new JsonObject();
        return stock.has(storeId) && stock.getAsJsonObject(storeId).has(goodsId) ? stock.getAsJsonObject(storeId).get(goodsId).getAsInt() : 0;
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static String row(String... cells) {
        StringBuilder row = new StringBuilder("<tr>");
        for (String c : cells) {
            row.append("<td>").append(c).append("</td>");
        }
        return row.append("</tr>\n").toString();
    }

    private static String page(JsonObject company, String title, CharSequence table) {
        return "<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"utf-8\">\n<title>" + title + "</title>\n</head>\n<body>\n<h3>"
                + text(company, "name") + " " + title + "</h3>\n<table>\n" + table + "</table>\n</body>\n</html>\n";
    }
}
