/*
 * Holds a score reply body with the same code, info, total and result fields as AppraiseBody_N.
 */
package com.telnobex.sq.bean.respone.appraise;

public class ScoreBody_N {
    private int code;
    private String info;

    private String total;

    private String result;

    /**
     * Unlike AppraiseBody_N, data here is a single ScoreUpperBean object, not a list.
     */
    private ScoreUpperBean data;

    public int getCode() {
        return code;
    }

    public ScoreUpperBean getData() {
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

    public void setData(ScoreUpperBean data) {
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
