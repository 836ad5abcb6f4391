/*
 * Pairs a Head, imported from the userinfo request package, with a SelectByBarCodeBody holding the
 * barcode list. Both are null until set, and no member checks or links them.
 */
package com.telnobex.sq.bean.request.selectGoodsImg;

import com.telnobex.sq.bean.request.userinfo.Head;

/**
 * Description: 根据条形码查询商品图片
 */
public class SelectByBarCodeBean {

    /**
     * Body : {"barCodes":["bar1","bar2","bar3"],"secretKey":"<SECRET_KEY>"}
     * Head : {}
     */
    private SelectByBarCodeBody body;
    private Head head;

    public SelectByBarCodeBody getBody() {
        return body;
    }

    public Head getHead() {
        return head;
    }

    public void setBody(SelectByBarCodeBody body) {
        this.body = body;
    }

    public void setHead(Head head) {
        this.head = head;
    }
}
