/*
 * Flat record of sixteen fields (doubles, ints and two Strings), each read and written only
 * through its own getter and setter with no checks or derived values. Numeric fields start at 0
 * and Strings at null, so a row whose setter never ran can't be told apart from one set to 0.
 */
package com.telnobex.sq.bean.respone.freshprofitandloss;

public class ProfitLostDetaiDataList {
    /**
     * Fields are capitalised, so setters whose parameter differs only in case (costValue) assign
     * without this., while those whose parameter has the same spelling (LYProfit) need this. or
     * they would assign the parameter to itself.
     */
    private double CostValue;
    private String GroupName;
    private double InCloseV;
    /**
     * These int fields take only whole numbers; a caller holding 12.7 must narrow it first, and
     * (int) 12.7 gives 12, before calling the setter.
     */
    private int LYDifProRate;
    private int LYProGroRate;
    private double LYProfit;
    private double LYProfitRate;
    private int LYSaleGroRate;
    private double LYSaleValue;
    private double Profit;
    private double ProfitRate;
    private int RatInV;
    private double SaleValue;
    private int StkEV;
    private int StkFV;
    private String VenderName;

    public double getCostValue() {
        return CostValue;
    }

    public String getGroupName() {
        return GroupName;
    }

    public double getInCloseV() {
        return InCloseV;
    }

    public int getLYDifProRate() {
        return LYDifProRate;
    }

    public int getLYProGroRate() {
        return LYProGroRate;
    }

    public double getLYProfit() {
        return LYProfit;
    }

    public double getLYProfitRate() {
        return LYProfitRate;
    }

    public int getLYSaleGroRate() {
        return LYSaleGroRate;
    }

    public double getLYSaleValue() {
        return LYSaleValue;
    }

    public double getProfit() {
        return Profit;
    }

    public double getProfitRate() {
        return ProfitRate;
    }

    public int getRatInV() {
        return RatInV;
    }

    public double getSaleValue() {
        return SaleValue;
    }

    public int getStkEV() {
        return StkEV;
    }

    public int getStkFV() {
        return StkFV;
    }

    public String getVenderName() {
        return VenderName;
    }

    /**
     * No this. is needed here, since costValue and CostValue are different identifiers in
     * case-sensitive Java.
     */
    public void setCostValue(double costValue) {
        CostValue = costValue;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public void setInCloseV(double inCloseV) {
        InCloseV = inCloseV;
    }

    /**
     * this. is required here because the parameter shadows the field of the same name.
     */
    public void setLYDifProRate(int LYDifProRate) {
        this.LYDifProRate = LYDifProRate;
    }

    public void setLYProGroRate(int LYProGroRate) {
        this.LYProGroRate = LYProGroRate;
    }

    public void setLYProfit(double LYProfit) {
        this.LYProfit = LYProfit;
    }

    public void setLYProfitRate(double LYProfitRate) {
        this.LYProfitRate = LYProfitRate;
    }

    public void setLYSaleGroRate(int LYSaleGroRate) {
        this.LYSaleGroRate = LYSaleGroRate;
    }

    public void setLYSaleValue(double LYSaleValue) {
        this.LYSaleValue = LYSaleValue;
    }

    public void setProfit(double profit) {
        Profit = profit;
    }

    public void setProfitRate(double profitRate) {
        ProfitRate = profitRate;
    }

    public void setRatInV(int ratInV) {
        RatInV = ratInV;
    }

    public void setSaleValue(double saleValue) {
        SaleValue = saleValue;
    }

    public void setStkEV(int stkEV) {
        StkEV = stkEV;
    }

    public void setStkFV(int stkFV) {
        StkFV = stkFV;
    }

    public void setVenderName(String venderName) {
        VenderName = venderName;
    }
}
