/*
 * Has the same shape as TaskBody, except that data holds a List of TaskData rather than one
 * object; code, info, result and total are stored exactly as set.
 */
package com.telnobex.sq.bean.respone.task;

import java.util.List;

public class TaskBodyList {
    private int code;
    /**
     * Null until setData is called, and the getter returns the stored list itself. A caller may
     * therefore see null or an empty list, and total is not checked against the list's size.
     */
    private List<TaskData> data;
    private String info;
    private String result;
    private String total;

    public int getCode() {
        return code;
    }

    public List<TaskData> getData() {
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

    public void setData(List<TaskData> data) {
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
