/*
 * Holds a new message: two content strings, msgcontent1 and msgcontent2, plus a topicalid and two
 * user ids.
 */
package com.telnobex.sq.bean.request.insertmsg;

public class Body {
    /**
     * The two content fields are independent; nothing here joins them or requires either to be
     * set.
     */
    private String msgcontent1;
    private String msgcontent2;
    private String relauserid;
    private String topicalid;
    private String userid;

    public void setMsgcontent1(String msgcontent1) {
        this.msgcontent1 = msgcontent1;
    }

    public void setMsgcontent2(String msgcontent2) {
        this.msgcontent2 = msgcontent2;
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
