/*
 * Serializable row of an id, an items string and an int score; it is read-only, and score reads 0
 * when unset.
 */
package com.telnobex.sq.bean.respone.cruiseshop;

import java.io.Serializable;

public class ItemList implements Serializable {
    private String id;
    private String items;
    private int score;

    public String getId() {
        return id;
    }

    public String getItems() {
        return items;
    }

    public int getScore() {
        return score;
    }
}
