/*
 * Holds goods id, profit rate, sale quantity, Sdate and stock quantity, all as strings, so any
 * numeric parsing is left to callers.
 */
package com.telnobex.sq.bean.respone.saleanalysislistinfo;

public class SevenDayCXB {
    private String GoodsID;
    private String ProfitRate;
    private String SaleQty;
    private String Sdate;
    private String StockQty;

    public String getGoodsID() {
        return GoodsID;
    }

    public String getProfitRate() {
        return ProfitRate;
    }

    public String getSaleQty() {
        return SaleQty;
    }

    public String getSdate() {
        return Sdate;
    }

    public String getStockQty() {
        return StockQty;
    }

    /**
     * The field starts with a capital letter and the parameter does not, so this bare assignment
     * reaches the field; a parameter named GoodsID would assign to itself.
     */
    public void setGoodsID(String goodsID) {
        GoodsID = goodsID;
    }

    public void setProfitRate(String profitRate) {
        ProfitRate = profitRate;
    }

    public void setSaleQty(String saleQty) {
        SaleQty = saleQty;
    }

    public void setSdate(String sdate) {
        Sdate = sdate;
    }

    public void setStockQty(String stockQty) {
        StockQty = stockQty;
    }
}
