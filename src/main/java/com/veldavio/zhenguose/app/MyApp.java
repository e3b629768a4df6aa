package com.veldavio.zhenguose.app;

import com.blankj.utilcode.util.Utils;
import com.orhanobut.hawk.Hawk;
import com.veldavio.zhenguose.base.BaseApplication;
import com.veldavio.zhenguose.util.UmengUtils;

/**
 * 应用入口：初始化登录信息存储(Hawk)与工具库
 */
public class MyApp extends BaseApplication {

    private static MyApp instance;

    /**
     * 直播/IM SDK的应用id，登录直播时传给LoginInfo
     */
    public int liveSdkAppId;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        // 登录信息(hawk_login_res)由网络层与各页面读取
        Hawk.init(this).build();
        // 友盟统计与三方登录/分享
        UmengUtils.initUmeng(this);
    }
}
