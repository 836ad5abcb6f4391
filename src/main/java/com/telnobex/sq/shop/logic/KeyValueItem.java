/*
 * A plain string key and value, both null until assigned.
 */
package com.telnobex.sq.shop.logic;

public class KeyValueItem {
    public String key;
    public String value;
}
