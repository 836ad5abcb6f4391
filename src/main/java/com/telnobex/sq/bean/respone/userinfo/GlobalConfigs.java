/*
 * One configuration entry made of a code, an int flag and a URL; flag reads 0 when unset.
 */
package com.telnobex.sq.bean.respone.userinfo;

public class GlobalConfigs {
    private String code;
    private int flag;
    private String url;

    public String getCode() {
        return code;
    }

    public int getFlag() {
        return flag;
    }

    public String getUrl() {
        return url;
    }
}
