/*
 * Holds one row of the MustData list: date strings, counts, ids, flags, a name, a score and a URL
 * string, each through a plain setter and getter with no checks or conversion.
 */
package com.telnobex.sq.bean.respone.must;

public class MustList{
    /**
     * Dates are kept as raw strings, so any ordering or comparison needs parsing first.
     */
    private String beginDate;
    private String endDate;
    /**
     * Paired with totalCount below; nothing here keeps finishCount within totalCount.
     */
    private int finishCount;
    /**
     * An int here, while reportId and userId are strings.
     */
    private int id;
    /**
     * A String, unlike the int isRead beside it, so the two flags are compared differently.
     */
    private String isDelete;
    private int isRead;
    /**
     * The only field starting with a capital letter; its accessors are still setNum and getNum.
     */
    private int Num;
    private String recordDate;
    /**
     * Stored as plain text with no format check.
     */
    private String redirectUrl;
    private String reportId;
    private String rptName;
    /**
     * A primitive int, so it reads 0 both before setScore runs and after it is set to zero.
     */
    private int score;
    private int totalCount;
    private String userId;
    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }
    public String getBeginDate() {
        return beginDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
    public String getEndDate() {
        return endDate;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }
    public int getFinishCount() {
        return finishCount;
    }

    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return id;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }
    public String getIsDelete() {
        return isDelete;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
    public int getIsRead() {
        return isRead;
    }

    public void setNum(int Num) {
        this.Num = Num;
    }
    public int getNum() {
        return Num;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }
    public String getRecordDate() {
        return recordDate;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }
    public String getReportId() {
        return reportId;
    }

    public void setRptName(String rptName) {
        this.rptName = rptName;
    }
    public String getRptName() {
        return rptName;
    }

    public void setScore(int score) {
        this.score = score;
    }
    public int getScore() {
        return score;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
    public int getTotalCount() {
        return totalCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getUserId() {
        return userId;
    }

}
