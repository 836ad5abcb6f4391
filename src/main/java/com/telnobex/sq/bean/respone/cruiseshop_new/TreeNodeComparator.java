package com.telnobex.sq.bean.respone.cruiseshop_new;

import java.util.Comparator;

/**
 * Compares Rates without looking at any field, sort included.
 */
public class TreeNodeComparator implements Comparator<Rates> {

	// Treats all rates as equal, so sorting keeps the original order.
	@Override
	public int compare(Rates o1, Rates o2) {
		return 0;
	}
}
