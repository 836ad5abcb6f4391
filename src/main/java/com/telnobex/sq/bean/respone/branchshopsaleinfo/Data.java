/*
 * Holds one branch-shop sales row in which every value, including quantities, amounts and rates,
 * is kept as a String. Jackson's @JsonProperty annotations bind each capitalized JSON key to the
 * field of the same name.
 */
package com.telnobex.sq.bean.respone.branchshopsaleinfo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Data {

    /**
     * The getter alone would give Jackson the name sdate, and ShopID's getter would give shopID,
     * so these annotations are what match the capitalized keys.
     */
    @JsonProperty("Sdate")
    private String Sdate;
    @JsonProperty("ShopID")
    private String ShopID;
    @JsonProperty("ShopName")
    private String ShopName;
    /**
     * Numbers arrive and stay as text, so a value such as "12.5" must be parsed by the caller
     * before any arithmetic; nothing here checks that it is numeric.
     */
    @JsonProperty("SaleQty")
    private String SaleQty;
    @JsonProperty("SaleValue")
    private String SaleValue;
    @JsonProperty("AvsQty")
    private String AvsQty;
    @JsonProperty("SheetQty")
    private String SheetQty;
    @JsonProperty("ProfitRate")
    private String ProfitRate;
    @JsonProperty("AvgPrice")
    private String AvgPrice;

    public String getSdate() {
        return Sdate;
    }

    public String getShopID() {
        return ShopID;
    }

    public String getShopName() {
        return ShopName;
    }

    public String getSaleQty() {
        return SaleQty;
    }

    public String getSaleValue() {
        return SaleValue;
    }

    public String getAvsQty() {
        return AvsQty;
    }

    public String getSheetQty() {
        return SheetQty;
    }

    public String getProfitRate() {
        return ProfitRate;
    }

    public String getAvgPrice() {
        return AvgPrice;
    }

    /**
     * The parameter shares the field's name, so this. is required; without it the parameter would
     * be assigned to itself and the field would stay null.
     */
    public void setSdate(String Sdate) {
        this.Sdate = Sdate;
    }

    public void setShopID(String ShopID) {
        this.ShopID = ShopID;
    }

    public void setShopName(String ShopName) {
        this.ShopName = ShopName;
    }

    public void setSaleQty(String SaleQty) {
        this.SaleQty = SaleQty;
    }

    public void setSaleValue(String SaleValue) {
        this.SaleValue = SaleValue;
    }

    public void setAvsQty(String AvsQty) {
        this.AvsQty = AvsQty;
    }

    public void setSheetQty(String SheetQty) {
        this.SheetQty = SheetQty;
    }

    public void setProfitRate(String ProfitRate) {
        this.ProfitRate = ProfitRate;
    }

    public void setAvgPrice(String AvgPrice) {
        this.AvgPrice = AvgPrice;
    }
}
