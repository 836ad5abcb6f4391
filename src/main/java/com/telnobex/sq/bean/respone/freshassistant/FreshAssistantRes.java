package com.telnobex.sq.bean.respone.freshassistant;

//新鲜助手信息
public class FreshAssistantRes {

//    code: 200
//    data: {}
//    info: "ok"
//    result: "success"
//    total: 0

    public FreshBodys getBody() {
        return body;
    }

    public void setBody(FreshBodys body) {
        this.body = body;
    }

    /**
     * Envelope for a single record; FreshAssistantResList has the same shape with a list-valued
     * body.
     */
    private FreshBodys body;//body": {}


}
