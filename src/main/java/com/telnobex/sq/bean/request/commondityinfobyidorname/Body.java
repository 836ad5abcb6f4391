/*
 * Carries five request parameters as plain strings. Each getter and setter stores or returns its
 * field with no parsing, trimming or default, so a new instance has every field null.
 */
package com.telnobex.sq.bean.request.commondityinfobyidorname;

public class Body {

    /**
     * Counts is kept as text, so a caller that needs a number must parse it and handle empty or
     * non-numeric values itself.
     */
    private String counts;
    private String goods;
    private String page;
    private String type;
    private String userId;

    public String getCounts() {
        return counts;
    }

    public String getGoods() {
        return goods;
    }

    public String getPage() {
        return page;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
