/*
 * Main inspection record holding store, sign-in, category and item identifiers and names, creator
 * and role names, an image and description, a location, and a time range with a modify time. All
 * members are getters, so the object is read-only once populated.
 */
package com.telnobex.sq.bean.respone.cruiseshop;

public class XjMain {
    /**
     * categoryCount and correction are primitive ints and read 0 when unset; every other field is
     * a String that stays null.
     */
    private int categoryCount;
    private String categoryName;
    private int correction;
    private String createrName;
    private String desc;
    private String gmtModified;
    private String img;
    private String itemsId;
    private String itemsName;
    private String location;
    /**
     * mainId and problemId are plain string references; this class holds no link to the objects
     * they identify.
     */
    private String mainId;
    private String problemId;
    private String roleName;
    private String signId;
    /**
     * signInAddr and location are separate strings, and nothing here derives one from the other.
     */
    private String signInAddr;
    private String storeId;
    private String storeName;
    private String timeRange;

    public int getCategoryCount() {
        return categoryCount;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCorrection() {
        return correction;
    }

    public String getCreaterName() {
        return createrName;
    }

    public String getDesc() {
        return desc;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public String getImg() {
        return img;
    }

    public String getItemsId() {
        return itemsId;
    }

    public String getItemsName() {
        return itemsName;
    }

    public String getLocation() {
        return location;
    }

    public String getMainId() {
        return mainId;
    }

    public String getProblemId() {
        return problemId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getSignId() {
        return signId;
    }

    public String getSignInAddr() {
        return signInAddr;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTimeRange() {
        return timeRange;
    }
}
