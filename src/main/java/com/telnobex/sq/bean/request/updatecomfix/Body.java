/*
 * Payload of five strings that identify a group by groupId and give its name, description,
 * isDefault value and user id.
 */
package com.telnobex.sq.bean.request.updatecomfix;

public class Body {
    private String description;
    private String groupId;
    /**
     * isDefault is a String rather than a boolean, so it carries whatever text the caller passes
     * and is null when unset.
     */
    private String isDefault;
    private String name;
    private String userId;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
