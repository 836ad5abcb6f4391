/*
 * Plain value holder for one detail row, filled through setters and read through getters with no
 * checks or derived values. Every field name keeps a leading capital, while its accessors use the
 * usual get/set capitalisation.
 */
package com.telnobex.sq.bean.respone.exceptionmodule;

//exceptionDetailData": [{	明细数据

public class ExceptionDetailData {
	
	private double CloseCostV;	//"CloseCostV": 0,临期毛利（元）

	private double CloseQty;	//:"CloseQty": 0	临期数量

	private String GroupName;	//:"GroupName": "服饰类"小类名称
	/**
	 * Kept as a String although MoreStockSKU below is an int, so a caller that needs the count
	 * must parse it and handle null or non-numeric text.
	 */
	private String LowSaleSKU;	//:"LowSaleSKU": "1"	动销率低于30%的 品项数

	private int MoreStockSKU;		//:"MoreStockSKU": 0 库销比大于6的品项数

	private String RefSKU;		//:"RefSKU": "140927"	编号

	/**
	 * Primitive int, so a row whose ShopID was never set reads as 0.
	 */
	private int ShopID;		//:"ShopID": 1	大类ID
	
	private String ShopName;		//	:"ShopName": "百货类" 大类名称



	public double getCloseCostV() {
		return CloseCostV;
	}

	public double getCloseQty() {
		return CloseQty;
	}

	public String getGroupName() {
		return GroupName;
	}

	public String getLowSaleSKU() {
		return LowSaleSKU;
	}

	public int getMoreStockSKU() {
		return MoreStockSKU;
	}

	public String getRefSKU() {
		return RefSKU;
	}

	public int getShopID() {
		return ShopID;
	}

	public String getShopName() {
		return ShopName;
	}

	public void setCloseCostV(double closeCostV) {
		CloseCostV = closeCostV;
	}

	public void setCloseQty(double closeQty) {
		CloseQty = closeQty;
	}

	public void setGroupName(String groupName) {
		GroupName = groupName;
	}

	public void setLowSaleSKU(String lowSaleSKU) {
		LowSaleSKU = lowSaleSKU;
	}

	public void setMoreStockSKU(int moreStockSKU) {
		MoreStockSKU = moreStockSKU;
	}

	public void setRefSKU(String refSKU) {
		RefSKU = refSKU;
	}

	public void setShopID(int shopID) {
		ShopID = shopID;
	}

	public void setShopName(String shopName) {
		ShopName = shopName;
	}
}
