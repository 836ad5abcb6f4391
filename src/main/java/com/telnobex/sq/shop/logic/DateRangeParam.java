/*
 * Parameters adding a date range whose ends start as null; copy carries base fields plus both
 * dates.
 */
package com.telnobex.sq.shop.logic;

public class DateRangeParam extends BaseParam2 {

	public String fromDate, toDate;

	@Override
	public BaseParam2 copy() {
		DateRangeParam drp = new DateRangeParam();
		this.copyBaseTo(drp);
		drp.fromDate = fromDate;
		drp.toDate = toDate;
		return drp;
	}

}
