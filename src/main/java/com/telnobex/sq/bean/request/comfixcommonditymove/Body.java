/*
 * Holds a goods id, two group ids named From and To, and a list of strings for a request body,
 * with plain accessors and no checks.
 */
package com.telnobex.sq.bean.request.comfixcommonditymove;

import java.util.List;

public class Body {
    private String goodsId;

    private String groupIdFrom;

    private String groupIdTo;

    /**
     * The list is stored and returned by reference, so later changes by the caller show here; it
     * is null until set.
     */
    private List<String> list;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGroupIdFrom() {
        return groupIdFrom;
    }

    public String getGroupIdTo() {
        return groupIdTo;
    }

    public List<String> getList() {
        return list;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGroupIdFrom(String groupIdFrom) {
        this.groupIdFrom = groupIdFrom;
    }

    public void setGroupIdTo(String groupIdTo) {
        this.groupIdTo = groupIdTo;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
