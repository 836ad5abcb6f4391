/*
 * Value holder for one trend entry that pairs a group and shop with an SKU count and a long date
 * value; the accessors copy values in and out unchanged.
 */
package com.telnobex.sq.bean.respone.exceptionmodule;

public class ExceptionTrendMap {

//	操作详情:"exceptionTrendMap": {}

	private String GroupName;	//	:"GroupName": "服饰类"	小类名称

	private int SKU;		//:"SKU": 8401	大类下的品项个数

	private int ShopID;		//:"ShopID": 1	大类ID
 
	private String ShopName;		//:"ShopName": "百货类"	大类名称

	private long sdate;			//:"sdate": 1525968000000 日期

	public String getGroupName() {
		return GroupName;
	}

	public int getSKU() {
		return SKU;
	}

	public long getSdate() {
		return sdate;
	}

	public int getShopID() {
		return ShopID;
	}

	public String getShopName() {
		return ShopName;
	}

	public void setGroupName(String groupName) {
		GroupName = groupName;
	}

	/**
	 * Needs this. because the parameter has the same name as the field; without it the assignment
	 * would only touch the parameter.
	 */
	public void setSKU(int SKU) {
		this.SKU = SKU;
	}

	public void setSdate(long sdate) {
		this.sdate = sdate;
	}

	public void setShopID(int shopID) {
		ShopID = shopID;
	}

	public void setShopName(String shopName) {
		ShopName = shopName;
	}
}
