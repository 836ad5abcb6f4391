/*
 * Top-level response holding one Body; there is no setter, so body stays null unless set
 * reflectively.
 */
package com.telnobex.sq.bean.respone.comfixinfobyid;

public class ComfixInfoByIDResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
