/*
 * Pairs one MsgData record with an int count; until set, msgData is null and msgCount is 0.
 */
package com.telnobex.sq.bean.respone.selectNews;

public class Data {
    private MsgData msgData;
    private int msgCount;

    public MsgData getMsgData() {
        return msgData;
    }

    public void setMsgData(MsgData msgData) {
        this.msgData = msgData;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }
}
