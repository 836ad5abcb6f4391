/*
 * Two ways to close: close only, or close and clear the caller ID.
 */
package com.telnobex.sq.shop.logic;

public enum CloseFlag {
    FLAG_CLOSE,//关闭
    FLAG_CLEARCALLER_CLOSE,// 关闭并且同时清空调用ID
}
