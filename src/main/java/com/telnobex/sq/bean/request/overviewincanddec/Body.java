package com.telnobex.sq.bean.request.overviewincanddec;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Every field carries @JsonProperty with a string equal to its own name, so renaming a field means updating
 * both the field and that string to keep them matching. All four values are strings, selectDate
 * included, and no date format is checked.
 */
public class Body {
                @JsonProperty("deptId")
                private String deptId;
                @JsonProperty("selectDate")
                private String selectDate;
                @JsonProperty("shopId")
                private String shopId;
                @JsonProperty("userId")
                private String userId;
                public String getDeptId() {
                        return deptId;
                    }
                public String getSelectDate() {
                        return selectDate;
                    }
                public String getShopId() {
                        return shopId;
                    }
                public String getUserId() {
                        return userId;
                    }
                public void setDeptId(String deptId) {
                        this.deptId = deptId;
                    }
                public void setSelectDate(String selectDate) {
                        this.selectDate = selectDate;
                    }
                public void setShopId(String shopId) {
                        this.shopId = shopId;
                    }
                public void setUserId(String userId) {
                        this.userId = userId;
                    }
            }
