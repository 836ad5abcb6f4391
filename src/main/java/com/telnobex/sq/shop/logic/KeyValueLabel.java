/*
 * A string key and label with a value of any object type.
 */
package com.telnobex.sq.shop.logic;

public class KeyValueLabel {
    public String key;
    public Object value;
    public String label;
}
