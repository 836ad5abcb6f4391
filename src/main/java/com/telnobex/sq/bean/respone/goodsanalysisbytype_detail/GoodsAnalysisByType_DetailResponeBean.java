/*
 * Detail response wrapper whose single member is the Body.
 */
package com.telnobex.sq.bean.respone.goodsanalysisbytype_detail;

public class GoodsAnalysisByType_DetailResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
