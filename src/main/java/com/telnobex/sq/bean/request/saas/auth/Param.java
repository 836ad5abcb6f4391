/*
 * Holds the three request-specific parameters for the app authorization envelope, where it is set
 * through AppAuthRequestBean.setParam. Each is a string that stays null until its setter runs, and
 * its content is never checked.
 */
package com.telnobex.sq.bean.request.saas.auth;

public class Param {
    /**
     * app_code :权限编码
     */

    private String appCode;
    /**
     * org_id : 组织机构
     */

    private String orgId;
    /**
     * sq_token : 登录token
     */

    private String sqToken;

    public String getAppCode() {
        return appCode;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getSqToken() {
        return sqToken;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setSqToken(String sqToken) {
        this.sqToken = sqToken;
    }
}
