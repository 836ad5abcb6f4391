/*
 * Describes one display record: title, remark, store and place ids, a time range, images and
 * linked ids, plus numeric status and flag fields.
 */
package com.telnobex.sq.bean.request.display;

public class SqToolClDisplay {
    /**
     * dispalyIds, promotionIds and imgs are single strings, not lists, so more than one value can
     * only travel inside one string.
     */
    private String dispalyIds;
    private String displayPlaceId;
    private String endTime;
    private String id;
    private String imgs;
    /**
     * isDelete, isStop and status are primitive ints, so an unset one reads as 0 and cannot be
     * told apart from an explicit 0.
     */
    private int isDelete;
    private int isStop;
    private String promotionIds;
    private String remark;
    private String startTime;
    private int status;
    private String storeId;
    private String title;

    public void setDispalyIds(String dispalyIds) {
        this.dispalyIds = dispalyIds;
    }

    public void setDisplayPlaceId(String displayPlaceId) {
        this.displayPlaceId = displayPlaceId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
