/*
 * Wraps a list of GoodsData entries together with the status fields total, result, info and code,
 * all set and read through plain accessors with no checks.
 */
package com.telnobex.sq.bean.respone.goodsdetail;

import java.util.List;

public class GoodsBodyList {

    /**
     * total is text, so it must be parsed before use, and nothing ties it to data.size().
     */
    private String total;
    private String result;
    private String info;
    /**
     * code is a primitive int, so an unset value reads as 0, the same as an explicit 0.
     */
    private int code;
    private List<GoodsData> data;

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

    public List<GoodsData> getData() {
        return data;
    }

    public void setData(List<GoodsData> data) {
        this.data = data;
    }

}
