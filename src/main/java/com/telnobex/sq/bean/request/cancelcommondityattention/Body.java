/*
 * Payload for dropping a followed goods item: the goods id and user id, each null until set.
 */
package com.telnobex.sq.bean.request.cancelcommondityattention;

public class Body {
    private String goodsId;
    private String userId;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
