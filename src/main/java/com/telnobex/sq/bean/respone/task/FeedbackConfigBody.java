/*
 * Holds the body of a feedback-config response: a numeric code, info, result and total strings,
 * and one FeedbackConfigData object rather than a list.
 */
package com.telnobex.sq.bean.respone.task;

import java.io.Serializable;

public class FeedbackConfigBody implements Serializable {

    private int code;
    private FeedbackConfigData data;
    private String info;
    private String result;
    /**
     * total is kept as a String, so the reader must parse a count before doing any arithmetic with
     * it.
     */
    private String total;

    public int getCode() {
        return code;
    }

    public FeedbackConfigData getData() {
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

    public void setData(FeedbackConfigData data) {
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
