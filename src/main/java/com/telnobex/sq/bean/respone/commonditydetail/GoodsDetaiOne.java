/*
 * Holds one goods item's figures as thirty flat int, long, double and String fields, including
 * Min, Max and New variants of price and cost, sale totals and rates, and week quantities. Each
 * field has a getter and a setter that store and return it unchanged. Nothing is derived between
 * fields, so a value such as AvgSaleValue is only what was set and is never computed here from
 * SaleValue or SaleQty. Getters come first, then setters, both in field order.
 */
package com.telnobex.sq.bean.respone.commonditydetail;

public class GoodsDetaiOne {

    /**
     * ActiveNum, LackGood, NegProfit, SaleNum and UnSalable are the int fields. They read 0 when
     * unset, which cannot be told apart from a real zero.
     */
    private int ActiveNum;
    private double AvgSaleValue;
    private double AvsQty;
    private double Cost;
    /**
     * GoodsID is a long here, while GoodsTimeTypeList and the add-list Data keep their goods id as
     * a String. Comparing across them needs a conversion, and a leading zero in a text id would be
     * lost as a long.
     */
    private long GoodsID;
    private String GoodsName;
    private String IndexFlag;
    private double LDSaleValue;
    private int LackGood;
    private double MaxCost;
    private double MaxPrice;
    private double MinCost;
    private double MinPrice;
    private int NegProfit;
    private double NewCost;
    private double NewPrice;
    /**
     * Price sits alongside MinPrice, MaxPrice and NewPrice as separate doubles. Nothing here keeps
     * MinPrice at or below MaxPrice.
     */
    private double Price;
    private double SaleGroRate;
    private int SaleNum;
    private double SaleQty;
    private double SaleValue;
    private double SaleValueRate;
    /**
     * Sdate and ShopID stay Strings, so date and shop values are carried as text and never parsed
     * by this class.
     */
    private String Sdate;
    private double SheetQty;
    private String ShopID;
    private double ShopRate;
    private double TotalCloseQty;
    private int UnSalable;
    private double WeekInQty;
    private double WeekSaleQty;

    /**
     * Getters return primitives by value and Strings as stored. Unset doubles read 0.0 and unset
     * Strings read null.
     */
    public int getActiveNum() {
        return ActiveNum;
    }

    public double getAvgSaleValue() {
        return AvgSaleValue;
    }

    public double getAvsQty() {
        return AvsQty;
    }

    public double getCost() {
        return Cost;
    }

    public long getGoodsID() {
        return GoodsID;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public String getIndexFlag() {
        return IndexFlag;
    }

    public double getLDSaleValue() {
        return LDSaleValue;
    }

    public int getLackGood() {
        return LackGood;
    }

    public double getMaxCost() {
        return MaxCost;
    }

    public double getMaxPrice() {
        return MaxPrice;
    }

    public double getMinCost() {
        return MinCost;
    }

    public double getMinPrice() {
        return MinPrice;
    }

    public int getNegProfit() {
        return NegProfit;
    }

    public double getNewCost() {
        return NewCost;
    }

    public double getNewPrice() {
        return NewPrice;
    }

    public double getPrice() {
        return Price;
    }

    public double getSaleGroRate() {
        return SaleGroRate;
    }

    public int getSaleNum() {
        return SaleNum;
    }

    public double getSaleQty() {
        return SaleQty;
    }

    public double getSaleValue() {
        return SaleValue;
    }

    public double getSaleValueRate() {
        return SaleValueRate;
    }

    public String getSdate() {
        return Sdate;
    }

    public double getSheetQty() {
        return SheetQty;
    }

    public String getShopID() {
        return ShopID;
    }

    public double getShopRate() {
        return ShopRate;
    }

    public double getTotalCloseQty() {
        return TotalCloseQty;
    }

    public int getUnSalable() {
        return UnSalable;
    }

    public double getWeekInQty() {
        return WeekInQty;
    }

    public double getWeekSaleQty() {
        return WeekSaleQty;
    }

    /**
     * These setters can assign the capitalised fields without this. because their lowercase
     * parameters do not shadow them.
     */
    public void setActiveNum(int activeNum) {
        ActiveNum = activeNum;
    }

    public void setAvgSaleValue(double avgSaleValue) {
        AvgSaleValue = avgSaleValue;
    }

    public void setAvsQty(double avsQty) {
        AvsQty = avsQty;
    }

    public void setCost(double cost) {
        Cost = cost;
    }

    public void setGoodsID(long goodsID) {
        GoodsID = goodsID;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public void setIndexFlag(String indexFlag) {
        IndexFlag = indexFlag;
    }

    /**
     * This parameter has the same name as the field, so this. is needed. Without it the parameter
     * would assign to itself and the field would stay 0.0.
     */
    public void setLDSaleValue(double LDSaleValue) {
        this.LDSaleValue = LDSaleValue;
    }

    public void setLackGood(int lackGood) {
        LackGood = lackGood;
    }

    public void setMaxCost(double maxCost) {
        MaxCost = maxCost;
    }

    public void setMaxPrice(double maxPrice) {
        MaxPrice = maxPrice;
    }

    public void setMinCost(double minCost) {
        MinCost = minCost;
    }

    public void setMinPrice(double minPrice) {
        MinPrice = minPrice;
    }

    public void setNegProfit(int negProfit) {
        NegProfit = negProfit;
    }

    public void setNewCost(double newCost) {
        NewCost = newCost;
    }

    public void setNewPrice(double newPrice) {
        NewPrice = newPrice;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public void setSaleGroRate(double saleGroRate) {
        SaleGroRate = saleGroRate;
    }

    public void setSaleNum(int saleNum) {
        SaleNum = saleNum;
    }

    public void setSaleQty(double saleQty) {
        SaleQty = saleQty;
    }

    public void setSaleValue(double saleValue) {
        SaleValue = saleValue;
    }

    public void setSaleValueRate(double saleValueRate) {
        SaleValueRate = saleValueRate;
    }

    public void setSdate(String sdate) {
        Sdate = sdate;
    }

    public void setSheetQty(double sheetQty) {
        SheetQty = sheetQty;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public void setShopRate(int shopRate) {
        ShopRate = shopRate;
    }

    public void setTotalCloseQty(double totalCloseQty) {
        TotalCloseQty = totalCloseQty;
    }

    public void setUnSalable(int unSalable) {
        UnSalable = unSalable;
    }

    public void setWeekInQty(double weekInQty) {
        WeekInQty = weekInQty;
    }

    public void setWeekSaleQty(double weekSaleQty) {
        WeekSaleQty = weekSaleQty;
    }
}
