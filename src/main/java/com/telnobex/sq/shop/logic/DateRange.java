/*
 * Holds start and end dates as plain strings; both start null, and no order or format is checked.
 */
package com.telnobex.sq.shop.logic;

public class DateRange {
    private String startDate;
    private String endDate;

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
