/*
 * Pairs a Head with a TaskBody behind plain accessors; both fields are null until their setters
 * run.
 */
package com.telnobex.sq.bean.request.task;

import com.telnobex.sq.bean.request.userinfo.Head;

public class NewTaskRequest {
	private Head head;
	private TaskBody body;

	public TaskBody getBody() {
		return body;
	}

	public Head getHead() {
		return head;
	}

	public void setBody(TaskBody body) {
		this.body = body;
	}

	public void setHead(Head head) {
		this.head = head;
	}

}
