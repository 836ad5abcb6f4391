/*
 * Five string fields (correction, description, image and two ids), each stored and returned
 * unchanged and null until set.
 */
package com.telnobex.sq.bean.request.cruiseshop;

public class SqToolXjProblemRecord {
    /**
     * Correction is a String here but an int in SqToolXjMain and XjMain, so moving a value between
     * them needs parsing or formatting.
     */
    private String correction;
    private String desc;
    private String id;
    private String img;
    private String itemsId;

    public String getCorrection() {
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

    public String getItemsId() {
        return itemsId;
    }

    public void setCorrection(String correction) {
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

    public void setItemsId(String itemsId) {
        this.itemsId = itemsId;
    }
}
