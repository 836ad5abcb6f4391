/*
 * Holds a group-info response: an int code, an info message and a list of Data entries from this
 * package, exposed through plain accessors.
 */
package com.telnobex.sq.bean.respone.groupinfo;

import java.util.List;

public class Body {
    /**
     * code reads 0 until setCode is called.
     */
    private int code;
    private List<Data> data;
    private String info;

    public int getCode(){
        return this.code;
    }
    public List<Data> getData(){
        return this.data;
    }
    public String getInfo(){
        return this.info;
    }
    public void setCode(int code){
        this.code = code;
    }
    public void setData(List<Data> data){
        this.data = data;
    }
    public void setInfo(String info){
        this.info = info;
    }

}
