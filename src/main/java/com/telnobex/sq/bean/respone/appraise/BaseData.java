package com.telnobex.sq.bean.respone.appraise;

/**
 * Generic response holder with an int code and an info string, both readable only through getters.
 */
public class BaseData<T> {
    private int code;
    private String info;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }
}
