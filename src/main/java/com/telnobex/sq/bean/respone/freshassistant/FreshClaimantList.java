/*
 * Value holder for one claim or loss record, filled through setters and read back through getters
 * with no validation, conversion or derived values. Most numeric-looking values, such as amounts,
 * prices, inventory counts and ids, are kept as Strings, so any sum or comparison means parsing
 * them first. Only num, status and isUserAuth are ints, and isSelected is the one Boolean.
 */
package com.telnobex.sq.bean.respone.freshassistant;

//数据 --- 新鲜助手
public class FreshClaimantList {

//data": [
    private String actualInventory;  //"_actualInventory": "123",  	实际库存（当前库存）
    /**
     * amount, money, palAmount and price are Strings such as "1120.00", so adding them up means
     * parsing each one first; BigDecimal keeps such a value exact, where double may not.
     */
    private String amount;           //"amount": "250",       	总回收成本
    private String barcode ;         //"barcode": "4562112233796","	条码
    private String bookInventory; //	"bookInventory": "2",     	账面库存（理论库存）

    private String categoryId;       //	"categoryId": 63,         	分类编号
    private String chargePersonName; //"_chargePersonName":"总部","总经理"        	负责人类型
    /**
     * This field's getter and setter are not with the others; they sit at the end of the class,
     * next to getSelected and setSelected.
     */
    private String checkTime  ;      //	复核时间
    /**
     * Starts as Boolean.FALSE, so getSelected returns false rather than null on a fresh object;
     * setSelected accepts null, and unboxing the result after that would throw
     * NullPointerException.
     */
    private Boolean isSelected = Boolean.FALSE;   //是否选中索赔单

    /**
     * claimType and compensateType are Strings, so the codes listed in their comments are compared
     * as text, for example "0" rather than 0.
     */
    private String claimType;      //0-实物索赔；1-报废索赔；2-定额索赔       	索赔类型
    private String compensateType; //0-找回；10-银货两清；11-修货;20-退额；30-索赔；50-退货）       	索赔类型

    private String content;   //	"content": "",            	索赔描述;备注（报损原因）
    private String creator;    //	创建人
    /**
     * dateTime, gmtModify and receiveTime are Strings; no conversion to a date happens here.
     */
    private String dateTime;   //"dateTime": 1540350543000,	创建日期

    private String gmtModify;   //	"gmtModify": 1540350543000,	索赔时间
    private String goodsId; //"goodsId": 1036,    	商品编号
    /**
     * GoodsName and goodsName (further down) are separate fields. getGoodsName and setGoodsName
     * use the capitalised one, and getgoodsName and setgoodsName use the lower-case one, so a
     * value set through one pair is not seen through the other.
     */
    private String GoodsName; //	商品名称

    /**
     * id and reportLossId are both String keys; nothing here links them.
     */
    private String id;           //"id": "07667c85b9ac11e8b3fa0242ac130046",    	主键(期初编号)
    /**
     * isConfirm is a String while isUserAuth below is an int, so the two flags are checked
     * differently, one by text and one by number.
     */
    private String isConfirm; //"isConfirm": 0,             	是否确认报损0为未完成1为以完成

    /**
     * An int that defaults to 0 when never set.
     */
    private int isUserAuth;   //是否为投资人
    private String itemId; //	"itemId": 1036,           	单品编号

    private String money    ;//"money": "1120.00",    	总报损金额
    /**
     * The only quantity kept as an int; an unset num reads as 0.
     */
    private int num;    //num": 224,   	报损数量

    private String palAmount; //	"palAmount": 200,         	总报损成本
    private String plAmount;//	"plAmount": 10,            	条形码类型

    /**
     * Stored as given; no rate or amount is computed from it here.
     */
    private String plMoney; //	1秤= 1.25的率 ,"plMoney": 6.25,             	使用率
    private String price; //	"price": 2.00,            	成本价

    private String purchaseUserId; //	"purchaseUserId": "SH201806110001",	负责人编号
    private String purchaseUserName; //	"purchaseUserName": "测试",	负责人名称

    private String reason; //"reason": "其他原因",          	报损原因 :商品条码有误(true)

