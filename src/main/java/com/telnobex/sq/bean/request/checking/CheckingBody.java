/*
 * Gathers every field a checking request body may carry: identifiers and type codes as strings,
 * paging as nullable Integers, one Report and one ReportData, and lists of ChartData and
 * ReportQuestionData. Accessors store and return objects and lists as given, with no copying,
 * defaulting or validation, so callers fill only the fields a given request needs and leave the
 * rest null.
 */
package com.telnobex.sq.bean.request.checking;

import java.util.List;

public class CheckingBody {

    private String cateType;
    private String categoryType;
    private List<ChartData> chartData;
    private String comment;
    private String creator;
    /**
     * Kept as a String here, while ReportData holds its own dimensionId as an int.
     */
    private String dimensionId;
    private String id;
    private String isFinished;
    /**
     * Boxed values: both read null until set, so an unset limit or page can be told apart from 0.
     */
    private Integer limit;
    private Integer page;
    private Report report;
    private ReportData reportData;
    private String reportId;
    private List<ReportQuestionData> reportQuestionData;
    private String type;
    private String userId;
    private String ctype;

    public String getUserId() {
        return userId;
    }

    /**
     * Reads the ctype field; this accessor pair is named getcType and setcType rather than after
     * the field.
     */
    public String getcType() {
        return ctype;
    }

    public String getCateType() {
        return cateType;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public List<ChartData> getChartData() {
        return chartData;
    }

    public String getComment() {
        return comment;
    }

    public String getCreator() {
        return creator;
    }

    public String getDimensionId() {
        return dimensionId;
    }

    public String getId() {
        return id;
    }

    public String getIsFinished() {
        return isFinished;
    }

    public Integer getLimit() {
        return limit;
    }

    public Integer getPage() {
        return page;
    }

    public Report getReport() {
        return report;
    }

    public ReportData getReportData() {
        return reportData;
    }

    public String getReportId() {
        return reportId;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this body.
     */
    public List<ReportQuestionData> getReportQuestionData() {
        return reportQuestionData;
    }

    public String getType() {
        return type;
    }

    public void setCateType(String cateType) {
        this.cateType = cateType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public void setChartData(List<ChartData> chartData) {
        this.chartData = chartData;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setDimensionId(String dimensionId) {
        this.dimensionId = dimensionId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsFinished(String isFinished) {
        this.isFinished = isFinished;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    /**
     * Takes a primitive int that is boxed into the Integer field, so this setter cannot reset page
     * to null; for example setPage(2) makes getPage return 2.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public void setReport(Report report) {
        this.report = report;
    }

    public void setReportData(ReportData reportData) {
        this.reportData = reportData;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setReportQuestionData(List<ReportQuestionData> reportQuestionData) {
        this.reportQuestionData = reportQuestionData;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setcType(String ctype) {
        this.ctype = ctype;
    }
}
