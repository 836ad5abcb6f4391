/*
 * Serializable entry with id and userName strings, each with a getter and a setter. Because it
 * implements Serializable, instances can be written and read through Java object serialization.
 */
package com.telnobex.sq.bean.respone.checking;

import java.io.Serializable;

public class RenderList implements Serializable {
    private String id;
    private String userName;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
