/*
 * Plain mutable holder for one entry: an id, a name, detail text, a creation time string, a reply
 * text and an integer NUM.
 */
package com.telnobex.sq.bean.respone.problemremind;

public class ProblemRemindList {
	private String detail;
	/**
	 * gmtCreate is stored as raw text, with no parsing here.
	 */
	private String gmtCreate;
	private String id;
	/**
	 * NUM is a primitive int, so it reads as 0 when never set, while the String fields read as
	 * null.
	 */
	private int NUM;
	private String name;
	private String replyContent;
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public String getGmtCreate() {
		return gmtCreate;
	}
	public void setGmtCreate(String gmtCreate) {
		this.gmtCreate = gmtCreate;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getNUM() {
		return NUM;
	}
	public void setNUM(int NUM) {
		this.NUM = NUM;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getReplyContent() {
		return replyContent;
	}
	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}
}
