/*
 * Holds one chart row as a Jackson-mapped bean in which every field is a String. Keys with capital
 * letters or digits, such as Z_0 to Z_5, d_1 to d_10, RowNO and a_0, are pinned by @JsonProperty
 * on the field. Camel-case fields such as score or gmtCreate take their JSON name from their
 * accessors. An absent key leaves its field null, and any numeric or date value arrives as text
 * for the caller to parse.
 */
package com.telnobex.sq.bean.respone.commonreport.Chart;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DataChart {
    private String num;
    private String id;
    private String mulCount;
    private String items;
    private String deducScore;
    private String point;
    private String itemsId;
    /**
     * RowNO keeps its capital NO here, unlike RowNo in the category list row. The annotation binds
     * that exact key, and its accessors are getRowNO/setRowNO.
     */
    @JsonProperty("RowNO")
    private String RowNO;
    private String score;
    private String gmtCreate;
    private String totalCount;
    private String mainId;
    private String createUserId;
    /**
     * avg, like score and totalCount, is text, so summing or averaging these values needs parsing,
     * and a null or empty value must be handled first.
     */
    private String avg;
    /**
     * Z_0 to Z_5 are annotated so that the leading capital survives; default naming of getZ_0
     * would give "z_0".
     */
    @JsonProperty("Z_0")
    private String Z_0;
    private String problemId;
    @JsonProperty("Z_1")
    private String Z_1;
    @JsonProperty("Z_2")
    private String Z_2;
    @JsonProperty("Z_3")
    private String Z_3;
    @JsonProperty("Z_4")
    private String Z_4;
    @JsonProperty("Z_5")
    private String Z_5;
    /**
     * d_1 through d_10 form one numbered run that ends at d_10, and a key beyond it has no field
     * here.
     */
    @JsonProperty("d_1")
    private String d_1;
    @JsonProperty("d_2")
    private String d_2;
    @JsonProperty("d_3")
    private String d_3;
    @JsonProperty("d_4")
    private String d_4;
    @JsonProperty("d_5")
    private String d_5;
    @JsonProperty("d_6")
    private String d_6;
    @JsonProperty("d_7")
    private String d_7;
    @JsonProperty("d_8")
    private String d_8;
    @JsonProperty("d_9")
    private String d_9;
    @JsonProperty("d_10")
    private String d_10;
    private String storeId;

    /**
     * getTimeRangeNum and its setter sit above the fields they use. Java resolves fields anywhere
     * in the class body, so this order has no effect.
     */
    public String getTimeRangeNum() {
        return timeRangeNum;
    }

    public void setTimeRangeNum(String timeRangeNum) {
        this.timeRangeNum = timeRangeNum;
    }

    public String getTimeRangeAvg() {
        return timeRangeAvg;
    }

    public void setTimeRangeAvg(String timeRangeAvg) {
        this.timeRangeAvg = timeRangeAvg;
    }

    private String timeRangeNum;
    private String timeRangeAvg;

    /**
     * a_0 is the only a_ key this chart row maps, unlike the category row, which also has a_1 and
     * a_2.
     */
    @JsonProperty("a_0")
    private String a_0;
    private String avgHours;
    private String name;
    private String timeRange;
    /**
     * Z has a getter but no setter, so other code can read it but has no bean method to assign it;
     * default naming reports getZ as "z", a different key from the annotated Z_0 to Z_5.
     */
    private String Z;
    public String getZ() {
        return Z;
    }

    public String getZ_0() {
        return Z_0;
    }

    public void setZ_0(String z_0) {
        Z_0 = z_0;
    }

    public String getA_0() {
        return a_0;
    }

    public void setA_0(String a_0) {
        this.a_0 = a_0;
    }

    public String getAvg() {
        return avg;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public String getAvgHours() {
        return avgHours;
    }

    public void setAvgHours(String avgHours) {
        this.avgHours = avgHours;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getD_1() {
        return d_1;
    }

    public void setD_1(String d_1) {
        this.d_1 = d_1;
    }

    /**
     * The accessors are declared in text order, so d_10 comes right after d_1; this order has no
     * effect on mapping.
     */
    public String getD_10() {
        return d_10;
    }

    public void setD_10(String d_10) {
        this.d_10 = d_10;
    }

    public String getD_2() {
        return d_2;
    }

    public void setD_2(String d_2) {
        this.d_2 = d_2;
    }

    public String getD_3() {
        return d_3;
    }

    public void setD_3(String d_3) {
        this.d_3 = d_3;
    }

    public String getD_4() {
        return d_4;
    }

    public void setD_4(String d_4) {
        this.d_4 = d_4;
    }

    public String getD_5() {
        return d_5;
    }

    public void setD_5(String d_5) {
        this.d_5 = d_5;
    }

    public String getD_6() {
        return d_6;
    }

    public void setD_6(String d_6) {
        this.d_6 = d_6;
    }

    public String getD_7() {
        return d_7;
    }

    public void setD_7(String d_7) {
        this.d_7 = d_7;
    }

    public String getD_8() {
        return d_8;
    }

    public void setD_8(String d_8) {
        this.d_8 = d_8;
    }

    public String getD_9() {
        return d_9;
    }

    public void setD_9(String d_9) {
        this.d_9 = d_9;
    }

    public String getDeducScore() {
        return deducScore;
    }

    public void setDeducScore(String deducScore) {
        this.deducScore = deducScore;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public String getItemsId() {
        return itemsId;
    }

    public void setItemsId(String itemsId) {
        this.itemsId = itemsId;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getMulCount() {
        return mulCount;
    }

    public void setMulCount(String mulCount) {
        this.mulCount = mulCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getProblemId() {
        return problemId;
    }

    public void setProblemId(String problemId) {
        this.problemId = problemId;
    }

    /**
     * getRowNO returns the row number as text, so sorting rows by it compares strings unless they
     * are parsed first; for example, "10" sorts before "9".
     */
    public String getRowNO() {
        return RowNO;
    }

    public void setRowNO(String rowNO) {
        RowNO = rowNO;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getZ_1() {
        return Z_1;
    }

    public void setZ_1(String z_1) {
        Z_1 = z_1;
    }

    public String getZ_2() {
        return Z_2;
    }

    public void setZ_2(String z_2) {
        Z_2 = z_2;
    }

    public String getZ_3() {
        return Z_3;
    }

    public void setZ_3(String z_3) {
        Z_3 = z_3;
    }

    public String getZ_4() {
        return Z_4;
    }

    public void setZ_4(String z_4) {
        Z_4 = z_4;
    }

    /**
     * getZ_5 ends the Z_ run, so a Z_6 key would need its own annotated field and accessors.
     */
    public String getZ_5() {
        return Z_5;
    }

    public void setZ_5(String z_5) {
        Z_5 = z_5;
    }
}
