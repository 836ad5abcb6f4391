/*
 * Holds one entry of a grouped list: a group number, an ID, a serial number and three text values,
 * each stored through plain accessors.
 */
package com.telnobex.sq.bean.respone.goodsdetail;

import java.io.Serializable;

public class GoodsData implements Serializable {

    /**
     * GroupID, KPIID and SNo are ints that default to 0, so an entry whose setter never ran cannot
     * be told apart from one set to 0.
     */
    private int GroupID;
    private String KPI;
    private int KPIID;
    private String KPIName;
    /**
     * KPIValue is text, so a numeric value must be parsed by the caller before any arithmetic.
     */
    private String KPIValue;
    private int SNo;

    public int getGroupID() {
        return GroupID;
    }

    public void setGroupID(int GroupID) {
        this.GroupID = GroupID;
    }

    public String getKPI() {
        return KPI;
    }

    public void setKPI(String KPI) {
        this.KPI = KPI;
    }

    public int getKPIID() {
        return KPIID;
    }

    public void setKPIID(int KPIID) {
        this.KPIID = KPIID;
    }

    public String getKPIName() {
        return KPIName;
    }

    public void setKPIName(String KPIName) {
        this.KPIName = KPIName;
    }

    public String getKPIValue() {
        return KPIValue;
    }

    public void setKPIValue(String KPIValue) {
        this.KPIValue = KPIValue;
    }

    public int getSNo() {
        return SNo;
    }

    public void setSNo(int SNo) {
        this.SNo = SNo;
    }
}
