/*
 * Flat payload of string and int fields for an integral request. Values are written only through
 * setters, and IntegralCardProm wraps it as its body.
 */
package com.telnobex.sq.bean.request.integral;

public class IntegralBody {
    private String checkStatus;
    private String configCode;
    private String createUserId;
    /**
     * Amounts and points such as inCome and point are held as Strings, so nothing here checks that
     * they are numeric or converts them.
     */
    private String inCome;
    private String itemId;
    private String mainDetail;
    private String moneyDetail;
    /**
     * number and type are ints. If their setters are never called they stay 0, while any String
     * field left unset stays null.
     */
    private int number;
    private String offerId;
    private String point;
    /**
     * prjectId and projectId are two separate fields with separate setters. Setting one leaves the
     * other null unless it is set as well.
     */
    private String prjectId;
    private String projectId;
    private String reMsg;
    private String title;
    private String titleDetail;
    private String transferUserId;
    private int type;
    private String userId;

    /**
     * Each setter stores its argument exactly as given, with no check for null, empty or
     * out-of-range values.
     */
    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setInCome(String inCome) {
        this.inCome = inCome;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setMainDetail(String mainDetail) {
        this.mainDetail = mainDetail;
    }

    public void setMoneyDetail(String moneyDetail) {
        this.moneyDetail = moneyDetail;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setPrjectId(String prjectId) {
        this.prjectId = prjectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setReMsg(String reMsg) {
        this.reMsg = reMsg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleDetail(String titleDetail) {
        this.titleDetail = titleDetail;
    }

    public void setTransferUserId(String transferUserId) {
        this.transferUserId = transferUserId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
