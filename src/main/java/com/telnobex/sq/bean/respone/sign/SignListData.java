/*
 * Flat record for one sign-in visit, holding audit fields, sign-in and sign-out times, addresses,
 * notes and pictures, a store id, tag fields and a sign-out status, all as Strings. It implements
 * Serializable so instances can be passed by Java serialization, and no field is computed from
 * another.
 */
package com.telnobex.sq.bean.respone.sign;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure; adding,
 * removing or retyping fields makes earlier serialized instances fail to read back.
 */
public class SignListData implements Serializable {
    /**
     * Every field is a String, which is itself Serializable, so serialization needs no custom
     * handling.
     */
    private String id;
    private String createTime;
    private String lastModifyTime;
    private String createUser;
    private String lastModifyUser;
    /**
     * versionNo and deleteFlg are Strings; this class neither increments nor interprets them.
     */
    private String versionNo;
    private String deleteFlg;
    private String serviceId;
    private String createUserId;
    private String lastModifyUserId;
    /**
     * Sign-in, sign-out and visit times are unparsed Strings; no format or ordering between them
     * is checked.
     */
    private String signInTime;//签到时间
    private String signOutTime;//签离时间
    private String arrivalTime;//到访时间
    /**
     * Addresses are free text; no coordinates are stored alongside them.
     */
    private String signInAddr;//签到地点
    private String storeId;
    private String signOutAddr;//签离地点
    /**
     * existTime and timeSpan are two separate duration Strings; neither is computed from the
     * sign-in and sign-out times here, so they can disagree.
     */
    private String existTime;//停留时间
    private String timeSpan;//到访时长
    private String signInNotes;//签到备注
    private String signOutNotes;//签离备注
    /**
     * A single String per side despite the plural name; this class defines no format for holding
     * more than one picture.
     */
    private String signInPictures;//签到照片
    private String signOutPictures;//签离照片
    /**
     * traceId, tagId and tagName are stored independently; nothing keeps tagName in step with
     * tagId.
     */
    private String traceId;
    private String tagId;
    private String tagName;
    /**
     * A String rather than a boolean, so checks compare its text; it is not derived from whether
     * signOutTime is set.
     */
    private String isSignOut;//签离状态



    public String getId() {
        return id;
    }

    /**
     * id is a String with no uniqueness check here.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getLastModifyUser() {
        return lastModifyUser;
    }

    public void setLastModifyUser(String lastModifyUser) {
        this.lastModifyUser = lastModifyUser;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public String getDeleteFlg() {
        return deleteFlg;
    }

    public void setDeleteFlg(String deleteFlg) {
        this.deleteFlg = deleteFlg;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getLastModifyUserId() {
        return lastModifyUserId;
    }

    public void setLastModifyUserId(String lastModifyUserId) {
        this.lastModifyUserId = lastModifyUserId;
    }

    public String getSignInTime() {
        return signInTime;
    }

    /**
     * Setting a sign-in time does not update arrivalTime, existTime or timeSpan.
     */
    public void setSignInTime(String signInTime) {
        this.signInTime = signInTime;
    }

    public String getSignOutTime() {
        return signOutTime;
    }

    /**
     * Likewise, setting the sign-out time leaves isSignOut unchanged.
     */
    public void setSignOutTime(String signOutTime) {
        this.signOutTime = signOutTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getSignInAddr() {
        return signInAddr;
    }

    public void setSignInAddr(String signInAddr) {
        this.signInAddr = signInAddr;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getSignOutAddr() {
        return signOutAddr;
    }

    public void setSignOutAddr(String signOutAddr) {
        this.signOutAddr = signOutAddr;
    }

    public String getExistTime() {
        return existTime;
    }

    public void setExistTime(String existTime) {
        this.existTime = existTime;
    }

    public String getTimeSpan() {
        return timeSpan;
    }

    public void setTimeSpan(String timeSpan) {
        this.timeSpan = timeSpan;
    }

    public String getSignInNotes() {
        return signInNotes;
    }

    public void setSignInNotes(String signInNotes) {
        this.signInNotes = signInNotes;
    }

    public String getSignOutNotes() {
        return signOutNotes;
    }

    public void setSignOutNotes(String signOutNotes) {
        this.signOutNotes = signOutNotes;
    }

    public String getSignInPictures() {
        return signInPictures;
    }

    public void setSignInPictures(String signInPictures) {
        this.signInPictures = signInPictures;
    }

    public String getSignOutPictures() {
        return signOutPictures;
    }

    public void setSignOutPictures(String signOutPictures) {
        this.signOutPictures = signOutPictures;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getIsSignOut() {
        return isSignOut;
    }

    public void setIsSignOut(String isSignOut) {
        this.isSignOut = isSignOut;
    }
}
