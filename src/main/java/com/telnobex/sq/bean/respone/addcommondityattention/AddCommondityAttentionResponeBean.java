/*
 * Response envelope exposing the addcommondityattention Body through getBody.
 */
package com.telnobex.sq.bean.respone.addcommondityattention;

public class AddCommondityAttentionResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
