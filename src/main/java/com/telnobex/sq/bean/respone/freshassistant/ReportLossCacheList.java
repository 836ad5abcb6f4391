/*
 * Per-store loss summary with the totals sumGoods, sumPlAmount and sumPlMoney, the record id, the
 * store and the last modify time; all are read-only strings.
 */
package com.telnobex.sq.bean.respone.freshassistant;

public class ReportLossCacheList {
    private String gmtModify;
    private String id;
    private String storeId;
    private String storeName;
    /**
     * The sum fields are taken as given; nothing here recomputes them from individual goods rows.
     */
    private String sumGoods;
    private String sumPlAmount;
    private String sumPlMoney;

    public String getGmtModify() {
        return gmtModify;
    }

    public String getId() {
        return id;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getSumGoods() {
        return sumGoods;
    }

    public String getSumPlAmount() {
        return sumPlAmount;
    }

    public String getSumPlMoney() {
        return sumPlMoney;
    }
}
