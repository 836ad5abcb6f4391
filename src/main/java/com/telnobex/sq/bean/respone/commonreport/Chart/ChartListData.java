/*
 * Holds the chart Body of this package; getBody is its only method.
 */
package com.telnobex.sq.bean.respone.commonreport.Chart;

public class ChartListData {
    private Body body;

    public Body getBody() {
        return body;
    }
}
