/*
 * Holds one record tied to a shop by ShopID and ShopName, carrying price, quantity, rate and date
 * values that are all kept as Strings.
 */
package com.telnobex.sq.bean.respone.commonditydetail;

public class BranchsSaleList {

/**
 * Unlike the matching double fields in GoodsDetaiOne (AvsQty, SaleQty, SaleValue, SheetQty), these
 * are text. Any arithmetic needs parsing first and fails there on null or non-numeric text.
 */
private String AvgPrice;
private String AvsQty;
private String ProfitRate;
private String SaleQty;
private String SaleValue;
private String Sdate;
private String SheetQty;
private String ShopID;
private String ShopName;

/**
 * Setters store values exactly as given, with no trimming or format check.
 */
public void setAvgPrice(String AvgPrice) {
this.AvgPrice = AvgPrice;
}

public void setAvsQty(String AvsQty) {
this.AvsQty = AvsQty;
}

public void setProfitRate(String ProfitRate) {
this.ProfitRate = ProfitRate;
}

public void setSaleQty(String SaleQty) {
this.SaleQty = SaleQty;
}

public void setSaleValue(String SaleValue) {
this.SaleValue = SaleValue;
}

public void setSdate(String Sdate) {
this.Sdate = Sdate;
}

public void setSheetQty(String SheetQty) {
this.SheetQty = SheetQty;
}

public void setShopID(String ShopID) {
this.ShopID = ShopID;
}

public void setShopName(String ShopName) {
this.ShopName = ShopName;
}

public String getAvgPrice() {
return AvgPrice;
}

public String getAvsQty() {
return AvsQty;
}

public String getProfitRate() {
return ProfitRate;
}

public String getSaleQty() {
return SaleQty;
}

public String getSaleValue() {
return SaleValue;
}

public String getSdate() {
return Sdate;
}

public String getSheetQty() {
return SheetQty;
}

public String getShopID() {
return ShopID;
}

public String getShopName() {
return ShopName;
}
}
