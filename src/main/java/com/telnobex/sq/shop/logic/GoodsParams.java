/*
 * Holds goods query settings: a filter string, optional start and end dates, a single day and a
 * selected store. The constructor presets the day and the store. Filter and range dates stay null
 * until their setters are called.
 */
package com.telnobex.sq.shop.logic;

import com.telnobex.sq.bean.respone.userbelongstores.Data;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class GoodsParams {
    private String filter;
    private String startDate;
    private String endDate;
    private String date;
    Data store;


    public GoodsParams() {
        Date today = new Date();
        Calendar c = new GregorianCalendar();
        c.setTime(today);
        // Uses the default time zone, and subtracting a day rolls over month and year, so March 1
        // becomes the last day of February.
        c.add(Calendar.DAY_OF_MONTH, -1);
        // Stored as yyyy-MM-dd text, for example 2-digit month and day.
        date = new SimpleDateFormat("yyyy-MM-dd")
                .format(c.getTime());
        // The default store has an empty ID and the all-stores display name.
        store = new Data();
        store.setStoreId("");
        store.setStoreName("全部门店");
    }

    public String getFilter() {
        return filter;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getDate() {
        return date;
    }

    public Data getStore() {
        return store;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setStore(Data store) {
        this.store = store;
    }
}
