/*
 * Plain mutable record of one trend row: a date string, three double amounts (SaleValue, AvsValue,
 * Profit), an integer SheetQty, group and shop names, and a shop id.
 */
package com.telnobex.sq.bean.respone.performanceanalysismodule;

public class YejiTrendMap {

    private double SaleValue;
    /**
     * Sdate is kept as raw text with no parsing or format check here, so callers must parse it
     * themselves.
     */
    private String Sdate;
    private int SheetQty;
    private double AvsValue;
    private double Profit;
    private String GroupName;
    /**
     * ShopID is a String, unlike GroupID in YejiDetailData, which is an int, so the two ids are
     * not directly comparable.
     */
    private String ShopID;
    private String ShopName;

    public double getAvsValue() {
        return AvsValue;
    }

    public String getGroupName() {
        return GroupName;
    }

    public double getProfit() {
        return Profit;
    }

    public double getSaleValue() {
        return SaleValue;
    }

    public String getSdate() {
        return Sdate;
    }

    public int getSheetQty() {
        return SheetQty;
    }

    public String getShopID() {
        return ShopID;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setAvsValue(double avsValue) {
        AvsValue = avsValue;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public void setProfit(double profit) {
        Profit = profit;
    }

    public void setSaleValue(double saleValue) {
        SaleValue = saleValue;
    }

    public void setSdate(String sdate) {
        Sdate = sdate;
    }

    public void setSheetQty(int sheetQty) {
        SheetQty = sheetQty;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }
}
