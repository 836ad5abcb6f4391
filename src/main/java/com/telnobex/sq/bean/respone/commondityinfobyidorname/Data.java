/*
 * Carries one goods record with six String fields and four int fields, each reached through a
 * getter and setter that store and return the value as given. Nothing is validated, so an unset
 * String reads as null and an unset int as 0.
 */
package com.telnobex.sq.bean.respone.commondityinfobyidorname;

public class Data {
    /**
     * Field names start in upper case while accessors follow bean naming, so getBarCode gives
     * property barCode; code that binds by field name sees BarCode instead, and renaming either
     * side can change the key it binds to.
     */
    private String BarCode;

    private String GoodsID;

    private String GoodsImg;

    private String GoodsName;

    private String IndexFlag;

    /**
     * Kept as a String, not a boolean, so any text that is set is stored unchanged; its getter
     * getIsSplitGoods gives the bean property name isSplitGoods.
     */
    private String isSplitGoods;

    private int num;

    private int bizTypeId;
    private int regionTypeId;
    private int smonth;
    public String getBarCode() {
        return BarCode;
    }
    public int getBizTypeId() {
        return bizTypeId;
    }

    public void setBarCode(String BarCode) {
        this.BarCode = BarCode;
    }

    public void setBizTypeId(int bizTypeId) {
        this.bizTypeId = bizTypeId;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public String getGoodsImg() {
        return GoodsImg;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public String getIndexFlag() {
        return IndexFlag;
    }

    public String getIsSplitGoods() {
        return isSplitGoods;
    }

    public int getNum() {
        return num;
    }

    public int getRegionTypeId() {
        return regionTypeId;
    }

    public int getSmonth() {
        return smonth;
    }

    public void setGoodsID(String GoodsID) {
        this.GoodsID = GoodsID;
    }

    public void setGoodsImg(String GoodsImg) {
        this.GoodsImg = GoodsImg;
    }

    public void setGoodsName(String GoodsName) {
        this.GoodsName = GoodsName;
    }

    public void setIndexFlag(String IndexFlag) {
        this.IndexFlag = IndexFlag;
    }

    public void setIsSplitGoods(String isSplitGoods) {
        this.isSplitGoods = isSplitGoods;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRegionTypeId(int regionTypeId) {
        this.regionTypeId = regionTypeId;
    }

    public void setSmonth(int smonth) {
        this.smonth = smonth;
    }
}
