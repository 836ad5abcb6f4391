/*
 * Same fields as ProblemRemindBody except data, which is a List of ProblemRemindData; the setter
 * keeps the given list reference and the getter returns it unchanged.
 */
package com.telnobex.sq.bean.respone.problemremind;

import java.util.List;

public class ProblemRemindBodys {
	private int code;
	private String result;
	private String info;
	private String total;
	/**
	 * Stays null until setData is called, so callers need to check for null as well as for an
	 * empty list.
	 */
	private List<ProblemRemindData> data;
	public int getCode() {
		return code;
	}
	public List<ProblemRemindData> getData() {
		return data;
	}
	public String getInfo() {
		return info;
	}
	public String getResult() {
		return result;
	}
	public String getTotal() {
		return total;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setData(List<ProblemRemindData> data) {
		this.data = data;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public void setTotal(String total) {
		this.total = total;
	}
}
