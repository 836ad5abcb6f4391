/*
 * Serializable envelope pairing a ParamBean with format, sign and source strings and a timestamp,
 * filled and read through plain accessors. Nothing here computes sign or checks it against the
 * other fields.
 */
package com.telnobex.sq.sh.entity;

import java.io.Serializable;

public class QrCodeBean implements Serializable {
    private String format;
    private ParamBean param;
    private String sign;
    private String source;
    /**
     * Primitive long, so an unset timestamp reads as 0 rather than null, unlike the other fields.
     */
    private long timestamp;

    public String getFormat() {
        return format;
    }

    public ParamBean getParam() {
        return param;
    }

    public String getSign() {
        return sign;
    }

    public String getSource() {
        return source;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
