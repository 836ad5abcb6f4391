/*
 * Parameters adding a category and comparison type; copy carries base fields through copyBaseTo,
 * then both strings.
 */
package com.telnobex.sq.shop.logic;

public class CatesCompParam extends BaseParam2 {

	public String Cates = "";
	public String CompType = "";

	@Override
	public BaseParam2 copy() {
		CatesCompParam ccp = new CatesCompParam();
		copyBaseTo(ccp);
		ccp.CompType = CompType;
		ccp.Cates = this.Cates;

		return ccp;
	}

}
