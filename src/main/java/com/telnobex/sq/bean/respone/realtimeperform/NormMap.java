/*
 * Holds one set of summary figures: sale value, sheet quantity, an Avs value and a profit rate,
 * plus the same figures and the growth rates AvsGroRate, PRGroRate, SQGroRate and SVGroRate under
 * each of the LW, MA and YD prefixes. Each field is a plain value set and read through its own
 * setter and getter, with no computation here, so any rate is stored exactly as supplied. Unset
 * fields read 0 or 0.0.
 */
package com.telnobex.sq.bean.respone.realtimeperform;

public class NormMap {

    private double AvsValue;
    /**
     * No growth rate is derived from the paired values in this class; setting SaleValue does not
     * update LWSVGroRate, so callers must set each rate alongside its value.
     */
    private double LWAvsGroRate;
    private double LWAvsValue;
    private double LWPRGroRate;
    private double LWProfitRate;
    private double LWSQGroRate;
    private double LWSVGroRate;
    /**
     * LWSaleValue and LWSheetQty are int while MASaleValue and MASheetQty are double, so an LW
     * sale of 1200.75 must be cut to 1200 by a cast before it fits, and mixing the two in
     * arithmetic gives double results.
     */
    private int LWSaleValue;
    private int LWSheetQty;
    private double MAAvsGroRate;
    private double MAAvsValue;
    private double MAPRGroRate;
    private double MAProfitRate;
    private double MASQGroRate;
    private double MASVGroRate;
    private double MASaleValue;
    /**
     * MASheetQty is double while SheetQty, LWSheetQty and YDSheetQty are int, so comparing a
     * MASheetQty of 3.0 with a SheetQty of 3 promotes the int and tests equal.
     */
    private double MASheetQty;
    private double YDAvsGroRate;
    private double YDAvsValue;
    private double YDPRGroRate;
    private double YDProfitRate;
    private double YDSQGroRate;
    private double YDSVGroRate;
    /**
     * YDSaleValue is double but YDSheetQty just below it is int, so the YD sale and quantity do
     * not share a type.
     */
    private double YDSaleValue;
    private int YDSheetQty;
    /**
     * The current-period figures have no prefix; SaleValue is double and SheetQty is int, the same
     * split as the YD pair.
     */
    private double ProfitRate;
    private double SaleValue;
    private int SheetQty;

    public double getAvsValue() {
        return AvsValue;
    }

    public void setAvsValue(double AvsValue) {
        this.AvsValue = AvsValue;
    }

    public double getLWAvsGroRate() {
        return LWAvsGroRate;
    }

    public void setLWAvsGroRate(double LWAvsGroRate) {
        this.LWAvsGroRate = LWAvsGroRate;
    }

    public double getLWAvsValue() {
        return LWAvsValue;
    }

    public void setLWAvsValue(double LWAvsValue) {
        this.LWAvsValue = LWAvsValue;
    }

    public double getLWPRGroRate() {
        return LWPRGroRate;
    }

    public void setLWPRGroRate(double LWPRGroRate) {
        this.LWPRGroRate = LWPRGroRate;
    }

    public double getLWProfitRate() {
        return LWProfitRate;
    }

    public void setLWProfitRate(double LWProfitRate) {
        this.LWProfitRate = LWProfitRate;
    }

    public double getLWSQGroRate() {
        return LWSQGroRate;
    }

    public void setLWSQGroRate(double LWSQGroRate) {
        this.LWSQGroRate = LWSQGroRate;
    }

    public double getLWSVGroRate() {
        return LWSVGroRate;
    }

    public void setLWSVGroRate(double LWSVGroRate) {
        this.LWSVGroRate = LWSVGroRate;
    }

    /**
     * Returns int, so a caller computing getSaleValue() minus getLWSaleValue(), say 1500.0 minus
     * 1200, gets the double 300.0.
     */
    public int getLWSaleValue() {
        return LWSaleValue;
    }

    public void setLWSaleValue(int LWSaleValue) {
        this.LWSaleValue = LWSaleValue;
    }

