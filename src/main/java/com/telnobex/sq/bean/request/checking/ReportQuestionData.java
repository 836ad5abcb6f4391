/*
 * Describes one question entry of a report: an int id plus title, remark and a solutionId kept as
 * a string; CheckingBody holds a list of these.
 */
package com.telnobex.sq.bean.request.checking;

public class ReportQuestionData {
    /**
     * Reads 0 when never set.
     */
    private int id;

    private String remark;

    private String solutionId;

    private String title;

    public int getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public String getSolutionId() {
        return solutionId;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSolutionId(String solutionId) {
        this.solutionId = solutionId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
