/*
 * Holds one model entry: String modelId, modelName and url plus an int status that defaults to 0
 * when unset, all read-only.
 */
package com.telnobex.sq.bean.respone.pushset;

public class ToolsList {
    private String modelId;
    private String modelName;
    private int status;
    private String url;

    public String getModelId() {
        return modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }
}
