/*
 * Holds one entry with an int id, a name, reamark, the labels field1Name and field2Name, and the
 * ints categoryFlag, storeFlag, dateFlag and coun, names also used in DataList. It has no logic:
 * every int reads 0 and every String null until set, and nothing ties its values to any DataList
 * row or DataInfo.
 */
package com.telnobex.sq.bean.respone.datamanage;

public class FatherSet {
    private int categoryFlag;
    private int coun;
    private int dateFlag;
    private String field1Name;
    private String field2Name;
    /**
     * id is an int here but a String in DataList, so comparing the two needs a conversion.
     */
    private int id;
    private String name;
    private String reamark;
    private int storeFlag;

    public int getCategoryFlag() {
        return categoryFlag;
    }

    public int getCoun() {
        return coun;
    }

    public int getDateFlag() {
        return dateFlag;
    }

    public String getField1Name() {
        return field1Name;
    }

    public String getField2Name() {
        return field2Name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getReamark() {
        return reamark;
    }

    public int getStoreFlag() {
        return storeFlag;
    }

    public void setCategoryFlag(int categoryFlag) {
        this.categoryFlag = categoryFlag;
    }

    public void setCoun(int coun) {
        this.coun = coun;
    }

    public void setDateFlag(int dateFlag) {
        this.dateFlag = dateFlag;
    }

    public void setField1Name(String field1Name) {
        this.field1Name = field1Name;
    }

    public void setField2Name(String field2Name) {
        this.field2Name = field2Name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReamark(String reamark) {
        this.reamark = reamark;
    }

    public void setStoreFlag(int storeFlag) {
        this.storeFlag = storeFlag;
    }
}
