/*
 * Holds one row of a list: a String id, a name, field1 and field2, a gmtCreate string, startTime
 * and endTime strings, and int flags, counts and statuses. Each getter returns the field exactly
 * as its setter stored it, and no field is computed from another, so status and finalStatus, or
 * num and coun, can hold unrelated values.
 */
package com.telnobex.sq.bean.respone.datamanage;

public class DataList {
    private int categoryFlag;
    private int coun;
    private String field1;
    private String field2;
    /**
     * id is a String here, while DataInfo and FatherSet keep id as an int, so matching rows across
     * those types needs a conversion.
     */
    private String id;
    private String name;
    private int status;
    private int storeFlag;
    private int configId;
    /**
     * dateFlag, like storeFlag and categoryFlag, is a plain int with no range enforced.
     */
    private int dateFlag;
    private String storeStr;
    private String startTime;
    private int num;
    private String endTime;
    /**
     * Every int field starts at 0 and every String field at null until set.
     */
    private int finalStatus;

    public int getFinalStatus() {
        return finalStatus;
    }

    public void setFinalStatus(int finalStatus) {
        this.finalStatus = finalStatus;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getDateFlag() {
        return dateFlag;
    }

    public void setDateFlag(int dateFlag) {
        this.dateFlag = dateFlag;
    }

    public String getStoreStr() {
        return storeStr;
    }

    public void setStoreStr(String storeStr) {
        this.storeStr = storeStr;
    }

    public String getField1() {
        return field1;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    /**
     * Declared after its accessors; Java lets methods use a field declared anywhere in the class,
     * so this placement changes nothing.
     */
    private String gmtCreate;


    public String getField2() {
        return field2;
    }

    public void setField1(String field1) {
        this.field1 = field1;
    }

    public void setField2(String field2) {
        this.field2 = field2;
    }

    public int getCategoryFlag() {
        return categoryFlag;
    }

    public int getCoun() {
        return coun;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public int getStoreFlag() {
        return storeFlag;
    }

    public int getConfigId() {
        return configId;
    }

    public void setCategoryFlag(int categoryFlag) {
        this.categoryFlag = categoryFlag;
    }

    public void setCoun(int coun) {
        this.coun = coun;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreFlag(int storeFlag) {
        this.storeFlag = storeFlag;
    }

    public void setConfigId(int configId) {
        this.configId = configId;
    }
}
