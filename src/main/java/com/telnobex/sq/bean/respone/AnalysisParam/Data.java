/*
 * Holds the payload of a report-analysis response: an access value, the report code, a description
 * link, display style, an Xappdic entry and the Xapplistparam and Xapplisttplctr lists.
 */
package com.telnobex.sq.bean.respone.AnalysisParam;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Data {
    /**
     * Boxed, so an absent bsAuth stays null rather than 0.
     */
    private Integer bsAuth;
    private String bsRptCode;
    private String bsRptDescUrl;
    private RptStyle rptStyle;
    /**
     * The annotation pins the JSON key to the field name exactly, so the getter name getxAPPDic
     * does not decide the key; the two lists below use the same pattern.
     */
    @JsonProperty("xAPPDic")
    private Xappdic xAPPDic;
    @JsonProperty("xAPPListParam")
    private List<Xapplistparam> xAPPListParam;
    @JsonProperty("xAPPListTplctr")
    private List<Xapplisttplctr> xAPPListTplctr;

    public Integer getBsAuth() {
        return bsAuth;
    }

    public String getBsRptCode() {
        return bsRptCode;
    }

    public String getBsRptDescUrl() {
        return bsRptDescUrl;
    }

    public RptStyle getRptStyle() {
        return rptStyle;
    }

    public Xappdic getxAPPDic() {
        return xAPPDic;
    }

    public List<Xapplistparam> getxAPPListParam() {
        return xAPPListParam;
    }

    public List<Xapplisttplctr> getxAPPListTplctr() {
        return xAPPListTplctr;
    }

    public void setBsAuth(Integer bsAuth) {
        this.bsAuth = bsAuth;
    }

    public void setBsRptCode(String bsRptCode) {
        this.bsRptCode = bsRptCode;
    }

    public void setBsRptDescUrl(String bsRptDescUrl) {
        this.bsRptDescUrl = bsRptDescUrl;
    }

    public void setRptStyle(RptStyle rptStyle) {
        this.rptStyle = rptStyle;
    }

    public void setxAPPDic(Xappdic xAPPDic) {
        this.xAPPDic = xAPPDic;
    }

    public void setxAPPListParam(List<Xapplistparam> xAPPListParam) {
        this.xAPPListParam = xAPPListParam;
    }

    public void setxAPPListTplctr(List<Xapplisttplctr> xAPPListTplctr) {
        this.xAPPListTplctr = xAPPListTplctr;
    }
}
