/*
 * Empty payload type with no fields, so a logout request carries data only in its head.
 */
package com.telnobex.sq.bean.request.logout;

public class Body {
}
