/*
 * Wraps a single ProblemRemindBody under body; getBody returns null until setBody is called.
 */
package com.telnobex.sq.bean.respone.problemremind;

public class ProblemRemindBean {
	private ProblemRemindBody body;

	public ProblemRemindBody getBody() {
		return body;
	}

	public void setBody(ProblemRemindBody body) {
		this.body = body;
	}
	
}
