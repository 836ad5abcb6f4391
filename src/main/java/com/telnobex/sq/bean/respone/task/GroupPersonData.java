/*
 * Holds one person's id, mobilePhone and realName as read-only Strings, each null until assigned.
 */
package com.telnobex.sq.bean.respone.task;

public class GroupPersonData {
    private String id;
    private String mobilePhone;
    private String realName;

    public String getId() {
        return id;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getRealName() {
        return realName;
    }
}
