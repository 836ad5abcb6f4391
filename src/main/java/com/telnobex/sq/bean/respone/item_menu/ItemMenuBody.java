/*
 * Holds a status code, a list of ItemMenuData entries and an info text, each set and read as
 * given.
 */
package com.telnobex.sq.bean.respone.item_menu;

import java.util.List;

public class ItemMenuBody {
    private int code;
    private List<ItemMenuData> data;
    private String info;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ItemMenuData> getData() {
        return data;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show here.
     */
    public void setData(List<ItemMenuData> data) {
        this.data = data;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

}
