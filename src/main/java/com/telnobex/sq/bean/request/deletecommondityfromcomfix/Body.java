/*
 * Holds a goods id together with a group id; the two are set separately and never checked.
 */
package com.telnobex.sq.bean.request.deletecommondityfromcomfix;

public class Body {
    private String goodsId;
    private String groupId;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
