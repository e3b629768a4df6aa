/*
 * Holds the static setup and shared state for the live module. init sets the SDK licence from two
 * keys and creates the room singleton. The provider and login info are kept in static fields, and
 * AnchorLiveActivity reads them when it starts. The open methods start the anchor, audience or
 * start-live screen, passing a StartLiveBean under a fixed extra key. isAnchorLive is set while an
 * anchor session runs, and openAudiencePage refuses to open while it is set.
 */
package com.veldavio.txlive;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.rtmp.TXLiveBase;
import com.veldavio.txlive.anchor.AnchorLiveActivity;
import com.veldavio.txlive.anchor.StartLiveActivity;
import com.veldavio.txlive.audience.AudiencePlayerActivity;
import com.veldavio.txlive.common.bean.StartLiveBean;
import com.veldavio.txlive.common.inter.LiveProvider;
import com.veldavio.txlive.mlvb.MLVBLiveRoomImpl;
import com.veldavio.txlive.mlvb.commondef.LoginInfo;

public class TCLive {

    /**
     * AnchorLiveActivity reads this in onCreate and adds it to itself as a fragment, so it must
     * also be a Fragment; the setter's bound enforces that.
     */
    private static LiveProvider mLiveProvider;
    /**
     * AnchorLiveActivity shows a toast and finishes when this is null at start.
     */
    private static LoginInfo mLoginInfo;
    public static boolean SERVICE_CREATE_ROOM = true;
    //true：先显示预览界面，确认后再创建房间
    public static boolean USE_LIVE_PREVIEW = false;
    //true：使用服务器提供的推流地址
    public static boolean SERVICE_CREATE_PUSH_URL = true;

    //当前是否主播端
    public static boolean isAnchorLive;

    /**
     * The licence is applied before the shared room instance is created from the same context.
     */
    public static void init(Context context, String k1, String k2) {
        TXLiveBase.getInstance().setLicence(context, k1, k2);
        MLVBLiveRoomImpl.sharedInstance(context);
    }

    public static LoginInfo getLoginInfo() {
        return mLoginInfo;
    }

    public static void setLoginInfo(LoginInfo loginInfo) {
        TCLive.mLoginInfo = loginInfo;
    }

    public static LiveProvider getLiveProvider() {
        return mLiveProvider;
    }

    public static <T extends Fragment & LiveProvider> void setLiveProvider(T provider) {
        TCLive.mLiveProvider = provider;
    }

    public static <T extends Fragment & LiveProvider> void openAnchorPage(Context context, StartLiveBean startLiveBean) {
        Intent intent = new Intent(context, AnchorLiveActivity.class);
        // This key matches AnchorLiveActivity.START_LIVE_INFO, which reads the bean back with
        // getSerializableExtra.
        intent.putExtra("START_LIVE_INFO", startLiveBean);
        context.startActivity(intent);
    }

    public static <T extends Fragment & LiveProvider> void openAudiencePage(Context context, StartLiveBean startLiveBean) {
        // AnchorLiveActivity sets this flag in onCreate and clears it in exitRoom; while it is
        // set, a toast is shown and nothing is started.
        if (isAnchorLive) {
            ToastUtils.showShort(R.string.live_notice_anchor_canot_into_audience);
            return;
        }
        Intent intent = new Intent(context, AudiencePlayerActivity.class);
        intent.putExtra("AUDIENCE_ROOM_INFO", startLiveBean);
        context.startActivity(intent);
    }

    public static <T extends Fragment & LiveProvider> void openStartLivePage(Context context) {
        Intent intent = new Intent(context, StartLiveActivity.class);
        context.startActivity(intent);
    }
}
