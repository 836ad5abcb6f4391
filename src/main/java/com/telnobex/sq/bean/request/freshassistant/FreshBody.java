/*
 * Holds the values a fresh-assistant request can carry: goods and category identity, inventory and
 * loss figures, prices, claim and sheet records, sorting, paging and store or vendor filters.
 * Fields are written only through setters, each storing the given value or reference as is, with
 * no getters. Callers fill just the fields a given request needs, and the rest stay null because
 * every field is an object type. FreshSheet, FreshItems, SqFreshClaimShip, CategoryList and
 * VenderList come from this package.
 */
package com.telnobex.sq.bean.request.freshassistant;

import java.util.List;

public class FreshBody {
    /**
     * actualInventory and bookInventory are kept as strings, not numbers; nothing here parses or
     * compares them.
     */
    private String actualInventory;
    private String barcode;
    private String bookInventory;
    private String cateType;
    private String categoryId;
    /**
     * categoryId names one category, categoryIdList and categoryIds are two separate string lists,
     * and categoryList carries id-name pairs; each is set on its own and none is derived from
     * another.
     */
    private List<String> categoryIdList;
    private List<String> categoryIds;
    private List<CategoryList> categoryList;
    private String configCode;
    private String endTime;
    private String goodsId;
    private String goodsName;
    private String goodsUid;
    private String id;
    private String imgs;
    private String inventoryId;
    private String isPurchasingPerson;
    private String itemId;
    /**
     * items holds FreshItems rows, each with its own sheetId, while sheet holds one FreshSheet of
     * totals; nothing here sums the rows into those totals.
     */
    private List<FreshItems> items;
    private String keyword;
    /**
     * limit, page and sort are boxed Integer, so null means not set, unlike a 0 passed on purpose.
     */
    private Integer limit;
    private Integer page;
    /**
     * palAmount, palMoney, plAmount and plMoney are four distinct text fields, none computed from
     * price or inventory here.
     */
    private String palAmount;
    private String palMoney;
    private String param;
    private String plAmount;
    private String plMoney;
    private String price;
    private String reportLossId;
    private FreshSheet sheet;
    private String sheetId;
    private String shopId;
    private Integer sort;
    /**
     * sortParam and sortType are plain strings; this class does not check them against any fixed
     * set of values.
     */
    private String sortParam;
    private String sortType;
    private String specifications;
    /**
     * sqFreshClaimShip is held by reference, so edits the caller makes to that object later show
     * in this body.
     */
    private SqFreshClaimShip sqFreshClaimShip;
    private String startTime;
    private String status;
    /**
     * storeId, shopId and storeIds are separate fields; filling one does not fill the others.
     */
    private String storeId;
    private List<String> storeIds;
    private String type;
    private String unit;
    /**
     * venderId names one vendor, while venderList holds VenderList objects with id and name; the
     * two are independent.
     */
    private String venderId;
    private List<VenderList> venderList;

    public void setActualInventory(String actualInventory) {
        this.actualInventory = actualInventory;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setBookInventory(String bookInventory) {
        this.bookInventory = bookInventory;
    }

    public void setCateType(String cateType) {
        this.cateType = cateType;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryIdList(List<String> categoryIdList) {
        this.categoryIdList = categoryIdList;
    }

    public void setCategoryIds(List<String> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public void setCategoryList(List<CategoryList> categoryList) {
        this.categoryList = categoryList;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsUid(String goodsUid) {
        this.goodsUid = goodsUid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setInventoryId(String inventoryId) {
        this.inventoryId = inventoryId;
    }

    public void setIsPurchasingPerson(String isPurchasingPerson) {
        this.isPurchasingPerson = isPurchasingPerson;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItems(List<FreshItems> items) {
        this.items = items;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPalAmount(String palAmount) {
        this.palAmount = palAmount;
    }

    public void setPalMoney(String palMoney) {
        this.palMoney = palMoney;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setPlAmount(String plAmount) {
        this.plAmount = plAmount;
    }

    public void setPlMoney(String plMoney) {
        this.plMoney = plMoney;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReportLossId(String reportLossId) {
        this.reportLossId = reportLossId;
    }

    public void setSheet(FreshSheet sheet) {
        this.sheet = sheet;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setSortParam(String sortParam) {
        this.sortParam = sortParam;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public void setSqFreshClaimShip(SqFreshClaimShip sqFreshClaimShip) {
        this.sqFreshClaimShip = sqFreshClaimShip;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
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

    public void setType(String type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setVenderId(String venderId) {
        this.venderId = venderId;
    }

    public void setVenderList(List<VenderList> venderList) {
        this.venderList = venderList;
    }
}
