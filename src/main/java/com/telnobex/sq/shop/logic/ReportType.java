package com.telnobex.sq.shop.logic;

/**
 * Unknow is the fallback value and comes last in declaration order.
 */
public enum ReportType {
    ShopPerForm,//门店表现
    GoodsInvent,//商品库存分析
    GoodsAbnormal,//商品异常库存分析
    ShopRealTime_Analysis,//门店实时分析
    GoodsTime_Analysis,//商品分析
    Unknow
}
