/*
 * Generic reply envelope holding a numeric code, a payload of type T, and info, result and total
 * as strings, readable only through getters.
 */
package com.telnobex.sq.sh.bean;

public class BaseBody<T> {
    private int code;
    private T data;
    private String info;
    private String result;
    private String total;

    public int getCode() {
        return code;
    }

    public T getData() {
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
