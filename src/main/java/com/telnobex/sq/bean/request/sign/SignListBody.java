/*
 * Holds the sign-in time as a plain string, so a date such as the documented example is stored
 * without being parsed or checked.
 */
package com.telnobex.sq.bean.request.sign;

/**
 * Description: 签到请求body bean
 */
public class SignListBody {

    /**
     * signInTime : 2018-09-18
     */

    private String signInTime;

    public String getSignInTime() {
        return signInTime;
    }

    public void setSignInTime(String signInTime) {
        this.signInTime = signInTime;
    }
}
