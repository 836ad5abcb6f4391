/*
 * Matches IntegralBody field for field, except that data holds a list of IntegralData records
 * instead of a single one.
 */
package com.telnobex.sq.bean.respone.integral;

import java.util.List;

public class IntegralBodyList {
    private int code;
    /**
     * getData returns the stored list reference itself, so a caller's edits to it change this
     * object's data.
     */
    private List<IntegralData> data;
    private String info;
    private String result;
    /**
     * total stays a string and is not checked against the list size.
     */
    private String total;

    public int getCode(){
        return this.code;
    }
    public List<IntegralData> getData(){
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
    public void setData(List<IntegralData> data){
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
