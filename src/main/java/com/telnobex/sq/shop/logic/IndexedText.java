/*
 * Holder pairing a text string with an integer position.
 */
package com.telnobex.sq.shop.logic;

public class IndexedText {
    public String text;
    public int index;
}
