/*
 * Holds one string field, appVer, which stays null until setAppVer is called.
 */
package com.telnobex.sq.bean.request.reporttree;

/**
 * 获取报表树Body
 */
public class Body {

    private String appVer;

    /**
     * 版本
     */
    public String getAppVer() {
        return appVer;
    }

    /**
     * 版本
     */
    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }
}
