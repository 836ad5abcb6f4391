/*
 * Holds the recontent text together with reid, topicalid and three user ids: crtuserid, relauserid
 * and userid. Each field has both a getter and a setter, so values set here can be read back by
 * other code.
 */
package com.telnobex.sq.bean.request.discussmessageinsert;

public class Body {
    private String crtuserid;
    private String recontent;
    private String reid;
    private String relauserid;
    private String topicalid;
    private String userid;

    /**
     * Each getter returns the stored reference as is, which is null for any field whose setter has
     * not been called.
     */
    public String getCrtuserid() {
        return crtuserid;
    }

    public String getRecontent() {
        return recontent;
    }

    public String getReid() {
        return reid;
    }

    public String getRelauserid() {
        return relauserid;
    }

    public String getTopicalid() {
        return topicalid;
    }

    public String getUserid() {
        return userid;
    }

    public void setCrtuserid(String crtuserid) {
        this.crtuserid = crtuserid;
    }

    public void setRecontent(String recontent) {
        this.recontent = recontent;
    }

    public void setReid(String reid) {
        this.reid = reid;
    }

    public void setRelauserid(String relauserid) {
        this.relauserid = relauserid;
    }

    public void setTopicalid(String topicalid) {
        this.topicalid = topicalid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
