/*
 * Plain mutable holder for one reply: its id, the feedbackId it refers to, the reply text, and a
 * modification time kept as a String.
 */
package com.telnobex.sq.bean.respone.problemremind;

public class Replys {
	/**
	 * All four fields are Strings that default to null; nothing here checks or parses them.
	 */
	private String feedbackId;
	private String gmtModified;
	private String id;
	private String replyContent;
	public String getFeedbackId() {
		return feedbackId;
	}
	public String getGmtModified() {
		return gmtModified;
	}
	public String getId() {
		return id;
	}
	public String getReplyContent() {
		return replyContent;
	}
	public void setFeedbackId(String feedbackId) {
		this.feedbackId = feedbackId;
	}
	public void setGmtModified(String gmtModified) {
		this.gmtModified = gmtModified;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}
}
