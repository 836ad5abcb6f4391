/*
 * Single goods row of a loss report: goods id, name, specifications and unit, the amount and money
 * lost, the user who recorded it, the store, and the modify time. All are read-only strings.
 */
package com.telnobex.sq.bean.respone.freshassistant;

public class ReportLossGoodsList {
    private String gmtModify;
    private String goodsId;
    private String goodsName;
    private String id;
    /**
     * plAmount and plMoney are strings, so parse them before adding rows into totals such as those
     * held by ReportLossCacheList.
     */
    private String plAmount;
    private String plMoney;
    private String specifications;
    private String storeId;
    private String unit;
    private String userName;

    public String getGmtModify() {
        return gmtModify;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getId() {
        return id;
    }

    public String getPlAmount() {
        return plAmount;
    }

    public String getPlMoney() {
        return plMoney;
    }

    public String getSpecifications() {
        return specifications;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getUnit() {
        return unit;
    }

    public String getUserName() {
        return userName;
    }
}
