/*
 * Holds a single accessToken string, read through getAccessToken, null until assigned.
 */
package com.telnobex.sq.bean.respone.login;

public class Data {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
