/*
 * Describes one indicator entry with String code, flag, id, name and sort fields plus a selected
 * flag; every field has a setter, and all but selected have a getter.
 */
package com.telnobex.sq.bean.respone.keyindicator;

public class Data {
    private String code;
    private String flag;
    private String id;
    private String name;
    private boolean selected;
    /**
     * sort is a String, so ordering entries by it compares text, where "10" comes before "9".
     */
    private String sort;

    public String getCode() {
        return code;
    }

    public String getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSort() {
        return sort;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * selected can be written, but no getter here reads it back.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
