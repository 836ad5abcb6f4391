/*
 * Carries one reply envelope: a numeric code, result, total and info strings, and a single
 * CruiseShopData payload, each held in a plain field with a getter and a setter.
 */
package com.telnobex.sq.bean.respone.cruiseshop;

public class CruiseShopBody {

    private String result;
    private int code;
    /**
     * Kept as a String, so a count must be parsed by the caller.
     */
    private String total;
    /**
     * Holds a single object; CruiseShopBodyList carries the list form of the same envelope.
     */
    private CruiseShopData data;
    private String info;

    public int getCode() {
        return code;
    }

    public CruiseShopData getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public String getResult() {
        return result;
    }

    public String getTotal() {
        return total;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(CruiseShopData data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
