package com.telnobex.sq.sh.entity;

/**
 * One slice of a pie card, read from the card's JSON contents: its name and its value.
 */
public class KeyBean {

    private String name;
    private Integer value;

    public String getName() {
        return name;
    }

    public Integer getValue() {
        return value;
    }
}
