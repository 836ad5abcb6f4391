/*
 * Holds one comment entry with its creation time, creator, text and user name, plus separate ids
 * for the entry, the commenter and the report, all with plain accessors.
 */
package com.telnobex.sq.bean.respone.checking;

public class Comments {

    private String gmtCreate;

    private String creator;
    private String comment;
    private int id;
    private String userName;

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * id, commentid and reportId are three different int fields, each defaulting to 0 when unset.
     */
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * 点评人的ID
     */
    private int commentid;

    /**
     * 报告id
     **/
    private int reportId;

    /**
     * The lowercase i in getCommentid follows the field name, so callers must use that exact
     * spelling.
     */
    public int getCommentid() {
        return commentid;
    }

    public void setCommentid(int commentid) {
        this.commentid = commentid;
    }

    public int getReportId() {
        return reportId;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }
}
