/*
 * Catch-all payload for fresh-goods screens. It carries book and actual inventory figures, loss
 * amounts and money, and goods, group, store and sheet identifiers. It also holds a category tree
 * in childList, lists of goods, shops, claimants and loss records, one ReportLossCacheList and one
 * SqFreshClaimShip. Every field is a String, a List or a nested object with only a getter, so
 * numbers arrive as text and unset fields are null.
 */
package com.telnobex.sq.bean.respone.freshassistant;

import java.util.List;

public class FreshDatas {
    /**
     * actualInventory and bookInventory, like actualSum and bookSum, come in pairs; the caller
     * must compute any difference after parsing both strings.
     */
    private String actualInventory;
    private String actualSum;
    private String askKey;
    private String bookInventory;
    private String bookSum;
    private String categoryId;
    private List<ChildList> childList;
    private String createTime;
    private String fileUrl;
    /**
     * flag and flags are separate fields that differ by one letter, each with its own getter.
     */
    private String flag;
    private String flags;
    private String gmtCreate;
    private String gmtModify;
    private String goodsCount;
    private String goodsId;
    private List<GoodsList> goodsList;
    private String goodsName;
    private String groupId;
    private String groupName;
    private String id;
    private String imgs;
    private String inventoryId;
    /**
     * isPurchasingPerson is a String, not a boolean, so it must be compared as text.
     */
    private String isPurchasingPerson;
    private String itemId;
    /**
     * list holds FreshClaimantList entries and is distinct from the other list fields, whose names
     * follow their element types.
     */
    private List<FreshClaimantList> list;
    private String name;
    /**
     * oldName is kept beside name so both can be shown; nothing here updates one from the other.
     */
    private String oldName;
    /**
     * palAmount, palAmountSum, palMoney, plAmount and plMoney are all strings, so parse them
     * before summing and expect null when a value was absent.
     */
    private String palAmount;
    private String palAmountSum;
    private String palMoney;
    private String pid;
    private String plAmount;
    private String plMoney;
    private String price;
    /**
     * reportLoss is a single ReportLossCacheList, while reportLossCacheList is a list of the same
     * type; the two are independent and either may be null.
     */
    private ReportLossCacheList reportLoss;
    private List<ReportLossCacheList> reportLossCacheList;
    private List<ReportLossGoodsList> reportLossGoodsList;
    private String sheetId;
    private List<ShopList> shopList;
    private String specifications;
    /**
     * sqFreshClaimShip is one nested claim record, returned by reference rather than copied.
     */
    private SqFreshClaimShip sqFreshClaimShip;
    private String storeId;
    private String storeName;
    private String unit;
    private String userName;

    public String getActualInventory() {
        return actualInventory;
    }

    public String getActualSum() {
        return actualSum;
    }

    public String getAskKey() {
        return askKey;
    }

    public String getBookInventory() {
        return bookInventory;
    }

    public String getBookSum() {
        return bookSum;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public List<ChildList> getChildList() {
        return childList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFlag() {
        return flag;
    }

    public String getFlags() {
        return flags;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getGmtModify() {
        return gmtModify;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public List<GoodsList> getGoodsList() {
        return goodsList;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    public String getImgs() {
        return imgs;
    }

    public String getInventoryId() {
        return inventoryId;
    }

    public String getIsPurchasingPerson() {
        return isPurchasingPerson;
    }

    public String getItemId() {
        return itemId;
    }

    public List<FreshClaimantList> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public String getOldName() {
        return oldName;
    }

    public String getPalAmount() {
        return palAmount;
    }

    public String getPalAmountSum() {
        return palAmountSum;
    }

    public String getPalMoney() {
        return palMoney;
    }

    public String getPid() {
        return pid;
    }

    public String getPlAmount() {
        return plAmount;
    }

    public String getPlMoney() {
        return plMoney;
    }

    public String getPrice() {
        return price;
    }

    public ReportLossCacheList getReportLoss() {
        return reportLoss;
    }

    public List<ReportLossCacheList> getReportLossCacheList() {
        return reportLossCacheList;
    }

    public List<ReportLossGoodsList> getReportLossGoodsList() {
        return reportLossGoodsList;
    }

    public String getSheetId() {
        return sheetId;
    }

    public List<ShopList> getShopList() {
        return shopList;
    }

    public String getSpecifications() {
        return specifications;
    }

    public SqFreshClaimShip getSqFreshClaimShip() {
        return sqFreshClaimShip;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getUnit() {
        return unit;
    }

    public String getUserName() {
        return userName;
    }
}
