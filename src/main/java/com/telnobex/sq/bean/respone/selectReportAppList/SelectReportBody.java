/*
 * Holds a result code, an info string and the list of SelectReportData entries.
 */
package com.telnobex.sq.bean.respone.selectReportAppList;

import java.util.List;

public class SelectReportBody {
    private int code;
    private String info;
    /**
     * The list reference is stored and returned as is, and is null if never set.
     */
    private List<SelectReportData> data;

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

    public List<SelectReportData> getData() {
        return data;
    }

    public void setData(List<SelectReportData> data) {
        this.data = data;
    }
}
