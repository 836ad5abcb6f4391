/*
 * Wraps the list of ElectronicList entries. setList keeps the given reference without copying it,
 * so later changes to that list show through getList.
 */
package com.telnobex.sq.bean.respone.electronic_fence;

import java.util.List;

public class ElectronicData {
    private List<ElectronicList> list;

    public List<ElectronicList> getList() {
        return this.list;
    }

    public void setList(List<ElectronicList> list) {
        this.list = list;
    }
}
