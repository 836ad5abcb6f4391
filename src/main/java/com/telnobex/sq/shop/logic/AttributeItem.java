/*
 * A serializable attribute name and value pair; both fields default to empty strings.
 */
package com.telnobex.sq.shop.logic;

import java.io.Serializable;

public class AttributeItem implements Serializable {
    public String attrValue = "";
    public String attrName = "";
}
