/*
 * Tag entry pairing a tagId with a tagName, both strings exposed through getters only.
 */
package com.telnobex.sq.bean.respone.assistant_college;

public class CollegeTags {
    private String tagId;
    private String tagName;

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }
}
