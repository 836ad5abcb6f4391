/*
 * Holds one reminder record as text fields plus two lists, one of ProblemRemindList entries and
 * one of Replys entries, all read-only. Either list getter returns null rather than an empty list
 * when nothing was assigned, so callers check for null before iterating.
 */
package com.telnobex.sq.bean.respone.problemremind;

import java.util.List;

public class ProblemRemindData {
    private String detail;
    private String gmtCreate;
    private String id;
    private String img;
    private List<ProblemRemindList> list;
    private String name;
    private List<Replys> replys;

    public String getDetail() {
        return detail;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public List<ProblemRemindList> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public List<Replys> getReplys() {
        return replys;
    }
}
