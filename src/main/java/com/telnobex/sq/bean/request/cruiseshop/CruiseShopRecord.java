/*
 * Carries a description string and an image string, both written only through setters.
 */
package com.telnobex.sq.bean.request.cruiseshop;

public class CruiseShopRecord {
    private String desc;
    private String img;

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
