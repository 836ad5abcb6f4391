/*
 * Holds a user's realName and userId as read-only Strings, each null until assigned.
 */
package com.telnobex.sq.bean.respone.storeuser;

public class Data {
    private String realName;
    private String userId;

    public String getRealName() {
        return realName;
    }

    public String getUserId() {
        return userId;
    }
}
