/*
 * Holds one goods entry as fifteen private fields, each reached only through its own getter and
 * setter, with no other logic. Setters store the argument as given and getters hand it straight
 * back, so nothing is validated, converted or copied. The two int fields default to 0 and the
 * String fields default to null until they are set.
 */
package com.telnobex.sq.bean.respone.assistant_market;

public class GoodsList {
    private String barcode;
    private String displayId;
    private String goodsId;
    private String goodsName;
    private String id;
    private String imgs;
    /**
     * As an int with no null, an unset value and an explicit 0 look the same to anyone calling
     * getIsExsist.
     */
    private int isExsist;
    private String note;
    private int num;
    private String saleId;
    /**
     * Prices are kept as text, so String comparison puts "10" before "9", and numeric work needs a
     * parse first.
     */
    private String shopPrice;
    private String spec;
    /**
     * surveyId and surveyPrice sit beside shopPrice with no link between them, so setting one
     * leaves the others unchanged.
     */
    private String surveyId;
    private String surveyPrice;
    private String unitName;

    public String getBarcode() {
        return this.barcode;
    }

    public String getDisplayId() {
        return this.displayId;
    }

    public String getGoodsId() {
        return this.goodsId;
    }

    public String getGoodsName() {
        return this.goodsName;
    }

    public String getId() {
        return this.id;
    }

    public String getImgs() {
        return this.imgs;
    }

    public int getIsExsist() {
        return this.isExsist;
    }

    public String getNote() {
        return this.note;
    }

    public int getNum() {
        return this.num;
    }

    public String getSaleId() {
        return this.saleId;
    }

    public String getShopPrice() {
        return this.shopPrice;
    }

    public String getSpec() {
        return this.spec;
    }

    public String getSurveyId() {
        return this.surveyId;
    }

    public String getSurveyPrice() {
        return this.surveyPrice;
    }

    public String getUnitName() {
        return this.unitName;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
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

    /**
     * Any int is stored, with no check against a fixed set of values.
     */
    public void setIsExsist(int isExsist) {
        this.isExsist = isExsist;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Accepts any int, negatives included, because no range check is made.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    public void setSurveyPrice(String surveyPrice) {
        this.surveyPrice = surveyPrice;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
