/*
 * A BaseParam2 request carrying a date and a category string. copy builds a new instance, copies
 * the base fields through copyBaseTo, then copies both own fields.
 */
package com.telnobex.sq.shop.logic;

public class CategoryDayQuery extends BaseParam2 {
    public String Date = "";
    public String Cates = "";

    @Override
    public BaseParam2 copy(){
        CategoryDayQuery categoryDayQuery = new CategoryDayQuery();
        copyBaseTo(categoryDayQuery);
        categoryDayQuery.Cates = Cates;
        categoryDayQuery.Date  = Date;

        return categoryDayQuery;
    }
}
