/*
 * Mutable holder for five string values, including askKey and paramChr, with plain accessors and
 * no checks; RecordRootBean wraps it with a Head.
 */
package com.telnobex.sq.bean.request.record;

public class RecordBody {
    private String askKey;
    /**
     * isNew is text rather than a boolean, so any string is kept and callers must compare strings
     * to test it.
     */
    private String isNew;
    private String paramChr;
    private String title;
    private String type;

    public String getAskKey() {
        return this.askKey;
    }

    public String getIsNew() {
        return this.isNew;
    }

    public String getParamChr() {
        return this.paramChr;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public void setAskKey(String askKey) {
        this.askKey = askKey;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public void setParamChr(String paramChr) {
        this.paramChr = paramChr;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
