/*
 * Same code and info shape as Body in this package, but data is a single DataOpen rather than a
 * nested list.
 */
package com.telnobex.sq.bean.respone.pushumeng;

public class BodyOpen {
	private int code;
	private DataOpen data;
	private String info;
	public int getCode() {
		return code;
	}
	public DataOpen getData() {
		return data;
	}
	public String getInfo() {
		return info;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setData(DataOpen data) {
		this.data = data;
	}
	public void setInfo(String info) {
		this.info = info;
	}	
}
