/*
 * Carries a response body of code, info, total, result and a list of Data cards, each field set
 * and read only through its own setter and getter.
 */
package com.telnobex.sq.bean.respone.quickreporthead;

import java.util.List;

public class Body {
    private int code;
    private String info;
    /**
     * Total and result are kept as strings, so any arithmetic on them needs parsing first.
     */
    private String total;
    private String result;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

}
