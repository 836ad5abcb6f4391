/*
 * Response body whose data is a list of FreshDatas, alongside the status fields code, info, result
 * and total. Values pass through the accessors unchanged.
 */
package com.telnobex.sq.bean.respone.freshassistant;

import java.util.List;

//新鲜助手信息
public class FreshBodylist {


//body": {
    private int code;//	 "200"        	错误代码
    private String info;//	"info": "OK",       	错误状态信息
    private String result;//	"result": "success",	请求状态
    /**
     * total is a String while code is an int, so using total as a count means parsing it; an unset
     * code reads as 0.
     */
    private String total;//	"total": 1,         	数据总数
    /**
     * Null until setData runs, so callers should check it before iterating.
     */
    private List<FreshDatas> data;//	"data": [ ]      	数据
//    },


    public int getCode() {
        return code;
    }

    public List<FreshDatas> getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public String getResult() {
        return result;
    }

    public String getTotal() {
        return total;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<FreshDatas> data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
