/*
 * A BaseParam2 request with a single Date string; copy copies the base fields, then Date.
 */
package com.telnobex.sq.shop.logic;

public class DateQuery extends BaseParam2 {
    public String Date = "";
    @Override
    public BaseParam2 copy(){
        DateQuery dateQuery = new DateQuery();
        copyBaseTo(dateQuery);
        dateQuery.Date  = Date;

        return dateQuery;
    }
}
