/*
 * Holds one trend point of nine int figures: SDate plus sale value and sheet quantity, each also
 * repeated under the LW, MA and YD prefixes.
 */
package com.telnobex.sq.bean.respone.realtimeperform;

/**
 * Field for field this matches DetailDataList, yet the two share no type, so code handling both
 * must treat them as separate classes.
 */
public class TrendMapList {
    /**
     * Unset fields read 0, so a point whose figures were never filled looks the same as one that
     * truly holds zeros.
     */
    private int LWSaleValue;
    private int LWSheetQty;
    private int MASaleValue;
    private int MASheetQty;
    /**
     * SDate is a plain int with no date type, so ordering trend points by it is numeric ordering
     * of the stored number.
     */
    private int SDate;
    private int SaleValue;
    private int SheetQty;
    private int YDSaleValue;
    private int YDSheetQty;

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

    public int getMASaleValue() {
        return MASaleValue;
    }

    public void setMASaleValue(int MASaleValue) {
        this.MASaleValue = MASaleValue;
    }

    public int getMASheetQty() {
        return MASheetQty;
    }

    public void setMASheetQty(int MASheetQty) {
        this.MASheetQty = MASheetQty;
    }

    public int getSDate() {
        return SDate;
    }

    public void setSDate(int SDate) {
        this.SDate = SDate;
    }

    public int getSaleValue() {
        return SaleValue;
    }

    public void setSaleValue(int SaleValue) {
        this.SaleValue = SaleValue;
    }

    public int getSheetQty() {
        return SheetQty;
    }

    public void setSheetQty(int SheetQty) {
        this.SheetQty = SheetQty;
    }

    public int getYDSaleValue() {
        return YDSaleValue;
    }

    public void setYDSaleValue(int YDSaleValue) {
        this.YDSaleValue = YDSaleValue;
    }

    public int getYDSheetQty() {
        return YDSheetQty;
    }

    public void setYDSheetQty(int YDSheetQty) {
        this.YDSheetQty = YDSheetQty;
    }
}
