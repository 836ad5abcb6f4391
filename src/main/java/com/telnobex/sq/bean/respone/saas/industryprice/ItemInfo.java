/*
 * Groups an item's bar code, name and image URL with a business type and a district, each given
 * both as text and as an int id, plus an int smonth. Values are stored exactly as set.
 */
package com.telnobex.sq.bean.respone.saas.industryprice;

public class ItemInfo {
    private String barCode;
    private String businessType;
    /**
     * The id and the text in businessType are separate fields, so setting one does not update the
     * other; the same holds for districtId and district.
     */
    private int businessTypeId;
    private String district;
    private int districtId;
    private String itemImgUrl;
    private String itemName;
    /**
     * An int that stays 0 until setSmonth runs.
     */
    private int smonth;

    public String getBarCode() {
        return barCode;
    }

    public String getBusinessType() {
        return businessType;
    }

    public int getBusinessTypeId() {
        return businessTypeId;
    }

    public String getDistrict() {
        return district;
    }

    public int getDistrictId() {
        return districtId;
    }

    public String getItemImgUrl() {
        return itemImgUrl;
    }

    public String getItemName() {
        return itemName;
    }

    public int getSmonth() {
        return smonth;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setBusinessTypeId(int businessTypeId) {
        this.businessTypeId = businessTypeId;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public void setItemImgUrl(String itemImgUrl) {
        this.itemImgUrl = itemImgUrl;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setSmonth(int smonth) {
        this.smonth = smonth;
    }
}
