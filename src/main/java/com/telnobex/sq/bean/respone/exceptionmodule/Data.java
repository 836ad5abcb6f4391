/*
 * Holds the two lists of an exception report payload: per-group detail rows and trend entries.
 * Both start null, and each setter stores the given list reference, so the getter hands back that
 * same list.
 */
package com.telnobex.sq.bean.respone.exceptionmodule;

import java.util.List;

//"data": {	总数据
public class Data {

	private List<ExceptionDetailData> exceptionDetailData;//"exceptionDetailData": []	明细数据

	private List<ExceptionTrendMap> exceptionTrendMap;//"exceptionTrendMap": {} 操作详情


	public List<ExceptionDetailData> getExceptionDetailData() {
		return exceptionDetailData;
	}

	public List<ExceptionTrendMap> getExceptionTrendMap() {
		return exceptionTrendMap;
	}

	public void setExceptionDetailData(List<ExceptionDetailData> exceptionDetailData) {
		this.exceptionDetailData = exceptionDetailData;
	}

	public void setExceptionTrendMap(List<ExceptionTrendMap> exceptionTrendMap) {
		this.exceptionTrendMap = exceptionTrendMap;
	}
}
