/*
 * Holds one row of sales figures: money and rate values as doubles, counts as ints, and only SDate
 * and Type as text. A new instance reads 0 or 0.0 for every number and null for SDate and Type.
 * The class only stores and returns values and computes nothing. Figures such as Profit and
 * ProfitRate are never checked against SaleValue or Cost.
 */
package com.telnobex.sq.bean.respone.goodsdetail;

import java.io.Serializable;

public class SaleData implements Serializable {

    /**
     * AvgCost, Cost and CostValue are independent doubles, and none is derived from another or
     * from Qty here.
     */
    private double AvgCost;
    /**
     * AvgSheetQty is an int, so a fractional average cannot be stored. A caller holding 2.7 must
     * convert it before calling setAvgSheetQty, and a cast gives 2.
     */
    private int AvgSheetQty;
    private int CloseQty;
    private double CloseValue;
    private double Cost;
    private double CostOffsetRate;
    private double CostValue;
    private double Profit;
    private double ProfitHB;
    /**
     * ProfitRate and the other rate fields are raw doubles with no scaling or rounding, so any
     * percent formatting or rounding for display is up to the caller.
     */
    private double ProfitRate;
    private double ProfitRateHB;
    private double ProfitRateTB;
    private double ProfitTB;
    /**
     * Qty is an int while QtyHB and QtyTB are doubles. Passing a double to setQty needs an
     * explicit cast, which drops the fraction.
     */
    private int Qty;
    private double QtyHB;
    private double QtyTB;
    /**
     * SDate is plain text with no format enforced, and null until set.
     */
    private String SDate;
    /**
     * SafeCloseQty and CloseQty are separate ints, and nothing here compares them.
     */
    private int SafeCloseQty;
    private double SaleValue;
    private double SaleValueHB;
    private double SaleValueTB;
    private int SheetQty;
    /**
     * Type is free text, null until set, and the class puts no limit on its values.
     */
    private String Type;

    public double getAvgCost() {
        return AvgCost;
    }

    public void setAvgCost(double AvgCost) {
        this.AvgCost = AvgCost;
    }

    public int getAvgSheetQty() {
        return AvgSheetQty;
    }

    public void setAvgSheetQty(int AvgSheetQty) {
        this.AvgSheetQty = AvgSheetQty;
    }

    public int getCloseQty() {
        return CloseQty;
    }

    public void setCloseQty(int CloseQty) {
        this.CloseQty = CloseQty;
    }

    public double getCloseValue() {
        return CloseValue;
    }

    public void setCloseValue(double CloseValue) {
        this.CloseValue = CloseValue;
    }

    public double getCost() {
        return Cost;
    }

    public void setCost(double Cost) {
        this.Cost = Cost;
    }

    public double getCostOffsetRate() {
        return CostOffsetRate;
    }

    public void setCostOffsetRate(double CostOffsetRate) {
        this.CostOffsetRate = CostOffsetRate;
    }

    public double getCostValue() {
        return CostValue;
    }

    public void setCostValue(double CostValue) {
        this.CostValue = CostValue;
    }

    public double getProfit() {
        return Profit;
    }

    public void setProfit(double Profit) {
        this.Profit = Profit;
    }

    public double getProfitHB() {
        return ProfitHB;
    }

    public void setProfitHB(double ProfitHB) {
        this.ProfitHB = ProfitHB;
    }

    public double getProfitRate() {
        return ProfitRate;
    }

    public void setProfitRate(double ProfitRate) {
        this.ProfitRate = ProfitRate;
    }

    public double getProfitRateHB() {
        return ProfitRateHB;
    }

    public void setProfitRateHB(double ProfitRateHB) {
        this.ProfitRateHB = ProfitRateHB;
    }

    public double getProfitRateTB() {
        return ProfitRateTB;
    }

    public void setProfitRateTB(double ProfitRateTB) {
        this.ProfitRateTB = ProfitRateTB;
    }

    public double getProfitTB() {
        return ProfitTB;
    }

    public void setProfitTB(double ProfitTB) {
        this.ProfitTB = ProfitTB;
    }

    public int getQty() {
        return Qty;
    }

    public void setQty(int Qty) {
        this.Qty = Qty;
    }

    public double getQtyHB() {
        return QtyHB;
    }

    public void setQtyHB(double QtyHB) {
        this.QtyHB = QtyHB;
    }

    public double getQtyTB() {
        return QtyTB;
    }

    public void setQtyTB(double QtyTB) {
        this.QtyTB = QtyTB;
    }

    public String getSDate() {
        return SDate;
    }

    public void setSDate(String SDate) {
        this.SDate = SDate;
    }

    public int getSafeCloseQty() {
        return SafeCloseQty;
    }

    public void setSafeCloseQty(int SafeCloseQty) {
        this.SafeCloseQty = SafeCloseQty;
    }

    public double getSaleValue() {
        return SaleValue;
    }

    public void setSaleValue(double SaleValue) {
        this.SaleValue = SaleValue;
    }

    public double getSaleValueHB() {
        return SaleValueHB;
    }

    public void setSaleValueHB(double SaleValueHB) {
        this.SaleValueHB = SaleValueHB;
    }

    public double getSaleValueTB() {
        return SaleValueTB;
    }

    public void setSaleValueTB(double SaleValueTB) {
        this.SaleValueTB = SaleValueTB;
    }

    public int getSheetQty() {
        return SheetQty;
    }

    public void setSheetQty(int SheetQty) {
        this.SheetQty = SheetQty;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }
}
