/*
 * Holds one record of twenty fields, three ints and seventeen strings, each with a plain getter
 * and setter that store and return the value unchanged. Fields are kept exactly as given, so no id
 * string is split, no time is parsed and no name is looked up from its id. Any consistency between
 * storeId and storeName, or between displayPlaceId and displayPlaceName, is up to whoever sets
 * them.
 */
package com.telnobex.sq.bean.respone.display;

public class SqToolClDisplay {

        private String gmtCreate;
        /**
         * isDelete, isStop and status are ints that read 0 until set, so a caller cannot tell an
         * unset record from one whose value really is 0.
         */
        private int isDelete;
        private int isStop;
        /**
         * Start and end times, like gmtCreate and gmtModify, are strings, and nothing here checks
         * that the end follows the start.
         */
        private String endTime;
        private String startTime;
        private String storeId;
        private String remark;
        /**
         * Held as one string, not a list, so any splitting happens outside this class. The field's
         * spelling is part of its getter and setter names, getDispalyIds and setDispalyIds, so
         * renaming it changes those methods for every caller.
         */
        private String dispalyIds;
        private String imgs;
        private String roleName;
        private String gmtModify;
        private String creator;
        /**
         * Also a single string handled the same way as dispalyIds, and nothing here links it to
         * the promotion list held in DisplayData.
         */
        private String promotionIds;
        private String creatorName;
        private String title;
        private String id;
        private int status;
        private String displayPlaceId;
        private String displayPlaceName;
        private String storeName;

    public String getGmtCreate() {
        return gmtCreate;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getIsStop() {
        return isStop;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getRemark() {
        return remark;
    }

    public String getDispalyIds() {
        return dispalyIds;
    }

    public String getImgs() {
        return imgs;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getGmtModify() {
        return gmtModify;
    }

    public String getCreator() {
        return creator;
    }

    public String getPromotionIds() {
        return promotionIds;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getDisplayPlaceId() {
        return displayPlaceId;
    }

    public String getDisplayPlaceName() {
        return displayPlaceName;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setDispalyIds(String dispalyIds) {
        this.dispalyIds = dispalyIds;
    }

    public void setDisplayPlaceId(String displayPlaceId) {
        this.displayPlaceId = displayPlaceId;
    }

    public void setDisplayPlaceName(String displayPlaceName) {
        this.displayPlaceName = displayPlaceName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModify(String gmtModify) {
        this.gmtModify = gmtModify;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsStop(int isStop) {
        this.isStop = isStop;
    }

    public void setPromotionIds(String promotionIds) {
        this.promotionIds = promotionIds;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
