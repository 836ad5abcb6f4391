/*
 * Bundles one CruIndexMap, a list of FoucsCruIndexList rows and one KeyValueMap. Every field
 * starts null, and each getter returns the exact object its setter received, so callers must check
 * for null before reading nested values.
 */
package com.telnobex.sq.bean.respone.commonditysummary;

import java.util.List;

public class Data {
    private CruIndexMap cruIndexMap;

    private List<FoucsCruIndexList> foucsCruIndexList;

    private KeyValueMap keyValueMap;

    public CruIndexMap getCruIndexMap() {
        return cruIndexMap;
    }

    public List<FoucsCruIndexList> getFoucsCruIndexList() {
        return foucsCruIndexList;
    }

    public KeyValueMap getKeyValueMap() {
        return keyValueMap;
    }

    public void setCruIndexMap(CruIndexMap cruIndexMap) {
        this.cruIndexMap = cruIndexMap;
    }

    public void setFoucsCruIndexList(List<FoucsCruIndexList> foucsCruIndexList) {
        this.foucsCruIndexList = foucsCruIndexList;
    }

    public void setKeyValueMap(KeyValueMap keyValueMap) {
        this.keyValueMap = keyValueMap;
    }
}
