package com.veldavio.txlive.mlvb;

import android.content.Context;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.veldavio.txlive.mlvb.commondef.LoginInfo;

/**
 * 直播房间的实现(进程内唯一)。
 * 推流与房间信令随直播功能接入，此前房间操作抛出UnsupportedOperationException。
 */
public class MLVBLiveRoomImpl extends MLVBLiveRoom {

    private static MLVBLiveRoomImpl instance;
    private IMLVBLiveRoomListener listener;

    private MLVBLiveRoomImpl(Context context) {
    }

    public static synchronized MLVBLiveRoom sharedInstance(Context context) {
        if (instance == null) {
            instance = new MLVBLiveRoomImpl(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        instance = null;
    }

    private static UnsupportedOperationException notYet() {
        return new UnsupportedOperationException("live room is not joined yet");
    }

    @Override
    public void setListener(IMLVBLiveRoomListener listener) {
        this.listener = listener;
    }

    @Override
    public void login(LoginInfo loginInfo, IMLVBLiveRoomListener.LoginCallback callback) {
        throw notYet();
    }

    @Override
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        throw notYet();
    }

    @Override
    public void stopLocalPreview() {
        throw notYet();
    }

    @Override
    public void switchCamera() {
        throw notYet();
    }

    @Override
    public void createRoom(String roomID, String roomInfo, IMLVBLiveRoomListener.CreateRoomCallback callback) {
        throw notYet();
    }

    @Override
    public void createRoom(String groupId, String roomInfo, String rtmpUrl, String streamInfo, IMLVBLiveRoomListener.CreateRoomCallback callback) {
        throw notYet();
    }

    @Override
    public void exitRoom(IMLVBLiveRoomListener.ExitRoomCallback callback) {
        throw notYet();
    }

    @Override
    public void sendRoomCustomMsg(String cmd, String message, IMLVBLiveRoomListener.SendRoomCustomMsgCallback callback) {
        throw notYet();
    }

    @Override
    public void pausePush() {
        throw notYet();
    }

    @Override
    public void resumePush() {
        throw notYet();
    }

    @Override
    public TXBeautyManager getBeautyManager() {
        throw notYet();
    }
}
