/*
 * Holds a list request body: a list of Conditions, focus, goods, group and user ids, an isOnece
 * flag, and paging through nullable limit and page values; every accessor only stores or returns a
 * field.
 */
package com.telnobex.sq.bean.request.comfixlist;

import java.util.List;

public class Body {
    private List<Conditions> conditions;

    private String focusId;

    private String goodsId;

    private String groupId;

    /**
     * A primitive int, so it reads 0 until set.
     */
    private int isOnece;

    /**
     * Boxed, so null marks an unset limit or page, distinct from 0.
     */
    private Integer limit;

    private Integer page;

    private String userId;

    public List<Conditions> getConditions() {
        return conditions;
    }

    public String getFocusId() {
        return focusId;
    }

    /**
     * The accessor pair is named getGoodsID and setGoodsID but reads and writes the goodsId field.
     */
    public String getGoodsID() {
        return goodsId;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getIsOnece() {
        return isOnece;
    }

    public Integer getLimit() {
        return limit;
    }

    public Integer getPage() {
        return page;
    }

    public String getUserId() {
        return userId;
    }

    public void setConditions(List<Conditions> conditions) {
        this.conditions = conditions;
    }

    public void setFocusId(String focusId) {
        this.focusId = focusId;
    }

    public void setGoodsID(String goodsID) {
        this.goodsId = goodsID;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIsOnece(int isOnece) {
        this.isOnece = isOnece;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
