/*
 * A BaseParam2 request for one goods ID on one date; copy copies the base fields through
 * copyBaseTo, then GoodsID and Date.
 */
package com.telnobex.sq.shop.logic;

public class GoodsDateQuery  extends BaseParam2 {
    public String GoodsID = "";
    public String Date = "";

    @Override
    public BaseParam2 copy(){
        GoodsDateQuery goodsDateQuery = new GoodsDateQuery();
        copyBaseTo(goodsDateQuery);
        goodsDateQuery.GoodsID = GoodsID;
        goodsDateQuery.Date  = Date;

        return goodsDateQuery;
    }

}
