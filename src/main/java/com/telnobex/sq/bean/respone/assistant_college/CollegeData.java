/*
 * Holds college data in one class that can carry three shapes. The first is a single item with id,
 * name, time, value, tag id, count and detail. The second is the paging numbers. The third is the
 * lists of CollegeList entries, Recommends and CollegeTags. CollegeBody uses it as one object and
 * CollegeBodys as a list. Which fields are filled depends on the reply, so unset ints read as 0
 * and unset objects and lists as null.
 */
package com.telnobex.sq.bean.respone.assistant_college;

import java.util.List;

public class CollegeData {

    private String id;
    private String createTime;
    private String name;
    private int value;
    private String tagId;
    private int counts;
    /**
     * Null unless a Detail was set.
     */
    private Detail detail;

    /**
     * The paging numbers are stored as given. Nothing here checks that totalPage matches
     * totalCount and pageSize, or that currPage lies within range.
     */
    private int currPage;

    private int totalCount;

    private int pageSize;

    private int totalPage;

    /**
     * The entries of the current page; null when the reply carries no list.
     */
    private List<CollegeList> list;

    private List<Recommends> recommends;

    /**
     * The tags of this entry, held as CollegeTags objects.
     */
    private List<CollegeTags> tags;

    public int getCounts() {
        return counts;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCurrPage() {
        return currPage;
    }

    public Detail getDetail() {
        return detail;
    }

    public String getId() {
        return id;
    }

    public List<CollegeList> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<Recommends> getRecommends() {
        return recommends;
    }

    public String getTagId() {
        return tagId;
    }

    public List<CollegeTags> getTags() {
        return tags;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getValue() {
        return value;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setList(List<CollegeList> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRecommends(List<Recommends> recommends) {
        this.recommends = recommends;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTags(List<CollegeTags> tags) {
        this.tags = tags;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
