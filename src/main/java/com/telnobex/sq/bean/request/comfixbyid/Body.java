/*
 * Payload with a goods id, a target id and the user id, each null until its setter runs.
 */
package com.telnobex.sq.bean.request.comfixbyid;

public class Body {
    private String goodsId;
    private String targetId;
    private String userId;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
