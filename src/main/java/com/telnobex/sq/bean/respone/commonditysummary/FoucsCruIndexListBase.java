/*
 * Holds four Strings, name, stockCount, saleCount and incdecRate. Each starts as "", so a getter
 * returns null only if a caller has set null. The counts and rate are text rather than numbers, so
 * any arithmetic needs parsing first.
 */
package com.telnobex.sq.bean.respone.commonditysummary;

public class FoucsCruIndexListBase {
    private String name ="";
    private String stockCount ="";
    private String saleCount ="";
    private String incdecRate ="";

    public String getIncdecRate() {
        return incdecRate;
    }

    public String getName() {
        return name;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public String getStockCount() {
        return stockCount;
    }

    public void setIncdecRate(String incdecRate) {
        this.incdecRate = incdecRate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public void setStockCount(String stockCount) {
        this.stockCount = stockCount;
    }
}
