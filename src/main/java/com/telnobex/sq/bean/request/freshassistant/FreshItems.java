/*
 * Holds one change row: a count, a quantity, a rate and the sheet id it belongs to.
 */
package com.telnobex.sq.bean.request.freshassistant;

public class FreshItems {
    private int chgNum;
    private double chgQty;
    private double chgRate;
    private String sheetId;

    /**
     * Only chgNum and chgQty can be read back; chgRate and sheetId have setters alone, and the
     * numbers read 0 until set.
     */
    public int getChgNum() {
        return chgNum;
    }

    public double getChgQty() {
        return chgQty;
    }

    public void setChgNum(int chgNum) {
        this.chgNum = chgNum;
    }

    public void setChgQty(double chgQty) {
        this.chgQty = chgQty;
    }

    public void setChgRate(double chgRate) {
        this.chgRate = chgRate;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }
}
