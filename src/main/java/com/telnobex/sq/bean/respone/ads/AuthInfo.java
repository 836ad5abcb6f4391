/*
 * Empty response type with no fields or methods.
 */
package com.telnobex.sq.bean.respone.ads;

public class AuthInfo {
}
