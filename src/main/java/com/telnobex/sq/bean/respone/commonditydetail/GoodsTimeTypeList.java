/*
 * Holds one row of goods figures with Goodsid, Sdate, ShopID and Color as text, plus a mix of
 * double and String numeric fields, each with a plain getter and setter.
 */
package com.telnobex.sq.bean.respone.commonditydetail;

public class GoodsTimeTypeList {

    private String Color;
    /**
     * Cost and SheetQty are Strings while Price, SaleQty and SaleValue are doubles. Only the
     * doubles can be summed directly; the Strings need parsing and null checks first.
     */
    private String Cost;
    /**
     * Named Goodsid with a lowercase id, so its accessors are getGoodsid and setGoodsid, not the
     * getGoodsID form used in the other goods classes.
     */
    private String Goodsid;
    private double Price;
    private double SaleQty;
    private double SaleValue;
    private String Sdate;
    private String SheetQty;
    private String ShopID;

    public String getColor() {
        return Color;
    }

    public String getCost() {
        return Cost;
    }

    public String getGoodsid() {
        return Goodsid;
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

    public void setGoodsid(String goodsid) {
        Goodsid = goodsid;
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

    public void setShopID(String shopID) {
        ShopID = shopID;
    }
}
