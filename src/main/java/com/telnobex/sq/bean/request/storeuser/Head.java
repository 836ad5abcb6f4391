/*
 * Head carrying only an access token, with no user id, for the storeuser request.
 */
package com.telnobex.sq.bean.request.storeuser;

public class Head {
    private String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
