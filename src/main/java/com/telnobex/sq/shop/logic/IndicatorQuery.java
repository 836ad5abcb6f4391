/*
 * A BaseParam2 request with date, category ID and title strings plus an IndicatorAnalysis Data
 * object. copy duplicates the base fields and strings. It assigns the same data reference, so the
 * copy and the original share that object.
 */
package com.telnobex.sq.shop.logic;

import com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data;

public class IndicatorQuery extends BaseParam2 {
    public String DateChar = "";
    public String Cateid = "";
    public String titleName = "";
    public Data data;

    @Override
    public BaseParam2 copy(){
        IndicatorQuery indicatorCategoryQuery = new IndicatorQuery();
        copyBaseTo(indicatorCategoryQuery);
        indicatorCategoryQuery.DateChar = DateChar;
        indicatorCategoryQuery.Cateid = Cateid;
        indicatorCategoryQuery.titleName = titleName;
        indicatorCategoryQuery.data = data;
        return indicatorCategoryQuery;
    }
}
