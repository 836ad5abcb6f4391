/*
 * Response body with an int code and a Data payload but no info field.
 */
package com.telnobex.sq.bean.respone.ads;

public class Body {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }
}
