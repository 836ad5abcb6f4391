/*
 * Wraps a list of SaleData entries with the status fields total, result, info and code, in the
 * same shape as GoodsBodyList.
 */
package com.telnobex.sq.bean.respone.goodsdetail;

import java.util.List;

public class SaleBodyList {

    private String total;
    private String result;
    private String info;
    /**
     * An unset code reads as 0, the default for a primitive int.
     */
    private int code;
    private List<SaleData> data;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the list reference itself, or null before setData is called.
     */
    public List<SaleData> getData() {
        return data;
    }

    public void setData(List<SaleData> data) {
        this.data = data;
    }

}
