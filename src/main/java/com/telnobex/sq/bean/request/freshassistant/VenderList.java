/*
 * Holds one vendor's id and name with getters and setters, so both can be read back; FreshBody
 * keeps a list of these.
 */
package com.telnobex.sq.bean.request.freshassistant;

public class VenderList {
    private String venderId;
    private String venderName;

    public String getVenderId() {
        return venderId;
    }

    public String getVenderName() {
        return venderName;
    }

    public void setVenderId(String venderId) {
        this.venderId = venderId;
    }

    public void setVenderName(String venderName) {
        this.venderName = venderName;
    }
}
