/*
 * Holds one dated set of figures as five text fields, sdate plus the same four figure fields
 * CheckingData carries, with plain accessors and no parsing or checks.
 */
package com.telnobex.sq.bean.respone.checking;

public class DateSet {
    /**
     * Every field is a String, so an absent value is null and numbers must be parsed by the caller
     * before any math.
     */
    private String sdate;
    private String salevalue;
    private String targetValue;
    private String finishRate;
    private String salevalueRate;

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
