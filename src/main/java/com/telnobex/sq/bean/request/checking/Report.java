/*
 * Holds one report record: an int id and four free-text strings named focus, plan, render and
 * review, with plain accessors and no checks.
 */
package com.telnobex.sq.bean.request.checking;

public class Report {
    private String focus;

    /**
     * Primitive, so an unset report id reads 0 and cannot be told apart from an id of 0.
     */
    private int id;

    private String plan;

    private String render;

    private String review;

    public String getFocus() {
        return focus;
    }

    public int getId() {
        return id;
    }

    public String getPlan() {
        return plan;
    }

    public String getRender() {
        return render;
    }

    public String getReview() {
        return review;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public void setRender(String render) {
        this.render = render;
    }

    public void setReview(String review) {
        this.review = review;
    }
}
