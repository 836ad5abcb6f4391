package com.telnobex.sq.sh.entity;

import java.io.Serializable;

/**
 * The scanned content sent back to the web page: the bar code read.
 */
public class ContentBean implements Serializable {

    private String barCode;

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }
}
