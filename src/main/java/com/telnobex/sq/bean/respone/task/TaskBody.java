/*
 * Holds an int code, three text fields (info, result and total) and one TaskData in data, each
 * stored exactly as set. The code defaults to 0 while result is text, and nothing here derives one
 * from the other.
 */
package com.telnobex.sq.bean.respone.task;

public class TaskBody {

    private int code;
    private TaskData data;
    private String info;
    private String result;
    /**
     * total is text, so a count kept here must be parsed before numeric use, and nothing ties it
     * to data.
     */
    private String total;

    public int getCode() {
        return code;
    }

    public TaskData getData() {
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

    public void setData(TaskData data) {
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
