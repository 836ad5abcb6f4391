/*
 * Holds one offer entry: a creator id, several int flags and counts, the points offered, a uid and
 * a title detail. All are kept as set, with no derived values.
 */
package com.telnobex.sq.bean.respone.integral;

public class OfferList {
    private String createUserId;
    private int flag;
    private int isDelete;
    /**
     * isDelete, isOver and isSelect are int flags, not booleans, and the class attaches no meaning
     * to particular values.
     */
    private int isOver;
    private int isSelect;
    /**
     * num and number are two separate int fields, and neither is derived from the other.
     */
    private int num;
    private int number;
    /**
     * offerPoint reads 0 until set and is not checked for sign or range.
     */
    private int offerPoint;
    private String offerUid;
    /**
     * IntegralData also has a titleDetail field, but the two values are not shared here.
     */
    private String titleDetail;

    public String getCreateUserId(){
        return this.createUserId;
    }
    public int getFlag(){
        return this.flag;
    }
    public int getIsDelete(){
        return this.isDelete;
    }
    public int getIsOver(){
        return this.isOver;
    }
    public int getIsSelect(){
        return this.isSelect;
    }
    public int getNum(){
        return this.num;
    }
    public int getNumber(){
        return this.number;
    }
    public int getOfferPoint(){
        return this.offerPoint;
    }
    public String getOfferUid(){
        return this.offerUid;
    }
    public String getTitleDetail(){
        return this.titleDetail;
    }
    public void setCreateUserId(String createUserId){
        this.createUserId = createUserId;
    }
    public void setFlag(int flag){
        this.flag = flag;
    }
    public void setIsDelete(int isDelete){
        this.isDelete = isDelete;
    }
    public void setIsOver(int isOver){
        this.isOver = isOver;
    }
    public void setIsSelect(int isSelect){
        this.isSelect = isSelect;
    }
    public void setNum(int num){
        this.num = num;
    }
    public void setNumber(int number){
        this.number = number;
    }
    public void setOfferPoint(int offerPoint){
        this.offerPoint = offerPoint;
    }
    public void setOfferUid(String offerUid){
        this.offerUid = offerUid;
    }
    public void setTitleDetail(String titleDetail){
        this.titleDetail = titleDetail;
    }

}
