package com.telnobex.sq.shop.logic;

/**
 * What the combination name and description pages edit: the combination (group) id, its name and
 * description as they were when the page opened, the new name and description being entered, and
 * whether it is the default combination.
 */
public class ComfixDescript {

    private String groupId;
    /** The name when the page opened. */
    private String comfixName;
    /** The name to save. */
    private String newComfixName;
    /** The description when the page opened. */
    private String descript;
    /** The description to save. */
    private String newDescript;
    private String isDefault;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getComfixName() {
        return comfixName;
    }

    public void setComfixName(String comfixName) {
        this.comfixName = comfixName;
    }

    public String getNewComfixName() {
        return newComfixName;
    }

    public void setNewComfixName(String newComfixName) {
        this.newComfixName = newComfixName;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getNewDescript() {
        return newDescript;
    }

    public void setNewDescript(String newDescript) {
        this.newDescript = newDescript;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
