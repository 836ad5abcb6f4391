/*
 * Serializable Name and Value strings that default to empty.
 */
package com.telnobex.sq.shop.logic;

import java.io.Serializable;

public class NameValue implements Serializable {
    public String Name = "";
    public String Value = "";
}
