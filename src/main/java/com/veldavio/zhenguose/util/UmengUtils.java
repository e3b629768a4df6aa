/*
 * Configures the Umeng SDK. initPlatForm first registers app id and secret pairs for WeChat, Sina
 * Weibo and QQ Zone with PlatformConfig. UMConfigure.init then starts the common library for a
 * phone device on the "umeng" channel with an empty push secret, and SDK logging is switched on.
 */
package com.veldavio.zhenguose.util;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class UmengUtils {

    //初始化友盟相关
    public static void initUmeng(Context context) {
        initPlatForm();
        /**
         * 初始化common库
         * 参数1:上下文，不能为空
         * 参数2:appkey
         * 参数3:渠道
         * 参数4:设备类型，UMConfigure.DEVICE_TYPE_PHONE为手机、UMConfigure.DEVICE_TYPE_BOX为盒子
         * 参数5:Push推送业务的secret
         */
        UMConfigure.init(context, "UMENG_APP_KEY_PLACEHOLDER", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");

        //日志输出
        UMConfigure.setLogEnabled(true);
    }

    //平台相关
    private static void initPlatForm() {
        PlatformConfig.setWeixin("WEIXIN_APP_ID_PLACEHOLDER", "WEIXIN_APP_SECRET_PLACEHOLDER");
        //新浪微博,回调地址，微博开放平台需要参数
        PlatformConfig.setSinaWeibo("SINA_APP_KEY_PLACEHOLDER", "SINA_APP_SECRET_PLACEHOLDER", "https://sns.whalecloud.com/sina2/callback");
        PlatformConfig.setQQZone("QQ_APP_ID_PLACEHOLDER", "QQ_APP_KEY_PLACEHOLDER");
    }

}
