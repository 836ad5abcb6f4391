/*
 * Payload for following a goods item: the goods id, the group id and the user id, all null until
 * their setters run.
 */
package com.telnobex.sq.bean.request.addcommondityattention;

public class Body {
    private String goodsId;
    private String groupId;
    private String userId;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
