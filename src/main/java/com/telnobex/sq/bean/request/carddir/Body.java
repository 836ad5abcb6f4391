/*
 * Carries three string fields of a request body, each tied by Jackson's @JsonProperty to a JSON
 * key of the same name, with plain getters and setters and no checks.
 */
package com.telnobex.sq.bean.request.carddir;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Body {

    /**
     * The annotation value, not the Java field name, decides the JSON key.
     */
    @JsonProperty("askKey")
    private String askKey;
    @JsonProperty("paramChr")
    private String paramChr;
    @JsonProperty("userId")
    private String userId;

    public String getAskKey() {
        return askKey;
    }

    public String getParamChr() {
        return paramChr;
    }

    public String getUserId() {
        return userId;
    }

    public void setAskKey(String askKey) {
        this.askKey = askKey;
    }

    public void setParamChr(String paramChr) {
        this.paramChr = paramChr;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
