/*
 * Carries the same status fields as FreshBodylist, but data holds a single FreshDatas object
 * instead of a list, so the two bodies are not interchangeable.
 */
package com.telnobex.sq.bean.respone.freshassistant;

//新鲜助手信息
public class FreshBodys {


//body": {
    private int code;//	 "200"        	错误代码
    private String info;//	"info": "OK",       	错误状态信息
    private String result;//	"result": "success",	请求状态
    /**
     * A String, unlike the int code, so numeric use needs parsing, and a missing total stays null.
     */
    private String total;//	"total": 1,         	数据总数
    /**
     * A single object, null until set.
     */
    private FreshDatas data;//	"data": { }      	数据
//    },


    public int getCode() {
        return code;
    }

    public FreshDatas getData() {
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

    public void setData(FreshDatas data) {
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
