/*
 * Wraps a list of ToExcelList rows, which is null until assigned.
 */
package com.telnobex.sq.bean.respone.toexcelinvent;

import java.util.List;

public class Data {
    private List<ToExcelList> list;

    public List<ToExcelList> getList() {
        return list;
    }
}
