/*
 * Carries an int status code, info, result and total strings, and one ElectronicData payload. Each
 * accessor pair only stores and returns its value, with no checks.
 */
package com.telnobex.sq.bean.respone.electronic_fence;

public class ElectronicBody {
    /**
     * Primitive int, so this reads 0 until setCode is called.
     */
    private int code;
    private ElectronicData data;
    private String info;
    private String result;
    /**
     * total is held as text, not a number, so it has to be parsed before any arithmetic.
     */
    private String total;

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ElectronicData getData() {
        return this.data;
    }

    public void setData(ElectronicData data) {
        this.data = data;
    }

    public String getInfo() {
        return this.info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getResult() {
        return this.result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTotal() {
        return this.total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
