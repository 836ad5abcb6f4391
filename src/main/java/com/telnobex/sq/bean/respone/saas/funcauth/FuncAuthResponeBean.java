/*
 * Holds the same code, message, response time, service id and trace id as AppAuthResponeBean, but
 * its result is the funcauth Result, which carries function, organization and auth fields.
 */
package com.telnobex.sq.bean.respone.saas.funcauth;

public class FuncAuthResponeBean {
    private int code;
    private String message;
    private long responseTime;
    /**
     * Resolves to the Result in this same package; code that also uses the auth Result must
     * qualify one of the two names.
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
