/*
 * Holds a password-change request: current password, new password and a phone-verification flag.
 */
package com.telnobex.sq.bean.request.updatePwd;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Body {
    @JsonProperty("newPwd")
    private String newPwd;
    @JsonProperty("nowPwd")
    private String nowPwd;

    /**
     * Unannotated, so Jackson's default naming takes the key "phoneVer" from
     * isPhoneVer()/setPhoneVer; a missing key leaves it false.
     */
    private boolean isPhoneVer;
    public String getNewPwd() {
        return newPwd;
    }

    public String getNowPwd() {
        return nowPwd;
    }

    public boolean isPhoneVer() {
        return isPhoneVer;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public void setNowPwd(String nowPwd) {
        this.nowPwd = nowPwd;
    }

    public void setPhoneVer(boolean phoneVer) {
        isPhoneVer = phoneVer;
    }
}
