/*
 * A serializable BaseParam2 request that names a report by RptUID and RptUrl. copy copies the base
 * fields, then both strings.
 */
package com.telnobex.sq.shop.logic;

import java.io.Serializable;

public class ReportQuery extends BaseParam2 implements Serializable {
    private static final long serialVersionUID = 175294089;

    public String RptUID;
    public String RptUrl;

    @Override
    public BaseParam2 copy(){
        ReportQuery query = new ReportQuery();
        copyBaseTo(query);
        query.RptUrl = RptUrl;
        query.RptUID = RptUID;
        return query;
    }

    @Override
    public String toString() {
        // No separator precedes RptUID, so it follows the base class text directly.
        return super.toString()  + "RptUID=" + RptUID + " ,RPTURL=" + RptUrl;
    }
}
