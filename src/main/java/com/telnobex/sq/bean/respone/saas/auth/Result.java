/*
 * Carries an app code, three separate token strings and a UserInfo object. Every field is null
 * until its setter runs, and nothing ties the tokens to one another.
 */
package com.telnobex.sq.bean.respone.saas.auth;

public class Result {
    private String appCode;
    /**
     * saasToken, sqToken and token are stored separately, so setting one leaves the others
     * unchanged.
     */
    private String saasToken;
    private String sqToken;
    private String token;
    private UserInfo userInfo;

    public String getAppCode() {
        return appCode;
    }

    public String getSaasToken() {
        return saasToken;
    }

    public String getSqToken() {
        return sqToken;
    }

    public String getToken() {
        return token;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setSaasToken(String saasToken) {
        this.saasToken = saasToken;
    }

    public void setSqToken(String sqToken) {
        this.sqToken = sqToken;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
