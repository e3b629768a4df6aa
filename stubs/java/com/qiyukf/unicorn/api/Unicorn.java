/*
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, not served; its service cloud
 * can't be had): the SDK's entry. It connects this process's client to the in-process
 * service desk (com.qiyukf.unicorn.StandInServiceDesk), which takes any app key.
 */
package com.qiyukf.unicorn.api;

import android.content.Context;

import com.qiyukf.unicorn.StandInServiceDesk;

public class Unicorn {

    public static void init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        StandInServiceDesk.options = options;
        StandInServiceDesk.imageLoader = imageLoader;
    }

    /** The visitor that later sessions belong to; a null userId makes an anonymous visitor. */
    public static void setUserInfo(YSFUserInfo userInfo) {
        StandInServiceDesk.visitor = userInfo == null || userInfo.userId == null ? StandInServiceDesk.ANONYMOUS : userInfo.userId;
    }
}
