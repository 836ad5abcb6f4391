/*
 * Adds description, code and type strings to TitledPair's key and value.
 */
package com.telnobex.sq.shop.logic;

public class ExtendedPair extends TitledPair{
    public String description;
    public String code;
    public String type;
}
