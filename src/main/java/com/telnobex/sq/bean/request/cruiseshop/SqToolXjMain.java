/*
 * Flat bean of string ids, location, description, image, self-check flag and time range, plus two
 * int fields. Accessors only store and return values, so strings default to null and the ints to
 * 0. Its fields share names with top-level CruiseShopBody fields but are not linked to them.
 */
package com.telnobex.sq.bean.request.cruiseshop;

public class SqToolXjMain {
    private String desc;
    private String id;
    private String img;
    /**
     * The self-check flag is text, not a boolean, so its values are whatever the code filling it
     * uses.
     */
    private String isSelfCheck;
    private String location;
    /**
     * The primitive int defaults to 0, the same value CruiseShopBody.getOperationState reports
     * when its boxed field is null.
     */
    private int operationState;
    private String sheetId;
    private String signId;
    private String storeId;
    private String timeRange;
    /**
     * Correction is an int here but a String in SqToolXjProblemRecord, so moving a value between
     * them needs explicit parsing or formatting.
     */
    private int correction;

    public int getCorrection() {
        return correction;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getIsSelfCheck() {
        return isSelfCheck;
    }

    public String getLocation() {
        return location;
    }

    public int getOperationState() {
        return operationState;
    }

    public String getSheetId() {
        return sheetId;
    }

    public String getSignId() {
        return signId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public void setCorrection(int correction) {
        this.correction = correction;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsSelfCheck(String isSelfCheck) {
        this.isSelfCheck = isSelfCheck;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setOperationState(int operationState) {
        this.operationState = operationState;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }
}
