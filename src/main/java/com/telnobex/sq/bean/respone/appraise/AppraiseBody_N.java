/*
 * Holds an appraise reply body: a status code, an info text, total and result kept as text, and a
 * list of AppraiseBean entries.
 */
package com.telnobex.sq.bean.respone.appraise;

import java.util.List;

public class AppraiseBody_N {
    private int code;
    private String info;

    /**
     * total is kept as a String, so it must be parsed before any arithmetic.
     */
    private String total;

    private String result;

    /**
     * Null until set. Each entry is an AppraiseBean.
     */
    private List<AppraiseBean> data;

    public int getCode() {
        return code;
    }

    public List<AppraiseBean> getData() {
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

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<AppraiseBean> data) {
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
}
