/*
 * Holds the single-record points response: an int code, one IntegralData payload, and the strings
 * info, result and total, all stored exactly as passed to the setters.
 */
package com.telnobex.sq.bean.respone.integral;

public class IntegralBody {
    private int code;
    private IntegralData data;
    private String info;
    private String result;
    /**
     * total is text here, and nothing converts it to a count.
     */
    private String total;

    public int getCode(){
        return this.code;
    }
    public IntegralData getData(){
        return this.data;
    }
    public String getInfo(){
        return this.info;
    }
    public String getResult(){
        return this.result;
    }
    public String getTotal(){
        return this.total;
    }
    public void setCode(int code){
        this.code = code;
    }
    public void setData(IntegralData data){
        this.data = data;
    }
    public void setInfo(String info){
        this.info = info;
    }
    public void setResult(String result){
        this.result = result;
    }
    public void setTotal(String total){
        this.total = total;
    }

}
