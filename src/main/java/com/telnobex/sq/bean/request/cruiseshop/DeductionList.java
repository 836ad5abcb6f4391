/*
 * Pairs items and main ids with a numeric score through plain accessors.
 */
package com.telnobex.sq.bean.request.cruiseshop;

public class DeductionList {
    private String itemsId;
    private String mainId;
    /**
     * The score is a primitive double, so an unset score reads as 0.0 and cannot be told apart
     * from a real zero.
     */
    private double score;

    public String getItemsId() {
        return itemsId;
    }

    public String getMainId() {
        return mainId;
    }

    public double getScore() {
        return score;
    }

    public void setItemsId(String itemsId) {
        this.itemsId = itemsId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
