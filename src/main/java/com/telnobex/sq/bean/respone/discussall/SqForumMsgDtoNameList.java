/*
 * Holds one entry of a name list: an id, a relauserid and a relauserName, all strings that stay
 * null until set and are never checked against each other.
 */
package com.telnobex.sq.bean.respone.discussall;

public class SqForumMsgDtoNameList {
    private String id;
    private String relauserName;
    private String relauserid;

    public String getId() {
        return id;
    }

    public String getRelauserName() {
        return relauserName;
    }

    public String getRelauserid() {
        return relauserid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRelauserName(String relauserName) {
        this.relauserName = relauserName;
    }

    public void setRelauserid(String relauserid) {
        this.relauserid = relauserid;
    }
}
