/*
 * Response wrapper holding an int status code, an info message and the list of per-shop
 * procurement Data rows; every accessor just stores or returns its field, with no checks.
 */
package com.telnobex.sq.bean.respone.branchshopsprocurementinfo;

import java.util.List;

public class Body { // 商品下分店采购信息bean实体类

    private int code;
    private List<Data> data;
    private String info;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
