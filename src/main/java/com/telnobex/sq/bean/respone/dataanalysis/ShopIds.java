/*
 * Empty class with no members, so it holds nothing.
 */
package com.telnobex.sq.bean.respone.dataanalysis;

public class ShopIds {
}
