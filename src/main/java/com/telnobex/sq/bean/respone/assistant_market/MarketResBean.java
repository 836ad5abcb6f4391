/*
 * Wraps a single MarketBody under the property body; getBody returns null until set.
 */
package com.telnobex.sq.bean.respone.assistant_market;

public class MarketResBean {
    private MarketBody body;

    public MarketBody getBody() {
        return body;
    }

    public void setBody(MarketBody body) {
        this.body = body;
    }
}
