/*
 * Describes one goods row in the summary: the Strings BarCode, GoodsID, GoodsImg, GoodsName and
 * IndexFlag plus twelve doubles of stock, sale and rate figures. It extends FoucsCruIndexListBase,
 * so each row also carries that class's String fields name, stockCount, saleCount and incdecRate
 * beside its own numbers. No accessor derives one value from another.
 */
package com.telnobex.sq.bean.respone.commonditysummary;

public class FoucsCruIndexList extends FoucsCruIndexListBase {
    /**
     * CostValue and GrowthRate sit beside the metrics also found on CruIndexMap; they and
     * StockValue exist only on this row type.
     */
    private double CostValue;

    private double GrowthRate;

    private String BarCode;

    private String GoodsID;

    private String GoodsImg;

    private String GoodsName;

    /**
     * Starts as the empty string, unlike the field of the same name in the
     * commondityinfobyidorname goods record, so getIndexFlag returns "" rather than null until
     * set; setting null still stores null.
     */
    private String IndexFlag="";

    /**
     * The nine fields from SaleQGrRate to StockQty match CruIndexMap by name and type, so a row
     * and the summary expose the same getter names, though no shared interface ties them together.
     */
    private double SaleQGrRate;

    private double SaleQty;

    private double SaleQtyRate;

    private double SaleVGrRate;

    private double SaleValue;

    private double SaleValueRate;

    private double StockDay;

    private double StockDayGrRate;

    private double StockQty;

    private double StockValue;

    /**
     * getBarCode yields bean property barCode while the field is BarCode, so a mapper that binds
     * fields and one that binds accessors see different keys.
     */
    public String getBarCode() {
        return BarCode;
    }

    public double getCostValue() {
        return CostValue;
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

    public double getGrowthRate() {
        return GrowthRate;
    }

    public String getIndexFlag() {
        return IndexFlag;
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

    public double getStockValue() {
        return StockValue;
    }

    public void setBarCode(String BarCode) {
        this.BarCode = BarCode;
    }

    public void setCostValue(double CostValue) {
        this.CostValue = CostValue;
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

    public void setGrowthRate(double GrowthRate) {
        this.GrowthRate = GrowthRate;
    }

    public void setIndexFlag(String IndexFlag) {
        this.IndexFlag = IndexFlag;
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

    public void setStockValue(double StockValue) {
        this.StockValue = StockValue;
    }
}
