/*
 * Carries one goods row for a summary list, with category, goods, vendor, purchaser, date and rate
 * values all stored as Strings. Each field has a getter and setter that pass the value through
 * unchanged, so nothing here parses, formats or validates the rates and dates.
 */
package com.telnobex.sq.bean.respone.summarylistinfo;

public class Data {
    /**
     * CategoryID is a String, so any leading zeros in it are kept as given.
     */
    private String CategoryID;
    private String CategoryName;
    private String FirstSaleDate;
    private String GoodsID;
    private String GoodsName;
    /**
     * GoodsName1 and GoodsName2, like the other numbered fields, are independent slots; setting
     * one never fills or clears another.
     */
    private String GoodsName1;
    private String GoodsName2;
    /**
     * GrowthRate and the SaleRate fields are text, so the caller must parse them before doing
     * arithmetic or sorting; compared as strings, "9" sorts after "10".
     */
    private String GrowthRate;
    /**
     * InDate, LastInDate, FirstSaleDate and LastSaleDate are plain Strings, so sorting them as
     * text orders them correctly only when every value uses one fixed-width format.
     */
    private String InDate;
    private String LastInDate;
    private String LastSaleDate;
    /**
     * Only the purchaser fields start with a lowercase letter, so their setters assign through
     * this while the others assign the capitalized field directly.
     */
    private String purchaser;//采购员
    private String purchaser1;
    private String SaleRate;
    private String SaleRate1;
    private String SaleRate2;
    private String VenderName;
    private String VenderName1;

    public String getCategoryID() {
        return CategoryID;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public String getFirstSaleDate() {
        return FirstSaleDate;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public String getGoodsName1() {
        return GoodsName1;
    }

    public String getGoodsName2() {
        return GoodsName2;
    }

    public String getGrowthRate() {
        return GrowthRate;
    }

    public String getInDate() {
        return InDate;
    }

    public String getLastInDate() {
        return LastInDate;
    }

    public String getLastSaleDate() {
        return LastSaleDate;
    }

    public String getPurchaser() {
        return purchaser;
    }

    public String getPurchaser1() {
        return purchaser1;
    }

    public String getSaleRate() {
        return SaleRate;
    }

    public String getSaleRate1() {
        return SaleRate1;
    }

    public String getSaleRate2() {
        return SaleRate2;
    }

    public String getVenderName() {
        return VenderName;
    }

    public String getVenderName1() {
        return VenderName1;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public void setFirstSaleDate(String firstSaleDate) {
        FirstSaleDate = firstSaleDate;
    }

    public void setGoodsID(String goodsID) {
        GoodsID = goodsID;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public void setGoodsName1(String goodsName1) {
        GoodsName1 = goodsName1;
    }

    public void setGoodsName2(String goodsName2) {
        GoodsName2 = goodsName2;
    }

    public void setGrowthRate(String growthRate) {
        GrowthRate = growthRate;
    }

    public void setInDate(String inDate) {
        InDate = inDate;
    }

    public void setLastInDate(String lastInDate) {
        LastInDate = lastInDate;
    }

    public void setLastSaleDate(String lastSaleDate) {
        LastSaleDate = lastSaleDate;
    }

    public void setPurchaser(String purchaser) {
        this.purchaser = purchaser;
    }

    public void setPurchaser1(String purchaser1) {
        this.purchaser1 = purchaser1;
    }

    public void setSaleRate(String saleRate) {
        SaleRate = saleRate;
    }

    public void setSaleRate1(String saleRate1) {
        SaleRate1 = saleRate1;
    }

    public void setSaleRate2(String saleRate2) {
        SaleRate2 = saleRate2;
    }

    public void setVenderName(String venderName) {
        VenderName = venderName;
    }

    public void setVenderName1(String venderName1) {
        VenderName1 = venderName1;
    }
}
