package com.telnobex.sq.sh.adapter.common;

import com.telnobex.sq.bean.respone.reporttree.Data;

import java.util.Comparator;

/**
 * Sorts report-tree Data by count, largest first. Entries with a null count sort last.
 */
public class ReportTreeCountComparator implements Comparator {

	@Override
	public int compare(Object lhs, Object rhs) {
		Integer countA = null, countB = null;

		try {
			countA = ((Data)lhs).getCount();
			countB = ((Data)rhs).getCount();
		}catch (Exception e){
		}

		if(countA == null || countB == null)
			return countA == null ? (countB == null ? 0 : 1) : -1;

		return countB.compareTo(countA);
	}

}
