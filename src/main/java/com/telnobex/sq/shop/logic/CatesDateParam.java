/*
 * Parameters adding a category and a from/to date; copy carries base fields, then these three
 * strings.
 */
package com.telnobex.sq.shop.logic;

public class CatesDateParam extends BaseParam2 {
	public String Cates = "";
	public String fromDate = "";
	public String toDate = "";

	@Override
	public BaseParam2 copy() {
		CatesDateParam cd = new CatesDateParam();
		copyBaseTo(cd);
		cd.Cates = Cates;
		cd.fromDate = fromDate;
		cd.toDate = toDate;
		return cd;
	}

}
