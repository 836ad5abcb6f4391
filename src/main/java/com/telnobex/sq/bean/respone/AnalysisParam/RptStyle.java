/*
 * Holds the display style of a report: title text and background colours, a collect flag, a white
 * flag and the report id.
 */
package com.telnobex.sq.bean.respone.AnalysisParam;

public class RptStyle {
    /**
     * Primitive int, so a response without isCollect yields 0 instead of null; isWhite below is a
     * String, so the two flags are read differently.
     */
    private int isCollect;
    private String isWhite;
    private String reportId;
    private String titleBackColor;
    private String titleColor;

    public int getIsCollect() {
        return isCollect;
    }

    public String getIsWhite() {
        return isWhite;
    }

    public String getReportId() {
        return reportId;
    }

    public String getTitleBackColor() {
        return titleBackColor;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsWhite(String isWhite) {
        this.isWhite = isWhite;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setTitleBackColor(String titleBackColor) {
        this.titleBackColor = titleBackColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }
}
