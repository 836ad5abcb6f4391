/*
 * Holds the Xappdic entry of an analysis response: app name, askKey, refresh time, description,
 * tag names and tplUID, each a String bound to a JSON key of the same name.
 */
package com.telnobex.sq.bean.respone.AnalysisParam;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Xappdic {
    @JsonProperty("appName")
    private String appName;
    @JsonProperty("askKey")
    private String askKey;
    /**
     * Stored as received; no date parsing happens here, so its format is whatever the server
     * sends.
     */
    @JsonProperty("dataFreshTime")
    private String dataFreshTime;
    @JsonProperty("describe")
    private String describe;
    /**
     * tagNames is a single String, not a list, so any splitting into separate tags happens outside
     * this class.
     */
    @JsonProperty("tagNames")
    private String tagNames;
    @JsonProperty("tplUID")
    private String tplUID;

    public String getAppName() {
        return appName;
    }

    public String getAskKey() {
        return askKey;
    }

    public String getDataFreshTime() {
        return dataFreshTime;
    }

    public String getDescribe() {
        return describe;
    }

    public String getTagNames() {
        return tagNames;
    }

    public String getTplUID() {
        return tplUID;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAskKey(String askKey) {
        this.askKey = askKey;
    }

    public void setDataFreshTime(String dataFreshTime) {
        this.dataFreshTime = dataFreshTime;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setTagNames(String tagNames) {
        this.tagNames = tagNames;
    }

    public void setTplUID(String tplUID) {
        this.tplUID = tplUID;
    }
}
