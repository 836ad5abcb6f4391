/*
 * Holds the data part of an ads reply: auth info, a play-list flag, an md5 text and the TaskInfo
 * that carries the PlayInfo items.
 */
package com.telnobex.sq.bean.respone.ads;

public class Data {

    private AuthInfo authInfo;

    /**
     * An int, so it reads as 0 when never set; no code here reads or interprets it.
     */
    private int hasPlayList;

    private String md5;

    private TaskInfo taskInfo;

    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    public int getHasPlayList() {
        return hasPlayList;
    }

    public String getMd5() {
        return md5;
    }

    public TaskInfo getTaskInfo() {
        return taskInfo;
    }

    public void setAuthInfo(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void setHasPlayList(int hasPlayList) {
        this.hasPlayList = hasPlayList;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setTaskInfo(TaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }
}
