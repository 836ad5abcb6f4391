/*
 * Holds one Xapplisttplctr entry from an analysis response: attribute name and value, a default, a
 * NegRedFlag and paramChr, each a String bound to an explicit JSON key.
 */
package com.telnobex.sq.bean.respone.AnalysisParam;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Xapplisttplctr {
    @JsonProperty("attrName")
    private String attrName;
    @JsonProperty("attrValue")
    private String attrValue;
    /**
     * DefaultV and NegRedFlag start with capitals, so their keys are set explicitly rather than
     * left to the getDefaultV/getNegRedFlag names.
     */
    @JsonProperty("DefaultV")
    private String DefaultV;

    @JsonProperty("NegRedFlag")
    private String NegRedFlag;

    /**
     * paramChr also appears on Xapplistparam under the same key.
     */
    @JsonProperty("paramChr")
    private String paramChr;

    public String getAttrName() {
        return attrName;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public String getDefaultV() {
        return DefaultV;
    }

    public String getNegRedFlag() {
        return NegRedFlag;
    }

    public String getParamChr() {
        return paramChr;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    public void setDefaultV(String defaultV) {
        DefaultV = defaultV;
    }

    public void setNegRedFlag(String negRedFlag) {
        NegRedFlag = negRedFlag;
    }

    public void setParamChr(String paramChr) {
        this.paramChr = paramChr;
    }
}
