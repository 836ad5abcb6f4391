/*
 * Holds the screen's state as LiveData, so the views that observe it keep working across
 * configuration changes and get the latest value as soon as they subscribe. Each private
 * MutableLiveData is written only through its setter and handed out through a getter typed as
 * LiveData, so observers can read but writes stay inside this class. Setters use setValue, which
 * must be called on the main thread and notifies active observers at once. Besides display texts,
 * a count, a string list and a TotalMap, a separate set of filter values is kept for the pages
 * that share this instance.
 */
package com.telnobex.sq.sh.activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telnobex.sq.bean.respone.goalmanage.TotalMap;

import java.util.List;

public class CommunicateViewModel extends ViewModel {
    /**
     * Unlike the other fields, this one is reassigned: onCleared sets it to null, and after that
     * getTotalMap returns null instead of a LiveData.
     */
    private MutableLiveData<TotalMap> totalMap = new MutableLiveData<>();
    private MutableLiveData<String> titleText = new MutableLiveData<>();
    private MutableLiveData<String> subtitleText = new MutableLiveData<>();
    private MutableLiveData<String> dateText = new MutableLiveData<>();
    private MutableLiveData<String> remarkText = new MutableLiveData<>();
    private MutableLiveData<String> statusText = new MutableLiveData<>();
    private MutableLiveData<String> contentText = new MutableLiveData<>();
    private MutableLiveData<String> headerText = new MutableLiveData<>();
    /**
     * Typed as a boxed Integer, so null can be stored and delivered, and observers that unbox it
     * must handle that case.
     */
    private MutableLiveData<Integer> countValue = new MutableLiveData<>();

    private MutableLiveData<String> footerText = new MutableLiveData<>();
    private MutableLiveData<List<String>> itemList = new MutableLiveData<>();

    // The filters that the score statistics pages share (date range, quick range, stores, sheet).
    private final MutableLiveData<String> recentType = new MutableLiveData<>();
    private final MutableLiveData<String> startDate = new MutableLiveData<>();
    private final MutableLiveData<String> endDate = new MutableLiveData<>();
    private final MutableLiveData<List<String>> storeIds = new MutableLiveData<>();
    private final MutableLiveData<String> storeName = new MutableLiveData<>();
    private final MutableLiveData<String> sheetId = new MutableLiveData<>();
    private final MutableLiveData<String> sheetName = new MutableLiveData<>();

    /**
     * No null check is done here, so a null type is stored and sent to observers like any other
     * value, unlike setRemarkText.
     */
    public void setRecentType(String type) {
        recentType.setValue(type);
    }

    public LiveData<String> getRecentType() {
        return recentType;
    }

    public void setStartDate(String date) {
        startDate.setValue(date);
    }

    public LiveData<String> getStartDate() {
        return startDate;
    }

    public void setEndDate(String date) {
        endDate.setValue(date);
    }

    public LiveData<String> getEndDate() {
        return endDate;
    }

    public void setStoreIds(List<String> ids) {
        storeIds.setValue(ids);
    }

    public LiveData<List<String>> getStoreIds() {
        return storeIds;
    }

    public void setStoreName(String name) {
        storeName.setValue(name);
    }

    public LiveData<String> getStoreName() {
        return storeName;
    }

    public void setSheetId(String id) {
        sheetId.setValue(id);
    }

    public LiveData<String> getSheetId() {
        return sheetId;
    }

    public void setSheetName(String name) {
        sheetName.setValue(name);
    }

    public LiveData<String> getSheetName() {
        return sheetName;
    }

    public void setHeaderText(String str) {
        if (headerText != null) {
            headerText.setValue(str);
        }
    }

    public void setFooterText(String str) {
        if (footerText != null) {
            footerText.setValue(str);
        }
    }

    public void setStatusText(String str) {
        if (statusText != null) {
            statusText.setValue(str);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Only totalMap is dropped; the other fields keep their last values, and from here on
        // setTotalMap does nothing.
        totalMap = null;
    }

    public void setContentText(String str) {
        if (contentText != null) {
            contentText.setValue(str);
        }
    }

    public void setCountValue(Integer integer) {
        if (countValue != null) {
            countValue.setValue(integer);
        }
    }

    public void setTotalMap(TotalMap totalMap){
        // Guards against the null left by onCleared, so a call that arrives after clearing is
        // silently dropped instead of throwing.
        if (this.totalMap!=null){
            this.totalMap.setValue(totalMap);
        }
    }
    public void setTitleText(String str){
        if (this.titleText!=null){
            this.titleText.setValue(str);
        }
    }
    public void setSubtitleText(String str){
        if (this.subtitleText!=null){
            this.subtitleText.setValue(str);
        }
    }
    public void setDateText(String str){
        if (this.dateText!=null){
            this.dateText.setValue(str);
        }
    }
    public void setItemList(List<String> list){
        if (this.itemList!=null){
            this.itemList.setValue(list);
        }
    }

    public LiveData<String> getHeaderText() {
        return headerText;
    }

    public LiveData<String> getFooterText() {
        return footerText;
    }

    public LiveData<String> getRemarkText() {
        return remarkText;
    }

    public LiveData<String> getStatusText() {
        return statusText;
    }

    public LiveData<String> getContentText() {
        return contentText;
    }

    public LiveData<Integer> getCountValue() {
        return countValue;
    }

    public LiveData<TotalMap> getTotalMap() {
        return totalMap;
    }

    public LiveData<String> getTitleText() {
        return titleText;
    }

    public LiveData<String> getSubtitleText() {
        return subtitleText;
    }

    public LiveData<String> getDateText() {
        return dateText;
    }

    public LiveData<List<String>> getItemList() {
        return itemList;
    }

    public void setRemarkText(String remarkText) {
        // This checks the argument rather than the field: a null remark is ignored and observers
        // keep the previous remark, whereas the other text setters pass null through to their
        // observers.
        if (remarkText != null){
            this.remarkText.setValue(remarkText);
        }
    }
}
