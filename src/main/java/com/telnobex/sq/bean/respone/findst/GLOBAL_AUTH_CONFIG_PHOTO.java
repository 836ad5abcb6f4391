/*
 * Read-only pair of a name and an int value; value reads 0 when absent.
 */
package com.telnobex.sq.bean.respone.findst;

public class GLOBAL_AUTH_CONFIG_PHOTO {
    private String name;
    private int value;

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
