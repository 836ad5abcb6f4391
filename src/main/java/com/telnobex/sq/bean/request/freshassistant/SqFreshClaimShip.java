/*
 * Describes one claim record: the goods, vendor, store and ship it concerns, amount and money,
 * reasons, claim and compensate type ids, images, receive time, person in charge and status flags.
 * Every field is a String with only a setter, so numbers and flags are kept as text and unset ones
 * stay null.
 */
package com.telnobex.sq.bean.request.freshassistant;

public class SqFreshClaimShip {
    /**
     * amount and money are text, so their units and format come from the caller and are not
     * checked.
     */
    private String amount;
    private String chargePerson;
    /**
     * claimReason and reason are two separate fields; setting one leaves the other untouched.
     */
    private String claimReason;
    private String claimTypeId;
    private String compensateTypeId;
    private String goodsId;
    private String id;
    private String imgs;
    /**
     * isConfirm and isDelete are strings rather than booleans, so any value is accepted.
     */
    private String isConfirm;
    private String isDelete;
    private String money;
    private String reason;
    private String receiveTime;
    private String shipId;
    private String status;
    private String storeId;
    private String venderId;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setChargePerson(String chargePerson) {
        this.chargePerson = chargePerson;
    }

    public void setClaimReason(String claimReason) {
        this.claimReason = claimReason;
    }

    public void setClaimTypeId(String claimTypeId) {
        this.claimTypeId = claimTypeId;
    }

    public void setCompensateTypeId(String compensateTypeId) {
        this.compensateTypeId = compensateTypeId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setIsConfirm(String isConfirm) {
        this.isConfirm = isConfirm;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setShipId(String shipId) {
        this.shipId = shipId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setVenderId(String venderId) {
        this.venderId = venderId;
    }
}
