/*
 * Holds the values of a display request: barcode, name, id, status and store filters, a time
 * range, paging, a goods list and a nested SqToolClDisplay record.
 */
package com.telnobex.sq.bean.request.display;

import com.telnobex.sq.bean.respone.display.GoodsList;
import java.util.List;

public class DisplayBody {
    private String barCode;
    private String endTime;
    /**
     * goodsList uses the GoodsList type from the respone.display package rather than a request
     * type.
     */
    private List<GoodsList> goodsList;
    private String id;
    /**
     * limit and page are primitive ints and stay 0 when never set.
     */
    private int limit;
    private String name;
    private int page;
    private SqToolClDisplay sqToolClDisplay;
    private String startTime;
    private String status;
    /**
     * storeId holds one store and storeIds holds a list; each is set on its own and nothing checks
     * that they agree.
     */
    private String storeId;
    private List<String> storeIds;

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGoodsList(List<GoodsList> goodsList) {
        this.goodsList = goodsList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSqToolClDisplay(SqToolClDisplay sqToolClDisplay) {
        this.sqToolClDisplay = sqToolClDisplay;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreIds(List<String> storeIds) {
        this.storeIds = storeIds;
    }
}
