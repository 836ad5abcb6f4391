/*
 * Two commodity action kinds, add and move.
 */
package com.telnobex.sq.shop.logic;

public enum CommodityActionType{
    CMCD_COMMONDITY_ADD,
    CMCD_COMMONDITY_MOVE;
}
