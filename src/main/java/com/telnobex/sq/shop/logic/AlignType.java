package com.telnobex.sq.shop.logic;

/**
 * Two layout modes. BaseParam2.arrangmentByGrid holds the same choice as a boolean.
 */
public enum AlignType {
    Align_List,//列表形式
    Align_Grid//网格形式
}
