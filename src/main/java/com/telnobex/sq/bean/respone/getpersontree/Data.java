/*
 * Empty type with no fields or methods.
 */
package com.telnobex.sq.bean.respone.getpersontree;

public class Data {
}
