/*
 * Mutable holder for six values with plain accessors and no validation; unlike MustBody, the
 * paging values here are strings.
 */
package com.telnobex.sq.bean.request.pushumeng;

public class Body {
                /**
                 * alertType is an Integer, so it is null when unset, and unboxing it into an int
                 * then throws NullPointerException.
                 */
                private Integer alertType;
                private String id;
                /**
                 * isRead is a String rather than a boolean, so any text is accepted and checks
                 * against it must compare strings.
                 */
                private String isRead;
                /**
                 * limit and page are strings, so numeric use needs parsing: Integer.parseInt("20")
                 * gives 20, while a non-numeric or null value makes parseInt throw
                 * NumberFormatException.
                 */
                private String limit;
                private String page;
                private String userId;
                public Integer getAlertType() {
                        return alertType;
                    }
                public String getId() {
                        return id;
                    }
                public String getIsRead() {
                        return isRead;
                    }
                public String getLimit() {
                        return limit;
                    }
                public String getPage() {
                        return page;
                    }
                public String getUserId() {
                        return userId;
                    }
                public void setAlertType(Integer alertType) {
                        this.alertType = alertType;
                    }
                public void setId(String id) {
                        this.id = id;
                    }
                public void setIsRead(String isRead) {
                        this.isRead = isRead;
                    }
                public void setLimit(String limit) {
                        this.limit = limit;
                    }
                public void setPage(String page) {
                        this.page = page;
                    }
                public void setUserId(String userId) {
                        this.userId = userId;
                    }
            }
