/*
 * One entry with three String fields and an int sort, each set and read directly.
 */
package com.telnobex.sq.bean.respone.getGoodsFieldsBean;

public class GoodsFieldsData {

    private String id;
    private String fileldName;
    private String fileldDesc;
    /**
     * Defaults to 0 when unset, so unset entries tie at 0 if a caller orders by this value.
     */
    private int sort;

    public int getSort() {
        return this.sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFileldName() {
        return fileldName;
    }

    public void setFileldName(String fileldName) {
        this.fileldName = fileldName;
    }

    public String getFileldDesc() {
        return fileldDesc;
    }

    public void setFileldDesc(String fileldDesc) {
        this.fileldDesc = fileldDesc;
    }
}
