/*
 * Response body with an int code, an info string and a list of CruiseShopData_New items; getData
 * returns null rather than an empty list when the list was never set.
 */
package com.telnobex.sq.bean.respone.cruiseshop;

import java.util.List;

public class CruiseShopBody_New {
    private int code;
    private List<CruiseShopData_New> data;
    private String info;

    public int getCode() {
        return code;
    }

    public List<CruiseShopData_New> getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
