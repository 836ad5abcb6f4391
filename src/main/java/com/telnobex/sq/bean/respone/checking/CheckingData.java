/*
 * Holds one report record with many independent fields: ids and flags as ints, dates and money
 * figures as text, a nested DateSet, a SqFpReport, and lists of DateSets, Comments, Questions and
 * RenderList entries. Every member is a plain field with a matching getter and setter; no method
 * reads another field or checks its input. Fields are declared in scattered places, some after
 * their own accessors, which Java allows since field order does not matter to methods. Several
 * pairs have near-identical names but are separate fields, so each accessor must be matched with
 * care.
 */
package com.telnobex.sq.bean.respone.checking;

import java.util.List;

public class CheckingData {
    /**
     * The int fields default to 0 until set, so a zero id or flag cannot be told from one never
     * assigned.
     */
    private int type;
    private int datetype;
    private int id;
    private int isDeposit;
    private String userName;
    private String real_name;
    private int flag;
    private String gmtModify;
    private String title;
    /**
     * startDate8 and endDate8 are stored as raw text; nothing here parses or checks their format
     * or their order.
     */
    private String startDate8;
    private String endDate8;
    private String stime;
    private String sdate;

    private String sweekCn;

    private String sweekYearCn;

    private String orderbystime;
    /**
     * dateSet holds a single DateSet while dateSets holds a list of DateSets, a separate class
     * that adds isDeposit; the two are set and read on their own.
     */
    private DateSet dateSet;
    /**
     * The list fields stay null until their setters run, so callers must check for null before
     * iterating.
     */
    private List<DateSets> dateSets;
    private List<Comments> comments;
    private List<Questions> questions;
    private List<RenderList> renderList;

    private int isDelete;

    private String detail;

    private String inWeekPlan;

    public String getInWeekPlan() {
        return inWeekPlan;
    }

    public void setInWeekPlan(String inWeekPlan) {
        this.inWeekPlan = inWeekPlan;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getReplayId() {
        return replayId;
    }

    public void setReplayId(int replayId) {
        this.replayId = replayId;
    }

    /**
     * This focus is its own field and is separate from the focus inside sqFpReport; setting one
     * leaves the other unchanged.
     */
    private String focus;

    private int replayId;

    private int flagBat;

    public int getFlagBat() {
        return flagBat;
    }

    public void setFlagBat(int flagBat) {
        this.flagBat = flagBat;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    /*计划金额*/
    private String targetValue;
    /*完成金额*/
    private String salevalue;
    /*完成率*/
    private String finishRate;
    /*超越率*/
    private String salevalueRate;

    /**
     * The four sales fields are text, so arithmetic or comparison on them needs parsing by the
     * caller; DateSet and DateSets carry the same four as text.
     */
    public String getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(String targetValue) {
        this.targetValue = targetValue;
    }

    public String getSalevalue() {
        return salevalue;
    }

    public void setSalevalue(String salevalue) {
        this.salevalue = salevalue;
    }

    public String getFinishRate() {
        return finishRate;
    }

    public void setFinishRate(String finishRate) {
        this.finishRate = finishRate;
    }

    public String getSalevalueRate() {
        return salevalueRate;
    }

    public void setSalevalueRate(String salevalueRate) {
        this.salevalueRate = salevalueRate;
    }


    /**
     * 是否配置（0否，1是）
     */
    private String isOpen;
    /**
     * 是否配置职能字段
     */
    private SqFpReport sqFpReport;

    private String content;

    public String getOrderbystime() {
        return orderbystime;
    }

    public void setOrderbystime(String orderbystime) {
        this.orderbystime = orderbystime;
    }

    /**
     * datatype is a separate field from datetype, which is read through getDatetype; mixing up the
     * two accessors reads or writes the wrong value.
     */
    public int getDatatype() {
        return datatype;
    }

    public void setDatatype(int datatype) {
        this.datatype = datatype;
    }

    public String getTitlename_1() {
        return titlename_1;
    }

    public void setTitlename_1(String titlename_1) {
        this.titlename_1 = titlename_1;
    }

    private int datatype;
    private String titlename_1;

    /**
     * titlename and titlename_1 are distinct fields with no link between them.
     */
    public String getTitlename() {
        return titlename;
    }

    public void setTitlename(String titlename) {
        this.titlename = titlename;
    }

    private String titlename;

    public int getDatetype() {
        return datetype;
    }

    public void setDatetype(int datetype) {
        this.datetype = datetype;
    }

    /**
     * Returns the stored list reference, not a copy, so changes made through it are seen by this
     * object.
     */
    public java.util.List<RenderList> getRenderList() {
        return renderList;
    }

    public void setRenderList(java.util.List<RenderList> renderList) {
        this.renderList = renderList;
    }

    public DateSet getDateSet() {
        return dateSet;
    }

    public void setDateSet(DateSet dateSet) {
        this.dateSet = dateSet;
    }

    public java.util.List<DateSets> getDateSets() {
        return dateSets;
    }

    public void setDateSets(java.util.List<DateSets> dateSets) {
        this.dateSets = dateSets;
    }

    public java.util.List<Comments> getComments() {
        return comments;
    }

    public void setComments(java.util.List<Comments> comments) {
        this.comments = comments;
    }

    public java.util.List<Questions> getQuestions() {
        return questions;
    }

    public void setQuestions(java.util.List<Questions> questions) {
        this.questions = questions;
    }

    public String getSdate() {
        return sdate;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    /**
     * isOpen is kept as a String, so a check against its 0 or 1 value must compare text, and null
     * means it was never set.
     */
    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public String getSweekCn() {
        return sweekCn;
    }

    public void setSweekCn(String sweekCn) {
        this.sweekCn = sweekCn;
    }

    public String getSweekYearCn() {
        return sweekYearCn;
    }

    public void setSweekYearCn(String sweekYearCn) {
        this.sweekYearCn = sweekYearCn;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsDeposit() {
        return isDeposit;
    }

    public void setIsDeposit(int isDeposit) {
        this.isDeposit = isDeposit;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getGmtModify() {
        return gmtModify;
    }

    public void setGmtModify(String gmtModify) {
        this.gmtModify = gmtModify;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartDate8() {
        return startDate8;
    }

    public void setStartDate8(String startDate8) {
        this.startDate8 = startDate8;
    }

    public String getEndDate8() {
        return endDate8;
    }

    public void setEndDate8(String endDate8) {
        this.endDate8 = endDate8;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }


    /**
     * sqFpReport is a nested object held by reference; it may be null, so callers must check
     * before reading its fields.
     */
    public SqFpReport getSqFpReport() {
        return sqFpReport;
    }

    public void setSqFpReport(SqFpReport sqFpReport) {
        this.sqFpReport = sqFpReport;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


}
