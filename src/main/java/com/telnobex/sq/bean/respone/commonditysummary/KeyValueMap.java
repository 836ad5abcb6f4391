/*
 * Read-only set of twelve string slots: code0 through code10, plus code_1. Each slot has its own
 * getter and nothing in the class writes them, so every slot stays null unless it is filled
 * reflectively.
 */
package com.telnobex.sq.bean.respone.commonditysummary;

public class KeyValueMap {
    private String code0;
    private String code1;
    /**
     * The fields are declared in string-sort order, so code10 comes before code2; the order has no
     * effect on how they are read.
     */
    private String code10;
    private String code2;
    private String code3;
    private String code4;
    private String code5;
    private String code6;
    private String code7;
    private String code8;
    private String code9;
    /**
     * code_1 is a separate slot that differs from code1 only by the underscore, so callers must
     * use the exact getter, getCode_1.
     */
    private String code_1;

    public String getCode0() {
        return code0;
    }

    public String getCode1() {
        return code1;
    }

    public String getCode10() {
        return code10;
    }

    public String getCode2() {
        return code2;
    }

    public String getCode3() {
        return code3;
    }

    public String getCode4() {
        return code4;
    }

    public String getCode5() {
        return code5;
    }

    public String getCode6() {
        return code6;
    }

    public String getCode7() {
        return code7;
    }

    public String getCode8() {
        return code8;
    }

    public String getCode9() {
        return code9;
    }

    public String getCode_1() {
        return code_1;
    }
}
