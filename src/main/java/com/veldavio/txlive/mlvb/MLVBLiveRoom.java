/*
 * Abstract facade of a live room: an anchor pushes camera video, an audience member plays a
 * stream, and both exchange room messages. The static accessors hand out and clear one
 * process-wide MLVBLiveRoomImpl. Every caller of sharedInstance therefore shares the same login,
 * listener and room state until destroySharedInstance. Call login before createRoom or enterRoom,
 * because joining the room reads the logged-in user id.
 */
package com.veldavio.txlive.mlvb;

import android.content.Context;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.veldavio.txlive.mlvb.commondef.LoginInfo;

/**
 * 直播房间：推流、房间成员与消息
 */
public abstract class MLVBLiveRoom {

    public static MLVBLiveRoom sharedInstance(Context context) {
        return MLVBLiveRoomImpl.sharedInstance(context);
    }

    public static void destroySharedInstance() {
        MLVBLiveRoomImpl.destroySharedInstance();
    }

    public abstract void setListener(IMLVBLiveRoomListener listener);

    public abstract void login(LoginInfo loginInfo, IMLVBLiveRoomListener.LoginCallback callback);

    public abstract void startLocalPreview(boolean frontCamera, TXCloudVideoView view);

    public abstract void stopLocalPreview();

    public abstract void switchCamera();

    /**
     * Creates the room without a push address. The implementation forwards null for both the URL
     * and the stream info.
     */
    public abstract void createRoom(String roomID, String roomInfo, IMLVBLiveRoomListener.CreateRoomCallback callback);

    /**
     * 用服务器给出的群组与推流地址创建房间
     */
    public abstract void createRoom(String groupId, String roomInfo, String rtmpUrl, String streamInfo, IMLVBLiveRoomListener.CreateRoomCallback callback);

    /**
     * 观众进入房间：拉流播放并加入房间的消息
     */
    public abstract void enterRoom(String roomID, String playUrl, TXCloudVideoView view, IMLVBLiveRoomListener.EnterRoomCallback callback);

    public abstract void sendRoomTextMsg(String message, IMLVBLiveRoomListener.SendRoomTextMsgCallback callback);

    /**
     * Stops pushing and playing, and leaves the room if one was joined; it always ends in
     * onSuccess.
     */
    public abstract void exitRoom(IMLVBLiveRoomListener.ExitRoomCallback callback);

    public abstract void sendRoomCustomMsg(String cmd, String message, IMLVBLiveRoomListener.SendRoomCustomMsgCallback callback);

    public abstract void pausePush();

    public abstract void resumePush();

    public abstract TXBeautyManager getBeautyManager();
}
