/*
 * Holds one row of sale, sheet, stock-day and SKU-count figures with a text Sdate, set and read
 * through plain accessors. It has the same fields as goodsanalysisinfo.MapData, but the two types
 * are unrelated, so one cannot be passed where the other is expected.
 */
package com.telnobex.sq.bean.respone.goodsanalysisbytype;

public class MapDataByType {

    private double AvsValues;
    private double SaleValue;
    private String Sdate;
    private int SheetQty;
    private double StockDay;
    /**
     * StockSKU is an int count and, like SheetQty, reads 0 when it was never set.
     */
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

    public void setStockSKU(int StockSKU) {
        this.StockSKU = StockSKU;
    }
}
