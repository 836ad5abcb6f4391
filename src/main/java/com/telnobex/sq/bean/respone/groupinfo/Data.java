/*
 * Declares an empty type, with no fields or methods of its own.
 */
package com.telnobex.sq.bean.respone.groupinfo;

public class Data {
}
