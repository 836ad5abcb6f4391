/*
 * Response envelope exposing the cancelcommondityattention Body through getBody.
 */
package com.telnobex.sq.bean.respone.cancelcommondityattention;

public class CancelCommondityAttentionResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
