/*
 * Holds one entry of an indicator-list update: an indicator, its group and its sort value.
 */
package com.telnobex.sq.bean.request.updateindicatorlist;

public class Body {
    /**
     * The field name is capitalised, but under Jackson's default naming the getNormId/setNormId
     * pair gives the property name "normId".
     */
    private String NormId;
    private String groupId;
    private String sort;

    public String getGroupId() {
        return groupId;
    }

    public String getNormId() {
        return NormId;
    }

    public String getSort() {
        return sort;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setNormId(String normId) {
        NormId = normId;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
