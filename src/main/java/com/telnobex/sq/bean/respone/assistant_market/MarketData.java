/*
 * Gathers a wide set of values in one mutable holder: text and numbers about goods, stores,
 * pointers, surveys, paging and users, plus lists of other holder types and one list of UserTree
 * from the task package. Every member after the fields is a plain getter or setter for one field,
 * with no checks, defaults or derived values. Setters keep the argument object itself, so a list
 * handed in stays shared with its caller. Fields that look related, such as a list and its count
 * or an id list and its joined string, are stored apart, and this class never keeps them in step.
 */
package com.telnobex.sq.bean.respone.assistant_market;

import com.telnobex.sq.bean.respone.task.UserTree;

import java.util.List;

public class MarketData {
    /**
     * barCode and barcode are two separate fields that differ only in case. setBarCode leaves
     * barcode untouched, so a reader must know which of the two was filled.
     */
    private String barCode;
    private String barcode;
    /**
     * Holds boxed Integers, so an entry may be null, and unboxing that entry into an int throws
     * NullPointerException.
     */
    private List<Integer> btnList;
    /**
     * Kept as text rather than a boolean, with no parsing done here.
     */
    private String canDelete;
    private List<MarketChildren> childList;
    /**
     * This code is a String, unlike the int code in MarketBody and MarketBodys.
     */
    private String code;
    private String creator;
    private String creatorName;
    /**
     * currPage, pageSize, totalCount and totalPage are stored independently. Setting totalCount to
     * 25 with pageSize 10 leaves totalPage at its last set value, or 0 if it was never set,
     * because nothing divides one by the other.
     */
    private int currPage;
    /**
     * displayId, displayIdList and displayIds hold one id, a list of ids and a single string.
     * Calling setDisplayIdList with two entries leaves displayIds null unless it is set as well.
     */
    private String displayId;
    private List<String> displayIdList;
    private String displayIds;
    /**
     * Both displayList and promotionList take PtlDisplayList elements, but each is filled through
     * its own setter.
     */
    private List<PtlDisplayList> displayList;
    /**
     * eventCount is an int beside the eventTime text, and neither is worked out from the other.
     */
    private int eventCount;
    private String eventTime;
    /**
     * Creation and modification times are kept as raw text, so no date parsing or time zone
     * handling happens here.
     */
    private String gmtCreate;
    private String gmtModified;
    private String goodsCode;
    private String goodsId;
    /**
     * Carries GoodsList entries, the per-goods holder in this package.
     */
    private List<GoodsList> goodsList;
    private String goodsName;
    private String id;
    private String imgs;
    /**
     * isExsist and isStop are ints with no named constants, so any value, negatives included, is
     * accepted, and an unset field reads as 0.
     */
    private int isExsist;
    private int isStop;
    /**
     * lastSurveyTime and lastSurveyTimeStr are two text fields with no conversion between them, so
     * setting one does not change the other.
     */
    private String lastSurveyTime;
    private String lastSurveyTimeStr;
    /**
     * level accepts any int, because this class sets no bounds.
     */
    private int level;
    /**
     * list holds MarketList entries and is separate from childList, which holds MarketChildren.
     */
    private List<MarketList> list;
    private String listId;
    private String location;
    private String name;
    private String note;
    private int pageSize;
    private String pid;
    private String placeId;
    private String placeName;
    /**
     * pointList, pointListCount and pointListName are independent. A pointList of 3 entries can
     * sit beside any pointListCount text, because the count is a String set on its own.
     */
    private List<String> pointList;
    private String pointListCount;
    private String pointListName;
    /**
     * pointerIdList and pointerIds follow the same split as the display ids, a list beside one
     * string, with no joining or splitting done here.
     */
    private List<String> pointerIdList;
    private String pointerIds;
    private List<PointerList> pointerList;
    private List<PointerUserList> pointerUserList;
    /**
     * pointers is typed as a list of StoreList, the same element type as stores, yet the two
     * fields are filled and read apart.
     */
    private List<StoreList> pointers;
    /**
     * price, storePrice and surveyPrice are text, and String order puts "10" before "9", so any
     * numeric comparison needs parsing first.
     */
    private String price;
    /**
     * priceFlag is an int, so an unset flag reads as 0.
     */
    private int priceFlag;
    private List<PtlDisplayList> promotionList;
    /**
     * readList uses NotPointerList elements, a different type from the PointerList elements of
     * pointerList.
     */
    private List<NotPointerList> readList;
    /**
     * recordNum is an int kept apart from totalCount, and both default to 0.
     */
    private int recordNum;
    private String roleName;
    private String saleId;
    /**
     * saleId, saleIdList and saleIds again pair a single id with a list and a string, each set on
     * its own.
     */
    private List<String> saleIdList;
    private String saleIds;
    /**
     * setSelect is a Boolean, so it has three states (null, TRUE and FALSE) and starts as null.
     * Unboxing it into a boolean while it is null throws NullPointerException.
     */
    private Boolean setSelect;
    private String spec;
    /**
     * spec and specifications are distinct fields, so filling one leaves the other null.
     */
    private String specifications;
    /**
     * status is an int and statusName is its own String, so changing status does not update
     * statusName.
     */
    private int status;
    private String statusName;
    /**
     * storeComNum and storeTotalNum are text, not numbers, so arithmetic on them needs parsing.
     */
    private String storeComNum;
    /**
     * storeId, storeIdList and storeIds hold a single id, a list and one string. storeList,
     * storeListCount and storeListName repeat the same list, count and name split, and none of
     * these values is derived from another.
     */
    private String storeId;
    private List<String> storeIdList;
    private String storeIds;
    private List<String> storeList;
    private String storeListCount;
    private String storeListName;
    private String storeName;
    private String storeNames;
    private String storePrice;
    private String storeTotalNum;
    private List<StoreList> stores;
    private String submitTime;
    /**
     * survey, surveyInfo and surveyList each hold a single object, and surveyList is a SurveyList,
     * not a java.util.List. Each stays null until its setter runs.
     */
    private Survey survey;
    /**
     * surveyCounts is text, not an int, so a count of 3 is stored as "3".
     */
    private String surveyCounts;
    private String surveyId;
    private SurveyInfo surveyInfo;
    private SurveyList surveyList;
    private String surveyPrice;
    private String surveyTime;
    private String title;
    private String topNew;
    private int totalCount;
    private int totalPage;
    /**
     * type accepts any int and reads as 0 until it is set.
     */
    private int type;
    /**
     * unit and unitName are separate strings, and setting one leaves the other as it was.
     */
    private String unit;
    private String unitName;
    private String userName;
    /**
     * userStatus is an int stored apart from status, so the two can differ freely.
     */
    private int userStatus;
    /**
     * Holds UserTree elements from the task package, the only type here imported from outside this
     * package.
     */
    private List<UserTree> userTree;

