/*
 * One action entry with ids, content text, a date, image and report links, a report name and a
 * status, all kept as Strings. The date is text, not a parsed date, so any format checks fall to
 * callers.
 */
package com.telnobex.sq.bean.respone.version;

public class Actionlist {
    private String actionId;
    private String content;
    private String date;
    private String imgsUrl;
    private String rptId;
    private String rptName;
    private String rptUrl;
    private String status;

    public String getActionId() {
        return actionId;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getImgsUrl() {
        return imgsUrl;
    }

    public String getRptId() {
        return rptId;
    }

    public String getRptName() {
        return rptName;
    }

    public String getRptUrl() {
        return rptUrl;
    }

    public String getStatus() {
        return status;
    }
}
