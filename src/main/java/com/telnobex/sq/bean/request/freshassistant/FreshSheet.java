/*
 * Holds totals for one sheet, a count, a quantity and a rate, keyed by goodsuid and storeid.
 */
package com.telnobex.sq.bean.request.freshassistant;

public class FreshSheet {
    /**
     * The totals are primitives and read 0 until set; nothing here adds FreshItems rows into them.
     */
    private int chgNumTotal;
    private double chgQtyTotal;
    private double chgRateTotal;
    private String goodsuid;
    private String storeid;

    public void setChgNumTotal(int chgNumTotal) {
        this.chgNumTotal = chgNumTotal;
    }

    public void setChgQtyTotal(double chgQtyTotal) {
        this.chgQtyTotal = chgQtyTotal;
    }

    public void setChgRateTotal(double chgRateTotal) {
        this.chgRateTotal = chgRateTotal;
    }

    public void setGoodsuid(String goodsuid) {
        this.goodsuid = goodsuid;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }
}
