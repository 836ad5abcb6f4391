/*
 * Holds one chart point: an int date type, a date string, and sale value, target value and rate
 * figures kept as strings, with plain accessors and no checks.
 */
package com.telnobex.sq.bean.request.checking;

public class ChartData {
    /**
     * An int, so it reads 0 until set and has no null state, unlike the String fields.
     */
    private int datetype;

    /**
     * Rates and values are stored as text, so no numeric parsing or rounding happens here.
     */
    private String finishRate;

    private String salevalue;

    private String salevalueRate;

    private String sdate;

    private String targetValue;

    public int getDatetype() {
        return datetype;
    }

    public String getFinishRate() {
        return finishRate;
    }

    public String getSalevalue() {
        return salevalue;
    }

    public String getSalevalueRate() {
        return salevalueRate;
    }

    public String getSdate() {
        return sdate;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public void setDatetype(int datetype) {
        this.datetype = datetype;
    }

    public void setFinishRate(String finishRate) {
        this.finishRate = finishRate;
    }

    public void setSalevalue(String salevalue) {
        this.salevalue = salevalue;
    }

    public void setSalevalueRate(String salevalueRate) {
        this.salevalueRate = salevalueRate;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public void setTargetValue(String targetValue) {
        this.targetValue = targetValue;
    }
}
