/*
 * Top-level wrapper whose only content is the version Body.
 */
package com.telnobex.sq.bean.respone.version;

public class VersionResponse {
    private Body body;

    public Body getBody() {
        return body;
    }
}
