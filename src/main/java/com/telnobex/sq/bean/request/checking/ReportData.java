/*
 * Holds the report content sent with a checking body: focus, plan, render and review text, plus an
 * int dimensionId and an int type, with plain accessors and no checks.
 */
package com.telnobex.sq.bean.request.checking;

public class ReportData {
    /**
     * dimensionId and type are ints here, unlike the String dimensionId and type in CheckingBody,
     * so both read 0 when never set.
     */
    private int dimensionId;

    private String focus;

    private String plan;

    private String render;

    private String review;

    private int type;

    public int getDimensionId() {
        return dimensionId;
    }

    public String getFocus() {
        return focus;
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

    public int getType() {
        return type;
    }

    public void setDimensionId(int dimensionId) {
        this.dimensionId = dimensionId;
    }

    public void setFocus(String focus) {
        this.focus = focus;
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

    public void setType(int type) {
        this.type = type;
    }
}
