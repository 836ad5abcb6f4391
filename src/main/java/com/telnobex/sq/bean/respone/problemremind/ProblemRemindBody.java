/*
 * Response body holding a status code, result and info strings, a total, and one
 * ProblemRemindData; its accessors only store and return these values.
 */
package com.telnobex.sq.bean.respone.problemremind;

public class ProblemRemindBody {
	/**
	 * code is a primitive, so an unset code reads as 0.
	 */
	private int code;
	private String result;
	private String info;
	/**
	 * total is text, so any numeric use needs parsing by the caller.
	 */
	private String total;
	private ProblemRemindData data;
	
	public int getCode() {
		return code;
	}
	public ProblemRemindData getData() {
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
	public void setData(ProblemRemindData data) {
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
