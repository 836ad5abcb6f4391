/*
 * Version details: content text, creation time, status and two URLs, plus a list of VersionList
 * entries that each hold their own action lists.
 */
package com.telnobex.sq.bean.respone.version;

import java.util.List;

public class Data {
    private String content;
    private String createTime;
    private String downloadUrl;
    private List<VersionList> list;
    private String rapidlyUrl;
    /**
     * An int, so it reads 0 when never assigned.
     */
    private int status;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public List<VersionList> getList() {
        return list;
    }

    public String getRapidlyUrl() {
        return rapidlyUrl;
    }

    public int getStatus() {
        return status;
    }
}
