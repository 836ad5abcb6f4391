/*
 * Mutable item with id and name strings and a float rating, where each field has both a getter and
 * a setter.
 */
package com.telnobex.sq.bean.respone.appraise;

public class AppraiseBean {
    private String id;
    private String name;
    /**
     * rating is a float, so it reads 0.0 when never set and can hold fractional values such as
     * 4.5.
     */
    private float rating;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getRating() {
        return rating;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }
}
