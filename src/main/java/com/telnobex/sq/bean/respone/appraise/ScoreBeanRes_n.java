/*
 * Wraps a ScoreBody_N as the body of a score reply.
 */
package com.telnobex.sq.bean.respone.appraise;

public class ScoreBeanRes_n {
    private ScoreBody_N body;

    public ScoreBody_N getBody() {
        return body;
    }

    public void setBody(ScoreBody_N body) {
        this.body = body;
    }
}
