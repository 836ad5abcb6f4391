/*
 * Collects, in one flat mutable holder, the fields that requests in this package may carry: goods
 * and barcode data, prices, store, survey, display and location ids, paging values and a nested
 * SqToolSdList. Every field is reached only through its own getter and setter, and no accessor
 * checks, converts or defaults a value. A caller fills just the subset a request needs, so every
 * field left unset reads as null.
 */
package com.telnobex.sq.bean.request.assistant_market;

import java.util.List;

public class MarketBody {
    /**
     * barCode and barcode are two independent fields whose names differ only in the case of one
     * letter. Writing one never changes the other, so callers must use the accessor pair that
     * matches the key they expect.
     */
    private String barCode;
    private String barcode;
    /**
     * List fields keep the reference handed to their setter, and getters return that same list.
     * Edits the caller makes after setting show up here, and an unset list reads as null rather
     * than empty.
     */
    private List<String> categoryIds;
    private String configCode;
    private String displayId;
    private String flag;

    private String goodsId;
    private String goodsName;
    private String id;
    /**
     * imgs is one string rather than a list, and this class never splits it, so any separator
     * inside it is kept as given.
     */
    private String imgs;
    /**
     * isDelete is a String while isExsist below is an Integer, so the two flags are set with
     * different types.
     */
    private String isDelete;

    /**
     * The boxed Integer fields isExsist, limit, page and type default to null rather than zero, so
     * an unset value can be told apart from an explicit 0.
     */
    private Integer isExsist;
    private Integer limit;
    private String listId;
    private String location;
    private String name;
    private String note;
    private Integer page;

    private String param;
    private String placeId;
    private List<String> pointList;
    private String pointers;
    /**
     * price and surveyPrice are plain strings, and no parsing, rounding or range check happens
     * here, so a malformed number is stored as given.
     */
    private String price;

    private String saleId;
    private String spec;
    /**
     * The nested SqToolSdList is stored and returned by reference, so changes made to it after
     * setting are visible through this holder.
     */
    private SqToolSdList sqToolSdList;
    private String status;

    private String storeId;
    private List<String> storeIds;
    private List<String> storeList;
    private String surveyId;
    private List<String> surveyListGoodsIds;
    private String surveyPrice;

    private String title;
    private Integer type;
    private String unitName;
    private String userName;
    private List<String> venderIds;
    /**
     * Reads the camel-case barCode field, while the lowercase barcode field is separate and may
     * hold a different value.
     */
    public String getBarCode() {
        return barCode;
    }

    public String getBarcode() {
        return barcode;
    }

    public List<String> getCategoryIds() {
        return categoryIds;
    }

    public String getConfigCode() {
        return configCode;
    }

    public String getDisplayId() {
        return displayId;
    }

    public String getFlag() {
        return flag;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getId() {
        return id;
    }

    public String getImgs() {
        return imgs;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public Integer getIsExsist() {
        return isExsist;
    }

    public Integer getLimit() {
        return limit;
    }

    public String getListId() {
        return listId;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public Integer getPage() {
        return page;
    }

    public String getParam() {
        return param;
    }

    public String getPlaceId() {
        return placeId;
    }

    public List<String> getPointList() {
        return pointList;
    }

    public String getPointers() {
        return pointers;
    }

    public String getPrice() {
        return price;
    }

    public String getSaleId() {
        return saleId;
    }

    public String getSpec() {
        return spec;
    }

    public SqToolSdList getSqToolSdList() {
        return sqToolSdList;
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

    public List<String> getStoreList() {
        return storeList;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public List<String> getSurveyListGoodsIds() {
        return surveyListGoodsIds;
    }

    public String getSurveyPrice() {
        return surveyPrice;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getUserName() {
        return userName;
    }

    public List<String> getVenderIds() {
        return venderIds;
    }

    /**
     * Writes only barCode, so a value meant for barcode must go through setBarcode instead.
     */
    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setCategoryIds(List<String> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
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

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsExsist(Integer isExsist) {
        this.isExsist = isExsist;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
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

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setPointList(List<String> pointList) {
        this.pointList = pointList;
    }

    public void setPointers(String pointers) {
        this.pointers = pointers;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setSqToolSdList(SqToolSdList sqToolSdList) {
        this.sqToolSdList = sqToolSdList;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Stores the caller's list itself, not a copy, and passing null clears the field.
     */
    public void setStoreIds(List<String> storeIds) {
        this.storeIds = storeIds;
    }

    public void setStoreList(List<String> storeList) {
        this.storeList = storeList;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    public void setSurveyListGoodsIds(List<String> surveyListGoodsIds) {
        this.surveyListGoodsIds = surveyListGoodsIds;
    }

    public void setSurveyPrice(String surveyPrice) {
        this.surveyPrice = surveyPrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * As with the other list setters, the argument is kept as is, so an empty list and null stay
     * distinguishable.
     */
    public void setVenderIds(List<String> venderIds) {
        this.venderIds = venderIds;
    }
}
