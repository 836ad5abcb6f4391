/*
 * Holds a status code, one MustData payload, an info text and two further strings, result and
 * total; MustResponse wraps it as its body.
 */
package com.telnobex.sq.bean.respone.must;

public class MustBody{
    private int code;
    private MustData data;
    private String info;
    private String result;
    /**
     * Kept as a String, unlike the int totalCount in MustData, so it must be parsed before any
     * arithmetic.
     */
    private String total;
    public void setCode(int code) {
        this.code = code;
    }
    public int getCode() {
        return code;
    }

    public void setData(MustData data) {
        this.data = data;
    }
    public MustData getData() {
        return data;
    }

    public void setInfo(String info) {
        this.info = info;
    }
    public String getInfo() {
        return info;
    }

    public void setResult(String result) {
        this.result = result;
    }
    public String getResult() {
        return result;
    }

    public void setTotal(String total) {
        this.total = total;
    }
    public String getTotal() {
        return total;
    }

}
