/*
 * Flat record of one selectNews message, kept as plain fields behind getters and setters with no
 * validation or derived values.
 */
package com.telnobex.sq.bean.respone.selectNews;

public class MsgData {
    private String id;
    /**
     * An int code with no range check here; it reads 0 when never set.
     */
    private int msgtype;
    private String topicalid;
    private String userid;
    private String msgcontent;
    private String relauserid;
    /**
     * A long here, while selectmessage.Data keeps its crtTime as a String, so moving values
     * between the two needs a conversion.
     */
    private long crttime;
    /**
     * Int flags like isread below; the class gives no meaning to particular values, and both read
     * 0 when unset.
     */
    private int isdelete;
    private int isread;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(int msgtype) {
        this.msgtype = msgtype;
    }

    public String getTopicalid() {
        return topicalid;
    }

    public void setTopicalid(String topicalid) {
        this.topicalid = topicalid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getMsgcontent() {
        return msgcontent;
    }

    public void setMsgcontent(String msgcontent) {
        this.msgcontent = msgcontent;
    }

    public String getRelauserid() {
        return relauserid;
    }

    public void setRelauserid(String relauserid) {
        this.relauserid = relauserid;
    }

    public long getCrttime() {
        return crttime;
    }

    public void setCrttime(long crttime) {
        this.crttime = crttime;
    }

    public int getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }

    public int getIsread() {
        return isread;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }
}
