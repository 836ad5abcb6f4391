/*
 * Carries one goods record of sales, profit and stock figures as plain fields, each with a getter
 * and setter. Values go in only through the setters and come out through the getters; nothing is
 * computed, validated or shared between fields. Period pairs such as Qty_30 and Qty_90 are stored
 * independently, so nothing ties one to the other.
 */
package com.telnobex.sq.bean.respone.similaritycommonditymodule;

import java.util.Date;

/**
 * Field names start with a capital letter while the accessors use the usual get/set form, so
 * JavaBeans introspection reports a property such as activeNum for the field ActiveNum; a mapper
 * that reads fields directly sees the capitalized names instead.
 */
public class Data {
    /**
     * Unset int, long and double fields read as 0, so a zero from a getter cannot tell a missing
     * value from a real zero.
     */
    private int ActiveNum;
    private String CategoryName;
    /**
     * The four Date fields hold mutable java.util.Date objects; getters return the stored
     * reference itself and setters keep the caller's object, so changing either one later changes
     * this record.
     */
    private Date FirstRecDate;
    private Date FirstSaleDate;
    private int Flag;
    private int Flag1;
    private long GoodsID;
    private String GoodsName;
    private String GoodsStatus_CN;
    private Date InDate;
    private Date LastSaleDate;
    private double ProfitRate_30;
    private double ProfitRate_90;
    private double Profit_30;
    private double Profit_90;
    private int Qty_30;
    private int Qty_90;
    private int SaleNum;
    /**
     * SaleValue, ShopStockValue and StkEV are int, while the sale and profit values ending in 30
     * and 90 are double, so a caller must drop any fraction before passing a value to the int
     * setters.
     */
    private int SaleValue;
    private double SaleValue_30;
    private double SaleValue_90;
    private int ShopStockQty;
    private int ShopStockValue;
    private String Spec;
    private int StkEV;
    private int TotalStockQty;
    private String VenderName;

    public int getActiveNum() {
        return ActiveNum;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public Date getFirstRecDate() {
        return FirstRecDate;
    }

    public Date getFirstSaleDate() {
        return FirstSaleDate;
    }

    public int getFlag() {
        return Flag;
    }

    public int getFlag1() {
        return Flag1;
    }

    public long getGoodsID() {
        return GoodsID;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public String getGoodsStatus_CN() {
        return GoodsStatus_CN;
    }

    public Date getInDate() {
        return InDate;
    }

    public Date getLastSaleDate() {
        return LastSaleDate;
    }

    /**
     * Reads num, which is declared at the bottom of the class; Java lets methods use a field
     * declared later in the body, so the order has no effect.
     */
    public int getNum() {
        return num;
    }

    public double getProfitRate_30() {
        return ProfitRate_30;
    }

    public double getProfitRate_90() {
        return ProfitRate_90;
    }

    public double getProfit_30() {
        return Profit_30;
    }

    public double getProfit_90() {
        return Profit_90;
    }

    public int getQty_30() {
        return Qty_30;
    }

    public int getQty_90() {
        return Qty_90;
    }

    public int getSaleNum() {
        return SaleNum;
    }

    public int getSaleValue() {
        return SaleValue;
    }

    public double getSaleValue_30() {
        return SaleValue_30;
    }

    public double getSaleValue_90() {
        return SaleValue_90;
    }

    public int getShopStockQty() {
        return ShopStockQty;
    }

    public int getShopStockValue() {
        return ShopStockValue;
    }

    public String getSpec() {
        return Spec;
    }

    public int getStkEV() {
        return StkEV;
    }

    public int getTotalStockQty() {
        return TotalStockQty;
    }

    public String getVenderName() {
        return VenderName;
    }

    public void setActiveNum(int activeNum) {
        ActiveNum = activeNum;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public void setFirstRecDate(Date firstRecDate) {
        FirstRecDate = firstRecDate;
    }

    public void setFirstSaleDate(Date firstSaleDate) {
        FirstSaleDate = firstSaleDate;
    }

    public void setFlag(int flag) {
        Flag = flag;
    }

    public void setFlag1(int flag1) {
        Flag1 = flag1;
    }

    public void setGoodsID(long goodsID) {
        GoodsID = goodsID;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public void setGoodsStatus_CN(String goodsStatus_CN) {
        GoodsStatus_CN = goodsStatus_CN;
    }

    public void setInDate(Date inDate) {
        InDate = inDate;
    }

    public void setLastSaleDate(Date lastSaleDate) {
        LastSaleDate = lastSaleDate;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setProfitRate_30(double profitRate_30) {
        ProfitRate_30 = profitRate_30;
    }

    public void setProfitRate_90(double profitRate_90) {
        ProfitRate_90 = profitRate_90;
    }

    public void setProfit_30(double profit_30) {
        Profit_30 = profit_30;
    }

    public void setProfit_90(double profit_90) {
        Profit_90 = profit_90;
    }

    public void setQty_30(int qty_30) {
        Qty_30 = qty_30;
    }

    public void setQty_90(int qty_90) {
        Qty_90 = qty_90;
    }

    public void setSaleNum(int saleNum) {
        SaleNum = saleNum;
    }

    public void setSaleValue(int saleValue) {
        SaleValue = saleValue;
    }

    public void setSaleValue_30(double saleValue_30) {
        SaleValue_30 = saleValue_30;
    }

    public void setSaleValue_90(double saleValue_90) {
        SaleValue_90 = saleValue_90;
    }

    public void setShopStockQty(int shopStockQty) {
        ShopStockQty = shopStockQty;
    }

    public void setShopStockValue(int shopStockValue) {
        ShopStockValue = shopStockValue;
    }

    public void setSpec(String spec) {
        Spec = spec;
    }

    public void setStkEV(int stkEV) {
        StkEV = stkEV;
    }

    public void setTotalStockQty(int totalStockQty) {
        TotalStockQty = totalStockQty;
    }

    public void setVenderName(String venderName) {
        VenderName = venderName;
    }

    /**
     * Declared after the accessors that use it; because it is lowercase, it is the one field whose
     * name matches its accessor property directly.
     */
    private int num;
}
