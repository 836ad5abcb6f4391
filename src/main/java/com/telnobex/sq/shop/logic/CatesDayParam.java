/*
 * Parameters adding a category and one date; copy carries base fields, then both strings.
 */
package com.telnobex.sq.shop.logic;

public class CatesDayParam extends BaseParam2 {

	public String Cates = "";
	public String Date = "";

	@Override
	public BaseParam2 copy() {
		CatesDayParam cd = new CatesDayParam();
		copyBaseTo(cd);
		cd.Cates = Cates;
		cd.Date = Date;
		return cd;
	}

}
