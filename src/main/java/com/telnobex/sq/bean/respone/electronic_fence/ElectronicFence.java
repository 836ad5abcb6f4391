/*
 * Outer wrapper holding one ElectronicBody, which getBody returns as null until setBody is called.
 */
package com.telnobex.sq.bean.respone.electronic_fence;

public class ElectronicFence {
    private ElectronicBody body;

    public ElectronicBody getBody() {
        return this.body;
    }

    public void setBody(ElectronicBody body) {
        this.body = body;
    }
}
