/*
 * Holds one button's int index and type plus a String name, all read-only; both ints default to 0.
 */
package com.telnobex.sq.bean.respone.task;

public class ButtonList {
    private int index;
    private String name;
    private int type;

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
