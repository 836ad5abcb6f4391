/*
 * Groups function id, code, name and node fields with corp and org fields, an int hasAuth flag and
 * an authMsg text. All fields are plain values, set and read without checks.
 */
package com.telnobex.sq.bean.respone.saas.funcauth;

public class Result {
    /**
     * Kept alongside hasAuth, and nothing here keeps the two consistent.
     */
    private String authMsg;
    private String corpId;
    private String funcCode;
    private String funcId;
    private String funcName;
    private String funcNode;
    /**
     * An int rather than a boolean, so any value can be stored; it reads 0 until setHasAuth runs,
     * and this class gives no meaning to particular values.
     */
    private int hasAuth;
    private String orgId;
    private String orgName;

    public String getAuthMsg() {
        return authMsg;
    }

    public String getCorpId() {
        return corpId;
    }

    public String getFuncCode() {
        return funcCode;
    }

    public String getFuncId() {
        return funcId;
    }

    public String getFuncName() {
        return funcName;
    }

    public String getFuncNode() {
        return funcNode;
    }

    public int getHasAuth() {
        return hasAuth;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setAuthMsg(String authMsg) {
        this.authMsg = authMsg;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public void setFuncCode(String funcCode) {
        this.funcCode = funcCode;
    }

    public void setFuncId(String funcId) {
        this.funcId = funcId;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public void setFuncNode(String funcNode) {
        this.funcNode = funcNode;
    }

    public void setHasAuth(int hasAuth) {
        this.hasAuth = hasAuth;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
