/*
 * Plain holder for a name, value, code and remark string.
 */
package com.telnobex.sq.shop.logic;

public class LabelSet {
    public String name;
    public String value;
    public String code;
    public String remark;
}
