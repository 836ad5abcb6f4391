/*
 * Holds a status code, a boolean result and an info text through plain setters and getters.
 */
package com.telnobex.sq.bean.respone.iscommondityattentioned;

public class Body{
    private int code;
    /**
     * A primitive, so it reads false until setData is called.
     */
    private boolean data;
    private String info;
    public void setCode(int code) {
        this.code = code;
    }
    public int getCode() {
        return code;
    }

    public void setData(boolean data) {
        this.data = data;
    }
    public boolean getData() {
        return data;
    }

    public void setInfo(String info) {
        this.info = info;
    }
    public String getInfo() {
        return info;
    }

}
