/*
 * Carries one goods record with its notes: strings that identify the goods, a list of NoteGoods
 * entries, and the linked SqToolGnGoods and SqToolGnNote objects. Every field starts null and
 * changes only through its setter. No method validates a value or derives one from another.
 */
package com.telnobex.sq.bean.respone.goodsnotes;

import java.util.List;

public class GoodsNotesData {
    private String barCode;
    private String goodsCode;
    private String goodsId;
    private String goodsName;
    private String id;
    /**
     * getNoteGoods returns this same list reference, so a caller that edits the returned list
     * changes the list held here.
     */
    private List<NoteGoods> noteGoods;
    /**
     * price is stored as text, so any arithmetic on it needs the caller to parse it first.
     */
    private String price;
    private String spec;
    /**
     * The nested goods and note objects are held by reference, and neither their setters nor their
     * getters copy them.
     */
    private SqToolGnGoods sqToolGnGoods;
    private SqToolGnNote sqToolGnNote;
    private String unit;

    public String getBarCode(){
        return this.barCode;
    }
    public String getGoodsCode(){
        return this.goodsCode;
    }
    public String getGoodsId(){
        return this.goodsId;
    }
    public String getGoodsName(){
        return this.goodsName;
    }
    public String getId(){
        return this.id;
    }
    public List<NoteGoods> getNoteGoods(){
        return this.noteGoods;
    }
    public String getPrice(){
        return this.price;
    }
    public String getSpec(){
        return this.spec;
    }
    public SqToolGnGoods getSqToolGnGoods(){
        return this.sqToolGnGoods;
    }
    public SqToolGnNote getSqToolGnNote(){
        return this.sqToolGnNote;
    }
    public String getUnit(){
        return this.unit;
    }
    public void setBarCode(String barCode){
        this.barCode = barCode;
    }
    public void setGoodsCode(String goodsCode){
        this.goodsCode = goodsCode;
    }
    public void setGoodsId(String goodsId){
        this.goodsId = goodsId;
    }
    public void setGoodsName(String goodsName){
        this.goodsName = goodsName;
    }
    public void setId(String id){
        this.id = id;
    }
    public void setNoteGoods(List<NoteGoods> noteGoods){
        this.noteGoods = noteGoods;
    }
    public void setPrice(String price){
        this.price = price;
    }
    public void setSpec(String spec){
        this.spec = spec;
    }
    public void setSqToolGnGoods(SqToolGnGoods sqToolGnGoods){
        this.sqToolGnGoods = sqToolGnGoods;
    }
    public void setSqToolGnNote(SqToolGnNote sqToolGnNote){
        this.sqToolGnNote = sqToolGnNote;
    }
    public void setUnit(String unit){
        this.unit = unit;
    }

}
