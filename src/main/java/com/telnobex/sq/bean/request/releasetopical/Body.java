/*
 * Holds the fields of one request body as private strings plus a list of user ids, each read and
 * written only through its matching getter and setter with no validation or conversion. The four
 * kpi-related fields start as empty strings, while every other field starts as null until its
 * setter runs.
 */
package com.telnobex.sq.bean.request.releasetopical;

import java.util.List;

public class Body {
    private String cateid;
    private String datechar;
    private String kpiid;
    private String rptid;
    private String rptname;
    private String rptparam;
    private String shopid;
    private String titlname;
    private String topicalcontent;
    /**
     * Stored by reference: setUserIdList keeps the caller's list object and getUserIdList hands
     * that same object back, so adding an id to that list afterwards changes what this body holds.
     */
    private List<String> userIdList;

    /**
     * kpi名称及值以及子项名称及值
     */
    private String kpiname ="" ;
    /**
     * Like kpiname, this field and the two sub-item fields default to an empty string, so a body
     * where only cateid was set still returns "" from getKpivalue but null from getShopid.
     */
    private String kpivalue = "";
    private String subkpiname = "";
    private String subkpivalue = "";

    public String getCateid() {
        return cateid;
    }

    public String getDatechar() {
        return datechar;
    }

    public String getKpiid() {
        return kpiid;
    }

    public String getKpiname() {
        return kpiname;
    }

    public String getKpivalue() {
        return kpivalue;
    }

    public String getRptid() {
        return rptid;
    }

    public String getRptname() {
        return rptname;
    }

    public String getRptparam() {
        return rptparam;
    }

    public String getShopid() {
        return shopid;
    }

    public String getSubkpiname() {
        return subkpiname;
    }

    public String getSubkpivalue() {
        return subkpivalue;
    }

    public String getTitlname() {
        return titlname;
    }

    public String getTopicalcontent() {
        return topicalcontent;
    }

    public List<String> getUserIdList() {
        return userIdList;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public void setDatechar(String datechar) {
        this.datechar = datechar;
    }

    public void setKpiid(String kpiid) {
        this.kpiid = kpiid;
    }

    /**
     * Accepts null, which replaces the empty-string default; the other three kpi setters behave
     * the same way.
     */
    public void setKpiname(String kpiname) {
        this.kpiname = kpiname;
    }

    public void setKpivalue(String kpivalue) {
        this.kpivalue = kpivalue;
    }

    public void setRptid(String rptid) {
        this.rptid = rptid;
    }

    public void setRptname(String rptname) {
        this.rptname = rptname;
    }

    public void setRptparam(String rptparam) {
        this.rptparam = rptparam;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setSubkpiname(String subkpiname) {
        this.subkpiname = subkpiname;
    }

    public void setSubkpivalue(String subkpivalue) {
        this.subkpivalue = subkpivalue;
    }

    public void setTitlname(String titlname) {
        this.titlname = titlname;
    }

    public void setTopicalcontent(String topicalcontent) {
        this.topicalcontent = topicalcontent;
    }

    public void setUserIdList(List<String> userIdList) {
        this.userIdList = userIdList;
    }
}
