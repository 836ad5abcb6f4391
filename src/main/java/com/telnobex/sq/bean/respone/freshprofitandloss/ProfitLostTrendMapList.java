/*
 * Flat record of three doubles, one int and one String, each stored as given by its setter and
 * returned unchanged by its getter.
 */
package com.telnobex.sq.bean.respone.freshprofitandloss;

public class ProfitLostTrendMapList {
    private double LWGrowthRate;
    private double LYGrowthRate;
    private double ProfitRate;
    private int ShopID;
    /**
     * Kept as a String with no parsing or format check here; ShopID beside it defaults to 0 when
     * unset.
     */
    private String YYYYMM;

    public double getLWGrowthRate() {
        return LWGrowthRate;
    }

    public double getLYGrowthRate() {
        return LYGrowthRate;
    }

    public double getProfitRate() {
        return ProfitRate;
    }

    public int getShopID() {
        return ShopID;
    }

    public String getYYYYMM() {
        return YYYYMM;
    }

    public void setLWGrowthRate(double LWGrowthRate) {
        this.LWGrowthRate = LWGrowthRate;
    }

    public void setLYGrowthRate(double LYGrowthRate) {
        this.LYGrowthRate = LYGrowthRate;
    }

    /**
     * The parameter differs from the field only in case, so plain assignment reaches the field.
     */
    public void setProfitRate(double profitRate) {
        ProfitRate = profitRate;
    }

    public void setShopID(int shopID) {
        ShopID = shopID;
    }

    public void setYYYYMM(String YYYYMM) {
        this.YYYYMM = YYYYMM;
    }
}
