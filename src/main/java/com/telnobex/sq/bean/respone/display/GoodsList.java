/*
 * Holds one goods entry and overrides equals so that two entries count as the same item when their
 * barcodes match after trimming. This lets list operations that rely on equals find goods by
 * barcode.
 */
package com.telnobex.sq.bean.respone.display;

import android.text.TextUtils;

public class GoodsList {

    private String id;
    private String goodsName;
    private String barcode;
    private String price;
    private String displayId;
    private String saleNum;
    private String saleQuota;
    /**
     * Boxed Integer, so it stays null rather than 0 when setSort is never called.
     */
    private Integer sort;


    //重写对象方法
    @Override
    public boolean equals(Object obj) {

        // TextUtils.isEmpty is true for null or zero length, so an entry without a barcode never
        // matches any other entry.
        if (TextUtils.isEmpty(barcode)) {
            return false;
        }
        GoodsList availableObj = (GoodsList) obj;
        if (TextUtils.isEmpty(availableObj.barcode)) {
            return false;
        }
        // Surrounding spaces are ignored: " 6901 " and "6901" both trim to "6901" and compare
        // equal.
        return barcode.trim().equals(availableObj.barcode.trim());
    }


    public String getBarcode() {
        return barcode;
    }

    public String getDisplayId() {
        return displayId;
    }

    public String getId() {
        return id;
    }

    public String getGoodsName() {
        return goodsName;
    }




    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public String getSaleQuota() {
        return saleQuota;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public void setSaleQuota(String saleQuota) {
        this.saleQuota = saleQuota;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
