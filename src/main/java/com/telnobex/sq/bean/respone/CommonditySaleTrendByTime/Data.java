/*
 * Holds one row of the sale trend list in Body. Quantity, price and sale value are doubles, while
 * sheet count and cost are kept as text. The row carries the day both as the text Sdate and as the
 * number date. Each setter takes a lower-case parameter and assigns it to the matching capitalised
 * field, and no setter checks or converts its value.
 */
package com.telnobex.sq.bean.respone.CommonditySaleTrendByTime;

public class Data {

    private String Sdate;
    private String SheetQty;
    private String GoodsID;
    /**
     * Primitive doubles read as 0.0 when never set, so an unset amount cannot be told apart from a
     * real zero.
     */
    private double SaleQty;
    private double Price;
    private String Cost;
    private String Color;
    private String ShopID;
    private double SaleValue;
    /**
     * A long copy of the row's day, stored apart from Sdate; no code here keeps the two in step.
     */
    private long date;

    public String getColor() {
        return Color;
    }

    public String getCost() {
        return Cost;
    }

    public long getDate() {
        return date;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public double getPrice() {
        return Price;
    }

    public double getSaleQty() {
        return SaleQty;
    }

    public double getSaleValue() {
        return SaleValue;
    }

    public String getSdate() {
        return Sdate;
    }

    public String getSheetQty() {
        return SheetQty;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setColor(String color) {
        Color = color;
    }

    public void setCost(String cost) {
        Cost = cost;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setGoodsID(String goodsId) {
        GoodsID = goodsId;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public void setSaleQty(double saleQty) {
        SaleQty = saleQty;
    }

    public void setSaleValue(double saleValue) {
        SaleValue = saleValue;
    }

    public void setSdate(String sdate) {
        Sdate = sdate;
    }

    public void setSheetQty(String sheetQty) {
        SheetQty = sheetQty;
    }

    public void setShopID(String shopId) {
        ShopID = shopId;
    }
}
