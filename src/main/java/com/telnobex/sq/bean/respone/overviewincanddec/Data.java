/*
 * Holds two lists of IncDecList rows, decreaseList and increaseList, which Jackson binds to the
 * keys given in @JsonProperty.
 */
package com.telnobex.sq.bean.respone.overviewincanddec;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Data{
    /**
     * The annotation names the same key as the field, so renaming the field keeps the JSON key.
     */
    @JsonProperty("decreaseList")
    private List<IncDecList> decreaseList;
    @JsonProperty("increaseList")
    private List<IncDecList> increaseList;
    public void setDecreaseList(List<IncDecList> decreaseList) {
        this.decreaseList = decreaseList;
    }
    public List<IncDecList> getDecreaseList() {
        return decreaseList;
    }

    public void setIncreaseList(List<IncDecList> increaseList) {
        this.increaseList = increaseList;
    }
    public List<IncDecList> getIncreaseList() {
        return increaseList;
    }

}
