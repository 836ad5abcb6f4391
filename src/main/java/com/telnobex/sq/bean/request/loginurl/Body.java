/*
 * Mutable holder for three string values, secretKey, userHead and userName, each set and read
 * through a plain getter and setter pair with no checks, so any of them may be null, empty or in
 * any format.
 */
package com.telnobex.sq.bean.request.loginurl;

public class Body {
                /**
                 * All three fields stay null until their setters are called.
                 */
                private String secretKey;
                private String userHead;
                private String userName;
                public String getSecretKey() {
                        return secretKey;
                    }
                public String getUserHead() {
                        return userHead;
                    }
                public String getUserName() {
                        return userName;
                    }
                public void setSecretKey(String secretKey) {
                        this.secretKey = secretKey;
                    }
                public void setUserHead(String userHead) {
                        this.userHead = userHead;
                    }
                public void setUserName(String userName) {
                        this.userName = userName;
                    }
            }