    /**
     * Reads only barCode, so a value given through setBarcode is not seen here.
     */
    public String getBarCode() {
        return this.barCode;
    }

    public String getBarcode() {
        return this.barcode;
    }

    public List<Integer> getBtnList() {
        return this.btnList;
    }

    public String getCanDelete() {
        return this.canDelete;
    }

    public List<MarketChildren> getChildList() {
        return this.childList;
    }

    public String getCode() {
        return this.code;
    }

    public String getCreator() {
        return this.creator;
    }

    public String getCreatorName() {
        return this.creatorName;
    }

    public int getCurrPage() {
        return this.currPage;
    }

    public String getDisplayId() {
        return this.displayId;
    }

    public List<String> getDisplayIdList() {
        return this.displayIdList;
    }

    public String getDisplayIds() {
        return this.displayIds;
    }

    public List<PtlDisplayList> getDisplayList() {
        return this.displayList;
    }

    public int getEventCount() {
        return this.eventCount;
    }

    public String getEventTime() {
        return this.eventTime;
    }

    public String getGmtCreate() {
        return this.gmtCreate;
    }

    public String getGmtModified() {
        return this.gmtModified;
    }

    public String getGoodsCode() {
        return this.goodsCode;
    }

    public String getGoodsId() {
        return this.goodsId;
    }

    public List<GoodsList> getGoodsList() {
        return this.goodsList;
    }

    public String getGoodsName() {
        return this.goodsName;
    }

    public String getId() {
        return this.id;
    }

    public String getImgs() {
        return this.imgs;
    }

    public int getIsExsist() {
        return this.isExsist;
    }

    public int getIsStop() {
        return this.isStop;
    }

    public String getLastSurveyTime() {
        return this.lastSurveyTime;
    }

