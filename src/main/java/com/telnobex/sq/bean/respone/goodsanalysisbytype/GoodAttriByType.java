/*
 * Carries one summary record of sale, sheet and stock figures, each reached through its own getter
 * and setter with no logic in between. The numbers are primitives, so a field that was never set
 * reads as 0 or 0.0 rather than null. A real zero therefore cannot be told apart from an absent
 * value.
 */
package com.telnobex.sq.bean.respone.goodsanalysisbytype;

public class GoodAttriByType {

    /**
     * Field names start with a capital while the accessors use the usual get/set form, so code
     * that binds by field name sees SaleGroRate and code that binds by accessor sees saleGroRate.
     */
    private double SaleGroRate;
    private double SaleValue;
    private double SaleValueRate;
    /**
     * Sdate is plain text; no date format is parsed or checked here.
     */
    private String Sdate;
    /**
     * SheetQty is an int while StockQty is a double, so SheetQty cannot hold a fraction or any
     * value beyond the int range.
     */
    private int SheetQty;
    private double SheetQtyGroRate;
    private double SheetQtyRate;
    private double StockDay;
    private double StockQty;
    private double StockQtyGroRate;

    public double getSaleGroRate() {
        return SaleGroRate;
    }

    public double getSaleValue() {
        return SaleValue;
    }

    public double getSaleValueRate() {
        return SaleValueRate;
    }

    public String getSdate() {
        return Sdate;
    }

    public int getSheetQty() {
        return SheetQty;
    }

    public double getSheetQtyGroRate() {
        return SheetQtyGroRate;
    }

    public double getSheetQtyRate() {
        return SheetQtyRate;
    }

    public double getStockDay() {
        return StockDay;
    }

    public double getStockQty() {
        return StockQty;
    }

    public double getStockQtyGroRate() {
        return StockQtyGroRate;
    }

    public void setSaleGroRate(double SaleGroRate) {
        this.SaleGroRate = SaleGroRate;
    }

    public void setSaleValue(double SaleValue) {
        this.SaleValue = SaleValue;
    }

    public void setSaleValueRate(double SaleValueRate) {
        this.SaleValueRate = SaleValueRate;
    }

    public void setSdate(String Sdate) {
        this.Sdate = Sdate;
    }

    public void setSheetQty(int SheetQty) {
        this.SheetQty = SheetQty;
    }

    public void setSheetQtyGroRate(double SheetQtyGroRate) {
        this.SheetQtyGroRate = SheetQtyGroRate;
    }

    public void setSheetQtyRate(double SheetQtyRate) {
        this.SheetQtyRate = SheetQtyRate;
    }

    public void setStockDay(double StockDay) {
        this.StockDay = StockDay;
    }

    public void setStockQty(double StockQty) {
        this.StockQty = StockQty;
    }

    public void setStockQtyGroRate(double StockQtyGroRate) {
        this.StockQtyGroRate = StockQtyGroRate;
    }
}
