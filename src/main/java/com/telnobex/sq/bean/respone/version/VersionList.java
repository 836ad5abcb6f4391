/*
 * One version entry: name, content, creation time and date text, plus its list of Actionlist
 * items.
 */
package com.telnobex.sq.bean.respone.version;

import java.util.List;

public class VersionList {
    /**
     * Null until assigned; the getter hands out this same list object.
     */
    private List<Actionlist> actionlist;
    private String content;
    private String createTime;
    private String date;
    private String versionName;

    public List<Actionlist> getActionlist() {
        return actionlist;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDate() {
        return date;
    }

    public String getVersionName() {
        return versionName;
    }
}
