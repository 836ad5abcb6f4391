/*
 * Holds a phone number, a code, a search name and a user id as plain strings, and the accessors
 * store and return them without any format, length or null checks.
 */
package com.telnobex.sq.bean.request.bindphone;

public class PhoneBody {
    private String code;
    private String phoneNum;
    private String searchName;
    private String userId;

    public String getCode() {
        return code;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getSearchName() {
        return searchName;
    }

    public String getUserId() {
        return userId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
