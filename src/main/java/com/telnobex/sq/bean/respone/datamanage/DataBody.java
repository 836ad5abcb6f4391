/*
 * Carries an int code, info and result text, a total kept as a String, and one DataManaData
 * payload under data. It does no parsing or validation, so any caller that needs total as a number
 * must convert it, and a body whose data was never set returns null from getData.
 */
package com.telnobex.sq.bean.respone.datamanage;

public class DataBody {
    private int code;
    private DataManaData data;
    private String total;
    private String info;
    private String result;

    public int getCode() {
        return code;
    }

    public DataManaData getData() {
        return data;
    }

    public String getTotal() {
        return total;
    }

    public String getInfo() {
        return info;
    }

    public String getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataManaData data) {
        this.data = data;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
