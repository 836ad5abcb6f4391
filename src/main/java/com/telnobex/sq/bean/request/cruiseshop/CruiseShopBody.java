/*
 * Shared request body whose optional fields cover nested check and record objects, lists of
 * deductions, rates, ids, stores and categories, paging and sort options, and string date bounds.
 * Every accessor but one only stores or returns its field, so unset values read back as null, and
 * lists and nested objects are held by reference. The exception is operationState: it is kept
 * boxed but read through getOperationState as an int, with null mapped to 0.
 */
package com.telnobex.sq.bean.request.cruiseshop;

import java.util.List;

public class CruiseShopBody {
    /**
     * These nested beans are null unless set, so code reading a field inside one must check the
     * outer object first.
     */
    private CruiseShopCheck check;
    private SqToolXjMain sqToolXjMain;
    private String sheetId;
    private XjMain xjMain;
    private SqToolXjProblemRecord sqToolXjProblemRecord;
    /**
     * Both lists are kept by reference: setDeductionList and setRateList store the given list
     * itself, and the getters hand back that same list.
     */
    private List<DeductionList> deductionList;
    private List<Rate> rateList;
    private String problemId;
    private String itemsId;
    /**
     * These are boxed so null can mean "not given". Callers that unbox getPage, getLimit,
     * getRecordCounts or getType into int while the value is null get a NullPointerException;
     * getOperationState guards against that, but these getters do not.
     */
    private Integer page;
    private Integer limit;
    private Integer recordCounts;

    private String isSelfCheck;
    /**
     * The sort options are free strings, and nothing here restricts them to fixed values.
     */
    private String countSort;
    private String avgSort;
    private String sortType;

    private List<String> ids;

    private CruiseShopRecord record;
    /**
     * This top-level mainId sits beside the mainId fields of Rate, DeductionList and XjMain. The
     * copies are independent, and nothing here keeps them in step.
     */
    private String mainId;

    private String status;
    /**
     * Boxed so a request may leave it out; see getOperationState for how null is read.
     */
    private Integer operationState;

    private Integer type;


    /**
     * All date and time bounds here (startTime, endTime, beginDate and endDate) are strings, and
     * this class checks neither their format nor their order.
     */
    private String startTime;
    private String endTime;
    private String beginDate;

    private String sheetName;


    /**
     * These top-level img, location and desc fields are separate from the same-named fields inside
     * sqToolXjMain and xjMain; setting one does not touch the others.
     */
    private String img;
    private String location;
    private String desc;

    /**
     * categoryList and categoryIds are two independent lists, as are storeIds and storeIdList
     * below. Each setter fills only its own field, so code must read the same field its caller
     * sets.
     */
    private List<String> categoryList;
    private String storeId;

    private List<String> storeIds;
    private List<String> storeIdList;

    private String createUserId;
    private String endDate;
    private String id;
    private String param;

    private List<String> categoryIds;

    public CruiseShopCheck getCheck() {
        return check;
    }

    public String getAvgSort() {
        return avgSort;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public List<String> getCategoryIds() {
        return categoryIds;
    }

    public List<String> getCategoryList() {
        return categoryList;
    }

    public String getCountSort() {
        return countSort;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getDesc() {
        return desc;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getId() {
        return id;
    }

    public List<String> getIds() {
        return ids;
    }

    public String getImg() {
        return img;
    }

    public String getIsSelfCheck() {
        return isSelfCheck;
    }

    public String getLocation() {
        return location;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getLimit() {
        return limit;
    }

    public String getParam() {
        return param;
    }

    public String getProblemId() {
        return problemId;
    }

    public Integer getRecordCounts() {
        return recordCounts;
    }

    public String getSheetId() {
        return sheetId;
    }

    public String getSortType() {
        return sortType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStatus() {
        return status;
    }

    public String getStoreId() {
        return storeId;
    }

    public List<String> getStoreIds() {
        return storeIds;
    }


    public Integer getType() {
        return type;
    }

    public List<String> getStoreIdList() {
        return storeIdList;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public void setAvgSort(String avgSort) {
        this.avgSort = avgSort;
    }

    public void setCategoryIds(List<String> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public void setStoreIdList(List<String> storeIdList) {
        this.storeIdList = storeIdList;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setCategoryList(List<String> categoryList) {
        this.categoryList = categoryList;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setCountSort(String countSort) {
        this.countSort = countSort;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsSelfCheck(String isSelfCheck) {
        this.isSelfCheck = isSelfCheck;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setCheck(CruiseShopCheck check) {
        this.check = check;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setProblemId(String problemId) {
        this.problemId = problemId;
    }

    public void setRecordCounts(Integer recordCounts) {
        this.recordCounts = recordCounts;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreIds(List<String> storeIds) {
        this.storeIds = storeIds;
    }


    public String getItemsId() {
        return itemsId;
    }

    public void setItemsId(String itemsId) {
        this.itemsId = itemsId;
    }


    public List<DeductionList> getDeductionList() {
        return deductionList;
    }

    public List<Rate> getRateList() {
        return rateList;
    }

    public CruiseShopRecord getRecord() {
        return record;
    }

    public String getMainId() {
        return mainId;
    }

    /**
     * Returns 0 when operationState was never set: a new body gives 0, and after
     * setOperationState(3) it gives 3. Because the field is an Integer and the return type is int,
     * returning it without this guard would throw NullPointerException when unboxing null.
     */
    public int getOperationState() {
        return operationState == null ? 0 : operationState;
    }

    public SqToolXjMain getSqToolXjMain() {
        return sqToolXjMain;
    }

    public SqToolXjProblemRecord getSqToolXjProblemRecord() {
        return sqToolXjProblemRecord;
    }

    public XjMain getXjMain() {
        return xjMain;
    }

    public void setRateList(List<Rate> rateList) {
        this.rateList = rateList;
    }

    public void setDeductionList(List<DeductionList> deductionList) {
        this.deductionList = deductionList;
    }

    public void setRecord(CruiseShopRecord record) {
        this.record = record;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    /**
     * This setter takes a primitive int, so through it the field can go from null to a number but
     * never back to null.
     */
    public void setOperationState(int operationState) {
        this.operationState = operationState;
    }


    public void setXjMain(XjMain xjMain) {
        this.xjMain = xjMain;
    }

    public void setSqToolXjProblemRecord(SqToolXjProblemRecord sqToolXjProblemRecord) {
        this.sqToolXjProblemRecord = sqToolXjProblemRecord;
    }

    public void setSqToolXjMain(SqToolXjMain sqToolXjMain) {
        this.sqToolXjMain = sqToolXjMain;
    }
}
