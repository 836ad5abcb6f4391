/*
 * Groups three result sets, r1 of Datatitle, r2 of DataChart and r3 of excelform Data rows, each
 * held as an outer list of inner lists with plain getters and setters.
 */
package com.telnobex.sq.bean.respone.commonreport.Chart;

import java.util.List;

public class Data {
    private List<List<Datatitle>> r1;
    private List<List<DataChart>> r2;
    /**
     * This type is written fully qualified because the simple name Data already refers to this
     * class.
     */
    private List<List<com.telnobex.sq.bean.respone.excelform.Data>> r3;

    public List<List<com.telnobex.sq.bean.respone.excelform.Data>> getR3() {
        return r3;
    }

    public void setR3(List<List<com.telnobex.sq.bean.respone.excelform.Data>> r3) {
        this.r3 = r3;
    }

    public List<List<Datatitle>> getR1() {
        return r1;
    }

    public void setR1(List<List<Datatitle>> r1) {
        this.r1 = r1;
    }

    public List<List<DataChart>> getR2() {
        return r2;
    }

    public void setR2(List<List<DataChart>> r2) {
        this.r2 = r2;
    }
}
