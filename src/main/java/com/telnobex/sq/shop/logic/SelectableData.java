/*
 * Wraps a commodity-by-ID Data object with a name, a code and a checked state. checked starts
 * false, and name, code and data start null.
 */
package com.telnobex.sq.shop.logic;

import com.telnobex.sq.bean.respone.querycommonditybyid.Data;

public class SelectableData {
    private Data data;

    private String name;
    private String code ;

    private boolean checked;

    public Data getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
