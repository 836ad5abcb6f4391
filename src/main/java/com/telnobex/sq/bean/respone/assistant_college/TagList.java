/*
 * Single tag entry with id and name strings, and Detail holds a List of these.
 */
package com.telnobex.sq.bean.respone.assistant_college;

public class TagList {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
