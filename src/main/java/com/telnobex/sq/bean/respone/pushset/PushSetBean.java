/*
 * Wraps one PushSetBody under body, which is null until setBody is called.
 */
package com.telnobex.sq.bean.respone.pushset;

public class PushSetBean {
	private PushSetBody body;

	public PushSetBody getBody() {
		return body;
	}

	public void setBody(PushSetBody body) {
		this.body = body;
	}
	

}
