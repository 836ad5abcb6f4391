package com.telnobex.sq.bean.request.overviewincanddec;

import com.fasterxml.jackson.annotation.s_2;

/**
 * Every field carries s_2 with a string equal to its own name, so renaming a field means updating
 * both the field and that string to keep them matching. All four values are strings, selectDate
 * included, and no date format is checked.
 */
public class Body {
                @s_2("deptId")
                private String deptId;
                @s_2("selectDate")
                private String selectDate;
                @s_2("shopId")
                private String shopId;
                @s_2("userId")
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
