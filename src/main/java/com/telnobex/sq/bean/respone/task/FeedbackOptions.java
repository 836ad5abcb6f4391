/*
 * Describes one selectable feedback option with its id, name, category links, delete flag and
 * version number, all stored and returned unchanged.
 */
package com.telnobex.sq.bean.respone.task;

import java.io.Serializable;

public class FeedbackOptions implements Serializable {

    /**
     * categoryFeedbackId is a String while categoryId is an int, so the two ids cannot be compared
     * without conversion.
     */
    private String categoryFeedbackId;
    private int categoryId;
    /**
     * deleteFlg and versionNo are ints that default to 0 when absent, so a 0 read back does not
     * show whether a value was supplied.
     */
    private int deleteFlg;
    private String id;
    private String optionName;
    private int versionNo;

    public String getCategoryFeedbackId() {
        return categoryFeedbackId;
    }

    public void setCategoryFeedbackId(String categoryFeedbackId) {
        this.categoryFeedbackId = categoryFeedbackId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getDeleteFlg() {
        return deleteFlg;
    }

    public void setDeleteFlg(int deleteFlg) {
        this.deleteFlg = deleteFlg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public int getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(int versionNo) {
        this.versionNo = versionNo;
    }

}
