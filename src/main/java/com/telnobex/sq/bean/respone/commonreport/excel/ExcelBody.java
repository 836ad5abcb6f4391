/*
 * Holds a single info string with a getter, and carries no status code or data payload.
 */
package com.telnobex.sq.bean.respone.commonreport.excel;

public class ExcelBody {
    private String info;

    public String getInfo() {
        return info;
    }
}
