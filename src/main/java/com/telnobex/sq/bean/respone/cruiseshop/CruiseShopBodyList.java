/*
 * Carries the same envelope as CruiseShopBody, but with data as a list of CruiseShopData; each
 * field is set and read by a plain accessor.
 */
package com.telnobex.sq.bean.respone.cruiseshop;

import java.util.List;

public class CruiseShopBodyList {

    private String result;
    /**
     * A primitive int, so an absent code reads as 0.
     */
    private int code;
    private String total;
    /**
     * Null until set and returned as the same list reference, so an unset field reads as null
     * while an empty reply reads as an empty list.
     */
    private List<CruiseShopData> data;
    private String info;

    public int getCode() {
        return code;
    }

    public List<CruiseShopData> getData() {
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

    public void setData(List<CruiseShopData> data) {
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
