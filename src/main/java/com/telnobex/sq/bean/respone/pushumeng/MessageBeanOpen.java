/*
 * Wraps one BodyOpen under body, which is null until setBody is called.
 */
package com.telnobex.sq.bean.respone.pushumeng;

public class MessageBeanOpen {
	private BodyOpen body;

	public BodyOpen getBody() {
		return body;
	}

	public void setBody(BodyOpen body) {
		this.body = body;
	}
	
}
