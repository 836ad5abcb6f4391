/*
 * Holds two lists, one of SevenDayCXB rows and one of SevenDayMLL rows, each null until its setter
 * runs.
 */
package com.telnobex.sq.bean.respone.saleanalysislistinfo;

import java.util.List;

public class Data {
    private List<SevenDayCXB> sevenDayCXB;
    private List<SevenDayMLL> sevenDayMLL;

    public List<SevenDayCXB> getSevenDayCXB() {
        return sevenDayCXB;
    }

    public List<SevenDayMLL> getSevenDayMLL() {
        return sevenDayMLL;
    }

    /**
     * Stores the given list itself rather than a copy.
     */
    public void setSevenDayCXB(List<SevenDayCXB> sevenDayCXB) {
        this.sevenDayCXB = sevenDayCXB;
    }

    public void setSevenDayMLL(List<SevenDayMLL> sevenDayMLL) {
        this.sevenDayMLL = sevenDayMLL;
    }
}
