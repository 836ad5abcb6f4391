/*
 * Holds one form's filter values as strings: a config id, a record id, a status, a time range and
 * two generic fields.
 */
package com.telnobex.sq.bean.request.datamanage;

public class DataForm {
    private String configId;
    private String endTime;
    /**
     * field1 and field2 carry no fixed meaning here; whatever the caller passes is stored
     * unchanged.
     */
    private String field1;
    private String field2;
    private String id;
    private String startTime;
    private String status;

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setField1(String field1) {
        this.field1 = field1;
    }

    public void setField2(String field2) {
        this.field2 = field2;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
