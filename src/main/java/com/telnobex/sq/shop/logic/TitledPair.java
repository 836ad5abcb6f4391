package com.telnobex.sq.shop.logic;

/**
 * 基本的 key- value 类型  扩展
 *
 */
public class TitledPair {
    /**
     * Both fields start null, unlike the query classes, which default to "".
     */
    public String key;
    public String value;

}
