/*
 * Holds four read-only String fields, content, orgName, title and url; each stays null until
 * assigned, since no setter exists.
 */
package com.telnobex.sq.bean.respone.loginurl;

public class Data {
    private String content;
    private String orgName;
    private String title;
    private String url;

    public String getContent() {
        return content;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
