/*
 * Holds one evaluation: advice text, an id, a score and a list of Stars entries.
 */
package com.telnobex.sq.bean.respone.appraise;

import com.telnobex.sq.bean.respone.cruiseshop_new.Stars;

import java.util.List;

public class EvaluateReportBean {
    private String advice;
    private String id;
    /**
     * An Integer rather than an int, so it is null when no score was set, and unboxing it then
     * throws a NullPointerException.
     */
    private Integer score;
    /**
     * Null until set. It reuses the Stars type from the cruiseshop_new package.
     */
    private List<Stars> stars;

    public String getAdvice() {
        return advice;
    }

    public String getId() {
        return id;
    }

    public Integer getScore() {
        return score;
    }

    public List<Stars> getStars() {
        return stars;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setStars(List<Stars> stars) {
        this.stars = stars;
    }
}
