/*
 * Maps a title entry made of two text keys, "AnalysisContent" and "Z_0", each pinned by
 * @JsonProperty so that the capitalised key binds exactly as written.
 */
package com.telnobex.sq.bean.respone.commonreport.Chart;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Datatitle {
    /**
     * If either key is missing, its field stays null.
     */
    @JsonProperty("AnalysisContent")
    private String AnalysisContent;
    @JsonProperty("Z_0")
    private String Z_0;

    public String getAnalysisContent() {
        return AnalysisContent;
    }

    public void setAnalysisContent(String analysisContent) {
        AnalysisContent = analysisContent;
    }

    public String getZ_0() {
        return Z_0;
    }

    public void setZ_0(String z_0) {
        Z_0 = z_0;
    }
}
