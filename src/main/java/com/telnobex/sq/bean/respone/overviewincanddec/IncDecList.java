/*
 * Holds one row of seven values (GoodsID, GoodsName, GrowthRate, ProfitRate, SaleQty, SaleValue
 * and StockDay), all kept as strings; Data in this package lists these rows.
 */
package com.telnobex.sq.bean.respone.overviewincanddec;

import com.fasterxml.jackson.annotation.JsonProperty;

public class IncDecList{
    @JsonProperty("GoodsID")
    private String GoodsID;
    @JsonProperty("GoodsName")
    private String GoodsName;
    /**
     * Rates, quantities, values and days are all Strings, so a caller must parse them before any
     * arithmetic; no conversion happens here.
     */
    @JsonProperty("GrowthRate")
    private String GrowthRate;
    @JsonProperty("ProfitRate")
    private String ProfitRate;
    @JsonProperty("SaleQty")
    private String SaleQty;
    @JsonProperty("SaleValue")
    private String SaleValue;
    @JsonProperty("StockDay")
    private String StockDay;
    public void setGoodsID(String GoodsID) {
        this.GoodsID = GoodsID;
    }
    public String getGoodsID() {
        return GoodsID;
    }

    public void setGoodsName(String GoodsName) {
        this.GoodsName = GoodsName;
    }
    public String getGoodsName() {
        return GoodsName;
    }

    public void setGrowthRate(String GrowthRate) {
        this.GrowthRate = GrowthRate;
    }
    public String getGrowthRate() {
        return GrowthRate;
    }

    public void setProfitRate(String ProfitRate) {
        this.ProfitRate = ProfitRate;
    }
    public String getProfitRate() {
        return ProfitRate;
    }

    public void setSaleQty(String SaleQty) {
        this.SaleQty = SaleQty;
    }
    public String getSaleQty() {
        return SaleQty;
    }

    public void setSaleValue(String SaleValue) {
        this.SaleValue = SaleValue;
    }
    public String getSaleValue() {
        return SaleValue;
    }

    public void setStockDay(String StockDay) {
        this.StockDay = StockDay;
    }
    public String getStockDay() {
        return StockDay;
    }

}
