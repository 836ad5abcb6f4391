/*
 * Holds a goods-notes response: an int code, one GoodsNotesData payload, and the text fields info,
 * result and total. Each value is read and written only through plain accessors, with no checks.
 */
package com.telnobex.sq.bean.respone.goodsnotes;

public class Body {
    private int code;
    private GoodsNotesData data;
    private String info;
    private String result;
    /**
     * total is kept as a String, and nothing here parses it into a number.
     */
    private String total;

    public int getCode(){
        return this.code;
    }
    public GoodsNotesData getData(){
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
    public void setData(GoodsNotesData data){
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
