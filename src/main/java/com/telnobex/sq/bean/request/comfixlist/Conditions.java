/*
 * Holds one entry of the conditions list in the comfixlist Body as four strings: id, equaId,
 * normId and setValue; setValue stays text, with no type conversion here.
 */
package com.telnobex.sq.bean.request.comfixlist;

public class Conditions {
    private String equaId;

    private String id;

    private String normId;

    private String setValue;

    public String getEquaId() {
        return equaId;
    }

    public String getId() {
        return id;
    }

    public String getNormId() {
        return normId;
    }

    public String getSetValue() {
        return setValue;
    }

    public void setEquaId(String equaId) {
        this.equaId = equaId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNormId(String normId) {
        this.normId = normId;
    }

    public void setSetValue(String setValue) {
        this.setValue = setValue;
    }
}
