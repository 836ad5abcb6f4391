/*
 * Holds two lists side by side, one of ProfitLostDetaiDataList rows and one of
 * ProfitLostTrendMapList rows, with no link between them beyond sharing this holder.
 */
package com.telnobex.sq.bean.respone.freshprofitandloss;

import java.util.List;

public class Data {
    /**
     * Null until its setter runs, and the getter hands back the same list reference, so changes
     * made through it show here.
     */
    private List<ProfitLostDetaiDataList> profitLostDetaiDataList;
    private List<ProfitLostTrendMapList> profitLostTrendMapList;

    public List<ProfitLostDetaiDataList> getProfitLostDetaiDataList() {
        return profitLostDetaiDataList;
    }

    public List<ProfitLostTrendMapList> getProfitLostTrendMapList() {
        return profitLostTrendMapList;
    }

    public void setProfitLostDetaiDataList(List<ProfitLostDetaiDataList> profitLostDetaiDataList) {
        this.profitLostDetaiDataList = profitLostDetaiDataList;
    }

    public void setProfitLostTrendMapList(List<ProfitLostTrendMapList> profitLostTrendMapList) {
        this.profitLostTrendMapList = profitLostTrendMapList;
    }
}
