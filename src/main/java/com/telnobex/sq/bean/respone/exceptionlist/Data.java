/*
 * Empty class with no fields or methods.
 */
package com.telnobex.sq.bean.respone.exceptionlist;

public class Data {
}
