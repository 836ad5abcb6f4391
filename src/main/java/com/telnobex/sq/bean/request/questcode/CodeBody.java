/*
 * Payload holding a single phoneNum string, stored as given without any format check.
 */
package com.telnobex.sq.bean.request.questcode;

public class CodeBody {
    private String phoneNum;

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
