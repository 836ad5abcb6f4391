/*
 * Flat record for one entry in the selecthottalk list, holding string fields plus the int hot as
 * plain values. All getters are grouped before all setters, and none of them validates or derives
 * anything.
 */
package com.telnobex.sq.bean.respone.selecthottalk;

public class Data {
    private String topicalcontent;
    private String topicalId;
    /**
     * A String here, not a parsed time; no format is enforced.
     */
    private String crtTime;
    private String crtUserId;
    private String userHead;
    private String realName;
    private String shopName;
    private String kpiid;
    private String kpiname;
    /**
     * The only int field; it reads 0 when never set.
     */
    private int hot;
    private String datechar;
    /**
     * kpivalue and kpiValue below are two separate fields with separate accessors, so a value
     * written through one is not seen through the other.
     */
    private String kpivalue;
    /**
     * titlName is spelled as it stands; renaming it would change the key any field-based mapper
     * uses.
     */
    private String titlName;
    /**
     * Differs from kpivalue only in letter case; field-based mappers treat the two as distinct
     * keys.
     */
    private String kpiValue;
    private String rptname;
    private String rptid;
    private String redirectUrl;
    private String rptParam;

    public String getTopicalcontent() {
        return topicalcontent;
    }

    /**
     * The accessor name ends in ID while the field is topicalId, so bean introspection reports the
     * property as topicalID, while a mapper reading fields sees topicalId instead.
     */
    public String getTopicalID() {
        return topicalId;
    }

    public String getCrtTime() {
        return crtTime;
    }

    /**
     * Same case mismatch as getTopicalID: the accessor exposes crtUserID for the field crtUserId.
     */
    public String getCrtUserID() {
        return crtUserId;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getRealName() {
        return realName;
    }

    public String getShopName() {
        return shopName;
    }

    public String getKpiid() {
        return kpiid;
    }

    public String getKpiname() {
        return kpiname;
    }

    public int getHot() {
        return hot;
    }

    public String getDatechar() {
        return datechar;
    }

    public String getKpivalue() {
        return kpivalue;
    }

    public String getTitlName() {
        return titlName;
    }

    public String getKpiValue() {
        return kpiValue;
    }

    public String getRptname() {
        return rptname;
    }

    public String getRptid() {
        return rptid;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getRptParam() {
        return rptParam;
    }

    public void setTopicalcontent(String topicalcontent) {
        this.topicalcontent = topicalcontent;
    }

    public void setTopicalID(String topicalId) {
        this.topicalId = topicalId;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public void setCrtUserID(String crtUserId) {
        this.crtUserId = crtUserId;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setKpiid(String kpiid) {
        this.kpiid = kpiid;
    }

    public void setKpiname(String kpiname) {
        this.kpiname = kpiname;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setDatechar(String datechar) {
        this.datechar = datechar;
    }

    public void setKpivalue(String kpivalue) {
        this.kpivalue = kpivalue;
    }

    public void setTitlName(String titlName) {
        this.titlName = titlName;
    }

    public void setKpiValue(String kpiValue) {
        this.kpiValue = kpiValue;
    }

    public void setRptname(String rptname) {
        this.rptname = rptname;
    }

    public void setRptid(String rptid) {
        this.rptid = rptid;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setRptParam(String rptParam) {
        this.rptParam = rptParam;
    }
}
