/*
 * Plain pair of a float weight and a text label.
 */
package com.telnobex.sq.shop.logic;

public class WeightedValue {
    public float weight;
    public String label;
}
