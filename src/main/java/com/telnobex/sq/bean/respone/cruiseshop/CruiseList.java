/*
 * Holds one list entry as flat strings and ints with plain accessors. Two cases differ from a
 * plain pass-through: fullScore starts as "0.0", and two fields, num and Num, share the setter
 * name setNum. Which field a call updates depends on the argument's static type: an int goes to
 * num and an Integer goes to Num. getNum reads only num.
 */
package com.telnobex.sq.bean.respone.cruiseshop;

public class CruiseList {

    private String id;
    /**
     * type, status and the counts are primitive ints, so a missing key leaves 0, which a caller
     * cannot tell apart from a real 0.
     */
    private int type;
    private String storeId;
    private String sheetName;
    private String userName;
    private int status;
    private String itemsId;
    private String itemsName;
    private String gmtCreate;
    private String createUserId;
    private String desc;
    private String topicName;
    /**
     * Stored independently of categoryNames; nothing here keeps the count in step with the names.
     */
    private int categoryCount;
    private String categoryNames;
    private int num;
    private int correction;
    private int correctionItem;
    private int correctionImplItem;
    /**
     * These flags are kept as text, so callers compare the string themselves and must allow for
     * null.
     */
    private String isDelete;
    private String isGrade;
    private String isSelfCheck;
    private String shopName;
    /**
     * Kept as text like fullScore; no number parsing happens here.
     */
    private String total;
    /**
     * Starts as "0.0", so getFullScore returns that text rather than null until it is set, and
     * setFullScore(null) still replaces it with null.
     */
    private String fullScore = "0.0";
    /**
     * Separate from categoryNames, and each is set on its own.
     */
    private String categoryName;
    /**
     * A boxed twin of num that only setNum(Integer) writes and that this class has no getter for;
     * it can be null.
     */
    private Integer Num;
    private String mainId;
    /**
     * shopName and storeName are separate fields with separate accessors, and neither is filled
     * from the other.
     */
    private String storeName;
    private String problemRecordId;
    /**
     * A single string despite its name, so any parsing of its content is left to callers.
     */
    private String list;
    private String timeRange;
    private String img;

    /**
     * Overload resolution picks this method for Integer arguments and for null; for example,
     * setNum(null) sets Num to null and leaves num unchanged.
     */
    public void setNum(Integer num) {
        Num = num;
    }

    /**
     * Overload resolution picks this method for int arguments; for example, setNum(3) sets num to
     * 3 and leaves Num unchanged, and getNum then returns 3.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public int getCategoryCount() {
        return categoryCount;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryNames() {
        return categoryNames;
    }

    public int getCorrection() {
        return correction;
    }

    public int getCorrectionImplItem() {
        return correctionImplItem;
    }

    public int getCorrectionItem() {
        return correctionItem;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getDesc() {
        return desc;
    }

    public String getFullScore() {
        return fullScore;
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

    public String getIsDelete() {
        return isDelete;
    }

    public String getIsGrade() {
        return isGrade;
    }

    public String getIsSelfCheck() {
        return isSelfCheck;
    }

    public String getItemsId() {
        return itemsId;
    }

    public String getItemsName() {
        return itemsName;
    }

    public String getList() {
        return list;
    }

    public String getMainId() {
        return mainId;
    }

    /**
     * Reads only the primitive num, so a value passed to setNum as an Integer is not seen here.
     */
    public int getNum() {
        return num;
    }

    public String getProblemRecordId() {
        return problemRecordId;
    }

    public String getSheetName() {
        return sheetName;
    }

    public String getShopName() {
        return shopName;
    }

    public int getStatus() {
        return status;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTotal() {
        return total;
    }

    public int getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public void setCategoryCount(int categoryCount) {
        this.categoryCount = categoryCount;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryNames(String categoryNames) {
        this.categoryNames = categoryNames;
    }

    public void setCorrection(int correction) {
        this.correction = correction;
    }

    public void setCorrectionImplItem(int correctionImplItem) {
        this.correctionImplItem = correctionImplItem;
    }

    public void setCorrectionItem(int correctionItem) {
        this.correctionItem = correctionItem;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Replaces the "0.0" starting value with whatever is passed, with no check that it is numeric.
     */
    public void setFullScore(String fullScore) {
        this.fullScore = fullScore;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsGrade(String isGrade) {
        this.isGrade = isGrade;
    }

    public void setIsSelfCheck(String isSelfCheck) {
        this.isSelfCheck = isSelfCheck;
    }

    public void setItemsId(String itemsId) {
        this.itemsId = itemsId;
    }

    public void setItemsName(String itemsName) {
        this.itemsName = itemsName;
    }

    public void setList(String list) {
        this.list = list;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setProblemRecordId(String problemRecordId) {
        this.problemRecordId = problemRecordId;
    }

    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
