/*
 * Outermost wrapper holding a single CruiseBody_N, which stays null until setBody is called.
 */
package com.telnobex.sq.bean.respone.cruiseshop_new;

import java.io.Serializable;

public class CruiseShopBeanRes_n implements Serializable{



	private CruiseBody_N body;
	public CruiseBody_N getBody() {
		return body;
	}

	public void setBody(CruiseBody_N body) {
		this.body = body;
	}
}
