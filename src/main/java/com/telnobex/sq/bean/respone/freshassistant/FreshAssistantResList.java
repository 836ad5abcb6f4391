/*
 * Wraps one FreshBodylist as body, which is null until setBody is called.
 */
package com.telnobex.sq.bean.respone.freshassistant;

//新鲜助手信息
public class FreshAssistantResList {



    public FreshBodylist getBody() {
        return body;
    }

    public void setBody(FreshBodylist body) {
        this.body = body;
    }

    private FreshBodylist body;//body": {}


}
