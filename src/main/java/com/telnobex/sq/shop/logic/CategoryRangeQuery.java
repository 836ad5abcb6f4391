/*
 * A BaseParam2 request with category, from-date, to-date and ABC strings. copy returns a new
 * instance that gets the base fields through copyBaseTo and then all four own fields.
 */
package com.telnobex.sq.shop.logic;

public class CategoryRangeQuery extends BaseParam2 {
    public String Cates = "";
    public String fromDate= "";
    public String toDate= "";
    public String ABC = "";

    @Override
    public BaseParam2 copy(){
        CategoryRangeQuery categoryRangeQuery = new CategoryRangeQuery();
        copyBaseTo(categoryRangeQuery);
        categoryRangeQuery.ABC  = ABC;
        categoryRangeQuery.Cates =Cates;
        categoryRangeQuery.fromDate = fromDate;
        categoryRangeQuery.toDate  = toDate;

        return categoryRangeQuery;
    }
}
