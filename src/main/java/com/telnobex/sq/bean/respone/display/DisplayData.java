/*
 * Holds one payload object that can carry several shapes at once: paging counters with a page of
 * DisplayList rows, a single SqToolClDisplay with its display and promotion lists, and the fields
 * of one goods item plus a goods list. The class links none of these groups, so which ones are
 * filled depends entirely on which setters a caller runs, and any group left unset stays null or
 * 0. Getters return the stored references directly, so a list read through a getter is the same
 * list that later readers see.
 */
package com.telnobex.sq.bean.respone.display;

import com.telnobex.sq.bean.respone.assistant_market.PtlDisplayList;

import java.util.List;

public class DisplayData {

    /**
     * Kept as boxed Integer values in a List, so entries can be null, unlike the int paging fields
     * below.
     */
    private List<Integer> btnList;

    /**
     * The four paging ints are stored independently and nothing computes totalPage from totalCount
     * and pageSize. A caller that sets totalCount to 45 and pageSize to 10 must also set totalPage
     * to 5 itself.
     */
    private int currPage;
    private int pageSize;
    private int totalCount;
    private int totalPage;
    private List<DisplayList> list;

    private SqToolClDisplay sqToolClDisplay;
    private List<PtlDisplayList> displayList;
    private List<PtlDisplayList> promotionList;
    private String gmtCreate;
    private String barCode;
    private String goodsCode;
    private String goodsId;
    private String goodsName;
    /**
     * Price, spec and unit are plain strings, and no number or unit parsing happens here.
     */
    private String price;
    private String spec;
    private String unit;
    /**
     * Holds GoodsList entries, whose equals compares trimmed barcodes, so list lookups such as
     * contains match entries by barcode.
     */
    private List<GoodsList> goodsList;
    private String id;

    public String getId() {
        return id;
    }

    public List<PtlDisplayList> getDisplayList() {
        return displayList;
    }

    public List<PtlDisplayList> getPromotionList() {
        return promotionList;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPrice() {
        return price;
    }

    public String getSpec() {
        return spec;
    }

    public String getUnit() {
        return unit;
    }

    public String getBarCode() {
        return barCode;
    }

    public List<GoodsList> getGoodsList() {
        return goodsList;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public SqToolClDisplay getSqToolClDisplay() {
        return sqToolClDisplay;
    }

    public List<Integer> getBtnList() {
        return btnList;
    }

    public int getCurrPage() {
        return currPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<DisplayList> getList() {
        return list;
    }

    public void setBtnList(List<Integer> btnList) {
        this.btnList = btnList;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setDisplayList(List<PtlDisplayList> displayList) {
        this.displayList = displayList;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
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

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPromotionList(List<PtlDisplayList> promotionList) {
        this.promotionList = promotionList;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setSqToolClDisplay(SqToolClDisplay sqToolClDisplay) {
        this.sqToolClDisplay = sqToolClDisplay;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setList(List<DisplayList> list) {
        this.list = list;
    }
}
