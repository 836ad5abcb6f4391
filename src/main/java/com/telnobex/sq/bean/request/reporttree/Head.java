/*
 * Head carrying only an access token string, which is null until setAccessToken runs.
 */
package com.telnobex.sq.bean.request.reporttree;

public class Head {
    private String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
