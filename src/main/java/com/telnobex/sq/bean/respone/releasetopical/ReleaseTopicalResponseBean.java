/*
 * Wraps one releasetopical Body; getBody returns it, or null if unset.
 */
package com.telnobex.sq.bean.respone.releasetopical;

public class ReleaseTopicalResponseBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
