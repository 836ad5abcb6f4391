/*
 * Wraps one ItemMenuBody; getBody returns null until setBody stores one.
 */
package com.telnobex.sq.bean.respone.item_menu;

public class ItemMenuBean {

    private ItemMenuBody body;

    public ItemMenuBody getBody() {
        return body;
    }

    public void setBody(ItemMenuBody body) {
        this.body = body;
    }
}
