/*
 * A serializable option with sValue and LatitudeAttr strings and an integer Special that defaults
 * to 0.
 */
package com.telnobex.sq.shop.logic;

import java.io.Serializable;

public class AttributeOption  implements Serializable {
    public String sValue = "";
    public String LatitudeAttr = "";
    public int Special  = 0;
}
