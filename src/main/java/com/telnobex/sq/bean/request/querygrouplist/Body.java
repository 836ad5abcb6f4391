/*
 * Holds an int flag and a user id string for one request, with plain accessors.
 */
package com.telnobex.sq.bean.request.querygrouplist;

public class Body {
                /**
                 * A primitive int, so it reads 0 when never set, and any int is accepted, not just
                 * 0 or 1.
                 */
                private int isOnece;
                private String userId;
                public int getIsOnece() {
                        return isOnece;
                    }
                public String getUserId() {
                        return userId;
                    }
                public void setIsOnece(int isOnece) {
                        this.isOnece = isOnece;
                    }
                public void setUserId(String userId) {
                        this.userId = userId;
                    }
            }
