/*
 * Holds one row of the category list as a Jackson-mapped bean, with almost every column kept as
 * text. Fields that carry @JsonProperty bind to the exact key in the annotation, such as
 * "ShopName" or "d_3_3". The other fields are reached only through their public accessors, so
 * their JSON names follow Jackson's naming of those methods. Only RowNo is numeric, so amounts,
 * prices and day values arrive as strings, and any arithmetic needs the caller to parse them
 * first.
 */
package com.telnobex.sq.bean.respone.commonreport.CategoryList;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Data {
    /**
     * RowNo is the one primitive field. A row whose JSON lacks this key keeps the default 0, and a
     * value that is non-numeric text fails the mapping instead of being stored.
     */
    @JsonProperty("RowNo")
    private int RowNo;
    @JsonProperty("SheetQty")
    private String SheetQty;
    @JsonProperty("Qty")
    private String Qty;
    @JsonProperty("SaleValue")
    private String SaleValue;
    /**
     * AvgPrice has no annotation, so under Jackson's default naming it is read and written as
     * "avgPrice", taken from getAvgPrice/setAvgPrice rather than from the capitalised field name.
     */
    private String AvgPrice;
    private String PromEndingDay;
    private String AvgCost;
    /**
     * An underscore name without an annotation keeps its underscore: under default naming
     * getLast_SaleValue maps to "last_SaleValue".
     */
    private String Last_SaleValue;
    private String PromBeginDay;
    @JsonProperty("ShopName")
    private String ShopName;
    private String Cost;
    /**
     * The a_ and d_ keys are annotated with their exact spelling, so the field can be renamed
     * without changing the key it binds to.
     */
    @JsonProperty("a_1")
    private String a_1;
    @JsonProperty("a_2")
    private String a_2;
    @JsonProperty("d_3")
    private String d_3;
    @JsonProperty("d_3_3")
    private String d_3_3;
    private String Qty_30;
    @JsonProperty("d_1")
    private String d_1;
    @JsonProperty("d_2")
    private String d_2;
    /**
     * Without this annotation, default naming of getShopID would give "shopID", which would not
     * match a "ShopID" key.
     */
    @JsonProperty("ShopID")
    private String ShopID;
    @JsonProperty("d_2_2")
    private String d_2_2;
    /**
     * GoodsStatues is used as it is spelled, and its JSON name comes from getGoodsStatues, so
     * changing the spelling in the accessor changes the key it binds to.
     */
    private String GoodsStatues;
    private String CloseQty;
    private String Profit;
    private String PromType;
    private String Last_PurQty;
    private String Price;
    private String ProfitRate;
    private String TurnDay;
    private String SaleValue_30;
    private String SaleType;
    @JsonProperty("a_0")
    private String a_0;
    private String CloseValue;
    @JsonProperty("d_1_1")
    private String d_1_1;
    private String Last_PurDay;
    /**
     * Abn has no annotation, like AvgPrice, so under default naming its key is "abn".
     */
    private String Abn;

    /**
     * The accessors follow the bean pattern of get/set plus the field name with its first letter
     * capitalised. Jackson relies on that pattern for each unannotated field, so an accessor with
     * a different name moves the value to a different key.
     */
    public String getA_0() {
        return a_0;
    }

    public void setA_0(String a_0) {
        this.a_0 = a_0;
    }

    public String getA_1() {
        return a_1;
    }

    public void setA_1(String a_1) {
        this.a_1 = a_1;
    }

    public String getA_2() {
        return a_2;
    }

    public void setA_2(String a_2) {
        this.a_2 = a_2;
    }

    public String getAbn() {
        return Abn;
    }

    public void setAbn(String abn) {
        Abn = abn;
    }

    public String getAvgCost() {
        return AvgCost;
    }

    public void setAvgCost(String avgCost) {
        AvgCost = avgCost;
    }

    public String getAvgPrice() {
        return AvgPrice;
    }

    public void setAvgPrice(String avgPrice) {
        AvgPrice = avgPrice;
    }

    public String getCloseQty() {
        return CloseQty;
    }

    public void setCloseQty(String closeQty) {
        CloseQty = closeQty;
    }

    public String getCloseValue() {
        return CloseValue;
    }

    public void setCloseValue(String closeValue) {
        CloseValue = closeValue;
    }

    public String getCost() {
        return Cost;
    }

    public void setCost(String cost) {
        Cost = cost;
    }

    public String getD_1() {
        return d_1;
    }

    public void setD_1(String d_1) {
        this.d_1 = d_1;
    }

    public String getD_1_1() {
        return d_1_1;
    }

    public void setD_1_1(String d_1_1) {
        this.d_1_1 = d_1_1;
    }

    public String getD_2() {
        return d_2;
    }

    public void setD_2(String d_2) {
        this.d_2 = d_2;
    }

    public String getD_2_2() {
        return d_2_2;
    }

    public void setD_2_2(String d_2_2) {
        this.d_2_2 = d_2_2;
    }

    public String getD_3() {
        return d_3;
    }

    public void setD_3(String d_3) {
        this.d_3 = d_3;
    }

    public String getD_3_3() {
        return d_3_3;
    }

    public void setD_3_3(String d_3_3) {
        this.d_3_3 = d_3_3;
    }

    public String getGoodsStatues() {
        return GoodsStatues;
    }

    public void setGoodsStatues(String goodsStatues) {
        GoodsStatues = goodsStatues;
    }

    public String getLast_PurDay() {
        return Last_PurDay;
    }

    public void setLast_PurDay(String last_PurDay) {
        Last_PurDay = last_PurDay;
    }

    public String getLast_PurQty() {
        return Last_PurQty;
    }

    public void setLast_PurQty(String last_PurQty) {
        Last_PurQty = last_PurQty;
    }

    public String getLast_SaleValue() {
        return Last_SaleValue;
    }

    public void setLast_SaleValue(String last_SaleValue) {
        Last_SaleValue = last_SaleValue;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getProfit() {
        return Profit;
    }

    public void setProfit(String profit) {
        Profit = profit;
    }

    public String getProfitRate() {
        return ProfitRate;
    }

    public void setProfitRate(String profitRate) {
        ProfitRate = profitRate;
    }

    public String getPromBeginDay() {
        return PromBeginDay;
    }

    public void setPromBeginDay(String promBeginDay) {
        PromBeginDay = promBeginDay;
    }

    public String getPromEndingDay() {
        return PromEndingDay;
    }

    public void setPromEndingDay(String promEndingDay) {
        PromEndingDay = promEndingDay;
    }

    public String getPromType() {
        return PromType;
    }

    public void setPromType(String promType) {
        PromType = promType;
    }

    public String getQty() {
        return Qty;
    }

    public void setQty(String qty) {
        Qty = qty;
    }

    public String getQty_30() {
        return Qty_30;
    }

    public void setQty_30(String qty_30) {
        Qty_30 = qty_30;
    }

    /**
     * getRowNo returns 0 both for a real row number 0 and for a row where the key was absent, and
     * callers cannot tell the two apart.
     */
    public int getRowNo() {
        return RowNo;
    }

    public void setRowNo(int rowNo) {
        RowNo = rowNo;
    }

    public String getSaleType() {
        return SaleType;
    }

    public void setSaleType(String saleType) {
        SaleType = saleType;
    }

    public String getSaleValue() {
        return SaleValue;
    }

    public void setSaleValue(String saleValue) {
        SaleValue = saleValue;
    }

    public String getSaleValue_30() {
        return SaleValue_30;
    }

    public void setSaleValue_30(String saleValue_30) {
        SaleValue_30 = saleValue_30;
    }

    public String getSheetQty() {
        return SheetQty;
    }

    public void setSheetQty(String sheetQty) {
        SheetQty = sheetQty;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getTurnDay() {
        return TurnDay;
    }

    /**
     * TurnDay, like the other day fields, is stored exactly as given, with no date parsing or
     * validation.
     */
    public void setTurnDay(String turnDay) {
        TurnDay = turnDay;
    }
}
