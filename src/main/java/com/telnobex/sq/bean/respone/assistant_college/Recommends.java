/*
 * Entry holding id and title strings, each exposed through a getter.
 */
package com.telnobex.sq.bean.respone.assistant_college;

public class Recommends {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
