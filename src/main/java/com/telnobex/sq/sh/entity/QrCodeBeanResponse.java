package com.telnobex.sq.sh.entity;

import java.io.Serializable;

/**
 * Scan result handed to the web page as JSON: a code (0 for success), a message and the
 * QrCodeData.
 */
public class QrCodeBeanResponse implements Serializable {

    private int code;
    private String message;
    private QrCodeData result;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(QrCodeData result) {
        this.result = result;
    }
}
