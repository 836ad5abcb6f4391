/*
 * Holds one body made of an int code, a CruiseData_N payload, two text fields and a total kept as
 * a String rather than a number, with plain accessors that store and return each field as given
 * and do no checks.
 */
package com.telnobex.sq.bean.respone.cruiseshop_new;

import java.io.Serializable;

public class CruiseBody_N implements Serializable
{

	/**
	 * Reads 0 until setCode is called, so an unset code cannot be told apart from an explicit 0.
	 */
	private int code;
	private CruiseData_N data;
	private String info;
	private String result;
	private String total;


	public int getCode() {
		return code;
	}

	public CruiseData_N getData() {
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

	public void setData(CruiseData_N data) {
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
