/*
 * Holds two int counts, reminedCount and systemCount; each reads 0 until its setter runs, and no
 * check stops negative values.
 */
package com.telnobex.sq.bean.respone.news;

public class Data {
    private int reminedCount;
    private int systemCount;
    public void setReminedCount(int reminedCount) {
        this.reminedCount = reminedCount;
    }
    public int getReminedCount() {
        return reminedCount;
    }

    public void setSystemCount(int systemCount) {
        this.systemCount = systemCount;
    }
    public int getSystemCount() {
        return systemCount;
    }

}
