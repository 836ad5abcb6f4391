/*
 * Response wrapper holding one Body; getBody returns null until it is filled.
 */
package com.telnobex.sq.bean.respone.goodsanalysisinfo;

public class GoodsAnalysisInfoResponseBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
