/*
 * Login payload of device, account and client-version fields. All of them are filled through
 * setters with no validation, and LoginRequestBean wraps it.
 */
package com.telnobex.sq.bean.request.login;

public class Body {
    /**
     * deviceId, deviceUniqueId and umDeviceId are three independent fields, so setting one does
     * not fill the others.
     */
    private String deviceId;
    private String deviceUniqueId;
    private String loginName;
    private String name;
    private String nickName;
    private String os;
    /**
     * platform, signFlag and type are ints, so any of them left unset reaches the envelope as 0
     * rather than null.
     */
    private int platform;
    private int signFlag;
    private String sysVersion;
    private int type;
    private String umDeviceId;
    private String userHead;
    private String userName;
    /**
     * userPwd is stored exactly as passed, and nothing in this class transforms or masks it.
     */
    private String userPwd;
    private String version;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceUniqueId(String deviceUniqueId) {
        this.deviceUniqueId = deviceUniqueId;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setSignFlag(int signFlag) {
        this.signFlag = signFlag;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUmDeviceId(String umDeviceId) {
        this.umDeviceId = umDeviceId;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
