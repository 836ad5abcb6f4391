/*
 * One shop's procurement row inside the list held by this package's Body: sales, incoming and
 * stock quantities, cost, a date and the shop's ID and name. Each paired setter and getter passes
 * its value through unchanged.
 */
package com.telnobex.sq.bean.respone.branchshopsprocurementinfo;

public class Data {

    /**
     * Every field here is a String, numbers included, so any sum or comparison needs parsing
     * first, and an unset field is null, not zero.
     */
    private String AvgSaleQty;
    private String Cost;
    private String InQty;
    private String SaleQty;
    /**
     * The date is kept as raw text; no format is checked or parsed in this class.
     */
    private String Sdate;
    private String ShopID;
    private String ShopName;
    private String StockDay;
    private String StockQty;
    public void setAvgSaleQty(String AvgSaleQty) {
        this.AvgSaleQty = AvgSaleQty;
    }
    public String getAvgSaleQty() {
        return AvgSaleQty;
    }

    public void setCost(String Cost) {
        this.Cost = Cost;
    }
    public String getCost() {
        return Cost;
    }

    public void setInQty(String InQty) {
        this.InQty = InQty;
    }
    public String getInQty() {
        return InQty;
    }

    public void setSaleQty(String SaleQty) {
        this.SaleQty = SaleQty;
    }
    public String getSaleQty() {
        return SaleQty;
    }

    public void setSdate(String Sdate) {
        this.Sdate = Sdate;
    }
    public String getSdate() {
        return Sdate;
    }

    public void setShopID(String ShopID) {
        this.ShopID = ShopID;
    }
    public String getShopID() {
        return ShopID;
    }

    public void setShopName(String ShopName) {
        this.ShopName = ShopName;
    }
    public String getShopName() {
        return ShopName;
    }

    public void setStockDay(String StockDay) {
        this.StockDay = StockDay;
    }
    public String getStockDay() {
        return StockDay;
    }

    public void setStockQty(String StockQty) {
        this.StockQty = StockQty;
    }
    public String getStockQty() {
        return StockQty;
    }

}
