/*
 * Plain mutable row for one goods item: barcode, id and name as Strings, cost value, sale value
 * and growth rate as doubles, and an IndexFlag string.
 */
package com.telnobex.sq.bean.respone.querycomfixrank;

public class Data {

    private String BarCode;
    private String GoodsID;
    private String GoodsName;
    /**
     * The doubles default to 0.0 when unset, so a missing value cannot be told apart from a real
     * zero.
     */
    private double CostValue;
    private double SaleValue;
    private double GrowthRate;
    /**
     * IndexFlag is free text here, and no set of allowed values is checked.
     */
    private String IndexFlag;

    public String getBarCode() {
        return BarCode;
    }

    public double getCostValue() {
        return CostValue;
    }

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

    public double getSaleValue() {
        return SaleValue;
    }

    public void setBarCode(String barCode) {
        BarCode = barCode;
    }

    public void setCostValue(double costValue) {
        CostValue = costValue;
    }

    public void setGoodsID(String goodsID) {
        GoodsID = goodsID;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public void setGrowthRate(double growthRate) {
        GrowthRate = growthRate;
    }

    public void setIndexFlag(String indexFlag) {
        IndexFlag = indexFlag;
    }

    public void setSaleValue(double saleValue) {
        SaleValue = saleValue;
    }
}
