/*
 * Groups one GoodsDetaiOne record with two lists, BranchsSaleList rows and GoodsTimeTypeList rows,
 * under a single object with a getter and setter for each part.
 */
package com.telnobex.sq.bean.respone.commonditydetail;

import java.util.List;

public class Data {
    /**
     * No field is initialised, so each getter returns null until its setter has run. The lists are
     * stored and returned by reference.
     */
    private List<BranchsSaleList> branchsSaleList;
    private GoodsDetaiOne goodsDetaiOne;
    private List<GoodsTimeTypeList> goodsTimeTypeList;
    public void setBranchsSaleList(List<BranchsSaleList> branchsSaleList) {
        this.branchsSaleList = branchsSaleList;
    }

    public void setGoodsDetaiOne(GoodsDetaiOne goodsDetaiOne) {
        this.goodsDetaiOne = goodsDetaiOne;
    }

    public void setGoodsTimeTypeList(List<GoodsTimeTypeList> goodsTimeTypeList) {
        this.goodsTimeTypeList = goodsTimeTypeList;
    }

    public List<BranchsSaleList> getBranchsSaleList() {
        return branchsSaleList;
    }

    public GoodsDetaiOne getGoodsDetaiOne() {
        return goodsDetaiOne;
    }

    public List<GoodsTimeTypeList> getGoodsTimeTypeList() {
        return goodsTimeTypeList;
    }

}
