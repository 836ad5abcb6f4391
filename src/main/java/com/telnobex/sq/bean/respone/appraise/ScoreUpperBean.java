/*
 * Holds a score note text and an upper limit.
 */
package com.telnobex.sq.bean.respone.appraise;

public class ScoreUpperBean {
    private String scoreNote;

    /**
     * An Integer, so it is null when absent; unboxing it then throws.
     */
    private Integer upperLimit;

    public String getScoreNote() {
        return scoreNote;
    }

    public Integer getUpperLimit() {
        return upperLimit;
    }

    public void setScoreNote(String scoreNote) {
        this.scoreNote = scoreNote;
    }

    public void setUpperLimit(Integer upperLimit) {
        this.upperLimit = upperLimit;
    }
}
