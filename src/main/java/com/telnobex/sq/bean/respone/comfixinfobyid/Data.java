/*
 * Payload holding description, isDefault and name strings, each with a getter and a setter, so
 * code can build or edit an instance as well as read one.
 */
package com.telnobex.sq.bean.respone.comfixinfobyid;

public class Data {
    private String description;
    /**
     * isDefault is a String rather than a boolean, so callers must compare its text instead of
     * testing a flag.
     */
    private String isDefault;
    private String name;

    public String getDescription() {
        return description;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setName(String name) {
        this.name = name;
    }
}
