/*
 * Holds a code, message, response time, service id and trace id, with a result of the
 * industryprice Result type, which holds the item list and the month fields.
 */
package com.telnobex.sq.bean.respone.saas.industryprice;

public class QueryIndustryPriceResponeBean {
    /**
     * An int that stays 0 unless setCode runs, so a missing code and a code of 0 look the same to
     * callers.
     */
    private int code;
    private String message;
    private long responseTime;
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
