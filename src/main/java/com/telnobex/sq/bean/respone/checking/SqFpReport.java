/*
 * Holds one report configuration record: numeric id, type and dimension id, text fields for the
 * review, focus, plan and in-week plan, timestamps, names, date range and week label, plus a
 * nullable config flag. Every member is a plain field with a getter and setter; none validates
 * input or touches another field.
 */
package com.telnobex.sq.bean.respone.checking;

public class SqFpReport {
    /**
     * 主键ID
     **/
    private int id;

    /**
     * 类型
     **/
    private int type;

    /**
     * 创建人
     **/
    private String creator;

    /**
     * 单位ID
     **/
    private int dimensionId;

    /**
     * 总结
     **/
    private String review;

    /**
     * 本月（本周）重点工作
     **/
    private String focus;

    /**
     * 下月(下周)工作计划
     **/
    private String plan;

    /**
     * 本周/月工作计划
     **/
    private String inWeekPlan;

    /**
     * 创建时间
     **/
    private String gmtCreate;

    /**
     * 更新时间
     **/
    private String gmtModify;

    /**
     * 用户名称
     **/
    private String userName;

    /**
     * 职能名称
     **/
    private String renderName;

    /**
     * 开始时间（月度）
     **/
    private String startDate10;

    /**
     * 结束时间（月度）
     **/
    private String endDate10;

    /**
     * 周报的展示
     **/
    private String sweekYearCn;

    /**
     * 是否配置
     **/
    private Integer isConfig;

    /**
     * 当前单位最近配置的时间
     **/
    private String lastUpdateTime;

    /**
     * id, type and dimensionId are primitive ints, so they read 0 until set rather than null.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getDimensionId() {
        return dimensionId;
    }

    public void setDimensionId(int dimensionId) {
        this.dimensionId = dimensionId;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    /**
     * This focus and inWeekPlan are separate from the same-named fields on CheckingData, which
     * holds this object through its sqFpReport field.
     */
    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getInWeekPlan() {
        return inWeekPlan;
    }

    public void setInWeekPlan(String inWeekPlan) {
        this.inWeekPlan = inWeekPlan;
    }

    /**
     * gmtCreate, gmtModify and lastUpdateTime are raw text; no parsing or format check happens
     * here.
     */
    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getGmtModify() {
        return gmtModify;
    }

    public void setGmtModify(String gmtModify) {
        this.gmtModify = gmtModify;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRenderName() {
        return renderName;
    }

    public void setRenderName(String renderName) {
        this.renderName = renderName;
    }

    /**
     * startDate10 and endDate10 are kept as text and are not checked against each other.
     */
    public String getStartDate10() {
        return startDate10;
    }

    public void setStartDate10(String startDate10) {
        this.startDate10 = startDate10;
    }

    public String getEndDate10() {
        return endDate10;
    }

    public void setEndDate10(String endDate10) {
        this.endDate10 = endDate10;
    }

    /**
     * sweekYearCn is plain text; CheckingData keeps its own separate sweekYearCn field.
     */
    public String getSweekYearCn() {
        return sweekYearCn;
    }

    public void setSweekYearCn(String sweekYearCn) {
        this.sweekYearCn = sweekYearCn;
    }

    /**
     * isConfig is an Integer, unlike the other numeric fields, so it can hold null; unboxing a
     * null result into an int throws NullPointerException.
     */
    public Integer getIsConfig() {
        return isConfig;
    }

    public void setIsConfig(Integer isConfig) {
        this.isConfig = isConfig;
    }

    /**
     * The accessors are spelled getlastUpdateTime and setlastUpdateTime with a lowercase l, so
     * callers must use that exact spelling.
     */
    public String getlastUpdateTime() {
        return lastUpdateTime;
    }

    public void setlastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
