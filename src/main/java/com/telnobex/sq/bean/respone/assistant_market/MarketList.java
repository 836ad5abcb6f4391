/*
 * Holds one row of an assistant-market response as a mutable bean. Each private field is reached
 * only through its own plain getter and setter, and the class declares no constructor, so Java
 * supplies a public no-argument one that a reflection-based binder can use. Identifiers, prices,
 * dates and image fields are kept as raw strings with no parsing or checks, and counters and codes
 * are kept as ints. No method reads or changes another field, so the accessors may be called in
 * any order.
 */
package com.telnobex.sq.bean.respone.assistant_market;

public class MarketList {
    /**
     * Every String field starts as null and stays null until its setter runs, and its getter hands
     * the value back unchanged, so callers must check for null before use.
     */
    private String barCode;
    private String creator;
    private String creatorName;
    private String eventTime;
    private String firstStoreName;
    private String gmtCreate;
    private String goodsId;
    private String goodsName;
    private String id;
    /**
     * Kept as one string exactly as set; nothing in this class splits, trims or validates it.
     */
    private String imgs;
    /**
     * Held as a String rather than a boolean, so any test on it has to compare text.
     */
    private String isMine;
    /**
     * Ids are strings, so leading zeros or non-numeric ids pass through untouched.
     */
    private String listId;
    private String myImgs;
    private String myNote;

    private String placeName;

    /**
     * The underscore carries into the accessor names getRole_id and setRole_id, so bean-style
     * binding sees a property spelled role_id, unlike the camel-case names around it.
     */
    private String role_id;
    /**
     * Prices are text, so comparing or summing them needs parsing by the caller; a value such as
     * "12.50" stays a string here.
     */
    private String shopPrice;
    private String spec;
    private String storeName;

    private String storeStr;

    /**
     * Dates and times here are raw text with no parsing, so their format is whatever the setter
     * was given.
     */
    private String surveyDate;
    private String surveyId;
    private String surveyPrice;
    private String title;


    private String unitName;
    private String userName;


    /**
     * Every int field starts at 0, so a value that was never set cannot be told apart from a real
     * 0.
     */
    private int num;

    private int flag;
    private int flagt;
    private int goodsNum;

    private int myPos;
    private int status;

    /**
     * These counters are independent fields; nothing here keeps storeComNum at or below
     * storeTotalNum or ties either of them to storeCounts.
     */
    private int storeCounts;

    private int type;
    private int recordNum;
    private int storeTotalNum;
    private int storeComNum;
    /**
     * Separate from num: getNUM/setNUM and getNum/setNum reach two different fields, so setting
     * one never changes the other; for example setNum(3) on a fresh object leaves getNUM() at 0.
     */
    private int NUM;

    public String getBarCode() {
        return barCode;
    }

    public String getCreator() {
        return creator;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getEventTime() {
        return eventTime;
    }

    public String getFirstStoreName() {
        return firstStoreName;
    }

    public int getFlag() {
        return flag;
    }

    public int getFlagt() {
        return flagt;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public String getId() {
        return id;
    }

    public String getImgs() {
        return imgs;
    }

    public String getIsMine() {
        return isMine;
    }

    public String getListId() {
        return listId;
    }

    public String getMyImgs() {
        return myImgs;
    }

    public String getMyNote() {
        return myNote;
    }

    public int getMyPos() {
        return myPos;
    }

    /**
     * Bean naming keeps a name as it is when its first two letters are capitals, so this property
     * is NUM while getNum gives num; the two differ only in case.
     */
    public int getNUM() {
        return NUM;
    }

    public int getNum() {
        return num;
    }

    public String getPlaceName() {
        return placeName;
    }

    public int getRecordNum() {
        return recordNum;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public String getSpec() {
        return spec;
    }

    public int getStatus() {
        return status;
    }

    public int getStoreComNum() {
        return storeComNum;
    }

    public int getStoreCounts() {
        return storeCounts;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreStr() {
        return storeStr;
    }

    public int getStoreTotalNum() {
        return storeTotalNum;
    }

    public String getSurveyDate() {
        return surveyDate;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public String getSurveyPrice() {
        return surveyPrice;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Each parameter shares its field's name, so the this. prefix is what stores it; without it
     * the parameter would be assigned to itself and the field would stay null.
     */
    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setFirstStoreName(String firstStoreName) {
        this.firstStoreName = firstStoreName;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setFlagt(int flagt) {
        this.flagt = flagt;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setIsMine(String isMine) {
        this.isMine = isMine;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public void setMyImgs(String myImgs) {
        this.myImgs = myImgs;
    }

    public void setMyNote(String myNote) {
        this.myNote = myNote;
    }

    public void setMyPos(int myPos) {
        this.myPos = myPos;
    }

    public void setNUM(int NUM) {
        this.NUM = NUM;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setRecordNum(int recordNum) {
        this.recordNum = recordNum;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreComNum(int storeComNum) {
        this.storeComNum = storeComNum;
    }

    public void setStoreCounts(int storeCounts) {
        this.storeCounts = storeCounts;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreStr(String storeStr) {
        this.storeStr = storeStr;
    }

    public void setStoreTotalNum(int storeTotalNum) {
        this.storeTotalNum = storeTotalNum;
    }

    public void setSurveyDate(String surveyDate) {
        this.surveyDate = surveyDate;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    public void setSurveyPrice(String surveyPrice) {
        this.surveyPrice = surveyPrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
