/*
 * Wraps one CheckingData record with a numeric code and three text fields; it mirrors
 * CheckingBodyList except that data is a single object rather than a list.
 */
package com.telnobex.sq.bean.respone.checking;

public class CheckingBody {
    private int code;
    private String info;
    /**
     * total is kept as text, so callers that need a count must parse it themselves.
     */
    private String total;
    private String result;
    private CheckingData data;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public String getTotal() {
        return total;
    }

    public String getResult() {
        return result;
    }

    public CheckingData getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setData(CheckingData data) {
        this.data = data;
    }
}
