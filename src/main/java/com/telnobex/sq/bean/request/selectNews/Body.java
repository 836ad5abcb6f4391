/*
 * Holds a single user id string, null until setSqUserId is called.
 */
package com.telnobex.sq.bean.request.selectNews;

public class Body {

    /**
     * sqUserId : 用户ID
     */

    private String sqUserId;

    public String getSqUserId() {
        return sqUserId;
    }

    public void setSqUserId(String sqUserId) {
        this.sqUserId = sqUserId;
    }
}
