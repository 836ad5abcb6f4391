/*
 * Holds one product's detail record as a flat set of thirty-eight text values, each with a getter
 * and a setter, plus a toString that prints them all. Every field is a String, including prices,
 * quantities, rates and dates. Any arithmetic, comparison or date handling therefore belongs to
 * the caller, which must parse the text first. No value is checked or converted on the way in or
 * out. An instance made with the implicit no-argument constructor starts with every field null
 * until its setter runs.
 */
package com.telnobex.sq.bean.respone.goodsdetail;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance be written with Java object serialization, and every
 * field is a String, which is serializable itself. No serialVersionUID is declared, so the JVM
 * computes one from the class shape, and adding, removing or renaming a field changes it.
 */
public class GoodsBean implements Serializable {

    /**
     * Field names begin with a capital letter and keep underscores, as in Qty_30. The accessor
     * names follow the same spelling, such as getQty_30, and toString prints the names exactly as
     * declared, so renaming a field affects both.
     */
    private String GoodsName;
    private String BarCode;
    private String VenderName;
    /**
     * AbyNote and AbyProfit are text like the rest, and AbyProfit is not derived here from Profit
     * or ProfitRate.
     */
    private String AbyNote;
    /**
     * ABC, Spec, RunType and Prom_Type are free text, and the class does not limit any of them to
     * a set of values.
     */
    private String ABC;
    private String Spec;
    /**
     * GoodsID and BarCode are text, so leading zeros, as in "00123", are kept, which a numeric
     * type would drop.
     */
    private String GoodsID;
    /**
     * Price-like values such as NewPrice, MemPrice, Price, AvgPrice, RegPrice and Cost are kept as
     * text, so they must be parsed before they are compared. Comparing the Strings directly orders
     * "9.00" after "12.50", because '9' sorts after '1'.
     */
    private String NewPrice;
    private String SaleRank;
    private String AbyProfit;
    private String MemPrice;
    /**
     * CrtDate, LastSaleDate and LastRecDate are plain text with no format enforced, and each
     * getter returns exactly the string its setter received.
     */
    private String CrtDate;
    private String Brand;
    private String UnitName;
    private String CategoryName;
    private String SaleValue;
    private String Qty;
    private String SheetQty;
    private String Profit;
    private String CloseCostV;
    private String CloseQty;
    private String Price;
    private String AvgPrice;
    private String Cost;
    private String ProfitRate;
    private String RegPrice;
    /**
     * Qty_30 and Qty_60, and likewise SaleValue_30 and SaleValue_60, are separate fields with no
     * link in this class. Nothing here derives one from another or checks that they agree.
     */
    private String Qty_30;
    private String Qty_60;
    private String SaleValue_30;
    private String SaleValue_60;
    private String LastSaleDate;
    private String LastSaleQty;
    private String LastRecDate;
    private String LastRecQty;
    private String RunType;
    private String Prom_Type;
    /**
     * StkOutSKURate and CloseTurnDays are also text, so a rate or a day count must be parsed
     * before any arithmetic.
     */
    private String StkOutSKURate;
    private String CloseTurnDays;

    /**
     * Returns the stored reference as it is, or null if setGoodsName was never called, so code
     * that displays it has to handle null.
     */
    public String getGoodsName() {
        return GoodsName;
    }

    /**
     * Stores the argument without trimming or validation, and passing null puts the field back to
     * its initial null.
     */
    public void setGoodsName(String GoodsName) {
        this.GoodsName = GoodsName;
    }

    public String getBarCode() {
        return BarCode;
    }

    public void setBarCode(String BarCode) {
        this.BarCode = BarCode;
    }

    public String getVenderName() {
        return VenderName;
    }

    public void setVenderName(String VenderName) {
        this.VenderName = VenderName;
    }

    public String getAbyNote() {
        return AbyNote;
    }

