/*
 * Holds one college list entry with a title, id, abstract text, category name, tag names and int
 * counters for page views, number and color.
 */
package com.telnobex.sq.bean.respone.assistant_college;

public class CollegeList {

    private int pageview;
    /**
     * The color is held as an int, and nothing here decodes it.
     */
    private int color;
    private String title;
    private String id;
    private String abstracts;
    private int num;
    private String cateName;
    /**
     * The tag names come as one String rather than a list, and nothing here splits it.
     */
    private String tagNames;

    public String getAbstracts() {
        return abstracts;
    }

    public String getCateName() {
        return cateName;
    }

    public int getColor() {
        return color;
    }

    public String getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public int getPageview() {
        return pageview;
    }

    public String getTagNames() {
        return tagNames;
    }

    public String getTitle() {
        return title;
    }

    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPageview(int pageview) {
        this.pageview = pageview;
    }

    public void setTagNames(String tagNames) {
        this.tagNames = tagNames;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
