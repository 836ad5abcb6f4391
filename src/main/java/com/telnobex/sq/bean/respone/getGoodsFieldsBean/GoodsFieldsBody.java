/*
 * Groups an int code, a String info and a list of GoodsFieldsData; nothing here checks code before
 * data is read.
 */
package com.telnobex.sq.bean.respone.getGoodsFieldsBean;

import java.util.List;

public class GoodsFieldsBody {
    /**
     * Null, not empty, when never set; the getter returns the stored reference.
     */
    private List<GoodsFieldsData> data;
    private String info;
    private int code;

    public List<GoodsFieldsData> getData() {
        return data;
    }

    public void setData(List<GoodsFieldsData> data) {
        this.data = data;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

}
