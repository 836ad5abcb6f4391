/*
 * A serializable column entry with Name, LatitudeAttr and columID, all defaulting to empty
 * strings.
 */
package com.telnobex.sq.shop.logic;

import java.io.Serializable;

public class ColumnAttribute  implements Serializable {
    public String Name = "";
    public String LatitudeAttr = "";
    public String columID = "";
}
