/*
 * Wraps an analysis response: an int code, the Strings info, result and total, and one
 * DataAnalysisData object. DataAnalysisRes holds it. Unlike Body, data here is a single object,
 * not a list.
 */
package com.telnobex.sq.bean.respone.dataanalysis;

public class DataAnalysisBody {
    private int code;
    private DataAnalysisData data;
    private String info;
    private String result;
    /**
     * total is a String, so any numeric use needs parsing by the caller. It is null until set.
     */
    private String total;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataAnalysisData getData() {
        return data;
    }

    public void setData(DataAnalysisData data) {
        this.data = data;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
