/*
 * Shared request head with an access token and a user id. Only the token can be read back, through
 * getAccessToken.
 */
package com.telnobex.sq.bean.request.userinfo;

public class Head {
    private String accessToken;
    private String userId;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
