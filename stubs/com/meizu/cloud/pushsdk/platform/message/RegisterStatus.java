// Stand-in for the Meizu push SDK (not served here): the outcome of a registration.
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus {
    private String code;
    private String message;
    private String pushId;

    @Override
    public String toString() {
        return "RegisterStatus{code=" + code + ", message=" + message + ", pushId=" + pushId + "}";
    }
}
