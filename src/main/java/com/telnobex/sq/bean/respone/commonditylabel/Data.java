/*
 * Empty type with no fields or methods, so its instances carry no data.
 */
package com.telnobex.sq.bean.respone.commonditylabel;

public class Data {
}
