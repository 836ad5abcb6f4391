/*
 * Links three string ids (items, main and rate) and gives them a readable toString.
 */
package com.telnobex.sq.bean.request.cruiseshop;

public class Rate {
    private String itemsId;
    private String mainId;
    private String rateId;

    public String getItemsId() {
        return itemsId;
    }

    public String getMainId() {
        return mainId;
    }

    public String getRateId() {
        return rateId;
    }

    public void setItemsId(String itemsId) {
        this.itemsId = itemsId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setRateId(String rateId) {
        this.rateId = rateId;
    }

    @Override
    public String toString() {
        // The label reads Rates, not Rate, and null ids print as text. For example, itemsId a,
        // mainId null and rateId r give Rates{itemsId='a', mainId='null', rateId='r'}.
        return "Rates{" + "itemsId='" + itemsId + '\'' + ", mainId='" + mainId + '\'' + ", rateId='" + rateId + '\'' + '}';
    }
}
