/*
 * Holds an app UID, an app version and a report id as strings in a mutable holder that Jackson
 * maps to and from JSON.
 */
package com.telnobex.sq.bean.request.AnalysisParam;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Body {
    /**
     * The annotation sets the JSON key to AppUid with a capital A, while appVer and reportId carry
     * no annotation.
     */
    @JsonProperty("AppUid")
    private String AppUid;
    private String appVer;
    private String reportId;

    public String getAppUid() {
        return AppUid;
    }

    public String getAppVer() {
        return appVer;
    }

    public String getReportId() {
        return reportId;
    }

    public void setAppUid(String appUid) {
        AppUid = appUid;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }
}
