/*
 * Parameters adding a top count and a date range, all starting null; copy carries the base fields
 * plus these three strings.
 */
package com.telnobex.sq.shop.logic;

public class TopCountParam extends BaseParam2 {
	public String topCount;
	public String fromDate;
	public String toDate;

	@Override
	public BaseParam2 copy() {
		TopCountParam tcp = new TopCountParam();
		copyBaseTo(tcp);
		tcp.topCount = topCount;
		tcp.fromDate = fromDate;
		tcp.toDate = toDate;
		return tcp;
	}

}
