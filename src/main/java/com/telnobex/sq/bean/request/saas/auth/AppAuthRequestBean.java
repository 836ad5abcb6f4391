/*
 * Holds the envelope of one request: an access key, format, version, source, timestamp and
 * signature as plain strings, plus a nested Param carrying the request-specific fields. Nothing
 * here builds the timestamp, computes the signature or checks the format, so callers must fill
 * every field themselves before use, and any field left unset stays null.
 */
package com.telnobex.sq.bean.request.saas.auth;

/**
 * Param has no import, so it resolves to the Param class in this package, which holds the app
 * code, org id and token; moving this class to another package would bind it to a different Param
 * or to none.
 */
public class AppAuthRequestBean {

    /**
     accessKey
     */
    private String accessKey;
    /**
     format:json
     */
    private String format;
    /**
     参数
     */
    private Param param;
    /**
     签名
     */
    private String sign;
    /**
     来源
     */
    private String source;
    /**
     时间戳。时间格式为：yyyy-MM-dd HH:mm:ss
     */
    private String timestamp;
    /**
     * version:1.0
     */
    private String version;

    /**
     accessKey
     */
    public String getAccessKey() {
        return accessKey;
    }

    /**
     format:json
     */
    public String getFormat() {
        return format;
    }

    /**
     参数
     */
    public Param getParam() {
        return param;
    }

    /**
     签名
     */
    public String getSign() {
        return sign;
    }

    /**
     来源
     */
    public String getSource() {
        return source;
    }

    /**
     时间戳。时间格式为：yyyy-MM-dd HH:mm:ss
     */
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * version:1.0
     */
    public String getVersion() {
        return version;
    }

    /**
     accessKey
     */
    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    /**
     format:json
     */
    public void setFormat(String format) {
        this.format = format;
    }

    /**
     参数
     */
    public void setParam(Param param) {
        this.param = param;
    }

    /**
     签名
     */
    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     来源
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     时间戳。时间格式为：yyyy-MM-dd HH:mm:ss
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * version:1.0
     */
    public void setVersion(String version) {
        this.version = version;
    }
}