    public void setAbyNote(String AbyNote) {
        this.AbyNote = AbyNote;
    }

    public String getABC() {
        return ABC;
    }

    public void setABC(String ABC) {
        this.ABC = ABC;
    }

    public String getSpec() {
        return Spec;
    }

    public void setSpec(String Spec) {
        this.Spec = Spec;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(String GoodsID) {
        this.GoodsID = GoodsID;
    }

    public String getNewPrice() {
        return NewPrice;
    }

    public void setNewPrice(String NewPrice) {
        this.NewPrice = NewPrice;
    }

    public String getSaleRank() {
        return SaleRank;
    }

    public void setSaleRank(String SaleRank) {
        this.SaleRank = SaleRank;
    }

    public String getAbyProfit() {
        return AbyProfit;
    }

    public void setAbyProfit(String AbyProfit) {
        this.AbyProfit = AbyProfit;
    }

    public String getMemPrice() {
        return MemPrice;
    }

    public void setMemPrice(String MemPrice) {
        this.MemPrice = MemPrice;
    }

    public String getCrtDate() {
        return CrtDate;
    }

    public void setCrtDate(String CrtDate) {
        this.CrtDate = CrtDate;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String Brand) {
        this.Brand = Brand;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String UnitName) {
        this.UnitName = UnitName;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public String getSaleValue() {
        return SaleValue;
    }

    public void setSaleValue(String SaleValue) {
        this.SaleValue = SaleValue;
    }

    public String getQty() {
        return Qty;
    }

    public void setQty(String Qty) {
        this.Qty = Qty;
    }

    public String getSheetQty() {
        return SheetQty;
    }

    public void setSheetQty(String SheetQty) {
        this.SheetQty = SheetQty;
    }

    public String getProfit() {
        return Profit;
    }

    public void setProfit(String Profit) {
        this.Profit = Profit;
    }

    public String getCloseCostV() {
        return CloseCostV;
    }

    public void setCloseCostV(String CloseCostV) {
        this.CloseCostV = CloseCostV;
    }

    public String getCloseQty() {
        return CloseQty;
    }

    public void setCloseQty(String CloseQty) {
        this.CloseQty = CloseQty;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getAvgPrice() {
        return AvgPrice;
    }

    public void setAvgPrice(String AvgPrice) {
        this.AvgPrice = AvgPrice;
    }

    public String getCost() {
        return Cost;
    }

    public void setCost(String Cost) {
        this.Cost = Cost;
    }

    public String getProfitRate() {
        return ProfitRate;
    }

    public void setProfitRate(String ProfitRate) {
        this.ProfitRate = ProfitRate;
    }

    public String getRegPrice() {
        return RegPrice;
    }

    public void setRegPrice(String RegPrice) {
        this.RegPrice = RegPrice;
    }

    /**
     * Like every getter here, returns the text exactly as set, so a caller summing Qty_30 values
     * must parse each one. Double.parseDouble, for example, throws NullPointerException on null
     * and NumberFormatException on non-numeric text.
     */
    public String getQty_30() {
        return Qty_30;
    }

    public void setQty_30(String Qty_30) {
        this.Qty_30 = Qty_30;
    }

    public String getQty_60() {
        return Qty_60;
    }

    public void setQty_60(String Qty_60) {
        this.Qty_60 = Qty_60;
    }

    public String getSaleValue_30() {
        return SaleValue_30;
    }

    public void setSaleValue_30(String SaleValue_30) {
        this.SaleValue_30 = SaleValue_30;
    }

    public String getSaleValue_60() {
        return SaleValue_60;
    }

    public void setSaleValue_60(String SaleValue_60) {
        this.SaleValue_60 = SaleValue_60;
    }

    public String getLastSaleDate() {
        return LastSaleDate;
    }

    public void setLastSaleDate(String LastSaleDate) {
        this.LastSaleDate = LastSaleDate;
    }

    public String getLastSaleQty() {
        return LastSaleQty;
    }

    public void setLastSaleQty(String LastSaleQty) {
        this.LastSaleQty = LastSaleQty;
    }

    public String getLastRecDate() {
        return LastRecDate;
    }

    public void setLastRecDate(String LastRecDate) {
        this.LastRecDate = LastRecDate;
    }

    public String getLastRecQty() {
        return LastRecQty;
    }

    public void setLastRecQty(String LastRecQty) {
        this.LastRecQty = LastRecQty;
    }

    public String getRunType() {
        return RunType;
    }

    public void setRunType(String RunType) {
        this.RunType = RunType;
    }

    public String getProm_Type() {
        return Prom_Type;
    }

    public void setProm_Type(String Prom_Type) {
        this.Prom_Type = Prom_Type;
    }

    public String getStkOutSKURate() {
        return StkOutSKURate;
    }

    public void setStkOutSKURate(String StkOutSKURate) {
        this.StkOutSKURate = StkOutSKURate;
    }

    public String getCloseTurnDays() {
        return CloseTurnDays;
    }

    public void setCloseTurnDays(String CloseTurnDays) {
        this.CloseTurnDays = CloseTurnDays;
    }

    /**
     * Joins every field in declaration order as Name='value', separated by commas and wrapped in
     * GoodsBean{...}. A null field prints as the word null inside the quotes. For example, a null
     * GoodsName and a BarCode of "123" give GoodsBean{GoodsName='null', BarCode='123', ... }.
     */
    @Override
    public String toString() {
        // A new field is not picked up automatically and must be added to this chain by hand,
        // otherwise it is simply absent from the output.
        return "GoodsBean{" +
                "GoodsName='" + GoodsName + '\'' +
                ", BarCode='" + BarCode + '\'' +
                ", VenderName='" + VenderName + '\'' +
                ", AbyNote='" + AbyNote + '\'' +
                ", ABC='" + ABC + '\'' +
                ", Spec='" + Spec + '\'' +
                ", GoodsID='" + GoodsID + '\'' +
                ", NewPrice='" + NewPrice + '\'' +
                ", SaleRank='" + SaleRank + '\'' +
                ", AbyProfit='" + AbyProfit + '\'' +
                ", MemPrice='" + MemPrice + '\'' +
                ", CrtDate='" + CrtDate + '\'' +
                ", Brand='" + Brand + '\'' +
                ", UnitName='" + UnitName + '\'' +
                ", CategoryName='" + CategoryName + '\'' +
                ", SaleValue='" + SaleValue + '\'' +
                ", Qty='" + Qty + '\'' +
                ", SheetQty='" + SheetQty + '\'' +
                ", Profit='" + Profit + '\'' +
                ", CloseCostV='" + CloseCostV + '\'' +
                ", CloseQty='" + CloseQty + '\'' +
                ", Price='" + Price + '\'' +
                ", AvgPrice='" + AvgPrice + '\'' +
                ", Cost='" + Cost + '\'' +
                ", ProfitRate='" + ProfitRate + '\'' +
                ", RegPrice='" + RegPrice + '\'' +
                ", Qty_30='" + Qty_30 + '\'' +
                ", Qty_60='" + Qty_60 + '\'' +
                ", SaleValue_30='" + SaleValue_30 + '\'' +
                ", SaleValue_60='" + SaleValue_60 + '\'' +
                ", LastSaleDate='" + LastSaleDate + '\'' +
                ", LastSaleQty='" + LastSaleQty + '\'' +
                ", LastRecDate='" + LastRecDate + '\'' +
                ", LastRecQty='" + LastRecQty + '\'' +
                ", RunType='" + RunType + '\'' +
                ", Prom_Type='" + Prom_Type + '\'' +
                ", StkOutSKURate='" + StkOutSKURate + '\'' +
                ", CloseTurnDays='" + CloseTurnDays + '\'' +
                '}';
    }
}
