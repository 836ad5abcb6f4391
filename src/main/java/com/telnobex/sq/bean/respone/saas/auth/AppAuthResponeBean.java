/*
 * Holds a code, message, response time, service id, trace id and a Result from this package that
 * carries the tokens and UserInfo. Each field is set and read on its own, with no validation.
 */
package com.telnobex.sq.bean.respone.saas.auth;

public class AppAuthResponeBean {
    private int code;
    private String message;
    /**
     * Stored as a long and left at 0 until setResponseTime runs.
     */
    private long responseTime;
    /**
     * The type is the auth-package Result, not the same-named classes in the funcauth or
     * industryprice packages.
     */
    private Result result;
    private String serviceId;
    private String traceId;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public Result getResult() {
        return result;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
