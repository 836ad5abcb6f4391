/*
 * Carries one summary record holding the same ten sale, sheet and stock fields as GoodAttriByType
 * plus twelve more. The twelve extra fields fall into De, Food, Fru and Res groups, each with a
 * SaleValue, SaleRate and GroRate. Every field is read and written only through its own accessor
 * pair. Nothing derives one field from another, so the group values and the overall SaleValue are
 * never checked against each other. GoodAttri and GoodAttriByType share no supertype.
 */
package com.telnobex.sq.bean.respone.goodsanalysisinfo;

public class GoodAttri {

    /**
     * This is the De group; the Food, Fru and Res groups below follow the same SaleValue, SaleRate
     * and GroRate pattern, all doubles that default to 0.0 when unset.
     */
    private double DeGroRate;
    private double DeSaleRate;
    private double DeSaleValue;
    private double FoodGroRate;
    private double FoodSaleRate;
    private double FoodSaleValue;
    private double FruGroRate;
    private double FruSaleRate;
    private double FruSaleValue;
    private double ResGroRate;
    private double ResSaleRate;
    private double ResSaleValue;
    /**
     * From here on, the fields match GoodAttriByType one for one in name and type, so code copying
     * between the two classes must move each of these ten by hand.
     */
    private double SaleGroRate;
    private double SaleValue;
    private double SaleValueRate;
    /**
     * Sdate is kept as text, with no date parsing or format check.
     */
    private String Sdate;
    /**
     * SheetQty is an int, so it cannot hold a fraction or any value beyond the int range, unlike
     * StockQty, which is a double.
     */
    private int SheetQty;
    private double SheetQtyGroRate;
    private double SheetQtyRate;
    private double StockDay;
    private double StockQty;
    private double StockQtyGroRate;

    /**
     * Getters return the stored primitive directly; for example, a new GoodAttri returns 0.0 here
     * until setDeGroRate is called, just as if 0.0 had been set.
     */
    public double getDeGroRate() {
        return DeGroRate;
    }

    public double getDeSaleRate() {
        return DeSaleRate;
    }

    public double getDeSaleValue() {
        return DeSaleValue;
    }

    public double getFoodGroRate() {
        return FoodGroRate;
    }

    public double getFoodSaleRate() {
        return FoodSaleRate;
    }

    public double getFoodSaleValue() {
        return FoodSaleValue;
    }

    public double getFruGroRate() {
        return FruGroRate;
    }

    public double getFruSaleRate() {
        return FruSaleRate;
    }

    public double getFruSaleValue() {
        return FruSaleValue;
    }

    public double getResGroRate() {
        return ResGroRate;
    }

    public double getResSaleRate() {
        return ResSaleRate;
    }

    public double getResSaleValue() {
        return ResSaleValue;
    }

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

    /**
     * Setters overwrite the field with no check, so NaN, infinity or a negative rate is kept
     * exactly as given.
     */
    public void setDeGroRate(double DeGroRate) {
        this.DeGroRate = DeGroRate;
    }

    public void setDeSaleRate(double DeSaleRate) {
        this.DeSaleRate = DeSaleRate;
    }

    public void setDeSaleValue(double DeSaleValue) {
        this.DeSaleValue = DeSaleValue;
    }

    public void setFoodGroRate(double FoodGroRate) {
        this.FoodGroRate = FoodGroRate;
    }

    public void setFoodSaleRate(double FoodSaleRate) {
        this.FoodSaleRate = FoodSaleRate;
    }

    public void setFoodSaleValue(double FoodSaleValue) {
        this.FoodSaleValue = FoodSaleValue;
    }

    public void setFruGroRate(double FruGroRate) {
        this.FruGroRate = FruGroRate;
    }

    public void setFruSaleRate(double FruSaleRate) {
        this.FruSaleRate = FruSaleRate;
    }

    public void setFruSaleValue(double FruSaleValue) {
        this.FruSaleValue = FruSaleValue;
    }

    public void setResGroRate(double ResGroRate) {
        this.ResGroRate = ResGroRate;
    }

    public void setResSaleRate(double ResSaleRate) {
        this.ResSaleRate = ResSaleRate;
    }

    public void setResSaleValue(double ResSaleValue) {
        this.ResSaleValue = ResSaleValue;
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

    /**
     * Takes an int, so a caller holding a long or fractional sheet count must narrow it first, and
     * the narrowing decides what is stored.
     */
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
