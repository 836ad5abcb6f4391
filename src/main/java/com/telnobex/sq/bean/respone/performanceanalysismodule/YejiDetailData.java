/*
 * Plain mutable holder for one group's figures: two sale values, a rate, and the group's name and
 * numeric id.
 */
package com.telnobex.sq.bean.respone.performanceanalysismodule;

public class YejiDetailData {

    /**
     * The numeric fields are primitives, so an unset value reads as 0 or 0.0 rather than null;
     * only GroupName can be null.
     */
    private double LYSaleValue;
    /**
     * GroRate is stored as given, and nothing here derives it from the two sale values.
     */
    private double GroRate;
    private double SaleValue;
    private String GroupName;
    private int GroupID;

    public double getGroRate() {
        return GroRate;
    }

    public int getGroupID() {
        return GroupID;
    }

    public String getGroupName() {
        return GroupName;
    }

    public double getLYSaleValue() {
        return LYSaleValue;
    }

    public double getSaleValue() {
        return SaleValue;
    }

    public void setGroRate(double groRate) {
        GroRate = groRate;
    }

    public void setGroupID(int groupID) {
        GroupID = groupID;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public void setLYSaleValue(double LYSaleValue) {
        this.LYSaleValue = LYSaleValue;
    }

    public void setSaleValue(double saleValue) {
        SaleValue = saleValue;
    }
}
