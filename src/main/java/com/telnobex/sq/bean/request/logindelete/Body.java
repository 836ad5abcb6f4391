/*
 * Payload naming a device and a user by deviceId and userId. Both strings stay null until they are
 * set.
 */
package com.telnobex.sq.bean.request.logindelete;

public class Body {
    private String deviceId;
    private String userId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
