/*
 * Flat bean joining main, problem, items, sign and store ids with location, description, image and
 * time range, plus int correction and operationState. Accessors are plain, so the strings start
 * null and both ints start at 0.
 */
package com.telnobex.sq.bean.request.cruiseshop;

public class XjMain {
    /**
     * Correction is a primitive int, so leaving it unset and setting it to 0 look the same to
     * readers.
     */
    private int correction;
    private String desc;
    private String img;
    private String itemsId;
    private String location;
    /**
     * mainId and problemId sit side by side here, whereas SqToolXjMain uses id and has no
     * problemId; copying between the two must map these fields by hand.
     */
    private String mainId;
    /**
     * Like SqToolXjMain's operationState, this int defaults to 0.
     */
    private int operationState;
    private String problemId;
    private String signId;
    private String storeId;
    private String timeRange;

    public int getCorrection() {
        return correction;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public String getItemsId() {
        return itemsId;
    }

    public String getLocation() {
        return location;
    }

    public String getMainId() {
        return mainId;
    }

    public int getOperationState() {
        return operationState;
    }

    public String getProblemId() {
        return problemId;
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

    public void setImg(String img) {
        this.img = img;
    }

    public void setItemsId(String itemsId) {
        this.itemsId = itemsId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setOperationState(int operationState) {
        this.operationState = operationState;
    }

    public void setProblemId(String problemId) {
        this.problemId = problemId;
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
