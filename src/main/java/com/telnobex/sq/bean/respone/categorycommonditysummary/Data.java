/*
 * Holds one row of figures for a goods entry: two text identifiers, a text flag and five double
 * amounts, each exposed through a plain getter and setter with no validation.
 */
package com.telnobex.sq.bean.respone.categorycommonditysummary;

public class Data { 
    /**
     * Fields keep capitalized names, so each setter must write through this. because its parameter
     * has the same name and would otherwise assign to itself.
     */
    private String GoodsID;
    private String GoodsName;
    /**
     * The double fields default to 0.0, so an unset value reads the same as a real zero.
     */
    private double GrowthRate;
    private String IndexFlag;
    private double ProfitRate;
    private double SaleQty;
    private double SaleValue;
    private double StockDay;

    public String getGoodsID() {
        return GoodsID;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public double getGrowthRate() {
        return GrowthRate;
    }

    public String getIndexFlag() {
        return IndexFlag;
    }

    public double getProfitRate() {
        return ProfitRate;
    }

    public double getSaleQty() {
        return SaleQty;
    }

    public double getSaleValue() {
        return SaleValue;
    }

    public double getStockDay() {
        return StockDay;
    }

    public void setGoodsID(String GoodsID) {
        this.GoodsID = GoodsID;
    }

    public void setGoodsName(String GoodsName) {
        this.GoodsName = GoodsName;
    }

    public void setGrowthRate(double GrowthRate) {
        this.GrowthRate = GrowthRate;
    }

    public void setIndexFlag(String IndexFlag) {
        this.IndexFlag = IndexFlag;
    }

    public void setProfitRate(double ProfitRate) {
        this.ProfitRate = ProfitRate;
    }

    public void setSaleQty(double SaleQty) {
        this.SaleQty = SaleQty;
    }

    public void setSaleValue(double SaleValue) {
        this.SaleValue = SaleValue;
    }

    public void setStockDay(double StockDay) {
        this.StockDay = StockDay;
    }
}