    public String getLastSurveyTimeStr() {
        return this.lastSurveyTimeStr;
    }

    public int getLevel() {
        return this.level;
    }

    public List<MarketList> getList() {
        return this.list;
    }

    public String getListId() {
        return this.listId;
    }

    public String getLocation() {
        return this.location;
    }

    public String getName() {
        return this.name;
    }

    public String getNote() {
        return this.note;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public String getPid() {
        return this.pid;
    }

    public String getPlaceId() {
        return this.placeId;
    }

    public String getPlaceName() {
        return this.placeName;
    }

    public List<String> getPointList() {
        return this.pointList;
    }

    public String getPointListCount() {
        return this.pointListCount;
    }

    public String getPointListName() {
        return this.pointListName;
    }

    public List<String> getPointerIdList() {
        return this.pointerIdList;
    }

    public String getPointerIds() {
        return this.pointerIds;
    }

    public List<PointerList> getPointerList() {
        return this.pointerList;
    }

    public List<PointerUserList> getPointerUserList() {
        return this.pointerUserList;
    }

    public List<StoreList> getPointers() {
        return this.pointers;
    }

    public String getPrice() {
        return this.price;
    }

    public int getPriceFlag() {
        return this.priceFlag;
    }

    public List<PtlDisplayList> getPromotionList() {
        return this.promotionList;
    }

    public List<NotPointerList> getReadList() {
        return this.readList;
    }

    public int getRecordNum() {
        return this.recordNum;
    }

    public String getRoleName() {
        return this.roleName;
    }

    public String getSaleId() {
        return this.saleId;
    }

    public List<String> getSaleIdList() {
        return this.saleIdList;
    }

    public String getSaleIds() {
        return this.saleIds;
    }

    /**
     * Returns the stored Boolean, null included, so a caller testing it directly in an if
     * statement can hit NullPointerException.
     */
    public Boolean getSetSelect() {
        return this.setSelect;
    }

    public String getSpec() {
        return this.spec;
    }

    public String getSpecifications() {
        return this.specifications;
    }

    public int getStatus() {
        return this.status;
    }

    public String getStatusName() {
        return this.statusName;
    }

    public String getStoreComNum() {
        return this.storeComNum;
    }

    public String getStoreId() {
        return this.storeId;
    }

    public List<String> getStoreIdList() {
        return this.storeIdList;
    }

    public String getStoreIds() {
        return this.storeIds;
    }

    public List<String> getStoreList() {
        return this.storeList;
    }

    public String getStoreListCount() {
        return this.storeListCount;
    }

    public String getStoreListName() {
        return this.storeListName;
    }

    public String getStoreName() {
        return this.storeName;
    }

    public String getStoreNames() {
        return this.storeNames;
    }

    public String getStorePrice() {
        return this.storePrice;
    }

    public String getStoreTotalNum() {
        return this.storeTotalNum;
    }

    public List<StoreList> getStores() {
        return this.stores;
    }

    public String getSubmitTime() {
        return this.submitTime;
    }

    public Survey getSurvey() {
        return this.survey;
    }

    public String getSurveyCounts() {
        return this.surveyCounts;
    }

    public String getSurveyId() {
        return this.surveyId;
    }

    public SurveyInfo getSurveyInfo() {
        return this.surveyInfo;
    }

    public SurveyList getSurveyList() {
        return this.surveyList;
    }

    public String getSurveyPrice() {
        return this.surveyPrice;
    }

    public String getSurveyTime() {
        return this.surveyTime;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTopNew() {
        return this.topNew;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public int getTotalPage() {
        return this.totalPage;
    }

    public int getType() {
        return this.type;
    }

    public String getUnit() {
        return this.unit;
    }

    public String getUnitName() {
        return this.unitName;
    }

    public String getUserName() {
        return this.userName;
    }

    public int getUserStatus() {
        return this.userStatus;
    }

    public List<UserTree> getUserTree() {
        return this.userTree;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    /**
     * Stores the list object itself, so an element the caller adds later is also seen through
     * getBtnList.
     */
    public void setBtnList(List<Integer> btnList) {
        this.btnList = btnList;
    }

    public void setCanDelete(String canDelete) {
        this.canDelete = canDelete;
    }

    public void setChildList(List<MarketChildren> childList) {
        this.childList = childList;
    }

    /**
     * Takes a String, so an int code must be turned into text before it is set here.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public void setDisplayIdList(List<String> displayIdList) {
        this.displayIdList = displayIdList;
    }

    public void setDisplayIds(String displayIds) {
        this.displayIds = displayIds;
    }

    public void setDisplayList(List<PtlDisplayList> displayList) {
        this.displayList = displayList;
    }

    public void setEventCount(int eventCount) {
        this.eventCount = eventCount;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsList(List<GoodsList> goodsList) {
        this.goodsList = goodsList;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setIsExsist(int isExsist) {
        this.isExsist = isExsist;
    }

    public void setIsStop(int isStop) {
        this.isStop = isStop;
    }

    public void setLastSurveyTime(String lastSurveyTime) {
        this.lastSurveyTime = lastSurveyTime;
    }

    public void setLastSurveyTimeStr(String lastSurveyTimeStr) {
        this.lastSurveyTimeStr = lastSurveyTimeStr;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setList(List<MarketList> list) {
        this.list = list;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setPointList(List<String> pointList) {
        this.pointList = pointList;
    }

    public void setPointListCount(String pointListCount) {
        this.pointListCount = pointListCount;
    }

    public void setPointListName(String pointListName) {
        this.pointListName = pointListName;
    }

    public void setPointerIdList(List<String> pointerIdList) {
        this.pointerIdList = pointerIdList;
    }

    public void setPointerIds(String pointerIds) {
        this.pointerIds = pointerIds;
    }

    public void setPointerList(List<PointerList> pointerList) {
        this.pointerList = pointerList;
    }

    public void setPointerUserList(List<PointerUserList> pointerUserList) {
        this.pointerUserList = pointerUserList;
    }

    /**
     * Passing one list to both setPointers and setStores makes the two fields share that same
     * object.
     */
    public void setPointers(List<StoreList> pointers) {
        this.pointers = pointers;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceFlag(int priceFlag) {
        this.priceFlag = priceFlag;
    }

    public void setPromotionList(List<PtlDisplayList> promotionList) {
        this.promotionList = promotionList;
    }

    public void setReadList(List<NotPointerList> readList) {
        this.readList = readList;
    }

    public void setRecordNum(int recordNum) {
        this.recordNum = recordNum;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public void setSaleIdList(List<String> saleIdList) {
        this.saleIdList = saleIdList;
    }

    public void setSaleIds(String saleIds) {
        this.saleIds = saleIds;
    }

    /**
     * Accepts null, which returns the field to its unset state.
     */
    public void setSetSelect(Boolean setSelect) {
        this.setSelect = setSelect;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setStoreComNum(String storeComNum) {
        this.storeComNum = storeComNum;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreIdList(List<String> storeIdList) {
        this.storeIdList = storeIdList;
    }

    public void setStoreIds(String storeIds) {
        this.storeIds = storeIds;
    }

    public void setStoreList(List<String> storeList) {
        this.storeList = storeList;
    }

    public void setStoreListCount(String storeListCount) {
        this.storeListCount = storeListCount;
    }

    public void setStoreListName(String storeListName) {
        this.storeListName = storeListName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreNames(String storeNames) {
        this.storeNames = storeNames;
    }

    public void setStorePrice(String storePrice) {
        this.storePrice = storePrice;
    }

    public void setStoreTotalNum(String storeTotalNum) {
        this.storeTotalNum = storeTotalNum;
    }

    public void setStores(List<StoreList> stores) {
        this.stores = stores;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public void setSurvey(Survey survey) {
        this.survey = survey;
    }

    public void setSurveyCounts(String surveyCounts) {
        this.surveyCounts = surveyCounts;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    public void setSurveyInfo(SurveyInfo surveyInfo) {
        this.surveyInfo = surveyInfo;
    }

    public void setSurveyList(SurveyList surveyList) {
        this.surveyList = surveyList;
    }

    public void setSurveyPrice(String surveyPrice) {
        this.surveyPrice = surveyPrice;
    }

    public void setSurveyTime(String surveyTime) {
        this.surveyTime = surveyTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopNew(String topNew) {
        this.topNew = topNew;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Any int is stored, and totalPage is not checked against currPage or totalCount.
     */
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * Keeps the caller's list, so clearing that list elsewhere also empties what getUserTree
     * returns.
     */
    public void setUserTree(List<UserTree> userTree) {
        this.userTree = userTree;
    }
}
