/*
 * Read-only record of five String fields for one reminder entry, each null until assigned;
 * indexFlag is text rather than boolean, so callers compare its string value.
 */
package com.telnobex.sq.bean.respone.goodsremind;

public class RemindList {
    private String goodsId;
    private String goodsName;
    private String groupName;
    private String id;
    private String indexFlag;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    public String getIndexFlag() {
        return indexFlag;
    }
}
