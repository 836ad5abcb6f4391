/*
 * Carries one message record that ties a goods entry to a sheet and a shop, with every field a
 * String and a plain getter and setter.
 */
package com.telnobex.sq.bean.respone.summanrylistinfoanalysis;

public class Data {
    private String Content;
    /**
     * GoodsID, MessageID, SheetID and ShopID are Strings, so identifiers are compared as text, not
     * numbers.
     */
    private String GoodsID;
    private String MessageID;
    /**
     * Sdate is kept as raw text; no date parsing happens here, so any format check or conversion
     * is left to the code that reads it.
     */
    private String Sdate;
    private String SheetID;
    private String SheetName;
    private String ShopID;

    public String getContent() {
        return Content;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public String getMessageID() {
        return MessageID;
    }

    public String getSdate() {
        return Sdate;
    }

    public String getSheetID() {
        return SheetID;
    }

    public String getSheetName() {
        return SheetName;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setGoodsID(String goodsID) {
        GoodsID = goodsID;
    }

    public void setMessageID(String messageID) {
        MessageID = messageID;
    }

    public void setSdate(String sdate) {
        Sdate = sdate;
    }

    public void setSheetID(String sheetID) {
        SheetID = sheetID;
    }

    public void setSheetName(String sheetName) {
        SheetName = sheetName;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }
}
