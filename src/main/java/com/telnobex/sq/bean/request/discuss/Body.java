/*
 * Holds the filters of a discussion query: cateId, kpiId, rptId, shopId and sqUserId, plus a
 * methodType and paging values.
 */
package com.telnobex.sq.bean.request.discuss;

public class Body {
    private String cateId;
    private String kpiId;
    private String methodType;
    /**
     * page and totalCount are primitive ints that default to 0 until set; totalCount is stored as
     * given and not computed here.
     */
    private int page;
    private String rptId;
    private String shopId;
    private String sqUserId;
    private int totalCount;

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setKpiId(String kpiId) {
        this.kpiId = kpiId;
    }

    public void setMethodType(String methodType) {
        this.methodType = methodType;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRptId(String rptId) {
        this.rptId = rptId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSqUserId(String sqUserId) {
        this.sqUserId = sqUserId;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
