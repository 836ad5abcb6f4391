/*
 * Holds one row of sale, sheet, stock-day and SKU-count figures with a text Sdate. Its fields
 * match MapDataByType exactly, yet the two classes are unrelated types, so rows must be copied
 * field by field to move between them.
 */
package com.telnobex.sq.bean.respone.goodsanalysisinfo;

public class MapData {

    private double AvsValues;
    private double SaleValue;
    private String Sdate;
    private int SheetQty;
    private double StockDay;
    private int StockSKU;

    public double getAvsValues() {
        return AvsValues;
    }

    public double getSaleValue() {
        return SaleValue;
    }

    public String getSdate() {
        return Sdate;
    }

    public int getSheetQty() {
        return SheetQty;
    }

    public double getStockDay() {
        return StockDay;
    }

    public int getStockSKU() {
        return StockSKU;
    }

    public void setAvsValues(double AvsValues) {
        this.AvsValues = AvsValues;
    }

    public void setSaleValue(double SaleValue) {
        this.SaleValue = SaleValue;
    }

    public void setSdate(String Sdate) {
        this.Sdate = Sdate;
    }

    public void setSheetQty(int SheetQty) {
        this.SheetQty = SheetQty;
    }

    public void setStockDay(double StockDay) {
        this.StockDay = StockDay;
    }

    /**
     * Overwrites the count with no check; a negative value is stored as given, and an unset count
     * reads 0.
     */
    public void setStockSKU(int StockSKU) {
        this.StockSKU = StockSKU;
    }
}
