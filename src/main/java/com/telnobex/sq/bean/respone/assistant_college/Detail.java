/*
 * Read-only content detail made of a title, abstracts, cateName, content, createTime, videoUrl and
 * a list of TagList entries. All of them are exposed through getters, and the class has no
 * setters.
 */
package com.telnobex.sq.bean.respone.assistant_college;

import java.util.List;

public class Detail {
    private String abstracts;
    private String cateName;
    private String content;
    private String createTime;
    /**
     * getTagList returns the stored list reference itself, so a caller that modifies it changes
     * this Detail too.
     */
    private List<TagList> tagList;
    private String title;
    private String videoUrl;

    public String getAbstracts() {
        return abstracts;
    }

    public String getCateName() {
        return cateName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<TagList> getTagList() {
        return tagList;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
