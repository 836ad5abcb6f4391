// Stand-in for Umeng share (not served here): the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, QQ, QZONE, WXWORK
}
