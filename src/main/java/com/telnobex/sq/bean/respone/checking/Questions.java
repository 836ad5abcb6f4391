/*
 * Holds one question entry: a title, create and modify times, a report id, a solution title, id
 * and detail, a remark and the entry's own id, each read and written through plain accessors.
 */
package com.telnobex.sq.bean.respone.checking;

public class Questions {
    private String title;
    /**
     * gmtCreate and gmtModify are kept as raw text; nothing here parses them or keeps their order.
     */
    private String gmtCreate;
    /**
     * reportId and id are ints that default to 0, while solutionId is text, so matching a solution
     * by number needs a parse first.
     */
    private int reportId;
    private String solutionTitle;
    private String solutionId;
    private String solutionDetail;
    private String remark;
    private String gmtModify;
    private int id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public int getReportId() {
        return reportId;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public String getSolutionTitle() {
        return solutionTitle;
    }

    public void setSolutionTitle(String solutionTitle) {
        this.solutionTitle = solutionTitle;
    }

    public String getSolutionId() {
        return solutionId;
    }

    public void setSolutionId(String solutionId) {
        this.solutionId = solutionId;
    }

    public String getSolutionDetail() {
        return solutionDetail;
    }

    public void setSolutionDetail(String solutionDetail) {
        this.solutionDetail = solutionDetail;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getGmtModify() {
        return gmtModify;
    }

    public void setGmtModify(String gmtModify) {
        this.gmtModify = gmtModify;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
