/*
 * Holds one discussion entry: its id, titlname and topicalcontent, crtuserid and realName, a long
 * crttime, shop and report references, KPI name and value pairs, and two lists of
 * SqForumMsgDtoNameList and SqForumReplyDtoList entries. It has no logic; every getter returns
 * what its setter stored, and both lists are kept by reference, so changes made through either
 * side are shared.
 */
package com.telnobex.sq.bean.respone.discussall;

import java.util.List;

public class Data {

    /**
     * datechar is a separate String kept alongside crttime; neither is derived from the other, so
     * the two can disagree.
     */
    private String datechar;
    private String id;
    private String titlname;
    private String topicalcontent;
    private String crtuserid;
    /**
     * crttime is a long rather than a String and reads 0 until set; this class fixes no time unit
     * for it.
     */
    private long crttime;
    private String kpiid;
    /**
     * subkpivalue, rptid, subkpiname, kpiname and kpivalue start as empty strings, so a fresh
     * instance returns "" for them while the other String fields return null; passing null to
     * their setters still brings back null.
     */
    private String subkpivalue = "";
    private String shopid;
    private String rptid = "";
    private String subkpiname = "";
    private String kpiname = "";
    private String rptname;
    private String cateid;
    private String kpivalue = "";
    /**
     * isdelete is a plain int defaulting to 0; nothing here limits it to particular values.
     */
    private int isdelete;
    private String shopName;
    private String realName;
    /**
     * rptparam is an opaque string here; nothing in this class parses it.
     */
    private String rptparam;
    private String userHead;
    /**
     * redirectUrl is stored as given, with no format check.
     */
    private String redirectUrl;
    /**
     * Both lists read null until set rather than empty, so iterating them on a fresh instance
     * throws NullPointerException.
     */
    private List<SqForumMsgDtoNameList> sqForumMsgDtoNameList;
    private List<SqForumReplyDtoList> sqForumReplyDtoList;

    public String getDatechar() {
        return datechar;
    }

    public String getId() {
        return id;
    }

    public String getTitlname() {
        return titlname;
    }

    public String getTopicalcontent() {
        return topicalcontent;
    }

    public String getCrtuserid() {
        return crtuserid;
    }

    public long getCrttime() {
        return crttime;
    }

    public String getKpiid() {
        return kpiid;
    }

    public String getSubkpivalue() {
        return subkpivalue;
    }

    public String getShopid() {
        return shopid;
    }

    public String getRptid() {
        return rptid;
    }

    public String getSubkpiname() {
        return subkpiname;
    }

    public String getKpiname() {
        return kpiname;
    }

    public String getRptname() {
        return rptname;
    }

    public String getCateid() {
        return cateid;
    }

    public String getKpivalue() {
        return kpivalue;
    }

    public int getIsdelete() {
        return isdelete;
    }

    public String getShopName() {
        return shopName;
    }

    public String getRealName() {
        return realName;
    }

    public String getRptparam() {
        return rptparam;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public List<SqForumMsgDtoNameList> getSqForumMsgDtoNameList() {
        return sqForumMsgDtoNameList;
    }

    public List<SqForumReplyDtoList> getSqForumReplyDtoList() {
        return sqForumReplyDtoList;
    }

    public void setDatechar(String datechar) {
        this.datechar = datechar;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitlname(String titlname) {
        this.titlname = titlname;
    }

    public void setTopicalcontent(String topicalcontent) {
        this.topicalcontent = topicalcontent;
    }

    public void setCrtuserid(String crtuserid) {
        this.crtuserid = crtuserid;
    }

    public void setCrttime(long crttime) {
        this.crttime = crttime;
    }

    public void setKpiid(String kpiid) {
        this.kpiid = kpiid;
    }

    public void setSubkpivalue(String subkpivalue) {
        this.subkpivalue = subkpivalue;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setRptid(String rptid) {
        this.rptid = rptid;
    }

    public void setSubkpiname(String subkpiname) {
        this.subkpiname = subkpiname;
    }

    public void setKpiname(String kpiname) {
        this.kpiname = kpiname;
    }

    public void setRptname(String rptname) {
        this.rptname = rptname;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public void setKpivalue(String kpivalue) {
        this.kpivalue = kpivalue;
    }

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRptparam(String rptparam) {
        this.rptparam = rptparam;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setSqForumMsgDtoNameList(List<SqForumMsgDtoNameList> sqForumMsgDtoNameList) {
        this.sqForumMsgDtoNameList = sqForumMsgDtoNameList;
    }

    public void setSqForumReplyDtoList(List<SqForumReplyDtoList> sqForumReplyDtoList) {
        this.sqForumReplyDtoList = sqForumReplyDtoList;
    }
}
