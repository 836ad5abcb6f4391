/*
 * Carries three values, a list of codes and two string ids, behind plain accessors with no checks,
 * so every field stays null until its setter runs.
 */
package com.telnobex.sq.bean.request.storeuser;

import java.util.List;

public class Body {

	private List<String> codeList;

	private String cateId;
	
	private String rptId;


	public String getCateId() {
		return cateId;
	}

	public List<String> getCodeList() {
		return codeList;
	}

	public String getRptId() {
		return rptId;
	}

	public void setCateId(String cateId) {
		this.cateId = cateId;
	}

	public void setCodeList(List<String> codeList) {
		this.codeList = codeList;
	}

	public void setRptId(String rptId) {
		this.rptId = rptId;
	}

}
