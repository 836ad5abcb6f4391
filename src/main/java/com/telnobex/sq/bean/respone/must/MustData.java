/*
 * Groups the int fields currPage, pageSize, totalCount and totalPage with a list of MustList rows,
 * a list of RanKings and one Myself entry, all stored as given by the setters.
 */
package com.telnobex.sq.bean.respone.must;

import java.util.List;

public class MustData{
    private int currPage;
    /**
     * The setter keeps the caller's list object, not a copy, so later edits to it show through
     * getList.
     */
    private List<MustList> list;
    /**
     * A single object rather than a list; it is null until setMyself is called.
     */
    private Myself myself;
    private int pageSize;
    private List<RanKings> ranKings;
    private int totalCount;
    private int totalPage;
    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }
    public int getCurrPage() {
        return currPage;
    }

    public void setList(List<MustList> list) {
        this.list = list;
    }
    public List<MustList> getList() {
        return list;
    }

    public void setMyself(Myself myself) {
        this.myself = myself;
    }
    public Myself getMyself() {
        return myself;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
    public int getPageSize() {
        return pageSize;
    }

    public void setRanKings(List<RanKings> ranKings) {
        this.ranKings = ranKings;
    }
    public List<RanKings> getRanKings() {
        return ranKings;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
    public int getTotalPage() {
        return totalPage;
    }

}
