/*
 * Broad record shared by cruise-shop responses. It carries store, sheet, topic, category, role and
 * user identifiers and names; counts such as routingNum and selfcheckNum; a nested Problem and
 * XjMain; and lists of categories, items, records, list entries and chart data. Almost every field
 * is read-only. Only id and name have setters, so code can build a minimal instance with those two
 * set and everything else null or zero.
 */
package com.telnobex.sq.bean.respone.cruiseshop;

import com.telnobex.sq.bean.respone.commonreport.Chart.DataChart;
import java.util.List;

public class CruiseShopData {
    private String avgHours;
    private String canDel;
    /**
     * categoryCount is a primitive int and reads 0 when unset; nothing here ties it to the size of
     * categoryList.
     */
    private int categoryCount;
    private List<CruiseCategoryList> categoryList;
    private String categoryName;
    /**
     * classList and classlist are two distinct fields that differ only in letter case, each with
     * its own getter; they are not kept in sync, so read the one the data actually fills.
     */
    private List<DataChart> classList;
    private List<DataChart> classlist;
    private String corrMissions;
    private List<CorrectRecords> correctRecords;
    private String desc;
    /**
     * finishRate is held as a String, like avgHours, so any arithmetic on either needs parsing by
     * the caller.
     */
    private String finishRate;
    private String gmtCreate;
    private String id;
    private String img;
    private List<CruiseItemsList> itemsList;
    private List<CruiseList> list;
    private String mainId;
    private String name;
    /**
     * problem holds the nested Problem object, while problemId is a separate string; nothing here
     * keeps them consistent.
     */
    private Problem problem;
    private String problemId;
    private String range;
    private String roleName;
    /**
     * routingNum, selfcheckNum and temporaryNum are primitive ints, so an absent value cannot be
     * told apart from a real 0.
     */
    private int routingNum;
    private int selfcheckNum;
    private String sheetId;
    private String sheetName;
    private String signInAddr;
    private String storeId;
    private String storeName;
    private int temporaryNum;
    private String timeRange;
    private String topicId;
    private String topicName;
    private String userName;
    /**
     * xjMain is the nested XjMain record; it is returned by reference, not copied.
     */
    private XjMain xjMain;

    public String getAvgHours() {
        return avgHours;
    }

    public String getCanDel() {
        return canDel;
    }

    public int getCategoryCount() {
        return categoryCount;
    }

    public List<CruiseCategoryList> getCategoryList() {
        return categoryList;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<DataChart> getClassList() {
        return classList;
    }

    public List<DataChart> getClasslist() {
        return classlist;
    }

    public String getCorrMissions() {
        return corrMissions;
    }

    public List<CorrectRecords> getCorrectRecords() {
        return correctRecords;
    }

    public String getDesc() {
        return desc;
    }

    public String getFinishRate() {
        return finishRate;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public List<CruiseItemsList> getItemsList() {
        return itemsList;
    }

    public List<CruiseList> getList() {
        return list;
    }

    public String getMainId() {
        return mainId;
    }

    public String getName() {
        return name;
    }

    public Problem getProblem() {
        return problem;
    }

    public String getProblemId() {
        return problemId;
    }

    public String getRange() {
        return range;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoutingNum() {
        return routingNum;
    }

    public int getSelfcheckNum() {
        return selfcheckNum;
    }

    public String getSheetId() {
        return sheetId;
    }

    public String getSheetName() {
        return sheetName;
    }

    public String getSignInAddr() {
        return signInAddr;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getTemporaryNum() {
        return temporaryNum;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getUserName() {
        return userName;
    }

    public XjMain getXjMain() {
        return xjMain;
    }

    /**
     * setId and setName are the only mutators; they overwrite the field without validation and
     * accept null.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
