/*
 * Holds one access token string for a request, read and written through getAccesToken and
 * setAccesToken.
 */
package com.telnobex.sq.bean.request.categorycommonditysummary;

public class Head {
    private String accessToken;

    public String getAccesToken() {
        return accessToken;
    }

    public void setAccesToken(String accesToken) {
        this.accessToken = accesToken;
    }
}
