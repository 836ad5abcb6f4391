/*
 * Flat record for one entry in the selectmessage list, stored as plain fields with grouped getters
 * and setters and no validation.
 */
package com.telnobex.sq.bean.respone.selectmessage;

public class Data {
    private String msgId;
    private String msgContent;
    private int msgType;
    private String topicalId;
    private String userId;
    private String relaUserId;
    /**
     * Kept as a String, unlike the long crttime in selectNews.MsgData, so values copied between
     * them need converting.
     */
    private String crtTime;
    /**
     * isDelete and isRead are plain ints that read 0 when unset; nothing here limits them to
     * particular values.
     */
    private int isDelete;
    private int isRead;
    /**
     * The only field without a counterpart in selectNews.MsgData, whose other fields match these
     * apart from name spelling and crttime's type.
     */
    private String relaUserName;

    public String getMsgId() {
        return msgId;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getTopicalId() {
        return topicalId;
    }

    public String getUserId() {
        return userId;
    }

    public String getRelaUserId() {
        return relaUserId;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getRelaUserName() {
        return relaUserName;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setTopicalId(String topicalId) {
        this.topicalId = topicalId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRelaUserId(String relaUserId) {
        this.relaUserId = relaUserId;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setRelaUserName(String relaUserName) {
        this.relaUserName = relaUserName;
    }
}
