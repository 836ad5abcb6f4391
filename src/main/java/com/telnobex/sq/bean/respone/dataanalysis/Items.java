/*
 * Holds one element of DataAnalysisData's items list: an id, a reportId, titles, text fields, an
 * image value and timestamps, all Strings. There is no logic: each setter stores its argument and
 * the matching getter returns it.
 */
package com.telnobex.sq.bean.respone.dataanalysis;

public class Items {

    private String abstracts;
    private String conclusion;
    /**
     * gmtCreate and gmtModify are text, so ordering them as strings works only for a fixed-width
     * format.
     */
    private String gmtCreate;
    private String gmtModify;
    private String id;
    /**
     * img is a plain String that nothing here loads, checks or decodes.
     */
    private String img;
    private String remark;
    /**
     * reportId is stored as given, and no code here checks that it matches the id of the enclosing
     * DataAnalysisData.
     */
    private String reportId;
    private String subTitle;
    private String title;

    public String getAbstracts() {
        return abstracts;
    }

    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }

    public String getConclusion() {
        return conclusion;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
