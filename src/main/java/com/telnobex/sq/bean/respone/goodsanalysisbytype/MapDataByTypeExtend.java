/*
 * Describes one category row with text id and name fields, two growth rates and two SKU counts,
 * all stored and returned unchanged by plain accessors.
 */
package com.telnobex.sq.bean.respone.goodsanalysisbytype;

public class MapDataByTypeExtend {

    /**
     * BdeptID and CategoryName are free text with no format check, and nothing here keeps them
     * unique across the rows of a list.
     */
    private String BdeptID;
    private String CategoryName;
    /**
     * Both rates are doubles with no range limit; a negative value or NaN is kept as given, and an
     * unset rate reads 0.0.
     */
    private double GoodGrowthRate;
    private double GrowthRate;
    /**
     * SaleSKU and StockSKU are separate counts; nothing here requires one to be at most the other.
     */
    private int SaleSKU;
    private String SaleTopName;
    private int StockSKU;

    public String getBdeptID() {
        return BdeptID;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public double getGoodGrowthRate() {
        return GoodGrowthRate;
    }

    public double getGrowthRate() {
        return GrowthRate;
    }

    public int getSaleSKU() {
        return SaleSKU;
    }

    public String getSaleTopName() {
        return SaleTopName;
    }

    public int getStockSKU() {
        return StockSKU;
    }

    public void setBdeptID(String BdeptID) {
        this.BdeptID = BdeptID;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public void setGoodGrowthRate(double GoodGrowthRate) {
        this.GoodGrowthRate = GoodGrowthRate;
    }

    public void setGrowthRate(double GrowthRate) {
        this.GrowthRate = GrowthRate;
    }

    public void setSaleSKU(int SaleSKU) {
        this.SaleSKU = SaleSKU;
    }

    public void setSaleTopName(String SaleTopName) {
        this.SaleTopName = SaleTopName;
    }

    public void setStockSKU(int StockSKU) {
        this.StockSKU = StockSKU;
    }
}
