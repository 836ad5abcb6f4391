/*
 * Pairs two response Data objects, a summary one and a comfix one, behind getters and setters.
 * Both start null. The summary type is written fully qualified because the imported Data name
 * already refers to the comfixlist type.
 */
package com.telnobex.sq.shop.logic;

import com.telnobex.sq.bean.respone.comfixlist.Data;

public class CommodityBundle {
    com.telnobex.sq.bean.respone.commonditysummary.Data summaryData;

    public Data getComfixData() {
        return comfixData;
    }

    public com.telnobex.sq.bean.respone.commonditysummary.Data getSummaryData() {
        return summaryData;
    }

    Data comfixData;

    public void setComfixData(Data comfixData) {
        this.comfixData = comfixData;
    }

    public void setSummaryData(com.telnobex.sq.bean.respone.commonditysummary.Data summaryData) {
        this.summaryData = summaryData;
    }
}
