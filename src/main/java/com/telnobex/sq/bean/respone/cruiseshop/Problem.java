/*
 * Problem record carrying who, where and when text (userName, storeName, timeRange, gmtCreate),
 * content and description, image and item references, category names and scoring values. All
 * fields are read-only through getters and null or zero when absent.
 */
package com.telnobex.sq.bean.respone.cruiseshop;

public class Problem {
    private String categoryNames;
    private String content;
    /**
     * deductionScore and score are strings, so callers must parse them before subtracting or
     * comparing.
     */
    private String deductionScore;
    private String desc;
    private String gmtCreate;
    private String id;
    private String img;
    private String items;
    private String score;
    private String storeName;
    private String timeRange;
    /**
     * type is the only primitive field; it defaults to 0, which cannot be distinguished from an
     * explicit 0.
     */
    private int type;
    private String userName;

    public String getCategoryNames() {
        return categoryNames;
    }

    public String getContent() {
        return content;
    }

    public String getDeductionScore() {
        return deductionScore;
    }

    public String getDesc() {
        return desc;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getItems() {
        return items;
    }

    public String getScore() {
        return score;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public int getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }
}
