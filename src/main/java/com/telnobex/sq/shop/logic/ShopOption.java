/*
 * A serializable shop entry with name, ID and LatitudeAttr strings, an integer Special defaulting
 * to 0, and a clickAble string.
 */
package com.telnobex.sq.shop.logic;

import java.io.Serializable;

/**
 * Shop
 *
 */
public class ShopOption implements Serializable {
    public String Name = "";
    public String ShopID = "";
    public String LatitudeAttr = "";
    public int Special = 0;
    public String clickAble ;
}
