/*
 * Response body with a status code, result, info, a total kept as text, and one PushSetData; its
 * accessors only store and return these.
 */
package com.telnobex.sq.bean.respone.pushset;

public class PushSetBody {
	/**
	 * The primitive code reads as 0 when the value was never set.
	 */
	private int code;
	private String result;
	private String info;
	private String total;
	private PushSetData data;


	public int getCode() {
		return code;
	}

	public String getResult() {
		return result;
	}

	public String getInfo() {
		return info;
	}

	public String getTotal() {
		return total;
	}

	public PushSetData getData() {
		return data;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public void setData(PushSetData data) {
		this.data = data;
	}
}
