/*
 * Describes a named, typed group of mixed objects with a separate list of extras. The name and
 * type start empty, and both lists start as empty linked lists. The setters accept null, and the
 * getters then return null.
 */
package com.telnobex.sq.shop.logic;

import java.util.LinkedList;
import java.util.List;

public class ItemGroup {
    private String name = "";

    public List<Object> getExtras() {
        return extras;
    }

    public String getType() {
        return type;
    }

    public List<Object> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    private String type = "";
    private List<Object> items = new LinkedList<>();
    private List<Object> extras = new LinkedList<>();

    public void setExtras(List<Object> extras) {
        this.extras = extras;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setItems(List<Object> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }
}
