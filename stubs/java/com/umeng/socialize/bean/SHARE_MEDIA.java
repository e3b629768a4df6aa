/*
 * Stand-in for Umeng's share/sign-in SDK (com.umeng.socialize, not served here): the platforms
 * that the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE
}
