/*
 * Response body with a code, info text, and data stored as a list of lists of Data, so each outer
 * element is itself a list that callers iterate.
 */
package com.telnobex.sq.bean.respone.pushumeng;

import java.util.List;

public class Body {
	private int code;
	private List<List<Data>> data;
	private String info;
	


	public int getCode() {
		return code;
	}

	public List<List<Data>> getData() {
		return data;
	}

	public String getInfo() {
		return info;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setData(List<List<Data>> data) {
		this.data = data;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