    private String  goodsName;//"goodsName"	商品名称（小写字段）
    private String receiveTime;//"receiveTime": 1510660213765,          	收货时间
    private String reportLossId;//"reportLossId": "349eb6a102dd11e9bceb74d435f8a004", 	索赔编号
    private String roleName;//"roleName": "总经理", 供应商索赔列表

    private String specifications; //	规格说明 ,"specifications": "100g/袋,6(条)袋/件",	规格说明
    /**
     * Primitive int, so a record whose status was never set reports 0, the first value listed in
     * the comment.
     */
    private int status   ;   //	0待索赔,1已同意2不同意,

    /**
     * storeId and venderId are Strings, so matching them against numeric ids requires converting
     * one side.
     */
    private String storeId;//	"storeId": 1,              	店铺编号
    private String storeName ;//	店铺名称
    private String unit; //	"unit": "例",                 	单品单位
    private String userName;//	负责人名称
    private String venderId ; //	"venderId": 6,            	供应商编号
    private String venderName; //	供应商名称


    public String getActualInventory() {
        return actualInventory;
    }

    public String getAmount() {
        return amount;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getBookInventory() {
        return bookInventory;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getChargePersonName() {
        return chargePersonName;
    }

    public String getClaimType() {
        return claimType;
    }

    public String getCompensateType() {
        return compensateType;
    }

    public String getContent() {
        return content;
    }

    public String getCreator() {
        return creator;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getGmtModify() {
        return gmtModify;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public String getId() {
        return id;
    }

    public String getIsConfirm() {
        return isConfirm;
    }

    public int getIsUserAuth() {
        return isUserAuth;
    }

    public String getItemId() {
        return itemId;
    }

    public String getMoney() {
        return money;
    }

    public int getNum() {
        return num;
    }

    public String getPalAmount() {
        return palAmount;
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

    public String getPurchaseUserId() {
        return purchaseUserId;
    }

    public String getPurchaseUserName() {
        return purchaseUserName;
    }

    public String getReason() {
        return reason;
    }

    public String getgoodsName() {
        return goodsName;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getReportLossId() {
        return reportLossId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getSpecifications() {
        return specifications;
    }

    public int getStatus() {
        return status;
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

    public String getVenderId() {
        return venderId;
    }

    public String getVenderName() {
        return venderName;
    }

    public void setActualInventory(String actualInventory) {
        this.actualInventory = actualInventory;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setBookInventory(String bookInventory) {
        this.bookInventory = bookInventory;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setChargePersonName(String chargePersonName) {
        this.chargePersonName = chargePersonName;
    }

    public void setClaimType(String claimType) {
        this.claimType = claimType;
    }

    public void setCompensateType(String compensateType) {
        this.compensateType = compensateType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setGmtModify(String gmtModify) {
        this.gmtModify = gmtModify;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Writes the capitalised GoodsName field, the same one getGoodsName returns.
     */
    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsConfirm(String isConfirm) {
        this.isConfirm = isConfirm;
    }

    public void setIsUserAuth(int isUserAuth) {
        this.isUserAuth = isUserAuth;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPalAmount(String palAmount) {
        this.palAmount = palAmount;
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

    public void setPurchaseUserId(String purchaseUserId) {
        this.purchaseUserId = purchaseUserId;
    }

    public void setPurchaseUserName(String purchaseUserName) {
        this.purchaseUserName = purchaseUserName;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Writes the lower-case goodsName field, the one getgoodsName returns.
     */
    public void setgoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setReportLossId(String reportLossId) {
        this.reportLossId = reportLossId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVenderId(String venderId) {
        this.venderId = venderId;
    }

    public void setVenderName(String venderName) {
        this.venderName = venderName;
    }

    /**
     * Named getSelected rather than isSelected, so bean tools see a property called selected; it
     * returns the stored Boolean, which is null after setSelected(null).
     */
    public Boolean getSelected() {
        return isSelected;
    }

    /**
     * Stores the reference as given, null included, replacing the FALSE default.
     */
    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    /**
     * checkTime is a String like the other time fields and is null until set.
     */
    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }
}
