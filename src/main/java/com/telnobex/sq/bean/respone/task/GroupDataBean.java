/*
 * A Serializable group entry with read-only id, name and type Strings plus a check flag that
 * starts false; setCheck is the only way to change any field.
 */
package com.telnobex.sq.bean.respone.task;

import java.io.Serializable;

public class GroupDataBean implements Serializable {
    private boolean check;
    private String id;
    private String name;
    private String type;

    public boolean isCheck() {
        return check;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
