/*
 * Holds one note record: its id, creator, remark, and creation and modification stamps, all
 * strings that the accessors pass through unchanged.
 */
package com.telnobex.sq.bean.respone.goodsnotes;

public class SqToolGnNote {
    private String creator;
    /**
     * gmtCreate and gmtModify are plain strings, and no date parsing or format check happens here.
     */
    private String gmtCreate;
    private String gmtModify;
    private String id;
    private String remark;

    public String getCreator(){
        return this.creator;
    }
    public String getGmtCreate(){
        return this.gmtCreate;
    }
    public String getGmtModify(){
        return this.gmtModify;
    }
    public String getId(){
        return this.id;
    }
    public String getRemark(){
        return this.remark;
    }
    public void setCreator(String creator){
        this.creator = creator;
    }
    public void setGmtCreate(String gmtCreate){
        this.gmtCreate = gmtCreate;
    }
    public void setGmtModify(String gmtModify){
        this.gmtModify = gmtModify;
    }
    public void setId(String id){
        this.id = id;
    }
    public void setRemark(String remark){
        this.remark = remark;
    }

}
