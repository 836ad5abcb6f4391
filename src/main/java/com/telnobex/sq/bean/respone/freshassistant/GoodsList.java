/*
 * Serializable goods row with an id, uid, name, unit and store quantities. A second set of
 * chg-prefixed fields names another goods item with its own unit name, rate and out status. All
 * fields are read-only strings.
 */
package com.telnobex.sq.bean.respone.freshassistant;

import java.io.Serializable;

public class GoodsList implements Serializable {
    /**
     * allStoreNum and needStoreNum are strings, so comparing them needs parsing, and null means
     * the value was absent.
     */
    private String allStoreNum;
    private String chgGoodsId;
    private String chgGoodsName;
    /**
     * chgRate is a string; any conversion between quantities in unitName and in chgUnitName must
     * parse it first.
     */
    private String chgRate;
    private String chgStatusOut;
    private String chgUnitName;
    private String goodsId;
    private String goodsName;
    private String goodsUid;
    private String needStoreNum;
    private String unitName;

    public String getAllStoreNum() {
        return allStoreNum;
    }

    public String getChgGoodsId() {
        return chgGoodsId;
    }

    public String getChgGoodsName() {
        return chgGoodsName;
    }

    public String getChgRate() {
        return chgRate;
    }

    public String getChgStatusOut() {
        return chgStatusOut;
    }

    public String getChgUnitName() {
        return chgUnitName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsUid() {
        return goodsUid;
    }

    public String getNeedStoreNum() {
        return needStoreNum;
    }

    public String getUnitName() {
        return unitName;
    }
}
