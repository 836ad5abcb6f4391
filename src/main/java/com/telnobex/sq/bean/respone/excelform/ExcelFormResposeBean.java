/*
 * Response wrapper holding one Body, exposed read-only through getBody.
 */
package com.telnobex.sq.bean.respone.excelform;

public class ExcelFormResposeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
