/*
 * Holds one row of the paged list carried in DisplayData: two int fields and ten string fields,
 * each read and written only through its own getter and setter, with no checks or conversion.
 */
package com.telnobex.sq.bean.respone.display;

public class DisplayList {

    /**
     * Both ints read 0 when their setters are never called, so a 0 cannot be told apart from an
     * unset value.
     */
    private int isDelete;
    /**
     * Accessed as getNum and setNum. setNum writes the field without this because the parameter
     * name differs from the field only in case.
     */
    private int  Num;
    /**
     * Start and end times are kept as strings and are never parsed or compared here, so their
     * order is not checked.
     */
    private String endTime;
    private String startTime;
    private String status;
    private String title;
    private String imgs;
    private String storeName;
    private String id;
    private String displayPlace;
    private String name;
    private String finalStatus;

    public int getIsDelete() {
        return isDelete;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getImgs() {
        return imgs;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getId() {
        return id;
    }

    public String getDisplayPlace() {
        return displayPlace;
    }

    public String getFinalStatus() {
        return finalStatus;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return Num;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        Num = num;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDisplayPlace(String displayPlace) {
        this.displayPlace = displayPlace;
    }

    public void setFinalStatus(String finalStatus) {
        this.finalStatus = finalStatus;
    }
}
