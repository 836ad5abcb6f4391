/*
 * Header of the indicator request: access token and user id, both null until set.
 */
package com.telnobex.sq.bean.request.allindicator;

public class Head {
    private String accessToken;
    private String userId;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
