/*
 * Links the logged-in account, read from Hawk under "userInfo", to the Qiyu customer-service SDK.
 * One method sets the visitor id, another puts the visitor's avatar into the shared UI options,
 * and a third opens the service screen with a consult source built from the page URL and title.
 */
package com.veldavio.zhenguose.util;

import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.veldavio.zhenguose.app.MyApp;
import com.veldavio.zhenguose.module.mine.bean.MineHomeBean;
import com.veldavio.zhenguose.module.mine.view.activity.MyQiyuServiceMessageActivity;

/**
 * 七鱼客服：访客信息、界面定制，打开客服页
 */
public class QiYuUtils {

    //把当前账号设为客服访客(未登录时为匿名访客)
    public static void setInfo() {
        MineHomeBean.AccountDetailBean userInfo = Hawk.get("userInfo");
        YSFUserInfo info = new YSFUserInfo();
        if (userInfo != null) {
            info.userId = String.valueOf(userInfo.accountId);
        }
        Unicorn.setUserInfo(info);
    }

    //客服页里访客一侧显示自己的头像
    public static void setUiCustomization() {
        MineHomeBean.AccountDetailBean userInfo = Hawk.get("userInfo");
        // Writes into the app-wide ysfOptions object, so the avatar applies to every later service
        // screen; with no stored user it is set to null.
        MyApp.ysfOptions.uiCustomization.rightAvatar = userInfo == null ? null : userInfo.avatar;
    }

    /**
     * @param sourceUrl   咨询来源页面的地址
     * @param sourceTitle 咨询来源页面的标题，也作客服页标题
     */
    public static void startCustomer(Context context, String sourceUrl, String sourceTitle) {
        ConsultSource source = new ConsultSource(sourceUrl, sourceTitle, null);
        MyQiyuServiceMessageActivity.start(context, sourceTitle, source);
    }
}
