/*
 * Carries one result envelope: an int code, text info, result and total, and a nested DisplayData
 * payload. Each setter only stores its argument and each getter returns it, so nothing is
 * validated or derived here.
 */
package com.telnobex.sq.bean.respone.display;

public class Body {

    /**
     * Reads 0 until setCode runs, and total is kept as text rather than as a number.
     */
    private int code;
    private DisplayData data;
    private String info;
    private String result;
    private String total;


    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DisplayData data) {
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

    public int getCode() {
        return code;
    }

    public DisplayData getData() {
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
}
