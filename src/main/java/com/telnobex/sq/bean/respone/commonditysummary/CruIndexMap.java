/*
 * Holds one summary record: a String DataFormat and nine doubles, among them SaleQty, SaleValue,
 * StockQty and StockDay, with their rate fields. The same nine numeric names recur on
 * FoucsCruIndexList, but the two classes share no type, so a new metric has to be added to each
 * separately.
 */
package com.telnobex.sq.bean.respone.commonditysummary;

public class CruIndexMap {
    /**
     * This is the only String here; it is stored as given, and nothing in this class applies it to
     * the numeric fields.
     */
    private String DataFormat;

    private double SaleQGrRate;

    private double SaleQty;

    private double SaleQtyRate;

    private double SaleVGrRate;

    private double SaleValue;

    private double SaleValueRate;

    /**
     * StockDay and StockDayGrRate are doubles like the rest, so fractional values are kept, and no
     * rate is computed from the other fields here.
     */
    private double StockDay;

    private double StockDayGrRate;

    private double StockQty;

    public String getDataFormat() {
        return DataFormat;
    }

    public double getSaleQGrRate() {
        return SaleQGrRate;
    }

    public double getSaleQty() {
        return SaleQty;
    }

    public double getSaleQtyRate() {
        return SaleQtyRate;
    }

    public double getSaleVGrRate() {
        return SaleVGrRate;
    }

    public double getSaleValue() {
        return SaleValue;
    }

    public double getSaleValueRate() {
        return SaleValueRate;
    }

    public double getStockDay() {
        return StockDay;
    }

    public double getStockDayGrRate() {
        return StockDayGrRate;
    }

    public double getStockQty() {
        return StockQty;
    }

    public void setDataFormat(String DataFormat) {
        this.DataFormat = DataFormat;
    }

    public void setSaleQGrRate(double SaleQGrRate) {
        this.SaleQGrRate = SaleQGrRate;
    }

    public void setSaleQty(double SaleQty) {
        this.SaleQty = SaleQty;
    }

    public void setSaleQtyRate(double SaleQtyRate) {
        this.SaleQtyRate = SaleQtyRate;
    }

    public void setSaleVGrRate(double SaleVGrRate) {
        this.SaleVGrRate = SaleVGrRate;
    }

    public void setSaleValue(double SaleValue) {
        this.SaleValue = SaleValue;
    }

    public void setSaleValueRate(double SaleValueRate) {
        this.SaleValueRate = SaleValueRate;
    }

    public void setStockDay(double StockDay) {
        this.StockDay = StockDay;
    }

    public void setStockDayGrRate(double StockDayGrRate) {
        this.StockDayGrRate = StockDayGrRate;
    }

    public void setStockQty(double StockQty) {
        this.StockQty = StockQty;
    }
}
