/*
 * Response wrapper exposing one Body through its getter.
 */
package com.telnobex.sq.bean.respone.goodsanalysisbytype;

public class GoodsAnalysisByTypeResponseBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
