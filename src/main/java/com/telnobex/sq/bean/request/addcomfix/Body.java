/*
 * Payload for adding a combination: its name and the user id, each null until set.
 */
package com.telnobex.sq.bean.request.addcomfix;

public class Body {
    private String name;
    private String userId;

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
