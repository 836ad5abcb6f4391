/*
 * Holds one record's detail as twelve plain fields: cateGoryName and storeName, field1 and field2
 * each paired with a label field, startTime and endTime kept as text, reamark, and the ints
 * configId, id and status. Nothing is derived or checked, so each getter returns exactly what its
 * setter last stored, and a DataManaData carries one of these under sjsxForm.
 */
package com.telnobex.sq.bean.respone.datamanage;

public class DataInfo {
    private String cateGoryName;
    /**
     * configId, id and status read 0 until set, so a stored 0 can't be told apart from a value
     * that was never filled in.
     */
    private int configId;
    /**
     * Start and end times are raw strings with no format enforced; comparing them as text orders
     * them correctly only if every value uses the same fixed-width layout.
     */
    private String endTime;
    private String field1;
    private String field1Name;
    private String field2;
    private String field2Name;
    private int id;
    private String reamark;
    private String startTime;
    private int status;
    private String storeName;

    public String getCateGoryName() {
        return cateGoryName;
    }

    public int getConfigId() {
        return configId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getField1() {
        return field1;
    }

    public String getField1Name() {
        return field1Name;
    }

    public String getField2() {
        return field2;
    }

    public String getField2Name() {
        return field2Name;
    }

    public int getId() {
        return id;
    }

    public String getReamark() {
        return reamark;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setCateGoryName(String cateGoryName) {
        this.cateGoryName = cateGoryName;
    }

    public void setConfigId(int configId) {
        this.configId = configId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setField1(String field1) {
        this.field1 = field1;
    }

    public void setField1Name(String field1Name) {
        this.field1Name = field1Name;
    }

    public void setField2(String field2) {
        this.field2 = field2;
    }

    public void setField2Name(String field2Name) {
        this.field2Name = field2Name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReamark(String reamark) {
        this.reamark = reamark;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
