package com.telnobex.sq.sh.adapter.common;

import com.telnobex.sq.bean.respone.reporttree.Data;

import java.util.Comparator;

/**
 * Sorts report-tree Data by count, largest first. A null count or a non-Data argument returns -1.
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
			return -1;

		return countB.compareTo(countA);
	}

}
