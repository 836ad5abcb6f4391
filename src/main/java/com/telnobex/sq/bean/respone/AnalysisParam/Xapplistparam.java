/*
 * Holds one parameter definition from an analysis response: id, name, default, bounds, value type
 * and select and widget flags, all as strings, plus an isSelected flag with no annotation.
 */
package com.telnobex.sq.bean.respone.AnalysisParam;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Xapplistparam {
    /**
     * These JSON keys start with capitals or contain underscores, which Jackson's getter-based
     * naming would not produce, so each such field carries its key explicitly.
     */
    @JsonProperty("DefaultV")
    private String DefaultV;
    @JsonProperty("Is_Select")
    private String Is_Select;
    @JsonProperty("Is_Widget")
    private String Is_Widget;
    /**
     * maxv and minv have no annotation and are Strings, so the bounds are not parsed or compared
     * here.
     */
    private String maxv;
    private String minv;
    @JsonProperty("paramChr")
    private String paramChr;
    @JsonProperty("ParamID")
    private String ParamID;
    @JsonProperty("ParamName")
    private String ParamName;
    @JsonProperty("valueType")
    private String valueType;

    /**
     * Unannotated boolean; under Jackson's default naming the isSelected()/setSelected pair maps
     * it to "selected", and it is false when the key is missing.
     */
    private boolean isSelected;

    public String getDefaultV() {
        return DefaultV;
    }

    public String getIs_Select() {
        return Is_Select;
    }

    public String getIs_Widget() {
        return Is_Widget;
    }

    public String getMaxv() {
        return maxv;
    }

    public String getMinv() {
        return minv;
    }

    public String getParamChr() {
        return paramChr;
    }

    public String getParamID() {
        return ParamID;
    }

    public String getParamName() {
        return ParamName;
    }

    public String getValueType() {
        return valueType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDefaultV(String defaultV) {
        DefaultV = defaultV;
    }

    public void setIs_Select(String is_Select) {
        Is_Select = is_Select;
    }

    public void setIs_Widget(String is_Widget) {
        Is_Widget = is_Widget;
    }

    public void setMaxv(String maxv) {
        this.maxv = maxv;
    }

    public void setMinv(String minv) {
        this.minv = minv;
    }

    public void setParamChr(String paramChr) {
        this.paramChr = paramChr;
    }

    public void setParamID(String paramID) {
        ParamID = paramID;
    }

    public void setParamName(String paramName) {
        ParamName = paramName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }
}
