/*
 * Wraps a response as a numeric code, an info string and one GroupData object, each returned
 * exactly as set, or null if never set.
 */
package com.telnobex.sq.bean.respone.task;

public class GroupBody {
    private int code;
    private GroupData data;
    private String info;

    public int getCode() {
        return code;
    }

    public GroupData getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(GroupData data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
