/*
 * Empty data type with no fields, so an instance carries no values.
 */
package com.telnobex.sq.bean.respone.comfixbyattentioncommondity;

public class Data {
}
