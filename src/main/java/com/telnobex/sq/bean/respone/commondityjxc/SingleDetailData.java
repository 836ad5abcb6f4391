/*
 * Holds one detail row with three String names, the ints Flag, Flag1, Num and StkEV, and the
 * doubles Profit, StkFV and UnOutQtyRate. Accessors only copy values in and out, so each unset
 * number reads as 0 and each unset name as null.
 */
package com.telnobex.sq.bean.respone.commondityjxc;

public class SingleDetailData {
    /**
     * Flag and Flag1 are plain ints with no range check, and any value set is returned unchanged.
     */
    private int Flag;

    private int Flag1;

    private String GoodsName;

    private String GroupName;

    /**
     * The getter getNum maps to bean property num even though the field is spelled Num.
     */
    private int Num;

    private double Profit;

    private String ShopName;

    /**
     * This is an int while its neighbour StkFV is a double, so only whole numbers fit here;
     * changing one field's type does not change the other's.
     */
    private int StkEV;

    private double StkFV;

    private double UnOutQtyRate;

    public int getFlag() {
        return Flag;
    }

    public int getFlag1() {
        return Flag1;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public String getGroupName() {
        return GroupName;
    }

    public int getNum() {
        return Num;
    }

    public double getProfit() {
        return Profit;
    }

    public String getShopName() {
        return ShopName;
    }

    public int getStkEV() {
        return StkEV;
    }

    public double getStkFV() {
        return StkFV;
    }

    public double getUnOutQtyRate() {
        return UnOutQtyRate;
    }

    public void setFlag(int Flag) {
        this.Flag = Flag;
    }

    public void setFlag1(int Flag1) {
        this.Flag1 = Flag1;
    }

    public void setGoodsName(String GoodsName) {
        this.GoodsName = GoodsName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public void setNum(int Num) {
        this.Num = Num;
    }

    public void setProfit(double Profit) {
        this.Profit = Profit;
    }

    public void setShopName(String ShopName) {
        this.ShopName = ShopName;
    }

    public void setStkEV(int StkEV) {
        this.StkEV = StkEV;
    }

    public void setStkFV(double StkFV) {
        this.StkFV = StkFV;
    }

    public void setUnOutQtyRate(double UnOutQtyRate) {
        this.UnOutQtyRate = UnOutQtyRate;
    }
}
