/*
 * Same wrapper shape as ProblemRemindBean, but its body is a ProblemRemindBodys, whose data is a
 * list rather than one object.
 */
package com.telnobex.sq.bean.respone.problemremind;

public class ProblemRemindBeans {
	private ProblemRemindBodys body;

	public ProblemRemindBodys getBody() {
		return body;
	}

	public void setBody(ProblemRemindBodys body) {
		this.body = body;
	}
	
}
