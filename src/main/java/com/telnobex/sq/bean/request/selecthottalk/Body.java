/*
 * Holds four strings, cateid, kpiid, rptid and shopid, each null until set and never checked or
 * combined here. The same four names also appear in the releasetopical Body, which adds more
 * fields alongside them.
 */
package com.telnobex.sq.bean.request.selecthottalk;

public class Body {

    /**
     * cateid : cateid
     * kpiid : kpiid
     * rptid : rptid
     * shopid : shopid
     */

    private String cateid;
    private String kpiid;
    private String rptid;
    private String shopid;

    public String getCateid() {
        return cateid;
    }

    public String getKpiid() {
        return kpiid;
    }

    public String getRptid() {
        return rptid;
    }

    public String getShopid() {
        return shopid;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public void setKpiid(String kpiid) {
        this.kpiid = kpiid;
    }

    public void setRptid(String rptid) {
        this.rptid = rptid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }
}
