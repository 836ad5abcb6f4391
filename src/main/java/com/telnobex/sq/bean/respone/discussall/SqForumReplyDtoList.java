/*
 * Holds one reply entry: its id and recontent, crtuserid and crtUserName, reuserid and reUserName,
 * a reid, a topicalid, a titlName, and a long crttime. It is plain data; no link is enforced
 * between topicalid and the id of any Data entry.
 */
package com.telnobex.sq.bean.respone.discussall;

public class SqForumReplyDtoList {
    private String crtUserName;
    /**
     * crttime reads 0 until set and has the same long type as Data's crttime.
     */
    private long crttime;
    private String crtuserid;
    private String id;
    private String reUserName;
    private String recontent;
    /**
     * reid and reuserid stay null when unset, so a reply without them reads null rather than an
     * empty string.
     */
    private String reid;
    private String reuserid;
    private String titlName;
    private String topicalid;

    public String getCrtUserName() {
        return crtUserName;
    }

    public long getCrttime() {
        return crttime;
    }

    public String getCrtuserid() {
        return crtuserid;
    }

    public String getId() {
        return id;
    }

    public String getReUserName() {
        return reUserName;
    }

    public String getRecontent() {
        return recontent;
    }

    public String getReid() {
        return reid;
    }

    public String getReuserid() {
        return reuserid;
    }

    public String getTitlName() {
        return titlName;
    }

    public String getTopicalid() {
        return topicalid;
    }

    public void setCrtUserName(String crtUserName) {
        this.crtUserName = crtUserName;
    }

    public void setCrttime(long crttime) {
        this.crttime = crttime;
    }

    public void setCrtuserid(String crtuserid) {
        this.crtuserid = crtuserid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReUserName(String reUserName) {
        this.reUserName = reUserName;
    }

    public void setRecontent(String recontent) {
        this.recontent = recontent;
    }

    public void setReid(String reid) {
        this.reid = reid;
    }

    public void setReuserid(String reuserid) {
        this.reuserid = reuserid;
    }

    public void setTitlName(String titlName) {
        this.titlName = titlName;
    }

    public void setTopicalid(String topicalid) {
        this.topicalid = topicalid;
    }
}
