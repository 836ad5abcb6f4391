/*
 * Holds goods id, discount, normal sale and promotion values, all as strings with no parsing.
 */
package com.telnobex.sq.bean.respone.saleanalysislistinfo;

public class SevenDayMLL {
    private String Discount;
    private String GoodsID;
    private String NormalSale;
    private String Promotion;

    public String getDiscount() {
        return Discount;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public String getNormalSale() {
        return NormalSale;
    }

    public String getPromotion() {
        return Promotion;
    }

    /**
     * Works without this only because the parameter discount and the field Discount differ in
     * case; giving them the same name would make the line a self-assignment.
     */
    public void setDiscount(String discount) {
        Discount = discount;
    }

    public void setGoodsID(String goodsID) {
        GoodsID = goodsID;
    }

    public void setNormalSale(String normalSale) {
        NormalSale = normalSale;
    }

    public void setPromotion(String promotion) {
        Promotion = promotion;
    }
}
