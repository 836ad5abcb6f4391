/*
 * Holds one points record that mixes item, offer, project and user data: scalar fields for each,
 * lists of ItemList, OfferList and UserPointList entries, and one nested SqToolJyItem. Every
 * accessor stores or returns its value unchanged, lists and the nested object included, and no two
 * fields are kept in step. For example, point is not summed into totalPoints. toString is the only
 * method with behaviour of its own, and it yields just the user name.
 */
package com.telnobex.sq.bean.respone.integral;

import java.util.List;

public class IntegralData {
    private String createTime;
    private String createUserId;
    /**
     * distributablePoint, point and number are ints that read 0 until set, so an unset value and a
     * 0 that was set explicitly look the same.
     */
    private int distributablePoint;
    /**
     * flag, isDelete, isUserAuth, itemStatus, status and type are int codes. This class gives none
     * of their values a meaning and does not check their range.
     */
    private int flag;
    private int isDelete;
    private int isUserAuth;
    private String itemId;
    /**
     * itemList holds ItemList entries whose fields match those of SqToolJyItem. The two are still
     * separate types, and nothing here converts one into the other.
     */
    private List<ItemList> itemList;
    private String itemName;
    private int itemStatus;
    private String itemTitle;
    private String itemUid;
    private int number;
    private String offerId;
    /**
     * getOfferList returns the stored list itself, so callers share it rather than get a copy.
     */
    private List<OfferList> offerList;
    private int point;
    private String projectId;
    private String projectName;
    /**
     * sqToolJyItem is a single nested item held by reference, separate from the itemList entries.
     */
    private SqToolJyItem sqToolJyItem;
    private int status;
    private String titleDetail;
    /**
     * totalPoints is a String while point is an int, so any arithmetic that mixes them needs a
     * parse first.
     */
    private String totalPoints;
    private int type;
    private String uid;
    private String userId;
    private String userName;
    /**
     * userPointList is typed as UserPointList, which is a different type from UserList in this
     * package.
     */
    private List<UserPointList> userPointList;

    public String getCreateTime(){
        return this.createTime;
    }
    public String getCreateUserId(){
        return this.createUserId;
    }
    public int getDistributablePoint(){
        return this.distributablePoint;
    }
    public int getFlag(){
        return this.flag;
    }
    public int getIsDelete(){
        return this.isDelete;
    }
    public int getIsUserAuth(){
        return this.isUserAuth;
    }
    public String getItemId(){
        return this.itemId;
    }
    public List<ItemList> getItemList(){
        return this.itemList;
    }
    public String getItemName(){
        return this.itemName;
    }
    public int getItemStatus(){
        return this.itemStatus;
    }
    public String getItemTitle(){
        return this.itemTitle;
    }
    public String getItemUid(){
        return this.itemUid;
    }
    public int getNumber(){
        return this.number;
    }
    public String getOfferId(){
        return this.offerId;
    }
    public List<OfferList> getOfferList(){
        return this.offerList;
    }
    public int getPoint(){
        return this.point;
    }
    public String getProjectId(){
        return this.projectId;
    }
    public String getProjectName(){
        return this.projectName;
    }
    public SqToolJyItem getSqToolJyItem(){
        return this.sqToolJyItem;
    }
    public int getStatus(){
        return this.status;
    }
    public String getTitleDetail(){
        return this.titleDetail;
    }
    public String getTotalPoints(){
        return this.totalPoints;
    }
    public int getType(){
        return this.type;
    }
    public String getUid(){
        return this.uid;
    }
    public String getUserId(){
        return this.userId;
    }
    public String getUserName(){
        return this.userName;
    }
    public List<UserPointList> getUserPointList(){
        return this.userPointList;
    }
    public void setCreateTime(String createTime){
        this.createTime = createTime;
    }
    public void setCreateUserId(String createUserId){
        this.createUserId = createUserId;
    }
    public void setDistributablePoint(int distributablePoint){
        this.distributablePoint = distributablePoint;
    }
    public void setFlag(int flag){
        this.flag = flag;
    }
    public void setIsDelete(int isDelete){
        this.isDelete = isDelete;
    }
    public void setIsUserAuth(int isUserAuth){
        this.isUserAuth = isUserAuth;
    }
    public void setItemId(String itemId){
        this.itemId = itemId;
    }
    public void setItemList(List<ItemList> itemList){
        this.itemList = itemList;
    }
    public void setItemName(String itemName){
        this.itemName = itemName;
    }
    public void setItemStatus(int itemStatus){
        this.itemStatus = itemStatus;
    }
    public void setItemTitle(String itemTitle){
        this.itemTitle = itemTitle;
    }
    public void setItemUid(String itemUid){
        this.itemUid = itemUid;
    }
    public void setNumber(int number){
        this.number = number;
    }
    public void setOfferId(String offerId){
        this.offerId = offerId;
    }
    public void setOfferList(List<OfferList> offerList){
        this.offerList = offerList;
    }
    public void setPoint(int point){
        this.point = point;
    }
    public void setProjectId(String projectId){
        this.projectId = projectId;
    }
    public void setProjectName(String projectName){
        this.projectName = projectName;
    }
    public void setSqToolJyItem(SqToolJyItem sqToolJyItem){
        this.sqToolJyItem = sqToolJyItem;
    }
    public void setStatus(int status){
        this.status = status;
    }
    public void setTitleDetail(String titleDetail){
        this.titleDetail = titleDetail;
    }
    public void setTotalPoints(String totalPoints){
        this.totalPoints = totalPoints;
    }
    public void setType(int type){
        this.type = type;
    }
    public void setUid(String uid){
        this.uid = uid;
    }
    public void setUserId(String userId){
        this.userId = userId;
    }
    public void setUserName(String userName){
        this.userName = userName;
    }
    public void setUserPointList(List<UserPointList> userPointList){
        this.userPointList = userPointList;
    }

    /**
     * toString returns userName alone, so any code that turns this object into text through
     * toString gets only the name, with every other field left out.
     */
    @Override
    public String toString() {
        return userName;
    }
}
