/*
 * Response envelope exposing the ads Body through getBody.
 */
package com.telnobex.sq.bean.respone.ads;

public class QueryAdsResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
