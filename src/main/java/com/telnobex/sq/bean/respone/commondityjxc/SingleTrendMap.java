/*
 * Holds one trend point with ShopID as an int, YYYYMM as a String and six doubles in three pairs.
 * In each pair, ProfitRate, SaleValue or UnOutValue sits beside an LY-prefixed twin. Accessors
 * only store and return values and derive nothing between a value and its twin.
 */
package com.telnobex.sq.bean.respone.commondityjxc;

public class SingleTrendMap {
    private double LYProfitRate;

    private double LYSaleValue;

    private double LYUnOutValue;

    private double ProfitRate;

    private double SaleValue;

    private int ShopID;

    private double UnOutValue;

    /**
     * Stored as text with no parsing or format check. Because its first two letters are capitals,
     * bean naming keeps the property name YYYYMM unchanged.
     */
    private String YYYYMM;

    public double getLYProfitRate() {
        return LYProfitRate;
    }

    public double getLYSaleValue() {
        return LYSaleValue;
    }

    public double getLYUnOutValue() {
        return LYUnOutValue;
    }

    public double getProfitRate() {
        return ProfitRate;
    }

    public double getSaleValue() {
        return SaleValue;
    }

    public int getShopID() {
        return ShopID;
    }

    public double getUnOutValue() {
        return UnOutValue;
    }

    public String getYYYYMM() {
        return YYYYMM;
    }

    public void setLYProfitRate(double LYProfitRate) {
        this.LYProfitRate = LYProfitRate;
    }

    public void setLYSaleValue(double LYSaleValue) {
        this.LYSaleValue = LYSaleValue;
    }

    public void setLYUnOutValue(double LYUnOutValue) {
        this.LYUnOutValue = LYUnOutValue;
    }

    public void setProfitRate(double ProfitRate) {
        this.ProfitRate = ProfitRate;
    }

    public void setSaleValue(double SaleValue) {
        this.SaleValue = SaleValue;
    }

    public void setShopID(int ShopID) {
        this.ShopID = ShopID;
    }

    public void setUnOutValue(double UnOutValue) {
        this.UnOutValue = UnOutValue;
    }

    public void setYYYYMM(String YYYYMM) {
        this.YYYYMM = YYYYMM;
    }
}
