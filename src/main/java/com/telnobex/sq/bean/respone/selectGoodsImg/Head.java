/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.telnobex.sq.bean.respone.selectGoodsImg;

public class Head {
}
