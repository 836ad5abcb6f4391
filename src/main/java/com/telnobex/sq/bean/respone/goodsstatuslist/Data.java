/*
 * Declares an empty type with no fields or methods.
 */
package com.telnobex.sq.bean.respone.goodsstatuslist;

public class Data {
}
