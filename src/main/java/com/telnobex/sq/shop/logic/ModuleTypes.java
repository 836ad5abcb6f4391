/*
 * EXM is unassigned here; each new PagedParam copies its value into module_Type.
 */
package com.telnobex.sq.shop.logic;

import java.io.Serializable;

public class ModuleTypes implements Serializable {
	public static String EXM;
}
