/*
 * Holds an askKey, a group id and a paramChr string, each stored unchanged by its setter with no
 * validation.
 */
package com.telnobex.sq.bean.request.freshprofitandloss;

public class Body {
    private String askKey;
    private String groupId;
    private String paramChr;

    public void setAskKey(String askKey) {
        this.askKey = askKey;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setParamChr(String paramChr) {
        this.paramChr = paramChr;
    }
}
