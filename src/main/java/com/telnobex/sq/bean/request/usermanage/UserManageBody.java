/*
 * Holds the paging values and filters for a user-management query: page number and page size, plus
 * string filters on name, code, status, department, phone number and user id.
 */
package com.telnobex.sq.bean.request.usermanage;

public class UserManageBody {

    /**
     * Boxed Integer rather than int, so a request that omits limit or page leaves null, which
     * callers can tell apart from an explicit 0.
     */
    private Integer limit;
    private Integer page;
    private String userName;
    private String code;
    private String userParam;
    /**
     * userStatus and stat are both free strings; nothing here restricts their values or relates
     * one to the other.
     */
    private String userStatus;
    private String deptId;
    private String phoneNum;
    private String userId;
    private String stat;

    public String getCode() {
        return code;
    }

    public String getDeptId() {
        return deptId;
    }

    public Integer getLimit() {
        return limit;
    }

    public Integer getPage() {
        return page;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getStat() {
        return stat;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserParam() {
        return userParam;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserParam(String userParam) {
        this.userParam = userParam;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }
}
