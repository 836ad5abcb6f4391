/*
 * Pairs an int code and info text with one MarketData. The getters and setters pass values through
 * unchanged, so data stays null until setData runs.
 */
package com.telnobex.sq.bean.respone.assistant_market;

public class MarketBody {
    private int code;
    private MarketData data;
    private String info;

    public int getCode() {
        return this.code;
    }

    public MarketData getData() {
        return this.data;
    }

    public String getInfo() {
        return this.info;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(MarketData data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
