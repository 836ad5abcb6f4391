/*
 * Holds the function code and organization id for a function-authorization request as two strings,
 * each null until set, passed in through FuncAuthRequestBean.setParam.
 */
package com.telnobex.sq.bean.request.saas.funcauth;

public class Param {
    /**
     * func_code :权限编码
     */

    private String funcCode;
    /**
     * org_id : 组织机构
     */

    private String orgId;

    public String getFuncCode() {
        return funcCode;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setFuncCode(String funcCode) {
        this.funcCode = funcCode;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
