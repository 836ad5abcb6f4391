/*
 * Holds the same five text fields as DateSet plus an int isDeposit; it does not extend DateSet, so
 * the two share no type and a change to one is not reflected in the other.
 */
package com.telnobex.sq.bean.respone.checking;

public class DateSets {
    private String sdate;
    private String salevalue;
    private String targetValue;
    private String finishRate;
    private String salevalueRate;
    /**
     * isDeposit is an int and defaults to 0 when never set, unlike the text fields, which default
     * to null.
     */
    private int isDeposit;

    public int getIsDeposit() {
        return isDeposit;
    }

    public void setIsDeposit(int isDeposit) {
        this.isDeposit = isDeposit;
    }

    public String getSdate() {
        return sdate;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public String getSalevalue() {
        return salevalue;
    }

    public void setSalevalue(String salevalue) {
        this.salevalue = salevalue;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(String targetValue) {
        this.targetValue = targetValue;
    }

    public String getFinishRate() {
        return finishRate;
    }

    public void setFinishRate(String finishRate) {
        this.finishRate = finishRate;
    }

    public String getSalevalueRate() {
        return salevalueRate;
    }

    public void setSalevalueRate(String salevalueRate) {
        this.salevalueRate = salevalueRate;
    }
}
