/*
 * EDS_Load is the initial dataStatus of every new PagedParam.
 */
package com.telnobex.sq.shop.logic;

import java.io.Serializable;

public class StatusConstants implements Serializable {
	public static String EDS_Load = "EDS_Load";
}
