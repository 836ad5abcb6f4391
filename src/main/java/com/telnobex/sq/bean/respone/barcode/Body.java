/*
 * Response body with code, info and a Data payload. It also has setData, so the payload can be
 * replaced in place.
 */
package com.telnobex.sq.bean.respone.barcode;

public class Body {
    private int code;
    private Data data;
    private String info;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
