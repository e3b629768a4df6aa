/*
 * Application subclass that sets up process-wide libraries at startup in a fixed order. First come
 * the utility library and Hawk storage, then the default SmartRefreshLayout header and footer,
 * UmengUtils, UnicornClient, the live module with its data provider, and finally UGCKit. It also
 * keeps itself for getInstance, and holds the live SDK app id and the shared customer service
 * options.
 */
package com.veldavio.zhenguose.app;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.orhanobut.hawk.Hawk;
import com.qiyukf.unicorn.api.YSFOptions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;
import com.tencent.qcloud.ugckit.UGCKit;
import com.veldavio.txlive.TCLive;
import com.veldavio.zhenguose.base.BaseApplication;
import com.veldavio.zhenguose.module.live.tclive_impl.view.TCLiveProviderImpl;
import com.veldavio.zhenguose.util.UmengUtils;
import com.veldavio.zhenguose.util.UnicornClient;

/**
 * 应用入口：初始化登录信息存储(Hawk)与工具库
 */
public class MyApp extends BaseApplication {

    private static MyApp instance;

    /**
     * 直播/IM SDK的应用id，登录直播时传给LoginInfo
     */
    public int liveSdkAppId;

    /**
     * 七鱼客服的选项，UnicornClient.init时设置，QiYuUtils打开客服前修改
     */
    public static YSFOptions ysfOptions;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any initializer runs, so code called during startup can already use
        // getInstance.
        instance = this;
        Utils.init(this);
        // 登录信息(hawk_login_res)由网络层与各页面读取
        Hawk.init(this).build();
        // 列表的下拉刷新与上拉加载用的默认头尾(SmartRefreshLayout没有头尾时两者都不会触发)
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new RefreshHeaderWrapper(loadingText(context, "正在刷新...")));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new RefreshFooterWrapper(loadingText(context, "正在加载...")));
        // 友盟统计与三方登录/分享
        UmengUtils.initUmeng(this);
        // 七鱼客服
        UnicornClient.init(this);
        // 直播：LiteAV许可证(未取得，推流时SDK报告校验失败)与直播页的数据提供者
        TCLive.init(this, "", "");
        TCLive.setLiveProvider(TCLiveProviderImpl.newInstance());
        // 短视频录制(UGCKit)取应用上下文
        UGCKit.init(this);
    }

    /**
     * Builds the centered text view that the refresh wrappers use as a header or footer showing
     * the given text.
     */
    private static TextView loadingText(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }
}