    public int getLWSheetQty() {
        return LWSheetQty;
    }

    public void setLWSheetQty(int LWSheetQty) {
        this.LWSheetQty = LWSheetQty;
    }

    public double getMAAvsGroRate() {
        return MAAvsGroRate;
    }

    public void setMAAvsGroRate(double MAAvsGroRate) {
        this.MAAvsGroRate = MAAvsGroRate;
    }

    public double getMAAvsValue() {
        return MAAvsValue;
    }

    public void setMAAvsValue(double MAAvsValue) {
        this.MAAvsValue = MAAvsValue;
    }

    public double getMAPRGroRate() {
        return MAPRGroRate;
    }

    public void setMAPRGroRate(double MAPRGroRate) {
        this.MAPRGroRate = MAPRGroRate;
    }

    public double getMAProfitRate() {
        return MAProfitRate;
    }

    public void setMAProfitRate(double MAProfitRate) {
        this.MAProfitRate = MAProfitRate;
    }

    public double getMASQGroRate() {
        return MASQGroRate;
    }

    public void setMASQGroRate(double MASQGroRate) {
        this.MASQGroRate = MASQGroRate;
    }

    public double getMASVGroRate() {
        return MASVGroRate;
    }

    public void setMASVGroRate(double MASVGroRate) {
        this.MASVGroRate = MASVGroRate;
    }

    public double getMASaleValue() {
        return MASaleValue;
    }

    public void setMASaleValue(double MASaleValue) {
        this.MASaleValue = MASaleValue;
    }

    /**
     * Returns double even though the other sheet-quantity getters return int, so assigning the
     * result to an int needs an explicit cast.
     */
    public double getMASheetQty() {
        return MASheetQty;
    }

    public void setMASheetQty(double MASheetQty) {
        this.MASheetQty = MASheetQty;
    }

    public double getYDAvsGroRate() {
        return YDAvsGroRate;
    }

    public void setYDAvsGroRate(double YDAvsGroRate) {
        this.YDAvsGroRate = YDAvsGroRate;
    }

    public double getYDAvsValue() {
        return YDAvsValue;
    }

    public void setYDAvsValue(double YDAvsValue) {
        this.YDAvsValue = YDAvsValue;
    }

    public double getYDPRGroRate() {
        return YDPRGroRate;
    }

    public void setYDPRGroRate(double YDPRGroRate) {
        this.YDPRGroRate = YDPRGroRate;
    }

    public double getYDProfitRate() {
        return YDProfitRate;
    }

    public void setYDProfitRate(double YDProfitRate) {
        this.YDProfitRate = YDProfitRate;
    }

    public double getYDSQGroRate() {
        return YDSQGroRate;
    }

    public void setYDSQGroRate(double YDSQGroRate) {
        this.YDSQGroRate = YDSQGroRate;
    }

    public double getYDSVGroRate() {
        return YDSVGroRate;
    }

    public void setYDSVGroRate(double YDSVGroRate) {
        this.YDSVGroRate = YDSVGroRate;
    }

    public double getYDSaleValue() {
        return YDSaleValue;
    }

    public void setYDSaleValue(double YDSaleValue) {
        this.YDSaleValue = YDSaleValue;
    }

    public int getYDSheetQty() {
        return YDSheetQty;
    }

    public void setYDSheetQty(int YDSheetQty) {
        this.YDSheetQty = YDSheetQty;
    }

    public double getProfitRate() {
        return ProfitRate;
    }

    public void setProfitRate(double ProfitRate) {
        this.ProfitRate = ProfitRate;
    }

    public double getSaleValue() {
        return SaleValue;
    }

    public void setSaleValue(double SaleValue) {
        this.SaleValue = SaleValue;
    }

    public int getSheetQty() {
        return SheetQty;
    }

    /**
     * Takes an int, so the caller has to round or cut a fractional quantity first.
     */
    public void setSheetQty(int SheetQty) {
        this.SheetQty = SheetQty;
    }
}
