/*
 * Wraps one querycommonditybyid Body; getBody returns it, else null when unset.
 */
package com.telnobex.sq.bean.respone.querycommonditybyid;

public class QueryCommondityByIDResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
