/*
 * Claim record for a goods shipment. It names the goods, store, vendor and ship involved, the
 * claim and compensation types with their content, the reason texts, the amount and money, the
 * creator and the person in charge, and the images. It also records times for creation,
 * modification, receipt and check. All fields are read-only, and status is the only primitive,
 * reading 0 when unset.
 */
package com.telnobex.sq.bean.respone.freshassistant;

public class SqFreshClaimShip {
    /**
     * amount and money are strings, so callers must parse them before any arithmetic.
     */
    private String amount;
    /**
     * chargePerson and chargePersonName are kept separately, as are venderId and venderName and
     * shipId and shipName; nothing here keeps each pair consistent.
     */
    private String chargePerson;
    private String chargePersonName;
    private String checkTime;
    private String claimContent;
    /**
     * claimReason and reason are two distinct fields, so read the one the data fills.
     */
    private String claimReason;
    private String claimTypeId;
    private String compensateContent;
    private String compensateTypeId;
    private String creatorName;
    private String flag;
    private String gmtCreate;
    private String gmtModify;
    private String goodsId;
    private String goodsName;
    private String id;
    private String imgs;
    /**
     * isConfirm and isPurchasingPerson are strings, not booleans, so compare them as text.
     */
    private String isConfirm;
    private String isPurchasingPerson;
    private String money;
    private String reason;
    private String receiveTime;
    private String shipId;
    private String shipName;
    /**
     * status defaults to 0, which cannot be told apart from a real 0 sent in the data.
     */
    private int status;
    private String storeId;
    private String storeName;
    private String venderId;
    private String venderName;

    public String getAmount() {
        return amount;
    }

    public String getChargePerson() {
        return chargePerson;
    }

    public String getChargePersonName() {
        return chargePersonName;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public String getClaimContent() {
        return claimContent;
    }

    public String getClaimReason() {
        return claimReason;
    }

    public String getClaimTypeId() {
        return claimTypeId;
    }

    public String getCompensateContent() {
        return compensateContent;
    }

    public String getCompensateTypeId() {
        return compensateTypeId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getFlag() {
        return flag;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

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

    public String getImgs() {
        return imgs;
    }

    public String getIsConfirm() {
        return isConfirm;
    }

    public String getIsPurchasingPerson() {
        return isPurchasingPerson;
    }

    public String getMoney() {
        return money;
    }

    public String getReason() {
        return reason;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getShipId() {
        return shipId;
    }

    public String getShipName() {
        return shipName;
    }

    public int getStatus() {
        return status;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getVenderId() {
        return venderId;
    }

    public String getVenderName() {
        return venderName;
    }
}
