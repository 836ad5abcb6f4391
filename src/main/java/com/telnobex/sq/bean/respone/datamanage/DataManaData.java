/*
 * Groups one page of results with its context: four paging numbers, a FatherSet, a DataInfo held
 * as sjsxForm, and lists of StoreList, CategoryList and DataList entries. The paging numbers are
 * independent fields, so setting totalCount does not update totalPage or pageSize; whoever fills
 * them must keep them consistent. It sits under DataBody.data.
 */
package com.telnobex.sq.bean.respone.datamanage;

import java.util.List;

public class DataManaData {
    private int totalCount;
    private int currPage;
    private int pageSize;
    private int totalPage;
    private FatherSet fatherSet;
    private DataInfo sjsxForm;
    private List<StoreList> storeList;
    private List<CategoryList> categoryList;
    /**
     * Setters keep the list object they are given and getters return that same object, so changes
     * made through any holder show everywhere; a list left unset reads as null, not empty.
     */
    private List<DataList> list;

    public int getTotalCount() {
        return totalCount;
    }

    public int getCurrPage() {
        return currPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public FatherSet getFatherSet() {
        return fatherSet;
    }

    public DataInfo getSjsxForm() {
        return sjsxForm;
    }

    public List<StoreList> getStoreList() {
        return storeList;
    }

    public List<CategoryList> getCategoryList() {
        return categoryList;
    }

    public List<DataList> getList() {
        return list;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setFatherSet(FatherSet fatherSet) {
        this.fatherSet = fatherSet;
    }

    public void setSjsxForm(DataInfo sjsxForm) {
        this.sjsxForm = sjsxForm;
    }

    public void setStoreList(List<StoreList> storeList) {
        this.storeList = storeList;
    }

    public void setCategoryList(List<CategoryList> categoryList) {
        this.categoryList = categoryList;
    }

    public void setList(List<DataList> list) {
        this.list = list;
    }
}
