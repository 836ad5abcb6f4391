/*
 * Holds one goods row with an id and name, an int num, a flag string and sale figures, each stored
 * as set and returned unchanged.
 */
package com.telnobex.sq.bean.respone.commonditybyidorname_add;

public class Data {

    /**
     * Field names start with capitals and each setter's parameter has the same name, so the
     * parameter shadows the field and the assignment needs this. to reach it.
     */
    private String GoodsID;
    private String GoodsName;
    private int num;
    private String IndexFlag;
    /**
     * SaleValue and SaleQty are doubles while GrowthRate is an int, so a fractional growth value
     * cannot be stored here.
     */
    private double SaleValue;
    private double SaleQty;
    private int GrowthRate;

    public void setGoodsID(String GoodsID) {
        this.GoodsID = GoodsID;
    }

    public void setGoodsName(String GoodsName) {
        this.GoodsName = GoodsName;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setIndexFlag(String IndexFlag) {
        this.IndexFlag = IndexFlag;
    }

    public void setSaleValue(double SaleValue) {
        this.SaleValue = SaleValue;
    }

    public void setSaleQty(double SaleQty) {
        this.SaleQty = SaleQty;
    }

    public void setGrowthRate(int GrowthRate) {
        this.GrowthRate = GrowthRate;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public int getNum() {
        return num;
    }

    public String getIndexFlag() {
        return IndexFlag;
    }

    public double getSaleValue() {
        return SaleValue;
    }

    public double getSaleQty() {
        return SaleQty;
    }

    public int getGrowthRate() {
        return GrowthRate;
    }
}
