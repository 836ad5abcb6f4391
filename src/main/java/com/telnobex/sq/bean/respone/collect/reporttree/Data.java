/*
 * Read-only report entry with code, id, img, name and redirectUrl strings. Here code is a String,
 * not an int.
 */
package com.telnobex.sq.bean.respone.collect.reporttree;

public class Data {
    private String code;
    private String id;
    private String img;
    private String name;
    private String redirectUrl;

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
