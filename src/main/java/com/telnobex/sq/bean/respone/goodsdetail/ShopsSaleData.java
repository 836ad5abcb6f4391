/*
 * Holds one shop's sales totals: Qty, SaleValue and SheetQty as doubles, and the shop's ID and
 * name as text.
 */
package com.telnobex.sq.bean.respone.goodsdetail;

import java.io.Serializable;

public class ShopsSaleData implements Serializable {

    /**
     * Qty and SheetQty are doubles here, so fractional counts are kept. All three numbers read 0.0
     * until they are set.
     */
    private double Qty;
    private double SaleValue;
    private double SheetQty;
    /**
     * ShopID is text, so an ID such as "007" keeps its leading zeros.
     */
    private String ShopID;
    private String ShopName;

    public double getQty() {
        return Qty;
    }

    public void setQty(double Qty) {
        this.Qty = Qty;
    }

    public double getSaleValue() {
        return SaleValue;
    }

    public void setSaleValue(double SaleValue) {
        this.SaleValue = SaleValue;
    }

    public double getSheetQty() {
        return SheetQty;
    }

    public void setSheetQty(double SheetQty) {
        this.SheetQty = SheetQty;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String ShopID) {
        this.ShopID = ShopID;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String ShopName) {
        this.ShopName = ShopName;
    }
}
