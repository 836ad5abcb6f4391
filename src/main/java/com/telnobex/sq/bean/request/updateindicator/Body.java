/*
 * Holds one indicator-replacement request: the group, the indicator being replaced, the one
 * replacing it and a sort value, all passed as plain strings.
 */
package com.telnobex.sq.bean.request.updateindicator;

public class Body {
    private String groupId;
    private String newNormId;
    private String oldNormId;
    /**
     * A String, so nothing here checks that it is numeric.
     */
    private String sort;

    public String getGroupId() {
        return groupId;
    }

    public String getNewNormId() {
        return newNormId;
    }

    public String getOldNormId() {
        return oldNormId;
    }

    public String getSort() {
        return sort;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setNewNormId(String newNormId) {
        this.newNormId = newNormId;
    }

    public void setOldNormId(String oldNormId) {
        this.oldNormId = oldNormId;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
