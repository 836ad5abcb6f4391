/*
 * Wraps one tools Body; getBody returns it, or null if unset.
 */
package com.telnobex.sq.bean.respone.tools;

public class ToolsResponse {
    private Body body;

    public Body getBody() {
        return body;
    }
}
