/*
 * Plain mutable record of an item with time, name, unit, code, type, remark and title, each read
 * and written through a getter and setter. The setters do no checking. Until they are set, the
 * string fields are null, time is 0 and type is 0.
 */
package com.telnobex.sq.shop.logic;

public class ItemRecord {
	private long time;
	private String name;
	private String unit;
	private String code;
	private int type;
	private String remark;
	private String title;

	public int getType() {
		return type;
	}

	public String getUnit() {
		return unit;
	}

	public String getCode() {
		return code;
	}

	public String getRemark() {
		return remark;
	}

	public String getTitle() {
		return title;
	}

	public long getTime() {
		return time;
	}

	public String getName() {
		return name;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setName(String name) {
		this.name = name;
	}
}
