/*
 * Head with no fields, so an instance carries no values of its own.
 */
package com.telnobex.sq.bean.request.loginurl;

public class Head {
}
